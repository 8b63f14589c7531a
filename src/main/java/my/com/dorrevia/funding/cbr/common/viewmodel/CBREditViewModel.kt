/*
 * Keeps the edit state built around a CbrConfrimBean: three pick lists (purpose of payment, source
 * of funds, relationship), the position chosen in each, and a balance status of NORMAL,
 * INSUFFICIENT or DAILYLIMIT. getList builds the lists lazily from a remote JSON config, or from a
 * built-in fallback, into a SparseArray read by request code. onAddtionalSelect writes the chosen
 * item into the bean's extInfo, which isAllInputDone then checks. The balance status compares the
 * bean's sending amount with a cap read from the key-value store, and onRestart re-syncs balances
 * only while the status is INSUFFICIENT. setData must run before any member that reads the bean.
 */
package my.com.dorrevia.funding.cbr.common.viewmodel

import android.util.SparseArray
import androidx.annotation.VisibleForTesting
import com.alibaba.fastjson.JSON
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import my.com.dorrevia.common.aliservice.amcs.Source
import my.com.dorrevia.common.aliservice.amcs.cBRadditional
import my.com.dorrevia.common.aliservice.storage.KeyValueStore
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.internal.preferences.ISharedPreferencesInterface
import my.com.dorrevia.common.internal.preferences.SharedPreferencesFactory
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.TypeConversionUtils
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils
import my.com.dorrevia.funding.cbr.common.data.CBRAdditionalBean
import my.com.dorrevia.funding.cbr.common.data.CBRAdditionalMap
import my.com.dorrevia.funding.cbr.common.data.CbrConfrimBean
import my.com.dorrevia.funding.cbr.common.rpc.repo.CBRRepositoryImpl
import my.com.dorrevia.funding.cbr.common.rpc.repo.ICBRRepository
import my.com.dorrevia.funding.reload.SelectBalanceAccountBean
import my.com.dorrevia.funding.rpc.IFundApi

/**
 * The primary constructor takes every dependency, so tests can pass their own SparseArray and API;
 * the injected constructor below supplies the defaults.
 */
class CBREditViewModel(
    private val api: IFundApi,
    private val sp: ISharedPreferencesInterface,
    private val map: SparseArray<ArrayList<CBRAdditionalBean>>,
    repository: ICBRRepository
) : CBRCommonModel(repository) {

    /**
     * Default wiring: the API from provider, the default preferences, an empty SparseArray sized
     * for the three lists and a fresh CBRRepositoryImpl.
     */
    @Inject
    constructor() : this(
        provider(IFundApi::class.java),
        SharedPreferencesFactory.getDefault(),
        SparseArray<ArrayList<CBRAdditionalBean>>(3),
        CBRRepositoryImpl()
    )

    /**
     * One slot per request code 1001–1003, holding the position last chosen; all slots start at 0,
     * so getAddtion returns 0 before any selection.
     */
    private val indexMap = IntArray(3)
    /**
     * balanceType takes only these values; isNormal, onRestart and initBalanceType compare against
     * them.
     */
    var BALANCE_TYPE_NORMAL = 0
    var BALANCE_TYPE_INSUFFICIENT = 1
    var BALANCE_TYPE_DAILYLIMIT = 2

    /**
     * Unset until setData, so getData, isAllInputDone, limitAmount, onAddtionalSelect and
     * initBalanceType throw UninitializedPropertyAccessException if called first.
     */
    private lateinit var data: CbrConfrimBean

    /**
     * Changed only by setData and initBalanceType.
     */
    var balanceType = BALANCE_TYPE_NORMAL
        private set

    /**
     * A bean with limit set fixes the status at DAILYLIMIT, and initBalanceType never overrides
     * that; a bean without it leaves the current status unchanged rather than resetting it.
     */
    fun setData(bean: CbrConfrimBean) {
        data = bean
        if (data.limit) {
            balanceType = BALANCE_TYPE_DAILYLIMIT
        }
    }

    fun getData() = data

    /**
     * The first call fills the SparseArray and later calls reuse it; onAddtionalSelect does not
     * fill it, so getList or initAdditionalList must run before a selection.
     */
    fun getList(key: Int): ArrayList<CBRAdditionalBean> {
        if (map.size() == 0) {
            initAdditionalList()
        }
        return map[key]
    }

    /**
     * Returns the position saved by onAddtionalSelect for this request code, for example to
     * restore the chosen row.
     */
    fun getAddtion(type: Int): Int {
        return indexMap[covertTypeToIndex(type)]
    }

    // Request codes start at 1001.
    private fun covertTypeToIndex(type: Int): Int {
        // Maps 1001, 1002 and 1003 to 0, 1 and 2; any other code falls outside indexMap's three
        // slots and throws ArrayIndexOutOfBoundsException.
        return type - 1001
    }

    /**
     * Choosing an item in each of the three lists normally satisfies this check, because the
     * purpose choice also fills remarks from its description; a blank description leaves remarks
     * blank, and sourceOfFundsDesc is not checked.
     */
    val isAllInputDone: Boolean
        get() {

            val extinfo = data.extInfo
            val purposeOfPayment = extinfo.purposeOfPayment
            val sourceOfFunds = extinfo.sourceOfFunds
            val relationship = extinfo.relationship
            val remarks = extinfo.remarks

            return !(purposeOfPayment.isNullOrBlank() || sourceOfFunds.isNullOrBlank()
                    || relationship.isNullOrBlank() || remarks.isNullOrBlank())
        }

    val limitAmount: String
        get() = data.limitAmount

    val isNormal: Boolean
        get() = balanceType == BALANCE_TYPE_NORMAL

    /**
     * Always yields Success with the recomputed status; an exception from the API call is not
     * caught here and reaches whoever collects onRestart's flow.
     */
    private suspend fun syncBanalceResult(): CommonState<Int> {
        // The combined balance call runs before the recheck; initBalanceType reads the balances
        // this call stores (the app's key-value store) rather than its result.
        api.walletBalanceCombineAsync()
        initBalanceType()
        return CommonState.Success(balanceType)
    }

    /**
     * Returns null unless the status is INSUFFICIENT, so callers must handle null; the flow is
     * cold, and on collection it emits Loading before the sync result.
     */
    fun onRestart(): Flow<CommonState<Int>>? {
        if (balanceType == BALANCE_TYPE_INSUFFICIENT) {
            return flow {
                emit(CommonState.Loading)
                emit(syncBanalceResult())
            }
        } else {
            return null
        }
    }

    /**
     * index must be a valid position in the list for requestCode; the selected position is stored
     * before extInfo is updated.
     */
    fun onAddtionalSelect(requestCode: Int, index: Int): CBRAdditionalBean {
        val bean = map[requestCode][index]

        indexMap[covertTypeToIndex(requestCode)] = index
        val staticId = bean.staticId

        // 1001 also copies the description into remarks, and 1002 into sourceOfFundsDesc; every
        // code other than these two is treated as the relationship list.
        when (requestCode) {
            1001 -> {
                val extinfo = data.extInfo
                extinfo.purposeOfPayment = staticId
                extinfo.remarks = bean.description
            }
            1002 -> {
                val extinfo = data.extInfo
                extinfo.sourceOfFunds = staticId
                extinfo.sourceOfFundsDesc = bean.description
            }
            else -> {
                data.extInfo.relationship = staticId
            }
        }
        return bean
    }

    /**
     * A null sending amount leaves the status NORMAL. The test is strict, so an amount equal to
     * the cap stays NORMAL and only an amount above it becomes INSUFFICIENT.
     */
    fun initBalanceType() {
        if (balanceType == BALANCE_TYPE_DAILYLIMIT) {
            return
        }
        balanceType = BALANCE_TYPE_NORMAL
        val cent = data.info.totalSendingAmount?.cent
        if (cent != null && cent > TngMoneyUtils.convertDollarToCent(getMaximumTransferBalance())) {
            balanceType = BALANCE_TYPE_INSUFFICIENT
        }
    }

    /**
     * A missing transferable balance reads as 0.00. With GO+ active, the larger of the two
     * balances is used: transferable 50.00 and GO+ 300.00 give 300.00. The cap of 9999.99 applies
     * to both branches, so a balance of 12000.00 returns 9999.99.
     */
    fun getMaximumTransferBalance(): Double {
        // The balance sync (FundService) keeps the balances in the key-value store, not in these
        // preferences.
        val balance = KeyValueStore.getString("transferable_balance", "0.00")
        val transferableBalance = TypeConversionUtils.stringToDouble(balance)
        return if (getGoPlusStatus()) {
            //Need the goplus balance too.
            transferableBalance.coerceAtLeast(
                TypeConversionUtils.stringToDouble(KeyValueStore.getString("goplus_balance"))
            )
        } else {
            transferableBalance
        }.coerceAtMost(9999.99)
    }

    /**
     * True only when the stored value parses to 6; a missing key defaults to "0" and reads as
     * false.
     */
    private fun getGoPlusStatus(): Boolean =
        TypeConversionUtils.stringToInt(KeyValueStore.getString("goplus_activated", "0")) == 6

    /**
     * Missing keys fall back to "0" for the GO+ status and "UNKNOWN" for goKreditStatus; the two
     * false flags, Source.OTHER and the trailing null are fixed for every call.
     */
    fun getAccountBean(): SelectBalanceAccountBean {
        // The balances are read where the balance sync (FundService) writes them, as
        // getMaximumTransferBalance does, and the GO+ status where the home's status load stores it.
        return SelectBalanceAccountBean(
            KeyValueStore.getString("balance"),
            TypeConversionUtils.stringToInt(KeyValueStore.getString("goplus_activated", "0")),
            KeyValueStore.getString("goplus_balance"),
            KeyValueStore.getString("goplus_yield"),
            false,
            KeyValueStore.getString("currentCampaignInterestRate"),
            KeyValueStore.getString("go_kredit_balance"),
            KeyValueStore.getString("goKreditStatus", "UNKNOWN"),
            false,
            Source.OTHER,
            null
        )
    }


    /**
     * Inside this method, the local data and map shadow the fields of the same names, so the
     * parsed config is data and the SparseArray has to be written as this.map.
     */
    @VisibleForTesting
    fun initAdditionalList() {
        //从amcs获取，amcs空边界，默认值
        val data = try {
            // A parse exception is logged and turned into null, so the fallback below is used
            // instead of the exception propagating.
            JSON.parseObject(
                cBRadditional.toValidString(),
                CBRAdditionalMap::class.java
            )
        } catch (e: Exception) {
            LogUtils.e(e, true)
            null
        }
        // The built-in lists replace the config only when parsing failed or returned null; a
        // parsed config that lacks some lists is still used. The fallback holds nine purposes, ten
        // sources of funds and twelve relationships.
        val map: CBRAdditionalMap =
            data ?: JSON.parseObject(
                """
    {
  "purposeOfPayment": [
    {
      "staticId": "05",
      "description": "Family Maintenance and Savings",
      "multilingualKey": "duitnow.cbr.purpose.family"
    },    	
    {
      "staticId": "02",
      "description": "Educational Expenses",
      "multilingualKey": "duitnow.cbr.purpose.educational"
    },
    {
      "staticId": "10",
      "description": "Medical Expenses",
      "multilingualKey": "duitnow.cbr.purpose.medical"
    },
    {
      "staticId": "12",
      "description": "Payment for Goods and General Services",
      "multilingualKey": "duitnow.cbr.purpose.payment"
    },
    {
      "staticId": "22",
      "description": "Travel or Vacation Expenses",
      "multilingualKey": "duitnow.cbr.purpose.travel"
    },
    {
      "staticId": "19",
      "description": "Pilgrimage or Other Religious Expenses",
      "multilingualKey": "duitnow.cbr.purpose.religious"
    },
    {
      "staticId": "20",
      "description": "Purchase of Land or Home Renovation Expenses",
      "multilingualKey": "duitnow.cbr.purpose.land_or_home"
    },
    {
      "staticId": "03",
      "description": "Employees Salaries or Allowances or Bonuses",
      "multilingualKey": "duitnow.cbr.purpose.employee_salaries"
    },
    {
      "staticId": "04",
      "description": "Employees Social Security or Provident Fund",
      "multilingualKey": "duitnow.cbr.purpose.employee_benefits"
    }
  ],
  "sourceOfFunds": [
    {
      "staticId": "09",
      "description": "Salary",
      "multilingualKey": "duitnow.cbr.source_funds.salary"
    },
    {
      "staticId": "01",
      "description": "Allowances",
      "multilingualKey": "duitnow.cbr.source_funds.allowances"
    },
    {
      "staticId": "02",
      "description": "Bonuses",
      "multilingualKey": "duitnow.cbr.source_funds.bonuses"
    },
    {
      "staticId": "10",
      "description": "Savings",
      "multilingualKey": "duitnow.cbr.source_funds.savings"
    },
    {
      "staticId": "05",
      "description": "Dividend",
      "multilingualKey": "duitnow.cbr.source_funds.dividend"
    },
    {
      "staticId": "04",
      "description": "Business Income",
      "multilingualKey": "duitnow.cbr.source_funds.business_income"
    },
    {
      "staticId": "03",
      "description": "Borrowing or Loan",
      "multilingualKey": "duitnow.cbr.source_funds.loan"
    },
    {
      "staticId": "06",
      "description": "Donation",
      "multilingualKey": "duitnow.cbr.source_funds.donation"
    },
    {
      "staticId": "07",
      "description": "Gift",
      "multilingualKey": "duitnow.cbr.source_funds.gift"
    },
    {
      "staticId": "08",
      "description": "Insurance Claims or Takaful Compensation",
      "multilingualKey": "duitnow.cbr.source_funds.insurance"
    }
  ],
  "relationship": [
    {
      "staticId": "01",
      "description": "Parents",
      "multilingualKey": "duitnow.cbr.relationship.parents"
    },
    {
      "staticId": "02",
      "description": "Spouse",
      "multilingualKey": "duitnow.cbr.relationship.spouse"
    },
    {
      "staticId": "03",
      "description": "Children",
      "multilingualKey": "duitnow.cbr.relationship.children"
    },
    {
      "staticId": "04",
      "description": "Relatives",
      "multilingualKey": "duitnow.cbr.relationship.relatives"
    },
    {
      "staticId": "05",
      "description": "Friends",
      "multilingualKey": "duitnow.cbr.relationship.friends"
    },
    {
      "staticId": "06",
      "description": "Traders",
      "multilingualKey": "duitnow.cbr.relationship.traders"
    },
    {
      "staticId": "07",
      "description": "Service Providers",
      "multilingualKey": "duitnow.cbr.relationship.service_providers"
    },
    {
      "staticId": "08",
      "description": "Business Partners",
      "multilingualKey": "duitnow.cbr.relationship.business_partners"
    },
    {
      "staticId": "09",
      "description": "Self",
      "multilingualKey": "duitnow.cbr.relationship.self"
    },
    {
      "staticId": "10",
      "description": "Charity Beneficiary",
      "multilingualKey": "duitnow.cbr.relationship.charity_beneficiary"
    },
    {
      "staticId": "11",
      "description": "Employees Family",
      "multilingualKey": "duitnow.cbr.relationship.employees_family"
    },
    {
      "staticId": "12",
      "description": "Investment Service and Fund Management Provider",
      "multilingualKey": "duitnow.cbr.relationship.investment"
    }
  ]
}
""", CBRAdditionalMap::class.java
            )


        // Fills this view model's SparseArray from the parsed lists; getList and onAddtionalSelect
        // then read it by request code.
        map.init(this.map)
    }
}
