/*
 * Lists the transactions of one RFID tag for a date range supplied by the caller, and lets the
 * user email either that range or the last 30 days. initData reads the session, the stored email
 * and the intent extras. setupDateRange then splits the ddMMyyyy dates, fills the date label, sets
 * up the list and starts paging through the history. Pages arrive in onRfidHistoryError, which
 * appends them and keeps requesting the next page while each page comes back full. The two
 * mutually exclusive checkboxes in onClick decide which date codes the email request sends.
 */
package my.com.dorrevia.ewallet.ui.newrfid;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.adapter.NewRfidChooesAdaper;
import my.com.dorrevia.ewallet.api.ApiService;
import my.com.dorrevia.ewallet.api.ApiUrl;
import my.com.dorrevia.ewallet.commonui.title.CommonTitleScrollView;
import my.com.dorrevia.ewallet.commonui.view.FontEditText;
import com.torlador.uikitsdk.view.FontTextView;
import my.com.dorrevia.ewallet.inface.OnItemClickListener;
import my.com.dorrevia.ewallet.lib.common.utils.TngStringUtils;
import my.com.dorrevia.ewallet.lib.common.utils.TngTimeUtils;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;
import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;
import my.com.dorrevia.ewallet.model.RFIDHistorybean;
import my.com.dorrevia.ewallet.mvp.RFIDhistoryMvp;
import my.com.dorrevia.ewallet.mvp.RfidemailMvp;
import my.com.dorrevia.ewallet.presenter.RFIDHistoryPesenter;
import my.com.dorrevia.ewallet.presenter.RfidemailPesenter;
import my.com.dorrevia.ewallet.tracker.RFIDTracker;
import my.com.dorrevia.ewallet.utils.JsonUtils;
import my.com.dorrevia.ewallet.utils.LogUtils;
import my.com.dorrevia.ewallet.utils.Timeorder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewRfidHistoryListActivity extends BaseActivity implements RFIDhistoryMvp, RfidemailMvp {

    private RFIDHistoryPesenter presenter;
    private String sessionId;
    private String loginId;
    private RecyclerView recyclerView;
    private LinearLayout emptyLayout;
    private List<RFIDHistorybean> list = new ArrayList<>();
    private CommonTitleScrollView titleView;
    private FontTextView emailMeButton;
    private NewRfidChooesAdaper adapter;
    private ImageView agreeOption1Icon;
    private ImageView agreeOption2Icon;

    /**
     * Intent extra key for the tag whose history is shown; the same ID goes into both the history
     * query and the email request.
     */
    static String RFID_TAG_ID_KEY = "RFID_TAG_ID";
    private String startDate;
    private String endDate;
    private FontEditText emailInput;
    /**
     * startDateCode and endDateCode are the ddMMyyyy strings the email request sends; the checkbox
     * handlers overwrite them.
     */
    private String startDateCode;
    private String endDateCode;
    private FontTextView dateRangeText;
    private String startDateDisplay;
    private String endDateDisplay;
    /**
     * The day, month and year pieces of the caller's range, kept so that the second checkbox can
     * rebuild its codes.
     */
    private CharSequence startDay;
    private CharSequence startMonth;
    private CharSequence startYear;
    private CharSequence endDay;
    private CharSequence endMonth;
    private CharSequence endYear;
    private String userEmail;
    private String inputEmail;
    private String rfidTagId;

    public static final String HISTORY_BEAN_KEY = "rfidHistorybean";
    /**
     * The checkboxes act like radio buttons that can also both be off; email_me requires one of
     * them to be on.
     */
    boolean agreeOption1Selected = false;
    boolean agreeOption2Selected = false;
    private int pageNumber;
    private int pageSize;

    /**
     * Set after each page: true when the page was full, which triggers another request.
     */
    boolean hasMorePages = false;
    private RFIDTracker.MainPage.History.HistoryResult tracker = RFIDTracker.MainPage.History.createHistoryResult(this);

    public NewRfidHistoryListActivity() {
        getLifecycle().addObserver(this.tracker);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ADJUST_PAN pans the window so the focused email field stays visible above the keyboard,
        // instead of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState);

    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initData() {
        presenter = new RFIDHistoryPesenter(this);
        sessionId = TngSecurityStorage.getString(this, "sessionId");
        loginId = TngSecurityStorage.getString(this, "loginId");
        userEmail = TngSecurityStorage.getString(this, "email");
        // startDate and endDate are read here and again in setupDateRange. Both must be non-null
        // and at least four characters long, or the subSequence calls there throw.
        startDate = getIntent().getStringExtra("startDate");
        endDate = getIntent().getStringExtra("endDate");
        rfidTagId = getIntent().getStringExtra(RFID_TAG_ID_KEY);
        // Uses recyclerView and dateRangeText, so the views from initViews must already have been
        // looked up.
        setupDateRange();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initViews() {
        titleView = findViewById(R.id.commontitleview);
        // The history layout is inflated separately and placed inside the scrolling title view,
        // which supplies the title and the back button.
        View view = LayoutInflater.from(this).inflate(R.layout.newactivity_rfid_history_list, null);
        titleView.settetleitleResId(getResources().getString(R.string.RFIDHISTORY)).setaddview(view).show(this);
        titleView.setBackOnlcik(new CommonTitleScrollView.BackListener() {
            @Override
            public void onBackClick(View v) {
                NewRfidHistoryListActivity.this.finish();
            }
        });
        recyclerView = (RecyclerView) findView(R.id.rfid_recy);
        emptyLayout = (LinearLayout) findView(R.id.rfid_detail_empty_ll);
        agreeOption1Icon = (ImageView) findView(R.id.history_agree1);
        agreeOption2Icon = (ImageView) findView(R.id.history_agree2);
        emailInput = (FontEditText) findView(R.id.time_et_email);
        emailInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button turns blue as soon as the field has text, even with no checkbox
                // ticked; the checkbox handlers then recolour it by selection.
                if (TextUtils.isEmpty(s.toString())) {
                    emailMeButton.setTextColor(ContextCompat.getColor(NewRfidHistoryListActivity.this, R.color.color_969696));
                } else {
                    emailMeButton.setTextColor(ContextCompat.getColor(NewRfidHistoryListActivity.this, R.color.color_0064FF));
                }
            }
        });
        emailMeButton = (FontTextView) findView(R.id.email_me);
        dateRangeText = (FontTextView) findView(R.id.show_time);
        registerClickListener(agreeOption1Icon);
        registerClickListener(agreeOption2Icon);
        registerClickListener(emailMeButton);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.history_agree1:
                // Tapping the selected box clears it; tapping the other box selects that one and
                // clears this one.
                if (agreeOption1Selected) {
                    agreeOption1Icon.setImageResource(R.drawable.choose_default);
                    agreeOption1Selected = false;
                } else {
                    agreeOption1Icon.setImageResource(R.drawable.choose_press);
                    agreeOption2Icon.setImageResource(R.drawable.choose_default);
                    agreeOption1Selected = true;
                    agreeOption2Selected = false;
                    // Last 30 days: the start code comes from the helper, and the end code is
                    // today formatted with the same ddMMyyyy pattern that the range codes use.
                    startDateCode = TngTimeUtils.compactDateDaysAgo(30);
                    SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyy");
                    String eDate = sdf.format(System.currentTimeMillis());
                    endDateCode = eDate;
                    // Prefills the stored account email only when the field is empty, so an
                    // address the user typed is kept.
                    if (TextUtils.isEmpty(emailInput.getText().toString())) {
                        emailInput.setText(userEmail);
                    }
                }
                if (agreeOption2Selected || agreeOption1Selected) {
                    emailMeButton.setTextColor(ContextCompat.getColor(this, R.color.color_0064FF));
                } else {
                    emailMeButton.setTextColor(ContextCompat.getColor(this, R.color.color_969696));
                }
                break;
            case R.id.history_agree2:
                if (agreeOption2Selected) {
                    agreeOption2Icon.setImageResource(R.drawable.choose_default);
                    agreeOption2Selected = false;
                } else {
                    agreeOption2Icon.setImageResource(R.drawable.choose_press);
                    agreeOption1Icon.setImageResource(R.drawable.choose_default);
                    agreeOption2Selected = true;
                    agreeOption1Selected = false;
                    // The caller's range: the codes are rebuilt from the pieces split in
                    // setupDateRange, giving back the same ddMMyyyy strings as the intent extras.
                    startDateCode = startDay + "" + startMonth + "" + startYear;

                    endDateCode = endDay + "" + endMonth + "" + endYear;
                    if (TextUtils.isEmpty(emailInput.getText().toString())) {
                        emailInput.setText(userEmail);
                    }
                }
                if (agreeOption2Selected || agreeOption1Selected) {
                    emailMeButton.setTextColor(ContextCompat.getColor(this, R.color.color_0064FF));
                } else {
                    emailMeButton.setTextColor(ContextCompat.getColor(this, R.color.color_969696));
                }
                break;
            case R.id.email_me:
                // Checks run in order: a checkbox ticked, an email entered, the email well formed.
                // Each failure shows its own message and stops.
                if (agreeOption2Selected || agreeOption1Selected) {

                } else {
                    showToast(getString(R.string.checkbox));
                    break;
                }
                inputEmail = emailInput.getText().toString();
                if (TextUtils.isEmpty(inputEmail)) {
                    showToast(getString(R.string.inforcomplete));
                    break;
                }
                if (!TngStringUtils.isEmail(inputEmail)) {
                    showToastWithTitleCard(getResources().getString(R.string.invalid_email_address_title), getResources().getString(R.string.invalid_email_address_desc));
                    break;
                }
                showLoading();
                // Sends the date codes set by the last checkbox selection, plus the typed email
                // and the tag ID; the result arrives in onRfidEmailSent or onRfidEmailError.
                String eventStringsend = ApiService.buildRfidEmailJson(sessionId, loginId, startDateCode, endDateCode, inputEmail, rfidTagId);
                LogUtils.debug("RFidjson");
                RfidemailPesenter rfidemailPesenter = new RfidemailPesenter(this);
                rfidemailPesenter.requestRfidEmail(this, ApiUrl.SEND_RFID_EMAIL, eventStringsend);
                tracker.trackSubmitClick();
                break;
            default:
                break;
        }
    }

    private void setupDateRange() {
        // Paging restarts at page 1 with 15 records per page.
        pageNumber = 1;
        pageSize = 15;

        // The history request goes out here, and its reply is handled in onRfidHistoryError.
        fetchHistory();
        this.startDate = getIntent().getStringExtra("startDate");

        this.endDate = getIntent().getStringExtra("endDate");

        // Characters 0 and 1 are the day, 2 and 3 the month and the rest the year. The code
        // rejoins the pieces without separators, the label joins them with slashes, and the two
        // dates are shown as start~end.
        startDay = this.startDate.subSequence(0, 2);
        startMonth = this.startDate.subSequence(2, 4);
        startYear = this.startDate.subSequence(4, this.startDate.length());
        startDateCode = startDay + "" + startMonth + "" + startYear;
        startDateDisplay = startDay + "/" + startMonth + "/" + startYear;

        endDay = this.endDate.subSequence(0, 2);
        endMonth = this.endDate.subSequence(2, 4);
        endYear = this.endDate.subSequence(4, this.endDate.length());
        endDateCode = endDay + "" + endMonth + "" + endYear;
        endDateDisplay = endDay + "/" + endMonth + "/" + endYear;
        dateRangeText.setText(startDateDisplay + "~" + endDateDisplay);

        list = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NewRfidChooesAdaper(this, Timeorder.sortRfidHistoryByTime(list));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Clicks index the activity's own list, which onRfidHistoryError appends to, and
                // pass the chosen record to the detail screen under HISTORY_BEAN_KEY.
                RFIDHistorybean rfidHistorybean = list.get(position);

                Intent intent = new Intent(NewRfidHistoryListActivity.this, NewRfidHistroyInfoActivity.class);
                intent.putExtra(HISTORY_BEAN_KEY, rfidHistorybean);

                startActivity(intent);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_rfid_history_list;
    }

    @NonNull
    @Override
    protected IPresenter createPresenter() {
        // Presenters are created directly in initData and in the email handler, so none is handed
        // to BaseActivity.
        return null;
    }

    private void fetchHistory() {
        // Page number and page size are sent as strings, together with the tag ID and the intent's
        // start and end dates.
        String eventStringquery = ApiService.buildRfidPagedQueryJson(sessionId, loginId, rfidTagId, startDate, endDate, String.valueOf(pageNumber), String.valueOf(pageSize));
        presenter.requestRfidHistory(this, ApiUrl.QUERY_RFID_HISTORY, eventStringquery);
    }

    private void updateEmptyState() {
        // A null list and an empty list both show the placeholder.
        if (list == null || list.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRfidEmailSent() {

        showToast(getResources().getString(R.string.emailsendsuccess));
    }

    @Override
    public void onRfidEmailError(String errorDesc) throws JSONException {
        // The error description is shown to the user unchanged.
        showToast(errorDesc);
    }

    @Override
    public void onRfidHistoryError(String json) {
        try {
            // Receives a page of history as JSON and appends each entry of its txnList array to
            // list.
            JSONObject jsonObject = new JSONObject(json);
            JSONArray jsonArray = jsonObject.optJSONArray("txnList");
            // A missing txnList is taken as an empty page.
            if (jsonArray == null) {
                jsonArray = new JSONArray();
            }
            // Only an empty first page shows the placeholder and returns early. An empty later
            // page falls through, leaves list unchanged and sets hasMorePages to false.
            if (jsonArray.length() == 0 && pageNumber == 1) {
                updateEmptyState();
                return;
            } else {
                for (int i = 0; i < jsonArray.length(); i++) {

                    RFIDHistorybean historybean = JsonUtils.fromJson(jsonArray.get(i).toString(), RFIDHistorybean.class);
                    list.add(historybean);
                }

                // A full page means more may follow. With pageSize 15, a page of 15 requests the
                // next page and a page of 7 ends the chain. A final page of exactly 15 costs one
                // extra request that comes back empty.
                hasMorePages = jsonArray.length() >= pageSize;
                adapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();

        }
        // 本页取满时继续请求下一页
        if (hasMorePages) {
            pageNumber++;
            fetchHistory();
        } else {
            // Resetting to 1 readies the next full load. Until the chain ends, each full page
            // calls fetchHistory again from here, so all pages are fetched one after another.
            pageNumber = 1;
        }

    }

    @Override
    public void onRfidHistoryLoaded(String erroemsg) throws JSONException {
        // Shows the presenter's message as a toast; the list is not changed here.
        showToast(erroemsg);
    }
}
