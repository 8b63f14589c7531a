/*
 * Shows a location prompt as a dialog fragment with enable_now and maybe_later buttons.
 * onCreateView clears the window background and title before inflating, and onStart sizes the
 * window. onViewCreated wires the buttons, fills the texts and, when moduleTag is set, stores true
 * under it. The enable_now click runs the optional listener before dismissing, and both buttons
 * dismiss through the guarded overrides.
 */
package my.com.dorrevia.common.locationprompt

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AppCompatDialogFragment
import com.torlador.uikitsdk.view.FontTextView
import my.com.dorrevia.common.R
import my.com.dorrevia.common.aliservice.storage.StorageHelper
import my.com.dorrevia.common.util.LogUtil

/**
 * When moduleTag is non-null, it is the storage key set to true each time the view is created;
 * listener is run only by the enable_now click.
 */
class LocationDialogPrompt(
    private val moduleTag: String? = null,
    val listener: (() -> Unit)? = null
) : AppCompatDialogFragment() {

    /**
     * Hands each of the four text views to a new LocationDialogLanguageProvider; requireView needs
     * the view to exist, so this runs from onViewCreated.
     */
    private fun bindTextViews() {
        LocationDialogLanguageProvider().apply {
            setTitleText(requireView().findViewById(R.id.title))
            setBodyText(requireView().findViewById(R.id.body))
            setEnableNowText(requireView().findViewById(R.id.enable_now))
            setMaybeLaterText(requireView().findViewById(R.id.maybe_later))
        }
    }

    private fun bindEnableNowClick() {
        requireView().findViewById<FontTextView>(R.id.enable_now).setOnClickListener {
            // The listener runs before the dismiss call, so it still fires if dismissing is
            // skipped or throws.
            listener?.invoke()
            dismissAllowingStateLoss()
        }
    }

    private fun bindMaybeLaterClick() {
        requireView().findViewById<FontTextView>(R.id.maybe_later).setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Returns quietly when the fragment has no manager, and any exception from dismissing is
     * logged instead of propagating.
     */
    override fun dismiss() {
        try {
            if (fragmentManager == null) return
            super.dismiss()
        } catch (e: Exception) {
            LogUtil.e(e)
        }
    }

    /**
     * Same guard as dismiss, for the state-loss variant that both button clicks use.
     */
    override fun dismissAllowingStateLoss() {
        try {
            if (fragmentManager == null) return
            super.dismissAllowingStateLoss()
        } catch (e: Exception) {
            LogUtil.e(e)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Android needs requestFeature before content is added to the window, so it is done here
        // ahead of inflating; the transparent drawable replaces the window's default background.
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            requestFeature(Window.FEATURE_NO_TITLE)
        }
        return inflater.inflate(R.layout.common_location_dialog_prompt, container, false)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // The window width is 90% of the display width, truncated: a 1080 px display gives
            // (1080 * 0.9).toInt() = 972, and the height wraps the content.
            val metrics = DisplayMetrics().apply { activity?.windowManager?.defaultDisplay?.getMetrics(this) }
            val width = (metrics.widthPixels * 0.9).toInt()
            val height = ViewGroup.LayoutParams.WRAP_CONTENT
            setLayout(width, height)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Touches outside the dialog do not dismiss it.
        dialog?.setCanceledOnTouchOutside(false)
        bindEnableNowClick()
        bindMaybeLaterClick()
        bindTextViews()

        // Runs on every view creation; a null moduleTag skips storing.
        moduleTag?.let { StorageHelper.putBoolean(it, true) }
    }
}
