/*
 * RPC request extending BaseRpcRequest with device brand, model and LocationInfo samples;
 * @JvmSuppressWildcards keeps the Java list type free of wildcards.
 */
package my.com.dorrevia.ewallet.manager.fusedlocation

import my.com.dorrevia.ewallet.alipay.reload.component.domain.model.request.BaseRpcRequest

import java.io.Serializable

data class FusedLocationRequest(val deviceBrand: String,
                                val deviceModel: String,
                                val locationInfos: @JvmSuppressWildcards List<LocationInfo>) : BaseRpcRequest(),Serializable
