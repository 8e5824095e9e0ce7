package com.cylenor.ui.web

import android.os.Bundle
import app.config.AppConfig
import com.cylenor.base.BaseActivity
import app.databinding.BrowserBinding
import com.cylenor.yunhan.R

class BrowserActivity : BaseActivity<BrowserBinding>(BrowserBinding::inflate) {

    var url: String? = null

    override fun initActivity(savedInstanceState: Bundle?) {
        binding.apply {
            url = intent?.getStringExtra("url")
            // Agreement and privacy pages open in BrowserFragment, every other URL in BrowserTBSFragment
            if ( url?.startsWith(AppConfig.userAgreementUrl) == true || url?.startsWith(AppConfig.privacyPolicyUrl) == true) {
                // The startsWith match means url is non-null here; the elvis fallback only
                // satisfies the nullable type.
                supportFragmentManager.beginTransaction().replace(R.id.content, BrowserFragment.newInstance(url ?: "")).commit()
            } else {
                // A missing "url" extra also ends up here, so BrowserTBSFragment gets an empty
                // string.
                supportFragmentManager.beginTransaction().replace(R.id.content, BrowserTBSFragment.newInstance(url ?: "")).commit()
            }
        }
    }


}
