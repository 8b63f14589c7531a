/*
 * Backs the international reload home screen with four independent loads, each publishing to its
 * own LiveData: a one-time account id fetch, a partner list and a bank list read from CDP content
 * spaces, and a linked-mobile check. Both list loads post Loading first. They then parse the first
 * content entry's "text" field as a JSON array and keep only entries whose required fields are all
 * present. The partner list reports Failure when nothing usable arrives, whereas the bank list
 * always ends in Success by falling back to a built-in three-bank list. Callers pass a
 * LifecycleOwner to the list loads, and the account id load skips itself while a request runs or
 * after an id has been stored.
 */
package my.com.dorrevia.funding.reload.homeentry

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alipay.iap.android.common.errorcode.IAPError
import com.alipay.plus.android.cdp.model.CdpContentInfo
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import my.com.dorrevia.common.aliservice.cdp.CdpContentLoader
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.StringUtils
import my.com.dorrevia.common.util.fromJsonArray
import my.com.dorrevia.common.util.optString
import my.com.dorrevia.common.util.toJson
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.funding.model.PartnerModel
import my.com.dorrevia.funding.reload.homeentry.bank.model.BankInfoModel
import my.com.dorrevia.funding.reload.homeentry.bank.model.DuitNowBankListModel
import my.com.dorrevia.funding.transfer.rpc.IDuitnowApi
import my.com.dorrevia.member.provideIMobileInfoStorage

@HiltViewModel
@StabilityInferred(parameters = 0)
class InternationalViewModel @Inject constructor() : ViewModel() {

    /**
     * Holds the in-flight request so that a call arriving while it is still active is dropped
     * instead of starting a parallel fetch.
     */
    private var loadAccountIdJob: Job? = null
    /**
     * Resolved once when the view model is created and shared by the account id load and the
     * linked-status load.
     */
    private val duitnowApi: IDuitnowApi = provider(IDuitnowApi::class.java)

    private val _duitnowAccountId = MutableLiveData<String>()

    private val _cdpDataEvent = MutableLiveData<CommonState<ArrayList<PartnerModel>>>()
    val cdpDataEvent: LiveData<CommonState<ArrayList<PartnerModel>>> = _cdpDataEvent

    private val _cdpBankListDataEvent = MutableLiveData<CommonState<List<DuitNowBankListModel>>>()
    val cdpBankListDataEvent: LiveData<CommonState<List<DuitNowBankListModel>>> = _cdpBankListDataEvent

    private val _isLinkedMobileNumber = MutableLiveData<Boolean>()

    /**
     * Reads the stored country code and mobile number on every call, so the result follows the
     * storage at call time and nothing is cached here.
     */
    fun getFormatMobile():String{
        val mobileInfoStorage = provideIMobileInfoStorage()
        return StringUtils.getFormatPhoneWithoutDash(mobileInfoStorage.queryCountryCode(), mobileInfoStorage.queryMobileNumber())
    }

    /**
     * Expects the content data to be a JSON object whose "text" value is itself a JSON array
     * string of partners, and drops entries missing a name, URL or logo. A parse error is logged
     * and yields an empty list, because the add happens only after the whole array is filtered.
     * The caller turns that empty list into Failure.
     */
    private fun getInternationalList(cdpContentInfo: String): ArrayList<PartnerModel> {

        val list = ArrayList<PartnerModel>()
        try {

            val json = cdpContentInfo.toJson()

            val data = json?.optString("text") ?: ""
            if (data.isEmpty()) return list

            val string = fromJsonArray(data, PartnerModel::class.java)
                .filter { !it.partnerName.isNullOrEmpty() && !it.partnerURL.isNullOrEmpty() && !it.partnerLogo.isNullOrEmpty() }

            list.addAll(string)

        } catch (e: Exception) {
            LogUtils.e(e)
        }

        return list
    }


    /**
     * Uses the same parsing as getInternationalList but for banks, requiring bankName, logo and
     * url; an empty result makes the caller switch to the default list.
     */
    private fun getBankList(cdpContentInfo: String):  ArrayList<BankInfoModel> {

        val list = ArrayList<BankInfoModel>()
        try {

            val json = cdpContentInfo.toJson()

            val data = json?.optString("text") ?: ""
            if (data.isEmpty()) return list

            val string = fromJsonArray(data, BankInfoModel::class.java)
                .filter { !it.bankName.isNullOrEmpty() && !it.logo.isNullOrEmpty() && !it.url.isNullOrEmpty() }

            list.addAll(string)

        } catch (e: Exception) {
            LogUtils.e(e)
        }

        return list
    }

    /**
     * Fallback for all three non-success paths of the bank list load. Each entry uses its name as
     * id, priority 1 and status true, the same shape the CDP mapping produces.
     */
    private fun getDefaultBankList(): ArrayList<DuitNowBankListModel> {
        val list = arrayListOf<DuitNowBankListModel>()
        val bankModel1 = DuitNowBankListModel()
        bankModel1.id = "Maybank"
        bankModel1.priority = 1
        bankModel1.name = "Maybank"
        bankModel1.iconUrl = "https://cdn.ewallet.example/resource/2025/8/11/25b8aad0-38f9-48df-921d-afa1eb1eddde.png"
        bankModel1.bankUrl = "https://www.maybank2u.com.sg/en/personal/index.page"
        bankModel1.status = true
        list.add(bankModel1)
        val bankModel2 = DuitNowBankListModel()
        bankModel2.id = "UOB Bank"
        bankModel2.priority = 1
        bankModel2.name = "UOB Bank"
        bankModel2.iconUrl = "https://cdn.ewallet.example/resource/2025/8/11/6bba061d-1fc2-404b-ab27-3c9129d56f4c.png"
        bankModel2.bankUrl = "https://www.uob.com.sg/personal/index.page"
        bankModel2.status = true
        list.add(bankModel2)
        val bankModel3 = DuitNowBankListModel()
        bankModel3.id = "OCBC Bank"
        bankModel3.priority = 1
        bankModel3.name = "OCBC Bank"
        bankModel3.iconUrl = "https://cdn.ewallet.example/resource/2025/8/11/f038469f-58d4-45a4-abe5-47ed76031a14.png"
        bankModel3.bankUrl = "https://www.ocbc.com/group/gateway.page"
        bankModel3.status = true
        list.add(bankModel3)

        return list
    }

    val duitnowAccountId: LiveData<String>
        get() = _duitnowAccountId

    /**
     * A null or empty value counts as not yet loaded, so a blank id from the API lets the next
     * call request again. Errors leave the value untouched, which also allows a retry; RPC errors
     * log only their message as a warning.
     */
    fun loadAccountIdPullUp() {
        val isRunning: Boolean = loadAccountIdJob?.isActive ?: false
        //请求成功过一次，不再请求了
        if (isRunning || !_duitnowAccountId.value.isNullOrEmpty()) {
            return
        }
        // viewModelScope runs on the main dispatcher, so assigning value directly is allowed, and
        // the job is cancelled when the view model is cleared.
        loadAccountIdJob = viewModelScope.launch {
            try {
                val duitnowAccountId = duitnowApi.getDuitnowAccountIdAsync(true)
                _duitnowAccountId.value = duitnowAccountId
            } catch (e: RpcApiException) {
                LogUtils.w(e.message.toValidString())
            } catch (e: Exception) {
                LogUtils.e(e, true)
            }
        }
    }

    /**
     * Posts Loading before the fetch so observers can show progress. Only the first content entry
     * is read, and both an empty entry and a list with no complete partners end as Failure("data
     * is empty").
     */
    fun loadInternationList(lifecycleOwner: LifecycleOwner) {

        _cdpDataEvent.value = CommonState.Loading
        CdpContentLoader.fetchSpaceContents(
            lifecycleOwner,
            "RELOAD_HOME_INTERNATIONAL_LIST",
            object : CdpContentLoader.ContentListCallback {
                override fun onFail(iapError: IAPError?) {
                    LogUtils.i("CdpModule iapError == " + iapError?.errorMessage)
                    // A null error still yields Failure, carrying an Exception whose message is
                    // null.
                    _cdpDataEvent.value = CommonState.Failure(Exception(iapError?.errorMessage))
                }

                override fun onSuccess(cdpContentInfo: MutableList<CdpContentInfo>) {
                    LogUtils.i("CdpModule content == " + cdpContentInfo.size)
                    val validString = cdpContentInfo.firstOrNull()?.data.toValidString()
                    if (validString.isEmpty()) {
                        _cdpDataEvent.value = CommonState.Failure(Exception("data is empty"))
                    } else {
                        val data = getInternationalList(cdpContentInfo[0].data)
                        if (data.isEmpty()) {
                            _cdpDataEvent.value = CommonState.Failure(Exception("data is empty"))
                        } else {
                            _cdpDataEvent.value = CommonState.Success(data)
                        }
                    }

                }
            }
        )
    }

    /**
     * Unlike the partner list, this never publishes Failure: fetch errors, empty content and
     * unusable JSON all fall back to getDefaultBankList.
     */
    fun loadInternationReloadBankList(lifecycleOwner: LifecycleOwner) {

        _cdpBankListDataEvent.value = CommonState.Loading
        CdpContentLoader.fetchSpaceContents(
            lifecycleOwner,
            "INTERNATIONAL_RELOAD_CB_BANK_LIST",
            object : CdpContentLoader.ContentListCallback {
                override fun onFail(iapError: IAPError?) {
                    LogUtils.i("CdpModule bank list iapError == " + iapError?.errorMessage)
                    _cdpBankListDataEvent.value = CommonState.Success(getDefaultBankList())
                }

                override fun onSuccess(cdpContentInfo: MutableList<CdpContentInfo>) {
                    LogUtils.i("CdpModule bank list content == " + cdpContentInfo.size)
                    val validString = cdpContentInfo.firstOrNull()?.data.toValidString()
                    if (validString.isEmpty()) {
                        _cdpBankListDataEvent.value = CommonState.Success(getDefaultBankList())
                    } else {
                        val data = getBankList(cdpContentInfo[0].data)
                        if (data.isEmpty()) {
                            _cdpBankListDataEvent.value = CommonState.Success(getDefaultBankList())
                        } else {
                            // bankName fills both id and name, so two CDP entries with the same
                            // bank name produce equal ids.
                            val list = data.map {
                                val bankModel = DuitNowBankListModel()
                                bankModel.id = it.bankName
                                bankModel.priority = 1
                                bankModel.name = it.bankName
                                bankModel.iconUrl = it.logo
                                bankModel.bankUrl = it.url
                                bankModel.status = true
                                bankModel
                            }

                            _cdpBankListDataEvent.value = CommonState.Success(list)
                        }
                    }

                }

            }
        )
    }

    val isLinkedMobileNumber: LiveData<Boolean> get() = _isLinkedMobileNumber

    /**
     * Publishes true only when the first user enquiry record exists and reports
     * isMobileValideWithDuitnow. A missing record or the fail callback publishes false.
     */
    fun loadLinkedStatus() {
        duitnowApi.enquiryProxy(
            success = { response ->
                if (response.getFirstUserNadEnqDTO() != null) {
                    val userInfo = response.getFirstUserNadEnqDTO()
                    if (userInfo != null && userInfo.isMobileValideWithDuitnow) {
                        _isLinkedMobileNumber.value = true
                    } else {
                        _isLinkedMobileNumber.value = false
                    }
                } else {
                    _isLinkedMobileNumber.value = false
                }
            },
            fail = { code, message ->
                LogUtils.e("Error fetching DuitNow enquiryProxy: $message $code")
                _isLinkedMobileNumber.value = false
            }
        )
    }
}
