package my.com.dorrevia.funding.transfers.pages.biztraders.pay

/**
 * Risk inputs sent with the cashier requests: the user's face status goes along only while the
 * Drabelio connect switch is on, and the pay request marks it enabled while the high-risk switch
 * is on. riskSceneType names the scene the device data is collected for.
 */
class DrabelioParams(
    val face2dStatus: String?,
    val isDrabelioConnectEnabled: Boolean,
    val isHighRiskEnabled: Boolean,
    val riskSceneType: String,
)
