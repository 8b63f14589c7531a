/*
 * Holds maintenance settings whose title and content are stored as JSON objects with one text per
 * language. The two getters parse that JSON into MultiLanguage and return the entry for the
 * language currently reported by TNGLanguageStoreManager.
 */
package my.com.dorrevia.common.model

import com.google.gson.JsonParser
import com.google.gson.annotations.SerializedName
import my.com.dorrevia.common.multilingual.TNGLanguageEnumType
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.util.fromJson
import java.io.Serializable

class MaintenanceConfig : Serializable {
    var value: String? = ""
    /**
     * Gson maps this field from the whitelist_value key rather than from its own name.
     */
    @SerializedName("whitelist_value")
    var whitelistValue: String? = ""
    var whitelist: String? = ""
    var title: String? = null
    var content: String? = null
    /**
     * Title in the current language; empty when missing or not valid multi-language JSON.
     */
    fun getCurrentTitle(): String? {
        if (title.isNullOrEmpty()) return ""
        return try {
            // asJsonObject throws for any JSON that is not an object, and the catch below turns
            // that into an empty result.
            val originalJSON = JsonParser().parse(title).asJsonObject.toString()
            val language = fromJson(originalJSON, MultiLanguage::class.java)
            when (TNGLanguageStoreManager.getCurrentLanguageType()) {
                TNGLanguageEnumType.MY -> language.ms_MY
                // MY and CN have their own keys, and any other language type falls back to en_US.
                TNGLanguageEnumType.CN -> language.zh_CN
                else -> language.en_US
            }
        } catch (e: Exception) {
            ""
        }
    }
    /**
     * Content in the current language; empty when missing or not valid multi-language JSON.
     */
    fun getCurrentContent(): String? {
        if (content.isNullOrEmpty()) return ""
        return try {
            // Same parsing and language choice as getCurrentTitle, applied to content.
            val originalJSON = JsonParser().parse(content).asJsonObject.toString()
            val language = fromJson(originalJSON, MultiLanguage::class.java)
            when (TNGLanguageStoreManager.getCurrentLanguageType()) {
                TNGLanguageEnumType.MY -> language.ms_MY
                TNGLanguageEnumType.CN -> language.zh_CN
                else -> language.en_US
            }
        } catch (e: Exception) {
            ""
        }
    }
}
