/*
 * Maps each group type to its string form. getTypeByString looks up that string and falls back to
 * OPTION for any unknown value.
 */
package my.com.dorrevia.merchant.api.near_me.data.shop

import java.io.Serializable

enum class ShopFilterType(val type: String) : Serializable {

    LIST("list"),
    OPTION("boolean"),
    SORT("sort");

    companion object {
        fun getTypeByString(type: String): ShopFilterType {
            return map.getOrDefault(type, OPTION)
        }

        private val map: Map<String, ShopFilterType> = values().associateBy(ShopFilterType :: type)
    }
}
