/*
 * Keeps a first-start flag, an OAID string and a user-info string in MMKV's default instance. If
 * defaultMMKV() returns null, the setters do nothing and the getters return null, or true for the
 * flag. The flag is also true when never written.
 */
package com.cylenor.utils

import com.tencent.mmkv.MMKV

object MmkvStore {
    fun isFirstStart(): Boolean {
        return MMKV.defaultMMKV()?.decodeBool("first_start", true) ?: true
    }

    fun setFirstStart(firstStart: Boolean) {
        MMKV.defaultMMKV()?.encode("first_start", firstStart)
    }

    fun getOaid(): String? {
        return MMKV.defaultMMKV()?.decodeString("oaid")
    }

    fun setOaid(oaid: String?) {
        MMKV.defaultMMKV()?.encode("oaid",oaid)
    }

    fun getUserInfo(): String? {
        return MMKV.defaultMMKV()?.decodeString("userInfo")
    }

    fun setUserInfo(userInfo: String?) {
        MMKV.defaultMMKV()?.encode("userInfo",userInfo)
    }
}
