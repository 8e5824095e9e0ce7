/*
 * Hosts two pages of consult lists, pending and processed, in a ViewPager2 that only the bottom
 * tabs can switch, and shows the logged-in user's phone in the toolbar. Each page is a
 * ConsultListFragment built with one WorkStatus. The position of a tab picks the page at the same
 * index, so fragments and titles must stay in the same order. The AccountManager.user observer
 * feeds updatePhoneTitle whenever the user value changes. The send button opens
 * SendConsultActivity.
 */
package com.cylenor.ui.consult

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.cylenor.base.BaseActivity
import com.cylenor.data.AccountManager
import app.databinding.ConsultFragmentBinding
import app.ui.hide
import app.ui.setGradientBackground
import app.ui.show
import app.util.DimenUtils
import com.cylenor.yunhan.R

/**
 * 咨询Activity
 */
class ConsultActivity : BaseActivity<ConsultFragmentBinding>(ConsultFragmentBinding::inflate) {

    /**
     * Built once with the activity; the pager adapter hands back these same instances instead of
     * creating new ones.
     */
    val fragments = listOf(
        ConsultListFragment.newInstance(WorkStatus.WaitWstatus),
        ConsultListFragment.newInstance(WorkStatus.AlreadyWstatus)
    )

    /**
     * One label per fragment, in the same order, so tab n shows fragments[n].
     */
    val titles = arrayListOf("待处理", "已处理")

    /**
     * The last tab passed to onTabSelected; it stays null until a selection happens after the
     * listener is added.
     */
    var selectedTab: TabLayout.Tab? = null

    override fun initActivity(savedInstanceState: Bundle?) {
        binding.toolbar.back.hide()
        // Both gradient stops use the same colour, which gives a solid fill, and a 100dp corner
        // radius rounds the ends of the button into a pill.
        binding.sendButton.setGradientBackground(
            intArrayOf(
                ContextCompat.getColor(this, R.color.color_feb33e),
                ContextCompat.getColor(this, R.color.color_feb33e)
            ),
            DimenUtils.dpToPx(this, 100).toFloat()
        )
        binding.sendButton.setOnClickListener { navigateToSend(it) }

        // 观察手机号码变化
        AccountManager.user.observe(this) { updatePhoneTitle(binding, it) }

        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return fragments.size
            }

            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }
        }
        // A limit equal to the page count keeps both pages alive once they have been created.
        binding.viewPager.offscreenPageLimit = fragments.size
        // Swiping is turned off, so only tab selection changes the page.
        binding.viewPager.isUserInputEnabled = false
        // The first tab added to an empty TabLayout becomes selected, but the listener below is
        // not yet registered, so that first selection does not reach onTabSelected.
        titles.forEach {
            val tab = binding.navigationBottom.newTab()
            tab.text = it
            binding.navigationBottom.addTab(tab)
        }
        binding.navigationBottom.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab falls back to page 0.
                binding.viewPager.currentItem = tab?.position ?: 0
                selectedTab = tab
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })
    }

    private fun navigateToSend(view: View) {
        startActivity(Intent(this, SendConsultActivity::class.java))
    }

    /**
     * Hides the title when no one is logged in, whatever s holds. An 11-character value is masked,
     * and any other value is shown unchanged.
     */
    private fun updatePhoneTitle(viewBinding: ConsultFragmentBinding, s: String?) {
        if (AccountManager.isLogin) {
            viewBinding.toolbar.leftTitle.show()
            if (s?.length == 11) {
                viewBinding.toolbar.leftTitle.text = maskPhone(s)
            } else {
                viewBinding.toolbar.leftTitle.text = s
            }
        } else {
            viewBinding.toolbar.leftTitle.hide()
        }
    }

    //隐藏手机号码中间的数字
    fun maskPhone(phone: String): String {
        // For example, "12345678901" becomes "123****8901". The pattern has no anchors, so it
        // masks any run of 11 digits it finds in the string.
        return phone.replace("(\\d{3})\\d{4}(\\d{4})".toRegex(), "$1****$2")
    }

    /**
     * Each constant is passed to ConsultListFragment.newInstance to build one page.
     */
    enum class WorkStatus {
        //待处理
        WaitWstatus,

        //已处理
        AlreadyWstatus,
    }
}
