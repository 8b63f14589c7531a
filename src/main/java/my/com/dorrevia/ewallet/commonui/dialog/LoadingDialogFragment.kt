package my.com.dorrevia.ewallet.commonui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment

/**
 * The loading indicator the fragments put into one of their containers (showLoadingInFragment):
 * a spinner over the loading message. Added to a container it shows in place; shown on its own it
 * is a dialog, cancellable as asked.
 */
class LoadingDialogFragment : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = arguments?.getBoolean(KEY_CANCELLABLE) ?: false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            // Taps do not reach the views under the loading indicator.
            isClickable = true
            addView(ProgressBar(context))
            addView(TextView(context).apply {
                gravity = Gravity.CENTER
                text = arguments?.getString(KEY_MESSAGE).orEmpty()
            })
        }
    }

    companion object {
        private const val KEY_MESSAGE = "message"
        private const val KEY_CANCELLABLE = "cancellable"

        @JvmStatic
        fun newInstance(message: String?, cancellable: Boolean): LoadingDialogFragment {
            return LoadingDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_MESSAGE, message)
                    putBoolean(KEY_CANCELLABLE, cancellable)
                }
            }
        }
    }
}
