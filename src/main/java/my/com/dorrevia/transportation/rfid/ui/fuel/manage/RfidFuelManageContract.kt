package my.com.dorrevia.transportation.rfid.ui.fuel.manage

import my.com.dorrevia.common.contract.IBase
import my.com.dorrevia.transportation.rfid.data.model.FuelTag

/**
 * Contract between the fuel manage page and its presenter.
 */
interface RfidFuelManageContract {
    /**
     * Presenter operations for viewing, activating, updating and opting out of a fuel tag.
     */
    interface Presenter : IBase.Presenter<View> {
        /**
         * init page
         */
        fun init()

        /**
         * rpc fuel update
         */
        fun rpcFuelUpdate()

        /**
         * rpc fuel loyalty verification
         */
        fun rpcFuelLoyaltyVerification(loyaltyNumber: String? = null)

        /**
         * Update denomination
         */
        fun updateDenomination(denomination: Int)

        /**
         * update customer consent
         */
        fun updateCustomerConsent(checked: Boolean)

        /**
         * handle update button click
         */
        fun onClickBtnUpdate()

        /**
         * Validate fields
         */
        fun validateAllFields(
            denomAmount: Int,
            inputHasError: Boolean,
            showButton: (Boolean, Int?) -> Unit,
        )

        /**
         * update loyalty number
         */
        fun updateLoyaltyNumber(loyaltyNumber: String?)

        /**
         * Update input result
         */
        fun updateInputState(hasError: Boolean)

        /**
         * rpc opt out
         */
        fun rpcFuelOptOut()

        /**
         * track page
         */
        fun trackPageStart()
    }

    /**
     * RFID fuel manage page view
     */
    interface View : IBase.View {
        /**
         * Init customer loyalty
         */
        fun initLoyaltyNumber(isDisable: Boolean, loyaltyNumber: String?)

        /**
         * Init denomination
         */
        fun initDenominationView(isDisable: Boolean, denomAmount: Int)

        /**
         * init customer consent
         */
        fun initCustomerConsent(isActive: Boolean)

        /**
         * init button
         */
        fun initButton()

        /**
         * init common title view
         */
        fun initCommonTitleView(
            isActive: Boolean,
            isDisable: Boolean
        )

        /**
         * init multilingual
         */
        fun initI18n(isActive: Boolean, denomination: Int)

        /**
         * show rpc error dialog
         */
        fun showRpcError(message: String?)

        /**
         * show button
         */
        fun showButton(enable: Boolean, denomination: Int? = null)

        /**
         * navigate to authorisation
         */
        fun navigateToAuthorisation(activateFuelTag: FuelTag)

        /**
         * show rate limit dialog
         */
        fun showRateLimitDialog()

        /**
         * navigate to list
         */
        fun navigateToList()

        /**
         * navigate to status
         */
        fun navigateToStatus(manageFuelTag: FuelTag)

        /**
         * track activate button click
         */
        fun trackActivateBtnClick(denomination: Int, loyaltyNumber: String?)

        /**
         * track update button click
         */
        fun trackUpdateBtnClick(denomination: Int)

        /**
         * track page
         */
        fun trackPageStart(isActive: Boolean)

        /**
         * show confirm update dialog
         */
        fun showConfirmUpdateDialog()

        /**
         * show confirm remove dialog
         */
        fun showConfirmRemoveDialog()

        /**
         * show disable toast
         */
        fun showDisableToast()

        /**
         * show input loyalty status
         */
        fun showInputLoyaltyStatus(success: Boolean? = null)

        /**
         * show weak network
         */
        fun showWeakNetwork()
    }
}
