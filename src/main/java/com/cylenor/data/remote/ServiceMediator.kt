/*
 * Wraps each remote call of the CyleNorService delegate so that callers receive a Resource instead
 * of a raw response. Every method takes the same path: switch to Dispatchers.IO, run one delegate
 * call inside parseResponse, and return the Resource it builds. The class keeps no state besides
 * the delegate, and only getAppQueryLink reads other stored data, from MmkvStore.
 */
package com.cylenor.data.remote

import com.cylenor.data.Resource
import com.cylenor.data.model.AppQueryLinkBean
import com.cylenor.data.model.CompanyBean
import com.cylenor.data.model.NewsBean
import com.cylenor.data.model.WorkOrderBean
import com.cylenor.data.parseResponse
import com.cylenor.utils.MmkvStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ServiceMediator(val delegate: CyleNorService) {
    suspend fun register(userPhone: String?, ucode: String): Resource<Any> {
        // withContext suspends the caller until the IO block finishes, then returns that block's
        // value as this method's result.
        return withContext(Dispatchers.IO) {
            parseResponse {
                delegate.register(userPhone, ucode)
            }
        }
    }

    suspend fun addSave(userPhone: String?, content: String?): Resource<Any> {
        return withContext(Dispatchers.IO) {
            parseResponse {
                delegate.addSave(userPhone, content)
            }
        }
    }

    suspend fun sendSms(userPhone: String?): Resource<Any> {
        return withContext(Dispatchers.IO) {
            parseResponse {
                delegate.sendSms(userPhone)
            }
        }
    }

    suspend fun getAppKeFuQueryLink(): Resource<AppQueryLinkBean> {
        return withContext(Dispatchers.IO) {
            parseResponse {
                delegate.getAppKeFuQueryLink()
            }
        }
    }

    suspend fun getAppNotice(): Resource<List<NewsBean>> {
        return withContext(Dispatchers.IO) {
            parseResponse {
                delegate.getAppNotice()
            }
        }
    }

    suspend fun getAppQueryLink(): Resource<AppQueryLinkBean> {
        return withContext(Dispatchers.IO) {
            parseResponse {
                // The OAID is read from MmkvStore on the IO thread at every call, so a value
                // stored later is used by the next request.
                delegate.getAppQueryLink(MmkvStore.getOaid())
            }
        }
    }

    suspend fun getAppWorkerOrder(
        id: String?,
        workerNo: String?,
        userPhone: String?,
        wstatus: Int?
    ): Resource<List<WorkOrderBean>> {
        // All four filters, including a null wstatus, go to the delegate unchanged, and no
        // defaults are applied here.
        return withContext(Dispatchers.IO) {
            parseResponse {
                delegate.getAppWorkerOrder(id, workerNo, userPhone, wstatus)
            }
        }
    }

    suspend fun getAppCompany(): Resource<CompanyBean> {
        return withContext(Dispatchers.IO) {
            parseResponse {
                delegate.getAppCompany()
            }
        }
    }
}
