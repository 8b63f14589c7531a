/*
 * Defines what the dashboard view can ask of its presenter, on top of IBase.Presenter bound to
 * IVisaCardDashBoardView. Queries are started by plain calls, and their results reach the view
 * through LiveData, StateFlow or the Event observer. The interface also covers first-time flags,
 * banner close counts and coach mark bookkeeping.
 */
package my.com.dorrevia.funding.visa.dashboard

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import kotlinx.coroutines.flow.StateFlow

import my.com.dorrevia.common.contract.IBase
import my.com.dorrevia.funding.Event
import my.com.dorrevia.funding.visa.VisaCardDetailsDeliveryInfo
import my.com.dorrevia.funding.visa.VisaCardInfo
import my.com.dorrevia.funding.visa.VisaCardStatus
import my.com.dorrevia.funding.visa.model.VisaCardEnableSettingBannerItemModel
import my.com.dorrevia.funding.visa.model.VisaDashboardBannerTrackingConfig

interface IVisaCardDashBoardPresenter : IBase.Presenter<IVisaCardDashBoardView> {
    /**
     * Nullable, so callers must handle null as well as true and false.
     */
    val canShowGok: Boolean?
    fun initCardId(cardId: String)
    fun initFxBanner(allowRetryIfCurrencyError: Boolean)
    fun initVisaEnableSettingBannerSection(cardStatus: VisaCardStatus)
    fun queryVisaConfigByCdp(owner: LifecycleOwner)
    fun queryClickToPayStatus()
    fun resetBannerDismissCount(type: VisaDashboardBannerTrackingConfig)
    val enableSettingBannerList: LiveData<List<VisaCardEnableSettingBannerItemModel>?>
    fun onGoKBannerClose()

    /**
     * Delivers String payloads wrapped in Event, registered against the given owner.
     */
    fun observer(owner: LifecycleOwner, observer: Observer<Event<String>>)
    fun isDelivered(deliveryStatus: String?): Boolean
    fun getDashBoardContent()
    fun queryCdp(owner: LifecycleOwner)
    /**
     * These queries and updateCardStatus all take one DashBoardVerifiedRequestParams that carries
     * the scene type, card and verify IDs and card status.
     */
    fun queryCardNumberDetails(params: DashBoardVerifiedRequestParams)
    fun queryCardSetting(params: DashBoardVerifiedRequestParams)
    fun startVerify(sceneType: String, cardStatus: VisaCardStatus)
    fun isFistPurchased(): Boolean
    fun setFirstPurchased()
    fun isFirstActivated(): Boolean
    fun setFirstActivated()
    fun handleHighlightAction(item: VisaHighlightItem)
    fun showInnerBanner(cardInfo: VisaCardInfo?): Boolean
    fun canShowVisaNewGuid(cardInfo: VisaCardInfo?, controlFrequency: Boolean): Boolean
    fun setUpdatePinRemoveCoachMarkHasShowed()
    fun showUpdatePinRemovedCoachMarkOrNot(): Boolean
    val visaClickToPayState: StateFlow<Boolean>
    /**
     * Exposed as MutableLiveData, so the view can set it as well as observe it.
     */
    val overseaBannerVisibility: MutableLiveData<Boolean>
    fun displayUrlEnable(info: VisaCardDetailsDeliveryInfo): Boolean
    fun isShowVisaMonthDealBadge(): Boolean
    /**
     * Exposed as a read-only List of no-argument actions, so callers cannot add to it through this
     * interface.
     */
    val blockedFunctionsToExecuteAfterCoachMark: List<() -> Unit>
    fun isRecurringPaymentEnabled(): Boolean
    fun queryCardSecurityAndEnableSetting(bannerType: VisaDashboardBannerTrackingConfig, cardStatus: VisaCardStatus)

    fun closeEnableSettingBanner(type: VisaDashboardBannerTrackingConfig)
    fun updateClickToPayStatus(status: Boolean)
    fun setVisaMonthlyDealBadgeUserHasClicked(hasClicked:Boolean)
    fun incrementBannerClose()
    fun resetDismissCount()
    fun updateCardStatus(params:DashBoardVerifiedRequestParams)
    fun onShowEnableSettingBottomDrawer(type: VisaDashboardBannerTrackingConfig)
}
