package com.cylenor.base

import android.app.Application
import android.content.Context
import android.provider.Settings
import androidx.lifecycle.MutableLiveData
import cn.jpush.android.api.JPushInterface
import com.cylenor.utils.MmkvStore
import com.tencent.mmkv.MMKV

class CyleNorApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        MMKV.initialize(this)
    }

    /**
     * Starts push and hands on the device identifier, which payUrl and the query link send as
     * mchid: it is stored, then posted on linkLiveData.
     */
    fun initComponents() {
        JPushInterface.init(this)
        val deviceId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        MmkvStore.setOaid(deviceId)
        linkLiveData.postValue(deviceId)
    }

    companion object {
        lateinit var instance: CyleNorApplication
            private set

        val linkLiveData = MutableLiveData<String>()

        fun appContext(): Context = instance.applicationContext
    }
}
