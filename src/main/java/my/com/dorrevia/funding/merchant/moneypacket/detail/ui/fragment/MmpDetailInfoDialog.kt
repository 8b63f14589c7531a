/*
 * Shows a static bottom sheet with two text pointers filled from MmpDetailInfoDialogI18n, taking
 * no arguments and returning no results. onCreate applies the bottom sheet theme. onViewCreated
 * sets the texts and expands the sheet once it is shown.
 */
package my.com.dorrevia.funding.merchant.moneypacket.detail.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import my.com.dorrevia.common.view.BaseBottomSheetDialogFragment
import my.com.dorrevia.common.viewbinding.viewBinding
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.databinding.FundFragmentMmpDetailInfoBinding
import my.com.dorrevia.funding.merchant.moneypacket.detail.MmpDetailInfoDialogI18n

class MmpDetailInfoDialog : BaseBottomSheetDialogFragment(R.layout.fund_fragment_mmp_detail_info) {
    private val binding: FundFragmentMmpDetailInfoBinding by viewBinding(
        FundFragmentMmpDetailInfoBinding::bind
    )

    /**
     * The texts are set in code rather than in the layout, read from the i18n object each time the
     * view is created.
     */
    private fun initView() {
        binding.apply {
            ftvMmpDetailPointer1.text = MmpDetailInfoDialogI18n.mmpDetailPointer1
            ftvMmpDetailPointer2.text = MmpDetailInfoDialogI18n.mmpDetailPointer2
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate because the style has to be applied before the dialog itself is created.
        setStyle(STYLE_NORMAL, R.style.MDTheme_Light_BottomSheetDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.initView()
        // The listener reads dialog again and returns if it is null. Otherwise it looks up the
        // Material sheet container and sets it to expanded, so the sheet opens at full height
        // rather than partly collapsed.
        dialog?.setOnShowListener {
            val bottomSheetDialog = dialog ?: return@setOnShowListener
            val bottomSheetBehavior = BottomSheetBehavior.from(
                bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            )
            bottomSheetBehavior.apply {
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }
}
