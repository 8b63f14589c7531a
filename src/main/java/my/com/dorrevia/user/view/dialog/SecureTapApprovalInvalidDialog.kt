/*
 * Image-tips dialog shown when a secure-tap approval state is invalid. It hands that state back to
 * the listener when the user presses the primary button or goes back. newInstance puts the state
 * in arguments as a Parcelable, and onCreate reads it with the lookup that matches the API level.
 * The base class takes the layout mode, image and i18n strings from the overrides here, and no
 * tracker is supplied.
 */
package my.com.dorrevia.user.view.dialog

import android.os.Bundle
import android.os.Parcelable
import my.com.dorrevia.common.R
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.dialogs.BaseImageTipsDialog
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.model.SecureTapApprovalState
import my.com.dorrevia.common.util.isAtLeastTiramisu
import my.com.dorrevia.user.multilang.SecureTapApprovalInvalidI18n

class SecureTapApprovalInvalidDialog : BaseImageTipsDialog() {
    internal var listener: SecureTapApprovalInvalidListener? = null
    /**
     * Assigned in onCreate, before any button or back handling can read it.
     */
    private lateinit var mState: SecureTapApprovalState

    override val layoutMode: Int
        get() = 2

    override val tracker: AbsImageTipsDialogTracker?
        get() = null

    override val imageRes: Int
        get() = R.drawable.common_img_eligibility

    override val i18n: ICommonImageTipsDialogI18n = SecureTapApprovalInvalidI18n()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val bundle = requireArguments()
        // From API 33 the typed getParcelable is used; older versions use the untyped call with a
        // safe cast. In both cases a missing or wrong-typed value gives null, which the !! turns
        // into a crash.
        mState = if (isAtLeastTiramisu()) {
            bundle.getParcelable(ARGS_DATA , SecureTapApprovalState::class.java)
        } else {
            bundle.getParcelable<Parcelable>(ARGS_DATA) as? SecureTapApprovalState
        }!!
    }

    override fun onPrimaryBtnClick() {
        // The primary button notifies and then dismisses, while back only notifies, leaving the
        // rest to the base class.
        listener?.onBackPressed(mState)
        dismiss()
    }

    override fun onDialogFragmentBackPressed(): Boolean {
        listener?.onBackPressed(mState)
        return false
    }

    interface SecureTapApprovalInvalidListener {
        fun onBackPressed(dialogState: SecureTapApprovalState)
    }

    companion object {

        private const val ARGS_DATA = "args_data"

        fun newInstance(state: SecureTapApprovalState):SecureTapApprovalInvalidDialog{
            val bundle = Bundle().apply {
                putParcelable(ARGS_DATA, state)
            }

            return SecureTapApprovalInvalidDialog().apply {
                arguments = bundle
            }
        }
    }
}
