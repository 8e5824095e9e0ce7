/*
 * Hosts the SDK's WebView and loads either a web address or a raw HTML string passed in the
 * fragment's arguments. It shows a gradient toolbar only for a few configured pages, and hands
 * downloads, non-web links and a script bridge call to other apps. initView fixes the setup order:
 * it creates the two client objects, configures the WebView (which attaches them), reads the
 * arguments and registers the refresh listener and file picker, then loads the content and adds
 * the script interface. The nested clients call back into the fragment through its lifecycleScope
 * to drive the progress bar and visibility. The url field is shared state: it is read from
 * arguments, replaced on in-page web navigation, and reloaded by pull-to-refresh.
 */
package com.cylenor.ui.web

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cylenor.base.BaseFragment
import app.config.AppConfig
import app.databinding.FragmentTbsBrowserBinding
import app.ui.hide
import app.ui.setGradientBackground
import app.ui.show
import com.cylenor.yunhan.R
import com.tencent.smtt.export.external.interfaces.JsResult
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import kotlinx.coroutines.delay
import app.util.DimenUtils

@Suppress("DEPRECATION", "OVERRIDE_DEPRECATION")
class BrowserTBSFragment :
    BaseFragment<FragmentTbsBrowserBinding>(FragmentTbsBrowserBinding::inflate),
    SwipeRefreshLayout.OnRefreshListener {

    companion object {
        /**
         * The "url" and "showToolbar" keys written here are the ones setupToolbar reads back.
         */
        fun newInstance(url: String, showToolbar: Boolean = true): BrowserTBSFragment =
            BrowserTBSFragment().apply {
                arguments = Bundle().apply {
                    putString("url", url)
                    putBoolean("showToolbar", showToolbar)
                }
            }
    }


    // WebView 客户端
    var webViewClient: WebViewClientImpl? = null

    // WebChrome 客户端
    var webChromeClient: WebChromeClientImpl? = null

    // 文件选择器
    var fileChooserLauncher: ActivityResultLauncher<String>? = null
        /**
         * Only this fragment assigns the launcher, in setupToolbar. The chrome client only
         * launches it.
         */
        private set
    /**
     * Stored by onShowFileChooser and answered by the launcher's result, with either one Uri or
     * null.
     */
    var fileCallback: ValueCallback<Array<Uri>>? = null


    // URL 地址
    var url: String? = null

    // 是否显示 Toolbar
    private var showToolbar: Boolean = true

    /**
     * 加载 URL 内容
     */
    private fun loadUrl() {
        // 检查是否需要加载
        if (!needsLoading(url)) return

        // 判断 URL 是否包含 HTML 内容
        val validUrl = url!!
        // needsLoading returns false for null, so url is non-null here. A string such as
        // "<html><body>Hi</body></html>" has no scheme and passes only because of the tag, so it
        // is rendered as data with a null base URL instead of being fetched.
        if (validUrl.contains("<html>")) {
            // 如果包含 HTML 内容，直接加载 HTML 数据
            mBinding.webView.loadDataWithBaseURL(null, url, "text/html", "UTF-8", null)
        } else {
            // 否则，加载 URL
            loadUrl(validUrl)
        }
    }

    /**
     * 返回按钮点击事件处理
     */
    private fun onBackClick(v: View) {
        // Finishes the whole host activity rather than just removing this fragment.
        requireActivity().finish()
    }

    /**
     * 设置 Toolbar 的显示内容
     */
    private fun setupToolbar() {
        // 获取 URL 和是否显示 Toolbar 的标志
        url = arguments?.getString("url")
        // Bundle.getBoolean returns false when the key is absent, so the true fallback applies
        // only when there are no arguments at all.
        showToolbar = arguments?.getBoolean("showToolbar") ?: true

        // 只有协议、客服、支付页面并且允许显示时才显示 Toolbar
        if (url != AppConfig.userAgreementUrl && url != AppConfig.sessionValue && url != AppConfig.privacyPolicyUrl
            && url != AppConfig.payUrl || !showToolbar
        ) {
            // && binds tighter than ||, so the toolbar is hidden when url matches none of the four
            // configured pages, or when showToolbar is false. For example, payUrl with showToolbar
            // true shows the toolbar, but the when below has no branch for it, so no title is set
            // and back stays GONE.
            mBinding.toolbarLayout.root.hide()
        } else {
            with(mBinding.toolbarLayout) {
                root.show()
                // The 10 dp top padding is converted to pixels for the current display.
                toolbar.setPadding(
                    0, DimenUtils.dpToPx(requireActivity(), 10), 0, 0
                )
                // 设置 Toolbar 的背景渐变色
                toolbar.setGradientBackground(
                    intArrayOf(
                        ContextCompat.getColor(requireActivity(), R.color.color_ff5100),
                        ContextCompat.getColor(requireActivity(), R.color.color_ffb15c)
                    )
                )

                // 根据不同的 URL 设置 Toolbar 的标题、图标等
                when (url) {
                    // Support page: title only. The back button keeps the GONE state set in
                    // initView.
                    AppConfig.sessionValue -> {
                        toolbarTitle.text = "在线客服"
                    }

                    AppConfig.privacyPolicyUrl -> {
                        toolbarTitle.text = "隐私协议"
                        back.visibility = View.VISIBLE
                    }

                    AppConfig.userAgreementUrl -> {
                        toolbarTitle.text = "用户协议"
                        back.visibility = View.VISIBLE
                    }
                }
            }
        }
        // 设置 SwipeRefreshLayout 的刷新监听器
        mBinding.refreshLayout.setOnRefreshListener(this)
        // 注册文件选择器
        fileChooserLauncher = registerForActivityResult(
            ActivityResultContracts.GetContent()
        ) { uri: Uri? ->
            // 处理文件选择结果
            if (uri != null && fileCallback != null) {
                // Passes the single picked file to the page as a one-element array.
                fileCallback?.onReceiveValue(arrayOf(uri))
            } else {
                // The page gets null when nothing was picked. When no callback is stored, the safe
                // call does nothing.
                fileCallback?.onReceiveValue(null)
            }
        }
    }

    /**
     * 设置 WebView 的设置
     */
    private fun setupWebView() {
        val webView = mBinding.webView
        val settings = webView.settings

        webView.run {
            requestFocus()
            requestFocusFromTouch()
            isFocusable = true
            isFocusableInTouchMode = true
            setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY)

            // The safe calls skip removing the scrollbar track drawables when the extension object
            // is null.
            x5WebViewExtension?.setVerticalTrackDrawable(null)
            x5WebViewExtension?.setHorizontalTrackDrawable(null)

            // 设置下载监听器
            setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
                onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength)
            }

            // 设置背景透明
            setBackgroundColor(Color.TRANSPARENT)
            background.alpha = 0
        }

        settings.run {
            // With LOAD_NO_CACHE, every load, including a refresh, goes to the network instead of
            // the cache.
            cacheMode = WebSettings.LOAD_NO_CACHE
            javaScriptEnabled = true
            domStorageEnabled = true
            builtInZoomControls = false
            setSupportZoom(false)
            displayZoomControls = false
            useWideViewPort = true
            loadWithOverviewMode = true
            savePassword = false
            saveFormData = false
            setGeolocationEnabled(true)
            // Lets page script call window.open without a user gesture.
            javaScriptCanOpenWindowsAutomatically = true
            allowFileAccess = true
            loadsImagesAutomatically = true
            defaultTextEncodingName = "UTF-8"
            layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            databaseEnabled = true
            setAppCacheEnabled(true)
        }

        // The clients must already exist, which is why initView creates them before calling
        // setupWebView. Otherwise null would be attached here.
        webView.webViewClient = webViewClient
        webView.webChromeClient = webChromeClient
    }




    /**
     * 处理下载开始事件
     */
    private fun onDownloadStart(
        url: String?, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long
    ) {
        // 创建一个 Intent 来打开 URL
        val intent = Intent(Intent.ACTION_VIEW)
        // The address is opened through ACTION_VIEW, so another app performs the download rather
        // than this WebView.
        intent.setData(Uri.parse(url))
        // Needed because the intent may be started from a non-activity task context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        // If no app can handle the address, the exception is swallowed and the download is
        // silently ignored.
        try {
            // 尝试启动该 Intent
            startActivity(intent)
        } catch (_: Exception) {
            // 如果没有找到应用处理该 URL，通常做无操作
        }
    }

    /**
     * 检查是否需要加载 URL 或 HTML 内容
     */
    private fun needsLoading(url: String?): Boolean {
        // A null url means nothing to load. This is what lets the caller use url!! afterwards.
        if (url == null) return false

        // 检查 URL 是否是 http, https 或 file 协议
        val uri = Uri.parse(url.trim())
        val scheme = uri.scheme
        val hasValidScheme = scheme == "http" || scheme == "https" || scheme == "file"

        // 检查是否包含 HTML 内容
        val containsHtml = url.contains("<html>")

        return hasValidScheme || containsHtml
    }

    /**
     * 加载 URL
     */
    private fun loadUrl(url: String) {
        // The one-argument overload loads a plain address, unlike the no-argument version that
        // picks between address and HTML.
        mBinding.webView.loadUrl(url)
    }

    /**
     * 页面暂停时调用
     */
    override fun onPause() {
        super.onPause()
        // Forwards the lifecycle so the WebView pauses while the fragment is paused, and resumes
        // with it below.
        mBinding.webView.onPause()
    }

    /**
     * 页面恢复时调用
     */
    override fun onResume() {
        super.onResume()
        mBinding.webView.onResume()
    }

    /**
     * 视图创建完成后的初始化方法
     */
    override fun initView(rootView: View, savedInstanceState: Bundle?) {
        // 设置返回按钮不可见，设置点击事件
        mBinding.toolbarLayout.back.run {
            // Hidden first; setupToolbar shows it again only for the privacy and user agreement
            // pages.
            visibility = View.GONE
            setOnClickListener(::onBackClick)
        }

        // 创建 WebViewClient 和 WebChromeClient 实例
        webViewClient = WebViewClientImpl(this)
        // Both clients keep a reference to this fragment and are released in onDestroyView.
        webChromeClient = WebChromeClientImpl(this)

        // 设置 WebView 的设置
        setupWebView()

        // 设置 Toolbar 显示内容
        setupToolbar()

        // 加载 URL 或 HTML 内容
        loadUrl()

        // 添加 JavaScript 接口
        mBinding.webView.addJavascriptInterface(JsBridge(this@BrowserTBSFragment), "qcwl")
    }

    /**
     * 显示 WebView，并隐藏进度条
     */
    fun showWebView(view: WebView?, url: String?) {
        // Both parameters are unused. Finishing a page forces the WebView visible and hides the
        // bar, whatever progress was last reported.
        mBinding.run {
            webView.visibility = View.VISIBLE
            progress.visibility = View.GONE
        }
    }

    /**
     * 更新进度条
     */
    fun updateProgress(progress: Int) {
        // A progress of 40 shows the bar at 40. A value of 100 or more hides the bar and reveals
        // the WebView.
        if (progress < 100) {
            mBinding.progress.setProgress(progress)
            mBinding.progress.visibility = View.VISIBLE
        } else {
            mBinding.progress.visibility = View.GONE
            mBinding.webView.visibility = View.VISIBLE
        }
    }

    /**
     * 请求刷新
     */
    override fun onRefresh() {
        // The coroutine suspends while the fragment is below STARTED. The spinner is held for a
        // fixed 1000 ms rather than until the page finishes. It reloads the current url field,
        // which navigation may have changed.
        lifecycleScope.launchWhenStarted {
            mBinding.refreshLayout.isRefreshing = true
            loadUrl()
            delay(1000)
            mBinding.refreshLayout.isRefreshing = false
        }
    }

    /**
     * 当标题接收时调用
     */
    fun onTitleReceived(view: WebView?, title: String?) {

    }

    /**
     * WebViewClient 实现类
     */
    class WebViewClientImpl(val fragment: BrowserTBSFragment) : WebViewClient() {
        /**
         * Routed through the fragment's lifecycleScope so the UI change waits until the fragment
         * is started.
         */
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            fragment.lifecycleScope.launchWhenStarted {
                fragment.showWebView(view, url)
            }
        }

        /**
         * Takes the external branch when url is non-null and contains none of "http"/"ftp" (e.g.
         * "tel:123"), or when url is null or contains certificationUrl, because the != false test
         * is true for null. A null url makes parseUri throw, which falls back to super. Ordinary
         * web links go to the else branch.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            // 非 http/https/ftp 链接以及认证链接交给外部应用处理
            return if (url != null && !url.contains("http") && !url.contains("https") && !url.contains("ftp")
                || url?.contains(AppConfig.certificationUrl) != false
            ) {
                try {
                    // 打开其他协议的 URL
                    val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    // Clearing component and selector makes the system resolve the intent only by
                    // its action, data and browsable category, not by a class named inside the
                    // link.
                    intent.component = null
                    intent.selector = null
                    fragment.startActivity(intent)
                    // Returning true tells the WebView not to load the address itself.
                    true
                } catch (e: Exception) {
                    // If parsing or launching fails, the error is logged and the WebView's default
                    // handling decides.
                    e.printStackTrace()
                    super.shouldOverrideUrlLoading(view, url)
                }
            } else {
                // Remembers the latest web address so that pull-to-refresh reloads the page the
                // user navigated to.
                fragment.url = url
                super.shouldOverrideUrlLoading(view, url)
            }
        }
    }

    /**
     * WebChromeClient 实现类
     */
    class WebChromeClientImpl(val fragment: BrowserTBSFragment) : WebChromeClient() {
        /**
         * Only delegates to the default behaviour.
         */
        override fun onCloseWindow(window: WebView?) {
            super.onCloseWindow(window)
        }

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            fragment.lifecycleScope.launchWhenStarted {
                fragment.updateProgress(newProgress)
            }
        }

        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            fragment.lifecycleScope.launchWhenStarted {
                // onTitleReceived has an empty body, so received titles currently change nothing.
                fragment.onTitleReceived(view, title)
            }
        }

        override fun onJsAlert(
            view: WebView?, url: String?, message: String?, result: JsResult?
        ): Boolean {
            // 处理 JavaScript alert 对话框，确认结果以免页面脚本一直等待
            result?.confirm()
            // The alert is confirmed without showing anything, so page script continues at once.
            return true // 返回 true 表示消耗掉 dialog
        }

        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: WebChromeClient.FileChooserParams?
        ): Boolean {
            // 处理文件选择器
            fragment.fileCallback = filePathCallback
            // Only images are offered, whatever accept types the page requested. Returning true
            // means the page waits for fileCallback to be answered.
            fragment.fileChooserLauncher?.launch("image/*") // 启动文件选择器
            return true
        }
    }

    /**
     * Exposed to page script under the name "qcwl" by initView.
     */
    class JsBridge(private val fragment: BrowserTBSFragment) {
        @JavascriptInterface
        fun toWebBrowser(url: String) {
            val uri = Uri.parse(url)
            // Only web addresses are handed on, to the apps that open a browsable link.
            if (uri.scheme?.lowercase() !in setOf("http", "https")) return
            // Unlike onDownloadStart, this start is not wrapped in try, and no NEW_TASK flag is
            // added.
            fragment.startActivity(Intent().apply {
                action = Intent.ACTION_VIEW
                data = uri
                addCategory(Intent.CATEGORY_BROWSABLE)
            })
        }
    }

    /**
     * 销毁视图时调用
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // The WebView is destroyed together with the fragment's view, and the client references
        // are dropped afterwards.
        mBinding.webView.destroy()
        webChromeClient = null
        webViewClient = null
    }
}
