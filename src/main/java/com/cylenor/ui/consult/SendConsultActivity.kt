/*
 * A form for sending a question to the platform. The toolbar and send button are styled, then a
 * click sends the trimmed text of the input together with AccountManager.userPhone through
 * ConsultViewModel.addSave. On a Success result the screen closes. On an Error result the message
 * appears in a toast and the form stays open so the user can try again.
 */
package com.cylenor.ui.consult

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.cylenor.base.BaseActivity
import com.cylenor.data.AccountManager
import com.cylenor.data.Resource
import app.databinding.SendConsultBinding
import app.ui.setGradientBackground
import app.util.DimenUtils
import com.cylenor.ui.consult.viewmodel.ConsultViewModel
import com.cylenor.yunhan.R

/**
 * 给平台发送问题咨询
 */
class SendConsultActivity :
    BaseActivity<SendConsultBinding>(SendConsultBinding::inflate) {

    val viewModel: ConsultViewModel by viewModels()

    override fun initActivity(savedInstanceState: Bundle?) {
        binding.run {
            toolbar.back.setOnClickListener { onBackClick(it) }
            toolbar.toolbarTitle.text = "问题咨询"
            // Adds 10dp of top padding, turned into pixels for this screen's density.
            toolbar.toolbar.setPadding(0, DimenUtils.dpToPx(this@SendConsultActivity, 10), 0, 0)
            toolbar.toolbar.setGradientBackground(
                colors = intArrayOf(
                    ContextCompat.getColor(this@SendConsultActivity, R.color.color_ff5100),
                    ContextCompat.getColor(this@SendConsultActivity, R.color.color_ffb15c)
                )
            )
            // Same pill-shaped button as on the list screen: one colour repeated and a 100dp
            // radius.
            sendButton.setGradientBackground(
                colors = intArrayOf(
                    ContextCompat.getColor(this@SendConsultActivity, R.color.color_feb33e),
                    ContextCompat.getColor(this@SendConsultActivity, R.color.color_feb33e)
                ),
                radius = DimenUtils.dpToPx(this@SendConsultActivity, 100).toFloat()
            )
            sendButton.setOnClickListener { submitConsult(it) }
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * Every click starts a new coroutine in lifecycleScope that collects its own addSave flow.
     * That collection pauses while the activity is below STARTED.
     */
    private fun submitConsult(view: View) {
        lifecycleScope.launchWhenStarted {
            // trim() removes leading and trailing whitespace before the text is sent.
            viewModel.addSave(AccountManager.userPhone, binding.consultInput.text.toString().trim()).collect {
                when (it) {
                    is Resource.Success -> {
                        this@SendConsultActivity.finish()
                    }
                    is Resource.Error -> {
                        // toString() on the message means the toast gets a string even when the
                        // message is not one.
                        Toast.makeText(this@SendConsultActivity, it.message.toString(), Toast.LENGTH_SHORT).show()
                    }
                    else -> Unit
                }
            }
        }
    }


}
