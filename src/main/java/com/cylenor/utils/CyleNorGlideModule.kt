/*
 * Sets app-wide Glide configuration through the @GlideModule AppGlideModule that Glide's
 * annotation processor picks up. applyOptions sets the default options used by every load.
 * isManifestParsingEnabled stops lookup of modules declared in the manifest. registerComponents
 * sends GlideUrl loads through an OkHttp client.
 */
package com.cylenor.utils

import android.app.ActivityManager
import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions
import okhttp3.OkHttpClient
import java.io.InputStream
import java.util.concurrent.TimeUnit

@GlideModule
class CyleNorGlideModule : AppGlideModule() {

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // Low-RAM devices decode as RGB_565, which uses 2 bytes per pixel instead of 4 for
        // ARGB_8888. A 1000x1000 image then takes about 2 MB rather than 4 MB. Hardware bitmaps
        // are turned off for every request.
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        //设置全局的请求
        val requestOptions = RequestOptions() //使用低内存的配置
                .format(if (activityManager.isLowRamDevice) DecodeFormat.PREFER_RGB_565 else DecodeFormat.PREFER_ARGB_8888)
                .disallowHardwareConfig()
        builder.setDefaultRequestOptions(requestOptions)
    }

    // 不解析清单中声明的GlideModule
    override fun isManifestParsingEnabled(): Boolean {
        return false
    }

    /**
     * OkHttpClient统一配置超时时间
     */
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        val client = OkHttpClient.Builder().connectTimeout(30000L, TimeUnit.MILLISECONDS).readTimeout(60000L, TimeUnit.MILLISECONDS).writeTimeout(60000L, TimeUnit.MILLISECONDS).build()
        // The default GlideUrl to InputStream loader is replaced rather than added to, so network
        // images use this client's 30 s connect timeout and 60 s read and write timeouts.
        registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(client))
    }
}
