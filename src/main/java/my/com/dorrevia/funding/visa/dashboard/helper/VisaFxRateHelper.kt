/*
 * Chooses the target currency for an FX calculator and returns it wrapped with a flag. The public
 * suspend function reads the user's location region code. It then either returns the stored
 * last-selected currency (or USD) through the private helper, or looks the region up in a currency
 * list of values, fetching that list from the repository when the caller passes none. An
 * RpcApiException thrown anywhere in that path yields null.
 */
package my.com.dorrevia.funding.visa.dashboard.helper

import dagger.hilt.android.EntryPointAccessors

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.util.isMy
import my.com.dorrevia.funding.util.UserLocationUtils
import my.com.dorrevia.funding.visa.CurrencyInfoWrapper
import my.com.dorrevia.funding.visa.CurrencyLovModel
import my.com.dorrevia.funding.visa.dashboard.fxrates.CURRENCY_INFO_USD
import my.com.dorrevia.funding.visa.model.di.VisaRepoEntryPoint

object VisaFxRateHelper {

    /**
     * The wrapper's flag is true only when a stored selection exists; with none, the flag is false
     * and CURRENCY_INFO_USD is used.
     */
    private fun getUserLastSelectedCurrencyCodeOrUSD(): CurrencyInfoWrapper {
        val repository = EntryPointAccessors.fromApplication(
            ClientHelper.getClient().context,
            VisaRepoEntryPoint::class.java
        ).provideVisaFxRateRepository()
        val userLastSelectedCurrencyCodeInfo = repository.getUserLastSelectedCurrencyCodeInfo()
        val isOverseaUser = userLastSelectedCurrencyCodeInfo != null
        return CurrencyInfoWrapper(
            isOverseaUser,
            userLastSelectedCurrencyCodeInfo ?: CURRENCY_INFO_USD
        )
    }

    /**
     * Finds the currency for the FX calculator based on the user's current location,
     * falling back to the user's last selected currency or USD. Returns null when the RPC call fails.
     */
    suspend fun getUserFxCalculatorToCurrencyBasedOnLocationAndPreference(
        currencyLovModel: CurrencyLovModel? = null,
        isIgnoreUserOverseaLocation: Boolean = false,
    ): CurrencyInfoWrapper? {


        val userLocationRegionCode = UserLocationUtils.getUserLocationRegionCode()

        val repository = EntryPointAccessors.fromApplication(
            ClientHelper.getClient().context,
            VisaRepoEntryPoint::class.java
        ).provideVisaFxRateRepository()
        try {
            // A region passing isMy(), or the caller's override, skips the location lookup
            // entirely, so no list of values is fetched.
            if (userLocationRegionCode.isMy() || isIgnoreUserOverseaLocation) {
                return getUserLastSelectedCurrencyCodeOrUSD()
            }
            // to find exchange rate based on user location
            val lovModel =
                currencyLovModel ?: repository.getListOfValueSupportedForCurrency()!!.toCurrencyLovModel()
            // A region with no matching currency falls back to the stored selection or USD instead
            // of failing.
            val foundCurrencyInfo = lovModel.findCurrencyInfoByCountryCode(userLocationRegionCode)
                ?: return getUserLastSelectedCurrencyCodeOrUSD()
            return CurrencyInfoWrapper(false, foundCurrencyInfo)
        } catch (e: RpcApiException) {
            return null
        }
    }
}
