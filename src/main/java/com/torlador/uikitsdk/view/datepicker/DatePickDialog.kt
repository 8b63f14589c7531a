/*
 * Shows a year, month and day wheel picker in a dialog, with choices bounded by a start and an end
 * date. onCreate binds the views and fills the wheels in order: years, then months, then days. A
 * year change rebuilds the months and then the days, and a month change rebuilds the days.
 * selectedYear, selectedMonth, selectedDay and dayIndex are shared by the wheel listeners and the
 * rebuild methods. Bounds must be set before onCreate runs to shape the first lists, and OK
 * reports the three wheel items as numbers.
 */
package com.torlador.uikitsdk.view.datepicker

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.torlador.uikitsdk.view.FontTextView
import my.com.dorrevia.ewallet.commonui.wheelview.WheelView
import my.com.dorrevia.ewallet.library.ui.R
import java.util.Calendar

/**
 * Months are 1-based. A selectYear of -1 makes initWheels pick endYear with today's month and day.
 */
class DatePickDialog(
    mContext: Context,
    themeResId: Int,
    selectYear: Int,
    selectMonth: Int,
    selectDay: Int
) : Dialog(mContext, themeResId) {
    private lateinit var monthList: ArrayList<String>
    private var selectedYear = selectYear
    private var selectedDay = selectDay
    private var selectedMonth = selectMonth
    private var cancelListener: OnCancelClickListener? = null
    private var okListener: OnOkClickListener? = null
    /**
     * Default range is 1898-01-01 to 2099-12-31; setStartDate and setEndDate replace it.
     */
    private var startYear = 1898
    private var endYear = 2099
    private var startMonth = 1
    private var endMonth = 12
    private var startDay = 1
    private val monthCount = 12
    private var endDay = 31
    /**
     * Position of the chosen day inside dayList, not the day number itself, so it must be remapped
     * whenever dayList is rebuilt.
     */
    private var dayIndex = 0

    private val dayList = ArrayList<String>()
    private lateinit var tvCalendarTitle: FontTextView
    private lateinit var dialogCancel: FontTextView
    private lateinit var dialogOk: FontTextView
    private lateinit var yearWheelView: WheelView
    private lateinit var monthWheelView: WheelView
    private lateinit var dayWheelView: WheelView

    /**
     * @param year 设置开始的年份 默认是1898
     */
    fun setStartDate(year: Int, month: Int, day: Int): DatePickDialog {
        startYear = year
        startMonth = month
        startDay = day

        return this
    }

    /**
     * @param year 设置结束的年份 默认是2099
     */
    fun setEndDate(year: Int, month: Int, day: Int): DatePickDialog {
        endYear = year
        endMonth = month
        endDay = day

        return this
    }

    /**
     * 填充天
     */
    private fun fillDays(currSelYear: Int, currSelMonth: Int) {
        val days = daysInMonth(currSelYear, currSelMonth)
        for (i in 1..days) {
            if (startYear == endYear && startMonth == endMonth) {
                if (i <= endDay && startDay <= i) {
                    dayList.add(i.toString())
                }
            } else if (endYear == selectedYear && endMonth == selectedMonth) {
                if (i <= endDay) {
                    dayList.add(i.toString())
                }
            } else if (startYear == selectedYear && startMonth == selectedMonth) {
                if (i >= startDay) {
                    dayList.add(i.toString())
                }
            } else {
                dayList.add(i.toString())
            }
            if (i == selectedDay) {
                dayIndex = dayList.size - 1
            }
        }
        dayWheelView.setItems(dayList, dayIndex)
    }

    /**
     * April, June, September and November keep the 30 default, and so does any month value outside
     * 1..12.
     */
    private fun daysInMonth(year: Int, month: Int): Int {
        var days = 30
        // Leap years follow the Gregorian rule, so 1900 and 2100 get a 28-day February.
        val isLeapYear = year % 4 == 0 && (year % 100 != 0 || year % 400 == 0)
        when (month) {
            1, 3, 5, 7, 8, 10, 12 -> days = 31
            2 -> days = if (isLeapYear) {
                29
            } else {
                28
            }
        }
        return days
    }

    /**
     * Cancel only notifies the listener and does not dismiss here. OK reads the wheels' current
     * items instead of the selected fields and parses each with toInt.
     */
    private fun bindClickListeners() {
        dialogCancel.setOnClickListener {
            if (cancelListener != null) {
                cancelListener?.onCancelClick()
            }
        }
        dialogOk.setOnClickListener {
            if (okListener != null) {
                val year = yearWheelView.getSelectedItem()
                val month = monthWheelView.getSelectedItem()
                val day = dayWheelView.getSelectedItem()

                okListener?.onOkClick(year.toInt(), month.toInt(), day.toInt())
            }
        }
    }

    /**
     * Example with start 2020-03 and end 2021-06: selecting 2021 lists months 1..6, 2020 lists
     * 3..12, and any year between lists all 12.
     */
    private fun populateMonths() {
        monthList = arrayListOf()
        var index = 0
        for (i in 1..monthCount) {
            if (selectedYear == endYear && selectedYear == startYear) {
                if (i <= endMonth && startMonth <= i) {
                    monthList.add(i.toString())
                }
            } else if (selectedYear == endYear) {
                if (i <= endMonth) {
                    monthList.add(i.toString())
                }
            } else if (selectedYear == startYear) {
                if (i >= startMonth) {
                    monthList.add(i.toString())
                }
            } else {
                monthList.add(i.toString())
            }
            if (i == selectedMonth) {
                index = monthList.size - 1
            }
        }
        monthWheelView.setItems(monthList, index)
    }

    /**
     * Order matters: months depend on selectedYear and days on selectedMonth, so each wheel is
     * filled only after the values it reads are final.
     */
    private fun initWheels() {

        if (-1 == selectedYear) {
            val calendar = Calendar.getInstance()
            // The fallback year is the end of the range, not the current calendar year.
            selectedYear = endYear
            selectedMonth = calendar[Calendar.MONTH] + 1
            selectedDay = calendar[Calendar.DAY_OF_MONTH]
        }
        //初始化年
        populateYears()
        //月
        populateMonths()
        //天
        fillDays(selectedYear, selectedMonth)

        //初始化年的滚轮的选择事件
        yearWheelView.setOnItemSelectedListener(object : WheelView.OnItemSelectedListener {
            override fun onItemSelected(index: Int, item: String) {
                selectedYear = item.toInt()
                // Months are rebuilt first because updateMonths may move selectedMonth into the
                // new year's range before the days are computed.
                updateMonths()
                updateDays(selectedYear, selectedMonth)
            }

        })
        //初始化月的滚轮的选择事件
        monthWheelView.setOnItemSelectedListener(object : WheelView.OnItemSelectedListener {
            override fun onItemSelected(index: Int, item: String) {
                selectedMonth = item.toInt()
                updateDays(selectedYear, selectedMonth)
            }

        })
        //初始化天的滚轮的选择事件
        dayWheelView.setOnItemSelectedListener(object : WheelView.OnItemSelectedListener {
            override fun onItemSelected(index: Int, item: String) {
                // Only the position is kept; updateDays turns it back into a day string before
                // rebuilding.
                dayIndex = index
            }

        })
    }

    /**
     * The lookups need the layout from setContentView, so onCreate calls this after it.
     */
    private fun bindViews() {
        val id_year_wheel_view = R.id.year_wheel_view
        yearWheelView = findViewById(id_year_wheel_view)
        val id_month_wheel_view = R.id.month_wheel_view
        monthWheelView = findViewById(id_month_wheel_view)
        val id_day_wheel_view = R.id.day_wheel_view
        dayWheelView = findViewById(id_day_wheel_view)
        val id_dialog_cancel = R.id.dialog_cancel
        dialogCancel = findViewById(id_dialog_cancel)
        val id_dialog_ok = R.id.dialog_ok
        dialogOk = findViewById(id_dialog_ok)
        val id_tv_calendar_title = R.id.tv_calendar_title
        tvCalendarTitle = findViewById(id_tv_calendar_title)
    }

    /**
     * 填充年份
     */
    private fun populateYears() {
        val currentYear = Calendar.getInstance()[Calendar.YEAR]
        val yearCount = endYear - startYear + 1
        val yearList = ArrayList<String>()
        var index = 0
        var selectedIndex = 0
        while (index < yearCount) {
            val year = startYear + index
            if (year == selectedYear) {
                selectedIndex = index
            }
            yearList.add(year.toString())
            index++
        }

        yearWheelView.setItems(yearList, selectedIndex)
    }

    /**
     * Rebuilds dayList in place under the same bounds as fillDays, carrying the chosen day across.
     * Example: day 31 in January, then February 2021. "31" is not listed, so dayIndex 30 is
     * clamped to 27, which is day 28.
     */
    private fun updateDays(year: Int, month: Int) {
        val maxDays = daysInMonth(year, month)
        // Captured before clear() because dayIndex points into the old list.
        val previousDay = dayList.getOrNull(dayIndex).orEmpty()
        dayList.clear()
        for (i in 1..maxDays) {
            if (startYear == endYear && startMonth == endMonth) {
                if (i <= endDay && startDay <= i) {
                    dayList.add(i.toString())
                }
            } else if (endYear == selectedYear && endMonth == selectedMonth) {
                if (i <= endDay) {
                    dayList.add(i.toString())
                }
            } else if (startYear == selectedYear && startMonth == selectedMonth) {
                if (i >= startDay) {
                    dayList.add(i.toString())
                }
            } else {
                dayList.add(i.toString())
            }
        }
        // Keeps the previous day when still listed; else clamps when dayIndex is at or past the
        // size, so the wheel gets the last day.
        if (dayList.indexOf(previousDay) >= 0) {
            dayIndex = dayList.indexOf(previousDay)
        }
        if (dayIndex >= dayList.size) {
            dayIndex = dayList.size - 1
        }
        dayWheelView.setItems(dayList, dayIndex)
    }

    /**
     * Example with start 2020-03 and end 2021-06: switching to 2021 with selectedMonth 9 gives
     * list 1..6 and index 5, so month 6. Switching to 2020 with selectedMonth 1 gives list 3..12
     * and index 0, so month 3.
     */
    private fun updateMonths() {
        monthList!!.clear()
        for (i in 1..monthCount) {
            if (selectedYear == endYear && selectedYear == startYear) {
                if (i <= endMonth && startMonth <= i) {
                    monthList.add(i.toString())
                }
            } else if (selectedYear == endYear) {
                if (i <= endMonth) {
                    monthList.add(i.toString())
                }
            } else if (selectedYear == startYear) {
                if (i >= startMonth) {
                    monthList.add(i.toString())
                }
            } else {
                monthList.add(i.toString())
            }
        }

        var index = monthList.indexOf(selectedMonth.toString())
        // After a year change the month wheel keeps selectedMonth when allowed; otherwise it
        // starts at the first allowed month, or the last one when selectedMonth is past the range.
        if (index < 0) {
            index = if (monthList.size != 0 && selectedMonth > monthList[0].toInt()) monthList.size - 1 else 0
        }

        try {
            // Syncs selectedMonth with the wheel so the following updateDays uses a listed month.
            // When monthList is empty, indexing throws and selectedMonth becomes 0.
            selectedMonth = monthList!![index].toInt()
        } catch (e: Exception) {
            selectedMonth = 0
        }
        monthWheelView!!.setItems(monthList, index)
    }

    /**
     * Views must be bound before initWheels and bindClickListeners touch the lateinit wheel and
     * text fields.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_date_pick_ui)
        // A tap outside the dialog cancels it without calling cancelListener.
        this.setCanceledOnTouchOutside(true)
        bindViews()
        initWheels()
        bindClickListeners()
    }

    /**
     * @param title 设置标题
     */
    fun setTitle(title: String) {
        tvCalendarTitle.setText(title)
    }

    fun setOnCancelOnclickListener(onCancelOnclickListener: OnCancelClickListener) {
        this.cancelListener = onCancelOnclickListener
    }

    fun setOnOkclickListener(listener: OnOkClickListener) {
        this.okListener = listener
    }

    interface OnCancelClickListener {
        fun onCancelClick()
    }

    interface OnOkClickListener {
        /**
         * Values are the wheel strings parsed as integers, with the month 1-based.
         */
        fun onOkClick(selectedYear: Int, selectedMonth: Int, selectedDay: Int)
    }
}
