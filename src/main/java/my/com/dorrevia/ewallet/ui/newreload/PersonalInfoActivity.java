/*
 * Collects a user's birth date and postal address, prefills them from a JSON string passed in the
 * "exist_personal_info" extra, and submits them as JSON through EditInfoPresenter. initView builds
 * each field in turn. Birthday and state are picked from dialogs, and country comes back from
 * SelectCountryActivity through onActivityResult. The four typed fields share one TextWatcher that
 * enforces length and character rules. A five-digit post code found in the loaded post-code table
 * fills in city and state. submitInfo stops at the first missing value; after a save, a dialog
 * shows for two seconds and then the screen closes.
 */
package my.com.dorrevia.ewallet.ui.newreload;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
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

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.api.ApiUrl;
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButten;
import my.com.dorrevia.ewallet.commonui.edittext.TNGEditText;
import my.com.dorrevia.ewallet.commonui.title.CommonTitleScrollView;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.EventTracking;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;
import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;
import my.com.dorrevia.ewallet.mvp.EditInfoMvp;
import my.com.dorrevia.ewallet.presenter.EditInfoPresenter;
import my.com.dorrevia.ewallet.service.ResolveJson;
import my.com.dorrevia.ewallet.utils.CountriesUtils;
import my.com.dorrevia.ewallet.utils.LogUtils;
import my.com.dorrevia.ewallet.utils.ReloadTaskStackHelper;
import my.com.dorrevia.ewallet.view.DatePickDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalInfoActivity extends BaseActivity implements EditInfoMvp {
    private CommonTitleScrollView titleView;
    /**
     * Maps a country name to its selectable states, read when the state row is tapped; a country
     * with no entry makes that tap do nothing.
     */
    HashMap<String, String[]> statesByCountry = null;
    /**
     * The country name submitted with the form; initCountry resolves it before the state and
     * country pickers can use it.
     */
    String country = "";
    private CommentBottomButten nextButton;
    private TNGEditText birthdayLayout;
    /**
     * The birth date as eight digits, day, month, year (ddMMyyyy), for example "07031990"; while
     * empty, submitInfo stops at the birthday error.
     */
    private String birthDateDigits;
    private TNGEditText stateLayout;
    /**
     * Set from saved data, from the state dialog or from a post-code lookup, and cleared when a
     * different country is picked.
     */
    private String stateValue;
    private TNGEditText countryLayout;
    private TNGEditText address1Layout;
    private EditText address1Edit;
    private String address1Value;
    private TNGEditText address2Layout;
    private EditText address2Edit;
    private String address2Value;
    private TNGEditText postCodeLayout;
    private EditText postCodeEdit;
    private String postCodeValue;
    private TNGEditText cityLayout;
    private EditText cityEdit;
    private String cityValue;
    private Typeface robotoTypeface;
    private Dialog successDialog;
    private TextView successDialogText;
    /**
     * Held so the delayed success runnable can check whether the screen is already finishing
     * before calling finish().
     */
    private PersonalInfoActivity selfActivity;
    /**
     * Built in initView with this activity as its view; the save outcome is delivered through the
     * EditInfoMvp callbacks onEditInfoSaved and onEditInfoError.
     */
    private EditInfoPresenter presenter;
    private String nationality;
    private String spareAddress1Text;
    private String spareAddress2Text;
    private String spareCityText;
    private String extraData;
    private String existingInfoJson;
    /**
     * Post-code table keyed by post code, each entry an object with "city" and "state" strings;
     * read by fillCityByPostCode.
     */
    JSONObject postCodeCityMap;
    private static final int ADDRESS_MAX_LENGTH = 80;
    private static final int POST_CODE_MAX_LENGTH = 8;
    private static final int CITY_MAX_LENGTH = 40;
    private static final int REQUEST_COUNTRY = 100;
    /**
     * JSON null read through optString comes back as this text, so getExistingValue maps it to an
     * empty string.
     */
    private static final String NULL_TEXT = "null";
    /**
     * Day and month numbers below this get a leading zero, so 7 becomes "07" and 12 stays "12".
     */
    private static final int SPARE_LIMIT = 10;
    /**
     * The only post-code length that triggers a city and state lookup.
     */
    private static final int SPARE_SHORT_LIMIT = 5;

    @Override
    protected int getLayoutId() {
        // Registers the screen with the shared reload stack as soon as the layout is requested;
        // onDestroy removes it again.
        ReloadTaskStackHelper.getInstance().addActivity(this);
        return R.layout.newactivity_personal_infos;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initView() {
        selfActivity = this;
        titleView = (CommonTitleScrollView) findViewById(R.id.commontitleview);
        View titleContentView = LayoutInflater.from(this).inflate(R.layout.activity_personal_infos, null);
        titleView.setTitle(getResources().getString(R.string.reload_personal_info)).setContentLayout(titleContentView).setActivity(this);
        titleView.setBackOnlcik(new CommonTitleScrollView.BackOnlcik() {
            @Override
            public void onBackClick(View view) {
                finish();
            }
        });

        nationality = TngSecurityStorage.getString(this, "nationality");
        robotoTypeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");
        // With no intent, the rest of setup is skipped, leaving the presenter, the button and all
        // form fields unset.
        if (getIntent() == null) {
            return;
        }
        existingInfoJson = getIntent().getStringExtra("exist_personal_info");
        extraData = getIntent().getStringExtra("data");
        presenter = new EditInfoPresenter(this);
        // Initialised before initCountry, which reads CountriesUtils.countryNames for its default.
        CountriesUtils.init();
        nextButton = (CommentBottomButten) findView(R.id.next);
        nextButton.setCanClick(true);
        nextButton.setOnClickListener(this);

        // Order matters: initAddresses must run before the lookup table is loaded and before any
        // watcher fires, and statesByCountry and postCodeCityMap are only needed later, when the
        // user taps or types.
        initBirthday();
        initAddresses();
        initState();
        initCountry();
        statesByCountry = CountriesUtils.getStatesByCountry();
        postCodeCityMap = ResolveJson.loadPostCodeJson(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Exposure events are logged on every resume, and a tracking page is opened here and
        // closed in onPause, so each visible span is recorded separately.
        EventTracking.logEntry(this, "a896.b7979.c19173", "exposure",
                EventTracking.attachEntry(EventTracking.trackingEntry, null));
        EventTracking.logEntry(this, "a896.b7979.c19173.d34783", "exposure",
                EventTracking.attachEntry(EventTracking.trackingEntry, null));
        EventTracking.startPage(this, "a896.b7979");
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventTracking.endPage(this, "a896.b7979", "pageEnd",
                EventTracking.attachEntry(EventTracking.trackingEntry, null));
    }

    @Override
    protected void onDestroy() {
        ReloadTaskStackHelper.getInstance().removeActivity(this);
        // The success dialog may still be on screen when the activity goes away, so it is
        // dismissed here before teardown.
        if (successDialog != null && successDialog.isShowing()) {
            successDialog.dismiss();
        }
        EventTracking.destroyPage(this);
        super.onDestroy();
    }


    private void initBirthday() {
        birthdayLayout = (TNGEditText) findView(R.id.layout_birthday);
        birthdayLayout.setColorType(3);
        birthdayLayout.getImageRight().setVisibility(View.VISIBLE);
        birthdayLayout.setHintText(getResources().getString(R.string.reload_birthday_hint));
        birthdayLayout.setOnClickListener(this);
        // The field cannot take focus, so the keyboard never opens; taps go to the click listener
        // below, which opens the date picker.
        birthdayLayout.getEditText().setFocusable(false);
        birthdayLayout.getEditText().setTextColor(ContextCompat.c(this, R.color.color_FF282828));
        String existingValue = getExistingValue("dateOfBirth");
        if (!TextUtils.isEmpty(existingValue)) {
            // The saved value is expected as ddMMyyyy with at least eight characters; "05031990"
            // becomes "05/03/1990" on screen and "05031990" in birthDateDigits.
            String year = existingValue.substring(4, 8);
            String month = existingValue.substring(2, 4);
            String day = existingValue.substring(0, 2);
            String date = day + "/" + month + "/" + year;
            birthDateDigits = day + month + year;
            birthdayLayout.getEditText().setText(date);
        }

        // The row and its inner field both open the picker, because a tap on the non-focusable
        // field is handled by the field and never reaches the row.
        birthdayLayout.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker();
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
        stateLayout.getEditText().setTextColor(ContextCompat.c(this, R.color.color_FF282828));
        stateValue = getExistingValue("state");
        if (!TextUtils.isEmpty(stateValue)) {
            stateLayout.getEditText().setText(stateValue);
        }
        stateLayout.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state list is looked up from the current country at tap time, so it follows
                // any country change made later in the picker.
                String[] stateList = statesByCountry.get(country);
                if (stateList != null) {
                    List<String> states = Arrays.asList(stateList);
                    showStateDialog(stateValue, states);
                }
            }
        });
    }

    private void initCountry() {
        countryLayout = (TNGEditText) findView(R.id.layout_country);
        countryLayout.setColorType(3);
        countryLayout.setOnClickListener(this);
        countryLayout.getImageRight().setVisibility(View.VISIBLE);
        countryLayout.getEditText().setText(getResources().getString(R.string.reload_country_hint));
        countryLayout.getEditText().setFocusable(false);
        countryLayout.getEditText().setTextColor(ContextCompat.c(this, R.color.color_FF282828));
        // Country comes from saved data first; otherwise it is countryNames[1] when the stored
        // nationality equals it exactly, and countryNames[0] in every other case, including no
        // nationality.
        country = getExistingValue("country");
        if (TextUtils.isEmpty(country)) {
            if (!TextUtils.isEmpty(nationality)) {
                if (CountriesUtils.countryNames[1].equals(nationality)) {
                    country = CountriesUtils.countryNames[1];
                } else {
                    country = CountriesUtils.countryNames[0];
                }
            } else {
                country = CountriesUtils.countryNames[0];
            }
        }
        // Replaces the hint text set above with the resolved country.
        countryLayout.getEditText().setText(country);
        countryLayout.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PersonalInfoActivity.this, SelectCountryActivity.class);
                // The current country is passed along so the picker can show it; the chosen one
                // returns in onActivityResult under the same key.
                intent.putExtra("country_name", country);
                startActivityForResult(intent, REQUEST_COUNTRY);
            }
        });
    }

    /**
     * Chooses the field-specific rule inside the shared watcher: POST_CODE triggers the city
     * lookup, CITY strips characters, and both address fields only get the length rule.
     */
    enum AddressField {
        ADDRESS1,
        ADDRESS2,
        POST_CODE,
        CITY
    }

    /**
     * Post code is set up before city, but its watcher is added only after prefilling, so no
     * lookup runs before cityEdit exists.
     */
    private void initAddresses() {
        initAddress1();
        initAddress2();
        initPostCode();
        initCity();
    }

    private void initAddress1() {

        String hint = getResources().getString(R.string.reload_address1_hint);
        String errorMessage = getResources().getString(R.string.reload_address1_error);
        address1Layout = (TNGEditText) findViewById(R.id.text_input_layout_address1);
        address1Layout.setColorType(3);
        address1Layout.getEditText().setTextColor(ContextCompat.c(this, R.color.color_FF282828));
        address1Edit = address1Layout.getEditText();
        address1Layout.setHintText(hint);
        address1Layout.setLabelText(hint);
        address1Layout.setErrorText(errorMessage);

        // The saved text is set before the filter and watcher are attached, so prefilling neither
        // trims it nor raises an error.
        String value = getExistingValue("address1");
        if (!TextUtils.isEmpty(value)) {
            address1Edit.setText(value);
            address1Edit.setTypeface(robotoTypeface);
        }

        // The filter allows one character over the limit so the watcher can see the overflow, trim
        // it back and show the error instead of silently dropping the keystroke.
        address1Edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(ADDRESS_MAX_LENGTH + 1)});
        addLengthWatcher(AddressField.ADDRESS1, ADDRESS_MAX_LENGTH, address1Edit, address1Layout);
        address1Edit.setImeOptions(EditorInfo.IME_ACTION_NEXT);
    }

    /**
     * Parses the extra JSON again on every call; a missing key, a JSON null, malformed JSON or no
     * extra at all each yield an empty string.
     */
    private String getExistingValue(String key) {
        if (!TextUtils.isEmpty(existingInfoJson)) {
            try {
                JSONObject existingInfo = new JSONObject(existingInfoJson);
                String value = existingInfo.optString(key);
                if (NULL_TEXT.equals(value)) {
                    return "";
                }
                return value;
            } catch (JSONException e) {
                e.printStackTrace();
                return "";
            }
        }
        return "";
    }

    private void initAddress2() {
        String hint = getResources().getString(R.string.reload_address2_hint);
        String errorMessage = getResources().getString(R.string.reload_address2_error);
        address2Layout = (TNGEditText) findViewById(R.id.text_input_layout_address2);
        address2Layout.setColorType(3);
        address2Layout.getEditText().setTextColor(ContextCompat.c(this, R.color.color_FF282828));
        address2Edit = address2Layout.getEditText();
        address2Layout.setLabelText(hint);
        address2Layout.setHintText(hint);
        address2Layout.setErrorText(errorMessage);

        String value = getExistingValue("address2");
        if (!TextUtils.isEmpty(value)) {
            address2Edit.setText(value);
            address2Edit.setTypeface(robotoTypeface);
        }

        address2Edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(ADDRESS_MAX_LENGTH + 1)});
        addLengthWatcher(AddressField.ADDRESS2, ADDRESS_MAX_LENGTH, address2Edit, address2Layout);
        address2Edit.setImeOptions(EditorInfo.IME_ACTION_NEXT);

    }

    private void initPostCode() {
        String hint = getResources().getString(R.string.reload_postal_code_hint);
        String errorMessage = getResources().getString(R.string.reload_postal_code_error);
        postCodeLayout = (TNGEditText) findViewById(R.id.text_input_layout_post_code);
        postCodeLayout.setColorType(3);
        postCodeLayout.getEditText().setTextColor(ContextCompat.c(this, R.color.color_FF282828));
        postCodeEdit = postCodeLayout.getEditText();
        // Only digits are accepted from the keyboard, so the post code can be matched directly
        // against the table keys.
        DigitsKeyListener keyListener = DigitsKeyListener.getInstance("0123456789");
        postCodeEdit.setKeyListener(keyListener);
        postCodeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);

        postCodeEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(POST_CODE_MAX_LENGTH + 1)});
        postCodeLayout.setLabelText(hint);
        postCodeLayout.setHintText(hint);
        postCodeLayout.setErrorText(errorMessage);
        String value = getExistingValue("postcode");
        // Prefilled before the watcher is added, so a saved post code does not clear or overwrite
        // the saved city at startup.
        if (!TextUtils.isEmpty(value)) {
            postCodeEdit.setText(value);
            postCodeEdit.setTypeface(robotoTypeface);
        }

        addLengthWatcher(AddressField.POST_CODE, POST_CODE_MAX_LENGTH, postCodeEdit, postCodeLayout);
        postCodeEdit.setImeOptions(EditorInfo.IME_ACTION_NEXT);

    }

    private void initCity() {
        String hint = getResources().getString(R.string.reload_city_hint);
        String errorMessage = getResources().getString(R.string.reload_city_error);
        cityLayout = (TNGEditText) findViewById(R.id.text_input_layout_city);
        cityLayout.setColorType(3);
        cityLayout.getEditText().setTextColor(ContextCompat.c(this, R.color.color_FF282828));

        cityEdit = cityLayout.getEditText();
        cityLayout.setLabelText(hint);
        cityLayout.setHintText(hint);
        cityLayout.setErrorText(errorMessage);

        String value = getExistingValue("city");
        if (!TextUtils.isEmpty(value)) {
            cityEdit.setText(value);
            cityEdit.setTypeface(robotoTypeface);
        }
        cityEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CITY_MAX_LENGTH + 1)});

        addLengthWatcher(AddressField.CITY, CITY_MAX_LENGTH, cityEdit, cityLayout);
        // The last text field, so the keyboard shows a done action instead of next.
        cityEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
    }

    /**
     * Attaches one watcher per field; a null field or layout is skipped. The watcher reads the
     * field's current text rather than the callback arguments.
     */
    private void addLengthWatcher(final AddressField addressField, final int maxLength, final EditText editText, final TNGEditText layout) {
        if (editText == null || layout == null) {
            return;
        }

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String value = editText.getText().toString();
                // An emptied field returns here, so its error state stays as it was, and clearing
                // the post code leaves the city untouched.
                if (TextUtils.isEmpty(value)) {
                    return;
                }

                int length = value.length();

                // With an 80-character limit, pasting 81 characters leaves 80 and shows the error;
                // setText re-enters this method, which hides the error for the 80-character text,
                // so showError must come after setText to stay visible.
                if (length > maxLength) {
                    String spareText = value.substring(0, maxLength);
                    editText.setText(spareText);
                    editText.setSelection(spareText.length());
                    layout.showError();
                    layout.getImageRight().setImageDrawable(ContextCompat.a(PersonalInfoActivity.this, R.drawable.mistake_indicator));
                    layout.getImageRight().setVisibility(View.VISIBLE);
                } else {
                    layout.hideError();
                    layout.getImageRight().setVisibility(View.GONE);
                }


                // The city rule runs on the untrimmed value. After a trim, the nested call cleans
                // the text again. Spaces are kept, so a city can be typed word by word.
                if (AddressField.CITY == addressField) {
                    // city names keep only letters, digits and spaces
                    Pattern pattern = Pattern.compile("[^a-zA-Z0-9 ]");
                    Matcher matcher = pattern.matcher(value);
                    // For example, "Kuala Lumpur" is kept as typed, because spaces are
                    // allowed.
                    String cleaned = matcher.replaceAll("");
                    if (!TextUtils.equals(value, cleaned)) {
                        editText.setText(cleaned);
                        editText.setSelection(cleaned.length());
                    }
                }

                // Runs on every post-code edit, so any length other than five clears the city.
                if (AddressField.POST_CODE == addressField) {
                    fillCityByPostCode(value);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void fillCityByPostCode(String postCode) {
        getResources().getString(R.string.reload_city_hint);
        // For example, typing "50000" looks up that key; a hit fills the city and state, while
        // "5000" or a key missing from the table empties the city field.
        if (postCode.length() == SPARE_SHORT_LIMIT) {//添加城市掉默认数据
            // If the table failed to load, a five-digit code leaves the city as it is.
            if (postCodeCityMap != null) {
                if (postCodeCityMap.has(postCode)) {
                    try {
                        JSONObject cityCodeObject = postCodeCityMap.getJSONObject(postCode);
                        // Setting the city fires the city watcher, which strips characters other
                        // than letters, digits and spaces from the looked-up name.
                        cityEdit.setText((cityCodeObject.getString("city")));
                        // Only stateValue is submitted, so it is updated along with the shown
                        // text; the country is not changed by the lookup.
                        stateValue = cityCodeObject.getString("state");
                        stateLayout.getEditText().setText(cityCodeObject.getString("state"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        cityEdit.setText("");
                    }
                } else {
                    cityEdit.setText("");
                }
            }

        } else {
            cityEdit.setText("");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titleBack:
                finish();
                break;
            case R.id.layout_birthday:
                showDatePicker();
                break;
            case R.id.layout_state:
                String[] stateList = statesByCountry.get(country);
                if (stateList != null) {
                    List<String> states = Arrays.asList(stateList);
                    showStateDialog(stateValue, states);
                }
                break;
            case R.id.layout_country:
                Intent intent = new Intent(this, SelectCountryActivity.class);
                intent.putExtra("country_name", country);
                startActivityForResult(intent, REQUEST_COUNTRY);
                break;
            // The click is tracked before validation, so failed submissions are counted too.
            case R.id.next:
                EventTracking.trackClick(this, "a896.b7979.c19173.d34783", "clicked",
                        EventTracking.attachEntry(EventTracking.trackingEntry, null));
                submitInfo();
                break;
            default:
                break;
        }
    }

    private void submitInfo() {

        // Checks run in screen order and stop at the first failure: birthday, address 1, post
        // code, city, then state. Address 2 may be empty.
        if (TextUtils.isEmpty(birthDateDigits)) {
            showBirthdayError();
            return;
        }
        // Field texts are read only at submit time; the cached values are overwritten on every
        // attempt.
        address1Value = address1Edit.getText().toString();
        address2Value = address2Edit.getText().toString();
        postCodeValue = postCodeEdit.getText().toString();
        cityValue = cityEdit.getText().toString();
        if (TextUtils.isEmpty(address1Value)) {
            address1Edit.requestFocus();
            address1Layout.showError();
            return;
        }

        if (TextUtils.isEmpty(postCodeValue)) {
            postCodeEdit.requestFocus();
            postCodeLayout.showError();
            return;
        }

        if (TextUtils.isEmpty(cityValue)) {
            cityEdit.requestFocus();
            cityLayout.showError();
            return;
        }

        if (TextUtils.isEmpty(stateValue)) {
            showStateError();
            return;
        }
        String sessionId = TngSecurityStorage.getString(this, "sessionId");
        // dateOfBirth is sent in the same ddMMyyyy digit form that initBirthday expects to read
        // back from saved data.
        HashMap<String, String> params = new HashMap<>(16);
        params.put("sessionId", sessionId);
        params.put("dateOfBirth", birthDateDigits);
        params.put("address1", address1Value);
        params.put("address2", address2Value);
        params.put("postcode", postCodeValue);
        params.put("city", cityValue);
        params.put("state", stateValue);
        params.put("country", country);

        // Every value in the map is a string, so the request JSON has eight string members, with
        // country taken from the picker or the default.
        JSONObject json = new JSONObject(params);
        String jsonStr = json.toString();

        // the session id is left out of the log
        HashMap<String, String> loggedParams = new HashMap<>(params);
        loggedParams.remove("sessionId");
        LogUtils.info("上传的newjson" + new JSONObject(loggedParams).toString());
        // The loading indicator is shown before the request; the result arrives through
        // onEditInfoSaved or onEditInfoError.
        showLoading();
        presenter.updateInfo(this, ApiUrl.UPDATE_PERSONAL_INFO, jsonStr);
    }

    private void showStateError() {
        String errorMessage = getResources().getString(R.string.reload_state_error);

        stateLayout.setErrorText(errorMessage);
        stateLayout.showError();

        // Clears the carets in all four typed fields so that only the state or birthday error
        // draws attention.
        hideCursors();
    }

    private void showBirthdayError() {
        String errorMessage = getResources().getString(R.string.reload_birthday_error);
        birthdayLayout.setErrorText(errorMessage);
        birthdayLayout.showError();

        hideCursors();
    }

    private void hideCursors() {
        address1Edit.setCursorVisible(false);
        address2Edit.setCursorVisible(false);
        postCodeEdit.setCursorVisible(false);
        cityEdit.setCursorVisible(false);
    }

    private void showDatePicker() {
        Calendar calendar = Calendar.getInstance();
        final DatePickDialog datePickDialog = new DatePickDialog(this, R.style.AlertDialogStyle,
                calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.YEAR));
        datePickDialog.setMaxDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH));
        datePickDialog.show();
        datePickDialog.setOnCancelOnclickListener(new DatePickDialog.OnCancelOnclickListener() {
            @Override
            public void onCancel() {
                datePickDialog.dismiss();
            }
        });
        datePickDialog.setOnOkClickListener(new DatePickDialog.OnOkClickListener() {

            @Override
            public void onDateSelected(int year, int month, int day) {
                // A pick of 7 March 1990 is shown as "07/03/1990" and stored as "07031990".
                String dayStr = day + "";
                if (day < SPARE_LIMIT) {
                    dayStr = "0" + day;
                }
                String monthStr = month + "";
                if (month < SPARE_LIMIT) {
                    monthStr = "0" + month;
                }

                String date = dayStr + "/" + monthStr + "/" + year;
                birthDateDigits = dayStr + monthStr + year;
                birthdayLayout.getEditText().setText(date);
                datePickDialog.dismiss();
            }
        });
    }

    private void showStateDialog(String state, List<String> states) {
        // The current state is passed so the dialog can mark it; cancelling leaves stateValue
        // unchanged.
        final SelectStateDialog dialog = new SelectStateDialog(this, R.style.AlertDialogStyle, state, states);
        dialog.show();
        dialog.setOnCancelClickListener(new SelectStateDialog.OnCancelClickListener() {
            @Override
            public void onCancelClick() {
                dialog.dismiss();
            }
        });
        dialog.setOnOkClickListener(new SelectStateDialog.OnOkClickListener() {
            @Override
            public void onStateSelected(String s) {
                stateValue = s;
                stateLayout.getEditText().setText(stateValue);
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful country pick is applied. Back or cancel from the picker keeps the
        // current country. Changing the country clears stateValue.
        if (Activity.RESULT_OK == resultCode && REQUEST_COUNTRY == requestCode) {
            if (data != null) {
                String newCountry = data.getStringExtra("country_name");
                // Picking the same country again keeps the state already chosen.
                if (!TextUtils.equals(country, newCountry)) {
                    stateValue = "";
                    stateLayout.getEditText().setText("");
                }
                country = newCountry;
                countryLayout.getEditText().setText(country);
            }
        }
    }

    private void showSuccessDialog(String message) {
        // The dialog is built once and reused, so a second save only updates its message.
        if (successDialog == null) {
            successDialog = new Dialog(this, R.style.AlertDialogStyle);
            successDialog.setContentView(R.layout.dialog_remove_succeed);
            successDialogText = (TextView) successDialog.findViewById(R.id.toast_ok);
        }
        successDialogText.setText(message);
        successDialog.show();
        // After two seconds the dialog closes and the screen finishes, unless it is already
        // finishing.
        successDialogText.postDelayed(new Runnable() {
            @Override
            public void run() {
                successDialog.dismiss();
                if (selfActivity != null) {
                    if (!selfActivity.isFinishing()) {
                        finish();
                    }
                }
            }
        }, 2000);
    }

    @Override
    public void onEditInfoSaved(String result) {
        String info = getResources().getString(R.string.relaodsrsuccess);
        showSuccessDialog(info);
    }

    @Override
    public void onEditInfoError(String errMsg) {
        showErrorToast(errMsg);
    }

    @NonNull
    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    public static void start(Context context, String existPersonalInfo) {
        Intent starter = new Intent(context, PersonalInfoActivity.class);
        // Starting an activity from a context other than an Activity needs FLAG_ACTIVITY_NEW_TASK,
        // so the flag is added only in that case.
        if (!(context instanceof Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Only the saved-info extra is set here; the "data" extra read in initView is not supplied
        // by this starter.
        starter.putExtra("exist_personal_info", existPersonalInfo);
        context.startActivity(starter);
    }

}
