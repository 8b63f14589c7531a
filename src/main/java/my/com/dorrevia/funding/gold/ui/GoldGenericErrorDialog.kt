/*
 * Error dialog for gold flows. It keeps the base dialog's texts for weak connection, rate limit
 * and UAP errors and shows the generic gold texts for any other error state.
 */
package my.com.dorrevia.funding.gold.ui

import androidx.compose.runtime.internal.StabilityInferred
import kotlin.LazyThreadSafetyMode
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.dialogs.generalerrordialog.CommonErrorDialog
import my.com.dorrevia.common.dialogs.generalerrordialog.GeneralErrorState

@StabilityInferred(0)
class GoldGenericErrorDialog : CommonErrorDialog() {


    override val layoutMode: Int get() = 2

    /**
     * Chosen once, on first read, so errorState must already be set by then, and later changes are
     * ignored. NONE adds no locking, so the first read should happen on one thread.
     */
    override val i18n: ICommonImageTipsDialogI18n by lazy(LazyThreadSafetyMode.NONE) {
        when (errorState) {
            GeneralErrorState.ConnectionWeak -> super.i18n
            GeneralErrorState.RateLimit -> super.i18n
            GeneralErrorState.UapError ->  super.i18n
            else -> GoldGenericI18n()
        }
    }

}
