/*
 * Base for an info bottom sheet showing a title and message taken from the subclass's i18n, with
 * the bottom-sheet theme set in onCreate, before the dialog exists, and the texts filled in once
 * the view is bound.
 */
package my.com.dorrevia.common.dialogs

import android.os.Bundle
import android.view.View

import my.com.dorrevia.common.R
import my.com.dorrevia.common.databinding.CommonBottomSheetInfoBinding
import my.com.dorrevia.common.view.BaseBottomSheetDialogFragment
import my.com.dorrevia.common.viewbinding.viewBinding

abstract class BaseInfoBottomSheetDialog : BaseBottomSheetDialogFragment(R.layout.common_bottom_sheet_info) {
    private val binding: CommonBottomSheetInfoBinding by viewBinding(
        CommonBottomSheetInfoBinding::bind
    )

    abstract val i18n: InfoBottomSheetI18n

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NO_FRAME,
            my.com.dorrevia.ewallet.library.ui.R.style.MDTheme_Light_BottomSheetDialog
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        // Both texts are read through i18n's functions each time the view is created.
        binding.tvTitle.text = i18n.title()
        binding.tvMsg.text = i18n.message()
    }
}
