/*
 * Composite widget that pairs a grid of denomination tiles with a free-typed amount field, both
 * driven by an external AbsDenomViewManager. Once the manager is assigned, initView builds the
 * tile adapter first and then configures the input, because the input's text watcher reaches into
 * that adapter. A tile tap sends the tapped amount to the manager's updateDenomination, whose
 * callback writes the value into the field and opens or closes the keyboard. Typing sends the raw
 * text to updateAmount, whose callbacks can rewrite the field and move the tile selection. The
 * tiles and the field are kept in step only through these manager calls.
 */
package my.com.dorrevia.transportation.common.ui.view

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torlador.uikitsdk.view.TNGDInput
import com.torlador.uikitsdk.view.input.AmountInput
import my.com.dorrevia.common.widget.OnItemClickListener
import my.com.dorrevia.ewallet.commonui.edittext.inputfilter.AmountInputFilter
import my.com.dorrevia.ewallet.commonui.recyclerview.itemdecoration.GridInternalSpaceItemDecoration
import my.com.dorrevia.ewallet.library.ui.R
import my.com.dorrevia.transportation.databinding.TransportationLayoutCommonDenomWithInputBinding

/**
 * This view handle different view manager
 */
class TransportationDenomView : LinearLayout {

    // region properties

    private val binding: TransportationLayoutCommonDenomWithInputBinding
    /**
     * Assigned only in initDenom and only when denomViewManager is non-null, so nothing may touch
     * it before initView has run with a manager set.
     */
    private lateinit var denomAdapter: TransportationDenomViewAdapter
    private val denomSelector: RecyclerView
    val amountInput: AmountInput

    /**
     * Must be set before initView. Text and focus callbacks read it again each time they fire, but
     * tile clicks use the instance captured in initDenom.
     */
    var denomViewManager: AbsDenomViewManager? = null

    // endregion

    // region life cycle

    constructor(context: Context) : super(context) {
        // Inflating with attachToParent true adds the layout's children directly under this
        // LinearLayout. The other two constructors repeat this same setup.
        binding = TransportationLayoutCommonDenomWithInputBinding.inflate(LayoutInflater.from(context), this, true)
        denomSelector = binding.rvDenomination
        amountInput = binding.inputAmount
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        binding = TransportationLayoutCommonDenomWithInputBinding.inflate(LayoutInflater.from(context), this, true)
        denomSelector = binding.rvDenomination
        amountInput = binding.inputAmount
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        binding = TransportationLayoutCommonDenomWithInputBinding.inflate(LayoutInflater.from(context), this, true)
        denomSelector = binding.rvDenomination
        amountInput = binding.inputAmount
    }

    // endregion

    // region private methods

    /**
     * initial [AmountInput]
     */
    private fun initAmountInput() {
        // Falls back to 0 when there is no manager, which turns off the auto-fill below.
        val initAmount = denomViewManager?.amount ?: 0
        val color0064FF = R.color.tngd_0064FF
        val color282828 = R.color.tngd_282828
        amountInput.settingsManager.setTheme(defaultSetter = {
            editTextColor = color282828
            leftCenterTextColor = color282828
        })
        amountInput.run {
            addFlag(TNGDInput.FLAG_BOTTOM_TEXT_VISIBILITY)
            setLabel(denomViewManager?.i18n?.inputLabel)
            setImeOptions(EditorInfo.IME_ACTION_DONE)
            setInputType(InputType.TYPE_CLASS_NUMBER)
            // The length filter caps the field at 5 characters. The AmountInputFilter runs first.
            setFilters(
                    arrayOf(
                            AmountInputFilter(),
                            InputFilter.LengthFilter(MAX_LENGTH_AMOUNT_WITH_MONEY_DIVIDER)
                    )
            )
            // if have initial amount, auto fill in when initial view
            if (initAmount > 0 && !hasFlag(TNGDInput.FLAG_LEFT_TEXT_VISIBILITY)) {
                // Setting the flag here means a second call to initAmountInput skips the
                // auto-fill. For example, an initial amount of 50 is written in as "50".
                addFlag(TNGDInput.FLAG_LEFT_TEXT_VISIBILITY)
                setInputText(initAmount.toString(), true)
                showDefault()
            }

            setMessage(denomViewManager?.i18n?.inputBottomHint)

            // Gaining focus marks the input with the left text flag once; losing focus switches the theme
            // colours to 0064FF and clears the flag again if the field was left empty.
            setOnFocusChangeListener { hasFocus ->
                if (hasFocus && !hasFlag(TNGDInput.FLAG_LEFT_TEXT_VISIBILITY)) {
                    addFlag(TNGDInput.FLAG_LEFT_TEXT_VISIBILITY)
                    showActive()
                } else if (!hasFocus) {
                    // Nothing in this view sets the colours back to 282828, so after the first
                    // blur the field keeps the 0064FF theme.
                    settingsManager.setTheme(defaultSetter = {
                        editTextColor = color0064FF
                        leftCenterTextColor = color0064FF
                    })
                    showDefault()
                    if (hasFlag(TNGDInput.FLAG_LEFT_TEXT_VISIBILITY) && inputText.isEmpty()) {
                        delFlag(TNGDInput.FLAG_LEFT_TEXT_VISIBILITY)
                    }
                }
            }

            // The int passed to viewHandler goes to setSelectedItem, which matches it against
            // denomination values rather than positions.
            setTextWatcher { text ->
                val viewHandler: (Int) -> Unit = { index ->
                    denomAdapter.setSelectedItem(index)
                }

                // The manager gets the raw text and the input, plus two callbacks: one that writes
                // a value back into the field and one that moves the tile highlight. Whether
                // either callback is called is up to the manager.
                denomViewManager?.updateAmount(
                        text,
                        this@run,
                        { value, _ -> this@run.setInputText(value, true) },
                        viewHandler
                )
            }

            // if view disabled, show the input as disabled
            if (denomViewManager?.isDisabled == true) {
                // Runs after the listeners are attached, so the disabled look is the last state
                // applied at setup.
                showDisable()
            }
        }
    }

    private fun initDenom() {
        // With no manager, no grid is built and the adapter stays uninitialised.
        denomViewManager?.let { manager ->
            denomAdapter = TransportationDenomViewAdapter(
                    manager.i18n,
                    manager.denominationList,
                    manager.selectedPosition,
                    manager.isDisabled
            )

            denomAdapter.setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    val amount = denomAdapter.getItem(position)
                    // Focus moves to the centre edit text before the value is written, so the
                    // field shows as active. The keyboard closes for a fixed amount and opens for
                    // "Other" (value 0), where the user types the amount.
                    manager.updateDenomination(amount, amountInput) { value, _ ->
                        amountInput.run {
                            centerEditText.requestFocus()
                            setInputText(value, true)
                        }

                        if (amount != TransportationDenomViewAdapter.SELECTED_OTHER) {
                            manager.closeKeyboard()
                        } else {
                            manager.showKeyboard()
                        }
                    }

                    // Fires after updateDenomination is called, whether or not the manager runs
                    // the callback.
                    manager.tracker.onDenominationClick()
                }
            })

            denomSelector.adapter = denomAdapter
            // A three-column grid, so six denominations fill two rows.
            denomSelector.layoutManager = GridLayoutManager(context, MAX_LENGTH_DENOMINATION_COLUMN)
            denomSelector.addItemDecoration(
                    GridInternalSpaceItemDecoration(
                            GRID_PADDING_8DP, MAX_LENGTH_DENOMINATION_COLUMN
                    )
            )
            // Returning true makes the animator reuse the same holder when notifyItemChanged
            // fires. The selection change then rebinds in place instead of using a separate change
            // holder.
            denomSelector.itemAnimator = object : DefaultItemAnimator() {
                override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder): Boolean {
                    return true
                }
            }
        }
    }

    // endregion

    // region initial methods

    fun initView() {
        // Order matters: the text watcher set up in initAmountInput uses denomAdapter, which
        // initDenom assigns.
        initDenom()
        initAmountInput()
    }

    // endregion

    // region companion object

    companion object {
        const val MAX_LENGTH_AMOUNT_WITH_MONEY_DIVIDER = 5
        const val MAX_LENGTH_DENOMINATION_COLUMN = 3
    }

    // endregion
}
