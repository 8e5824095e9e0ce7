/*
 * Shows a consent dialog on first start and otherwise opens the main screen after a splash image.
 * The first-start flag in MmkvStore chooses the path. The dialog text gets two clickable, colored
 * links. Refusing finishes the activity, while agreeing clears the flag and runs launchMain.
 */
package com.cylenor.ui

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.cylenor.base.BaseActivity
import app.config.AppConfig
import app.databinding.SplashBinding
import app.ui.DialogHelper
import app.ui.applyColorSpan
import com.cylenor.ui.home.viewmodel.HomeViewModel
import com.cylenor.utils.MmkvStore
import com.cylenor.weight.UrlClickableSpan
import com.cylenor.yunhan.R
import kotlinx.coroutines.delay

class SplashActivity : BaseActivity<SplashBinding>(SplashBinding::inflate) {
    private val viewModel: HomeViewModel by viewModels()

    override fun initActivity(savedInstanceState: Bundle?) {
        setFullScreen(isFullScreen = false)

        // The block waits until the activity is at least started, so the dialog is only shown to a
        // visible screen.
        lifecycleScope.launchWhenStarted {
            if (MmkvStore.isFirstStart()){
                val message = "请您务必审慎阅读、充分理解\"服务协议\"和\"隐私政策\"各条款，包括但不限于:为了向您提供完整服务，我们需要收集您的设备信息、操作日志等个人信息。你可以在'设置'中查看、变更，删除个人信息并管理你的授权，你可阅读《用户协议》和《隐私政策》了解详细信息。如你同意，请点击\"同意\"开始接收我们的服务"

                // 111..117 为《隐私政策》
                val text = SpannableString(message)
                // The offsets are fixed character positions, so any edit to the message wording
                // means recomputing them.
                text.setSpan(UrlClickableSpan(AppConfig.privacyPolicyUrl), 111, 117, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

                // 末尾倒数 41..35 为《用户协议》
                var agreementText = SpannableString(text)
                // SpannableString(text) copies the privacy link span, so both links end up in
                // agreementText.
                agreementText.setSpan(UrlClickableSpan(AppConfig.userAgreementUrl), text.length-41,text.length-35, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                with(binding.root) {
                    // This colors the span from 34 to 28 characters before the end of the text.
                    agreementText = applyColorSpan(agreementText,agreementText.length-34,agreementText.length-28, ContextCompat.getColor(this@SplashActivity, R.color.color_da824b))
                    // This uses the same end-relative range as the user agreement link, so that
                    // link is colored too.
                    agreementText = applyColorSpan(agreementText,agreementText.length-41,agreementText.length-35, ContextCompat.getColor(this@SplashActivity, R.color.color_da824b))
                }

                val dialog = DialogHelper.showMessageDialog(this@SplashActivity,
                    "用户协议及隐私政策",
                    agreementText,
                    "拒绝",
                    "同意",
                ){ i, dialog ->
                    if(i ==DialogInterface.BUTTON_NEGATIVE ){
                        // Refusing leaves the first-start flag set, so the dialog appears again on
                        // the next launch.
                        finish()
                    }else{ //set MmkvStore
                        MmkvStore.setFirstStart(false)
                        dialog.dismiss()
                        // launchMain suspends in delay, so it needs a coroutine tied to this
                        // activity's lifecycle.
                        lifecycleScope.launchWhenStarted {
                            launchMain()
                        }
                    }
                }
                dialog.holder.binding.messageTv.highlightColor = ContextCompat.getColor(this@SplashActivity, android.R.color.transparent)
                // Without LinkMovementMethod the spans would not react to taps, and the
                // transparent highlight hides the tap background.
                dialog.holder.binding.messageTv.movementMethod = LinkMovementMethod.getInstance()
                dialog.show()
            }else{
                lifecycleScope.launchWhenStarted {
                    launchMain()
                }
            }
        }
    }

    suspend fun launchMain() {
        binding.backgroundImage.setImageResource(R.drawable.bg_splash)
        // The splash image stays up for 2000 ms before MainActivity opens.
        delay(2000)
        startActivity(
            Intent(
                this@SplashActivity,
                MainActivity::class.java,
            ),
        )
        // Finishing keeps the splash off the back stack, so Back from MainActivity does not return
        // to it.
        finish()
    }
}
