/*
 * Drives MainActivity through startMain and checks the bottom tabs, the pages behind them, the
 * login gate on the service tab, and the back key. Tab 1 is a BrowserFragment for the query page,
 * while tabs 0 and 3 are HomeFragment and MineFragment. Back is checked both as a two-press exit
 * and as web history on the query page.
 */
package com.cylenor.ui

import android.view.KeyEvent
import android.widget.TextView
import app.config.AppConfig
import com.cylenor.AppTest
import com.cylenor.DEVICE_ID
import com.cylenor.base.CyleNorApplication
import com.cylenor.idleUntil
import com.cylenor.data.AccountManager
import com.cylenor.ui.home.HomeFragment
import com.cylenor.ui.login.LoginActivity
import com.cylenor.ui.mine.MineFragment
import com.cylenor.ui.web.BrowserFragment
import com.cylenor.yunhan.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class MainActivityTest : AppTest() {

    private fun startOnQueryPage(): MainActivity {
        val main = startMain()
        // Selecting tab 1 is what puts later back presses on the query page.
        main.mBinding.navigationBottom.getTabAt(1)!!.select()
        return main
    }

    private fun pressBack(main: MainActivity) =
        main.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))

    @Test
    fun buildsTheFourTabsOnceBothLinksHaveLoaded() {
        val main = startMain()

        val titles = (0 until 4).map {
            main.mBinding.navigationBottom.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.tabName)!!.text
        }
        assertEquals(listOf("首页", "查询服务", "在线客服", "我的"), titles)
        // The query address carries the device id that AppTest set, as mchid, while the service
        // address has no query part.
        assertEquals("http://portal.example/app/pages/query.html?mchid=$DEVICE_ID", AppConfig.payUrl)
        assertEquals("http://portal.example/app/pages/kefu.html", AppConfig.sessionValue)
        assertTrue(main.fragments[0] is HomeFragment && main.fragments[3] is MineFragment)
        assertEquals(AppConfig.payUrl, main.fragments[1]!!.requireArguments().getString("url"))
        assertEquals(AppConfig.sessionValue, main.fragments[2]!!.requireArguments().getString("url"))
        assertFalse(main.fragments[2]!!.requireArguments().getBoolean("showToolbar"))

        main.mBinding.navigationBottom.getTabAt(0)!!.select()
        // Posting the device id again after moving to tab 0 must bring the pager back to the query
        // page without adding tabs.
        CyleNorApplication.instance.initComponents()
        idleUntil { main.mBinding.viewPager.currentItem == 1 }
        assertEquals(4, main.mBinding.navigationBottom.tabCount)
    }

    @Test
    fun serviceTabOpensOnlyWhenLoggedIn() {
        val main = startOnQueryPage()
        val serviceTab = main.mBinding.navigationBottom.getTabAt(2)!!

        // While logged out, selecting the service tab starts login and leaves the pager on the
        // query page.
        serviceTab.select()
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertEquals(1, main.mBinding.viewPager.currentItem)

        AccountManager.saveUser("13812345678")
        serviceTab.select()
        assertEquals(2, main.mBinding.viewPager.currentItem)
    }

    @Test
    fun backAsksOnceThenMovesTheTaskBack() {
        val main = startOnQueryPage()

        assertTrue(pressBack(main))
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast())
        assertFalse(shadowOf(main).isTaskMovedToBack)

        // The second press moves the task back and shows no second toast.
        pressBack(main)
        assertTrue(shadowOf(main).isTaskMovedToBack)
        assertEquals(1, ShadowToast.shownToastCount())
    }

    @Test
    fun backOnTheQueryPageWalksTheWebHistoryFirst() {
        val main = startOnQueryPage()
        val webView = (main.fragments[1] as BrowserFragment).mBinding.webView
        // When the page has history, back goes to the web view first, and no exit toast appears.
        shadowOf(webView).setCanGoBack(true)

        pressBack(main)

        assertEquals(1, shadowOf(webView).goBackInvocations)
        assertEquals(0, ShadowToast.shownToastCount())
    }

    @Test
    fun payUrlKeepsItsAddressWhenGivenTheBareKey() {
        // Setting the bare key mchid must leave the stored address untouched.
        AppConfig.payUrl = "http://portal.example/q"
        val address = AppConfig.payUrl
        AppConfig.payUrl = "mchid"
        assertEquals(address, AppConfig.payUrl)
    }
}
