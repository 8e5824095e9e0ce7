// Stand-in for the app's backend (http://service.example/), which cannot be had here: the eight
// endpoints of CyleNorService on 127.0.0.1, answering {app_result_key, system_result_message_key,
// data}. Codes, users' work orders and the SMS log live in memory; notices, the company record,
// the two links and one handled order come from backend-data.json beside it.
package backend

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Random

object BackendStub {
    /** The setting that ServerApi reads its base address from. */
    const val BASE_URL_PROPERTY = "cylenor.baseUrl"

    private val data: JsonObject = Gson().fromJson(
        BackendStub::class.java.getResourceAsStream("backend-data.json")!!.reader(), JsonObject::class.java
    )
    private val orders: JsonArray = data.getAsJsonArray("orders")
    private val smsCodes = mutableMapOf<String, Int>()
    private val random = Random()
    private var baseUrl: String? = null

    /** Starts the server once, points the app at it and returns its base address. */
    @Synchronized
    fun start(): String = baseUrl ?: HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).let { server ->
        server.createContext("/") { exchange -> exchange.use { answer(it) } }
        server.start()
        "http://127.0.0.1:${server.address.port}/".also {
            baseUrl = it
            System.setProperty(BASE_URL_PROPERTY, it)
        }
    }

    /** The last code "sent" to a phone, as the SMS would carry it. */
    @Synchronized
    fun lastSmsCode(phone: String): Int? = smsCodes[phone]

    private fun answer(exchange: HttpExchange) {
        val query = (exchange.requestURI.rawQuery ?: "").split("&").filter { it.contains("=") }
            .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
            .filterValues { it.isNotEmpty() }
        val body = synchronized(this) { route(exchange.requestURI.path.removePrefix("/"), query) }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1)
            return
        }
        val bytes = Gson().toJson(body).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json;charset=UTF-8")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun route(path: String, query: Map<String, String>): JsonObject? {
        fun missing(vararg names: String) = names.firstOrNull { it !in query }
        return when (path) {
            "appuser/sendSms.do" -> missing("userphone")?.let(::missingParameter) ?: run {
                val code = 100000 + random.nextInt(900000)
                smsCodes[query.getValue("userphone")] = code
                println("SMS to ${query.getValue("userphone")}: 验证码 $code")
                result(0, "发送成功", null)
            }
            "appuser/addSave.do" -> missing("userphone", "ucode")?.let(::missingParameter)
                ?: if (smsCodes[query.getValue("userphone")]?.toString() == query.getValue("ucode")) {
                    result(0, "登录成功", null)
                } else {
                    result(1, "验证码错误", null)
                }
            "appworkerorder/addSave.do" -> missing("userPhone", "content")?.let(::missingParameter) ?: run {
                orders.add(newOrder(query.getValue("userPhone"), query.getValue("content")))
                result(0, "提交成功", null)
            }
            "appworkerorder/getAppWorkerOrder.do" -> missing("userPhone")?.let(::missingParameter) ?: result(
                0, "查询成功", JsonArray().apply {
                    orders.map { it.asJsonObject }.filter { order ->
                        listOf("id", "workerNo", "userPhone", "wstatus").all { name ->
                            query[name]?.let { it == order.get(name).asString } ?: true
                        }
                    }.forEach(::add)
                })
            "appcompany/getAppCompany.do" -> result(0, "查询成功", data.get("company"))
            "appnotice/getAppNotice.do" -> result(0, "查询成功", data.get("notices"))
            "appquerylink/getAppQueryLink.do" -> missing("mchid")?.let(::missingParameter)
                ?: result(0, "查询成功", JsonObject().apply { addProperty("link", data.get("queryLink").asString) })
            "appquerylink/getAppKefuLink.do" ->
                result(0, "查询成功", JsonObject().apply { addProperty("link", data.get("kefuLink").asString) })
            else -> null
        }
    }

    private fun newOrder(phone: String, content: String): JsonObject {
        val now = Date()
        val number = "GD" + SimpleDateFormat("yyyyMMddHHmmss").format(now) + (orders.size() + 1)
        return JsonObject().apply {
            addProperty("content", content)
            addProperty("createDate", now.time)
            addProperty("createDateStr", SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now))
            listOf("handleDate", "handleDateStr", "handleUserId", "handleUserName", "jsonUpdateFlag",
                "openid", "remark", "reply", "userName").forEach { addProperty(it, "") }
            addProperty("id", (orders.size() + 1).toString())
            addProperty("mybatisRecordCount", 0)
            addProperty("orderNo", number)
            addProperty("userPhone", phone)
            addProperty("workerNo", number)
            addProperty("wstatus", 1)
            addProperty("wstatusStr", "待处理")
        }
    }

    private fun missingParameter(name: String) = result(2, "缺少参数 $name", null)

    private fun result(key: Int, message: String, data: JsonElement?) = JsonObject().apply {
        addProperty("app_result_key", key)
        addProperty("system_result_message_key", message)
        add("data", data)
    }
}
