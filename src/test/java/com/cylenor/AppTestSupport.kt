package com.cylenor

import android.os.Looper
import android.provider.Settings
import backend.BackendStub
import com.cylenor.data.AccountManager
import com.cylenor.utils.MmkvStore
import com.cylenor.weight.dialog.CommonDialog
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

const val DEVICE_ID = "a1b2c3d4e5f60718"

/** Each test starts as a device that agreed once, logged out, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    @Before
    fun startApp() {
        BackendStub.start()
        Settings.Secure.putString(
            RuntimeEnvironment.getApplication().contentResolver,
            Settings.Secure.ANDROID_ID, DEVICE_ID
        )
        MmkvStore.setFirstStart(false)
        AccountManager.userPhone = null
    }
}

/** Runs the main looper, its clock in step with real time for requests and delays, until [done]. */
fun idleUntil(timeoutMillis: Long = 5000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMillis
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        if (done()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(10)
    }
}

fun latestDialog(): CommonDialog? = ShadowDialog.getLatestDialog() as CommonDialog?
