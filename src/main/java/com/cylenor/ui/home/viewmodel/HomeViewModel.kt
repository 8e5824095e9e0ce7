/*
 * Holds state that fragments of one activity share. pageIndex is an observable LiveData written
 * through setPageIndex. Each link getter is a cold flow, so every collection calls ServerApi again
 * and emits that call's single Resource.
 */
package com.cylenor.ui.home.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cylenor.data.Resource
import com.cylenor.data.ServerApi
import com.cylenor.data.model.AppQueryLinkBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class HomeViewModel : ViewModel() {

    val pageIndex = MutableLiveData<Int>()

    fun setPageIndex(index: Int) {
        pageIndex.value = index
    }

    fun getAppKeFuQueryLink(): Flow<Resource<AppQueryLinkBean>> = flow {
        emit(ServerApi.obtain().getAppKeFuQueryLink())
    }

    fun getAppQueryLink(): Flow<Resource<AppQueryLinkBean>> = flow {
        emit(ServerApi.obtain().getAppQueryLink())
    }

}
