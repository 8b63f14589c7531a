package my.com.dorrevia.funding.transfers.pages.biztraders.view

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.funding.storage.IFundingStorage
import my.com.dorrevia.funding.transfers.pages.biztraders.model.MerchantCategory
import my.com.dorrevia.funding.transfers.pages.biztraders.model.MerchantSubCategory
import my.com.dorrevia.funding.transfers.rpc.p2p.BnmMerchantCategory
import my.com.dorrevia.funding.transfers.rpc.p2p.TraderApiImpl
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.member.IMobileInfoStorage

/**
 * View model of the biz-trader opt-in business-info page (internal, as TraderApiImpl is): the
 * business categories (industries) and their sub-categories (types) the merchant query gives, the
 * pick, and the seller-kit opt-in (optinPosm) sent on submit, or with no business info on skip.
 * Once in, the funding storage remembers the user opted in.
 */
@HiltViewModel
internal class BizTraderOptInBizInfoViewModel @Inject constructor(
    private val loginStorage: ILoginStorage,
    private val mobileInfoStorage: IMobileInfoStorage,
    private val traderApi: TraderApiImpl,
    private val fundingStorage: IFundingStorage
) : ViewModel() {

    private var categories: List<BnmMerchantCategory> = emptyList()

    private val _industries = MutableLiveData<List<MerchantCategory>>()
    val industries: LiveData<List<MerchantCategory>>
        get() = _industries

    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean>
        get() = _isLoading

    private val _submitStatus = MutableLiveData<SubmitBizInfoStatus>()
    val submitStatus: LiveData<SubmitBizInfoStatus>
        get() = _submitStatus

    private val _error = MutableLiveData<SubmitBizInfoError>()
    val error: LiveData<SubmitBizInfoError>
        get() = _error

    var industry: MerchantCategory? = null
        private set

    var type: MerchantSubCategory? = null
        private set

    fun loadCategories() {
        viewModelScope.launch {
            _isLoading.value = true
            try {
                categories = traderApi.queryMerchant()?.bnmMerchantCategories.orEmpty()
                _industries.value = categories.map { MerchantCategory(it.id, it.bnmMerchantCategoryName.toValidString()) }
            } catch (e: Exception) {
                _error.value = SubmitBizInfoError("queryMerchant", e)
            } finally {
                _isLoading.value = false
            }
        }
    }

    /** The types of the industry picked (none before one is). */
    fun types(): List<MerchantSubCategory> {
        val parent = industry ?: return emptyList()
        return categories.firstOrNull { it.id == parent.id }?.bnmMerchantSubCategories.orEmpty()
            .map { MerchantSubCategory(it.id, it.bnmMerchantSubCategoryName.toValidString(), parentId = parent.id) }
    }

    /** Another industry drops the type picked under the last one. */
    fun selectIndustry(item: MerchantCategory) {
        if (industry?.id != item.id) type = null
        industry = item
    }

    fun selectType(item: MerchantSubCategory) {
        type = item
    }

    fun validate() = ValidationResult(industry != null && type?.parentId == industry?.id)

    /** Sends the opt-in: with the industry and type picked, or none when the user skips. */
    fun submit(userAction: String, withBizInfo: Boolean) {
        val industry = if (withBizInfo) industry else null
        val type = if (withBizInfo) type else null
        viewModelScope.launch {
            _isLoading.value = true
            try {
                traderApi.optinPosm(
                    loginStorage.getAccountId(),
                    mobileInfoStorage.mobileInfo.queryMobileNumber(),
                    industry?.id?.toString().orEmpty(),
                    industry?.displayText.orEmpty(),
                    type?.id?.toString().orEmpty(),
                    type?.displayText.orEmpty()
                )
                fundingStorage.isBizTraderOptIn = true
                fundingStorage.save()
                _submitStatus.value = SubmitBizInfoStatus(true, userAction)
            } catch (e: Exception) {
                _error.value = SubmitBizInfoError(userAction, e)
            } finally {
                _isLoading.value = false
            }
        }
    }
}
