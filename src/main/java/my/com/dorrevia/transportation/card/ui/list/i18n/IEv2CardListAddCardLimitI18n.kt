package my.com.dorrevia.transportation.card.ui.list.i18n

import android.view.View
import my.com.dorrevia.transportation.common.i18n.ITransportationI18n

/**
 * Setters write localized text straight into the given view and return nothing; callers pass the
 * dialog's own views.
 */
interface IEv2CardListAddCardLimitI18n : ITransportationI18n {
    /**
     * Add card limit dialog title
     *
     * @param view add card limit dialog title TextView
     */
    fun setAddCardLimitDialogTitle(view: View)

    /**
     * Add card limit dialog content
     *
     * @param view add card limit dialog content TextView
     */
    fun setAddCardLimitDialogContent(view: View)

    /**
     * Add card limit dialog ok button
     *
     * @param view add card limit dialog ok button
     */
    fun setButtonOk(view: View)
}
