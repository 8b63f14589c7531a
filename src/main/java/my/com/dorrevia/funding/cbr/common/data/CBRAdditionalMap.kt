/*
 * Holds three option lists and fills their display texts. It then puts each non-null list into a
 * caller's SparseArray under a fixed key.
 */
package my.com.dorrevia.funding.cbr.common.data

import android.util.SparseArray
import androidx.annotation.VisibleForTesting
import java.io.Serializable
import my.com.dorrevia.common.multilingual.translate

class CBRAdditionalMap : Serializable {
    var purposeOfPayment: ArrayList<CBRAdditionalBean>? = null
    var relationship: ArrayList<CBRAdditionalBean>? = null
    var sourceOfFunds: ArrayList<CBRAdditionalBean>? = null

    @VisibleForTesting
    fun convertDesciption(list: ArrayList<CBRAdditionalBean>?): ArrayList<CBRAdditionalBean>? {
        list?.forEach {
            // showAbleText is the translation of the key, with the description passed alongside
            // it; an entry without a key gets null, overwriting any earlier text.
            it.showAbleText = it.multilingualKey?.let { key -> translate(key, it.description) }
        }
        return list
    }

    /**
     * Keys are 1001 for payment purpose, 1002 for source of funds and 1003 for relationship; a
     * null list leaves whatever that key already held.
     */
    fun init(map: SparseArray<ArrayList<CBRAdditionalBean>>) {
        convertDesciption(purposeOfPayment)?.let { map.put(1001, it) }
        convertDesciption(sourceOfFunds)?.let { map.put(1002, it) }
        convertDesciption(relationship)?.let { map.put(1003, it) }
    }

}
