/*
 * Resolves policy and disclosure document links from remote config and falls back to built-in
 * defaults. It also exposes the PDS switch key and a contingency flag. getUrl re-reads and
 * re-parses the config on every call.
 */
package my.com.dorrevia.user.config

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import my.com.dorrevia.common.aliservice.amcs.getGrayScaleValueStatus
import my.com.dorrevia.common.aliservice.amcs.getStringConfig
import my.com.dorrevia.common.util.LogUtils

object UserDeclarationConfig {
    const val PDS_REGISTER_SWITCH = "registration_pds_switch"

    private const val POLICIES_DISCLOSURES_CONFIG = "polices_disclosures_config"

    /**
     * The config is a JSON array of strings, and each string is itself a JSON object. An item that
     * fails to parse is logged and skipped. A missing config or an unparsable outer array yields
     * an empty list.
     */
    private fun getListOfAmcsConfiguredUrl(): List<PoliciesDisclosureConfig> {
        try {
            val configJson = getStringConfig(POLICIES_DISCLOSURES_CONFIG)
            if (configJson != null) {
                val gson = Gson()
                val listType = object : TypeToken<List<String>>() {}.type
                val items : List<String> = gson.fromJson(configJson, listType)
                val validItems = ArrayList<PoliciesDisclosureConfig>()
                items.forEach {
                    // If the item's result is null, return@forEach skips only this add, and the
                    // loop moves on to the next item.
                    validItems.add(
                        try {
                            gson.fromJson(it, PoliciesDisclosureConfig::class.java)
                        } catch (e: Exception) {
                            LogUtils.e(e)
                            null
                        } ?: return@forEach
                    )
                }
                return validItems
            } else return emptyList()
        } catch (e: Exception) {
            LogUtils.e(e)
        }
        return emptyList()
    }

    //contingency for PDS page
    val pdsRegisterContingency: Boolean
        get() {
            return getGrayScaleValueStatus("registration_pds_contingency")
        }

    /**
     * The first entry whose title equals titleKey and whose url is non-empty wins. For example, a
     * PDS entry with an empty url is passed over, and with no other match
     * PRODUCT_DISCLOSURE_STATEMENT's defaultUrl is returned.
     */
    fun getUrl(type: UserDeclarationDocumentType):String{
        getListOfAmcsConfiguredUrl().forEach { config->
            if(config.title == type.titleKey){
                if(config.url?.isNotEmpty() == true){
                    return config.url
                }
            }
        }
        return type.defaultUrl
    }
}
