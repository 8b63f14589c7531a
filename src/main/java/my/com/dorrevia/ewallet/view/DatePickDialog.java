/*
 * Shows a three-wheel date picker whose year, month and day lists stay within a settable minimum
 * and maximum date. The start date comes from the constructor; year -1 means the last year of the
 * range plus today's month and day. Choosing a year rebuilds the month list and then the day list,
 * and choosing a month rebuilds the day list. The selected day index is kept in dayIndex so a
 * rebuild can hold the same day. The OK button parses the three selected wheel items and passes
 * them to the OK listener as numbers, with months counted from 1.
 */
package my.com.dorrevia.ewallet.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import my.com.dorrevia.ewallet.R;
import com.torlador.uikitsdk.view.FontTextView;
import my.com.dorrevia.ewallet.view.wheelview.WheelView;

public class DatePickDialog extends Dialog {
    private static final String TAG = "DatePickDialog";
    private Context context;
    /**
     * Index into dayItems of the selected day, shared by populateDays, the day wheel listener and
     * updateDays.
     */
    private int dayIndex = 0;
    // 默认显示的日期（年-月-日）
    private int initialYear;
    private int initialMonth;
    private int initialDay;
    // 默认支持最小的日期（年-月-日）
    private int minYear = 1898;
    private int minMonth = 1;
    private int minDay = 1;
    // 默认支持最大的日期（年-月-日）
    private int maxYear = 2099;
    private int maxMonth = 12;
    private int maxDay = 31;
    /**
     * Upper bound of the month loops, which build items 1 through 12.
     */
    private int monthCount = 12;
    private FontTextView cancelButton;
    private FontTextView okButton;
    private FontTextView titleView;
    private WheelView yearWheel, monthWheel, dayWheel;
    private List<String> monthItems;
    /**
     * Starts empty, so the first populateDays call can append straight into it.
     */
    private List<String> dayItems = new ArrayList<>();
    /**
     * Bounds set through setMinDate and setMaxDate shape the first lists only if set before the
     * dialog is first shown, because onCreate builds them; later year or month changes also read
     * them.
     */
    public DatePickDialog(@NonNull Context context, int style, int initialYear, int initialMonth, int initialDay) {
        super(context, style);
        this.context = context;
        this.initialYear = initialYear;
        this.initialMonth = initialMonth;
        this.initialDay = initialDay;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_date_pick);
        setCanceledOnTouchOutside(true);
        initViews();
        // Runs after initViews, which looks up the buttons it wires.
        bindButtonListeners();
    }

    private void initViews() {
        Calendar c;

        if (-1 == initialYear) {
            c = Calendar.getInstance();
            // Uses the range's last year, not the current one; with the default bounds this is
            // 2099.
            initialYear = maxYear;
            // Calendar months count from 0, so adding 1 matches the wheel items, where January is
            // "1".
            initialMonth = c.get(Calendar.MONTH) + 1;
            initialDay = c.get(Calendar.DAY_OF_MONTH);
        }

        dayWheel = (WheelView) findViewById(R.id.day);
        monthWheel = (WheelView) findViewById(R.id.month);
        yearWheel = (WheelView) findViewById(R.id.year);

        // Order matters: months depend on initialYear, and days on the chosen year and month.
        populateYears();
        populateMonths();
        populateDays(initialYear, initialMonth);

        yearWheel.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index, String item) {
                // The year is read back from the item text; from here on initialYear and
                // initialMonth track the current selection rather than the start date.
                initialYear = Integer.parseInt(item);
                updateMonths();
                updateDays(initialYear, initialMonth);

            }
        });

        monthWheel.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index, String item) {
                initialMonth = Integer.parseInt(item);
                updateDays(initialYear, initialMonth);
            }
        });

        dayWheel.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index, String item) {
                // Only the index is kept; updateDays turns it back into a day.
                dayIndex = index;
            }
        });

        cancelButton = (FontTextView) findViewById(R.id.dialog_cancel);
        okButton = (FontTextView) findViewById(R.id.dialog_ok);
        titleView = (FontTextView) findViewById(R.id.tv_calendar_title);
    }

    private void populateYears() {
        Calendar c = Calendar.getInstance();
        int curYear = c.get(Calendar.YEAR);

        // With the default bounds 1898 to 2099 this gives 202 entries; a year outside the range
        // leaves the wheel at its first entry.
        int count = maxYear - minYear + 1;
        List<String> yearItems = new ArrayList<>();
        int curIndex = 0;
        for (int i = 0; i < count; i++) {
            int year = minYear + i;
            if (year == initialYear) {
                curIndex = i;
            }
            yearItems.add(String.valueOf(year));
        }
        yearWheel.setItems(yearItems, curIndex);
    }

    private void populateMonths() {
        monthItems = new ArrayList<>();
        int curIndex = 0;
        for (int i = 1; i < monthCount + 1; i++) {
            // Months are cut only when the year sits on a boundary: in the maximum year with
            // maxMonth 6 the list is 1 to 6, while other years list all twelve.
            if (initialYear == maxYear && initialYear == minYear) {
                if (i <= maxMonth && i >= minMonth) {
                    monthItems.add(String.valueOf(i));
                }
            } else if (initialYear == maxYear) {
                if (i <= maxMonth) {
                    monthItems.add(String.valueOf(i));
                }
            } else if (initialYear == minYear) {
                if (i >= minMonth) {
                    monthItems.add(String.valueOf(i));
                }
            } else {
                monthItems.add(String.valueOf(i));
            }
            // Checked for every month, kept or not, so the index is the list position reached when
            // the loop hits initialMonth: initialMonth 3 in a full list gives index 2.
            if (i == initialMonth) {
                curIndex = monthItems.size() - 1;
            }
        }
        monthWheel.setItems(monthItems, curIndex);
    }

    private void populateDays(int year, int month) {
        // Month length comes from getDaysInMonth, then is cut at minDay or maxDay only when the
        // year and month are the boundary ones.
        int count = getDaysInMonth(year, month);
        for (int i = 1; i < count + 1; i++) {

            // This branch covers a range lying within a single month, where both day limits apply.
            if (minYear == maxYear && minMonth == maxMonth) {
                if (i <= maxDay && i >= minDay) {
                    dayItems.add(String.valueOf(i));
                }
            } else if (maxYear == initialYear && maxMonth == initialMonth) {
                if (i <= maxDay) {
                    dayItems.add(String.valueOf(i));
                }
            } else if (minYear == initialYear && minMonth == initialMonth) {
                if (i >= minDay) {
                    dayItems.add(String.valueOf(i));
                }
            } else {
                dayItems.add(String.valueOf(i));
            }
            if (i == initialDay) {
                dayIndex = dayItems.size() - 1;
            }
        }
        dayWheel.setItems(dayItems, dayIndex);
    }

    private void updateMonths() {
        int curIndex;
        monthItems.clear();
        for (int i = 1; i < monthCount + 1; i++) {
            if (initialYear == maxYear && initialYear == minYear) {
                if (i <= maxMonth && i >= minMonth) {
                    monthItems.add(String.valueOf(i));
                }
            } else if (initialYear == maxYear) {
                if (i <= maxMonth) {
                    monthItems.add(String.valueOf(i));
                }
            } else if (initialYear == minYear) {
                if (i >= minMonth) {
                    monthItems.add(String.valueOf(i));
                }
            } else {
                monthItems.add(String.valueOf(i));
            }
        }
        // The old month is kept when still allowed; otherwise the first month is chosen, or the
        // last one when the old month is past the range. With list 1 to 6, 8 selects 6.
        curIndex = monthItems.indexOf(String.valueOf(initialMonth));
        if (curIndex < 0) {
            curIndex = !monthItems.isEmpty() && initialMonth > Integer.parseInt(monthItems.get(0))
                    ? monthItems.size() - 1 : 0;
        }

        try {
            // Syncs initialMonth to the month actually selected so updateDays uses it; an empty
            // list makes get throw and leaves 0.
            initialMonth = Integer.parseInt(monthItems.get(curIndex));
        } catch (Exception e) {
            initialMonth = 0;
        }

        monthWheel.setItems(monthItems, curIndex);
    }

    private void updateDays(int year, int month) {
        int count = getDaysInMonth(year, month);
        // Read before the list is cleared; null when the index is out of range, and indexOf(null)
        // then finds nothing, so only the clamp applies.
        String previousDay = dayIndex >= 0 && dayIndex < dayItems.size() ? dayItems.get(dayIndex) : null;
        dayItems.clear();
        for (int i = 1; i < count + 1; i++) {
            if (minYear == maxYear && minMonth == maxMonth) {
                if (i <= maxDay && i >= minDay) {
                    dayItems.add(String.valueOf(i));
                }
            } else if (maxYear == initialYear && maxMonth == initialMonth) {
                if (i <= maxDay) {
                    dayItems.add(String.valueOf(i));
                }
            } else if (minYear == initialYear && minMonth == initialMonth) {
                if (i >= minDay) {
                    dayItems.add(String.valueOf(i));
                }
            } else {
                dayItems.add(String.valueOf(i));
            }
        }

        // Keeps the previous day when still listed, else its position, clamped to the new list.
        // For example, day 31 (index 30) switched to a non-leap February becomes index 27, day 28.
        if (dayItems.indexOf(previousDay) >= 0) {
            dayIndex = dayItems.indexOf(previousDay);
        }
        if (dayIndex >= dayItems.size()) {
            dayIndex = dayItems.size() - 1;
        }

        dayWheel.setItems(dayItems, dayIndex);

    }

    private int getDaysInMonth(int year, int month) {
        // February has 29 days in a year divisible by 400 but 28 in one divisible by 100 only.
        boolean leapYear = (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
        if (month == 2) {
            return leapYear ? 29 : 28;
        }
        if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8 || month == 10 || month == 12) {
            return 31;
        }
        // Any month not matched above, including values outside 1 to 12, gets 30.
        return 30;
    }

    /**
     * Returns this for chaining; month and day are 1-based, like the wheel items.
     */
    public DatePickDialog setMinDate(int minYear, int minMonth, int minDay) {
        this.minYear = minYear;
        this.minMonth = minMonth;
        this.minDay = minDay;
        return this;
    }

    public DatePickDialog setMaxDate(int maxYear, int maxMonth, int maxDay) {
        this.maxYear = maxYear;
        this.maxMonth = maxMonth;
        this.maxDay = maxDay;
        return this;
    }

    /**
     * Cancel clicks only call this listener; nothing here closes the dialog.
     */
    public void setOnCancelClickListener(OnCancelOnclickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    private void bindButtonListeners() {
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
            public void onClick(View view) {
                if (okListener != null) {
                    // Months come out 1-based, since the wheel items are the numbers 1 to 12.
                    String yearOnSelect = yearWheel.getSelectedItem();
                    String monthOnSelect = monthWheel.getSelectedItem();
                    String dayOnSelect = dayWheel.getSelectedItem();

                    okListener.onOk(Integer.parseInt(yearOnSelect), Integer.parseInt(monthOnSelect), Integer.parseInt(dayOnSelect));
                }
            }
        });
    }


    public void setOnOkClickListener(DatePickDialog.OnOkClickListener okListener) {
        this.okListener = okListener;
    }

    /**
     * Only usable after onCreate, since titleView is looked up there.
     */
    public void setTitleText(String text) {
        titleView.setText(text);
    }

    private OnCancelOnclickListener cancelListener;

    public interface OnCancelOnclickListener {
        void onCancel();
    }

    private OnOkClickListener okListener;

    public interface OnOkClickListener {
        void onOk(int year, int month, int day);
    }

}
