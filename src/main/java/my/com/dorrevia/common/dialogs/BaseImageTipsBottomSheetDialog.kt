/*
 * Abstract bottom-sheet dialog built on the common image-tips layout: an image, a title, content
 * text and one or two buttons. Subclasses supply the image resource, the i18n texts, an optional
 * tracker and the primary click action. In onCreate, the tracker, if any, is registered with
 * pageTrackerObserver and the frameless bottom-sheet style is set. In onViewCreated, the views are
 * filled first and then the click listeners are attached. Each button click notifies the tracker
 * before running the dialog's own handler.
 */
package my.com.dorrevia.common.dialogs

import android.os.Bundle
import android.view.View

import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment

import my.com.dorrevia.common.R
import my.com.dorrevia.common.databinding.CommonBottomSheetImageTipsBinding
import my.com.dorrevia.common.view.BaseBottomSheetDialogFragment
import my.com.dorrevia.common.viewbinding.viewBinding

abstract class BaseImageTipsBottomSheetDialog :
    BaseBottomSheetDialogFragment(R.layout.common_bottom_sheet_image_tips) {

    open val binding: CommonBottomSheetImageTipsBinding by viewBinding(CommonBottomSheetImageTipsBinding::bind)

    abstract fun onPrimaryBtnClick()

    abstract val imageRes: Int
    abstract val i18n: ICommonImageTipsDialogI18n
    abstract val tracker: AbsImageTipsDialogTracker?

    open fun onSecondaryBtnClick() {
        // The default secondary action only closes the dialog.
        dismiss()
    }

    private fun initView() {
        binding.apply {
            imageTipsView.setUp(
                i18n.title,
                i18n.content,
                imageRes
            )

            btnPrimary.text = i18n.primaryBtnText

            // A null secondary text hides the secondary button. Any non-null text, even an empty
            // one, shows it.
            i18n.secondaryBtnText?.let {
                btnSecondary.text = it
                btnSecondary.isVisible = true
            } ?: run {
                btnSecondary.isVisible = false
            }
        }
    }

    private fun setOnClick() {
        binding.apply {
            btnPrimary.setOnClickListener {
                this@BaseImageTipsBottomSheetDialog.tracker?.onPrimaryBtnClick()
                this@BaseImageTipsBottomSheetDialog.onPrimaryBtnClick()
            }

            // Attaches the secondary listener only when initView has already made the button
            // visible, so setOnClick must run after initView.
            btnSecondary.isVisible.takeIf { it }?.run {
                btnSecondary.setOnClickListener {
                    this@BaseImageTipsBottomSheetDialog.tracker?.onSecondaryBtnClick()
                    this@BaseImageTipsBottomSheetDialog.onSecondaryBtnClick()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The tracker is read here in onCreate, so a subclass must be able to supply it by then,
        // not only later once the view exists.
        tracker?.let { pageTrackerObserver.add(it) }
        // setStyle takes effect only before the dialog is created, which is why it runs in
        // onCreate.
        setStyle(
            DialogFragment.STYLE_NO_FRAME,
            my.com.dorrevia.ewallet.library.ui.R.style.MDTheme_Light_BottomSheetDialog
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        setOnClick()
    }


}
