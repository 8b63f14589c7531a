/*
 * Singleton contract for currency and exchange-rate data. Suspend calls fetch the currency list,
 * rates and the user's favourite rates, while plain calls keep the last selected currency and
 * clear caches.
 */
package my.com.dorrevia.funding.visa

import my.com.dorrevia.common.component.ISingleton

interface IVisaFxRateRepository : ISingleton {

    /**
     * Most request parameters default to a new empty request. Every fetch returns a nullable
     * result except updateUserFavoriteFxRate, whose return type is non-null.
     */
    suspend fun getListOfValueSupportedForCurrency(currencyLovRequest: CurrencyLovRequest = CurrencyLovRequest()): CurrencyLovResponse?

    suspend fun queryFxRate(queryFxRateRequest: QueryFxRateRequest): QueryFxRateInfo?

    suspend fun queryFxRateWithNoCache(queryFxRateRequest: QueryFxRateRequest): QueryFxRateInfo?

    suspend fun queryUserFavoriteFxRate(queryUserFavoriteFxRateRequest: QueryUserFavoriteFxRateRequest = QueryUserFavoriteFxRateRequest()): QueryUserFavoriteFxRateResponse?

    suspend fun updateUserFavoriteFxRate(updateUserFavoriteFxRateRequest: UpdateUserFavoriteFxRateRequest = UpdateUserFavoriteFxRateRequest()): UpdateUserFavoriteFxRateResponse

    /**
     * The getter returns a nullable CurrencyInfo, so callers must handle the case where no
     * currency is stored.
     */
    fun getUserLastSelectedCurrencyCodeInfo() : CurrencyInfo?

    fun setUserLastSelectedCurrencyCodeInfo(selectedCurrencyCode: CurrencyInfo)

    fun removeUserLastSelectedCurrencyCodeInfo()

    fun removeFxRateInfoCache()

    fun clearAllCache()
}
