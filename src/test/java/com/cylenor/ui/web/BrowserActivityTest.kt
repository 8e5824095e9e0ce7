/*
 * Robolectric tests for BrowserActivity, which places one of two fragments in R.id.content
 * depending on the url it is given. The two agreement addresses get BrowserFragment with the
 * Android WebView. Other addresses, inline html or no url get BrowserTBSFragment. open<F> starts a
 * new activity on each call and replaces the browser field, so any later shadowOf(browser) refers
 * to the newest one. The tests cover titles, page loading, pull-to-refresh, hand-off to other
 * apps, the JS bridge, alerts and file choosing.
 */
package com.cylenor.ui.web

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebView
import app.config.AppConfig
import com.cylenor.AppTest
import com.cylenor.idleUntil
import com.cylenor.yunhan.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class BrowserActivityTest : AppTest() {
    private lateinit var browser: BrowserActivity

    /**
     * The reified cast throws ClassCastException if the activity chose the other fragment, and
     * this is how the fragment choice is asserted.
     */
    private inline fun <reified F> open(url: String?): F {
        // With a null url no "url" extra is put at all, which tests the case of a missing extra.
        val intent = Intent().apply { if (url != null) putExtra("url", url) }
        browser = start(BrowserActivity::class.java, intent)
        return browser.supportFragmentManager.findFragmentById(R.id.content) as F
    }

    /**
     * The TBS fragment's webView is a wrapper, and the Android WebView behind it is reached
     * through view.
     */
    private fun tbsWebView(fragment: BrowserTBSFragment) = fragment.mBinding.webView.view as WebView

    @Test
    fun agreementPagesOpenInTheAndroidWebViewWithTheirTitle() {
        for ((url, title) in listOf(AppConfig.userAgreementUrl to "用户协议", AppConfig.privacyPolicyUrl to "隐私协议")) {
            val page = open<BrowserFragment>(url)
            assertEquals(title, page.mBinding.toolbar.toolbarTitle.text)
            assertEquals(url, shadowOf(page.mBinding.webView).lastLoadedUrl)
            page.mBinding.toolbar.back.performClick()
            assertTrue(browser.isFinishing)
        }
    }

    @Test
    fun otherAddressesOpenInTheTbsWebView() {
        // sessionValue is set before opening, so the page can be recognised as the
        // customer-service page and get its title.
        AppConfig.sessionValue = "http://portal.example/app/pages/kefu.html"
        AppConfig.payUrl = "http://portal.example/app/pages/query.html"
        val service = open<BrowserTBSFragment>(AppConfig.sessionValue)
        assertEquals("在线客服", service.mBinding.toolbarLayout.toolbarTitle.text)
        assertEquals(AppConfig.sessionValue, shadowOf(tbsWebView(service)).lastLoadedUrl)

        val none = open<BrowserTBSFragment>(null)
        // With no url the toolbar is hidden and no URL is loaded.
        assertEquals(View.GONE, none.mBinding.toolbarLayout.root.visibility)
        assertNull(shadowOf(tbsWebView(none)).lastLoadedUrl)

        val html = "<html><body>公告</body></html>"
        val inline = open<BrowserTBSFragment>(html)
        // A string of html is loaded as page data instead of as an address.
        assertEquals(html, shadowOf(tbsWebView(inline)).lastLoadDataWithBaseURL.data)
    }

    @Test
    fun pullToRefreshReloadsTheCurrentPage() {
        val page = open<BrowserFragment>(AppConfig.userAgreementUrl)
        // An http link followed inside the page becomes the current page, so the refresh below
        // reloads it and not the starting URL.
        page.webViewClient!!.shouldOverrideUrlLoading(page.mBinding.webView, "http://portal.example/app/pages/next.html")

        page.onRefresh()

        // The refresh indicator is on at once, and the wait below shows it turns off again on its
        // own.
        assertTrue(page.mBinding.refreshLayout.isRefreshing)
        assertEquals("http://portal.example/app/pages/next.html", shadowOf(page.mBinding.webView).lastLoadedUrl)
        idleUntil { !page.mBinding.refreshLayout.isRefreshing }
    }

    @Test
    fun otherSchemesAndTheCertificationPageGoToOtherApps() {
        val android = open<BrowserFragment>(AppConfig.privacyPolicyUrl)
        for (url in listOf("weixin://dl/business/?t=1", AppConfig.certificationUrl)) {
            // True means the WebView does not load the URL itself. Both the non-http scheme and
            // the certification address are instead started as another app's activity with that
            // URL as data.
            assertTrue(android.webViewClient!!.shouldOverrideUrlLoading(android.mBinding.webView, url))
            assertEquals(Uri.parse(url), shadowOf(browser).nextStartedActivity.data)
        }
        val tbs = open<BrowserTBSFragment>("http://portal.example/app/pages/query.html")
        assertTrue(tbs.webViewClient!!.shouldOverrideUrlLoading(tbs.mBinding.webView, "alipays://platformapi/startapp"))
        assertTrue(shadowOf(browser).nextStartedActivity.hasCategory(Intent.CATEGORY_BROWSABLE))
        // An http link returns false, so the WebView loads it, and the fragment records it as its
        // url.
        assertFalse(tbs.webViewClient!!.shouldOverrideUrlLoading(tbs.mBinding.webView, "http://portal.example/a"))
        assertEquals("http://portal.example/a", tbs.url)
    }

    @Test
    fun theJsBridgeOpensTheSystemBrowser() {
        val page = open<BrowserTBSFragment>("http://portal.example/app/pages/query.html")
        // The bridge is built directly with the fragment, as the page's script would reach it, and
        // opens the address with ACTION_VIEW.
        BrowserTBSFragment.JsBridge(page).toWebBrowser("http://portal.example/pay")
        val intent = shadowOf(browser).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to Uri.parse("http://portal.example/pay"), intent.action to intent.data)
    }

    @Test
    fun aPageAlertIsConfirmedSoItsScriptGoesOn() {
        val page = open<BrowserFragment>(AppConfig.userAgreementUrl)
        var confirmed: Boolean? = null
        val alert = JsResult(JsResult.ResultReceiver { confirmed = it.result })
        // onJsAlert returning true means the alert was handled, and it confirms the result itself,
        // so the page's script is not left waiting.
        assertTrue(page.chromeClient!!.onJsAlert(page.mBinding.webView, AppConfig.userAgreementUrl, "已提交", alert))
        assertEquals(true, confirmed)
    }

    @Test
    fun aChosenFileIsHandedBackToThePage() {
        val page = open<BrowserFragment>(AppConfig.userAgreementUrl)
        var chosen: Array<Uri>? = null
        // The file-chooser parameters are null here. The chooser starts an ACTION_GET_CONTENT
        // request for a result, and the result's data Uri is handed to the callback as a
        // one-element array.
        page.chromeClient!!.onShowFileChooser(page.mBinding.webView, ValueCallback { chosen = it }, null)

        val request = shadowOf(browser).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        val file = Uri.parse("content://media/external/images/1")
        shadowOf(browser).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(file))
        assertEquals(listOf(file), chosen!!.toList())
    }
}
