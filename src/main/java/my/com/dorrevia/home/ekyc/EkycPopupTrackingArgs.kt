/*
 * Holds eKYC state handed to the popup tracker constructors.
 */
package my.com.dorrevia.home.ekyc

class EkycPopupTrackingArgs ( // 是否强制开启了Ekyc
    val mandatoryEkyc: Boolean,
    val ekycStatus: String,
    val sceneType: String
)
