/*
 * Robolectric tests for the notice list screen and the notice detail screen. startNews waits until
 * the adapter holds two notices and position 2 has been laid out. The adapter's header layout
 * takes position 0 as one row holding two child views, so position 2 is the second notice. Paging
 * is driven by calling onLoadMore and onRefresh directly. The detail test passes the notice
 * fixture below as the "bean" extra and inspects what the detail screen shows.
 */
package com.cylenor.ui.news

import android.content.Intent
import android.widget.TextView
import app.config.AppConfig
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.cylenor.AppTest
import com.cylenor.data.model.NewsBean
import com.cylenor.idleUntil
import com.cylenor.yunhan.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class NewsActivityTest : AppTest() {
    private val notice = NewsBean("1", "系统升级通知", "本周六凌晨系统升级", "2024-05-10", "<p>升级</p>")

    private fun startNews(): Pair<NewsActivity, NewsAdapter> {
        val news = start(NewsActivity::class.java)
        val adapter = news.binding.recyclerView.adapter as NewsAdapter
        idleUntil { adapter.data.size == 2 && news.binding.recyclerView.findViewHolderForAdapterPosition(2) != null }
        return news to adapter
    }

    @Test
    fun listsTheNoticesBelowTheHeaderAndOpensTheOneTapped() {
        val (news, adapter) = startNews()
        val headers = adapter.headerLayout!!
        assertEquals(2, headers.childCount)
        assertEquals("热点资讯", headers.getChildAt(1).findViewById<TextView>(R.id.toolbarTitle)!!.text)

        news.binding.recyclerView.findViewHolderForAdapterPosition(2)!!.itemView.performClick()

        val intent = shadowOf(news).nextStartedActivity
        assertEquals(NewsDataActivity::class.java.name, intent.component!!.className)
        // Position 2 is the same notice that the home tab shows at position 1.
        assertEquals("流量套餐调整", intent.getParcelableExtra<NewsBean>("bean")!!.title)
    }

    @Test
    fun pagesAppendUntilARefreshStartsOver() {
        val (news, adapter) = startNews()
        // After the first page, load-more reports End, so the list has no further automatic page
        // to fetch.
        assertEquals(LoadMoreStatus.End, adapter.loadMoreModule.loadMoreStatus)

        // The backend answers every request with the same two notices. A load-more therefore
        // doubles the list to 4, and a refresh that starts over brings it back to 2.
        news.onLoadMore()
        idleUntil { adapter.data.size == 4 }

        news.onRefresh()
        idleUntil { adapter.data.size == 2 }
    }

    @Test
    fun detailShowsTheNoticeAndItsHtml() {
        val intent = Intent().putExtra("bean", notice)
        val detail = start(NewsDataActivity::class.java, intent)

        assertEquals("系统升级通知", detail.binding.titleText.text)
        assertEquals("2024-05-10", detail.binding.timeText.text)
        assertEquals("资讯详情", detail.binding.toolbar.toolbarTitle.text)
        // The binding's webView wraps an Android WebView, reached through view. The content is
        // loaded as data, wrapped between AppConfig.htmlHeader and closing body and html tags.
        val webView = detail.binding.webView.view as android.webkit.WebView
        assertEquals(AppConfig.htmlHeader + "<p>升级</p></body></html>", shadowOf(webView).lastLoadDataWithBaseURL.data)
    }
}
