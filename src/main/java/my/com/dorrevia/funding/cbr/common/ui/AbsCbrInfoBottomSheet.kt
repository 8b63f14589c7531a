/*
 * Base bottom sheet for the CBR info dialog: it inflates the paynow info layout, binds it once the
 * view exists and passes that binding to the subclass's initView, with the injected i18n there for
 * any text it sets.
 */
package my.com.dorrevia.funding.cbr.common.ui

import android.os.Bundle
import android.view.View
import javax.inject.Inject
import my.com.dorrevia.common.view.BaseBottomSheetDialogFragment
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.cbr.i18n.CBRFragmentI18n
import my.com.dorrevia.funding.databinding.FundDialogPaynowInfoBinding

/**
 * cbr info dialog
 *
 */
abstract class AbsCbrInfoBottomSheet : BaseBottomSheetDialogFragment(
    R.layout.fund_dialog_paynow_info) {
    protected lateinit var bind: FundDialogPaynowInfoBinding

    @Inject
    lateinit var i18n: CBRFragmentI18n

    abstract fun initView(bind: FundDialogPaynowInfoBinding);

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Assigned before initView runs, so subclasses always receive a ready binding.
        bind = FundDialogPaynowInfoBinding.bind(view)

        initView(bind)
    }
}
