/*
 * Base REST request for cashier calls, adding an order id, a flag for a finished risk challenge
 * and key constants for extension parameters.
 */
package my.com.dorrevia.common.internal.networksdk.rest.model

import com.torlador.networksdk.common.model.rest.NetworkRestRequest

open class CashierRestRequest : NetworkRestRequest() {

    var cashierOrderId: String? = null
    var finishedPaymentRiskChallenge: Boolean? = null

    companion object {
        const val EXT_PARAMS_SCENE_TYPE = "sceneType"
        const val EXT_PARAMS_META_INFO = "metaInfo"
    }
}
