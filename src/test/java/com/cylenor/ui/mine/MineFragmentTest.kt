/*
 * Robolectric tests for the "mine" tab, which is tab 3 of MainActivity. startMine selects the tab
 * and waits until the complaint row has a click listener, because that listener is only attached
 * after a later step. The tests check the header's masked phone and its link to login, the screen
 * or page each row opens, and the logout dialog. The last test follows a full round trip: logout,
 * a login request, its result returned to main, and then a cancelled login that closes main.
 */
package com.cylenor.ui.mine

import android.app.Activity
import android.content.Intent
import app.config.AppConfig
import backend.BackendStub
import cn.jpush.android.api.JPushInterface
import com.cylenor.AppTest
import com.cylenor.data.AccountManager
import com.cylenor.idleUntil
import com.cylenor.latestDialog
import com.cylenor.ui.MainActivity
import com.cylenor.ui.login.LoginActivity
import com.cylenor.ui.news.NewsActivity
import com.cylenor.ui.system.BusinessActivity
import com.cylenor.ui.system.CompanyActivity
import com.cylenor.ui.web.BrowserActivity
import com.cylenor.utils.MmkvStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class MineFragmentTest : AppTest() {
    private lateinit var main: MainActivity
    private lateinit var mine: MineFragment

    private fun startMine() {
        main = startMain()
        main.mBinding.navigationBottom.getTabAt(3)!!.select()
        mine = main.fragments[3] as MineFragment
        // Without this wait, clicking the complaint row could do nothing and the test would read a
        // missing intent.
        idleUntil { mine.binding.mineComplaint.hasOnClickListeners() }
    }

    private fun next(): Intent = shadowOf(main).nextStartedActivity

    @Test
    fun headerShowsTheMaskedPhoneOrOpensLogin() {
        startMine()
        assertEquals("未登录", mine.binding.minePhone.text)
        mine.binding.mineLayout.performClick()
        assertEquals(LoginActivity::class.java.name, next().component!!.className)

        AccountManager.saveUser("13812345678")
        // The header updates without recreating the fragment. The phone keeps its first 3 and last
        // 4 digits: 13812345678 becomes 138****5678.
        assertEquals("138****5678", mine.binding.minePhone.text)
        assertEquals("2.4.0", mine.binding.mineVersion.subtitle)
    }

    @Test
    fun rowsOpenTheirScreens() {
        startMine()
        mine.binding.mineBulletin.performClick()
        // The bulletin row is gated by login, so it is first tried while logged out.
        assertEquals(LoginActivity::class.java.name, next().component!!.className)
        AccountManager.saveUser("13812345678")

        // mapOf keeps insertion order, so the clicks and the next() calls below pair up in this
        // order.
        val rows = mapOf(
            mine.binding.mineBulletin to NewsActivity::class.java,
            mine.binding.mineBusiness to BusinessActivity::class.java,
            mine.binding.mineIntroduction to CompanyActivity::class.java
        )
        for ((row, screen) in rows) {
            row.performClick()
            assertEquals(screen.name, next().component!!.className)
        }
        val pages = mapOf(
            mine.binding.mineAgreement to AppConfig.userAgreementUrl,
            mine.binding.privacy to AppConfig.privacyPolicyUrl,
            mine.binding.mineComplaint to "http://portal.example/app/pages/kefu.html"
        )
        for ((row, url) in pages) {
            row.performClick()
            val intent = next()
            assertEquals(BrowserActivity::class.java.name, intent.component!!.className)
            assertEquals(url, intent.getStringExtra("url"))
        }
    }

    @Test
    fun logoutHappensOnlyOnThePositiveButtonAndOnlyALoginKeepsTheMainScreen() {
        AccountManager.saveUser("13812345678")
        startMine()

        mine.binding.mineLogout.performClick()
        // latestDialog gives the most recently shown dialog. The `!!` fails the test if the click
        // showed none.
        val dialog = latestDialog()!!
        assertEquals("确定退出当前账号？", dialog.holder.binding.messageTv.text)
        // The negative button only closes the dialog, so the account stays logged in.
        dialog.holder.binding.negativeButton.performClick()
        assertTrue(AccountManager.isLogin)

        mine.binding.mineLogout.performClick()
        latestDialog()!!.holder.binding.positiveButton.performClick()
        // Confirming clears the login, empties the stored user, stops push, resets the header and
        // starts LoginActivity.
        assertFalse(AccountManager.isLogin)
        assertEquals("", MmkvStore.getUserInfo())
        assertTrue(JPushInterface.isPushStopped(main))
        assertEquals("未登录", mine.binding.minePhone.text)
        // The request is kept so it can start the login screen and later be matched with that
        // screen's result.
        val request = next()
        assertEquals(LoginActivity::class.java.name, request.component!!.className)

        // LoginActivity is started with the same intent, as if main had launched it for a result.
        val login = start(LoginActivity::class.java, request)
        login.binding.loginPhone.setText("13900000003")
        login.binding.loginVsCode.performClick()
        idleUntil { !login.binding.loginVsCode.isEnabled }
        login.binding.loginCheck.performClick()
        login.binding.loginPsd.setText(BackendStub.lastSmsCode("13900000003").toString())
        login.binding.loginSubmit.performClick()
        idleUntil { login.isFinishing }
        // The finished login's result code and intent are handed back to main. A successful login
        // keeps main open and shows the new masked number.
        shadowOf(main).receiveResult(request, shadowOf(login).resultCode, shadowOf(login).resultIntent)
        assertFalse(main.isFinishing)
        assertEquals("139****0003", mine.binding.minePhone.text)

        mine.binding.mineLogout.performClick()
        latestDialog()!!.holder.binding.positiveButton.performClick()
        // This time login is cancelled without logging in, and main then finishes itself.
        shadowOf(main).receiveResult(next(), Activity.RESULT_CANCELED, null)
        assertTrue(main.isFinishing)
    }
}
