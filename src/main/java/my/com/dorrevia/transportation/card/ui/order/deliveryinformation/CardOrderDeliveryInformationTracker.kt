/*
 * Reports user actions on the card purchase address page to two analytics channels. One channel
 * gets CT events tagged with a module and page name; the other gets spm click or exposure ids, all
 * built from one page prefix. The confirmation-dialog callbacks reuse the banner handlers, so both
 * surfaces log identical events. The class adds no state of its own; each method just fires its
 * events.
 */
package my.com.dorrevia.transportation.card.ui.order.deliveryinformation

import my.com.dorrevia.transportation.common.ui.order.deliveryinformation.OrderDeliveryInformationTracker

class CardOrderDeliveryInformationTracker(page: Any) :
		OrderDeliveryInformationTracker(page), ICardOrderDeliveryInformationTracker {

	/**
	 * Back records only an spm click; no CT event is sent.
	 */
	override fun onClickBackBtn(map: Map<String, String>) {
		spmClick(spmId = SPM_EV2_PURCHASE_ADDRESS_BACK_BTN)
	}

	/**
	 * Cancel on the banner sends a CT click named cancel on the cancel view, then the banner's
	 * cancel spm id.
	 */
	override fun onClickBannerViewNoBtn() {
		ctPushEventClick {
			it["appModule"] = CT_TNG_CARD
			it["pageView"] = CT_EV2_PURCHASE_ADDRESS_CANCEL_VIEW
			it["clickType"] = "button"
			it["clickName"] = CT_CANCEL
		}
		spmClick(spmId = SPM_EV2_PURCHASE_ADDRESS_BANNER_VIEW_CANCEL_BTN)
	}

	/**
	 * Same shape as the cancel handler, but with the confirm name and the confirm spm id.
	 */
	override fun onClickBannerViewYesBtn() {
		ctPushEventClick {
			it["appModule"] = CT_TNG_CARD
			it["pageView"] = CT_EV2_PURCHASE_ADDRESS_CANCEL_VIEW
			it["clickType"] = "button"
			it["clickName"] = CT_CONFIRM
		}
		spmClick(spmId = SPM_EV2_PURCHASE_ADDRESS_BANNER_VIEW_CONFIRM_BTN)
	}

	/**
	 * Delegates to the banner handler, so the dialog's No is logged under the banner's ids and
	 * names.
	 */
	override fun onClickConfirmationNoBtn() {
		onClickBannerViewNoBtn()
	}

	override fun onClickConfirmationYesBtn() {
		onClickBannerViewYesBtn()
	}

	override fun onClickNextBtn(map: Map<String, String>) {
		ctPushEventClick {
			it["appModule"] = CT_TNG_CARD
			it["pageView"] = CT_EV2_PURCHASE_ADDRESS_VIEW
			it["clickType"] = "button"
			it["clickName"] = CT_NEXT
		}
		spmClick(spmId = SPM_EV2_PURCHASE_ADDRESS_NEXT_BTN)
	}

	/**
	 * Exposure sends a CT page event for the cancel view plus an spm exposure for the banner.
	 */
	override fun onExposeBannerView() {
		ctPushEvent(CT_EV2_PURCHASE_ADDRESS_CANCEL_VIEW) {
			it["appModule"] = CT_TNG_CARD
			it["pageView"] = CT_EV2_PURCHASE_ADDRESS_CANCEL_VIEW
		}
		spmExpose(spmId = SPM_EV2_PURCHASE_ADDRESS_BANNER_VIEW)
	}

	/**
	 * Showing the dialog is logged exactly as a banner exposure.
	 */
	override fun onExposeConfirmationDialog() {
		onExposeBannerView()
	}

	/**
	 * Page start logs the address view and the page-level spm id, which is the prefix every button
	 * id extends.
	 */
	override fun onPageStart() {
		ctPushEvent(CT_EV2_PURCHASE_ADDRESS_VIEW) {
			it["appModule"] = CT_TNG_CARD
			it["pageView"] = CT_EV2_PURCHASE_ADDRESS_VIEW
		}
		spmExpose(spmId = SPM_EV2_PURCHASE_ADDRESS)
	}

	/**
	 * CT constants are event labels and field values; the spm constants are dot-separated paths
	 * under one page id.
	 */
	companion object {

		private const val CT_CANCEL = "cancel"

		private const val CT_CONFIRM = "confirm"

		private const val CT_EV2_PURCHASE_ADDRESS_CANCEL_VIEW = "ev2PurchaseAddressCancelView"

		private const val CT_EV2_PURCHASE_ADDRESS_VIEW = "ev2PurchaseAddressView"

		private const val CT_NEXT = "next"

		private const val CT_TNG_CARD = "tngCard"

		private const val SPM_EV2_PURCHASE_ADDRESS = "TNGAPP.EV2PURCHASE.ADDRESS"

		/**
		 * Each spm id is the page id plus a suffix; for example, the back button's id ends in
		 * ".BackBtn".
		 */
		private const val SPM_EV2_PURCHASE_ADDRESS_BACK_BTN = "$SPM_EV2_PURCHASE_ADDRESS.BackBtn"

		private const val SPM_EV2_PURCHASE_ADDRESS_BANNER_VIEW = "$SPM_EV2_PURCHASE_ADDRESS.BannerView"

		private const val SPM_EV2_PURCHASE_ADDRESS_BANNER_VIEW_CANCEL_BTN = "$SPM_EV2_PURCHASE_ADDRESS.BannerViewCancelBtn"

		private const val SPM_EV2_PURCHASE_ADDRESS_BANNER_VIEW_CONFIRM_BTN = "$SPM_EV2_PURCHASE_ADDRESS.BannerViewConfirmBtn"

		private const val SPM_EV2_PURCHASE_ADDRESS_NEXT_BTN = "$SPM_EV2_PURCHASE_ADDRESS.NextBtn"
	}
}
