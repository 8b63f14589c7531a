/*
 * Customises the signed JSON protocol for Quake RPC calls, covering how requests are serialised
 * and how responses become Response objects. getRequestDataJson builds a bracket-wrapped argument
 * array after an EnvironmentManager rewrite. getExternalInfo and beforeSendRequest add the
 * operation-type and captcha headers. deserialize first checks for a captcha, then maps any
 * resultStatus other than 1000 to a ServerException, and otherwise parses the "result" field into
 * the requested type. Every failure inside deserialize is returned as Response.error rather than
 * thrown.
 */
package my.com.dorrevia.common.aliservice.quake

import android.content.Context
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.serializer.SerializerFeature
import com.alipay.iap.android.common.log.LoggerWrapper
import com.alipay.imobile.network.quake.NetworkResponse
import com.alipay.imobile.network.quake.Quake
import com.alipay.imobile.network.quake.Request
import com.alipay.imobile.network.quake.Response
import com.alipay.imobile.network.quake.exception.ClientException
import com.alipay.imobile.network.quake.exception.ServerException
import com.alipay.imobile.network.quake.protocol.json.SignedJsonProtocolV1
import com.alipay.imobile.network.quake.rpc.RpcRequest
import com.alipay.mobile.common.rpc.RpcException
import app.environment.EnvironmentManager
import my.com.dorrevia.common.aliservice.amcs.dynamicRatelimitResponseSwitch
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toValidString
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

class TngSignedJsonProtocolV1(val context: Context): SignedJsonProtocolV1(context) {


    override fun getExternalInfo(request: Request?): Map<String, String>? {
        val operationType = request?.actionType
        // The parent map is taken as non-null and is modified in place. The operation-type header
        // is added only when actionType is non-empty.
        val map = super.getExternalInfo(request)!!
        if (!operationType.isNullOrEmpty()) {
            map["operation-type"] = operationType
            LogUtils.d(
                "RequestHeaderEnhancement: Added operationType to header. Value is $operationType"
            )
        }
        return map
    }

    override fun getRequestDataJson(request: Request): String {
        // Null params give "[]". Params marked skip-serialize on an RpcRequest are stringified
        // with toValidString instead of fastjson. Circular-reference detection is turned off, so
        // repeated objects are written out in full.
        val map = request.params ?: return "[]"
        var argument: String
        if (request is RpcRequest && request.isSkipRequestSerialize) {
            argument = map.toValidString()
        } else {
            argument = JSON.toJSONString(map, SerializerFeature.DisableCircularReferenceDetect)
        }
        if (TextUtils.isEmpty(argument)) {
            return "[]"
        } else if (argument.contains("_requestBody", ignoreCase = false) && argument.contains(
                "body",
                ignoreCase = false
            )) {
            // 用户 mPaaS方式调用业务Api
            argument = EnvironmentManager.applyEnvironmentUpdate(
                request.actionType,
                argument,
                EnvironmentManager.EnvironmentType.OP2MPAAS
            )
        } else {
            argument = EnvironmentManager.applyEnvironmentUpdate(
                request.actionType,
                argument!!,
                EnvironmentManager.EnvironmentType.RPC
            )
        }

        // Each end is checked on its own. For example, {"a":1} becomes [{"a":1}], while "[x" only
        // gains the closing bracket.
        if (!argument.startsWith("[")) {
            argument = "[$argument"
        }
        if (!argument.endsWith("]")) {
            argument = "$argument]"
        }
        return argument
    }



    override fun beforeSendRequest(operationType: String, requestBody: ByteArray?): Map<String, String>? {
        // A null body yields no extra headers. Otherwise the captcha headers depend on both the
        // body bytes and the operation type.
        if (requestBody == null) {
            return null
        }

        val headers = QuakeCaptchaManager.getCaptchaHeaders(requestBody, operationType)
        return headers
    }

    override fun deserialize(request: Request, response: NetworkResponse): Response<Any>? {
        var result: String? = ""
        try {
            // The charset comes from the response headers, with UTF-8 as the default. An unknown
            // name throws and ends in the generic catch as ClientException code 10.
            val charset = Charset.forName(parseCharset(response.extData, "UTF-8"))
            result = String(response.data, charset)
            LoggerWrapper.d(Quake.TAG, "the response to be deserialized is $result")

            // 校验是否需要验证码
            if (QuakeCaptchaManager.needVerifyCaptcha(
                    request.actionType,
                    response.extData?.get("Set-Cookie").toValidString(),
                    result
                )) {
                return Response.error(CaptchaNeededException())

            }

            val jsonRoot = JSON.parseObject(result)
            // getIntValue yields 0 when the key is missing, so a body without resultStatus is
            // treated as an error.
            val resultStatus = jsonRoot.getIntValue("resultStatus")
            if (resultStatus != 1000) {
                // 需要给错误的情况封装成RpcException
                val memo = jsonRoot.getString("Memo")
                val tips = jsonRoot.getString("Tips")
                // Non-empty Tips wins over Memo for the error message.
                val erromsg = if (tips.isNullOrEmpty()) memo else tips


                var e: RpcException = ServerException(resultStatus, erromsg)
                e.responseStr = result

                // Only for 1002, the Control object is attached as a JSON string. With the
                // rate-limit switch on, the message may also be replaced by the "result" text.
                if (resultStatus == 1002) {
                    val controlObj = jsonRoot.getJSONObject("Control")
                    if (null != controlObj) {
                        e.setControl(controlObj.toJSONString())
                    }
                    if (dynamicRatelimitResponseSwitch) {
                        e = wrapRateLimitException(e, jsonRoot)
                    }
                }

                // This is caught by the RpcException handler below and returned as Response.error.
                throw e
            }
            val responseType = request.responseType
            // A null or void response type returns null instead of a success Response.
            if (responseType == null || Void.TYPE == responseType) {
                return null
            }

            result = jsonRoot.getString("result")
            // A String response type receives the raw "result" text. Any other type is parsed from
            // it with fastjson.
            return if (String::class.java == responseType) {
                Response.success(
                    result as Any,
                    this.parseCacheHeaders(response)
                )
            } else Response.success(
                JSON.parseObject(result, responseType),
                this.parseCacheHeaders(response)
            )
        } catch (e: RpcException) {
            return Response.error(e)
        } catch (e: UnsupportedEncodingException) {
            return Response.error(
                ClientException(
                    10,
                    e
                )
            )
        } catch (e: JSONException) {
            // The message includes the raw response text along with the parser's message, and the
            // parse error is kept as the cause.
            val err =
                ClientException(
                    10,
                    "response  =$result:" + e.message
                )
            err.initCause(e)
            return Response.error(
                err
            )
        } catch (e: Exception) {
            return Response.error(
                ClientException(
                    10,
                    e
                )
            )
        }

    }

    /**
     * Modifies and returns the same exception. If reading "result" fails or it is empty, the
     * server message is kept.
     */
    private fun wrapRateLimitException(
        e: RpcException,
        jsonRoot: JSONObject
    ): RpcException {
        try {
            val resultMsg = jsonRoot.getString("result")
            if (resultMsg != null && resultMsg.length > 0) {
                e.msg = resultMsg
            }
        } catch (throwable: Throwable) {

        }

        return e
    }
}
