/*
 * Lets the user pick a start and end date for a transaction-history search and previews recent
 * history below the pickers. initView reads the session and login ids from secure storage and
 * wires the date fields and buttons. setupRecyclerView then calls requestHistory, which asks
 * QueryHistoryPersenter for the last 90 days; the answer arrives in onHistoryResult or
 * onHistoryFailed. requestHistory also stores that 90-day window in startDateRaw and endDateRaw,
 * which showDatePicker reads as the picker bounds, so the request must run before any picker
 * opens. A valid range is handed to NewHistoryListActivity as ddMMyyyy extras.
 */
package my.com.dorrevia.ewallet.ui.newhistory;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.iap.android.aplog.track.api.ViewTools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.adapter.NewHistorytAdaper;
import my.com.dorrevia.ewallet.api.ApiService;
import my.com.dorrevia.ewallet.api.ApiUrl;
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButten;
import my.com.dorrevia.ewallet.commonui.view.CustomTextSelectLayout;
import my.com.dorrevia.ewallet.commonui.view.CustomTextSelectLayout.State;
import com.torlador.uikitsdk.view.FontTextView;
import my.com.dorrevia.ewallet.inface.OnItemClickListener;
import my.com.dorrevia.ewallet.lib.common.utils.TngDeviceUtils;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;
import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;
import my.com.dorrevia.ewallet.model.HistoryBean;
import my.com.dorrevia.ewallet.mvp.QueryHistoryMvp;
import my.com.dorrevia.ewallet.presenter.QueryHistoryPersenter;
import my.com.dorrevia.ewallet.utils.JsonUtils;
import my.com.dorrevia.ewallet.utils.LogUtils;
import my.com.dorrevia.ewallet.utils.Timeorder;
import my.com.dorrevia.ewallet.view.DatePickDialog;

import org.json.JSONArray;
import org.json.JSONException;

public class NewHistoryActivity extends BaseActivity implements QueryHistoryMvp {

    private LinearLayout backLayout;
    private FontTextView titleText;
    private RecyclerView historyList;
    private LinearLayout dataLayout;
    private LinearLayout noDataLayout;
    private CommentBottomButten submitButton;
    private CustomTextSelectLayout startDateLayout;
    private CustomTextSelectLayout endDateLayout;
    /**
     * Range picked in the dialogs, as dd/MM/yyyy, and reassigned on submit; it becomes ddMMyyyy
     * once slashes are stripped before the list screen is launched.
     */
    private String startDate;
    private String endDate;
    private String sessionId;
    private String loginId;
    private String currentDate;

    private static final int PAGE_SIZE = 10;
    public NewHistorytAdaper adapter;
    /**
     * Backs the preview list: the adapter is built over this list instance in setupRecyclerView,
     * and onHistoryResult clears and refills it.
     */
    private List<HistoryBean> historyBeans = new ArrayList<HistoryBean>();
    private QueryHistoryPersenter presenter;
    /**
     * Compact ddMMyyyy bounds of the default window, 90 days ago to today, set by requestHistory
     * and split by showDatePicker into the int fields below.
     */
    private String startDateRaw, endDateRaw;
    private int startDay, startMonth, startYear, endDay, endMonth, endYear;
    private TextView startDateText;
    private TextView endDateText;

    @Override
    @NonNull
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.newactivity_history;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initView() {
        // Both ids go into the history query; they are read once here, so they reflect storage at
        // the time the screen is built.
        sessionId = TngSecurityStorage.getString(this, "sessionId");
        loginId = TngSecurityStorage.getString(this, "loginId");

        presenter = new QueryHistoryPersenter(this);
        backLayout = (LinearLayout) findViewById(R.id.titleBack);
        titleText = (FontTextView) findViewById(R.id.titleContent);
        dataLayout = (LinearLayout) findViewById(R.id.ll_Data_display);
        noDataLayout = (LinearLayout) findViewById(R.id.ll_noData_display);
        startDateLayout = (CustomTextSelectLayout) findViewById(R.id.rl_start);
        endDateLayout = (CustomTextSelectLayout) findViewById(R.id.rl_end);
        historyList = (RecyclerView) findViewById(R.id.History_list);
        submitButton = (CommentBottomButten) findViewById(R.id.submit);
        // Submit starts disabled; DateFieldWatcher enables it once both date fields have text.
        submitButton.setCanClick(false);
        startDateLayout.setLableInfo(getResources().getString(R.string.starttime));
        endDateLayout.setLableInfo(getResources().getString(R.string.endtime));
        startDateText = startDateLayout.getTvContent();
        endDateText = endDateLayout.getTvContent();
        // Each field gets its own watcher, but every watcher re-checks both fields, so a change to
        // either one updates the button.
        startDateText.addTextChangedListener(new DateFieldWatcher());
        endDateText.addTextChangedListener(new DateFieldWatcher());
        titleText.setText(getResources().getString(R.string.HISTORY));
        backLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        startDateLayout.setOnClickListener(this);
        endDateLayout.setOnClickListener(this);
        // The empty-state view shows until a result with entries arrives.
        showDataLayout(false);
        // Must come after the views are bound, because it attaches the adapter and immediately
        // issues the history request.
        setupRecyclerView();
        setupTrace();
    }

    private void setupTrace() {
        ViewTools.setTraceId(submitButton, "newHistory.btnSubmit");
    }

    /**
     * Enables submit only when both the start and end texts are non-empty; with start filled and
     * end empty, the button stays disabled.
     */
    class DateFieldWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
        @Override
        public void afterTextChanged(Editable s) {
            String startDate = startDateText.getText().toString();
            String endDate = endDateText.getText().toString();
            if (TextUtils.isEmpty(startDate) || TextUtils.isEmpty(endDate)) {
                submitButton.setCanClick(false);
            } else {
                submitButton.setCanClick(true);
            }
        }
    }

    /**
     * true shows the list and removes the empty-state view; false makes the list INVISIBLE, so it
     * keeps its layout space, and shows the empty state.
     */
    private void showDataLayout(boolean canShow) {
        dataLayout.setVisibility(canShow ? View.VISIBLE : View.INVISIBLE);
        noDataLayout.setVisibility(canShow ? View.GONE : View.VISIBLE);
    }

    private void setupRecyclerView() {
        adapter = new NewHistorytAdaper(NewHistoryActivity.this, historyBeans);
        historyList.setHasFixedSize(true);
        historyList.setNestedScrollingEnabled(false);
        historyList.setAdapter(adapter);
        historyList.setLayoutManager(new LinearLayoutManager(NewHistoryActivity.this));
        // A tap opens the detail screen with the tapped HistoryBean as an extra; position indexes
        // historyBeans directly.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (historyBeans == null) {
                    return;
                }

                HistoryBean bean = historyBeans.get(position);
                LogUtils.error(bean.toString());
                Intent i = new Intent(NewHistoryActivity.this, NewHistroyDetailActivity.class);
                i.putExtra("historyBean", bean);
                startActivity(i);
            }
        });
        requestHistory();
    }

    /**
     * 请求服务器
     */
    private void requestHistory() {
        // Dates are formatted dd/MM/yyyy and then stripped of slashes, giving ddMMyyyy; for
        // example, day 7 of month 2 gives a string starting 0702.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        currentDate = dateFormat.format(new Date(System.currentTimeMillis()));
        String currentDateTrimed = currentDate.replace("/", "");
        Calendar calendar = Calendar.getInstance();
        // Calendar.add with -90 days rolls the month and year as needed, so the window starts
        // exactly 90 days before now.
        calendar.add(Calendar.DAY_OF_MONTH, -90);

        startDateRaw = dateFormat.format(calendar.getTime());
        startDateRaw = startDateRaw.replace("/", "");
        // These stored bounds are later reused by showDatePicker as the minimum and maximum
        // selectable dates.
        endDateRaw = currentDateTrimed;
        showDialogLoading();
        String url = ApiUrl.HISTORY_QUERY;
        // The literals "1" and "5" are the last two arguments of buildHistoryQueryPagedJson;
        // onHistoryResult keeps at most five entries in any case.
        String postData = ApiService.buildHistoryQueryPagedJson(sessionId, loginId, startDateRaw, endDateRaw, "1", "5");
        presenter.queryHistory(this, url, postData);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.titleBack:
                finish();
                break;

            case R.id.submit:
                // The range is validated and submitted only when TngDeviceUtils.isFastClick
                // returns true; otherwise the click does nothing.
                if (TngDeviceUtils.isFastClick()) {
                    startDate = startDateLayout.getTvContent().getText().toString();
                    endDate = endDateLayout.getTvContent().getText().toString();

                    if (TextUtils.isEmpty(startDate) || TextUtils.isEmpty(endDate)) {
                        showMessageRes(R.string.pleaseselectdate);
                        return;
                    }

                    // Both strings come from the pickers as dd/MM/yyyy, the format
                    // parseDateToMillis expects; equal dates pass, and only a start after the end
                    // is rejected.
                    long startMillis = parseDateToMillis(startDate);
                    long endMillis = parseDateToMillis(endDate);

                    if (startMillis > endMillis) {
                        showMessageRes(R.string.pleaseselectCorrectdate);
                        return;
                    }

                    // Slashes are removed because NewHistoryListActivity slices these extras by
                    // fixed positions: day at 0-2, month at 2-4, year after that.
                    startDate = startDate.replace("/", "");
                    endDate = endDate.replace("/", "");
                    Intent intent = new Intent(this, NewHistoryListActivity.class);
                    intent.putExtra("startDate", startDate);
                    intent.putExtra("endDate", endDate);
                    startActivity(intent);
                }
                break;

            case R.id.rl_start:
                showDatePicker("start");
                break;

            case R.id.rl_end:
                showDatePicker("end");
                break;
        }
    }

    @Override
    public void onHistoryResult(String result) throws JSONException {
        // Old entries are dropped first, so each result replaces the preview instead of appending
        // to it.
        historyBeans.clear();
        LogUtils.error("wq history " + result);
        // A result that is not a JSON array throws JSONException, which propagates to whoever
        // invoked this callback.
        JSONArray jsonArray = new JSONArray(result);
        if (jsonArray.length() == 0) {
            showDataLayout(false);
        } else {
            showDataLayout(true);
            // At most the first five array entries become HistoryBeans: an array of 8 yields 5,
            // and an array of 3 yields 3.
            if (jsonArray.length() > 5) {
                for (int i = 0; i < 5; i++) {
                    HistoryBean bean = JsonUtils.fromJson(jsonArray.get(i).toString(), HistoryBean.class);
                    historyBeans.add(bean);
                }
            } else {
                for (int i = 0; i < jsonArray.length(); i++) {
                    HistoryBean bean = JsonUtils.fromJson(jsonArray.get(i).toString(), HistoryBean.class);
                    historyBeans.add(bean);
                }
            }
            // Timeorder.sortHistoryByTime reorders the entries, and its returned list replaces the
            // field before the adapter is notified.
            historyBeans = Timeorder.sortHistoryByTime(historyBeans);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onHistoryFailed(String message) throws JSONException {
        // On failure both the list and the empty-state view are GONE, leaving only the date
        // pickers and the message.
        showMessage(message);
        dataLayout.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.GONE);
    }

    /**
     * type is "start" or "end", and any other value is treated as end. The dialog opens on today's
     * date and limits selection to the stored default window.
     */
    private void showDatePicker(final String type) {
        Calendar calendar = Calendar.getInstance();
        final int toYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so one is added to give the dialog a month from 1 to 12.
        final int toMonth = calendar.get(Calendar.MONTH) + 1;
        final int toDay = calendar.get(Calendar.DATE);

        final DatePickDialog datePicker = new DatePickDialog(this, R.style.AlertDialogStyle, toDay, toMonth, toYear);
        // startDateRaw is ddMMyyyy, so characters 0-2 are the day, 2-4 the month and 4-8 the year.
        // If it is empty, the int fields keep their earlier values, which are zero before the
        // first parse.
        if (!TextUtils.isEmpty(startDateRaw)) {
            startDay = Integer.parseInt(startDateRaw.substring(0, 2));
            startMonth = Integer.parseInt(startDateRaw.substring(2, 4));
            startYear = Integer.parseInt(startDateRaw.substring(4, 8));
        }
        if (!TextUtils.isEmpty(endDateRaw)) {
            endDay = Integer.parseInt(endDateRaw.substring(0, 2));
            endMonth = Integer.parseInt(endDateRaw.substring(2, 4));
            endYear = Integer.parseInt(endDateRaw.substring(4, 8));
        }
        // Selectable range: from 90 days ago until today
        datePicker.setMinDate(startYear, startMonth, startDay).setMaxDate(endYear, endMonth, endDay);
        datePicker.show();

        if (TextUtils.equals("start", type)) {
            // The title is set after show(), with the text chosen by which field opened the
            // picker.
            datePicker.setTitleText(getResources().getString(R.string.tv_start_date));
        } else {
            datePicker.setTitleText(getResources().getString(R.string.tv_end_date));
        }
        datePicker.setOnCancelClickListener(new DatePickDialog.OnCancelOnclickListener() {

            @Override
            public void onCancel() {
                datePicker.dismiss();
            }
        });
        datePicker.setOnOkClickListener(new DatePickDialog.OnOkClickListener() {
            @Override
            public void onOkClick(int year2, int month2, int day2) {

                // Day and month are zero-padded to two digits so the text matches dd/MM/yyyy; day
                // 7 and month 3 give "07/03/" followed by the year.
                String day2Str = day2 + "";
                if (day2 < 10) {
                    day2Str = "0" + day2;
                }
                String month2Str = month2 + "";
                if (month2 < 10) {
                    month2Str = "0" + month2;
                }

                // The chosen text is stored in the matching field and shown on its layout in the
                // SELECTED state, with the label switched to the picker's title string.
                if (TextUtils.equals("start", type)) {
                    startDateLayout.setLableInfo(getResources().getString(R.string.tv_start_date));
                    String startStr = day2Str + "/" + month2Str + "/" + year2;
                    startDate = startStr;
                    State state = State.SELECTED;
                    startDateLayout.setState(state, startStr);
                } else {
                    endDateLayout.setLableInfo(getResources().getString(R.string.tv_end_date));
                    String endStr = day2Str + "/" + month2Str + "/" + year2;
                    endDate = endStr;
                    State state = State.SELECTED;
                    endDateLayout.setState(state, endStr);
                }
                datePicker.dismiss();
            }
        });
    }

    /**
     * Parses dd/MM/yyyy in the default time zone and returns epoch millis. If parsing fails, the
     * stack trace is printed and the current time is returned, because date starts as new Date().
     */
    public static long parseDateToMillis(String strDate) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
        Date date = new Date();
        try {
            date = simpleDateFormat.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, NewHistoryActivity.class);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK; an
        // Activity context launches into its own task.
        if (!(context instanceof Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(starter);
    }
}
