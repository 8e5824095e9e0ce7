/*
 * Checks the first-start consent flow on SplashActivity and MainActivity, as well as the plain
 * start that skips it. startSplash sets the stored first-start flag before starting the splash,
 * and on a first start it waits until the consent dialog is showing. Agreeing clears the flag,
 * while refusing keeps it and finishes the screen. The two link labels in the dialog are coloured
 * and open BrowserActivity.
 */
package com.cylenor.ui

import android.text.Spanned
import android.text.style.ForegroundColorSpan
import app.config.AppConfig
import com.cylenor.AppTest
import com.cylenor.idleUntil
import com.cylenor.latestDialog
import com.cylenor.ui.web.BrowserActivity
import com.cylenor.utils.MmkvStore
import com.cylenor.weight.UrlClickableSpan
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class StartTest : AppTest() {

    private fun startSplash(firstStart: Boolean): SplashActivity {
        MmkvStore.setFirstStart(firstStart)
        val splash = start(SplashActivity::class.java)
        // When firstStart is false the condition holds at once, so the helper returns after one
        // looper step.
        idleUntil { !firstStart || latestDialog()?.isShowing == true }
        return splash
    }

    @Test
    fun agreeingOnFirstStartOpensMainAfterTwoSeconds() {
        val splash = startSplash(firstStart = true)
        val dialog = latestDialog()!!.holder.binding
        assertEquals("用户协议及隐私政策", dialog.titleTv.text)
        assertEquals("拒绝", dialog.negativeButton.text)

        dialog.positiveButton.performClick()

        assertFalse(MmkvStore.isFirstStart())
        assertFalse(latestDialog()!!.isShowing)
        // Timing starts after the click, so taking at least 1900 ms to finish shows the splash
        // still waits about two seconds after agreeing, with 100 ms of slack.
        val started = System.currentTimeMillis()
        idleUntil { splash.isFinishing }
        assertTrue(System.currentTimeMillis() - started >= 1900)
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun refusingClosesAndAsksAgainOnTheNextStart() {
        val splash = startSplash(firstStart = true)
        val first = latestDialog()
        first!!.holder.binding.negativeButton.performClick()

        assertTrue(splash.isFinishing)
        assertTrue(MmkvStore.isFirstStart())
        // Passing the stored flag shows that the refusal left it set. A different dialog instance
        // proves that the second start asked again.
        startSplash(firstStart = MmkvStore.isFirstStart())
        assertNotSame(first, latestDialog())
    }

    @Test
    fun agreementLinksAreColouredAndOpenTheirPages() {
        val splash = startSplash(firstStart = true)
        val message = latestDialog()!!.holder.binding.messageTv
        val text = message.text as Spanned
        for ((label, url) in listOf("《用户协议》" to AppConfig.userAgreementUrl, "《隐私政策》" to AppConfig.privacyPolicyUrl)) {
            // Each label must carry exactly one colour span covering exactly its characters. It
            // must also carry one clickable span whose click opens the browser with that label's
            // URL.
            val start = text.indexOf(label)
            val colour = text.getSpans(start, start + label.length, ForegroundColorSpan::class.java).single()
            assertEquals(0xffda824b.toInt(), colour.foregroundColor)
            assertEquals(start to start + label.length, text.getSpanStart(colour) to text.getSpanEnd(colour))

            text.getSpans(start, start + label.length, UrlClickableSpan::class.java).single().onClick(message)
            val intent = shadowOf(splash).nextStartedActivity
            assertEquals(BrowserActivity::class.java.name, intent.component!!.className)
            assertEquals(url, intent.getStringExtra("url"))
        }
    }

    @Test
    fun laterStartsGoStraightToMain() {
        val splash = startSplash(firstStart = false)
        // On a later start no dialog is built at all, not merely hidden.
        assertNull(latestDialog())
        idleUntil { splash.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun mainOnAFirstStartAsksTooAndOpensTheGuide() {
        MmkvStore.setFirstStart(true)
        val main = start(MainActivity::class.java)
        idleUntil { latestDialog()?.isShowing == true }
        latestDialog()!!.holder.binding.positiveButton.performClick()

        assertFalse(MmkvStore.isFirstStart())
        // Agreeing inside MainActivity opens the guide, and the tabs are still built afterwards.
        val guideIntent = shadowOf(main).nextStartedActivity
        assertEquals(GuideActivity::class.java.name, guideIntent.component!!.className)
        idleUntil { main.mBinding.navigationBottom.tabCount == 4 }

        val guide = start(GuideActivity::class.java, guideIntent)
        guide.binding.guideButton.performClick()
        assertTrue(guide.isFinishing)
    }
}
