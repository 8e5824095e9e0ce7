package com.cylenor.data

import com.cylenor.AppTest
import com.cylenor.data.remote.CyleNorService
import com.cylenor.data.remote.ServiceMediator
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.net.InetSocketAddress
import java.net.ServerSocket

class ServiceMediatorTest : AppTest() {

    /**
     * Builds a mediator for any base URL with the same Gson converter, so a test can aim it at a
     * closed port or a local server.
     */
    private fun mediatorAt(url: String) = ServiceMediator(
        Retrofit.Builder().baseUrl(url).addConverterFactory(GsonConverterFactory.create()).build()
            .create(CyleNorService::class.java)
    )

    @Test
    fun codeZeroIsSuccessWithTheMessageAndData(): Unit = runBlocking {
        val result = ServerApi.obtain().getAppCompany() as Resource.Success
        assertEquals("查询成功", result.message)
        assertEquals("示例科技有限公司", result.data.companyName)
    }

    @Test
    fun otherCodesAreErrorsWithTheServerMessageAndCode(): Unit = runBlocking {
        val result = ServerApi.obtain().register("13900000009", "1") as Resource.Error
        assertEquals("验证码错误", result.message)
        assertTrue(result.exception is RequestFailureException)
        assertEquals(1, result.code)
    }

    @Test
    fun anUnreachableServerIsAConnectError(): Unit = runBlocking {
        // Binding port 0 picks a free port, and closing the socket at once leaves nothing
        // listening there, so the request cannot connect.
        val port = ServerSocket(0).use { it.localPort }
        val result = mediatorAt("http://127.0.0.1:$port/").getAppNotice() as Resource.Error
        assertTrue(result.exception is ConnectException)
    }

    @Test
    fun aMalformedBodyIsAParseError(): Unit = runBlocking {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val body = """{"app_result_key":"none"}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            val result = mediatorAt("http://127.0.0.1:${server.address.port}/").getAppNotice() as Resource.Error
            assertTrue(result.exception is ParseException)
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun anythingElseIsUnknown(): Unit = runBlocking {
        // A block that throws something other than a connect or parse failure is expected to come
        // back as UnknownException.
        val result = parseResponse<Any> { throw IllegalStateException("no response") } as Resource.Error
        assertTrue(result.exception is UnknownException)
    }
}
