/*
 * Paynow info sheet that writes the inherited i18n title and description into its binding; Hilt
 * generates its base class.
 */
package my.com.dorrevia.funding.cbr.common.ui

import dagger.hilt.android.AndroidEntryPoint
import my.com.dorrevia.funding.databinding.FundDialogPaynowInfoBinding

@AndroidEntryPoint
class CBRPaynowInfoSheetDialog : Hilt_CBRPaynowInfoSheetDialog() {

    override fun initView(bind: FundDialogPaynowInfoBinding) {
        bind.textTitle.text = i18n.paynowTitle
        bind.textContent.text = i18n.paynowDesc
    }
}
