package my.com.dorrevia.funding.moneypacket.campaign.data.rpc

/**
 * Error codes returned by the assign design rpc.
 */
const val ASSIGN_DESIGN_ERROR_CAMPAIGN_THEME_ERROR = "ME001900"
/**
 * Both this code and the one below share the ME0019 prefix used only by the assign design rpc.
 */
const val ASSIGN_DESIGN_ERROR_INVALID_DESIGN_ID = "ME001901"
const val ASSIGN_DESIGN_ERROR_BAD_PARAM = "ME001002"
const val ASSIGN_DESIGN_ERROR_SYSTEM_BUSY = "ME001001"
