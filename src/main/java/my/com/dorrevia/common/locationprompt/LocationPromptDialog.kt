/*
 * Shows a dialog fragment that asks the user to enable location and offers two buttons. Enable-now
 * runs listener, maybe-later runs onMaybeLater, and both then dismiss the dialog. The title and
 * body come from arguments set by newInstance, falling back to multilingual defaults. When the
 * view is created, true is stored under moduleTag in KeyValueStore, the flag
 * LocationDialogPromptUtils reads before showing it.
 */
package my.com.dorrevia.common.locationprompt

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import android.view.Window
import androidx.appcompat.app.AppCompatDialogFragment
import com.torlador.uikitsdk.view.FontTextView
import my.com.dorrevia.common.aliservice.storage.KeyValueStore
import my.com.dorrevia.common.R
import my.com.dorrevia.common.util.LogUtils

class LocationPromptDialog(
    private val moduleTag: String? = null,
    val listener: (() -> Unit)? = null,
    val onMaybeLater: (() -> Unit)? = null) : AppCompatDialogFragment() {

    companion object {
        private const val TITLE = "title"
        private const val BODY = "body"
        /**
         * Title and body go into the arguments Bundle, while the callbacks and tag go through the
         * constructor.
         */
        fun newInstance(title: String,
                        body: String,
                        moduleTag: String?,
                        listener: (() -> Unit)?,
                        onMaybeLater: (() -> Unit)? = null): LocationPromptDialog {
            val fragment = LocationPromptDialog(
                moduleTag,
                listener,
                onMaybeLater)
            val args = Bundle()
            args.putString(TITLE, title) // set arguments for text
            args.putString(BODY, body)
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var ftvTitle: FontTextView
    private lateinit var ftvBody: FontTextView
    private lateinit var ftvEnableNow: FontTextView
    private lateinit var ftvMaybeLater: FontTextView
    private fun initLang() {
        val lang = LocationDialogLanguageProvider()

        // title
        if (!arguments?.getString(TITLE).isNullOrEmpty()) {
            ftvTitle.text = arguments?.getString(TITLE)
        }
        else {
            lang.setTitleText(ftvTitle)
        }

        // body
        if (!arguments?.getString(BODY).isNullOrEmpty()) {
            ftvBody.text = arguments?.getString(BODY)
        }
        else {
            lang.setBodyText(ftvBody)
        }

        // enable now
        lang.setEnableNowText(ftvEnableNow)

        // maybe later
        lang.setMaybeLaterText(ftvMaybeLater)
    }
    /**
     * The callback runs before dismissal. dismissAllowingStateLoss avoids an exception when the
     * click comes after the state has been saved.
     */
    private fun setEnableNowClickListener() {
        ftvEnableNow.setOnClickListener {
            listener?.invoke()
            dismissAllowingStateLoss()
        }
    }
    private fun setMaybeLaterClickListener() {
        ftvMaybeLater.setOnClickListener {
            onMaybeLater?.invoke()
            dismissAllowingStateLoss()
        }
    }
    /**
     * Does nothing when no fragment manager is attached. Any exception from dismissing is logged
     * rather than thrown.
     */
    override fun dismiss() {
        try {
            if (fragmentManager != null) {
                super.dismiss()
            }
        } catch (e: Exception) {
            LogUtils.e(e);
        }
    }

    override fun dismissAllowingStateLoss() {
        try {
            if (fragmentManager != null) {
                super.dismissAllowingStateLoss()
            }
        } catch (e: Exception) {
            LogUtils.e(e);
        }
    }
    /**
     * requestFeature must be called before the window gets its content, so the window is set up
     * before inflation. The transparent background leaves the layout's own shape visible.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            requestFeature(Window.FEATURE_NO_TITLE)
        }

        return inflater.inflate(
            R.layout.common_location_dialog_prompt,
            container,
            false)
    }
    /**
     * The window width is set after super.onStart to 90% of the display width. For example, a 1080
     * px display gives 972 px, and the height wraps the content.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            val metrics = DisplayMetrics()
            activity?.windowManager?.defaultDisplay?.getMetrics(metrics)
            val width = metrics.widthPixels * 0.9
            setLayout(width.toInt(), LayoutParams.WRAP_CONTENT)
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These lateinit views must be bound before the click listeners and initLang use them, or
        // access throws.
        ftvTitle = view.findViewById(R.id.title)
        ftvBody = view.findViewById(R.id.body)
        ftvEnableNow = view.findViewById(R.id.enable_now)
        ftvMaybeLater = view.findViewById(R.id.maybe_later)

        // Only outside touches are blocked, and the back button can still cancel the dialog.
        dialog?.setCanceledOnTouchOutside(false)

        setEnableNowClickListener()

        setMaybeLaterClickListener()

        initLang()

        // KeyValueStore: mark as shown for this module
        if (moduleTag != null) {
            // The shown flag is written when the view is created, whether or not a button is
            // pressed later.
            KeyValueStore.putBoolean(moduleTag, true)
        }
    }
}
