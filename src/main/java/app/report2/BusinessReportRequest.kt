/*
 * Builds and sends one batch of UserInfo events as a signed JSON POST, then turns the HTTP outcome
 * into BatchReportListener calls. createRequest fills app and device fields from Setting, stamps
 * clientTime, signs over the event count and attaches the listener. doRequest serializes the
 * request and posts it through NetInterface. RequestCallback sends transport failures to onFail
 * with code -100 and passes response bodies to handleSuccess. handleSuccess reads the server
 * result code and either returns batch size, delay in milliseconds and a sampling map, or an error
 * code and message.
 */
package app.report2

import core.Setting
import net.NetInterface
import org.json.JSONArray
import org.json.JSONObject
import protocol.Platform
import protocol.ResultCode
import protocol.ServerUrlGenerator
import util.HashUtil
import util.RDeliveryLogger
import util.nextLogTag

class BusinessReportRequest {
    /**
     * Creation time in milliseconds, kept as text.
     */
    var requestId = now().toString()
    var appId = ""
    val platform = Platform.ANDROID.value
    var devType = ""
    var devManu = ""
    var devId: String? = null
    var clientTime: Long = 0
    var sign: String? = null
    var callback: BatchReportListener? = null
    val events = mutableListOf<UserInfo>()

    companion object {
        private const val TAG = "BusinessReportRequest"

        fun now(): Long {
            return System.currentTimeMillis()
        }

        private fun getServerUrl(setting: Setting): String {
            val url = ServerUrlGenerator.Path.getServerUrl(setting, ServerUrlGenerator.Path.BUSINESS_REPORT)
            setting.getLogger()?.log(TAG, "getServerUrl, result = $url")
            return url
        }

        fun createRequest(
            events: List<UserInfo>,
            callback: BatchReportListener?,
            setting: Setting
        ): BusinessReportRequest {
            setting.getLogger()?.log(TAG.nextLogTag(setting.getLogTagSuffix()), "createRequest ")

            val request = BusinessReportRequest()
            request.appId = setting.getAppId()
            request.clientTime = now()
            request.devId = setting.getDeviceId()
            request.devType = setting.getDevType()
            request.devManu = setting.getDevManufacturer()
            // Must come after the clientTime and devId assignments, because generateSign reads
            // both from the request.
            request.sign = request.generateSign(setting.getAppKey(), events.size, setting.getLogTagSuffix(), setting.getLogger())
            request.events.addAll(events)
            request.callback = callback
            return request
        }

        fun handleSuccess(body: String?, callback: BatchReportListener?, logger: RDeliveryLogger?) {
            logger?.log(TAG, "handleSuccess result = $body")
            var maxBatchSize: Int? = null
            var reportDelay = 0
            var samplingList: Map<String, String>? = null

            // Stays -1 when the body can't be parsed or has no code, and that value then goes to
            // onFail.
            var code = -1
            var json : JSONObject? = null
            try {
                json = JSONObject(body)
                code = json.optInt("code", -1)
            } catch (e: Exception) {
                logger?.e(TAG, "handleSuccess fail to decode code", e)
            }
            if (code == ResultCode.SUCCESS.value) {
                // Yields -1 when the field is absent.
                maxBatchSize = json?.optInt("max_batch_size", -1)
                // The server sends seconds, which are converted to milliseconds in the onSuccess
                // call below, so 30 becomes 30000.
                reportDelay = json?.optInt("report_delay", 0) ?: 0
                val samplingArray = json?.optJSONArray("sampling_list")
                samplingList = samplingArray?.let {
                    (0 until it.length()).associate { index ->
                        val item = it.getJSONObject(index)
                        // Each item maps event_name to sampling as strings. If an event_name
                        // repeats, the last item's value wins.
                        item.optString("event_name") to item.optString("sampling")
                    }.toMutableMap()
                }
                // A missing sampling_list is passed on as an empty map, never as null.
                callback?.onSuccess(maxBatchSize, reportDelay * 1000, samplingList ?: mutableMapOf())
            } else {
                // optString gives an empty string when message is missing, so the fixed text is
                // used only when no JSON was parsed at all.
                val errorMessage = json?.optString("message") ?: "get_req_ret_error"
                callback?.onFail(code, errorMessage)
            }
        }

        fun doRequest(request: BusinessReportRequest, client: NetInterface, setting: Setting) {
            var req = ""
            // If toJson throws, the error is logged, req stays empty and the POST still goes out
            // with that empty body.
            runCatching {
                // 将对象转换为 JSON 字符串
                req = request.toJson()
            }.exceptionOrNull()?.let {
                setting.getLogger()?.e(TAG.nextLogTag(setting.getLogTagSuffix()), "getFinalRequestString err", it)
            }

            setting.getLogger()?.log(TAG, "doRequest payload = $req")
            // 执行网络请求
            client.requestWithMethod(
                NetInterface.HttpMethod.POST,
                getServerUrl(setting),
                mapOf("content-type" to "application/json"),
                mapOf(),
                req,
                RequestCallback(setting, request)
            )
        }

        class RequestCallback(
            private val setting: Setting,
            private val request: BusinessReportRequest
        ): NetInterface.Callback {
            override fun onFail(result: NetInterface.Result) {
                setting.getLogger()?.log(TAG, "doRequest onFail")
                // Transport failures use the fixed code -100, which listeners can tell apart from
                // the -1 that handleSuccess uses for unreadable bodies.
                request.callback?.onFail(-100, result.errorMessage ?: "")
            }

            override fun onSuccess(result: Any) {
                setting.getLogger()?.d(TAG.nextLogTag(setting.getLogTagSuffix()), "doRequest onSuccess = $result", setting.isDetailLogEnabled())
                // A result that isn't a String is passed on as null.
                handleSuccess(result as? String, request.callback, setting.getLogger())
            }
        }
    }

    fun generateSign(appKey: String, eventCount: Int, logTag: String?, log: RDeliveryLogger?): String {
        // The hashed text is devId, a dollar sign, clientTime in seconds, a dollar sign and
        // eventCount, followed directly by rdelivery and appKey. For example, devId d1, clientTime
        // 12345678, 3 events and appKey k give d1$12345$3rdeliveryk. A null devId appears as the
        // text null.
        val rawStr = ("rdelivery$appKey").let {
            "$devId$${clientTime / 1000}$${eventCount}$it"
        }
        val result = HashUtil.hash(rawStr)
        // 原始串含 appKey，不写入日志
        log?.log(TAG.nextLogTag(logTag), "generateSign $result")
        return result
    }

    fun toJson(): String {
        return JSONObject().also { json ->
            val baseInfo = JSONObject().apply {
                // putOpt leaves out keys whose value is null, so a null sign or devId produces no
                // sign or dev_id field.
                putOpt("req_id", requestId)
                putOpt("app_id", appId)
                putOpt("platform", platform)
                putOpt("dev_type", devType)
                putOpt("dev_manu", devManu)
                putOpt("client_time", clientTime)
                putOpt("sign", sign)
                putOpt("dev_id", devId)
            }

            // Events go into msg_list in list order, next to base_info.
            val msgList = JSONArray()
            events.forEach { event ->
                msgList.put(event.toJson())
            }

            json.apply {
                putOpt("base_info", baseInfo)
                putOpt("msg_list", msgList)
            }
        }.toString()
    }
}
