/*
 * Robolectric tests for the home tab of MainActivity. startHome opens the main screen, selects tab
 * 0 and waits until the notice list has loaded and laid out its rows. The tests then either click
 * views and read the intent that main started, or check the tab the pager moved to. The main and
 * home fields are set only by startHome, so every test calls it first. The login-gated buttons are
 * checked once before and once after AccountManager.saveUser, because the login state is read at
 * click time.
 */
package com.cylenor.ui.home

import android.content.Intent
import app.config.AppConfig
import app.databinding.RowNewsBinding
import com.cylenor.AppTest
import com.cylenor.base.BindingViewHolder
import com.cylenor.data.AccountManager
import com.cylenor.data.model.NewsBean
import com.cylenor.idleUntil
import com.cylenor.ui.MainActivity
import com.cylenor.ui.consult.ConsultActivity
import com.cylenor.ui.home.adapter.NewsAdapter
import com.cylenor.ui.login.LoginActivity
import com.cylenor.ui.news.NewsActivity
import com.cylenor.ui.news.NewsDataActivity
import com.cylenor.ui.web.BrowserActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class HomeFragmentTest : AppTest() {
    private lateinit var main: MainActivity
    private lateinit var home: HomeFragment

    /**
     * The wait needs two conditions. The data must hold the two notices the backend serves, and
     * position 0 must have a view holder. Holders exist only after the RecyclerView lays out its
     * rows, and the tests fetch rows by adapter position.
     */
    private fun startHome(): NewsAdapter {
        main = startMain()
        main.mBinding.navigationBottom.getTabAt(0)!!.select()
        home = main.fragments[0] as HomeFragment
        val adapter = home.binding.recyclerView.adapter as NewsAdapter
        idleUntil { adapter.data.size == 2 && home.binding.recyclerView.findViewHolderForAdapterPosition(0) != null }
        return adapter
    }

    /**
     * nextStartedActivity removes the intent it returns, so each call takes one started screen in
     * click order. If nothing was started it gives null, and the `!!` on component then fails the
     * test.
     */
    private fun next(): Intent = shadowOf(main).nextStartedActivity

    @Test
    fun listsTheNoticesAndOpensOne() {
        startHome()
        @Suppress("UNCHECKED_CAST")
        val row = home.binding.recyclerView.findViewHolderForAdapterPosition(1) as BindingViewHolder<RowNewsBinding>
        assertEquals("流量套餐调整", row.binding.titleText.text)
        assertEquals("部分套餐流量上调，详情请查看资讯。", row.binding.remarkText.text)
        assertEquals("2024-05-01", row.binding.timeText.text)

        row.itemView.performClick()
        val intent = next()
        assertEquals(NewsDataActivity::class.java.name, intent.component!!.className)
        assertEquals("流量套餐调整", intent.getParcelableExtra<NewsBean>("bean")!!.title)
        // The detail screen receives the whole notice as a Parcelable "bean" extra and also its id
        // as a separate String extra.
        assertEquals("2", intent.getStringExtra("id"))
    }

    @Test
    fun pullToRefreshReloadsTheNotices() {
        val adapter = startHome()
        // The list is cleared so that the wait below can only pass after a fresh load. Refreshing
        // is switched on by hand so the test can see onRefresh switch it off again.
        adapter.setList(null)
        home.binding.swipeRefreshLayout.isRefreshing = true

        // onRefresh is called directly, just as the swipe gesture would call it.
        home.onRefresh()

        idleUntil { adapter.data.size == 2 }
        assertFalse(home.binding.swipeRefreshLayout.isRefreshing)
    }

    @Test
    fun searchOpensTheQueryPageAndComplaintSwitchesToTheServiceTab() {
        startHome()
        home.binding.search.performClick()
        val intent = next()
        assertEquals(BrowserActivity::class.java.name, intent.component!!.className)
        assertEquals(AppConfig.payUrl, intent.getStringExtra("url"))

        home.binding.complaint.performClick()
        // Complaint starts no activity. It moves the pager to page 2 of the main screen.
        assertEquals(2, main.mBinding.viewPager.currentItem)
    }

    @Test
    fun consultAndNewsNeedLogin() {
        startHome()
        home.binding.consult.performClick()
        // Without a saved user, both consult and news lead to LoginActivity instead of their own
        // screens.
        assertEquals(LoginActivity::class.java.name, next().component!!.className)
        home.binding.news.performClick()
        assertEquals(LoginActivity::class.java.name, next().component!!.className)

        AccountManager.saveUser("13812345678")
        home.binding.consult.performClick()
        assertEquals(ConsultActivity::class.java.name, next().component!!.className)
        home.binding.news.performClick()
        assertEquals(NewsActivity::class.java.name, next().component!!.className)
    }
}
