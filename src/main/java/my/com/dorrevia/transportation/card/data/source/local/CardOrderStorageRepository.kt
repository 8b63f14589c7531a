/*
 * Stores a regex string and a quotation id per product code as string entries in the inherited
 * provider, under keys built by filling a format template with the product code. Master-data calls
 * are delegated to the injected MasterDataStorage. Setters delete the entry when given null or
 * empty and return this for chaining.
 */
package my.com.dorrevia.transportation.card.data.source.local

import dagger.hilt.android.scopes.ActivityRetainedScoped

import javax.inject.Inject

import my.com.dorrevia.transportation.common.data.source.local.MasterDataStorage
import my.com.dorrevia.transportation.common.data.source.local.MasterDataStorageRepository
import my.com.dorrevia.transportation.common.data.source.local.TransportationStorageRepository

/**
 * The %s is replaced by the product code, so product code "A1" gives the key "product_regex_A1";
 * the quotation key is built the same way.
 */
const val PRODUCT_REGEX_KEY_EV2 = "product_regex_%s"

const val QUOTATION_ID_KEY_EV2 = "quotation_id_%s"

@ActivityRetainedScoped
class CardOrderStorageRepository(
    private val masterDataStorage: MasterDataStorage
) : TransportationStorageRepository(),
    CardOrderStorage,
    MasterDataStorage by masterDataStorage {

    /**
     * Hilt uses this no-argument constructor, which creates its own MasterDataStorageRepository
     * rather than receiving one.
     */
    @Inject
    constructor() : this(MasterDataStorageRepository())

    private fun getProductRegexKey(productCode: String): String {
        return String.format(PRODUCT_REGEX_KEY_EV2, productCode)
    }

    private fun getQuotationIdKey(productCode: String): String {
        return String.format(QUOTATION_ID_KEY_EV2, productCode)
    }

    override fun getProductRegex(productCode: String): String {
        val key = getProductRegexKey(productCode)
        // Whatever provider.getString returns for a key that is not present is passed back
        // unchanged.
        return provider.getString(key)
    }

    override fun getQuotationId(productCode: String): String {
        val key = getQuotationIdKey(productCode)
        return provider.getString(key)
    }

    override fun setProductRegex(productCode: String, value: String?): CardOrderStorage {
        val key = getProductRegexKey(productCode)
        // value?.isEmpty() != false is true for both null and "", so clearing deletes the key
        // rather than writing an empty string.
        if (value?.isEmpty() != false)
            provider.remove(key)
        else
            provider.putString(key, value)
        return this
    }

    override fun setQuotationId(productCode: String, value: String?): CardOrderStorage {
        val key = getQuotationIdKey(productCode)
        if (value?.isEmpty() != false)
            provider.remove(key)
        else
            provider.putString(key, value)
        return this
    }

}
