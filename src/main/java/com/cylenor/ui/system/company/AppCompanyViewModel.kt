/*
 * Wraps the app company request from ServerApi in a flow that emits its single Resource result.
 */
package com.cylenor.ui.system.company

import androidx.lifecycle.ViewModel
import com.cylenor.data.Resource
import com.cylenor.data.ServerApi
import com.cylenor.data.model.CompanyBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class AppCompanyViewModel : ViewModel() {

    /**
     * Cold flow: every collection runs the request again, since nothing here caches the result.
     */
    fun getAppCompany(): Flow<Resource<CompanyBean>> = flow {
        emit(ServerApi.obtain().getAppCompany())
    }

}
