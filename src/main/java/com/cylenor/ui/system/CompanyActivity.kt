/*
 * Shows the company introduction page, set up the same way as the business-contact page: a toolbar
 * with a back button, a title, top padding and a gradient. The company record comes from
 * AppCompanyViewModel, collected in lifecycleScope while the activity is started. Each
 * Resource.Success writes the company name into titleText and the description into contentText.
 * Any other Resource value changes nothing.
 */
package com.cylenor.ui.system

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.cylenor.base.BaseActivity
import com.cylenor.data.Resource
import com.cylenor.data.model.CompanyBean
import app.databinding.CompanyBinding
import app.ui.setGradientBackground
import com.cylenor.ui.system.company.AppCompanyViewModel
import com.cylenor.yunhan.R
import app.util.DimenUtils
import kotlinx.coroutines.flow.FlowCollector

class CompanyActivity : BaseActivity<CompanyBinding>(CompanyBinding::inflate) {

    val viewModel by viewModels<AppCompanyViewModel>()

    override fun initActivity(savedInstanceState: Bundle?) {
        binding.run {
            // toolbar here resolves to the view inside the included toolbar's binding, not the outer
            // binding.
            toolbar.run {
                back.setOnClickListener { finish() }
                toolbarTitle.text = "公司简介"
                // dpToPx turns 10 dp into pixels for this screen's density before it is used as
                // top padding.
                toolbar.setPadding(0, DimenUtils.dpToPx(this@CompanyActivity, 10), 0, 0)
                toolbar.setGradientBackground(
                    intArrayOf(ContextCompat.getColor(this@CompanyActivity, R.color.color_ff5100),
                        ContextCompat.getColor(this@CompanyActivity, R.color.color_ffb15c)))
            }
            lifecycleScope.launchWhenStarted {
                viewModel.getAppCompany().collect(object : FlowCollector<Resource<CompanyBean>> {
                    override suspend fun emit(value: Resource<CompanyBean>) {
                        // Only Success carries data, and a later Success overwrites both texts
                        // again.
                        if (value is Resource.Success) {
                            titleText.text = value.data.companyName
                            contentText.text = value.data.companyDescp
                        }
                    }

                })
            }
        }
    }
}
