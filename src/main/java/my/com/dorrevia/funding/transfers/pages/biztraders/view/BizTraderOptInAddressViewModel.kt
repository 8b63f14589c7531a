/*
 * Loads the user's contact address through the trader API on the view model's coroutine scope and
 * publishes it to addressModel, trimmed and length-capped, while isLoading brackets the request.
 * parseUserAddress turns a nullable result into a BizTraderAddress and falls back to the
 * no-argument constructor when there is no contact address. loadAddress publishes an address
 * whether the query succeeds or fails. saveModel only delegates to the injected storage.
 */
package my.com.dorrevia.funding.transfers.pages.biztraders.view

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.funding.storage.IFundingStorage
import my.com.dorrevia.funding.transfers.pages.biztraders.model.BizTraderAddress
import my.com.dorrevia.funding.transfers.rpc.p2p.TraderApi
import my.com.dorrevia.funding.transfers.rpc.p2p.TraderApiImpl
import my.com.dorrevia.funding.transfers.rpc.p2p.UserAddressResult

class BizTraderOptInAddressViewModel(

    private val traderApi: TraderApi = TraderApiImpl(),
    private val storage: IFundingStorage = provider()
) : ViewModel() {

    private val _isLoading = MutableLiveData<Boolean>(false)
    val isLoading: LiveData<Boolean>
        get() = _isLoading


    internal val addressModel = MutableLiveData<BizTraderAddress>()

    /**
     * Country and province pass through unchanged. City and postcode are trimmed and then cut to
     * 40 characters, and the two address lines to 80, so a 95-character address1 keeps its first
     * 80 characters after trimming. Null fields stay null through the safe calls.
     */
    private fun parseUserAddress(result: UserAddressResult?): BizTraderAddress {
        val contactAddress = result?.contactAddress
        return if (contactAddress != null) {
            var country = contactAddress.country
            var state = contactAddress.province
            var city = contactAddress.city?.trim()?.take(40)
            var address1 = contactAddress.address1?.trim()?.take(80)
            var address2 = contactAddress.address2?.trim()?.take(80)
            var postcode = contactAddress.zipCode?.trim()?.take(40)

            BizTraderAddress(
                country,
                state,
                city,
                address1,
                address2,
                postcode
            )
        } else {
            BizTraderAddress()
        }

    }

    fun loadAddress() {
        viewModelScope.launch {
            _isLoading.value = true

            // This empty default is what gets published if the query throws, because finally
            // assigns whatever address holds at that point.
            var address = BizTraderAddress()

            try {
                val result = traderApi.queryUserAddress()
                address = parseUserAddress(result)
            } catch (ex: RpcApiException) {
                LogUtils.d(ex.message.toValidString())
            } catch (ex: Exception) {
                LogUtils.e(ex, true)
            } finally {
                // This runs on success and on failure, so the loading flag is always cleared and
                // addressModel always receives a value.
                addressModel.value = address
                _isLoading.value = false
            }
        }
    }

    fun saveModel() {
        storage.save()
    }
}
