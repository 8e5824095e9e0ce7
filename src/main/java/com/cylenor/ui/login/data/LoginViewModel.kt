/*
 * Exposes two server calls as cold flows: sending an SMS to a phone number, and registering with
 * that number and a code.
 */
package com.cylenor.ui.login.data

import androidx.lifecycle.ViewModel
import com.cylenor.data.Resource
import com.cylenor.data.ServerApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class LoginViewModel : ViewModel() {
    fun sendSms(userPhone: String): Flow<Resource<Any>> {
        return flow {
            // Each collection makes one request and emits its Resource once.
            emit(ServerApi.obtain().sendSms(userPhone))
        }
    }
    fun register(userPhone: String,ucode: String): Flow<Resource<Any>> {
        return flow {
            emit(ServerApi.obtain().register(userPhone,ucode))
        }
    }
}
