package com.cylenor

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import backend.BackendStub
import com.cylenor.data.AccountManager
import com.cylenor.ui.MainActivity
import com.cylenor.utils.MmkvStore
import com.cylenor.weight.dialog.CommonDialog
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

const val DEVICE_ID = "a1b2c3d4e5f60718"

/**
 * Each test starts as a device that agreed once, logged out, against the backend stand-in. The
 * activities it starts are destroyed after it, as the app's LiveData outlive a test.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    private val activities = mutableListOf<ActivityController<out Activity>>()

    @Before
    fun startApp() {
        BackendStub.start()
        Settings.Secure.putString(
            RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, DEVICE_ID
        )
        MmkvStore.setFirstStart(false)
        AccountManager.userPhone = null
    }

    @After
    fun destroyActivities() {
        activities.asReversed().forEach { it.close() }
    }

    fun <A : Activity> build(type: Class<A>, intent: Intent? = null): ActivityController<A> =
        Robolectric.buildActivity(type, intent).also { activities += it }

    fun <A : Activity> start(type: Class<A>, intent: Intent? = null): A = build(type, intent).setup().get()

    /**
     * Starts MainActivity once its pager is built and its delayed switch to the query page is done.
     * The identifier posted in onCreate is delivered before the first response, as on a device.
     */
    fun startMain(): MainActivity {
        val controller = build(MainActivity::class.java).create()
        shadowOf(Looper.getMainLooper()).idle()
        val main = controller.start().postCreate(null).resume().visible().get()
        idleUntil { main.mBinding.navigationBottom.tabCount == 4 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return main
    }
}

/** Runs the main looper, its clock in step with real time for requests and delays, until [done]. */
fun idleUntil(timeoutMillis: Long = 10000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMillis
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        if (done()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(10)
    }
}

fun latestDialog(): CommonDialog? = ShadowDialog.getLatestDialog() as CommonDialog?
