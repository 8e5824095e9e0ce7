/*
 * Shows one news item: the title, the time and an HTML body in an X5 WebView. initActivity styles
 * the toolbar, reads the NewsBean from the "bean" extra and an id from the "id" extra, then calls
 * bindNews. bindNews configures the WebView before loading the HTML, so the settings apply to that
 * first page. It wraps the item's htmltxt between AppConfig.htmlHeader and closing body and html
 * tags.
 */
package com.cylenor.ui.news

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.cylenor.base.BaseActivity
import app.config.AppConfig
import com.cylenor.data.model.NewsBean
import app.databinding.NewsDataBinding
import app.ui.setGradientBackground
import app.util.DimenUtils
import com.cylenor.yunhan.R
import com.tencent.smtt.sdk.WebSettings

class NewsDataActivity : BaseActivity<NewsDataBinding>(NewsDataBinding::inflate) {
    var newsBean: NewsBean? = null
    var newsId: String? = null

    override fun initActivity(savedInstanceState: Bundle?) {
        val toolbarBinding = binding.toolbar
        toolbarBinding.toolbar.setPadding(0, DimenUtils.dpToPx(this, 10),0,0)
        toolbarBinding.toolbar.setGradientBackground(intArrayOf(//ToolBar的背景色
            ContextCompat.getColor(this, R.color.color_ff5100), ContextCompat.getColor(this, R.color.color_ffb15c)))
        toolbarBinding.back.setOnClickListener { finish() }
        toolbarBinding.toolbarTitle.text = "资讯详情"
        // Without a "bean" extra this is null and bindNews fills nothing, leaving only the toolbar
        // on screen.
        newsBean = intent?.getParcelableExtra<NewsBean>("bean")
        newsId = intent?.getStringExtra("id")
        bindNews()
    }

    private fun bindNews() {
        newsBean?.let {
            binding.titleText.text = it.title
            binding.timeText.text = it.createDateStr
            setupWebView()
            // The body is loaded as an in-memory string with no base URL, so relative links in
            // htmltxt have no site to resolve against.
            binding.webView.loadDataWithBaseURL(
                null, AppConfig.htmlHeader + it.htmltxt + "</body></html>",
                "text/html", "UTF-8", null
            )
        }
    }


    private fun setupWebView() {
        val webView = binding.webView
        webView.requestFocus()
        webView.requestFocusFromTouch()
        webView.setFocusable(true)
        webView.setFocusableInTouchMode(true)
        webView.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
        webView.x5WebViewExtension?.setVerticalTrackDrawable(null)
        webView.x5WebViewExtension?.setHorizontalTrackDrawable(null)
        // Downloads are not handled in the page; the URL is handed to whatever app answers
        // ACTION_VIEW.
        webView.setDownloadListener { url, userAgent, contentDisposition, mimeType, contentLength ->
            //用intent打开下载链接
            val intent = Intent(Intent.ACTION_VIEW);
            intent.data = Uri.parse(url);
            // The flag makes the started activity open in a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // If no app can open the URL, the exception is caught and the tap does nothing.
            try {
                startActivity(intent);
            } catch (e: Exception) {
            }
        }
        //处理web页面自带的背景
        webView.setBackgroundColor(Color.TRANSPARENT) // 背景色
        // The alpha changes the background drawable as well as the colour, so the activity behind
        // shows through where the HTML has no fill.
        webView.background.alpha = 0 // 设置填充透明度 范围：0-255
        val webSetting = webView.settings
        // Nothing is served from cache, so every resource the HTML references is fetched again on
        // each load.
        webSetting.cacheMode= WebSettings.LOAD_NO_CACHE
        webSetting.javaScriptEnabled = true
        webSetting.domStorageEnabled = true
        webSetting.builtInZoomControls = false

        // Together with loadWithOverviewMode, this zooms a wide page out to fit the screen width.
        webSetting.useWideViewPort = true
        webSetting.loadWithOverviewMode = true
        webSetting.setSavePassword(false)
        webSetting.setSaveFormData(false)
        webSetting.setGeolocationEnabled(true)
        webSetting.javaScriptCanOpenWindowsAutomatically = true
        webSetting.allowFileAccess = true
        webSetting.loadsImagesAutomatically = true
        webSetting.defaultTextEncodingName = "UTF-8"
        // SINGLE_COLUMN lays content out to the view width, so long text wraps instead of needing
        // sideways scrolling.
        webSetting.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webSetting.setDatabaseEnabled(true)
        webSetting.setAppCacheEnabled(true)
    }
}
