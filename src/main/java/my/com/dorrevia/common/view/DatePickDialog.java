/*
 * Shows a dialog with day, month and year wheels limited to a date range, and hands the chosen
 * date to an OnOkClickListener. onCreate inflates the layout, then initViews fills years, then
 * months for selectedYear, then days for selectedYear and selectedMonth. Turning the year wheel
 * refills months and then days, turning the month wheel refills days, and turning the day wheel
 * only records its index. setStartDate and setEndDate only store fields that the fill methods
 * read, so they must be called before the dialog is shown for the first lists to respect them.
 */
package my.com.dorrevia.common.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.torlador.uikitsdk.view.FontTextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import my.com.dorrevia.common.R;
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager;
import my.com.dorrevia.ewallet.commonui.wheelview.WheelView;

public class DatePickDialog extends Dialog {
    private static final String TAG = "DatePickDialog";
    /**
     * Position of the chosen day in dayItems; set while filling and when the day wheel moves, and
     * read by refreshDays to keep the day.
     */
    private int dayIndex = 0;
    private WheelView dayWheel;
    private WheelView monthWheel;
    private WheelView yearWheel;
    private List<String> monthItems;
    /**
     * Default range runs from 1898 to 2099 with all months and days; setStartDate and setEndDate
     * overwrite these bounds.
     */
    private int startYear = 1898;
    private int selectedYear;
    private FontTextView titleText;
    private FontTextView dayText;
    private FontTextView monthText;
    private FontTextView yearText;
    private FontTextView okButton;
    private OnOkClickListener okListener;
    private FontTextView cancelButton;
    private OnCancelOnclickListener cancelListener;
    private int endYear = 2099;
    private int startMonth = 1;
    private int endMonth = 12;
    private int startDay = 1;
    private int endDay = 31;
    /**
     * Upper bound of both month loops, which run from 1 to maxMonth.
     */
    private int maxMonth = 12;
    /**
     * The one list the day wheel is given; populateDays appends to it and refreshDays clears and
     * refills it in place.
     */
    private List<String> dayItems = new ArrayList<>();
    private int selectedDay;
    private int selectedMonth;
    private Context context;

    /**
     * Passing -1 as selectedYear makes initViews start at endYear with today's month and day;
     * otherwise the three values preselect the wheels when they appear as items.
     */
    public DatePickDialog(@NonNull Context context, int themeResId, int selectedDay, int selectedMonth, int selectedYear) {
        super(context, themeResId);
        this.context = context;
        this.selectedDay = selectedDay;
        this.selectedMonth = selectedMonth;
        this.selectedYear = selectedYear;
    }

    /**
     * Leap years follow the Gregorian rule, so 1900 and 2100 get 28 February; month values
     * outside 1 to 12 get 30 days.
     */
    private int daysInMonth(int year, int month) {
        boolean isLeapYear = (year % 4 == 0 && (year % 100 != 0 || year % 400 == 0));
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            case 2:
                return isLeapYear ? 29 : 28;
            default:
                return 30;
        }
    }

    /**
     * Keeps only in-range days: a single-month range keeps startDay to endDay, the end month stops
     * at endDay, and the start month begins at startDay. The tests use the selectedYear and
     * selectedMonth fields. Example: start 2020-03-15, end 2024-06-10 and selected 2020-03 give
     * days 15 to 31.
     */
    private void populateDays(int year, int month) {
        int daysCount = daysInMonth(year, month);
        for (int day = 1; day < daysCount + 1; day++) {
            if (startYear == endYear && startMonth == endMonth) {
                if (day <= endDay && day >= startDay) {
                    dayItems.add(String.valueOf(day));
                }
            } else if (endYear == selectedYear && endMonth == selectedMonth) {
                if (day <= endDay) {
                    dayItems.add(String.valueOf(day));
                }
            } else if (startYear == selectedYear && startMonth == selectedMonth) {
                if (day >= startDay) {
                    dayItems.add(String.valueOf(day));
                }
            } else {
                dayItems.add(String.valueOf(day));
            }
            if (day == selectedDay) {
                // The index is taken after adding, so filtered days before it shift it down;
                // startDay 15 and selectedDay 20 give index 5.
                dayIndex = dayItems.size() - 1;
            }
        }
        dayWheel.setItems(dayItems, dayIndex);
    }

    /**
     * Neither click handler dismisses the dialog itself, so the listeners decide what happens
     * next.
     */
    private void setButtonListeners() {
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != cancelListener) {
                    cancelListener.onCancelClick();
                }
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != okListener) {
                    String year = yearWheel.getSelectedItem();
                    String month = monthWheel.getSelectedItem();
                    String day = dayWheel.getSelectedItem();
                    // parseValue turns a missing or non-numeric label into 0 rather than throwing;
                    // the order year, month, day matches onOKClick.
                    okListener.onOKClick(parseValue(year), parseValue(month), parseValue(day));
                }
            }
        });
    }

    /**
     * Same range rules as refreshMonths: a single-year range keeps startMonth to endMonth, endYear
     * stops at endMonth, startYear begins at startMonth, other years get all twelve. Example:
     * startMonth 4 and selectedMonth 6 in the start year give index 2.
     */
    private void populateMonths() {
        monthItems = new ArrayList<>();
        int index = 0;
        for (int month = 1; month < maxMonth + 1; month++) {
            if (selectedYear == endYear && selectedYear == startYear) {
                if (month <= endMonth && month >= startMonth) {
                    monthItems.add(String.valueOf(month));
                }
            } else if (selectedYear == endYear) {
                if (month <= endMonth) {
                    monthItems.add(String.valueOf(month));
                }
            } else if (selectedYear == startYear) {
                if (month >= startMonth) {
                    monthItems.add(String.valueOf(month));
                }
            } else {
                monthItems.add(String.valueOf(month));
            }
            if (month == selectedMonth) {
                index = monthItems.size() - 1;
            }
        }
        // Unlike refreshMonths, selectedMonth is left unchanged here even when it is not listed.
        monthWheel.setItems(monthItems, index);
    }

    private void initViews() {
        // Calendar.MONTH counts from zero, hence the +1 below.
        if (-1 == selectedYear) {
            Calendar calendar = Calendar.getInstance();
            selectedYear = endYear;
            selectedMonth = calendar.get(Calendar.MONTH) + 1;
            selectedDay = calendar.get(Calendar.DATE);
        }
        // These lookups need the layout inflated by setContentView in onCreate.
        dayWheel = (WheelView) findViewById(R.id.day);
        monthWheel = (WheelView) findViewById(R.id.month);
        yearWheel = (WheelView) findViewById(R.id.year);
        // The order matters: months read selectedYear, and days read selectedYear and
        // selectedMonth.
        populateYears();
        populateMonths();
        populateDays(selectedYear, selectedMonth);
        yearWheel.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int selectedIndex, String item) {
                // refreshMonths runs first because it may move selectedMonth into range before the
                // days are rebuilt for it.
                selectedYear = Integer.parseInt(item);
                refreshMonths();
                refreshDays(selectedYear, selectedMonth);
            }
        });
        monthWheel.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int selectedIndex, String item) {
                selectedMonth = Integer.parseInt(item);
                refreshDays(selectedYear, selectedMonth);
            }
        });
        dayWheel.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int selectedIndex, String item) {
                // Only the index is stored; the OK handler reads the wheel's current item
                // directly.
                dayIndex = selectedIndex;
            }
        });
        cancelButton = (FontTextView) findViewById(R.id.dialog_cancel);
        okButton = (FontTextView) findViewById(R.id.dialog_ok);
        titleText = (FontTextView) findViewById(R.id.tv_calendar_title);
        dayText = (FontTextView) findViewById(R.id.day_text);
        monthText = (FontTextView) findViewById(R.id.month_text);
        yearText = (FontTextView) findViewById(R.id.year_text);
        // Each label asks TNGLanguageStoreManager for a key, passing the packaged string resource
        // as the second argument.
        dayText.setText(TNGLanguageStoreManager.Companion.getCopyWritingString("tranasaction_history.dialog.text.day", context.getString(R.string.date_day)));
        monthText.setText(TNGLanguageStoreManager.Companion.getCopyWritingString("tranasaction_history.dialog.text.month", context.getString(R.string.date_month)));
        yearText.setText(TNGLanguageStoreManager.Companion.getCopyWritingString("tranasaction_history.dialog.text.year", context.getString(R.string.date_year)));
        cancelButton.setText(TNGLanguageStoreManager.Companion.getCopyWritingString("identity_info.date_picker.cancel", context.getString(R.string.common_btn_cancel)));
        okButton.setText(TNGLanguageStoreManager.Companion.getCopyWritingString("identity_info.date_picker.ok", context.getString(R.string.common_btn_ok)));
    }

    /**
     * Lists every year from startYear to endYear inclusive, hence the +1; 1898 to 2099 gives 202
     * items. The wheel starts on selectedYear, or on index 0 when it lies outside the range.
     */
    private void populateYears() {
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        int size = endYear - startYear;
        List<String> years = new ArrayList<>();
        size++;
        int index = 0;
        int year;
        for (int i = 0; i < size; i++) {
            year = startYear + i;
            if (year == selectedYear) {
                index = i;
            }
            years.add(String.valueOf(year));
        }
        yearWheel.setItems(years, index);
    }

    /**
     * Unlike populateDays, this does not look for selectedDay; it keeps the wheel's last day
     * when still listed, else its last index, clamped to the last day when past the list size.
     */
    private void refreshDays(int year, int month) {
        int daysCount = daysInMonth(year, month);
        // The label is read before the clear, and only for a valid index; null is never found by
        // indexOf below.
        String previousDay = dayIndex >= 0 && dayIndex < dayItems.size() ? dayItems.get(dayIndex) : null;
        dayItems.clear();
        for (int day = 1; day < daysCount + 1; day++) {
            // Same filtering as populateDays, again keyed on the selectedYear and selectedMonth
            // fields.
            if (startYear == endYear && startMonth == endMonth) {
                if (day <= endDay && day >= startDay) {
                    dayItems.add(String.valueOf(day));
                }
            } else if (endYear == selectedYear && endMonth == selectedMonth) {
                if (day <= endDay) {
                    dayItems.add(String.valueOf(day));
                }
            } else if (startYear == selectedYear && startMonth == selectedMonth) {
                if (day >= startDay) {
                    dayItems.add(String.valueOf(day));
                }
            } else {
                dayItems.add(String.valueOf(day));
            }
        }
        if (dayItems.indexOf(previousDay) >= 0) {
            dayIndex = dayItems.indexOf(previousDay);
        }
        // Example: day 31 at index 30 moving to a 28-day February cannot find "31", so the index
        // is clamped to 27, the 28th.
        if (dayIndex >= dayItems.size()) {
            dayIndex = dayItems.size() - 1;
        }
        dayWheel.setItems(dayItems, dayIndex);
    }

    /**
     * Refills the same monthItems list in place, then sets selectedMonth to whichever month ends
     * up selected.
     */
    private void refreshMonths() {
        monthItems.clear();
        for (int month = 1; month < maxMonth + 1; month++) {
            if (selectedYear == endYear && selectedYear == startYear) {
                if (month <= endMonth && month >= startMonth) {
                    monthItems.add(String.valueOf(month));
                }
            } else if (selectedYear == endYear) {
                if (month <= endMonth) {
                    monthItems.add(String.valueOf(month));
                }
            } else if (selectedYear == startYear) {
                if (month >= startMonth) {
                    monthItems.add(String.valueOf(month));
                }
            } else {
                monthItems.add(String.valueOf(month));
            }
        }
        // Example: end year with endMonth 6 and selectedMonth 9 gives items 1 to 6 and no match,
        // so index 5 and selectedMonth 6.
        int selectedIndex = monthItems.indexOf(String.valueOf(selectedMonth));
        // The selected month is kept when still allowed; otherwise the first item is chosen, or
        // the last one when selectedMonth is past the range.
        if (selectedIndex < 0) {
            selectedIndex = !monthItems.isEmpty() && selectedMonth > Integer.parseInt(monthItems.get(0))
                    ? monthItems.size() - 1 : 0;
        }
        try {
            // An empty monthItems makes get throw, so selectedMonth falls to 0.
            selectedMonth = Integer.parseInt(monthItems.get(selectedIndex));
        } catch (Exception e) {
            selectedMonth = 0;
        }
        monthWheel.setItems(monthItems, selectedIndex);
    }

    private int parseValue(String value) {
        if (null == value) {
            return 0;
        } else {
            try {
                return Integer.parseInt(value);
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    /**
     * setContentView must come before initViews, whose lookups need the layout, and initViews
     * before setButtonListeners, which uses the buttons it finds. A touch outside closes the
     * dialog through Dialog's own cancel path, which never reaches cancelListener.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_date_pick);
        setCanceledOnTouchOutside(true);
        initViews();
        setButtonListeners();
    }

    /**
     * Returns this so it can be chained with setStartDate before show().
     */
    public DatePickDialog setEndDate(int endYear, int endMonth, int endDay) {
        this.endYear = endYear;
        this.endMonth = endMonth;
        this.endDay = endDay;
        return this;
    }

    public void setOnCancelOnclickListener(OnCancelOnclickListener listener) {
        cancelListener = listener;
    }

    public void setOnOkclickListener(OnOkClickListener listener) {
        okListener = listener;
    }

    public DatePickDialog setStartDate(int startYear, int startMonth, int startDay) {
        this.startYear = startYear;
        this.startMonth = startMonth;
        this.startDay = startDay;
        return this;
    }

    /**
     * This String overload sits beside Dialog's setTitle(CharSequence) and writes into the
     * layout's title view; titleText is only looked up in onCreate, so call it after the dialog
     * has been created.
     */
    public void setTitle(String title) {
        titleText.setText(title);
    }

    public interface OnCancelOnclickListener {
        void onCancelClick();
    }

    /**
     * Each value is 0 when its wheel's label is missing or not a number.
     */
    public interface OnOkClickListener {
        void onOKClick(int year, int month, int day);
    }
}
