/*
 * Shows transaction history for a date range received from NewHistoryActivity, split into All, Out
 * and In tabs, and lets the user request a statement by email. initView reads the ddMMyyyy
 * startDate and endDate extras through parseDates and passes them unchanged to the three tab
 * fragments in one shared Bundle. Those fragments are installed in a ViewPager, and onPostResume
 * later binds the tab indicator to that pager. Two mutually exclusive checkboxes choose whether
 * the statement covers the last 90 days or the selected range. The email button sends that choice
 * through SendEmailPersenter, whose outcome arrives in onEmailSent or onEmailError.
 */
package my.com.dorrevia.ewallet.ui.newhistory;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alipay.iap.android.aplog.track.api.ViewTools;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.api.ApiService;
import my.com.dorrevia.ewallet.api.ApiUrl;
import my.com.dorrevia.ewallet.commonui.view.FontEditText;
import com.torlador.uikitsdk.view.FontTextView;
import my.com.dorrevia.ewallet.lib.common.utils.TngStringUtils;
import my.com.dorrevia.ewallet.lib.common.utils.TngTimeUtils;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;
import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;
import my.com.dorrevia.ewallet.mvp.SendEmailMvp;
import my.com.dorrevia.ewallet.presenter.SendEmailPersenter;
import my.com.dorrevia.ewallet.ui.newhistory.fragment.AllHistoryFragment;
import my.com.dorrevia.ewallet.ui.newhistory.fragment.InHistoryFragment;
import my.com.dorrevia.ewallet.ui.newhistory.fragment.OutHistoryFragment;
import my.com.dorrevia.ewallet.view.TransferViewpagerIndicator;

import org.json.JSONException;

public class NewHistoryListActivity extends BaseActivity implements View.OnClickListener, SendEmailMvp {

    private LinearLayout backLayout;
    private FontTextView titleText;

    /**
     * Tab labels in pager order, All, Out, In, indexed by getPageTitle.
     */
    private String[] tabTitles;
    private TransferViewpagerIndicator tabIndicator;
    ViewPager viewPager;
    private String startDate;
    private String endDate;
    private String startDay;
    private String endDay;
    private String startMonth;
    private String endMonth;
    private String startYear;
    private String endYear;
    private FontTextView dateRangeText;
    private LinearLayout titleLayout;
    private ImageView agree1View;
    private ImageView agree2View;
    private FontEditText emailEdit;
    private FontTextView emailMeButton;
    private String savedEmail;
    /**
     * Email-button text colours: gray while no checkbox is ticked or the field is empty, blue
     * otherwise.
     */
    private int grayColor;
    private int blueColor;
    /**
     * Range exactly as received in the intent extras, in ddMMyyyy form, handed to the fragments.
     */
    private String requestStartDate;
    private String requestEndDate;
    private String sessionId;
    private String loginId;
    /**
     * Compact ddMMyyyy range sent with the email request; it is overwritten whenever a checkbox is
     * ticked.
     */
    private String requestStartDateCompact;
    private String requestEndDateCompact;
    private String remark;
    private String email;
    /**
     * Pages built once in initView; the pager adapter hands back these same instances.
     */
    List<Fragment> fragments;
    AllHistoryFragment allHistoryFragment;
    OutHistoryFragment outHistoryFragment;
    InHistoryFragment inHistoryFragment;


    /**
     * 同意书 状态
     */
    boolean agree1Checked = false;
    boolean agree2Checked = false;

    @Override
    @NonNull
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.newactivity_historylist;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ADJUST_RESIZE makes the window resize instead of being covered when the soft keyboard
        // opens; it is set before super.onCreate runs.
        Window window = getWindow();
        window.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        tabTitles = new String[]{getResources().getString(R.string.ALL), getResources().getString(R.string.OUT),
                getResources().getString(R.string.IN)};

        grayColor = ContextCompat.getColor(this, R.color.color_969696);
        blueColor = ContextCompat.getColor(this, R.color.color_0064FF);

        sessionId = TngSecurityStorage.getString(this, "sessionId");
        loginId = TngSecurityStorage.getString(this, "loginId");
        // Used to prefill the email field when a checkbox is ticked and the field is empty.
        savedEmail = TngSecurityStorage.getString(this,"email");

        // Must run before the Bundle is built, since it sets requestStartDate and requestEndDate.
        parseDates();

        titleLayout = (LinearLayout) findViewById(R.id.commontitleview);
        titleLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.bg));

        viewPager = (ViewPager) findView(R.id.viewpager);

        fragments = new ArrayList<>();
        // A single Bundle is shared by all three fragments, so each receives the same
        // requestStartDate and requestEndDate values.
        Bundle bundle = new Bundle();
            bundle.putString("requestStartDate", requestStartDate);
            bundle.putString("requestEndDate", requestEndDate);
        // The null checks skip creation only if a fragment already exists on this activity
        // instance.
        if(null == allHistoryFragment){
            allHistoryFragment = new AllHistoryFragment();
            allHistoryFragment.setArguments(bundle);

        }
        if(null == outHistoryFragment){
            outHistoryFragment = new OutHistoryFragment();
            outHistoryFragment.setArguments(bundle);
        }

        if(null == inHistoryFragment){
            inHistoryFragment = new InHistoryFragment();
            inHistoryFragment.setArguments(bundle);
        }


        fragments.add(allHistoryFragment);
        fragments.add(outHistoryFragment);
        fragments.add(inHistoryFragment);

        viewPager.setAdapter(new HistoryPagerAdapter(getSupportFragmentManager()));
        // With three pages, a limit of 2 keeps every page alive whichever one is current.
        viewPager.setOffscreenPageLimit(2);
    }

    /**
     * Serves the prebuilt fragments list by index; the page count and titles follow fragments and
     * tabTitles, which must stay the same length.
     */
    class HistoryPagerAdapter extends FragmentStatePagerAdapter{

        public HistoryPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }

    /**
     * Expects both extras as ddMMyyyy: day is characters 0-2, month is 2-4, and the year is the
     * rest. Both extras must be present and at least four characters long.
     */
    private void parseDates() {
        if (getIntent() == null) {
            return;
        }
        startDate = getIntent().getStringExtra("startDate");
        endDate = getIntent().getStringExtra("endDate");

        requestStartDate = startDate;
        requestEndDate = endDate;

        startDay = (String) startDate.subSequence(0, 2);
        startMonth = (String) startDate.subSequence(2, 4);
        startYear = (String) startDate.subSequence(4, startDate.length());

        // Reassembling the parts gives the same compact string as the extra; the slashed form is
        // only used for display in bindListeners.
        requestStartDateCompact = startDay + startMonth + startYear;
        startDate = startDay + "/" + startMonth + "/" + startYear;

        endDay = (String) endDate.subSequence(0, 2);
        endMonth = (String) endDate.subSequence(2, 4);
        endYear = (String) endDate.subSequence(4, endDate.length());

        requestEndDateCompact = endDay + endMonth + endYear;
        endDate = endDay + "/" + endMonth + "/" + endYear;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onStart() {
        // Runs on every start; initViews must come before bindListeners, which uses the views that
        // initViews finds.
        super.onStart();
        initViews();
        bindListeners();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initViews() {
        backLayout = (LinearLayout) findViewById(R.id.titleBack);

        titleText = (FontTextView) findViewById(R.id.titleContent);

        titleText.setText(getResources().getString(R.string.History));

        backLayout.setOnClickListener(this);

        dateRangeText = (FontTextView) findView(R.id.tv_time_data);
        agree1View = (ImageView) findView(R.id.history_agree1);
        agree2View = (ImageView) findView(R.id.history_agree2);
        emailEdit = (FontEditText) findView(R.id.time_et_email);
        emailMeButton = (FontTextView) findView(R.id.email_me);

        // The button colour follows whether the email text is empty; ticking a checkbox also
        // recolours it, so whichever runs last sets the colour.
        emailEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                if (TextUtils.isEmpty(str)) {
                    emailMeButton.setTextColor(grayColor);
                } else {
                    emailMeButton.setTextColor(blueColor);
                }
            }
        });

        setupTrace();

    }

    private void setupTrace() {
        ViewTools.setTraceId(emailMeButton, "newHistoryList.btnSubmit");
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

        // The indicator is looked up and bound only on the first resume, and later resumes keep
        // that binding. The 3 passed to setViewPager matches the three fragments.
        if (null == tabIndicator) {
            tabIndicator = (TransferViewpagerIndicator) findView(R.id.transfer_indicator);
            tabIndicator.setUnselectedTextSize(12)
                    .setSelectedTextSize(12)
                    .setViewPager(viewPager, 3);
        }
    }



    private void bindListeners() {
        agree1View.setOnClickListener(this);
        agree2View.setOnClickListener(this);
        emailMeButton.setOnClickListener(this);

        // Shows the range as dd/MM/yyyy~dd/MM/yyyy, using the strings rebuilt in parseDates.
        dateRangeText.setText(startDate + "~" + endDate);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.titleBack:
                finish();
                break;
            // The checkboxes behave as a radio pair: ticking one unticks the other, and tapping a
            // ticked one clears it, so neither may be ticked. agree2 selects the range passed in.
            case R.id.history_agree2:
                if(agree2Checked){
                    agree2View.setImageResource(R.drawable.choose_default);
                    agree2Checked = false;
                } else {
                    agree2View.setImageResource(R.drawable.choose_press);
                    agree1View.setImageResource(R.drawable.choose_default);
                    agree2Checked = true;
                    agree1Checked = false;
                    // Restores the compact range from the intent, replacing any 90-day window that
                    // agree1 set.
                    requestStartDateCompact = startDay + startMonth + startYear;
                    requestEndDateCompact = endDay + endMonth + endYear;
                    // Only an empty field is prefilled, so an address the user typed is kept.
                    if(TextUtils.isEmpty(emailEdit.getText().toString())){
                        emailEdit.setText(savedEmail);
                    }
                }
                // Blue when either box is ticked, gray when both are clear.
                if(!agree2Checked && !agree1Checked){
                    emailMeButton.setTextColor(ContextCompat.getColor(this, R.color.color_969696));
                }else {
                    emailMeButton.setTextColor(ContextCompat.getColor(this, R.color.color_0064FF));
                }
                break;

            case R.id.history_agree1:
                if(agree1Checked){
                    agree1View.setImageResource(R.drawable.choose_default);
                    agree1Checked = false;
                } else {
                    agree1View.setImageResource(R.drawable.choose_press);
                    agree2View.setImageResource(R.drawable.choose_default);
                    agree1Checked = true;
                    agree2Checked = false;
                    // agree1 covers from 90 days ago through today, with both ends in ddMMyyyy.
                    requestStartDateCompact = TngTimeUtils.compactDateDaysAgo(90);
                    requestEndDateCompact = new SimpleDateFormat("ddMMyyyy").format(System.currentTimeMillis());
                    if(TextUtils.isEmpty(emailEdit.getText().toString())){
                        emailEdit.setText(savedEmail);
                    }
                }
                if(!agree2Checked && !agree1Checked){
                    emailMeButton.setTextColor(ContextCompat.getColor(this, R.color.color_969696));
                }else {
                    emailMeButton.setTextColor(ContextCompat.getColor(this, R.color.color_0064FF));
                }
                break;

            case R.id.email_me:
                // Checks run in order: a ticked checkbox, a non-empty address, then a valid email
                // format. The first failure shows its message and returns before any request is
                // sent.
                if(!agree2Checked && !agree1Checked){
                    showMessage(getString(R.string.checkbox));
                    return;
                }
                email = emailEdit.getText().toString();
                if(TextUtils.isEmpty(email)){
                    showMessage(getString(R.string.inforcomplete));
                    return;
                }
                // 判断邮箱格式是否正确
                if(!TngStringUtils.isEmail(email)){
                    showAlertDialog(getResources().getString(R.string.invalid_email_address_title),
                            getResources().getString(R.string.invalid_email_address_desc));
                    return;
                }
                // 发送邮件
                showDialogLoading();
                remark = "";
                String postData = ApiService.buildEmailStatementJson(sessionId, loginId, requestStartDateCompact,
                        requestEndDateCompact, email, remark);
                // A new presenter is created for each send, and the result comes back to this
                // activity through the SendEmailMvp callbacks.
                SendEmailPersenter persenter = new SendEmailPersenter(this);
                persenter.sendEmail(this, ApiUrl.HISTORY_EMAIL, postData);
                break;
        }
    }

    @Override
    public void onEmailSent(String result) throws JSONException {
        // The result body is not read, so any call here is reported as success.
        showMessage(getResources().getString(R.string.emailsendsuccess));
    }

    @Override
    public void onEmailError(String errorMessage) throws JSONException {
        showMessage(errorMessage);
    }
}
