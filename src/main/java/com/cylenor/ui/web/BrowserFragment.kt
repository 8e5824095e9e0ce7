/*
 * Hosts a WebView that shows either a remote page or an inline HTML string given in the fragment
 * arguments, with pull-to-refresh, a progress bar and an optional toolbar. The nested WebView and
 * Chrome clients call back into the fragment to drive the progress bar, to record in url the page
 * the user navigated to, and to pass file chooser requests to an activity result launcher whose
 * result answers the stored filePathCallback. JsBridge lets page scripts open web links in other
 * apps.
 */
package com.cylenor.ui.web

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cylenor.base.BaseFragment
import app.config.AppConfig
import app.databinding.BrowserFragmentBinding
import app.ui.hide
import app.ui.setGradientBackground
import app.ui.show
import com.cylenor.yunhan.R
import app.util.DimenUtils
import kotlinx.coroutines.delay

class BrowserFragment : BaseFragment<BrowserFragmentBinding>(BrowserBindingInflater),
    SwipeRefreshLayout.OnRefreshListener {

    companion object {
        /**
         * Stores the two values under the keys "url" and "showToolbar", which setupToolbar reads
         * back.
         */
        fun newInstance(url: String, showToolbar: Boolean = true): BrowserFragment {
            val args = bundleOf("url" to url, "showToolbar" to showToolbar)
            return BrowserFragment().apply { arguments = args }
        }
    }

    /**
     * Created in initView before setupWebView, which dereferences it with !!; both clients are set
     * to null in onDestroyView.
     */
    var webViewClient: WebViewClientImpl? = null

    var chromeClient: WebChromeClientImpl? = null

    /**
     * Starts as the "url" argument and is overwritten by WebViewClientImpl with each link the
     * WebView loads itself, so onRefresh reloads the latest page, not the first.
     */
    var url: String? = null

    /**
     * Works as a pair with filePathCallback: WebChromeClientImpl stores the callback and launches
     * this, and onFileChosen answers that callback with the result.
     */
    var fileChooserLauncher: ActivityResultLauncher<String>? = null
    var filePathCallback: ValueCallback<Array<Uri>>? = null

    private var showToolbar = true

    /**
     * Order matters: the clients must exist before setupWebView installs them, and setupToolbar
     * must set url before loadContent reads it.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        mBinding.toolbar.run {
            back.setVisibility(View.GONE)
            back.setOnClickListener{this@BrowserFragment.onBackButtonClick(it)}
        }
        webViewClient = WebViewClientImpl(this)
        chromeClient = WebChromeClientImpl(this)
        setupWebView()
        setupToolbar()
        loadContent()
        // Page scripts reach JsBridge through a global object with this name.
        mBinding.webView.addJavascriptInterface(JsBridge(this), "qcwl")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mBinding.webView.destroy()
        chromeClient = null
        webViewClient = null
    }

    private fun onBackButtonClick(view: View) {
        requireActivity().finish()
    }

    private fun setupToolbar() {
        url = arguments?.getString("url")
        // getBoolean returns false for a missing key, so the true fallback applies only when
        // arguments is null.
        showToolbar = arguments?.getBoolean("showToolbar") ?: true
        // Reset to 100 for every page; only the privacy and user agreement branches below raise it
        // to 200.
        mBinding.webView.getSettings().setTextZoom(100)
        // The toolbar appears only for these four configured pages and only when showToolbar is
        // true; payUrl gets the bar and gradient but no title and no back button.
        if ((AppConfig.userAgreementUrl == url || AppConfig.sessionValue == url
                    || AppConfig.privacyPolicyUrl == url || AppConfig.payUrl == url) && showToolbar
        ) {
            mBinding.toolbar.root.show()
            mBinding.toolbar.toolbar.setPadding(
                0,
                DimenUtils.dpToPx(requireActivity(), 10),
                0,
                0
            )

            mBinding.toolbar.toolbar.setGradientBackground(
                intArrayOf(
                    ContextCompat.getColor(requireActivity(), R.color.color_ff5100),
                    ContextCompat.getColor(requireActivity(), R.color.color_ffb15c)
                )
            )


            if (AppConfig.sessionValue == url) {
                mBinding.toolbar.toolbarTitle.setText("在线客服")
            } else if (AppConfig.privacyPolicyUrl == url) {
                mBinding.toolbar.toolbarTitle.setText("隐私协议")
                mBinding.toolbar.back.setVisibility(View.VISIBLE)
                mBinding.webView.getSettings().setTextZoom(200)
            } else if (AppConfig.userAgreementUrl == url) {
                mBinding.toolbar.toolbarTitle.setText("用户协议")
                mBinding.toolbar.back.setVisibility(View.VISIBLE)
                mBinding.webView.getSettings().setTextZoom(200)
            }
        } else {
            mBinding.toolbar.root.hide()
        }
        mBinding.refreshLayout.setOnRefreshListener(this)
        fileChooserLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) {
            onFileChosen(it)
        }
    }

    private fun onFileChosen(uri: Uri?) {
        // Passing null tells the WebView the chooser was cancelled, so the page can open a chooser
        // again.
        if (null != uri) {
            filePathCallback?.onReceiveValue(arrayOf(uri))
        } else {
            filePathCallback?.onReceiveValue(null)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        mBinding.webView.run {
            requestFocus()
            requestFocusFromTouch()
            setFocusable(true)
            setFocusableInTouchMode(true)
            setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY)
            setDownloadListener { downloadUrl, userAgent, contentDisposition, mimetype, contentLength ->
                this@BrowserFragment.onDownloadStart(
                    downloadUrl,
                    userAgent,
                    contentDisposition,
                    mimetype,
                    contentLength
                )
            }

            setBackgroundColor(Color.TRANSPARENT)

            settings.run {
                // Pages are always fetched from the network, never from the HTTP cache.
                cacheMode = WebSettings.LOAD_NO_CACHE
                //支持执行JS
                javaScriptEnabled = true
                //设置是否开启DOM存储API
                domStorageEnabled = true
                //设置是否支持Webview使用其屏幕缩放控件和手势缩放
                builtInZoomControls = false
                //设置是否支持Webview页面应用缩放
                setSupportZoom(false)
                //设置是否显示屏幕缩放控件
                displayZoomControls = false
                // Together with loadWithOverviewMode, the page is laid out at its viewport width
                // and zoomed out to fit the screen.
                useWideViewPort = true
                loadWithOverviewMode = true
                //设置是否保存密码
                savePassword = false
                //设置是否保存表单数据
                saveFormData = false
                //设置是否使用地理定位
                setGeolocationEnabled(true)
                //设置是否允许webview使用JS弹Window
                javaScriptCanOpenWindowsAutomatically = true

                //设置是否允许webview使用文件
                allowFileAccess = true
                //设置页面加载完毕自动加载图片
                loadsImagesAutomatically = true
                defaultTextEncodingName = "UTF-8"
                layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN

                //启用数据库
                databaseEnabled = true
                //启用Cache
                setAppCacheEnabled(true)
            }

            setWebViewClient(this@BrowserFragment.webViewClient!!)
            webChromeClient = chromeClient
        }
    }

    private fun onDownloadStart(
        downloadUrl: String?,
        userAgent: String?,
        contentDisposition: String?,
        mimetype: String?,
        contentLength: Long
    ) {
        // Hands the link to whatever app handles ACTION_VIEW for it; the user agent, content type
        // and size are not used.
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setData(Uri.parse(downloadUrl))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            startActivity(intent)
        } catch (e: Exception) {
        }
    }

    private fun isSupportedUrl(url: String?): Boolean {
        url ?: return false
        val uri = Uri.parse(url.trim())
        val scheme = uri.scheme
        return if (scheme == "http" || scheme == "https" || scheme == "file") {
            true
        } else {
            url.contains("<html>")
        }
    }

    private fun loadContent() {
        if (!isSupportedUrl(url)) {
            return
        }
        val realUrl = url
        // Markup is checked before the scheme, so even an https address containing "<html>" is
        // loaded as data; with a null base URL the WebView treats the content as coming from
        // about:blank.
        if (realUrl?.contains("<html>") == true) {
            mBinding.webView.loadDataWithBaseURL(
                null,
                realUrl,
                "text/html",
                "UTF-8",
                null
            )
        } else {
            loadUrl(realUrl!!)
        }
    }

    private fun loadUrl(url: String) {
        mBinding.webView.loadUrl(url)
    }

    override fun onPause() {
        super.onPause()
        mBinding.webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        mBinding.webView.onResume()
    }

    class WebViewClientImpl(val fragment: BrowserFragment) : WebViewClient() {

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // launchWhenCreated holds the UI update until the fragment's lifecycle is at least
            // CREATED and drops it once the fragment is destroyed.
            fragment.lifecycleScope.launchWhenCreated {
                fragment.onPageLoaded(view, url)
            }
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            // Non-web schemes and the certification page are handed to other apps
            if ((url != null && !url.contains("http") && !url.contains("https") && !url.contains("ftp"))
                || url?.contains(AppConfig.certificationUrl) != false
            ) {
                try {
                    // Clearing the component and selector and adding BROWSABLE discards whatever
                    // target the intent: URI names, so only activities that accept browsable links
                    // can match.
                    val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                        .addCategory(Intent.CATEGORY_BROWSABLE).setComponent(null)
                    intent.selector = null
                    fragment.startActivity(intent)
                    // Returning true stops the WebView from loading the link itself; if parsing or
                    // starting throws, control falls through to super, which leaves the load to
                    // the WebView.
                    return true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                // Any URL containing "http" anywhere, https included, stays in the WebView and
                // becomes the page that onRefresh reloads.
                fragment.url = url
            }

            return super.shouldOverrideUrlLoading(view, url)
        }
    }

    fun onPageLoaded(view: WebView?, url: String?) {
        mBinding.webView.visibility = View.VISIBLE
        mBinding.progressBar.visibility = View.GONE
    }

    class WebChromeClientImpl(val fragment: BrowserFragment) : WebChromeClient() {
        override fun onJsAlert(
            view: WebView?,
            url: String?,
            message: String?,
            result: JsResult?
        ): Boolean {
            // Confirming at once and returning true means no dialog appears and the page's alert
            // call returns immediately.
            result?.confirm()
            return true
        }

        override fun onCloseWindow(window: WebView?) {
            super.onCloseWindow(window)
        }

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            fragment.lifecycleScope.launchWhenCreated {
                fragment.updateProgress(newProgress)
            }
        }

        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            fragment.lifecycleScope.launchWhenCreated {
                fragment.onPageTitleReceived(view, title)
            }
        }

        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams?
        ): Boolean {
            // The chooser always asks for images, whatever the page's accept types; returning true
            // tells the WebView that the app will deliver the result through the stored callback.
            fragment.filePathCallback = filePathCallback
            fragment.fileChooserLauncher?.launch("image/*")
            return true
        }
    }

    fun updateProgress(progress: Int) {
        // Example: 40 shows the bar at 40; 100 hides it and reveals the WebView, as onPageLoaded
        // does.
        if (progress < 100) {
            mBinding.progressBar.run {
                setProgress(progress)
                visibility = View.VISIBLE
            }
        } else {
            mBinding.progressBar.visibility = View.GONE
            mBinding.webView.visibility = View.VISIBLE
        }
    }

    fun onPageTitleReceived(view: WebView?, title: String?) {
        // nothing to do
    }

    override fun onRefresh() {
        // The spinner runs for a fixed second after loadContent starts, whether or not the page
        // has finished; for an unsupported url nothing loads but the spinner still shows.
        lifecycleScope.launchWhenCreated {
            mBinding.refreshLayout.setRefreshing(true)
            loadContent()
            delay(1 * 1000)
            mBinding.refreshLayout.setRefreshing(false)
        }
    }


    class JsBridge(private val fragment: BrowserFragment) {
        @JavascriptInterface
        fun toWebBrowser(url: String) {
            val uri = Uri.parse(url)
            // Only web addresses are handed on, to the apps that open a browsable link.
            if (uri.scheme?.lowercase() !in setOf("http", "https")) return
            fragment.startActivity(
                Intent().setAction(Intent.ACTION_VIEW)
                    .setData(uri).addCategory(Intent.CATEGORY_BROWSABLE)
            )
        }

    }
}
