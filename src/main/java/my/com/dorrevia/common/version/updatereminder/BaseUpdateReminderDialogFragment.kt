/*
 * Shows a frameless update reminder dialog whose four texts come from the subclass's i18n object.
 * Once the view exists, it fills in the title, the body and both buttons, then wires each button
 * to report through the tracker before running its own handler. The tracker is registered with the
 * page tracker observer in onCreate. Subclasses decide what the positive button does, while the
 * negative button dismisses the dialog unless overridden.
 */
package my.com.dorrevia.common.version.updatereminder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import my.com.dorrevia.common.R
import my.com.dorrevia.common.databinding.CommonDialogFragmentUpdateReminderBinding
import my.com.dorrevia.common.view.BaseDialogFragment
import my.com.dorrevia.common.viewbinding.viewBinding

abstract class BaseUpdateReminderDialogFragment :
    BaseDialogFragment(R.layout.common_dialog_fragment_update_reminder) {

    abstract val i18n: IUpdateReminderDialogI18n

    open val binding: CommonDialogFragmentUpdateReminderBinding by viewBinding(
        CommonDialogFragmentUpdateReminderBinding::bind
    )

    private fun initView() {
        binding.run {
            updateVersionTitle.text = i18n.title
            updateVersionContent.text = i18n.content
            updateOptionLater.text = i18n.negativeBtnText
            updateOptionNow.text = i18n.positiveBtnText
        }
    }

    private fun setOnClick() {
        binding.run {
            // Tracking runs before the handler, so the click is reported even when the handler
            // dismisses the dialog.
            updateOptionLater.setOnClickListener {
                tracker?.onNegativeBtnClick()
                onNegativeBtnClick()
            }
            updateOptionNow.setOnClickListener {
                tracker?.onPositiveBtnClick()
                onPositiveBtnClick()
            }
        }
    }

    abstract fun onPositiveBtnClick()

    open fun onNegativeBtnClick() {
        dismiss()
    }

    /**
     * Built during construction with this fragment as its page; overriding it with null turns off
     * both the observer registration and click reporting.
     */
    open val tracker: AbsUpdateReminderDialogTracker? = UpdateReminderTracker(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tracker?.also {
            pageTrackerObserver.add(it)
        }
        setStyle(STYLE_NO_FRAME, R.style.Common_Dialog_Normal)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        setOnClick()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The window background is cleared so only the layout's own background shows around the
        // frameless content.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        return super.onCreateView(inflater, container, savedInstanceState)
    }
}
