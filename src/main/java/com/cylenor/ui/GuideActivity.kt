/*
 * Shows the guide screen outside full-screen mode, and tapping its button finishes the activity
 * without passing any result back.
 */
package com.cylenor.ui

import android.os.Bundle
import android.view.View
import com.cylenor.base.BaseActivity
import app.databinding.GuideBinding

class GuideActivity : BaseActivity<GuideBinding>(GuideBinding::inflate) {
    override fun initActivity(savedInstanceState: Bundle?) {
        setFullScreen(isFullScreen = false)

        binding.guideButton.setOnClickListener { onGuideButtonClick(it) }
    }

    private fun onGuideButtonClick(view: View) {
        finish()
    }
}
