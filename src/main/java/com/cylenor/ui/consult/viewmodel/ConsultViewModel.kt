/*
 * Wraps ServerApi calls as cold flows that each emit one Resource. No request is made until a flow
 * is collected, and each new collection makes a new request.
 */
package com.cylenor.ui.consult.viewmodel

import androidx.lifecycle.ViewModel
import com.cylenor.data.Resource
import com.cylenor.data.ServerApi
import com.cylenor.data.model.NewsBean
import com.cylenor.data.model.WorkOrderBean
import kotlinx.coroutines.flow.flow

class ConsultViewModel :ViewModel(){
    fun getAppNotice()= flow<Resource<List<NewsBean>>> {
        emit(ServerApi.obtain().getAppNotice())
    }

    /**
     * Every parameter defaults to null and is passed to the server call unchanged.
     */
    fun getAppWorkerOrder(id: String? = null,
                          workerNo: String? = null,
                          userPhone: String? = null,
                          wstatus: Int? = null,) = flow<Resource<List<WorkOrderBean>>> {
        emit(ServerApi.obtain().getAppWorkerOrder(id,workerNo,userPhone,wstatus))
    }

    fun addSave(userPhone: String?, content: String) = flow<Resource<Any>> {
        emit(ServerApi.obtain().addSave(userPhone,content))
    }
}
