/*
 * Holds one country together with its list of states, each as a CustomerMasterData entry.
 */
package my.com.dorrevia.transportation.common.data.source.remote

import java.io.Serializable
import my.com.dorrevia.transportation.common.data.model.CustomerMasterData

class CountryState:Serializable {
    var country:String? = null
    var states:List<CustomerMasterData>? = null
}
