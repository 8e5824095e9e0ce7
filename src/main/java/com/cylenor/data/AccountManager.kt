/*
 * Holds the logged-in user's phone number, persisted through MmkvStore and mirrored into the user
 * LiveData on every assignment. Saving a phone resumes push and sets the phone as the push alias.
 * Logout stores an empty string and stops push, which isLogin treats as logged out.
 */
package com.cylenor.data

import androidx.lifecycle.MutableLiveData
import cn.jpush.android.api.JPushInterface
import com.cylenor.base.CyleNorApplication
import com.cylenor.utils.MmkvStore

object AccountManager {

    var userPhone: String? = null
        set(value) {
            field = value
            user.value = value
        }

    val user = MutableLiveData<String>()

    val isLogin: Boolean
        get() = !userPhone.isNullOrEmpty()

    /**
     * Runs after user is initialised, because declaration order applies, so the setter can post
     * the restored value.
     */
    init {
        userPhone = MmkvStore.getUserInfo()
    }

    fun logout() {
        MmkvStore.setUserInfo("")
        userPhone = ""
        JPushInterface.stopPush(CyleNorApplication.appContext())
    }

    fun saveUser(phone: String) {
        MmkvStore.setUserInfo(phone)
        userPhone = phone
        userPhone?.run {
            JPushInterface.resumePush(CyleNorApplication.appContext())
            JPushInterface.setAlias(CyleNorApplication.appContext(), 1, this)
        }
    }
}
