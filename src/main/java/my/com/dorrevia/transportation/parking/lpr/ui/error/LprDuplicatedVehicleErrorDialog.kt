/*
 * Gives the image-tips dialog base class the vehicle-alert image, no tracker and a private set of
 * translated texts, and reports the primary button as a fragment result before closing. A parent
 * that wants the tap listens on this dialog's fragment manager under "REQUEST_KEY" and reads the
 * "EVENT" entry. newInstance stores the layout choice in the arguments.
 */
package my.com.dorrevia.transportation.parking.lpr.ui.error

import androidx.core.os.bundleOf
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.dialogs.BaseImageTipsContentSpanDialog
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.transportation.R

/**
 * Shown when a vehicle cannot be added because it is already enrolled, or its enrolment failed.
 * The tap is reported to the parent as a "PrimaryClick" fragment result, like the other LPR
 * dialogs.
 */
class LprDuplicatedVehicleErrorDialog : BaseImageTipsContentSpanDialog() {

    /**
     * This reads the base class's currentLayoutMode on every access instead of fixing a value
     * here.
     */
    override val layoutMode: Int
        get() = currentLayoutMode

    override val tracker: AbsImageTipsDialogTracker? = null

    override val imageRes: Int = R.drawable.transportation_vehicle_alert

    override val i18n: ICommonImageTipsDialogI18n = I18n()

    /**
     * The result is set before dismissing, so the listener gets it while the dialog is closing.
     * dismissAllowingStateLoss does not throw when the host's state is already saved.
     */
    override fun onPrimaryBtnClick() {
        parentFragmentManager.setFragmentResult(
            "REQUEST_KEY",
            bundleOf("EVENT" to LPR_ERROR_PRIMARY_CLICK)
        )
        dismissAllowingStateLoss()
    }

    /**
     * Each getter calls translate on every read, so the dialog shows the wording current at the
     * time it is drawn.
     */
    private class I18n : ICommonImageTipsDialogI18n {

        override val title: String
            get() = translate(
                "lpr.add.duplicate.title",
                R.string.transportation_lpr_duplicated_vehicle_error_title,
            )

        override val content: String
            get() = translate(
                "lpr.add.duplicate.description",
                R.string.transportation_lpr_duplicated_vehicle_error_body,
            )

        override val primaryBtnText: String
            get() = translate(
                "lpr.add.duplicate.ok",
                my.com.dorrevia.ewallet.library.ui.R.string.ok,
            )
    }

    companion object {
        fun newInstance(fullScreen: Boolean = false): LprDuplicatedVehicleErrorDialog {
            return LprDuplicatedVehicleErrorDialog().apply {
                // Layout mode 2 when full screen, 1 otherwise
                arguments = bundleOf("layoutMode" to if (fullScreen) 2 else 1)
            }
        }
    }
}
