/*
 * Runs a phone login screen: the user types a phone number, asks for an SMS code, then submits the
 * number and code through LoginViewModel. initActivity sets the gradient backgrounds and wires
 * every click listener. Submitting is refused until the agreement toggle has set isAgreed. Asking
 * for a code locks the code button behind a 60-second countdown that unlocks it again. A
 * successful submit stores the phone, returns RESULT_OK and closes the screen, and onDestroy stops
 * the timer.
 */
package com.cylenor.ui.login

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.cylenor.base.BaseActivity
import app.config.AppConfig
import com.cylenor.data.AccountManager
import com.cylenor.data.Resource
import app.databinding.LoginBinding
import com.cylenor.ui.login.data.LoginViewModel
import com.cylenor.ui.web.BrowserActivity
import app.ui.setGradientBackground
import app.util.DimenUtils
import com.cylenor.yunhan.R
import kotlinx.coroutines.flow.collect

class LoginActivity : BaseActivity<LoginBinding>(LoginBinding::inflate) {
    val viewModel by viewModels<LoginViewModel>()

    /**
     * Starts false, so submit is refused until the agreement icon has been tapped an odd number of
     * times.
     */
    var isAgreed = false

    override fun initActivity(savedInstanceState: Bundle?) = binding.run {
        loginBg.setGradientBackground(
            intArrayOf(
                ContextCompat.getColor(this@LoginActivity, R.color.color_ff5100),
                ContextCompat.getColor(this@LoginActivity, R.color.color_ffb15c)
            )
        )
        loginVsCode.setGradientBackground(
            intArrayOf(
                ContextCompat.getColor(this@LoginActivity, R.color.color_ff5100),
                ContextCompat.getColor(this@LoginActivity, R.color.color_ffb15c)
            ), DimenUtils.dpToPx(this@LoginActivity, 100).toFloat()
        )
        // Request a verification code and start the resend countdown
        loginVsCode.setOnClickListener {
            if (loginPhone.text.toString().isNotEmpty()) {
                lifecycleScope.launchWhenResumed {
                    // launchWhenResumed pauses collection while the screen is not resumed; any
                    // value the flow emits, whatever its content, locks the button and starts the
                    // countdown.
                    viewModel.sendSms(loginPhone.text.toString()).collect {
                        loginVsCode.isEnabled = false
                        countDownTimer.start()
                    }
                }
            }
        }
        loginSubmit.setGradientBackground(
            intArrayOf(
                ContextCompat.getColor(this@LoginActivity, R.color.color_ff5100),
                ContextCompat.getColor(this@LoginActivity, R.color.color_ffb15c)
            ), DimenUtils.dpToPx(this@LoginActivity, 100).toFloat()
        )
        //点击登录
        loginSubmit.setOnClickListener {
            // The agreement is checked before the fields, so the toast appears even when the phone
            // and code are empty.
            if (isAgreed.not()) {
                Toast.makeText(this@LoginActivity, "请先仔细阅读《用户协议》及《隐私协议》", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val phone = loginPhone.text.toString()
            // Blank or whitespace-only phone or code ends the click silently, with no message.
            if (phone.trim().isEmpty()) {
                return@setOnClickListener
            }
            val code = loginPsd.text.toString()
            if (code.trim().isEmpty()) {
                return@setOnClickListener
            }
            lifecycleScope.launchWhenResumed {
                // Both values are trimmed here, and Success saves the same trimmed phone.
                viewModel.register(
                    loginPhone.text.toString().trim(),
                    loginPsd.text.toString().trim()
                ).collect {
                    when (it) {
                        is Resource.Success -> {
                            AccountManager.saveUser(loginPhone.text.toString().trim())
                            // RESULT_OK tells a caller that started this screen for a result that
                            // the login succeeded; finish() then returns to it.
                            setResult(RESULT_OK)
                            finish()
                        }

                        is Resource.Error -> {
                            // Any Resource subtype other than Success or Error falls through to
                            // the empty branch and changes nothing.
                            Toast.makeText(this@LoginActivity, it.message.toString(), Toast.LENGTH_SHORT).show()
                        }

                        else -> {

                        }
                    }
                }
            }
        }
        //点击同意
        loginCheck.setOnClickListener {
            // Each tap flips the flag, and the icon is chosen from the new value, so the picture
            // always matches isAgreed.
            isAgreed = isAgreed.not()
            loginCheck.setImageResource(
                when (isAgreed) {
                    true -> R.drawable.icon_check
                    else -> R.drawable.icon_un_check
                }
            )
        }
        //用户协议
        userAgreement.setOnClickListener {
            // BrowserActivity receives the page address under the extra key "url"; the privacy
            // link below uses the same key.
            startActivity(
                Intent(this@LoginActivity, BrowserActivity::class.java).putExtra(
                    "url", AppConfig.userAgreementUrl
                )
            )
        }
        //隐私政策
        privacyAgreement.setOnClickListener {
            startActivity(
                Intent(this@LoginActivity, BrowserActivity::class.java).putExtra(
                    "url", AppConfig.privacyPolicyUrl
                )
            )
        }
    }

    /**
     * Runs 60000 ms in total and calls onTick about every 1000 ms.
     */
    private val countDownTimer = object : CountDownTimer(60000, 1000) {
        override fun onFinish() {
            // Unlocks the button and restores its label, so another code can be requested.
            binding.loginVsCode.isEnabled = true
            binding.loginVsCode.text = "获取验证码"
        }

        @SuppressLint("SetTextI18n")
        override fun onTick(millis: Long) {
            // onTick gets the time left, 60000 ms or just under it at first, so rounding up to
            // whole seconds shows "60s" first and "1s" last.
            binding.loginVsCode.text = "${(millis + 999) / 1000}s"
        }
    }

    override fun onDestroy() {
        // Cancelling first stops any further onTick or onFinish from writing to the binding once
        // the screen is gone.
        countDownTimer.cancel()
        super.onDestroy()
    }
}
