/*
 * Collects date of birth, address lines, postcode, city, state and country for auto reload,
 * prefilling each field from the JSON string passed as "exist_personal_info", and submits them as
 * JSON through ReloadPresenter. Picker-driven fields (birthday, state, country) write straight
 * into the dateOfBirth, state and country fields, while text fields are read only at submit time.
 * Text watchers trim over-long input, strip city characters and turn a 5-digit postcode into a
 * city and state from postcodeJson. A successful save shows a dialog, then 2 seconds later
 * requests add-card, and a parsed add-card result opens AutoReloadWebActivity.
 */
package my.com.dorrevia.ewallet.ui.autoreload;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.iap.android.common.rpcintegration.EnvironmentInfoHost;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import my.com.dorrevia.ewallet.App;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.api.ApiEndpoints;
import my.com.dorrevia.ewallet.api.ApiParams;
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButten;
import my.com.dorrevia.ewallet.commonui.edittext.TNGEditText;
import my.com.dorrevia.ewallet.commonui.title.CommonTitleScrollView;
import my.com.dorrevia.ewallet.listener.ReloadResultListener;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.BaseActivityPresenter;
import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;
import my.com.dorrevia.ewallet.service.ReloadConfigService;
import my.com.dorrevia.ewallet.ui.autoreload.bean.AddFavoriteCardBean;
import my.com.dorrevia.ewallet.ui.autoreload.callback.AddCardCallback;
import my.com.dorrevia.ewallet.ui.autoreload.presenter.ReloadPresenter;
import my.com.dorrevia.ewallet.ui.newreload.SelectCountryActivity;
import my.com.dorrevia.ewallet.ui.newreload.StateListDialog;
import my.com.dorrevia.ewallet.utils.RegionUtils;
import my.com.dorrevia.ewallet.view.DatePickerDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives save results through ReloadResultListener and add-card results through AddCardCallback,
 * both delivered by reloadPresenter.
 */
public class AutoReloadPersonalInfoActivity extends BaseActivity implements ReloadResultListener, AddCardCallback {

    /**
     * Shared by address1 and address2, which get the same 80-character limit.
     */
    private static final int ADDRESS1_MAX_LENGTH = 80;
    private static final int POST_CODE_MAX_LENGTH = 8;
    /**
     * Matches EditorInfo.IME_ACTION_NEXT, so the keyboard moves on to the next field.
     */
    private static final int IME_NEXT_ACTION =5;
    /**
     * Request code for SelectCountryActivity; onActivityResult acts only on this code.
     */
    private static final int REQUEST_SELECT_COUNTRY =100;
    private static final int CITY_MAX_LENGTH=40;
    private static final int TWO_DIGIT_MIN=10;
    /**
     * org.json's optString returns the text "null" for a JSON null value, so getExistValue
     * compares against this to treat it as empty.
     */
    private static final String NULL_STRING ="null";

    private CommentBottomButten nextButton;
    private String address1;
    private String address2;
    private String postcode;
    private String city;
    private String state;
    private TNGEditText  postCodeLayout;
    private EditText postCodeInput;
    private TNGEditText address2Layout;
    private EditText address2Input;
    private TNGEditText address1Layout;
    private EditText address1Input;
    private TNGEditText stateLayout;
    private TNGEditText countryLayout;
    /**
     * Held as ddMMyyyy, for example "12101992"; it is set only by the prefill or the picker, and
     * submit refuses to send while it is empty.
     */
    private String dateOfBirth;
    private TNGEditText birthdayLayout;
    private Dialog toastDialog;
    private TextView toastText;
    /**
     * Set in initView and checked by the delayed runnable in showSuccessDialog before it uses the
     * presenter.
     */
    private AutoReloadPersonalInfoActivity activity;
    private ReloadPresenter reloadPresenter;
    private String accountId;
    private String sessionId;
    private String programCode;

    /**
     * Raw JSON of previously saved details, read by getExistValue for each field; it may be null
     * or empty.
     */
    private String existPersonalInfo;

    private Gson gson;


    private Drawable errorIcon;
    private int color;
    private CommonTitleScrollView titleView;
    private Typeface typeface;
    private String savedNationality;

    // state data以及邮政编号自动填充城市和州
    HashMap<String,String[]> stateMap = null;
    /**
     * Keyed by postcode, each value holding "city" and "state"; it stays null if loading fails,
     * and then fillCityState does nothing for 5-digit input.
     */
    JSONObject postcodeJson;
    private TNGEditText cityLayout;
    private EditText cityInput;
    /**
     * Current country, also used as the key into stateMap; initCountry sets it, and a country
     * picked in SelectCountryActivity replaces it.
     */
    String country = "";


    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void initView() {
        activity =this;
        color = ContextCompat.getColor(this,R.color.color_FF282828);
        errorIcon = ContextCompat.getDrawable(this,R.drawable.mistake_indicator);
        this.sessionId = TngSecurityStorage.getString(this, "sessionId");
        this.accountId = TngSecurityStorage.getString(this, "accountId");
        programCode = TngSecurityStorage.getString(this, "programCode");
        titleView = (CommonTitleScrollView) findViewById(R.id.commontitleview);
        View view = LayoutInflater.from(this).inflate(R.layout.activity_personal_infos, null);
        titleView.setTitleText(getResources().getString(R.string.reload_personal_info)).setContent(view).attach(this);
        titleView.setBackOnlcik(new CommonTitleScrollView.OnBackClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }
        });
        savedNationality=TngSecurityStorage.getString(this,"nationality");
        // A missing or unreadable font is ignored and typeface stays null.
        try {
            typeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");
        }catch (Exception e){

        }
        // Without an intent the rest of the setup, including the presenter and all field setup, is
        // skipped.
        if (getIntent() == null) {
            return;
        }
        existPersonalInfo = getIntent().getStringExtra("exist_personal_info");
        reloadPresenter = new ReloadPresenter(this, this);
        RegionUtils.init();
        nextButton = (CommentBottomButten) findView(R.id.next);
        nextButton.setCanClick(true);
        nextButton.setOnClickListener(this);
        // The fields are built before stateMap and postcodeJson load. Prefilled postcode text is
        // set before its watcher is attached, so opening the screen never autofills city or state.
        initBirthday();
        initAddress();
        initState();
        initCountry();
        stateMap = RegionUtils.getStateMap();
        postcodeJson = ReloadConfigService.loadPostcodeData(this);
    }

    private void initBirthday() {
        birthdayLayout = (TNGEditText) findView(R.id.layout_birthday);
        birthdayLayout.setColorType(3);
        birthdayLayout.getImageRight().setVisibility(View.VISIBLE);
        birthdayLayout.setHintText(getResources().getString(R.string.reload_birthday_hint));
        birthdayLayout.setOnClickListener(this);
        birthdayLayout.getEditText().setFocusable(false);
        birthdayLayout.getEditText().setTextColor(color);

        // Expects ddMMyyyy. For "12101992" the day is "12", the month "10" and the year "1992", so
        // the field shows "12/10/1992".
        String existBirthday = this.getExistValue("dateOfBirth");
        try {
            if (!TextUtils.isEmpty(existBirthday)) {
                String yearText = existBirthday.substring(4, 8);
                String monthText = existBirthday.substring(2, 4);
                String dayText = existBirthday.substring(0, 2);
                String dateText = dayText + "/" + monthText + "/" + yearText;
                // 转换成ddMMyyyy格式，例如12101992
                dateOfBirth = dayText + monthText + yearText;
                birthdayLayout.getEditText().setText(dateText);
            }
        }catch (Exception e){
            // 填充时出现异常，不专门过滤
        }
        birthdayLayout.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBirthdayPicker();
            }
        });
    }


    private void initState() {
        stateLayout = (TNGEditText) findView(R.id.layout_state);
        stateLayout.setColorType(3);
        stateLayout.setOnClickListener(this);
        stateLayout.getImageRight().setVisibility(View.VISIBLE);
        stateLayout.setHintText(getResources().getString(R.string.reload_state_hint));
        stateLayout.getEditText().setFocusable(false);
        stateLayout.getEditText().setTextColor(color);
        // Seeds the state field from saved data, so an unchanged saved state passes the submit
        // check without reopening the dialog.
        this.state = this.getExistValue("state");
        if(!TextUtils.isEmpty(this.state)){
            stateLayout.getEditText().setText(this.state);
        }
       stateLayout.getEditText().setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // 根据国家显示state的地址选项
               final String[] states =stateMap.get(country);
               // A country with no entry in stateMap opens no dialog, so the state can then come
               // only from the prefill or the postcode autofill.
               if(states!=null){
                   List<String> stateList =Arrays.asList(states);
                   showStateDialog(state,stateList);
               }
           }
       });
    }


    private void initCountry() {
        countryLayout = (TNGEditText) findView(R.id.layout_country);
        countryLayout.setColorType(3);
        countryLayout.setOnClickListener(this);
        countryLayout.getImageRight().setVisibility(View.VISIBLE);
        // This placeholder is always overwritten by the resolved country at the end of this
        // method.
        countryLayout.getEditText().setText(getResources().getString(R.string.reload_country_hint));
        countryLayout.getEditText().setFocusable(false);
        countryLayout.getEditText().setTextColor(color);

        country =this.getExistValue("country");
        // With no saved country, countries[1] is chosen only when it equals the stored
        // nationality; every other case, including no nationality, falls back to countries[0].
        if(TextUtils.isEmpty(country)){
            if(!TextUtils.isEmpty(savedNationality)){
                if(TextUtils.equals(RegionUtils.countries[1],savedNationality)){
                    country =RegionUtils.countries[1];
                }else {
                    country = RegionUtils.countries[0];
                }
            }else{
                country =RegionUtils.countries[0];
            }
        }
        countryLayout.getEditText().setText(country);
        countryLayout.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AutoReloadPersonalInfoActivity.this, SelectCountryActivity.class);
                intent.putExtra("country_name",country);
                // The literal 100 equals REQUEST_SELECT_COUNTRY, so the result is handled in
                // onActivityResult.
                startActivityForResult(intent,100);
            }
        });
    }

    private void initAddress() {
        initAddress1();
        initAddress2();
        initPostCode();
        initCity();
    }

    private void initAddress1() {
        String hint = getResources().getString(R.string.reload_address1_hint);
        String error = getResources().getString(R.string.reload_address1_error);
        address1Layout = (TNGEditText) findViewById(R.id.text_input_layout_address1);
        address1Layout.setColorType(3);
        address1Layout.getEditText().setTextColor(color);
        address1Input = address1Layout.getEditText();
        address1Layout.setHintText(hint);
        address1Layout.setLabelText(hint);
        address1Layout.setErrorText(error);
        String address1 = this.getExistValue("address1");
        if (!TextUtils.isEmpty(address1)) {
            address1Input.setText(address1);
            address1Input.setTypeface(typeface);
        }
        // The filter allows one character more than the limit so the watcher can see length 81 and
        // show the error. Typing an 81st character trims the text back to 80 and shows the error
        // icon.
        address1Input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(ADDRESS1_MAX_LENGTH + 1)});
        // The prefilled text is set before this watcher is attached, so it is not checked or
        // trimmed on load.
        this.addLengthWatcher(FieldId.ADDRESS1, ADDRESS1_MAX_LENGTH, address1Input, address1Layout);
        address1Input.setImeOptions(IME_NEXT_ACTION);

    }


    private String getExistValue(String jsonPathName){
        if(!TextUtils.isEmpty(existPersonalInfo)){
            try {
                JSONObject jsonObject = new JSONObject(existPersonalInfo);
                String jsonValue =jsonObject.optString(jsonPathName);// 防止取不到时返回null
                if(NULL_STRING.equals(jsonValue)){
                    // 东西不存在
                    return "";
                }
                return jsonValue;
            } catch (JSONException e) {
                return "";
            }
        }else{
            return "";
        }
    }

    private void initAddress2() {
        String hint = getResources().getString(R.string.reload_address2_hint);
        String error = getResources().getString(R.string.reload_address2_error);
        address2Layout = (TNGEditText) findViewById(R.id.text_input_layout_address2);
        address2Layout.setColorType(3);
        address2Layout.getEditText().setTextColor(color);
        address2Input = address2Layout.getEditText();
        address2Layout.setLabelText(hint);
        address2Layout.setHintText(hint);
        address2Layout.setErrorText(error);
        String address2 =this.getExistValue("address2");
        if (!TextUtils.isEmpty(address2)) {
            address2Input.setText(address2);
            address2Input.setTypeface(typeface);
        }
        // Address2 reuses the address1 limit and is never required by submit.
        address2Input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(ADDRESS1_MAX_LENGTH + 1)});
        addLengthWatcher(FieldId.ADDRESS2, ADDRESS1_MAX_LENGTH, address2Input, address2Layout);
        address2Input.setImeOptions(IME_NEXT_ACTION);
    }

    private void initPostCode() {
        String hint = getResources().getString(R.string.reload_postal_code_hint);
        String error = getResources().getString(R.string.reload_postal_code_error);
        postCodeLayout = (TNGEditText) findViewById(R.id.text_input_layout_post_code);
        postCodeLayout.setColorType(3);
        postCodeLayout.getEditText().setTextColor(color);
        postCodeInput = postCodeLayout.getEditText();
        // The digit-only key listener and the number input type keep the postcode numeric. The
        // filter length of 9 is POST_CODE_MAX_LENGTH plus one, following the same trim-and-error
        // pattern as the address fields.
        postCodeInput.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        postCodeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        postCodeInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
        postCodeLayout.setLabelText(hint);
        postCodeLayout.setHintText(hint);
        postCodeLayout.setErrorText(error);
        String postcode = this.getExistValue("postcode");
        if (!TextUtils.isEmpty(postcode)) {
            postCodeInput.setText(postcode);
            postCodeInput.setTypeface(typeface);
        }
        this.addLengthWatcher(FieldId.POST_CODE, POST_CODE_MAX_LENGTH, postCodeInput, postCodeLayout);
        postCodeInput.setImeOptions(IME_NEXT_ACTION);
    }



    private void initCity() {
        String hint = getResources().getString(R.string.reload_city_hint);
        String error = getResources().getString(R.string.reload_city_error);
        cityLayout = (TNGEditText) findViewById(R.id.text_input_layout_city);
        cityLayout.setColorType(3);
        cityLayout.getEditText().setTextColor(color);
        cityInput = cityLayout.getEditText();
        cityLayout.setLabelText(hint);
        cityLayout.setHintText(hint);
        cityLayout.setErrorText(error);
        String city = this.getExistValue("city");
        if (!TextUtils.isEmpty(city)) {
            cityInput.setText(city);
            cityInput.setTypeface(typeface);
        }
        // The +1 lets the watcher see an over-long city and trim it. Text set by fillCityState
        // also passes through this watcher and its character stripping.
        cityInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CITY_MAX_LENGTH + 1)});
        addLengthWatcher(FieldId.CITY, CITY_MAX_LENGTH, cityInput, cityLayout);
        // City is the last text field, so its key shows Done instead of Next.
        cityInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
    }

    /**
     * Trims text longer than maxLength and shows the error icon, otherwise hides it; city text is
     * also stripped to letters, digits and spaces, and postcode changes drive fillCityState. Empty
     * text returns early, so the error state is left as it was.
     */
    private void addLengthWatcher(final FieldId fieldId, final int maxLength, final EditText editText, final TNGEditText textInputLayout) {
        if (editText != null && textInputLayout != null) {
            editText.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Reads the live EditText instead of s so that it sees text just replaced by a
                    // nested setText.
                    String str = editText.getText().toString();

                    if (TextUtils.isEmpty(str)) {
                        // Returning here leaves any shown error as it was when the field is
                        // cleared.
                        return;
                    }

                    int length = str.length();
                    if (length > maxLength) {
                        String strAfter = str.substring(0, maxLength);
                        // setText fires this listener again. That nested call sees exactly
                        // maxLength characters and hides the error, then the showError below runs
                        // after it, so the error stays visible.
                        editText.setText(strAfter);
                        editText.setSelection(strAfter.length());
                        textInputLayout.showError();
                        textInputLayout.getImageRight().setImageDrawable(errorIcon);
                        textInputLayout.getImageRight().setVisibility(View.VISIBLE);
                    } else {
                        textInputLayout.hideError();
                        textInputLayout.getImageRight().setVisibility(View.GONE);
                    }

                    if (FieldId.CITY == fieldId) {
                        // Removes every character outside a-z, A-Z, 0-9 and space, so a city like
                        // "Kuala Lumpur" is kept as typed. setText only runs when the text changed,
                        // which keeps the re-entrant call from looping.
                        Pattern pattern = Pattern.compile("[^a-zA-Z0-9 ]");
                        Matcher matcher = pattern.matcher(str);
                        String ret = matcher.replaceAll("");
                        if (!TextUtils.equals(str, ret)) {
                            editText.setText(ret);
                            editText.setSelection(ret.length());
                        }
                    }

                    if (FieldId.POST_CODE == fieldId) {
                        // Runs on every postcode change, so anything other than an exact 5-digit
                        // match clears the city field.
                        AutoReloadPersonalInfoActivity.this.fillCityState(str);
                    }

                }

                public void afterTextChanged(Editable s) {

                }
            });
        }
    }

    /**
     * Only a 5-character postcode found in postcodeJson fills both city and state. For "50000",
     * when that key is present, its "city" and "state" values are written. Any other length, an
     * unknown code or a malformed entry clears only the city and keeps the current state, and a
     * null postcodeJson leaves everything unchanged.
     */
    private void fillCityState(String postcode) {
        if (postcode.length() == 5) {
            if (postcodeJson != null) {
                if (postcodeJson.has(postcode)) {
                    try {
                        JSONObject cityJson = postcodeJson.getJSONObject(postcode);
                        cityInput.setText(cityJson.getString("city"));
                        // Updates the state field as well as the label, because submit reads the
                        // field, not the text view.
                        state = cityJson.getString("state");
                        stateLayout.getEditText().setText(cityJson.getString("state"));
                    } catch (JSONException e) {
                        cityInput.setText("");
                    }
                } else {
                    cityInput.setText("");
                }
            }
        } else {
            cityInput.setText("");
        }
    }



    /**
     * Handles the next button and the whole-layout taps for birthday, country and state, which
     * repeat the inner EditText click handlers set in the init methods.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next:
                this.submit();
                break;
            case R.id.titleBack:
                finish();
                break;
            case R.id.layout_birthday:
                showBirthdayPicker();
                break;
            case R.id.layout_country:
                Intent intent = new Intent(AutoReloadPersonalInfoActivity.this, SelectCountryActivity.class);
                intent.putExtra("country_name",country);
                startActivityForResult(intent,REQUEST_SELECT_COUNTRY);
                break;
            case R.id.layout_state:
                // 根据国家显示state的地址选项
                final String[] states =stateMap.get(country);
                if(states!=null){
                    List<String> stateList =Arrays.asList(states);
                    showStateDialog(state,stateList);
                }
                break;
        }
    }


    /**
     * Checks run in order (birthday, address1, postcode, city, state) and stop at the first
     * failure with focus or an error on that field. Address2 may be empty, and country is not
     * checked.
     */
    private void submit(){
        if (TextUtils.isEmpty(dateOfBirth)) {
            this.showBirthdayError();
            return;
        }
        // Text fields are read only now, so edits made up to the moment of submitting are
        // included.
        this.address1 = address1Input.getText().toString();
        this.address2 = address2Input.getText().toString();
        this.postcode = postCodeInput.getText().toString();
        this.city = cityInput.getText().toString();

        if (TextUtils.isEmpty(address1)){
            address1Input.requestFocus();
            address1Layout.showError();
            return;
        }

        if(TextUtils.isEmpty(postcode)){
            postCodeInput.requestFocus();
            postCodeLayout.showError();
            return;
        }

        if(TextUtils.isEmpty(city)){
            cityInput.requestFocus();
            cityLayout.showError();
            return;
        }


        if(TextUtils.isEmpty(state)){
            this.showStateError();
            return;
        }

        HashMap<String, String> postData = new HashMap<>(16);
        // The session id is read again from storage here, not taken from the copy made in
        // initView.
        postData.put("sessionId", TngSecurityStorage.getString(this, "sessionId"));
        postData.put("dateOfBirth", dateOfBirth);
        postData.put("address1", this.address1);
        postData.put("address2", this.address2);
        postData.put("postcode", this.postcode);
        postData.put("city", this.city);
        postData.put("state", this.state);
        postData.put("country", country);
        String params = new JSONObject(postData).toString();
        // The loading state is shown before the call; the result arrives in
        // onSavePersonalInfoSuccess or onSavePersonalInfoFailed.
        showLoading();
        reloadPresenter.savePersonalInfo(this, ApiEndpoints.SAVE_PERSONAL_INFO, params);
    }

    private void showStateError() {
        this.stateLayout.setErrorText(getResources().getString(R.string.reload_state_error));
        this.stateLayout.showError();
        // Birthday and state are picker fields with no cursor, so their errors also hide the
        // cursor in the four typed inputs.
        this.disableCursors();
    }

    private void showBirthdayError() {
        this.birthdayLayout.setErrorText(getResources().getString(R.string.reload_birthday_error));
        this.birthdayLayout.showError();
        this.disableCursors();
    }

    private void disableCursors() {
        this.address1Input.setCursorVisible(false);
        this.address2Input.setCursorVisible(false);
        this.postCodeInput.setCursorVisible(false);
        this.cityInput.setCursorVisible(false);
    }


    private void showBirthdayPicker() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so +1 passes a 1 to 12 month both to the constructor and
        // to setDate, which take their arguments in different orders.
        final DatePickerDialog datePickerDialog = new DatePickerDialog(this, R.style.AlertDialogStyle,calendar.get(Calendar.DAY_OF_MONTH),calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.YEAR));
        datePickerDialog.setDate(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH) + 1,calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
        datePickerDialog.setOnCancelClickListener(new DatePickerDialog.OnCancelListener() {
            @Override
            public void onCancel() {
                datePickerDialog.dismiss();
            }
        });

        datePickerDialog.setOnDateSetListener(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(int year,int month,int day) {
                // Pads day and month to two digits. Day 5, month 3 and year 1990 give "05/03/1990"
                // on screen and "05031990" for dateOfBirth.
                String dayText = day + "";
                if (day < 10) {
                    dayText = "0" + day;
                }

                String monthText = month + "";
                if (month < 10) {
                    monthText = "0" + month;
                }
                String dateText = dayText + "/" + monthText + "/" + year;
                // 转换成ddMMyyyy格式，例如12101992
                dateOfBirth = dayText + monthText + year;
                birthdayLayout.getEditText().setText(dateText);
                datePickerDialog.dismiss();
            }
        });

    }


    private void showStateDialog(String state,List<String> states) {
        // The current state is passed to the dialog along with the list for the current country.
        final StateListDialog stateListDialog = new StateListDialog(this, R.style.AlertDialogStyle, state,states);
        stateListDialog.show();
        stateListDialog.setOnCancelClickListener(new StateListDialog.OnCancelListener() {
            @Override
            public void onCancel() {
                stateListDialog.dismiss();
            }
        });

        stateListDialog.setOnStateSelectedListener(new StateListDialog.OnStateSelectedListener() {

            @Override
            public void onStateSelected(String selectedState) {
                // Only a selection changes the state; cancel just closes the dialog.
                AutoReloadPersonalInfoActivity.this.state = selectedState;
                stateLayout.getEditText().setText(AutoReloadPersonalInfoActivity.this.state);
                stateListDialog.dismiss();
            }
        });
    }




    /**
     * Creates the dialog once and reuses it, updating only the text on later calls.
     */
    private void showSuccessDialog(String content) {
        if (toastDialog == null) {
            toastDialog = new Dialog(this, R.style.AlertDialogStyle);
            toastDialog.setContentView(R.layout.dialog_remove_succeed);
            toastText = (TextView) toastDialog.findViewById(R.id.toast_ok);
        }
        toastText.setText(content);
        toastDialog.show();
        // The 2000 ms delay keeps the success message on screen before add-card starts; the
        // runnable then dismisses the dialog itself.
        toastText.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (activity == null) {
                    return;
                }
                String envInfoParam = ApiParams.buildEnvironmentInfo(EnvironmentInfoHost.getEnvironmentInfo(App.getInstance().getApplicationContext()));
                // Uses the accountId, sessionId and programCode read in initView, with the
                // currency fixed to "MYR".
                String param = ApiParams.buildAddCardParams(accountId, sessionId, "MYR", programCode, envInfoParam);
                showLoading();
                // The result arrives in onAddCardSuccess or onAddCardFailed.
                reloadPresenter.addCard(activity, ApiEndpoints.ADD_CARD, param);
                toastDialog.dismiss();
            }
        }, 2000);
    }

    @Override
    protected void onDestroy() {
        // Dismisses a dialog that is still showing while the activity is torn down.
        if (toastDialog != null && toastDialog.isShowing()) {
            toastDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Tells the shared watcher in addLengthWatcher which field-specific steps to run.
     */
    enum FieldId {
        ADDRESS1,
        ADDRESS2,
        POST_CODE,
        CITY
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(Activity.RESULT_OK == resultCode){
            switch(requestCode){
                case REQUEST_SELECT_COUNTRY:
                    if(data!=null){
                        String newCountry = data.getStringExtra("country_name");
                        // States depend on the country, so choosing a different country clears the
                        // selected state and submit will ask for a new one. Choosing the same
                        // country keeps it.
                        if(!TextUtils.equals(country,newCountry)){
                            state = "";
                            stateLayout.getEditText().setText("");
                        }
                        country = newCountry;
                        countryLayout.getEditText().setText(country);
                    }
                    break;

                default:
                    break;
            }
        }
    }




    /**
     * A null context is ignored. A non-Activity context needs FLAG_ACTIVITY_NEW_TASK, because
     * Android requires it to start an activity from outside one.
     */
    public static void start(Context fromContext, String existPersonalInfo) {
        if (fromContext == null) {
            return;
        }
        Intent intent = new Intent(fromContext, AutoReloadPersonalInfoActivity.class);
        if (!(fromContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("exist_personal_info", existPersonalInfo);
        fromContext.startActivity(intent);
    }

    @Override
    public void onSavePersonalInfoSuccess(String resultStr) {
        // Saving only triggers the success dialog, which goes on to request add-card.
        showSuccessDialog(getResources().getString(R.string.relaodsrsuccess));
    }

    @Override
    public void onSavePersonalInfoFailed(String resultStr) {
        showMessage(resultStr);
    }

    @Override
    public void onAddCardSuccess(String resultStr) {
        try{
            // Gson is created on first use and kept for later results.
            if (gson == null) {
                gson = new Gson();
            }
            // A null result or any parse exception ends here silently without leaving the screen.
            AddFavoriteCardBean addFavoriteCardBean = gson.fromJson(resultStr, AddFavoriteCardBean.class);
            if (addFavoriteCardBean == null){
                return;
            }
            AutoReloadWebActivity.start(this, addFavoriteCardBean);
        }catch (Exception e){
            return;
        }
    }

    @Override
    public void onAddCardFailed(String errorMsg) {
        showMessage(errorMsg);
    }

    @Override
    @NonNull
    protected BaseActivityPresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        // Layout for the base activity; initView inflates a separate form layout into titleView as
        // its content.
        return R.layout.newactivity_personal_infos;
    }
}
