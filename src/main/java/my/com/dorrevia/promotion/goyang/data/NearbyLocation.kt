/*
 * Serializable outlet entry in RewardsResult's nearby list. Every field may be null.
 */
package my.com.dorrevia.promotion.goyang.data

import java.io.Serializable

class NearbyLocation : Serializable {

    var geocode: String? = null

    var distance: Int? = null

    var outletName: String? = null

    var address: String? = null
}
