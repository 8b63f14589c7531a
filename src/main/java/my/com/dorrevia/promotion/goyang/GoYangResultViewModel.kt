/*
 * initRewardsResult turns a claim result into display fields and the outlet rows, and the page
 * then reads those fields and the check methods. It must run first: until then every field keeps
 * its default, and both checks return false.
 */
package my.com.dorrevia.promotion.goyang

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import my.com.dorrevia.promotion.goyang.data.NearbyLocation
import my.com.dorrevia.promotion.goyang.data.RewardsResult
import my.com.dorrevia.promotion.goyang.ui.GoYangResultI18n
import my.com.dorrevia.promotion.goyang.ui.NearbyLocationUiModel
import my.com.dorrevia.promotion.goyang.ui.TYPE_BTN
import my.com.dorrevia.promotion.goyang.ui.TYPE_NORMAL

/**
 * What the GO Yang claim won: cashback (rewardsType 1, an amount credited to the wallet) or a
 * voucher (rewardsType 2, a certificate in My Rewards, with the outlets nearby that take it);
 * 0 when nothing was won.
 */
@HiltViewModel
class GoYangResultViewModel @Inject constructor(
    private val i18n: GoYangResultI18n
) : ViewModel() {

    private val _locationList = MutableLiveData<List<NearbyLocationUiModel>>(emptyList())
    val locationList: LiveData<List<NearbyLocationUiModel>> = _locationList

    var rewardsType: Int = 0
        private set

    var rewardsTitle: String = ""
        private set

    var certificateId: String? = null
        private set

    var expiryTime: String = ""
        private set

    private var result: RewardsResult? = null

    fun initRewardsResult(result: RewardsResult?) {
        this.result = result
        val prize = result?.promotionInfoQueryVo
        // Cashback wins over voucher: CASHBACK in awardType or prizeType, in any case, gives 1;
        // otherwise any non-empty type gives 2. For example, awardType "VOUCHER" with prizeType
        // "cashback" gives 1.
        rewardsType = when {
            prize == null -> 0
            prize.awardType.equals(CASHBACK, true) || prize.prizeType.equals(CASHBACK, true) -> 1
            prize.awardType.isNotEmpty() || prize.prizeType.isNotEmpty() -> 2
            else -> 0
        }
        certificateId = prize?.certificateId
        rewardsTitle = when (rewardsType) {
            // Puts the currency (currency, else currencyCode) before the amount and skips nulls,
            // so MYR and 5.00 give "MYR 5.00", and a null amount object gives an empty title.
            1 -> prize?.amount?.let { money ->
                listOfNotNull(money.currency ?: money.currencyCode, money.amount).joinToString(" ")
            }.orEmpty()
            // The landing page title comes first, with the prize's redeem scene description as the
            // fallback.
            2 -> result?.landingPageTitle ?: prize?.redeemSceneDesc.orEmpty()
            else -> ""
        }
        // A blank or missing expiry gives an empty string instead of a validUntil text with no
        // date.
        expiryTime = prize?.expiredTime?.takeIf { it.isNotBlank() }?.let { i18n.validUntil(it) }.orEmpty()
        val outlets = result?.nearbyLocationList.orEmpty()
        _locationList.value = if (outlets.isEmpty()) {
            emptyList()
        } else {
            // One TYPE_BTN row with an empty NearbyLocation follows the outlets, so 3 outlets give
            // 4 rows; with no outlets there is no button either.
            outlets.map { NearbyLocationUiModel(TYPE_NORMAL, it) } + NearbyLocationUiModel(TYPE_BTN, NearbyLocation())
        }
    }

    /**
     * Both conditions are needed: a successful claim whose prize has an empty type still counts as
     * no reward.
     */
    fun checkHasRewards(): Boolean = result?.success == true && rewardsType != 0

    fun checkHasLocations(): Boolean = !_locationList.value.isNullOrEmpty()

    /**
     * The translated name for the page, or the plain one for tracking.
     */
    fun getRewardsTypeName(translated: Boolean = true): String = when (rewardsType) {
        1 -> if (translated) i18n.cashback() else "Cashback"
        2 -> if (translated) i18n.voucher() else "Voucher"
        else -> ""
    }

    fun displayLogo(): String? = result?.displayLogo

    companion object {
        const val CASHBACK = "CASHBACK"
    }
}
