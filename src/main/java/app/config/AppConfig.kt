/*
 * Shared app settings live in one singleton: fixed page addresses, an HTML prefix, and mutable
 * payment and session strings. Assigning payUrl stores the value followed by "?mchid=" and the
 * stored OAID; assigning exactly "mchid" keeps the previous address.
 */
package app.config

import com.cylenor.utils.MmkvStore

object AppConfig {

    val userAgreementUrl: String
        get() = "http://portal.example/app/pages/agreement.html"

    val privacyPolicyUrl: String
        get() = "http://portal.example/app/pages/privacy.html"

    /**
     * 实名认证地址
     */
    val certificationUrl: String
        get() = "http://iotapp.iot.189.cn:9090/uapp/certifhtml/certif_entry.html"


    /**
     * 支付地址
     */
    var payUrl: String = ""
        set(value) {
            // the bare key leaves the current address unchanged
            if (value != "mchid") field = value + "?mchid=" + MmkvStore.getOaid()
        }

    /**
     * The prefix leaves body and html open, so content appended after it becomes the page body,
     * with images capped at the viewport width.
     */
    val htmlHeader: String
        get() = "<html>" +
                "<head>" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=0.5, maximum-scale=2.0, user-scalable=yes\" />" +
                "<style>img{max-width:100% !important;height:auto !important;}p{margin: 0px;}</style>" +
                "<style>body{max-width:100% !important;}</style>" +
                "</head>" +
                "<body>"


    var sessionValue: String = ""

}
