/*
 * Immutable value holder that pairs a face2dStatus string with three boolean switches; being a
 * data class, it gets equals and copy.
 */
package my.com.dorrevia.transportation.common.data.model

data class DrabelioParams(val face2dStatus:String,
                       val isDrabelioConnectEnabled: Boolean,
                       val isUseDrabelioFlow: Boolean,
                       val isHighRiskEnabled: Boolean
)
