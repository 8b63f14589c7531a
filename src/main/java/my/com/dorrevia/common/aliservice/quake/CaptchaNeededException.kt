package my.com.dorrevia.common.aliservice.quake

import com.alipay.mobile.common.rpc.RpcException

/**
 * Captcha needed exception
 *
 */
class CaptchaNeededException : RpcException(-99999, "Captcha needed")
