/*
 * Collapsible panel for choosing a start and an end date within fixed limits and passing the
 * chosen range to a listener. setup must run first: it stores the ranges, texts and date
 * formatter, fills the labels, wires the clicks and registers a back-press callback, and every
 * later step reads those lateinit fields. Tapping the top bar flips isExpand, whose setter shows
 * or hides the panel, the mask and the back handling. Tapping a date field opens a wheel dialog
 * whose OK handler edits the range in place and re-checks the submit button. Submit refreshes the
 * summary line and hands the range to onSubmitClickListener.
 */
package my.com.dorrevia.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import java.util.Calendar
import my.com.dorrevia.common.databinding.CommonLayoutDatePickerViewBinding
import my.com.dorrevia.common.internal.onThrottleClick
import my.com.dorrevia.common.model.Converter
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.ewallet.library.ui.R
import my.com.dorrevia.ewallet.library.utils.TimeUtils
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil

private const val TRANSACTION_HISTORY_BUTTON_STRAT_DATE = "tranasaction_history.button.strat_date"

private const val TRANSACTION_HISTORY_BUTTON_END_DATE = "tranasaction_history.button.end_date"

private const val TRANSACTION_HISTORY_BUTTON_SUBMIT = "tranasaction_history.button.submit"

private const val TRANSACTION_HISTORY_TEXT_TIP_YOU_CAN_VIEW = "tranasaction_history.text.tip.you_can_view"

private const val TRANSACTION_HISTORY_DIALOG_TEXT_SELECT_DATE: String = "tranasaction_history.dialog.text.select_date"

class DatePickerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Passing this view as the parent attaches the inflated layout directly under this
     * ConstraintLayout.
     */
    private val binding =
        CommonLayoutDatePickerViewBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Assigned only in setCancelable, but toggleExpand reads it, so isExpand must not be set
     * before setup has run.
     */
    private lateinit var backPressedCallback: OnBackPressedCallback
    private val expandAnimateDuration = 300L
    /**
     * When false, neither a tap on the mask nor a back press collapses the panel; setup sets it
     * from its cancelable argument.
     */
    private var mCancelable = true

    var onSubmitClickListener: OnSubmitClickListener? = null

    /**
     * Holds the caller's own Calendar objects, and the dialog's OK handler mutates them, so the
     * caller sees each pick before submit.
     */
    private lateinit var currentRange: ClosedRange<Calendar>
    /**
     * Outer bounds: only its start limits the start picker, and only its end limits the end
     * picker.
     */
    private lateinit var limitRange: ClosedRange<Calendar>
    private lateinit var i18n: I18n
    private lateinit var dateConverter: Converter<Calendar, CharSequence>

    /**
     * Every assignment reruns toggleExpand, even one that keeps the same value.
     */
    var isExpand = false
        set(value) {
            field = value
            toggleExpand()
        }

    private fun getYear(calendar: Calendar): Int {
        return calendar.get(Calendar.YEAR)
    }

    private fun getMonth(calendar: Calendar): Int {
        // Calendar.MONTH counts from 0, so January comes back as 1; setMonth undoes the shift, and
        // the dialog works in these 1-based months.
        return calendar.get(Calendar.MONTH).plus(1)
    }

    private fun getDayOfMonth(calendar: Calendar): Int {
        return calendar.get(Calendar.DAY_OF_MONTH)
    }

    private fun setYear(calendar: Calendar, year: Int) {
        calendar.set(Calendar.YEAR, year)
    }

    private fun setMonth(calendar: Calendar, month: Int) {
        calendar.set(Calendar.MONTH, month.minus(1))
    }

    private fun setDayOfMonth(calendar: Calendar, dayOfMonth: Int) {
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
    }

    /**
     * Each picker is bounded by the other date, so start cannot pass end. With limits day 1 to day
     * 90 and a current range of day 40 to day 50, the start picker allows day 1 to day 40 and the
     * end picker allows day 40 to day 90.
     */
    private fun showDatePickerDialog(isStartDate: Boolean) {
        val value: Calendar
        val startValue: Calendar
        val endValue: Calendar
        val title: String
        if (isStartDate) {
            value = currentRange.start
            startValue = limitRange.start
            endValue = currentRange.endInclusive
            title = i18n.startDateHint
        } else {
            value = currentRange.endInclusive
            startValue = currentRange.start
            endValue = limitRange.endInclusive
            title = i18n.endDateHint
        }

        val dialog = DateWheelDialog(
            context
            , R.style.AlertDialogStyle
            , getDayOfMonth(value)
            , getMonth(value)
            , getYear(value)
        )

        dialog.setMinDate(getYear(startValue), getMonth(startValue), getDayOfMonth(startValue))
            .setMaxDate(getYear(endValue), getMonth(endValue), getDayOfMonth(endValue))

        dialog.show()
        dialog.setTitleText(title)
        dialog.setCancelListener {
            dialog.dismiss()
        }
        // Writes the picked date into the edited bound of the current range
        dialog.setOkListener { year, month, dayOfMonth ->
            val value = if (isStartDate) currentRange.start else currentRange.endInclusive
            val dropDownView = if (isStartDate) binding.dropdownStartDate else binding.dropdownEndDate
            setYear(value, year)
            setDayOfMonth(value, dayOfMonth)
            setMonth(value, month)
            dropDownView.setText(dateConverter.convert(value))
            // Dropdown text is set only here, so submit stays disabled until both dates have been
            // picked at least once.
            refreshBtnEnableState()
            dialog.dismiss()
        }
    }

    /**
     * Enables submit only when both dropdowns show text; a hint alone does not count as a
     * selection.
     */
    private fun refreshBtnEnableState() {
        val startDateSelected = binding.dropdownStartDate.text.isNotEmpty()
        val endDateSelected = binding.dropdownEndDate.text.isNotEmpty()
        binding.btnSubmit.setCanClick(startDateSelected && endDateSelected)
    }

    private fun refreshCurrentRangeText() {
        // Called only from setup and on submit, so the summary shows the last submitted range
        // rather than unsubmitted picks.
        binding.tvCurrentRange.text = "${dateConverter.convert(currentRange.start)} - ${dateConverter.convert(currentRange.endInclusive)}"
    }

    private fun initI18n() {
        binding.dropdownStartDate.setHintText(i18n.startDateHint)
        binding.dropdownEndDate.setHintText(i18n.endDateHint)
        binding.btnSubmit.setText(i18n.submitBtn)

        val bottomHint = i18n.bottomHint
        // A null or empty bottom hint hides the tip line entirely instead of leaving a blank row.
        if (bottomHint.isNullOrEmpty()) {
            binding.tvHint.visibility = View.GONE
        } else {
            binding.tvHint.text = bottomHint
            binding.tvHint.visibility = View.VISIBLE
        }
    }

    private fun initClick() {

        // A clickable panel consumes its own taps rather than letting them reach the views behind
        // it.
        binding.clExpand.isClickable = true
        binding.viewTopBg.setOnClickListener {
            isExpand = !isExpand
        }
        binding.dropdownStartDate.setOnClickListener { showDatePickerDialog(true) }
        binding.dropdownEndDate.setOnClickListener { showDatePickerDialog(false) }
        // Passes currentRange itself, the same object the OK handler mutated, with no copy made
        // here.
        binding.btnSubmit.onThrottleClick({
            refreshCurrentRangeText()
            onSubmitClickListener?.onSubmitClick(currentRange)
        })
        // A tap on the mask collapses the panel only when it is cancelable.
        binding.viewMask.setOnClickListener {
            if (mCancelable) {
                isExpand = false
            }
        }
    }

    private fun toggleExpand() {
        binding.viewMask.visibility = if (isExpand) View.VISIBLE else View.GONE
        binding.clExpand.visibility = if (isExpand) View.VISIBLE else View.GONE
        // The back callback intercepts presses only while the panel is expanded; otherwise they
        // reach the other handlers.
        backPressedCallback.isEnabled = isExpand
        if (isExpand) {
            binding.ivExpand.setImageResource(R.drawable.ic_clear_blue)
            val padding = TngDensityUtil.dp2px(20)
            binding.ivExpand.setPadding(padding, padding, padding, padding)
            // Fades in over 300 ms from the zero alpha left by the collapse branch.
            binding.clExpand.animate().alpha(1.0f).setDuration(expandAnimateDuration).start()
            binding.viewMask.animate().alpha(1.0f).setDuration(expandAnimateDuration).start()
        } else {
            binding.ivExpand.setImageResource(R.drawable.kit_ic_arrow_drop_down_blue_24dp)
            val padding = TngDensityUtil.dp2px(16)
            binding.ivExpand.setPadding(padding, padding, padding, padding)
            // Collapsing is immediate, and zeroing alpha sets up the next expand to fade in from
            // transparent.
            binding.clExpand.alpha = 0f
            binding.viewMask.alpha = 0f
        }
    }

    private fun setCancelable(
        value: Boolean,
        activity: AppCompatActivity
    ) {
        this.mCancelable = value
        // Each call registers a new callback on the activity's dispatcher. It collapses the panel
        // only when it is cancelable and currently expanded.
        val callback = activity.onBackPressedDispatcher.addCallback {
            if (mCancelable && isExpand) {
                isExpand = false
            }
        }
        // Starts disabled unless the panel is already open, matching the state toggleExpand keeps.
        callback.isEnabled = isExpand
        backPressedCallback = callback
    }

    /**
     * Order matters here. The converter and ranges must be stored before refreshCurrentRangeText
     * runs, and the back callback exists only after setCancelable, so isExpand may be toggled only
     * after this returns.
     */
    fun setup(
        currentRange: ClosedRange<Calendar>,
        limitRange: ClosedRange<Calendar>,
        activity: AppCompatActivity,
        cancelable: Boolean = true,
        i18n: I18n = DefaultI18n(),
        displayDateConverter: Converter<Calendar, CharSequence> = DefaultDateConverter()
    ) {
        this.dateConverter = displayDateConverter
        this.currentRange = currentRange
        this.limitRange = limitRange
        this.i18n = i18n
        initI18n()
        refreshCurrentRangeText()
        refreshBtnEnableState()
        initClick()
        setCancelable(cancelable, activity)
    }

    interface OnSubmitClickListener {
        fun onSubmitClick(selectRange: ClosedRange<Calendar>)
    }

    interface I18n {
        val startDateHint: String

        val endDateHint: String

        val bottomHint: String?

        val submitBtn: String
    }

    /**
     * Each text pairs a translation key with a string resource from this module. The texts are
     * resolved once, when the instance is built.
     */
    private class DefaultI18n : I18n {
        override val startDateHint: String =
            translate(
                TRANSACTION_HISTORY_BUTTON_STRAT_DATE,
                my.com.dorrevia.common.R.string.common_date_picker_start_date
            )
        override val endDateHint: String =
            translate(TRANSACTION_HISTORY_BUTTON_END_DATE, my.com.dorrevia.common.R.string.common_date_picker_end_date)
        override val bottomHint: String =
            translate(TRANSACTION_HISTORY_TEXT_TIP_YOU_CAN_VIEW, my.com.dorrevia.common.R.string.common_date_picker_bottom_hint)
        override val submitBtn: String =
            translate(TRANSACTION_HISTORY_BUTTON_SUBMIT, my.com.dorrevia.common.R.string.common_btn_submit)
    }

    private class DefaultDateConverter : Converter<Calendar, CharSequence> {
        override fun convert(from: Calendar): CharSequence {
            // Formats a two-digit day, an abbreviated month name and a two-digit year.
            return TimeUtils.stampToDate(from.timeInMillis, "dd MMM yy")
        }
    }
}
