/*
 * Describes a general contingency error screen for the shared error-handling UI. It supplies an
 * image, a title, a subtitle, a close button label and a null secondary label, plus a composable
 * that reports one exposure event.
 */
package my.com.dorrevia.user.multilang

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import my.com.dorrevia.common.R
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.library_compose_ui.ui.error.IErrorHandingCommonState

internal class GeneralErrorState : IErrorHandingCommonState {
    override val imgResId: Int = R.drawable.common_img_contingency

    /**
     * Initialized once at construction, so these texts keep the language that was active when the
     * instance was created.
     */
    override val title: String =
        translate("highrisktransaction.contingency.title", R.string.high_risk_transaction_contingency_title)

    override val subTitle: String =
        translate("highrisktransaction.contingency.subtitle", R.string.high_risk_transaction_contingency_subtitle)

    /**
     * LaunchedEffect keyed on Unit runs its block once when the content enters composition, not on
     * each recomposition. The exposure is therefore logged once per appearance.
     */
    override val content: @Composable () -> Unit =
        {
            LaunchedEffect(Unit) { EventTrack.spmExpose(this@GeneralErrorState, SPM_ABC) }
        }

    override val bottomPrimaryText: String = translate("highrisktransaction.contingency.btn.close", R.string.common_btn_close)

    override val bottomSecondaryText: String? = null

    companion object {
        const val SPM_ABC = "TNGAPP.ERROR_GENERAL.CONTINGENCY"
    }
}
