/*
 * Fills in the card parts of the shared pay-success flow: i18n, tracker, success content and where
 * the view-order step goes. provideI18n returns the i18n object and also keeps it, and showContent
 * reads the kept copy, so provideI18n must run before showContent.
 */
package my.com.dorrevia.transportation.card.ui.order.pay.success

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.torlador.uikitsdk.view.FontTextView

import dagger.hilt.android.EntryPointAccessors


import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.transportation.R
import my.com.dorrevia.transportation.card.ICardNavigator
import my.com.dorrevia.transportation.card.di.CardNavigatorEntryPoint
import my.com.dorrevia.transportation.common.ui.order.pay.success.OrderPaySuccessFlow
import my.com.dorrevia.transportation.common.ui.order.pay.success.OrderPaySuccessI18n
import my.com.dorrevia.transportation.common.ui.order.pay.success.OrderPaySuccessTracker

class CardOrderPaySuccessFlow : OrderPaySuccessFlow("BSPR00000098") {

    /**
     * Resolved through a Hilt entry point on the application context when the flow is constructed,
     * so ClientHelper's client must be ready by then.
     */
    private val cardNavigator: ICardNavigator = EntryPointAccessors.fromApplication(
        ClientHelper.getClient().context,
        CardNavigatorEntryPoint::class.java
    ).cardNavigator()

    override fun showContent(
        ivSuccessIcon: ImageView,
        ftvSuccessMoneyTitle: FontTextView,
        ftvPaymentType: FontTextView,
        ftvSuccessTitle: FontTextView,
        ivTpaSucceedBanner: ImageView,
        ftvSuccessMessage: FontTextView
    ) {

        // Clears the background and sets the icon to wrap its drawable, so the card image shows at
        // its own size; of the views passed in, only the icon and the money title are changed
        // here.
        ivSuccessIcon.background = null
        ivSuccessIcon.layoutParams = ivSuccessIcon.layoutParams.apply {
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        ivSuccessIcon.setImageResource(R.drawable.transportation_ev2_order_card_success_icon)
        i18n.setMoneyTitle(ftvSuccessMoneyTitle)
        ftvSuccessMoneyTitle.visibility = View.VISIBLE
    }

    /**
     * Set only by provideI18n, and reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var i18n: CardOrderPaySuccessI18n

    override fun provideI18n(): OrderPaySuccessI18n {
        return CardOrderPaySuccessI18n().also { i18n = it }
    }

    override fun provideTracker(page: Any): OrderPaySuccessTracker {
        return CardOrderPaySuccessTracker(page)
    }

    /**
     * Opens the card order list through the injected navigator.
     */
    override fun navigateToList(activity: Activity) {
        cardNavigator.navigateToOrderList(activity)
    }
}
