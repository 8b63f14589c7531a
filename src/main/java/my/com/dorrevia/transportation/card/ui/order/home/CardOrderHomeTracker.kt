/*
 * Reports analytics for the card purchase page through two channels inherited from
 * OrderHomeTracker: ct events built as key/value maps, and spm exposure or click ids. Page start
 * sends a view event and a page exposure. Quantity and buy-now taps each send a click map and an
 * spm click, while the back button sends only an spm click.
 */
package my.com.dorrevia.transportation.card.ui.order.home

import my.com.dorrevia.transportation.common.ui.order.home.OrderHomeTracker

/**
 * # CardOrderHomeTracker
 */
class CardOrderHomeTracker(page: Any) : OrderHomeTracker(page) {

  /**
   * Every ct map on this page carries the same appModule and pageView values. The spm click ids
   * all extend the page id SPM_EV2_PURCHASE_MAIN, so they group under the same page.
   */
  companion object {
    private const val CT_TNG_CARD = "tngCard"
    private const val CT_EV2_PURCHASE_VIEW = "ev2PurchaseView"
    private const val CT_NEXT = "next"
    private const val CT_COUNT = "count"

    private const val SPM_EV2_PURCHASE_MAIN = "TNGAPP.EV2PURCHASE.MAIN"
    private const val SPM_EV2_PURCHASE_MAIN_BACK_BTN = "TNGAPP.EV2PURCHASE.MAIN.BackBtn"
    private const val SPM_EV2_PURCHASE_MAIN_NEXT_BTN = "TNGAPP.EV2PURCHASE.MAIN.NextBtn"
    private const val SPM_EV2_PURCHASE_MAIN_QUANTITY = "TNGAPP.EV2PURCHASE.MAIN.Quantity"
  }

  override fun onPageStart() {
    ctPushEvent(CT_EV2_PURCHASE_VIEW) {
      it["appModule"] = CT_TNG_CARD
      it["pageView"] = CT_EV2_PURCHASE_VIEW
    }

    spmExpose(
      spmId = SPM_EV2_PURCHASE_MAIN,
    )
  }

  override fun onClickQuantity() {
    ctPushEventClick {
      it["appModule"] = CT_TNG_CARD
      it["pageView"] = CT_EV2_PURCHASE_VIEW
      it["clickType"] = "button"
      it["clickName"] = CT_COUNT
    }

    spmClick(
      spmId = SPM_EV2_PURCHASE_MAIN_QUANTITY,
    )
  }

  /**
   * The map and referralCode arguments are not read here. The event records only which button was
   * tapped.
   */
  override fun onClickBuyNowBtn(map: Map<String, String>, referralCode: String?) {
    ctPushEventClick {
      it["appModule"] = CT_TNG_CARD
      it["pageView"] = CT_EV2_PURCHASE_VIEW
      it["clickType"] = "button"
      it["clickName"] = CT_NEXT
    }

    spmClick(
      spmId = SPM_EV2_PURCHASE_MAIN_NEXT_BTN,
    )
  }

  /**
   * Back is the only tap that sends no ct click event.
   */
  override fun onClickBackBtn() {
    spmClick(
      spmId = SPM_EV2_PURCHASE_MAIN_BACK_BTN,
    )
  }
}
