/*
 * Shows a full-screen dialog reporting whether linking a device succeeded or failed, built from a
 * LinkDeviceResultModel passed in its arguments. newInstance stores the model, onCreate sets the
 * dialog style and reads the model back, and onViewCreated applies insets and status bar styling
 * before choosing the success or failed layout. The shown click handlers do not close the dialog;
 * each posts a LinkDeviceResultEvent to the parent fragment manager under
 * LINK_DEVICE_RESULT_REQUEST_KEY. The tracker records when each result is shown and when buttons
 * or the hint link are tapped.
 */
package my.com.dorrevia.common.widget.securetap

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import my.com.dorrevia.common.R
import my.com.dorrevia.common.aliservice.amcs.isMandatoryLinkedDevice
import my.com.dorrevia.common.internal.ViewUtils
import my.com.dorrevia.common.util.ImageLoadUtils
import my.com.dorrevia.common.util.SpanStringUtils
import my.com.dorrevia.common.util.isAtLeastTiramisu
import my.com.dorrevia.common.view.BaseDialogFragment
import my.com.dorrevia.common.viewbinding.viewBinding
import my.com.dorrevia.user.config.LinkDeviceResultTracker
import my.com.dorrevia.user.databinding.UserFragmentLinkDeviceResultBinding
import my.com.dorrevia.user.databinding.UserYellowHintViewBinding
import my.com.dorrevia.user.model.LinkDeviceResultModel
import my.com.dorrevia.user.multilang.LinkDeviceI18n
import my.com.dorrevia.user.R as UserR

class LinkDeviceResultFragment :
    BaseDialogFragment(UserR.layout.user_fragment_link_device_result) {

    companion object {
        /**
         * Bundle key under which notifyEvent stores the event inside the fragment result.
         */
        const val LINK_DEVICE_RESULT_EVENT = "LINK_DEVICE_RESULT_EVENT"
        /**
         * A parent listener must register with this same key to receive the events this dialog
         * posts.
         */
        const val LINK_DEVICE_RESULT_REQUEST_KEY = "LINK_DEVICE_RESULT_REQUEST_KEY"
        private const val ARGS_DATA = "ARGS_DATA"

        /**
         * Use this factory to create the fragment, because onCreate calls requireArguments and
         * force-unwraps ARGS_DATA, which would fail without it.
         */
        fun newInstance(data: LinkDeviceResultModel):LinkDeviceResultFragment{
            val bundle = Bundle();
            bundle.putSerializable(ARGS_DATA,data)
            return LinkDeviceResultFragment().apply {
                arguments = bundle
            }
        }
    }

    /**
     * Assigned in onCreate, so it must not be read before that point.
     */
    private lateinit var mData:LinkDeviceResultModel
    private val binding by viewBinding(UserFragmentLinkDeviceResultBinding::bind)
    private val i18n = LinkDeviceI18n();
    /**
     * Read once when the fragment is constructed, so later changes to the value do not reach this
     * dialog.
     */
    private val isMandatoryLinkDevice = isMandatoryLinkedDevice
    private val tracker = LinkDeviceResultTracker(this)

    private fun compatStatusBar(){
        // If there is no dialog or window yet, the status bar is left untouched.
        val window = dialog?.window?:return
        // The light status bar flag needs API 23, but the white color below is set on all
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
        window.statusBarColor = Color.WHITE
    }

    private fun notifyEvent(event: LinkDeviceResultEvent) {
        // The parent fragment manager delivers this bundle to a listener registered for the
        // request key.
        parentFragmentManager.setFragmentResult(
            LINK_DEVICE_RESULT_REQUEST_KEY,
            bundleOf(LINK_DEVICE_RESULT_EVENT to event)
        )
    }

    private fun showFailedLinkDeviceView(){
        tracker.linkDeviceFailedExposure()
        binding.statusImageView.setImageResource(UserR.drawable.user_ic_link_device_failed)
        binding.titleTextView.setText(i18n.linkDeviceFailed)
        binding.descTextView.setText(i18n.linkDeviceFailedDesc)
        binding.positiveButton.apply {
            setText(i18n.linkDeviceButtonTryAgain)
            ViewUtils.onThrottleClick(this){
                tracker.tryAgainClick()
                notifyEvent(LinkDeviceResultEvent.PositiveClick)
            }
        }

        binding.negativeButton.apply {
            // In mandatory mode the close button is hidden and never gets a handler, so Try again
            // is the only way forward.
            visibility = if(isMandatoryLinkDevice){
                View.GONE
            }else{
                View.VISIBLE
            }
            if(isMandatoryLinkDevice){
                return@apply
            }
            setText(i18n.linkDeviceButtonClose)
            ViewUtils.onThrottleClick(this){
                notifyEvent(LinkDeviceResultEvent.NegativeClick)
            }
        }

        // The yellow hint view is inflated and bound only on the failure path.
        UserYellowHintViewBinding.bind(binding.userYellowHintView.inflate()).apply {
            ImageLoadUtils.load(requireContext(),UserR.drawable.ic_hint_forgot_pin,hintImg)
            hintTitleText.setText(i18n.pinYellowHintTitle)
            // A tap on the CTA span posts ForgotPwdEvent rather than a button event.
            i18n.setPinYellowHintCta(requireContext(),hintCtaText,object : SpanStringUtils.Listener() {
                override fun onSpanClick(view: View) {
                    tracker.forgotPasswordClick()
                    notifyEvent(LinkDeviceResultEvent.ForgotPwdEvent)
                }
            })
        }
    }

    private fun showSuccessLinkDeviceView(){
        tracker.linkDeviceSuccessExposure()
        binding.statusImageView.setImageResource(UserR.drawable.user_ic_link_device_success)
        binding.titleTextView.setText(i18n.linkDeviceSuccess)
        binding.descTextView.setText(i18n.linkDeviceSuccessDesc)
        // Each start index is taken after the label and ": " are added, so the span covers only
        // the value. For example, with brand "Brand" and value "Acme", brandStart is 7 and the
        // span covers 7 to 11. SPAN_EXCLUSIVE_EXCLUSIVE keeps text added later at either edge
        // uncolored.
        binding.detailTextView.text = SpannableStringBuilder().apply {
            // Only the values are colored, not the labels or line breaks
            this.append(i18n.brand).append(": ")
            val brandSpan = ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.tngd_000000))
            val brandStart = this.length
            this.append(mData.deviceBrand)
            this.setSpan(brandSpan, brandStart, this.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            this.append("\n")
            this.append(i18n.model).append(": ")
            val modelSpan = ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.tngd_000000))
            val modelStart = this.length
            this.append(mData.deviceModel)
            this.setSpan(modelSpan, modelStart, this.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            this.append("\n")
            this.append(i18n.activationTime).append(": ")
            val timeSpan = ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.tngd_000000))
            val timeStart = this.length
            this.append(mData.activationTime)
            this.setSpan(timeSpan, timeStart, this.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        binding.positiveButton.apply {
            setText(i18n.linkDeviceButtonOk)
            ViewUtils.onThrottleClick(this){
                notifyEvent(LinkDeviceResultEvent.PositiveClick)
            }
        }

        binding.negativeButton.apply {
            // The success view offers only the OK button.
            visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate, before the dialog and view exist, so the full-screen style takes
        // effect.
        setStyle(STYLE_NO_FRAME, R.style.Common_Dialog_FullScreen)
        // On Tiramisu and later the typed getSerializable is used; on older versions the safe cast
        // gives null on a type mismatch. In both cases !! turns a missing or wrong-typed model
        // into an immediate crash.
        mData = requireArguments().let { bundle ->
            (if(isAtLeastTiramisu()){
                bundle.getSerializable(ARGS_DATA,LinkDeviceResultModel::class.java)
            }else{
                bundle.getSerializable(ARGS_DATA) as? LinkDeviceResultModel
            })!!
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewUtils.setSystemBarInsets(view)
        compatStatusBar()

        // Comparing with true sends a null isSuccessLinked to the failed view.
        if(mData.isSuccessLinked == true){
            showSuccessLinkDeviceView()
        }else{
            showFailedLinkDeviceView()
        }

    }

}
