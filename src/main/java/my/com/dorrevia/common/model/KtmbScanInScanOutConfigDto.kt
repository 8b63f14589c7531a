/*
 * Gson-bound raw form of the scan-in/scan-out settings, which toModel converts into the immutable
 * model.
 */
package my.com.dorrevia.common.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import my.com.dorrevia.common.aliservice.amcs.isSwitchOn

class KtmbScanInScanOutConfigDto : Serializable {

    @SerializedName("ktmb_switch")
    var switch: String? = null

    @SerializedName("ktmb_tnc_link")
    var tncUrl: String? = null

    /**
     * A null switch becomes false and a null link becomes an empty string, so the model always
     * gets non-null values.
     */
    fun toModel() = KtmbScanInScanOutConfig(switch?.isSwitchOn() ?: false, tncUrl ?: "")
}
