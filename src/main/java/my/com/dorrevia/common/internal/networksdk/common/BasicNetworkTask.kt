/*
 * Declares the GET and POST calls as annotated interface methods with no body, for
 * NetworkTaskProxy to turn into requests. Each method carries both a RestGet/RestPost and an
 * H5RestGet/H5RestPost annotation, and NetworkProxyInvokerFactoryImpl answers any of these with
 * ApiSixChain. Parameter annotations tell the proxy which argument is the sub URL, the body, the
 * convertor and the verify processor.
 */
package my.com.dorrevia.common.internal.networksdk.common

import com.torlador.networksdk.common.IConvertor
import com.torlador.networksdk.common.annotation.ConvertorProcessor
import com.torlador.networksdk.common.annotation.H5RequestSubUrl
import com.torlador.networksdk.common.annotation.H5RestGet
import com.torlador.networksdk.common.annotation.H5RestPost
import com.torlador.networksdk.common.annotation.RestGet
import com.torlador.networksdk.common.annotation.RestPost
import com.torlador.networksdk.common.annotation.UapProcessor
import com.torlador.networksdk.common.model.NetworkTask
import com.torlador.networksdk.common.model.rest.NetworkRestRequest
import com.torlador.networksdk.common.model.rest.NetworkRestResponse
import my.com.dorrevia.common.internal.networksdk.common.processor.IUapVerifyProcessor
import my.com.dorrevia.common.internal.networksdk.convertor.BasicAtlasConvertorImpl
import my.com.dorrevia.common.internal.networksdk.rest.model.H5BasicNetworkRequest
import my.com.dorrevia.common.internal.networksdk.rest.model.H5BasicNetworkResponse
import my.com.dorrevia.common.internal.networksdk.rest.processor.H5RiskVerifyRestProcessor

/**
 * @package my.com.dorrevia.common.internal.networksdk.common
 */
interface BasicNetworkTask: NetworkTask {

    @H5RestGet
    @RestGet(subUrl = H5_APISIX)
    fun getRequest(
            @H5RequestSubUrl subUrl: String,
            @com.torlador.networksdk.common.annotation.RequestBody request: H5BasicNetworkRequest,
            @ConvertorProcessor convertor: IConvertor = BasicAtlasConvertorImpl(),
            @UapProcessor uapProcessor: IUapVerifyProcessor<NetworkRestRequest, NetworkRestResponse> = H5RiskVerifyRestProcessor()
    ): H5BasicNetworkResponse

    /**
     * The POST counterpart of getRequest, with the same routing constant and the same per-call
     * defaults.
     */
    @H5RestPost
    @RestPost(subUrl = H5_APISIX)
    fun postRequest(
            @H5RequestSubUrl subUrl: String,
            @com.torlador.networksdk.common.annotation.RequestBody request: H5BasicNetworkRequest,
            @ConvertorProcessor convertor: IConvertor = BasicAtlasConvertorImpl(),
            @UapProcessor uapProcessor: IUapVerifyProcessor<NetworkRestRequest, NetworkRestResponse> = H5RiskVerifyRestProcessor()
    ): H5BasicNetworkResponse
}
