/*
 * Shows a bottom sheet where the user picks a date on a wheel and confirms it to the host
 * activity. newInstance stores the initial, start and end dates in the arguments bundle. onCreate
 * reads them back, sets up the callback and range, and seeds the selected year, month and day.
 * RenderContent shows the column labels and the wheel, whose listener overwrites the three
 * selected fields. The footer button then builds a LocalDate from those fields, passes it to the
 * activity and dismisses. The fragment must be created through newInstance, and onCreate must run
 * before anything is rendered.
 */
package my.com.dorrevia.library_compose_ui.ui.wheel

import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.time.LocalDate
import java.time.Month
import kotlin.ranges.ClosedRange
import my.com.dorrevia.common.util.isAtLeastTiramisu
import my.com.dorrevia.uikit_v2.bottomsheet.xml.BaseReusableBottomSheetDialogFragment
import my.com.dorrevia.uikit_v2.bottomsheet.xml.data.XmlBottomSheetHeaderTypes
import my.com.dorrevia.uikit_v2.button.model.CButton
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentAttr
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentSize
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

/**
 * Bottom sheet with a wheel date picker. The hosting activity must implement
 * [IDatePickerCallback] to receive the selected date.
 */
class DatePickerBottomSheetFragment : BaseReusableBottomSheetDialogFragment() {

    companion object {
        /**
         * These keys are shared by newInstance and onCreate, so renaming one side makes the !!
         * reads in onCreate throw.
         */
        private const val ARG_INITIAL_DATE: String = "arg_initial_date"
        private const val ARG_START_DATE: String = "arg_start_date"
        private const val ARG_END_DATE: String = "arg_end_date"

        /**
         * With the defaults, the range runs from 99 years before today up to today, and the wheel
         * starts on today. Nothing here checks that startDate is not after endDate, or that
         * initialDate lies inside the range.
         */
        @JvmStatic
        fun newInstance(
            initialDate: LocalDate = LocalDate.now(),
            startDate: LocalDate = LocalDate.now().minusYears(99),
            endDate: LocalDate = LocalDate.now()
        ): BottomSheetDialogFragment {
            // LocalDate is Serializable, so it fits in the arguments bundle, which the fragment
            // can read again after it is recreated.
            val args = Bundle().apply {
                putSerializable(ARG_INITIAL_DATE, initialDate)
                putSerializable(ARG_START_DATE, startDate)
                putSerializable(ARG_END_DATE, endDate)
            }
            return DatePickerBottomSheetFragment().apply {
                arguments = args
            }
        }
    }

    private val i18n = DatePickerBottomSheetI18n()

    /**
     * These are set in onCreate. Reading them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var datePickerCallback: IDatePickerCallback
    private lateinit var initialDate: LocalDate
    private lateinit var dateRange: ClosedRange<LocalDate>

    /**
     * These placeholders are replaced in onCreate from initialDate. If the user confirms without
     * turning the wheel, initialDate itself is returned.
     */
    private var selectedYear: Int = 1970
    private var selectedMonth: Month = Month.JANUARY
    private var selectedDay: Int = 1

    @Composable
    override fun RenderContent(bundle: Bundle?, listState: LazyListState) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Day Month Year
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The three labels have equal weight, so each takes a third of the row, above the
                // day, month and year wheels.
                Text(
                    text = i18n.day,
                    modifier = Modifier.weight(1f),
                    color = cColor().tngdTextStrong,
                    textAlign = TextAlign.Center,
                    style = cTextStyle().caption
                )
                Text(
                    text = i18n.month,
                    modifier = Modifier.weight(1f),
                    color = cColor().tngdTextStrong,
                    textAlign = TextAlign.Center,
                    style = cTextStyle().caption,
                )
                Text(
                    text = i18n.year,
                    modifier = Modifier.weight(1f),
                    color = cColor().tngdTextStrong,
                    textAlign = TextAlign.Center,
                    style = cTextStyle().caption,
                )
            }
            // The listener writes to plain fields, not Compose state, so a change triggers no
            // recomposition. The values are only read when the confirm button is clicked.
            BasicWheelDatePicker(
                initLocalDate = initialDate,
                dateRange = dateRange
            ) { year: Int, month: Month, day: Int ->
                selectedYear = year
                selectedMonth = month
                selectedDay = day
            }
        }
    }

    override val footer: @Composable () -> Unit get() {
        return {
            val confirmBtn = i18n.confirmBtn
            // On click, LocalDate.of throws DateTimeException for an impossible combination such
            // as February 30. The callback runs before dismiss.
            CButton.Primary.Large(
                attr = ComponentAttr(
                    modifier = Modifier.padding(16.dp),
                    componentSize = ComponentSize.MatchParent,
                ),
                text = confirmBtn,
                onClick = {
                    val selectedDate = LocalDate.of(selectedYear, selectedMonth, selectedDay)
                    datePickerCallback.onDateSelected(selectedDate)
                    dismiss()
                }
            )
        }
    }

    override val header: XmlBottomSheetHeaderTypes get() {
        return XmlBottomSheetHeaderTypes.TitleOnly(i18n.title)
    }

    override fun isCustomDraggable(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This throws ClassCastException if the host activity does not implement
        // IDatePickerCallback.
        datePickerCallback = requireActivity() as IDatePickerCallback

        // The typed getSerializable overload is used only when isAtLeastTiramisu() holds.
        // Otherwise the untyped call with as? returns null for a wrong type. In both branches, a
        // missing argument makes !! throw NullPointerException.
        initialDate = (if (isAtLeastTiramisu()) {
            requireArguments().getSerializable(ARG_INITIAL_DATE, LocalDate::class.java)
        } else {
            requireArguments().getSerializable(ARG_INITIAL_DATE) as? LocalDate
        })!!

        selectedYear = initialDate.year
        selectedMonth = initialDate.month
        selectedDay = initialDate.dayOfMonth

        val startDate = (if (isAtLeastTiramisu()) {
            requireArguments().getSerializable(ARG_START_DATE, LocalDate::class.java)
        } else {
            requireArguments().getSerializable(ARG_START_DATE) as? LocalDate
        })!!
        val endDate = (if (isAtLeastTiramisu()) {
            requireArguments().getSerializable(ARG_END_DATE, LocalDate::class.java)
        } else {
            requireArguments().getSerializable(ARG_END_DATE) as? LocalDate
        })!!
        // The range is closed, so both startDate and endDate can be selected.
        dateRange = startDate..endDate
    }

}
