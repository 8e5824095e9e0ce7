/*
 * Shows the account screen. It observes AccountManager.user to switch the header between a
 * logged-out and a logged-in state, and sends each menu row to its own activity. It also fetches a
 * link from the HomeViewModel shared with the host activity, and only that link turns on the
 * complaint row. Logout needs confirmation, then clears the account and opens login through
 * loginLauncher. If that login does not return RESULT_OK, the host activity is finished.
 */
package com.cylenor.ui.mine

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.cylenor.base.BaseFragment
import app.config.AppConfig
import com.cylenor.data.AccountManager
import com.cylenor.data.Resource
import app.databinding.FragmentMineBinding
import app.ui.DialogHelper
import app.ui.hide
import app.ui.show
import com.cylenor.ui.home.viewmodel.HomeViewModel
import com.cylenor.ui.login.LoginActivity
import com.cylenor.ui.news.NewsActivity
import com.cylenor.ui.system.BusinessActivity
import com.cylenor.ui.system.CompanyActivity
import com.cylenor.ui.web.BrowserActivity
import com.cylenor.weight.dialog.CommonDialog
import kotlinx.coroutines.flow.collect

class MineFragment : BaseFragment<FragmentMineBinding>(FragmentMineBinding::inflate) {

    val homeViewModel: HomeViewModel by activityViewModels()

    // Registered with the fragment, as AndroidX allows only before it is started
    private val loginLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode != Activity.RESULT_OK) {
                // Any result other than RESULT_OK, including backing out of login, finishes the
                // host activity.
                requireActivity().finish()
            }
        }


    override fun initView(view: View, savedInstanceState: Bundle?) {
        // bindUser runs on every change of the user value. That value is the phone string, and
        // null or empty counts as logged out.
        AccountManager.user.observe(viewLifecycleOwner) { r ->
            bindUser(binding, r)
        }
        binding.mineBulletin.setOnClickListener { v ->
            openNews(v)
        }
        binding.mineBusiness.setOnClickListener { v ->
            openBusiness(v)
        }
        binding.mineIntroduction.setOnClickListener { v ->
            openCompany(v)
        }
        binding.mineAgreement.setOnClickListener { v ->
            openAgreement(v)
        }
        binding.privacy.setOnClickListener { v ->
            openPrivacy(v)
        }
        binding.mineLogout.setOnClickListener { v ->
            confirmLogout(v)
        }
        binding.mineVersion.subtitle = "2.4.0"

        // The scope is the fragment's lifecycle rather than the view's. The flow emits once, so
        // the complaint row gets a click listener only after a Success, and no listener is set
        // here on any other result.
        lifecycleScope.launchWhenCreated {
            homeViewModel.getAppKeFuQueryLink().collect {
                when (it) {
                    is Resource.Success -> {
                        // The link is kept in AppConfig so the listener below reads it at click
                        // time rather than capturing it.
                        AppConfig.sessionValue = it.data.link
                        binding.mineComplaint.setOnClickListener { v ->
                            startActivity(
                                Intent(requireActivity(), BrowserActivity::class.java)
                                    .putExtra("url", AppConfig.sessionValue))

                        }
                    }
                    else -> {}
                }
            }
        }

    }

    /**
     * Each branch installs its own mineLayout listener, so the listener from the previous state
     * does not survive a login or logout.
     */
    private fun bindUser(binding: FragmentMineBinding, phone: String?) {
        if (phone == null || phone.isEmpty()) {
            binding.mineLogout.hide()
            binding.minePhone.text = "未登录"
            binding.mineLayout.setOnClickListener { v -> openLogin(v) }
        } else {
            binding.mineLogout.show()
            // Only 11-character values are masked, so 13812345678 becomes 138****5678. Shorter or
            // longer values are shown as they are.
            if (phone.length == 11) {
                binding.minePhone.text = maskPhone(phone)
            } else {
                binding.minePhone.text = phone
            }
            binding.mineLayout.setOnClickListener { v -> doNothing(v) }
        }
    }

    /**
     * The regex keeps the first three and last four digits of a run of eleven digits. A string
     * with no such run is returned unchanged.
     */
    fun maskPhone(phone: String): String {
        val regex = Regex("(\\d{3})\\d{4}(\\d{4})")
        return phone.replace(regex, "$1****$2")
    }

    private fun openLogin(v: View) {
        startActivity(Intent(requireActivity(), LoginActivity::class.java))
    }

    private fun openNews(v: View) {
        // News needs a logged-in account. Otherwise login opens through a plain startActivity, so
        // no result is awaited.
        if (AccountManager.isLogin) {
            startActivity(Intent(requireActivity(), NewsActivity::class.java))
        } else {
            startActivity(Intent(requireActivity(), LoginActivity::class.java))
        }
    }

    private fun openBusiness(v: View) {
        startActivity(Intent(requireActivity(), BusinessActivity::class.java))
    }

    private fun openCompany(v: View) {
        startActivity(Intent(requireActivity(), CompanyActivity::class.java))
    }

    private fun openAgreement(v: View) {
        startActivity(
            Intent(requireActivity(), BrowserActivity::class.java)
                .putExtra("url", AppConfig.userAgreementUrl)
        )
    }

    private fun openPrivacy(v: View) {
        startActivity(
            Intent(requireActivity(), BrowserActivity::class.java)
                .putExtra("url", AppConfig.privacyPolicyUrl)
        )
    }

    private fun confirmLogout(v: View) {
        // The dialog closes on any button, and only the positive button logs out and launches
        // login through loginLauncher.
        DialogHelper.showMessageDialog(requireActivity(), message = "确定退出当前账号？") { which: Int, dialog: CommonDialog ->
            dialog.dismiss()
            if (which == DialogInterface.BUTTON_POSITIVE) {
                AccountManager.logout()
                loginLauncher.launch(Intent(requireActivity(), LoginActivity::class.java))
            }
        }
    }

    /**
     * This is the logged-in header's click handler, replacing openLogin so that taps have no
     * effect.
     */
    private fun doNothing(v: View) {

    }


}
