/*
 * Fills the shared pay-now info dialog layout with the VPA title and description from i18n. It
 * also hides that layout's pay-now icon.
 */
package my.com.dorrevia.funding.cbr.common.ui

import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import dagger.hilt.android.AndroidEntryPoint
import my.com.dorrevia.funding.databinding.FundDialogPaynowInfoBinding

@StabilityInferred(parameters = 0)
@AndroidEntryPoint
class CBRVpaInfoSheetDialog : Hilt_CBRVpaInfoSheetDialog() {
    override fun initView(bind: FundDialogPaynowInfoBinding) {
        bind.textTitle.text = i18n.vpaInfoTitle
        bind.textContent.text = i18n.vpaInfoDesc
        bind.ivPaynowIcon.visibility = View.GONE
    }
}
