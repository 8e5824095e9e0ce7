/*
 * Robolectric tests for the SMS-code login screen, run against the backend. Each test gets its own
 * started LoginActivity, because JUnit builds a new instance per test and the fields are set at
 * construction. sendCode enters a phone, taps the code button and waits until the button disables,
 * which marks the countdown as started. It then reads back the random code the backend stored,
 * since that is the only way the test can learn it. The tests cover the countdown, an empty phone,
 * the agreement-check order, wrong and right codes, and the agreement links.
 */
package com.cylenor.ui.login

import android.os.Looper
import app.config.AppConfig
import backend.BackendStub
import cn.jpush.android.api.JPushInterface
import com.cylenor.AppTest
import com.cylenor.data.AccountManager
import com.cylenor.idleUntil
import com.cylenor.ui.web.BrowserActivity
import com.cylenor.utils.MmkvStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

class LoginActivityTest : AppTest() {
    private val login = start(LoginActivity::class.java)
    private val views = login.binding

    private fun sendCode(phone: String): Int {
        views.loginPhone.setText(phone)
        views.loginVsCode.performClick()
        idleUntil { !views.loginVsCode.isEnabled }
        // The `!!` fails the test if the backend never recorded a code for this phone.
        return BackendStub.lastSmsCode(phone)!!
    }

    @Test
    fun sendingACodeCountsDownSixtySeconds() {
        sendCode("13900000001")
        assertEquals("60s", views.loginVsCode.text)

        // The main looper's clock is advanced by the full 60 seconds. This lets the countdown run
        // out, and the button should then be enabled again with its original label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        assertTrue(views.loginVsCode.isEnabled)
        assertEquals("获取验证码", views.loginVsCode.text)
    }

    @Test
    fun anEmptyPhoneSendsNothing() {
        views.loginVsCode.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The button stays enabled, so no countdown started for an empty phone.
        assertTrue(views.loginVsCode.isEnabled)
        assertNull(BackendStub.lastSmsCode(""))
    }

    @Test
    fun theAgreementComesBeforeAnyInput() {
        // The agreement box is unchecked here, so submit shows the agreement toast before any
        // phone or code is checked, and the screen stays open.
        views.loginSubmit.performClick()
        assertEquals("请先仔细阅读《用户协议》及《隐私协议》", ShadowToast.getTextOfLatestToast())
        assertFalse(login.isFinishing)
    }

    @Test
    fun theRightCodeLogsInAndAWrongOneShowsTheServerMessage() {
        val phone = "13900000002"
        val code = sendCode(phone)
        // The agreement box is checked first so that the submits below get as far as the code
        // check.
        views.loginCheck.performClick()

        // Both wrong codes always differ from the real one. For code 123456 the first is 123457,
        // and for 999999 it wraps to 1. The second, "0123456", parses to the same number, but the
        // backend compares strings, so it is still rejected.
        for (wrong in listOf((code % 999999 + 1).toString(), "0$code")) {
            // The toast is reset so that the wait matches this round's toast and not the one from
            // the previous round.
            ShadowToast.reset()
            views.loginPsd.setText(wrong)
            views.loginSubmit.performClick()
            idleUntil { ShadowToast.getTextOfLatestToast() == "验证码错误" }
            assertFalse(login.isFinishing)
        }

        views.loginPsd.setText(code.toString())
        views.loginSubmit.performClick()
        // A successful login finishes the screen. It also stores the phone in AccountManager and
        // MmkvStore and sets it as the push alias.
        idleUntil { login.isFinishing }
        assertEquals(phone, AccountManager.userPhone)
        assertEquals(phone, MmkvStore.getUserInfo())
        assertEquals(phone, JPushInterface.getAlias())
    }

    @Test
    fun agreementLinksOpenTheirPages() {
        views.userAgreement.performClick()
        assertEquals(AppConfig.userAgreementUrl, shadowOf(login).nextStartedActivity.getStringExtra("url"))
        views.privacyAgreement.performClick()
        val intent = shadowOf(login).nextStartedActivity
        assertEquals(BrowserActivity::class.java.name, intent.component!!.className)
        assertEquals(AppConfig.privacyPolicyUrl, intent.getStringExtra("url"))
    }
}
