/*
 * Serializable rate request whose nullable region is exposed as a plain Java field through
 * JvmField.
 */
package my.com.dorrevia.payment.common

import java.io.Serializable

import kotlin.jvm.JvmField

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class GnRateRequest : RpcRequest(), Serializable {
    @JvmField
    var region : String ?= null
}
