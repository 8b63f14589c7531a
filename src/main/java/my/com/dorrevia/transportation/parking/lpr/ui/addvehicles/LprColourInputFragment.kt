/*
 * A bottom sheet where the user types a custom vehicle colour name and confirms it. Input goes
 * through an alphabet-space filter and a 20-character cap. Each text change is stored in colour
 * and re-runs validation, which enables Done only for non-blank text. Done passes the stored text
 * to the host context, which must implement ColourInputListener to be captured in onAttach;
 * onDetach clears it again. When the dialog is shown, the sheet is forced to its fully expanded
 * state.
 */
package my.com.dorrevia.transportation.parking.lpr.ui.addvehicles

import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior

import com.torlador.uikitsdk.view.TNGDInput
import kotlin.LazyThreadSafetyMode

import my.com.dorrevia.common.internal.ViewUtils
import my.com.dorrevia.common.util.StringUtils
import my.com.dorrevia.common.view.BaseBottomSheetDialogFragment
import my.com.dorrevia.common.viewbinding.viewBinding
import my.com.dorrevia.transportation.R
import my.com.dorrevia.transportation.databinding.TransportationDialogLprColourInputBinding

/**
 * Passed to LengthFilter, so any typed or pasted text is cut off at 20 characters.
 */
private const val MAX_INPUT_COLOUR = 20

class LprColourInputFragment : BaseBottomSheetDialogFragment() {

    /**
     * Stays null when the attaching context does not implement the interface, and then Done does
     * nothing.
     */
    private var listener: ColourInputListener? = null

    private val binding by viewBinding { TransportationDialogLprColourInputBinding.bind(it) }
    private val i18n by lazy(LazyThreadSafetyMode.NONE) { LprAddVehicleI18n() }

    /**
     * Holds the latest text from the watcher and is the value that Done sends.
     */
    private var colour = ""

    companion object {

        fun newInstance(): LprColourInputFragment {
            return LprColourInputFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(
            R.layout.transportation_dialog_lpr_colour_input,
            container,
            false,
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ColourInputListener) {
            listener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Dropping the reference keeps a detached host from receiving callbacks.
        listener = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NORMAL,
            my.com.dorrevia.ewallet.library.ui.R.style.BottomSheetAdjustKeyBord,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fully expand the bottom sheet once the dialog is shown
        dialog!!.setOnShowListener {
            // The dialog can be gone by the time the show callback runs, so the callback bails
            // out.
            if (dialog == null) {
                return@setOnShowListener
            }
            val bottomSheet =
                dialog!!.findViewById<FrameLayout>(
                    com.google.android.material.R.id.design_bottom_sheet,
                )
            // The non-null assertion throws if the Material dialog has no design_bottom_sheet
            // view.
            val behavior = BottomSheetBehavior.from<FrameLayout>(bottomSheet!!)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        initView()
    }

    private fun initView() {
        with(binding) {
            txtTitle.text = i18n.otherColourTitle
            txtInput.setLabel(i18n.otherColourHint)
            txtInput.addFlag(TNGDInput.FLAG_RIGHT_ICON_VISIBILITY)
            txtInput.centerEditText.inputType = InputType.TYPE_CLASS_TEXT
            txtInput.setFilters(
                arrayOf(
                    StringUtils.alphabetSpaceFilter(),
                    InputFilter.LengthFilter(MAX_INPUT_COLOUR),
                )
            )
            txtInput.setRightIconListener {
                txtInput.setInputText("")
            }
            txtInput.setTextWatcher { text ->
                handleColourChanged(text)
            }
            btnDone.text = i18n.otherColourDone
            ViewUtils.onThrottleClick(btnDone) {
                handleDoneClick()
            }
        }
    }

    private fun handleColourChanged(text: String) {
        colour = text
        validateInputs()
    }

    private fun handleDoneClick() {
        // Sends the raw text, so leading or trailing spaces are kept.
        listener?.onColorInput(colour)
    }

    private fun validateInputs() {
        // isNotBlank means text made only of spaces, such as "  ", still leaves Done disabled.
        binding.btnDone.isEnabled = colour.isNotBlank()
    }

    fun interface ColourInputListener {
        fun onColorInput(colour: String)
    }
}
