/*
 * Hosts the four-tab main screen. On first start it shows a consent dialog with linked and
 * coloured agreement text and defers all setup until the user accepts; otherwise it sets up at
 * once. createView waits for two link requests from the view model, stores them in AppConfig, and
 * only then builds the ViewPager2 pages held in fragments and the bottom TabLayout. Tab taps, the
 * view model's pageIndex and linkLiveData emissions all move the pager, then call updateTabIcons,
 * which marks tabs against currentTab. On page 1, back first walks the browser's history;
 * otherwise a second press within two seconds moves the task to the background.
 */
package com.cylenor.ui

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.KeyEvent
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayout.Tab
import com.cylenor.base.BaseActivity
import com.cylenor.base.CyleNorApplication
import app.config.AppConfig
import com.cylenor.data.AccountManager
import com.cylenor.data.Resource
import app.databinding.MainBinding
import app.databinding.TabItemBinding
import app.ui.DialogHelper
import app.ui.applyColorSpan
import com.cylenor.ui.home.HomeFragment
import com.cylenor.ui.home.viewmodel.HomeViewModel
import com.cylenor.ui.login.LoginActivity
import com.cylenor.ui.mine.MineFragment
import com.cylenor.ui.web.BrowserFragment
import com.cylenor.utils.MmkvStore
import com.cylenor.weight.UrlClickableSpan
import com.cylenor.yunhan.R
import kotlinx.coroutines.flow.collect

class MainActivity : BaseActivity<MainBinding>(MainBinding::inflate) {


    val viewModel: HomeViewModel by viewModels()

    /**
     * Time in milliseconds of the last exit toast. Starting at 0 means the first back press always
     * shows the toast.
     */
    private var lastBackPressTime: Long = 0
    /**
     * Keyed by pager position. The adapter reads its count and pages from this map, and onKeyDown
     * casts entry 1 to BrowserFragment, so keys and types must match the positions used there.
     */
    val fragments = linkedMapOf<Int, Fragment>()
    /**
     * Tab drawn as selected. updateTabIcons compares each tab's position to it, so null leaves
     * every tab unselected.
     */
    var currentTab: Tab? = null
    /**
     * Parallel to tabTitles by index. createTab reads both at the same pos and setupViewPager adds
     * one tab per index here, so both lists must keep the same length as the fragments keys.
     */
    val tabIcons: ArrayList<Int> = arrayListOf(
        R.drawable.select_main_bottom_navigation_ic_home,
        R.drawable.select_main_bottom_navigation_ic_consult,
        R.drawable.select_main_bottom_navigation_ic_news,
        R.drawable.select_main_bottom_navigation_ic_mine
    )
    val tabTitles: ArrayList<String> = arrayListOf("首页", "查询服务", "在线客服", "我的")

    override fun initActivity(savedInstanceState: Bundle?) {
        // Runs before the first-start check, so it happens on both the dialog path and the direct
        // path.
        CyleNorApplication.instance.initComponents()
        if (MmkvStore.isFirstStart()) {
            val str = "请您务必审慎阅读、充分理解\"服务协议\"和\"隐私政策\"各条款，包括但不限于:为了向您提供完整服务，我们需要收集您的设备信息、操作日志等个人信息。你可以在'设置'中查看、变更，删除个人信息并管理你的授权，你可阅读《用户协议》和《隐私政策》了解详细信息。如你同意，请点击\"同意\"开始接收我们的服务"
            val cs = SpannableString(str)
            // 为《隐私政策》添加超链接
            val privacyPolicyIndex = 111
            // The span runs from 111 to 111 + 6, the length of the bracketed title.
            val privacyPolicyLength = "《隐私政策》".length
            cs.setSpan(
                UrlClickableSpan(AppConfig.privacyPolicyUrl),
                privacyPolicyIndex,
                privacyPolicyIndex + privacyPolicyLength,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )

            // agreementText copies cs together with the privacy link span. The agreement link and both
            // colour spans are added to agreementText.
            var agreementText = SpannableString(cs)
            // 为《用户协议》添加超链接
            val serviceAgreementIndex = cs.length - 41
            // Measured from the end of the text: for length L the link covers L-41 up to L-35, six
            // characters. Editing the closing sentence of str shifts these offsets.
            cs.length.let { length ->
                agreementText.setSpan(
                    UrlClickableSpan(AppConfig.userAgreementUrl),
                    serviceAgreementIndex,
                    length - 35,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }

            // applyColorSpan returns the text to use, so it is reassigned. The second colour
            // range, L-41 to L-35, is the same range as the agreement link.
            agreementText = mBinding.root.applyColorSpan(
                agreementText,
                agreementText.length - 34,
                agreementText.length - 28,
                ContextCompat.getColor(this, R.color.color_da824b)
            )
            agreementText = mBinding.root.applyColorSpan(
                agreementText,
                agreementText.length - 41,
                agreementText.length - 35,
                ContextCompat.getColor(this, R.color.color_da824b)
            )
            // 创建并显示对话框
            val agreementDialog = DialogHelper.showMessageDialog(this,
                "用户协议及隐私政策",
                agreementText,
                "拒绝",
                "同意"
            ) { which, dialog ->
                if (which == DialogInterface.BUTTON_NEGATIVE) {
                    finish() // 关闭应用
                } else {
                    // The accept path repeats the else-branch setup, then opens GuideActivity and
                    // clears the first-start flag so the dialog is not shown on later launches.
                    createView()
                    CyleNorApplication.linkLiveData.observe(this) {
                        onLinkChanged(it)
                    }
                    startActivity(Intent(this, GuideActivity::class.java))
                    MmkvStore.setFirstStart(false)
                    dialog.dismiss() // 关闭对话框
                }
            }
            // A transparent highlight hides the tap flash. LinkMovementMethod is needed for the
            // clickable spans to receive taps at all.
            agreementDialog.holder.binding.messageTv.highlightColor =
                ContextCompat.getColor(this, android.R.color.transparent)
            agreementDialog.holder.binding.messageTv.movementMethod = LinkMovementMethod.getInstance()
            agreementDialog.show()
        } else {
            createView()
            CyleNorApplication.linkLiveData.observe(this) {
                onLinkChanged(it)
            }
        }
    }

    private fun createView() {
        viewModel.pageIndex.observe(this) {
            selectTab(it)
        }
        // launchWhenStarted pauses collection while the activity is below STARTED.
        lifecycleScope.launchWhenStarted {
            viewModel.getAppKeFuQueryLink().collect { resource ->
                if (resource is Resource.Success) {
                    // This link becomes the URL of the page-2 browser in setupViewPager.
                    AppConfig.sessionValue = resource.data.link
                    // Each linkLiveData emission starts a fresh collection of getAppQueryLink.
                    // Each success stores payUrl and calls setupViewPager, which returns early
                    // once an adapter exists.
                    CyleNorApplication.linkLiveData.observe(this@MainActivity) {
                        lifecycleScope.launchWhenStarted {
                            viewModel.getAppQueryLink().collect { _resource ->
                                if (_resource is Resource.Success) {
                                    AppConfig.payUrl = _resource.data.link
                                    setupViewPager()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Jumps without animation and syncs currentTab from the tab at index. If getTabAt finds no tab
     * at index, currentTab becomes null and no tab is marked.
     */
    private fun selectTab(index: Int) {
        mBinding.viewPager.setCurrentItem(index, false)
        currentTab = mBinding.navigationBottom.getTabAt(
            index
        )
        updateTabIcons()
    }

    private fun onLinkChanged(s: String) {
        // Refreshes payUrl, then switches to page 1 after a 500 ms delay, marking tab 1 the same
        // way selectTab does.
        lifecycleScope.launchWhenStarted {
            viewModel.getAppQueryLink().collect { resource ->
                if (resource is Resource.Success) {
                    AppConfig.payUrl = resource.data.link
                    mBinding.viewPager.postDelayed({
                        mBinding.viewPager.setCurrentItem(1, false)
                        currentTab = mBinding.navigationBottom.getTabAt(1)
                        updateTabIcons()
                    }, 500)
                }
            }
        }
    }

    private fun createTab(pos: Int): Tab {
        val tab = mBinding.navigationBottom.newTab()
        // Inflated with a null parent and no attach, because the tab takes the view as its
        // customView.
        val bind = TabItemBinding.bind(
            LayoutInflater.from(this).inflate(
                R.layout.main_bottom_tab_item_view,
                null,
                false
            )
        )
        bind.icon.setImageResource(tabIcons[pos])
        bind.tabName.text = tabTitles[pos]
        tab.customView = bind.root
        return tab
    }

    private fun updateTabIcons() {
        val tabCount = mBinding.navigationBottom.tabCount
        // The range includes tabCount itself. getTabAt returns null for that index, and the ?.
        // chain skips it.
        for (i in 0..tabCount) {
            val isSelected = currentTab?.position == i
            val tab = mBinding.navigationBottom.getTabAt(i)
            tab?.customView?.let {
                val icon = it.findViewById<ImageView>(R.id.icon)
                // The selected state is set on both the icon and the title, so state-based
                // drawables and colours on either can follow it.
                icon?.isSelected = isSelected

                // 更新文本视图的状态
                val tabName = it.findViewById<TextView>(R.id.tabName)
                tabName?.isSelected = isSelected
            }
        }
    }

    private fun setupViewPager() {
        // Built once; a later link only updates payUrl and the page, in onLinkChanged.
        if (mBinding.viewPager.adapter != null) return
        fragments.putAll(
            mapOf(
                0 to HomeFragment(),
                1 to BrowserFragment.newInstance(AppConfig.payUrl),
                2 to BrowserFragment.newInstance(AppConfig.sessionValue, false),
                3 to MineFragment()
            )
        )
        // createFragment returns the instance already in the map and throws when a position has no
        // entry.
        mBinding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = fragments.size

            override fun createFragment(position: Int): Fragment =
                fragments[position] ?: throw IllegalStateException("vp2与fragment数量不匹配")
        }
        // A limit equal to the page count keeps all four pages alive. With user input disabled,
        // pages change only through tabs or code.
        mBinding.viewPager.offscreenPageLimit = fragments.size
        mBinding.viewPager.isUserInputEnabled = false
        // Tabs are added before the listener is registered, so the TabLayout's own initial
        // selection does not reach onTabSelected.
        tabIcons.indices.forEach {
            mBinding.navigationBottom.addTab(createTab(it))
        }
        mBinding.navigationBottom.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: Tab?) {
                // Page 2 requires login. When logged out, LoginActivity opens and the pager and
                // currentTab stay as they were.
                if (tab?.position == 2 && !AccountManager.isLogin) {
                    startActivity(Intent(this@MainActivity, LoginActivity::class.java))
                } else {
                    mBinding.viewPager.setCurrentItem(tab?.position ?: 0, false)
                    currentTab = tab
                    updateTabIcons()
                }
            }
            // Reselecting repeats the same logic, so tapping the tab again after logging in opens
            // page 2.
            override fun onTabReselected(tab: Tab?) {
                if (tab?.position == 2 && !AccountManager.isLogin) {
                    startActivity(Intent(this@MainActivity, LoginActivity::class.java))
                } else {
                    mBinding.viewPager.setCurrentItem(tab?.position ?: 0, false)
                    currentTab = tab
                    updateTabIcons()
                }
            }
            override fun onTabUnselected(tab: Tab?) {}
        })
        updateTabIcons()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // 处理返回键按下事件逻辑
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Within 2000 ms of the last toast the task moves to the back instead of finishing.
            // For example, after a toast at t=0, a press at t=1500 gives 1500 ≤ 2000, so the task
            // goes back; a press at t=2500 shows the toast again.
            fun backToast() = if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                Toast.makeText(this, "再按一次退出应用", Toast.LENGTH_SHORT).show()
                lastBackPressTime = System.currentTimeMillis()
            } else moveTaskToBack(true)
            // Page 1 holds the BrowserFragment built with payUrl, so its WebView history is
            // consumed before the exit logic runs.
            if (mBinding.viewPager.currentItem == 1) {
                val browserFragment =
                    fragments[mBinding.viewPager.currentItem] as BrowserFragment
                val webView = browserFragment.mBinding.webView
                if (webView.canGoBack()) webView.goBack()
                else backToast()
            } else {
                backToast()
            }
            // Back is always reported as handled, so super never sees it.
            true
        } else super.onKeyDown(keyCode, event)
    }
}
