/*
 * Shows a frameless dialog asking the user to switch to a stronger PIN and passes its two button
 * taps to a StrengthenPinListener. onCreate sets the style, then onCreateView inflates the layout
 * and hands it to initView, which binds the views, sets their translated texts and wires the
 * buttons. On each resume it rewrites the stored postLoginAction entry.
 */
package my.com.dorrevia.home.dialogs.resetpin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.torlador.uikitsdk.view.FontTextView
import com.torlador.uikitsdk.view.TButton
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.view.BaseDialogFragment
import my.com.dorrevia.home.R
import my.com.dorrevia.home.dialogs.resetpin.i18n.StrengthenPinKey
import my.com.dorrevia.common.aliservice.storage.StorageHelper

/**
 * Dialog that asks the user to change to a stronger PIN.
 */
class StrengthenPinFragment : BaseDialogFragment() {
    /**
     * These are bound in initView from the inflated layout; as lateinit fields, reading any of
     * them before onCreateView has run throws.
     */
    private lateinit var txtTitle: FontTextView
    private lateinit var txtDescription: FontTextView
    private lateinit var btnChangePin: TButton
    private lateinit var btnLater: TButton

    /**
     * Set by the caller; while it is null, taps on either button do nothing.
     */
    var listener: StrengthenPinListener? = null

    private fun initView(view: View) {
        txtTitle = view.findViewById(R.id.strengthen_pin_txt_title)
        txtDescription = view.findViewById(R.id.strengthen_pin_txt_description)
        btnChangePin = view.findViewById(R.id.strengthen_pin_btn_positive)
        btnLater = view.findViewById(R.id.strengthen_pin_btn_negative)

        txtTitle.text = StrengthenPinKey.TITLE.translate(R.string.stronger_pin_title)
        txtDescription.text =
            StrengthenPinKey.DESCRIPTION.translate(R.string.stronger_pin_description)
        btnChangePin.text = StrengthenPinKey.CHANGE_PIN.translate(R.string.stronger_pin_change_pin_now)
        // The Later label takes its string resource from the common module's R, not this module's.
        btnLater.text = StrengthenPinKey.LATER.translate(my.com.dorrevia.common.R.string.fund_save_card_dialog_later)

        btnChangePin.setOnClickListener { listener?.onChangePinClick() }
        btnLater.setOnClickListener { listener?.onLaterClick() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect when called before the dialog is created, which is why it
        // runs in onCreate.
        setStyle(DialogFragment.STYLE_NO_FRAME, my.com.dorrevia.common.R.style.Common_Dialog_Normal)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment attaches the returned view itself.
        val view =
            inflater.inflate(R.layout.dialog_strengthen_pin, container, false)
        initView(view)
        return view
    }

    override fun onResume() {
        // This runs on every resume, not just the first, so the entry is overwritten each time the
        // dialog returns to the foreground.
        super.onResume()
        // Clear the pending post login action
        StorageHelper.putString("postLoginAction", "")
    }
}
