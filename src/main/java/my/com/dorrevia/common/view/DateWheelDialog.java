/*
 * Shows a three-wheel year, month and day picker and reports the chosen date through OkListener.
 * The constructor stores the starting date, and onCreate inflates the layout, fills the wheels and
 * wires the buttons. So setMinDate, setMaxDate and setOkText take effect only if called before the
 * dialog is first shown, while setTitleText needs the views that onCreate finds. A year change
 * rebuilds the month list and then the day list, and a month change rebuilds the day list. The min
 * and max dates trim months only in the boundary years and days only in the boundary months.
 */
package my.com.dorrevia.common.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torlador.uikitsdk.view.FontTextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import my.com.dorrevia.common.R;
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager;
import my.com.dorrevia.ewallet.commonui.wheelview.WheelView;

public class DateWheelDialog extends Dialog {
    private Context context;
    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;

    /**
     * dayIndex is a position in dayItems, not a day number. initialDay is used only to choose that
     * position when the day list is first built.
     */
    private int selectedYear, selectedMonth, dayIndex, initialDay;
    private OkListener okListener;
    private CancelListener cancelListener;
    private FontTextView cancelButton, okButton;
    private FontTextView titleText;
    private String okText;


    /**
     * Bounds default to 1898-01-01 through 2099-12-31 and are replaced by setMinDate and
     * setMaxDate.
     */
    private int minYear = 1898, maxYear = 2099;
    private int minMonth = 1, maxMonth = 12;
    private int minDay = 1, maxDay = 31;
    private List<String> monthItems;
    /**
     * Final list shared by populateDays and refreshDays; refreshDays clears and refills it in
     * place.
     */
    private final List<String> dayItems = new ArrayList<>();

    /**
     * A selectedYear of -1 makes initViews start at maxYear with today's month and day. The month
     * is 1-based.
     */
    public DateWheelDialog(@NonNull Context context, int themeResId, int selectedDay, int selectedMonth, int selectedYear) {
        super(context, themeResId);
        this.dayIndex = 0;
        this.context = context;
        this.initialDay = selectedDay;
        this.selectedMonth = selectedMonth;
        this.selectedYear = selectedYear;
    }

    /**
     * Turns a missing or non-numeric wheel item into 0 instead of throwing, so the OK callback
     * gets ints rather than an exception.
     */
    private int parseIntSafe(String text) {
        if (text == null) {
            return 0;
        }
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException exception) {
            return 0;
        }
    }

    /**
     * Leap years follow the Gregorian rule, so 1900 and 2100 get a 28-day February.
     */
    private int getDaysInMonth(int year, int month) {
        boolean isLeapYear = year % 4 == 0 && (year % 100 != 0 || year % 400 == 0);
        // Any month value outside these seven and 2, including 0, counts as 30 days. For example,
        // 2024 is a leap year, so its February has 29 days.
        if (month == 1 || month == 3 || month == 5 || month == 10 || month == 12 || month == 7 || month == 8) {
            return 31;
        } else if (month == 2) {
            return isLeapYear ? 29 : 28;
        } else {
            return 30;
        }
    }

    private void initViews() {
        // No initial date given: start at the latest year with today's month and day
        if (-1 == selectedYear) {
            Calendar calendar = Calendar.getInstance();
            selectedYear = maxYear;
            selectedMonth = calendar.get(Calendar.MONTH) + 1;
            initialDay = calendar.get(Calendar.DAY_OF_MONTH);
        }

        dayWheel = findViewById(R.id.day);
        monthWheel = findViewById(R.id.month);
        yearWheel = findViewById(R.id.year);

        // Years are filled first and months before days, because the month and day bounds depend
        // on selectedYear and selectedMonth.
        populateYears();
        populateMonths();
        populateDays(selectedYear, selectedMonth);

        yearWheel.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index, String text) {
                selectedYear = Integer.parseInt(text);
                // refreshMonths can move selectedMonth into range, so it has to run before
                // refreshDays reads it.
                refreshMonths();
                refreshDays(selectedYear, selectedMonth);
            }
        });
        monthWheel.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index, String text) {
                selectedMonth = Integer.parseInt(text);
                refreshDays(selectedYear, selectedMonth);
            }
        });
        dayWheel.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index, String text) {
                // Only the position is kept; refreshDays turns it back into a day value before
                // rebuilding the list.
                dayIndex = index;
            }
        });

        cancelButton = findViewById(R.id.dialog_cancel);
        okButton = findViewById(R.id.dialog_ok);
        titleText = findViewById(R.id.tv_calendar_title);
        TextView day = findViewById(R.id.day_text);
        TextView month = findViewById(R.id.month_text);
        TextView year = findViewById(R.id.year_text);
        // Each label comes from the copy-writing store by key, with the string resource as the
        // fallback.
        day.setText(TNGLanguageStoreManager.Companion.getCopyWritingString("tranasaction_history.dialog.text.day", context.getString(R.string.date_day)));
        month.setText(TNGLanguageStoreManager.Companion.getCopyWritingString("tranasaction_history.dialog.text.month", context.getString(R.string.date_month)));
        year.setText(TNGLanguageStoreManager.Companion.getCopyWritingString("tranasaction_history.dialog.text.year", context.getString(R.string.date_year)));
        cancelButton.setText(TNGLanguageStoreManager.Companion.getCopyWritingString("identity_info.date_picker.cancel", context.getString(R.string.common_btn_cancel)));

        // An OK label set by setOkText before onCreate overrides the localised default.
        if (TextUtils.isEmpty(okText)) {
            okButton.setText(TNGLanguageStoreManager.Companion.getCopyWritingString("identity_info.date_picker.ok", context.getString(R.string.common_btn_ok)));
        } else {
            okButton.setText(okText);
        }

    }

    private void populateYears() {
        // The range is inclusive, so the default bounds give 202 years. If selectedYear lies
        // outside it, the wheel starts on the first year.
        int diff = maxYear - minYear + 1;
        List<String> items = new ArrayList<>();
        int selectedIndex = 0;
        for (int i = 0; i < diff; i++) {
            int year = minYear + i;
            if (year == selectedYear) {
                selectedIndex = i;
            }
            items.add(String.valueOf(year));
        }
        yearWheel.setItems(items, selectedIndex);
    }

    private void populateMonths() {
        monthItems = new ArrayList<>();
        int selectedIndex = 0;
        for (int i = 1; i < 13; i++) {
            // Month bounds apply only in boundary years. For example, maxYear with maxMonth 6
            // lists months 1 to 6.
            if (selectedYear == maxYear && selectedYear == minYear) {
                if (i <= maxMonth && i >= minMonth) {
                    monthItems.add(String.valueOf(i));
                }
            } else if (selectedYear == maxYear) {
                if (i <= maxMonth) {
                    monthItems.add(String.valueOf(i));
                }
            } else if (selectedYear == minYear) {
                if (i >= minMonth) {
                    monthItems.add(String.valueOf(i));
                }
            } else {
                monthItems.add(String.valueOf(i));
            }
            // The index is taken after the month may have been added, so it points at
            // selectedMonth when that month was listed.
            if (i == selectedMonth) {
                selectedIndex = monthItems.size() - 1;
            }
        }
        monthWheel.setItems(monthItems, selectedIndex);
    }

    /**
     * The wheel keeps selectedMonth when still allowed; otherwise it goes to index 0, or to the
     * last item when selectedMonth is past the range. selectedMonth is then reread from the
     * chosen item, or set to 0 if the list is empty.
     */
    private void refreshMonths() {
        monthItems.clear();
        for (int i = 1; i < 13; i++) {
            if (selectedYear == maxYear && selectedYear == minYear) {
                if (i <= maxMonth && i >= minMonth) {
                    monthItems.add(String.valueOf(i));
                }
            } else if (selectedYear == maxYear) {
                if (i <= maxMonth) {
                    monthItems.add(String.valueOf(i));
                }
            } else if (selectedYear == minYear) {
                if (i >= minMonth) {
                    monthItems.add(String.valueOf(i));
                }
            } else {
                monthItems.add(String.valueOf(i));
            }
        }
        int selectedIndex = monthItems.indexOf(String.valueOf(selectedMonth));
        if (selectedIndex < 0) {
            // Example: maxMonth 6 with selectedMonth 9 gives the list 1..6, and 9 > 1, so the
            // index is 5 and the month becomes 6. With minMonth 5 and selectedMonth 2, 2 > 5
            // fails, so index 0 gives month 5.
            selectedIndex = !monthItems.isEmpty() && selectedMonth > Integer.parseInt(monthItems.get(0))
                    ? monthItems.size() - 1 : 0;
        }
        try {
            selectedMonth = Integer.parseInt(monthItems.get(selectedIndex));
        } catch (Exception e) {
            selectedMonth = 0;
        }
        monthWheel.setItems(monthItems, selectedIndex);
    }

    private void populateDays(int year, int month) {
        int diff = getDaysInMonth(year, month);
        // The list is appended to without clearing, which matches its single call from initViews.
        for (int i = 1; i < diff + 1; i++) {
            // This first branch tests whether the whole allowed range lies in one month, not which
            // month is selected.
            if (minYear == maxYear && minMonth == maxMonth) {
                if (i <= maxDay && i >= minDay) {
                    dayItems.add(String.valueOf(i));
                }
            } else if (maxYear == selectedYear && maxMonth == selectedMonth) {
                if (i <= maxDay) {
                    dayItems.add(String.valueOf(i));
                }
            } else if (minYear == selectedYear && minMonth == selectedMonth) {
                if (i >= minDay) {
                    dayItems.add(String.valueOf(i));
                }
            } else {
                dayItems.add(String.valueOf(i));
            }
            // When initialDay never occurs, as with 31 in April, dayIndex keeps its earlier value,
            // which is 0 from the constructor.
            if (i == initialDay) {
                dayIndex = dayItems.size() - 1;
            }
        }
        dayWheel.setItems(dayItems, dayIndex);
    }

    /**
     * This method keeps the selected day when the new list still has it, else dayIndex, so the
     * same position stays selected after a change.
     */
    private void refreshDays(int year, int month) {
        int diff = getDaysInMonth(year, month);
        // The old day value is read before the list is cleared, because after that dayIndex no
        // longer refers to it.
        String previousDay = dayIndex >= 0 && dayIndex < dayItems.size() ? dayItems.get(dayIndex) : null;
        dayItems.clear();
        for (int i = 1; i < diff + 1; i++) {
            if (minYear == maxYear && minMonth == maxMonth) {
                if (i <= maxDay && i >= minDay) {
                    dayItems.add(String.valueOf(i));
                }
            } else if (maxYear == selectedYear && maxMonth == selectedMonth) {
                if (i <= maxDay) {
                    dayItems.add(String.valueOf(i));
                }
            } else if (minYear == selectedYear && minMonth == selectedMonth) {
                if (i >= minDay) {
                    dayItems.add(String.valueOf(i));
                }
            } else {
                dayItems.add(String.valueOf(i));
            }
        }
        // Matching by value keeps the same day when the list start shifts. With minDay 10, day 15
        // moves from index 14 in a full month to index 5 in the boundary month.
        if (dayItems.indexOf(previousDay) >= 0) {
            dayIndex = dayItems.indexOf(previousDay);
        }
        // dayIndex at or past the size is clamped to the last day.
        if (dayIndex >= dayItems.size()) {
            // Example: January 31 at index 30, moving to a 28-day February, finds no "31", so the
            // index becomes 27 and the wheel shows 28.
            dayIndex = dayItems.size() - 1;
        }
        dayWheel.setItems(dayItems, dayIndex);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up the wheels, and initViews must run
        // before setupClickListeners uses the buttons.
        setContentView(R.layout.dialog_date_pick);
        setCanceledOnTouchOutside(true);
        initViews();
        setupClickListeners();
    }

    private void setupClickListeners() {
        // Cancel only notifies the listener; nothing here dismisses the dialog.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (okListener != null) {
                    // Nothing is reported when no OkListener is set. Otherwise the wheels are read
                    // 200 ms later, not at the moment of the click.
                    okButton.postDelayed(this::notifyOk, 200);
                }
            }

            private void notifyOk() {
                // Values come from the wheels' current items, not from the selectedYear,
                // selectedMonth and dayIndex fields.
                String year = yearWheel.getSelectedItem();
                String month = monthWheel.getSelectedItem();
                String day = dayWheel.getSelectedItem();
                okListener.onOKClick(parseIntSafe(year), parseIntSafe(month), parseIntSafe(day));
            }
        });
    }

    /**
     * Returns this for chaining. The bounds affect only lists built afterwards, so set them before
     * the dialog is created.
     */
    public DateWheelDialog setMinDate(final int year, final int month, final int day) {
        this.minYear = year;
        this.minMonth = month;
        this.minDay = day;
        return this;
    }

    public DateWheelDialog setMaxDate(final int year, final int month, final int day) {
        this.maxYear = year;
        this.maxMonth = month;
        this.maxDay = day;
        return this;
    }

    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setOkListener(OkListener okListener) {
        this.okListener = okListener;
    }

    public interface OkListener {
        /**
         * Receives the year, the 1-based month and the day, each 0 if its wheel gave no numeric
         * item.
         */
        void onOKClick(final int year, final int month, final int day);
    }

    public interface CancelListener {
        void onCancel();
    }

    /**
     * titleText is assigned in initViews, so this works only once onCreate has run.
     */
    public void setTitleText(String title) {
        titleText.setText(title);
    }

    public void setOkText(String okText) {
        this.okText = okText;
    }
}
