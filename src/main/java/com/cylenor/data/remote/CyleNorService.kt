package com.cylenor.data.remote

import com.cylenor.data.ApiResponse
import com.cylenor.data.model.AppQueryLinkBean
import com.cylenor.data.model.CompanyBean
import com.cylenor.data.model.NewsBean
import com.cylenor.data.model.WorkOrderBean
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Every endpoint is a GET, so all arguments, feedback text included, are sent URL-encoded in the
 * query string. Retrofit leaves a null argument out of the request.
 */
interface CyleNorService {


    /**
     * 注册。
     * @param userphone 用户手机号
     * @param ucode 验证码
     */
    @GET(USER_REGISTER)
    suspend fun register(
        @Query("userphone") userphone: String?,
        @Query("ucode") ucode: String
    ): ApiResponse<Any>

    /**
     * 获取验证码
     * @param userphone 用户手机号
     */
    @GET(SEND_SMS)
    suspend fun sendSms(@Query("userphone") userphone: String?): ApiResponse<Any>

    /**
     * 添加意见反馈
     * @param userPhone 用户手机号
     * @param content 反馈内容
     */
    @GET(WORKER_ADD)
    suspend fun addSave(
        @Query("userPhone") userPhone: String?,
        @Query("content") content: String?
    ): ApiResponse<Any>

    /**
     * 意见反馈列表
     * @param id 工单 id
     * @param workerNo 工单号
     * @param userPhone 用户手机号
     * @param wstatus 工单状态
     */
    @GET(WORKER_ORDER)
    suspend fun getAppWorkerOrder(
        @Query("id") id: String?,
        @Query("workerNo") workerNo: String?,
        @Query("userPhone") userPhone: String?,
        @Query("wstatus") wstatus: Int?,
    ): ApiResponse<List<WorkOrderBean>>

    /**
     * 获取公司信息
     */
    @GET(SYSTEM_APP_COMPANY)
    suspend fun getAppCompany(): ApiResponse<CompanyBean>

    /**
     * 获取系统消息
     */
    @GET(SYSTEM_NOTICE)
    suspend fun getAppNotice(): ApiResponse<List<NewsBean>>

    /**
     * 获取订单查询链接
     * @param mchid 商户号
     */
    @GET(QUERY_LINK)
    suspend fun getAppQueryLink(@Query("mchid") mchid: String?): ApiResponse<AppQueryLinkBean>

    /*  获取客服链接
     */
    @GET(QUERY_KEFU)
    suspend fun getAppKeFuQueryLink(): ApiResponse<AppQueryLinkBean>

    /**
     * Paths have no leading slash, so Retrofit resolves them under the base URL's path. They must
     * be const to be used inside the annotations.
     */
    companion object {
        // Registration and feedback both end in addSave.do and differ only in the first path
        // segment.
        const val USER_REGISTER = "appuser/addSave.do"
        const val SEND_SMS = "appuser/sendSms.do"
        const val WORKER_ADD = "appworkerorder/addSave.do"
        const val WORKER_ORDER = "appworkerorder/getAppWorkerOrder.do"
        const val SYSTEM_APP_COMPANY = "appcompany/getAppCompany.do"
        const val SYSTEM_NOTICE = "appnotice/getAppNotice.do"
        const val QUERY_LINK = "appquerylink/getAppQueryLink.do"
        const val QUERY_KEFU = "appquerylink/getAppKefuLink.do"
    }
}
