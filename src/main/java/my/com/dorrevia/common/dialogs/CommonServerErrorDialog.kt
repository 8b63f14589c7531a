/*
 * Dialog fragment for server errors, built on BaseImageTipsContentSpanDialog. newInstance stores a
 * full-screen flag in the arguments, and layoutMode reads it back as 2 (full screen) or 1. The
 * primary button reports back through a fragment result under REQUEST_KEY and then dismisses.
 */
package my.com.dorrevia.common.dialogs

import android.os.Bundle

import my.com.dorrevia.common.R

open class CommonServerErrorDialog : BaseImageTipsContentSpanDialog() {

    companion object {
        const val REQUEST_KEY = "errorDialogRequestKey"

        const val EXTRA_PRIMARY_BTN_CLICKED = "primaryBtnClicked"

        private const val EXTRA_FULL_SCREEN = "fullScreen"

        /**
         * Create the dialog through this method. An instance made with the bare constructor has no
         * arguments, so layoutMode returns 1.
         */
        fun newInstance(fullScreen: Boolean): CommonServerErrorDialog {
            return CommonServerErrorDialog().apply {
                arguments = Bundle().apply {
                    putBoolean(EXTRA_FULL_SCREEN, fullScreen)
                }
            }
        }
    }

    override val tracker: AbsImageTipsDialogTracker? = null

    // 2 为全屏模式
    override val layoutMode: Int
        get() = (
            if (arguments?.getBoolean(EXTRA_FULL_SCREEN, false) == true) {
                2
            } else {
                1
            }
            )

    override val imageRes: Int
        get() = R.drawable.common_img_contingency

    /**
     * Built on first access, with no thread-safety locking, from currentLayoutMode at that moment.
     * Mode 2 makes the primary button show the close text.
     */
    override val i18n: ICommonImageTipsDialogI18n by lazy(LazyThreadSafetyMode.NONE) {
        CommonServerErrorDialogI18n(currentLayoutMode == 2, contentSpanClickListener)
    }

    /**
     * Listeners registered on parentFragmentManager for REQUEST_KEY receive primaryBtnClicked =
     * true. The result is sent before dismiss.
     */
    override fun onPrimaryBtnClick() {
        parentFragmentManager.setFragmentResult(
            REQUEST_KEY,
            Bundle().apply {
                putBoolean(EXTRA_PRIMARY_BTN_CLICKED, true)
            }
        )
        dismiss()
    }

    override val webViewLaunchParams: Map<String, Any> get() {
        return mapOf(
            "login_ignore" to true
        )
    }
}
