/*
 * A non-cancelable image tips dialog shown when the vehicle limit is reached, with a vehicle alert
 * image and translated title, body and OK text. A primary button click is reported through
 * notifyEvent as LprDialogEvent.PrimaryClick. No tracker is attached, and the layout mode is taken
 * from the base class's currentLayoutMode.
 */
package my.com.dorrevia.transportation.parking.lpr.ui.addvehicles

import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.transportation.R

class LprMaxVehicleErrorDialog : BaseLprErrorDialog() {

    override val i18n: ICommonImageTipsDialogI18n = I18n()
    override val tracker: AbsImageTipsDialogTracker? = null
    override val imageRes: Int = R.drawable.transportation_vehicle_alert

    override val layoutMode: Int
        get() = currentLayoutMode

    override fun isCancelable(): Boolean {
        return false
    }

    override fun onPrimaryBtnClick() {
        notifyEvent(LprDialogEvent.PrimaryClick)
    }

    /**
     * Each getter calls translate with a lookup key and a fallback string resource, so the text is
     * resolved again on every access.
     */
    private class I18n : ICommonImageTipsDialogI18n {

        override val title: String
            get() = translate(
                "lpr.add.maxerror.title",
                R.string.transportation_lpr_vehicle_limit_error_title,
            )

        override val content: String
            get() = translate(
                "lpr.add.maxerror.description",
                R.string.transportation_lpr_vehicle_limit_error_body,
            )

        override val primaryBtnText: String
            get() = translate(
                "lpr.add.maxerror.ok",
                my.com.dorrevia.ewallet.library.ui.R.string.ok,
            )
    }
}
