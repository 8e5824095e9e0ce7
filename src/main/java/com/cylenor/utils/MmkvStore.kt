package com.cylenor.utils

import com.tencent.mmkv.MMKV

object MmkvStore {
    fun isFirstStart(): Boolean {
        // Without a default MMKV instance, this reports a first start and the setters store
        // nothing.
        return MMKV.defaultMMKV()?.c("first_start", true) ?: true
    }

    fun setFirstStart(firstStart: Boolean) {
        MMKV.defaultMMKV()?.m("first_start", firstStart)
    }

    fun getOaid(): String? {
        // Null when the key was never stored or no instance exists.
        return MMKV.defaultMMKV()?.decodeString("oaid")
    }

    fun setOaid(oaid: String?) {
        MMKV.defaultMMKV()?.k("oaid",oaid)
    }

    fun getUserInfo(): String? {
        return MMKV.defaultMMKV()?.decodeString("userInfo")
    }

    fun setUserInfo(userInfo: String?) {
        MMKV.defaultMMKV()?.k("userInfo",userInfo)
    }
}
