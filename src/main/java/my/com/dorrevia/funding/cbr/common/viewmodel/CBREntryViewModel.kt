/*
 * Holds the state of a cross-border transfer entry screen: the chosen recipient country, its proxy
 * type, the cached country list and the validated number and amount. setRecipent and setProxy copy
 * recipient details into the inherited cbrBankVerifyBean and push the new values to LiveData that
 * the screen watches through observeRecipent and observeProxy. numberInputValid and isAmoutValid
 * each write a field of that bean, and reciverInfoValid reads both, so the two checks must run
 * before it. queryProxyResolution posts Loading and then hands off to the inherited asynchronous
 * lookup.
 */
package my.com.dorrevia.funding.cbr.common.viewmodel

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import javax.inject.Inject
import my.com.dorrevia.common.aliservice.amcs.cBRcountrylist
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.fromJsonArray
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils
import my.com.dorrevia.funding.Event
import my.com.dorrevia.funding.cbr.common.data.CBRProxySolutionBean
import my.com.dorrevia.funding.cbr.common.rpc.CBRProxyResolutionRequest
import my.com.dorrevia.funding.cbr.common.rpc.bean.CBRProxyItem
import my.com.dorrevia.funding.cbr.common.rpc.bean.RecipentBean
import my.com.dorrevia.funding.cbr.common.rpc.repo.CBRRepositoryImpl
import my.com.dorrevia.funding.cbr.common.rpc.repo.ICBRRepository
import my.com.dorrevia.member.IMobileInfoStorage
import my.com.dorrevia.member.IPersonalInfoStorage

class CBREntryViewModel constructor(
    repository: ICBRRepository,
    proxyResolution: MutableLiveData<CommonState<Event<CBRProxySolutionBean>>>,
    private val recipentEvent: MutableLiveData<RecipentBean>,
    private val proxyTypeEvent: MutableLiveData<CBRProxyItem>,
    private val personalStorage: IPersonalInfoStorage,
    private val mobileStorage: IMobileInfoStorage,

    ) : CBRProxyResolutionModel(
    repository, proxyResolution
) {

    /**
     * No-argument constructor for injection: it builds a default repository and fresh LiveData
     * holders, and takes both storages from provider.
     */
    @Inject
    constructor() : this(
        CBRRepositoryImpl(),
        MutableLiveData(),
        MutableLiveData(),
        MutableLiveData(),
        provider(IPersonalInfoStorage::class.java),
        provider(IMobileInfoStorage::class.java)
    )


    /**
     * Written only by setProxy, so it always matches the last value sent to proxyTypeEvent.
     */
    var currentProxy: CBRProxyItem? = null
        private set


    /**
     * Cache for getCountryList; it stays null until a parse and the enable check both succeed.
     */
    private var list: List<RecipentBean>? = null


    // Plain backing field: assigning it does not update the verify bean or notify observers
    private var _recipent: RecipentBean = RecipentBean().apply {
        country = "MY"
        switch = "ON"
    }

    val recipent: RecipentBean
        get() = _recipent

    /**
     * receivingAmount is cleared so an amount checked against the previous country is not carried
     * over. The proxy is set before recipentEvent fires, so proxy observers are notified first and
     * currentProxy is already current when recipient observers run.
     */
    fun setRecipent(recipent: RecipentBean) {
        _recipent = recipent
        cbrBankVerifyBean.run {
            countryCode = toValidString(recipent.country)
            currency = toValidString(recipent.currencyCode)
            regex = recipent.mobileRegex
            bankRegex = toValidString(recipent.extendInfo?.bankAccountRegex)
            rateDeceimal = recipent.queryExchangeRateMinDecimalPlaces()
            countryName = recipent.displayName
            receivingAmount = ""
        }
        setProxy(recipent.getProxyList().firstOrNull())
        recipentEvent.value = recipent
    }

    fun isSg(bean: RecipentBean) = bean.country == "SG"

    /**
     * A null item is accepted: toValidString turns the missing value code into a string, and
     * observers receive null.
     */
    fun setProxy(recipentBean: CBRProxyItem?) {
        cbrBankVerifyBean.proxyType = toValidString(recipentBean?.valueCode())
        currentProxy = recipentBean
        proxyTypeEvent.value = recipentBean
    }

    val proxyList: List<CBRProxyItem>
        get() = recipent.getProxyList()

    fun observeRecipent(owner: LifecycleOwner, observer: Observer<RecipentBean>) =
        recipentEvent.observe(owner, observer)

    fun observeProxy(owner: LifecycleOwner, observer: Observer<CBRProxyItem>) =
        proxyTypeEvent.observe(owner, observer)


    /**
     * Lets each entry update its own enable state from the user's mobile number; only SG entries
     * also have init called on their proxies.
     */
    @VisibleForTesting
    fun checkItemEnable(it: List<RecipentBean>) {
        // Read once and reused for every entry in the list.
        val mobileNumber = mobileStorage.mobileInfo.queryMobileNumber()
        it.forEach { country ->
            country.checkEnable(mobileNumber)
            if (isSg(country)) {
                country.getProxyList().forEach {
                    it.init()
                }
            }
        }
    }

    /**
     * All plus signs are removed, then one leading country code. Example with mobileCountryCode
     * "60": "+60123456789" becomes "60123456789" and then "123456789".
     */
    fun handleContactNum(number: String): String {
        val mobileCountryCode = recipent.mobileCountryCode
        var contactNum = number
        if (contactNum.startsWith("+")) {
            contactNum = contactNum.replace("+", "")
        }
        if (contactNum.startsWith(mobileCountryCode)) {
            contactNum = contactNum.replaceFirst(mobileCountryCode, "")
        }
        return contactNum
    }

    fun getCountryList(): List<RecipentBean> {
        try {
            if (list == null) {
                // When this value is blank, the built-in JSON array below is parsed instead.
                val json = toValidString(cBRcountrylist)

                val result = if (json.isBlank()) {
                    val jsons = "\n" +
                            "[\n" +
                            "  {\n" +
                            "    \"country\": \"MY\",\n" +
                            "    \"currencyCode\": \"MYR\",\n" +
                            "    \"displayName\": \"Malaysia\",\n" +
                            "    \"displayNameKey\": \"duitnow.cbr.country.malaysia\",\n" +
                            "    \"mobileCountryCode\": \"60\",\n" +
                            "    \"switch\": \"ON\"\n" +
                            "  },\n" +
                            "  {\n" +
                            "  \"country\": \"SG\",\n" +
                            "  \"currencyCode\": \"SGD\",\n" +
                            "  \"displayName\": \"Singapore\",\n" +
                            "  \"displayNameKey\": \"duitnow.cbr.country.singapura\",\n" +
                            "  \"mobileCountryCode\": \"65\",\n" +
                            "  \"mobileRegex\": \"^65(6|8|9)\\\\d{7}\$\",\n" +
                            "  \"maxLength\": 10,\n" +
                            "    \"minTransferAmount\": \"100\",\n" +
                            "    \"switch\": \"ON\",\n" +
                            "    \"extendInfo\" : {\n" +
                            "      \"exchangeRateMinDecimalPlaces\": 4,\n" +
                            "      \"bankAccountRegex\": \"^[0-9]{5,34}\$\",\n" +
                            "      \"vapList\": [\n" +
                            "        {\n" +
                            "        \"displayName\": \"Banks\",\n" +
                            "        \"displayNameKey\": \"duitnow.cbr.vap.bank\",\n" +
                            "        \"code\": \"\"\n" +
                            "        },\n" +
                            "        {\n" +
                            "        \"displayName\": \"LiquidPay\",\n" +
                            "        \"displayNameKey\": \"duitnow.cbr.vap.xnap\",\n" +
                            "        \"code\": \"#XNAP\"\n" +
                            "        }\n" +
                            "      ]\n" +
                            "    }\n" +
                            "  }\n" +
                            "]\n"
                    fromJsonArray(jsons, RecipentBean::class.java)
                } else {
                    fromJsonArray(json, RecipentBean::class.java)
                }

                // Runs before caching, so callers never get entries whose enable state is
                // unchecked.
                checkItemEnable(result)
                list = result
            }

            // Not null here: the branch above has just assigned it, or an earlier call did.
            return list!!
        } catch (e: Exception) {
            LogUtils.d("Kestrel getCountryList error: $e")
        }
        return emptyList()
    }


    fun isMyRecipient(): Boolean {
        return recipent.country == "MY"
    }

    /**
     * Only the backing field changes; currentProxy and cbrBankVerifyBean keep the previous
     * recipient's values until setRecipent or setProxy is called.
     */
    fun resetDefaultRecipent() {
        _recipent = RecipentBean().apply {
            country = "MY"
            switch = "ON"
        }
    }

    fun queryProxyResolution(request: CBRProxyResolutionRequest) {
        // setValue runs synchronously on the main thread, so observers see Loading before the
        // coroutine posts Success or Failure.
        proxyResolution.setValue(CommonState.Loading)
        getProxyResolution(request)
    }

    fun numberInputValid(mobileNum: String): Boolean {
        val valid = recipent.numberValid(mobileNum)
        // The stored value has the country code in front, e.g. "60" and "123456789" give
        // "60123456789"; an invalid number clears it, which makes reciverInfoValid return false.
        cbrBankVerifyBean.proxyValue = if (valid) "${recipent.mobileCountryCode}$mobileNum" else ""
        return valid
    }


    fun isAmoutValid(money: String?): Boolean {
        val valid = recipent.isAmoutValid(money)
        // A valid amount is stored as converted by convertDollarToCent; an invalid one is cleared.
        cbrBankVerifyBean.receivingAmount =
            if (valid) TngMoneyUtils.convertDollarToCent(money) else ""
        LogUtils.d("Kestrel isAmountValid $money,${cbrBankVerifyBean.receivingAmount}")
        return valid
    }

    fun reciverInfoValid(): Boolean {
        return cbrBankVerifyBean.run {
            !proxyValue.isBlank() && !receivingAmount.isBlank()
        }
    }

    fun isMyUser(): Boolean {
        // The literal is on the left, so a null nationality gives false instead of throwing.
        return "MYS" == personalStorage.getNationality()

    }
}
