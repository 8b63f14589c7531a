package my.com.dorrevia.funding.model

import java.io.Serializable

/**
 * Partner Information
 */
class PartnerModel : Serializable {

    /**
     * partnerLogo
     */
    var partnerLogo: String? = null

    /**
     * partner Name
     */
    var partnerName: String? = null

    /**
     * partner jump Url
     */
    var partnerURL: String? = null
}
