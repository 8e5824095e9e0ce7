/*
 * Receives JPush SDK callbacks: command results are only logged, and a tapped notification becomes
 * an activity launch. onNotifyMessageOpened parses the notification extras as JSON and reads
 * "type". "recharge" maps to BrowserActivity loaded with AppConfig.payUrl, and "infomation" maps
 * to NewsActivity. When PackageUtils.checkAppInstall returns true for the package, only the target
 * page is started in a new task. Otherwise the splash screen and the target page start together as
 * one back stack.
 */
package com.cylenor.ui.push

import android.content.Context
import android.content.Intent
import android.util.Log
import cn.jpush.android.api.CmdMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver
import app.config.AppConfig
import com.cylenor.ui.SplashActivity
import com.cylenor.ui.news.NewsActivity
import com.cylenor.ui.web.BrowserActivity
import com.cylenor.utils.PackageUtils
import org.json.JSONObject

//极光推送广播接收者
class JPushReceiver : JPushMessageReceiver() {

    override fun onCommandResult(context: Context?, message: CmdMessage?) {
        super.onCommandResult(context, message)
        Log.e("jiguang","[onCommandResult] $message")
        // Only command 10000 with extras is handled. Its extras carry the token and a numeric
        // platform code, which is turned into a label for the log. A code of 7, or any code not
        // listed, gets the "unkown" label.
        if (message != null && message.cmd == 10000 && (message.extra != null)) {
            // If the key is missing, this returns the empty default rather than null.
            val registrationId = message.extra.getString("token","")
            val platform = when (message.extra.getInt("platform")) {
                1 -> "小米"
                2 -> "华为"
                3 -> "魅族"
                4 -> "OPPO"
                5 -> "VIVO"
                6 -> "ASUS"
                8 -> "FCM"
                else -> {
                    "unkown"
                }
            }
            Log.e("jiguang", "获取到 $platform 的token:$registrationId")
        }
    }

    override fun onNotifyMessageOpened(context: Context?, message: NotificationMessage?) {
        super.onNotifyMessageOpened(context, message)
        // A null message or empty extras reads as an empty object, and a missing "type" as "".
        val extra = message?.notificationExtras?.takeIf { it.isNotEmpty() } ?: "{}"
        val obj = JSONObject(extra)
        val type = obj.optString("type")
        context?.apply {
            val intent = Intent()
            // Both branches pick the target page the same way. A "type" other than "recharge" or
            // "infomation" has no target page, so nothing is opened.
            if(PackageUtils.checkAppInstall(this, "com.cylenor.yunhan")){
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                when(type){
                    "recharge" ->{
                        intent.setClass(this, BrowserActivity::class.java)
                        intent.putExtra("url", AppConfig.payUrl)
                    }
                    "infomation" ->{
                        intent.setClass(this, NewsActivity::class.java)
                    }
                    else -> return
                }
                this.startActivity(intent)
            }else{
                //先启动闪屏页，再打开目标页
                val launchIntent = packageManager.getLaunchIntentForPackage("com.cylenor.yunhan")?.setFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
                    ?.setClass(this, SplashActivity::class.java)
                when(type){
                    "recharge" ->{
                        intent.setClass(this, BrowserActivity::class.java)
                        intent.putExtra("url", AppConfig.payUrl)
                    }
                    "infomation" ->{
                        intent.setClass(this, NewsActivity::class.java)
                    }
                    else -> return
                }
                // startActivities stacks the intents in array order, so the splash screen sits
                // under the target page and Back from the target returns to it.
                this.startActivities(arrayOf(launchIntent!!,intent))
            }
        }
    }

}
