/*
 * Shows the business-contact page: a toolbar with a back button, a title and a gradient, plus four
 * text fields filled from the company record. initActivity sets up the toolbar, then collects
 * AppCompanyViewModel.getAppCompany() in lifecycleScope. Each Resource.Success fills the name,
 * phone, email and address through format strings. Any other Resource value leaves the fields as
 * they are.
 */
package com.cylenor.ui.system

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.cylenor.base.BaseActivity
import com.cylenor.data.Resource
import com.cylenor.data.model.CompanyBean
import app.databinding.BusinessBinding
import app.ui.setGradientBackground
import com.cylenor.ui.system.company.AppCompanyViewModel
import com.cylenor.yunhan.R
import app.util.DimenUtils
import kotlinx.coroutines.flow.FlowCollector

class BusinessActivity : BaseActivity<BusinessBinding>(BusinessBinding::inflate) {

    /**
     * viewModels scopes this to the activity, so the same instance survives configuration changes.
     */
    val viewModel by viewModels<AppCompanyViewModel>()

    override fun initActivity(savedInstanceState: Bundle?) {
        binding.run {
            toolbar.run {
                back.setOnClickListener { finish() }
                toolbarTitle.text = "商务合作"
                toolbar.setPadding(0, DimenUtils.dpToPx(this@BusinessActivity, 10), 0, 0)
                toolbar.setGradientBackground(
                    intArrayOf(ContextCompat.getColor(this@BusinessActivity,
                        R.color.color_ff5100),
                        ContextCompat.getColor(this@BusinessActivity,
                            R.color.color_ffb15c)))
            }
            // launchWhenStarted pauses collection while the activity is below STARTED and cancels
            // it on destroy.
            lifecycleScope.launchWhenStarted {
                viewModel.getAppCompany().collect(object : FlowCollector<Resource<CompanyBean>> {
                    override suspend fun emit(value: Resource<CompanyBean>) {
                        if (value is Resource.Success) {
                            // Each line is built from a string resource, so the label and the
                            // value come from one format with the value filled in.
                            nameText.text = this@BusinessActivity.getString(R.string.bus_name,
                                value.data.contactName)
                            phoneText.text = this@BusinessActivity.getString(R.string.bus_phone,
                                value.data.contactPhone)
                            emailText.text = this@BusinessActivity.getString(R.string.bus_email,
                                value.data.contactMail)
                            addressText.text = this@BusinessActivity.getString(R.string.bus_address,
                                value.data.companyAddr)
                        }
                    }

                })
            }
        }
    }
}
