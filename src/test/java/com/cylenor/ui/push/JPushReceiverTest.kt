/*
 * Robolectric tests for the app's push receiver. broadcast sends an intent to this app only and
 * idles the main looper, so the receiver has run before the asserts. An opened notification
 * carries a JSON extras string whose "type" picks the page to start, and the tests read that page
 * from the application's shadow. A command result carries a cmd and a Bundle, and only one cmd
 * value is expected to log a token.
 */
package com.cylenor.ui.push

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import app.config.AppConfig
import cn.jpush.android.service.JPushMessageReceiver
import com.cylenor.AppTest
import com.cylenor.ui.news.NewsActivity
import com.cylenor.ui.web.BrowserActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

class JPushReceiverTest : AppTest() {
    private val app = RuntimeEnvironment.getApplication()

    private fun broadcast(intent: Intent) {
        app.sendBroadcast(intent.setPackage(app.packageName))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun open(type: String): Intent {
        broadcast(Intent(JPushMessageReceiver.ACTION_NOTIFICATION_OPENED)
            .putExtra(JPushMessageReceiver.EXTRA_EXTRAS, """{"type":"$type"}"""))
        // The receiver starts the page from the application, so the intent is read from the
        // application's shadow and not from any activity's.
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun anOpenedNotificationOpensThePageOfItsType() {
        // payUrl is set first because the recharge page is expected to carry it as its "url".
        AppConfig.payUrl = "http://portal.example/app/pages/query.html"
        val recharge = open("recharge")
        assertEquals(BrowserActivity::class.java.name, recharge.component!!.className)
        assertEquals(AppConfig.payUrl, recharge.getStringExtra("url"))
        // NEW_TASK is needed to start an activity from a context that is not an activity.
        assertTrue(recharge.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)

        // The type string is matched exactly as spelled here.
        assertEquals(NewsActivity::class.java.name, open("infomation").component!!.className)

        broadcast(Intent(JPushMessageReceiver.ACTION_NOTIFICATION_OPENED))
        broadcast(Intent(JPushMessageReceiver.ACTION_NOTIFICATION_OPENED)
            .putExtra(JPushMessageReceiver.EXTRA_EXTRAS, """{"type":"notice"}"""))
        // Neither the missing extras nor the unmatched type start anything. The two earlier
        // intents were already consumed, so null here covers only these two broadcasts.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun onlyTheTokenCommandLogsThePlatformToken() {
        fun command(cmd: Int) = broadcast(Intent(JPushMessageReceiver.ACTION_COMMAND_RESULT)
            .putExtra(JPushMessageReceiver.EXTRA_CMD, cmd)
            .putExtra(JPushMessageReceiver.EXTRA_CMD_EXTRA, Bundle().apply { putInt("platform", 2); putString("token", "tk$cmd") }))
        // Both commands carry the same platform and a token built from their cmd, so the logged
        // token shows which command produced the line.
        command(10001)
        command(10000)

        // Only lines with this prefix are kept, so other log lines under the same tag do not
        // disturb the comparison.
        val tokens = ShadowLog.getLogsForTag("jiguang").map { it.msg }.filter { it.startsWith("获取到") }
        assertEquals(listOf("获取到 华为 的token:tk10000"), tokens)
    }
}
