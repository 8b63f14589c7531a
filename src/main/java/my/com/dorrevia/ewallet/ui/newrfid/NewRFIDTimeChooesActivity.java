/*
 * Shows an RFID tag's transaction history for the last 90 days and lets the user pick a date range
 * to open a fuller list. initialize reads the ids, and intData then sends a date-range request
 * through the presenter. onTimeChoiceHistoryLoaded fills the recycler adapter or shows the empty
 * layout, and onTimeChoiceError shows the error code. Each date field opens a DatePickDialog
 * bounded by the 90-day range; a picked date is stored both as a dd/MM/yyyy display string and as
 * a ddMMyyyy parameter. A shared text watcher enables submit once both fields show a date, and
 * submit checks the order with toMillis before starting NewRfidHistoryListActivity.
 */
package my.com.dorrevia.ewallet.ui.newrfid;

import android.content.Intent;
import android.os.Build;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.adapter.NewRfidChooesAdaper;
import my.com.dorrevia.ewallet.api.ApiService;
import my.com.dorrevia.ewallet.api.ApiUrl;
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButten;
import my.com.dorrevia.ewallet.commonui.title.CommonTitleScrollView;
import my.com.dorrevia.ewallet.commonui.view.CustomTextSelectLayout;
import my.com.dorrevia.ewallet.inface.OnItemClickListener;
import my.com.dorrevia.ewallet.lib.common.utils.TngTimeUtils;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;
import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;
import my.com.dorrevia.ewallet.model.RFIDHistorybean;
import my.com.dorrevia.ewallet.mvp.RFIDTimeChooesMvp;
import my.com.dorrevia.ewallet.presenter.RFIDTimeChooesPesenter;
import my.com.dorrevia.ewallet.tracker.RFIDTracker;
import my.com.dorrevia.ewallet.utils.LogUtils;
import my.com.dorrevia.common.view.DatePickDialog;

import org.json.JSONException;

/**
 * RFID历史记录的时间选择页面
 */

public class NewRFIDTimeChooesActivity extends BaseActivity implements RFIDTimeChooesMvp {
    private CommonTitleScrollView titleView;//自定义的标题栏
    public CustomTextSelectLayout startTimeLayout;//开始时间选择布局
    public CustomTextSelectLayout endTimeLayout;//结束时间选择布局
    private TextView startTimeText;//开始时间文本
    private TextView endTimeText;//结束时间文本
    private CommentBottomButten submitButton;//提交按钮
    private RecyclerView recyclerView;
    private NewRfidChooesAdaper historyAdapter;
    /**
     * This is the list first given to the adapter. onTimeChoiceHistoryLoaded clears it and may
     * replace it with the loaded list, and item clicks read rows from whatever this field
     * currently holds.
     */
    private List<RFIDHistorybean> historyList = new ArrayList<>();//Rfid历史记录页面的List
    LinearLayout emptyLayout;//空的页面
    private static final int PAGE_SIZE = 10;

    public static final int DEFAULT_SELECTION = 0;
    private static final int MAX_INPUT_LENGTH = 10;

    /**
     * The OK callback of the date dialog sets each display string together with its parameter. The
     * dd/MM/yyyy display form is what toMillis compares, and the ddMMyyyy parameter form is what
     * gets passed on.
     */
    private String startDisplayDate;// 开始时间显示
    private String endDisplayDate;//结束时间的显示
    private String startDateParam;// 开始时间的请求参数
    private String endDateParam;//结束时间的请求参数


    private String selectedStartDate; //存储开始时间，用于跳转页面
    private String selectedEndDate;    //存储结束时间，用于跳转页面


    private String todayStartDate;    //查询范围的开始日期
    private String todayDate;    //当前日期
    /**
     * These hold ddMMyyyy strings for 90 days ago and for today. onStartTextClick parses them into
     * the picker's bounds.
     */
    private String startDateQuery;
    private String endDateQuery;

    /**
     * The picker bounds stay 0 until onStartTextClick parses startDateQuery and endDateQuery.
     */
    private int startDay;
    private int startMonth;
    private int startYear;

    private int endDay;
    private int endMonth;
    private int endYear;

    private Integer currentYear;
    private Integer currentMonth;
    private Integer currentDay;

    private String sessionId;
    private String loginId;
    private String rfidTagId;
    private RFIDTimeChooesPesenter presenter;
    /**
     * The tracker is built for this activity, and the constructor registers it as a lifecycle
     * observer so it receives this activity's lifecycle events.
     */
    private RFIDTracker.MainPage.History historyTracker = RFIDTracker.MainPage.createHistory(this);

    public NewRFIDTimeChooesActivity() {
        getLifecycle().addObserver(historyTracker);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.newactivity_rfidtime_chooes;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initialize() {
        Date time = new Date();
        // Formatting the current time as yyyy/MM/dd and splitting on "/" gives the year, the month
        // (1–12) and the day as integers.
        SimpleDateFormat simple = new SimpleDateFormat("yyyy/MM/dd");
        String date = simple.format(time);
        String[] dateSplit = date.split("/");
        currentYear = Integer.valueOf(dateSplit[0]);
        currentMonth = Integer.valueOf(dateSplit[1]);
        currentDay = Integer.valueOf(dateSplit[2]);
        sessionId = TngSecurityStorage.getString(this, "sessionId");//sessionid
        loginId = TngSecurityStorage.getString(this, "loginId");//loginid
        rfidTagId = getIntent().getStringExtra("rfidTagID");//RFID的ID
        presenter = new RFIDTimeChooesPesenter(this);
        intData();//对于数据的处理

    }

    /**
     * 数据处理 请求默认时间范围内的历史记录
     */
    private void intData() {
        // TngTimeUtils goes 90 days back, and the result is formatted as dd/MM/yyyy. Removing the
        // slashes then turns each value into the 8-digit ddMMyyyy form used in the request.
        Date ninteyDate = TngTimeUtils.dateMinus90Days(new Date());//当前日期的90天
        SimpleDateFormat simple1 = new SimpleDateFormat("dd/MM/yyyy");
        todayStartDate = simple1.format(ninteyDate);
        todayDate = simple1.format(new Date());
        String currrentDateQuery = todayStartDate.replace("/", "");
        String endDateQuery = todayDate.replace("/", "");
        // A second date 90 days back is computed with Calendar. That value becomes startDateQuery,
        // the picker's lower bound, while the request uses the date from TngTimeUtils.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -90);
        Date time = c.getTime();
       String  dateStartQuery = simple1.format(time);
        this.startDateQuery = dateStartQuery.replace("/", "");
        this.endDateQuery = endDateQuery;
        showLoading();
        String request = ApiService.buildRfidDateRangeJson(
                sessionId,
                loginId,
                rfidTagId,
                currrentDateQuery,
                endDateQuery
        );
        presenter.requestRfidTimeChooses(this, ApiUrl.RFID_HISTORY, request);
    }


    /**
     * 布局
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initView() {
        titleView = (CommonTitleScrollView) findViewById(R.id.commontitleview);
        // The content view is inflated on its own and handed to the scrolling title view through
        // setaddview. Its child views are therefore looked up on contentView rather than on the
        // activity.
        View contentView = LayoutInflater.from(this).inflate(R.layout.new_activity_rfidtime_chooes,null);

        startTimeLayout= (CustomTextSelectLayout) contentView.findViewById(R.id.start_time);
        endTimeLayout = (CustomTextSelectLayout) contentView.findViewById(R.id.stop_time);
        startTimeLayout.setLableInfo(getResources().getString(R.string.starttime));
        endTimeLayout.setLableInfo(getResources().getString(R.string.endtime));
        startTimeText = startTimeLayout.getTvContent();
        endTimeText = endTimeLayout.getTvContent();
        //为两个日期文本添加内容改变监听
        DateFieldWatcher dateFieldWatcher = new DateFieldWatcher();
        startTimeText.addTextChangedListener(dateFieldWatcher);
        endTimeText.addTextChangedListener(dateFieldWatcher);
        submitButton = (CommentBottomButten) contentView.findViewById(R.id.rfidsubmit);
        // Submit stays disabled until both date fields show text.
        submitButton.setCanClick(false);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.rfid_recy);
        emptyLayout = (LinearLayout) contentView.findViewById(R.id.rfid_detail_empty_ll);
        titleView.settetleitleResId(getResources().getString(R.string.RFIDHISTORY)).setaddview(contentView).show(this);
    }

    /**
     * 监听事件的处理
     */
    @Override
    protected void initListeners() {
        titleView.setBackOnlcik(new CommonTitleScrollView.BackListener() {
            @Override
            public void onBackClick(View view) {
                finish();
            }
        });
        startTimeLayout.setOnClickListener(this);
        endTimeLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    /**
     * 初始化历史记录列表
     */
    @Override
    protected void initData() {
        RFIDHistorybean itemEntity = new RFIDHistorybean();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        historyAdapter = new NewRfidChooesAdaper(this,historyList);
        recyclerView.setAdapter(historyAdapter);
        historyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The clicked row's bean goes to the detail screen under the extra
                // "rfidHistorybean", and its txnType is then tracked.
                Intent intent = new Intent(NewRFIDTimeChooesActivity.this,NewRfidHistroyInfoActivity.class);
               RFIDHistorybean rfidHistorybean = historyList.get(position);
                intent.putExtra("rfidHistorybean",rfidHistorybean);
                startActivity(intent);
                historyTracker.trackListItem(rfidHistorybean.txnType);


            }
        });
    }


    /**
     * 空的界面的处理
     */
    private void initEmpty() {
        // The empty layout is shown when the list is null or has no items, and hidden otherwise.
        if (null != historyList && historyList.size() != 0) {
            emptyLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 各个点击事件
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rfidsubmit:
                //跳转页面
                selectedStartDate = startDateParam;
                selectedEndDate = endDateParam;
                LogUtils.log("开始时间"+selectedStartDate+"结束时间"+selectedEndDate);
                if (TextUtils.isEmpty(selectedStartDate) || TextUtils.isEmpty(selectedEndDate)) {
                    showToast(R.string.pleaseselectdate);
                } else if (toMillis(startDisplayDate) > toMillis(endDisplayDate)) {
                    showToast(R.string.pleaseselectCorrectdate);

                } else {
                    // The list screen receives the ddMMyyyy strings as "startDate" and "endDate",
                    // plus the tag id under RFID_TAG_ID_KEY.
                    Intent intent = new Intent(NewRFIDTimeChooesActivity.this, NewRfidHistoryListActivity.class);//跳转历史记录列表
                    intent.putExtra("startDate", selectedStartDate);
                    intent.putExtra("endDate", selectedEndDate);
                    intent.putExtra(NewRfidHistoryListActivity.RFID_TAG_ID_KEY,rfidTagId);
                    startActivity(intent);
                    historyTracker.trackSubmitClick();
                }
                break;
            case R.id.start_time:
                // Both fields open the same dialog method. The "start" or "end" argument decides
                // which field receives the picked date.
                onStartTextClick("start");
                break;
            case R.id.stop_time:
                onStartTextClick("end");
                break;

        }
    }


    class DateFieldWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The watcher reads both text views instead of s, so a single instance can serve both
            // fields.
            String dateFrom = startTimeText.getText().toString();
            String dateTo = endTimeText.getText().toString();
            if (!TextUtils.isEmpty(dateFrom) && !TextUtils.isEmpty(dateTo)) {
                submitButton.setCanClick(true);

            } else {
                submitButton.setCanClick(false);

            }
        }
    }


    @NonNull
    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    /**
     * 收到历史记录结果的回调
     */
    @Override
    public void onTimeChoiceHistoryLoaded(List<RFIDHistorybean> model) {
        // The list is cleared first. For an empty result, initEmpty then sees an empty list and
        // shows the empty layout. Otherwise the field is pointed at model, and the adapter gets
        // that same list.
        historyList.clear();
        if(model.size()==0){
            initEmpty();
        }else {
            historyList = model;
            historyAdapter.setItems(historyList);
        }


    }

    @Override
    public void onTimeChoiceError(String errorCode) throws JSONException {
        showError(errorCode);
    }

    private void onStartTextClick(final String which) {
        final Calendar cal = Calendar.getInstance();
        //当前日期
        int year = cal.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so adding 1 gives the month as 1–12, matching the picked
        // values handled below.
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DAY_OF_MONTH);

        // The dialog opens on today's day, month and year.
        final DatePickDialog datePicker = new DatePickDialog(this, R.style.AlertDialogStyle, day, month, year);


        // The bounds come from ddMMyyyy strings: characters 0–2 are the day, 2–4 the month and 4–8
        // the year. If a query string is empty, the earlier field values, initially 0, stay in
        // place.
        if (!TextUtils.isEmpty(startDateQuery)) {
            startDay = Integer.parseInt(startDateQuery.substring(0, 2));
            startMonth = Integer.parseInt(startDateQuery.substring(2, 4));
            startYear = Integer.parseInt(startDateQuery.substring(4, 8));
        }
        if (!TextUtils.isEmpty(endDateQuery)) {
            endDay = Integer.parseInt(endDateQuery.substring(0, 2));
            endMonth = Integer.parseInt(endDateQuery.substring(2, 4));
            endYear = Integer.parseInt(endDateQuery.substring(4, 8));
        }

        datePicker.setStartDate(startYear, startMonth, startDay)
                .setEndDate(endYear, endMonth, endDay);

        datePicker.show();

        // The title is set after show(), using the start or end date title depending on which.
        if ("start".equals(which)) {
            datePicker.setTitle(getResources().getString(R.string.tv_start_date));
        } else {
            datePicker.setTitle(getResources().getString(R.string.tv_end_date));
        }

        datePicker.setOnCancelOnclickListener(new DatePickDialog.OnCancelOnclickListener() {
            @Override
            public void onCancelClick() {
                datePicker.dismiss();
            }
        });
        datePicker.setOnOkclickListener(new DatePickDialog.OnOkClickListener() {
            @Override
            public void onOKClick(int year, int month, int day) {
                // Day and month are padded to two digits, so day 5 becomes "05" and month 3
                // becomes "03". Joining them with slashes gives the dd/MM/yyyy display string, and
                // plain concatenation gives the ddMMyyyy parameter.
                String d = day + "";
                if (day < 10) {
                    d = "0" + d;
                }
                String m = month + "";
                if (month < 10) {
                    m = "0" + m;
                }
                if ("start".equals(which)) {
                    startTimeLayout.setLableInfo(getResources().getString(R.string.tv_start_date));
                    startDisplayDate = d+"/"+m+"/"+year;
                    startDateParam = d+m+year;
                    startTimeLayout.updateState(CustomTextSelectLayout.LayoutState.SELECTED, startDisplayDate);
                } else {
                    endTimeLayout.setLableInfo(getResources().getString(R.string.tv_end_date));
                    endDisplayDate = d+"/"+m+"/"+year;
                    endDateParam = d+m+year;
                    endTimeLayout.updateState(CustomTextSelectLayout.LayoutState.SELECTED, endDisplayDate);
                }
                datePicker.dismiss();
            }
        });
    }
    /**
     * Parses a dd/MM/yyyy string into epoch milliseconds. Unparseable text falls back to the
     * current time, so such a value compares as now.
     */
    public static long toMillis(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        Date parsed;
        try {
            parsed = new Date();
            parsed = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            parsed = new Date();
        }
        return parsed.getTime();
    }
}
