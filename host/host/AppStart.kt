// The start: runs the app as Android would, with Robolectric as its host (not part of the test
// run; README has the command). It starts the backend stand-in, points the app at it, resolves the
// launcher activity from the manifest, creates it with the application class, lets the splash's
// time pass on the main looper and prints each screen that shows, following the screens it opens.
package host

import android.app.Activity
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendStub
import com.cylenor.weight.dialog.CommonDialog
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AppStart {

    @Test
    fun start() {
        println("backend stand-in at " + BackendStub.start())
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5c7e2b9a0d1f3e46")
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
        while (intent != null) {
            @Suppress("UNCHECKED_CAST")
            val screen = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(screen, intent).setup().get()
            val end = System.currentTimeMillis() + 3000
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
                Thread.sleep(10)
            }
            println("\n== ${screen.name}" + if (activity.isFinishing) " (finished)" else "")
            (ShadowDialog.getLatestDialog() as CommonDialog?)?.takeIf { it.isShowing }?.let {
                println("-- dialog")
                printTexts(it.holder.binding.root)
            }
            if (!activity.isFinishing) printTexts(activity.window.decorView)
            intent = shadowOf(activity).nextStartedActivity
        }
    }

    private fun printTexts(view: View) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotEmpty()) println("   " + view.text)
        if (view is ViewGroup) (0 until view.childCount).forEach { printTexts(view.getChildAt(it)) }
    }
}
