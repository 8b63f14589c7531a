/*
 * Runs the first step of a DuitNow transfer. The user picks an ID type, types a proxy value and,
 * for passports, picks an issuing country; Next then sends these to the presenter for proxy
 * resolution. The ID-type rules come from remote config or from a bundled asset. Each rule sets
 * the keyboard, a length limit and a regex, and a text watcher checks that regex on every edit to
 * enable Next and show an error. The selected index, proxyId and country code are shared state,
 * read by validation, by submission and by the presenter callbacks. Loading, toast and error calls
 * are forwarded to a parent BaseFragment.
 */
package my.com.dorrevia.ewallet.ui.transfer.main.fragment.duitnow;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.fastjson.JSON;
import com.alipay.plus.android.config.sdk.ConfigCenter;
import com.iap.ac.android.gradient.config.ContingencyConfig;
import com.iap.ac.android.gradient.tracking.duitnow.DuitNowTracker;
import com.iap.ac.android.gradient.tracking.duitnow.PopupTracker;
import com.torlador.uikitsdk.view.DropDown;
import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.TButton;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import my.com.dorrevia.common.aliservice.cdp.CdpWrapView;
import my.com.dorrevia.common.aliservice.storage.StorageHelper;
import my.com.dorrevia.common.multilingual.MultilingualHelper;
import my.com.dorrevia.common.router.WebViewMicroApp;
import my.com.dorrevia.common.util.ClickGuard;
import my.com.dorrevia.common.util.IoUtils;
import my.com.dorrevia.common.util.LogUtil;
import my.com.dorrevia.common.util.CodeUtils;
import my.com.dorrevia.common.view.CommonDropDownActivity;
import my.com.dorrevia.common.view.CommonDropDownDialogFragment;
import my.com.dorrevia.common.widget.CommonStringAdapter;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.alipay.transfers.duitnow.ProxyResolutionResponse;
import my.com.dorrevia.ewallet.api.ApiUrls;
import my.com.dorrevia.ewallet.base.BaseFragment;
import my.com.dorrevia.ewallet.commonui.dialog.DialogHelper;
import my.com.dorrevia.ewallet.commonui.dialog.TNGDialog;
import my.com.dorrevia.ewallet.commonui.edittext.CustomEditText;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseBean;
import my.com.dorrevia.ewallet.lib.commonbiz.Permission;
import my.com.dorrevia.ewallet.ui.transfer.input.ReceiverInfo;
import my.com.dorrevia.ewallet.ui.transfer.input.TransferContactActivity;

import okio.BufferedSource;
import okio.Okio;

/**
 * DuitNow转账选择受益人界面
 */
public class TransferDuitNowFragment extends Fragment implements TransferDuitNowMvp, View.OnClickListener, CommonStringAdapter.Listener {

    /**
     * This is the value of the "type" extra that marks a drop-down result as a country choice.
     * handleCountryResult ignores results that carry any other type.
     */
    private static final String COUNTRY_TYPE = "COUNTRY";
    /**
     * Request code for the contact picker. The country picker uses the literal 1, and
     * onActivityResult tells the two results apart by these codes.
     */
    private final static int REQUEST_CODE_CONTACT = 2001;
    /**
     * Set from getActivity() in onCreate, which runs before onCreateView, so asset reads, dialogs
     * and the content resolver can use it.
     */
    private Context context;
    /**
     * Created in onCreate. It takes the resolution request and reports back through the
     * TransferDuitNowMvp methods below.
     */
    private TransferDuitNowPresenter<TransferDuitNowMvp> presenter;
    /**
     * The loading, toast and error methods use this without a null check, so setParentFragment
     * must run before any of them fire.
     */
    private BaseFragment parentFragment;
    private CdpWrapView cdpWrapView;
    private View bannerView, closeButton;
    private DropDown idTypeDropDown, issuingCountryDropDown;
    private CustomEditText proxyValueInput;
    /**
     * The inner editor of proxyValueInput, assigned in addProxyValueWatcher. selectIdType uses it
     * only for a valid position, so it must be assigned before any such selection.
     */
    private EditText inputEditText;
    private TButton nextButton;
    private ImageView proxyValueIcon;
    /**
     * -1 means nothing is selected. selectedIdTypeIndex indexes both idTypeConfigs and
     * idTypeLabels, which are built in the same order. selectedCountryIndex indexes countries and
     * is handed back to the country picker as its preselected row.
     */
    private int selectedIdTypeIndex = -1, selectedCountryIndex = -1;
    /**
     * Set only by a country pick. selectedCountryCode is sent with the resolution request and
     * stays null for non-passport types until a country is chosen.
     */
    private String selectedCountryName, selectedCountryCode;
    /**
     * Filled by bindTexts: idTypeHint is the select prompt, idTypeLabel is the field label, and
     * idTypeTitle is the picker title.
     */
    private String idTypeHint = "", idTypeLabel = "", idTypeTitle;
    private ArrayList<Country> countries;
    private List<DuitNowConfig> idTypeConfigs;
    private ArrayList<String> idTypeLabels;
    /**
     * The proxy_id of the selected rule, or empty when no rule is selected. It decides the
     * contacts icon, the country field, the trackers, the formatting and the Next check.
     */
    private String proxyId;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // All views are looked up before bindTexts and initView run, because both use them;
        // bindTexts sets the text of nextButton.
        View view = inflater.inflate(R.layout.transfer_list_duitnow, null);
        cdpWrapView = view.findViewById(R.id.cdpwrap_transfer_duitnow);
        bannerView = view.findViewById(R.id.banner);
        closeButton = view.findViewById(R.id.iv_close);
        proxyValueInput = view.findViewById(R.id.input_duitnow_proxyvalue);
        proxyValueIcon = view.findViewById(R.id.iv_duitnow_proxyvalue);
        idTypeDropDown = view.findViewById(R.id.id_type);
        nextButton = view.findViewById(R.id.btn_next);
        issuingCountryDropDown = view.findViewById(R.id.id_issuing_country);
        bindTexts(view);
        initView();
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        presenter = new TransferDuitNowPresenter<>(getActivity(), this);
    }

    private void initView() {
        bannerView.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        idTypeDropDown.setOnClickListener(this);
        proxyValueIcon.setOnClickListener(this);
        issuingCountryDropDown.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        issuingCountryDropDown.setHintText(MultilingualHelper.INSTANCE.getCopyWritingString("transfer_home.duitnow.issuing_country", R.string.duitnow_issueing_country));
        // Passing -1 makes selectIdType return at its first check without touching idTypeLabels,
        // which is still null here. This hides every input until a type is chosen.
        selectIdType(selectedIdTypeIndex);
        idTypeConfigs = loadIdTypeConfigs();
        idTypeLabels = buildIdTypeLabels(idTypeConfigs);
        // Replaces the hint that selectIdType(-1) set: the field label becomes the hint and the
        // select prompt is shown as the text.
        idTypeDropDown.setHintText(idTypeLabel);
        idTypeDropDown.setText(idTypeHint);
        showBanner();
        // Assigns inputEditText, which later selections need for the keyboard, the length filter
        // and the text reset.
        addProxyValueWatcher();
    }

    // 切换id type选中项时候的UI适配
    private void selectIdType(int position) {
        // Out-of-range positions, including the initial -1, reset to no selection and hide the
        // icon, the input, the country field and Next. The range test short-circuits on a negative
        // position, so idTypeLabels may still be null at that point.
        if (position < 0 || position >= idTypeLabels.size()) {
            selectedIdTypeIndex = -1;
            proxyId = "";
            idTypeDropDown.setHintText(idTypeHint);
            proxyValueIcon.setVisibility(View.GONE);
            proxyValueInput.setVisibility(View.GONE);
            issuingCountryDropDown.setVisibility(View.GONE);
            nextButton.setVisibility(View.GONE);
            return;
        }
        // 判断不同 id type 时，进行不一样的显示
        boolean idTypeChanged = selectedIdTypeIndex != position;
        // The change flag is computed before the index is overwritten. Reselecting the same type
        // therefore keeps the chosen country, but the typed value is still cleared below.
        selectedIdTypeIndex = position;
        DuitNowConfig duitnow = idTypeConfigs.get(selectedIdTypeIndex);
        String idTypeValue = idTypeLabels.get(selectedIdTypeIndex);
        proxyId = duitnow.proxy_id;
        idTypeDropDown.setText(idTypeValue);
        idTypeDropDown.setHintText(idTypeLabel);
        // The contacts icon appears only for MBNO.
        proxyValueIcon.setVisibility(TextUtils.equals("MBNO", proxyId) ? View.VISIBLE : View.GONE);// 手机号显示联系人按钮
        proxyValueInput.setVisibility(View.VISIBLE);
        nextButton.setVisibility(View.VISIBLE);
        proxyValueInput.initData(idTypeValue, idTypeValue, "", "");
        proxyValueInput.showError(false);
        proxyValueInput.setErrorMsg("");
        inputEditText.setInputType(getInputType(duitnow));// 根据输入法配置选择不同的输入键盘类型
        // Setting the text fires the watcher, which checks the empty value against the new rule
        // and sets Next's enabled state.
        inputEditText.setText("");
        // A rule whose max_input is 0 (the int default when the field is absent) lets no
        // characters in.
        inputEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(duitnow.max_input)});// 根据配置进行限制输入字符最大长度
        if (TextUtils.equals(proxyId, "PSPT")) { // passport类型id才显示出Issuance Country和下拉选项框
            issuingCountryDropDown.setVisibility(View.VISIBLE);
        } else {
            issuingCountryDropDown.setVisibility(View.GONE);
        }
        // id type切换的时候，同时清空 country 相关
        if (idTypeChanged) {
            selectedCountryName = null;
            selectedCountryCode = null;
            issuingCountryDropDown.setText("");
        }
    }

    /**
     * Each edit re-runs validation. Next is enabled only on a full regex match, and the error
     * shows only when the field is non-empty and invalid, so clearing the field hides the error.
     * Any exception, such as a malformed regex, is logged and leaves the previous state.
     */
    private void addProxyValueWatcher() {
        inputEditText = proxyValueInput.getEditText();
        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(@NonNull Editable s) {
                try {
                    ValidationResult result = validateProxyValue(s.toString());
                    nextButton.setEnabled(result.valid);
                    proxyValueInput.showError(s.length() > 0 && !result.valid);
                    if (!result.valid) {
                        // When the value is valid the old message stays, but showError(false)
                        // above has already hidden it.
                        proxyValueInput.setErrorMsg(result.errorMessage);
                    }
                } catch (Exception e) {
                    LogUtil.INSTANCE.e(e);
                }
            }
        });
    }

    // 各个ID type针对 proxy value 文本进行规则结果、错误文案结果的校验
    private ValidationResult validateProxyValue(String text) {
        // Starts with valid false and errorMessage null, which is what the method returns when no
        // type is selected.
        ValidationResult result = new ValidationResult();
        if (selectedIdTypeIndex < 0 || selectedIdTypeIndex >= idTypeConfigs.size()) {
            return result;
        }
        DuitNowConfig duitnow = idTypeConfigs.get(selectedIdTypeIndex);
        // matches() needs the whole text to fit the pattern, and a null text or regex counts as
        // invalid. The pattern is compiled again on every call.
        result.valid = text != null && duitnow.regex != null && Pattern.compile(duitnow.regex).matcher(text).matches();//根据传入的正则表达式，校验输入框input
        if (!result.valid) {
            // Picks the message by proxy_id. Any other id gets an empty message.
            result.errorMessage = TextUtils.equals(duitnow.proxy_id, "MBNO") ?
                    // 手机号格式错误
                    MultilingualHelper.INSTANCE.getCopyWritingString("transfer_home.duitnow.mbno_error", R.string.duitnow_proxy_input_error_mobile)
                    : TextUtils.equals(duitnow.proxy_id, "BREG") ?
                    // 业务号码格式错误
                    MultilingualHelper.INSTANCE.getCopyWritingString("transfer_home.duitnow.breg_error", R.string.duitnow_proxy_input_error_business)
                    : TextUtils.equals(duitnow.proxy_id, "ARMN") ?
                    // 军警证件号码格式错误
                    MultilingualHelper.INSTANCE.getCopyWritingString("transfer_home.duitnow.armn_error", R.string.duitnow_proxy_input_error_army_police)
                    : TextUtils.equals(duitnow.proxy_id, "NRIC") ?
                    // NRIC格式错误
                    MultilingualHelper.INSTANCE.getCopyWritingString("transfer_home.duitnow.nric_error", R.string.duitnow_proxy_input_error_nric)
                    : TextUtils.equals(duitnow.proxy_id, "PSPT") ?
                    // 护照格式错误
                    MultilingualHelper.INSTANCE.getCopyWritingString("transfer_home.duitnow.pspt_error", R.string.duitnow_proxy_input_error_passport)
                    : "";
        }
        return result;
    }

    /**
     * For example, "012-345 6789" becomes "0123456789"; every other character, + included, is
     * kept.
     */
    private String removeSpacesAndDashes(String text) {
        return text.replace(" ", "").replace("-", "");
    }

    /**
     * The outcome of one validation pass. errorMessage is filled only when valid is false.
     */
    private static class ValidationResult {
        boolean valid;
        String errorMessage;
    }

    private static final String COUNTRY_LIST_ASSET_NAME = "duitnow_country_list.json";

    // 加载国家列表信息
    private List<Country> loadCountries() {
        // Parses the bundled country asset with fastjson. A parse failure is logged and gives an
        // empty list, and an asset that cannot be read reaches the parser as an empty string.
        List<Country> list;
        try {
            list = JSON.parseArray(readAssetText(COUNTRY_LIST_ASSET_NAME), Country.class);
        } catch (Exception ex) {
            LogUtil.INSTANCE.e(ex);
            list = new ArrayList<>();
        }
        return list;
    }

    private static final String ID_TYPE_CONFIG_KEY = "transfer_duitnow_id_type_rules";

    private static final String ID_TYPE_CONFIG_ASSET_NAME = "duitnow_idtype_default.json";

    /**
     * Sources are tried in order. First comes the remote config value, if it is non-empty and
     * parses to a list. Next comes the bundled default asset, then an empty list. A null or a
     * failure from either parse falls through to the next source, so callers never get null.
     */
    private List<DuitNowConfig> loadIdTypeConfigs() {
        List<DuitNowConfig> list;
        String json = ConfigCenter.getInstance().getStringConfig(ID_TYPE_CONFIG_KEY);
        try {
            list = TextUtils.isEmpty(json) ? null : JSON.parseArray(json, DuitNowConfig.class);
        } catch (Exception ex) {
            LogUtil.INSTANCE.e(ex);
            list = null;
        }
        try {
            list = list != null ? list : JSON.parseArray(readAssetText(ID_TYPE_CONFIG_ASSET_NAME), DuitNowConfig.class);
        } catch (Exception ex) {
            LogUtil.INSTANCE.e(ex);
            list = new ArrayList<>();
        }
        return list != null ? list : new ArrayList<DuitNowConfig>();
    }

    /**
     * Each label is the multilingual text for lang_key, with id_type as the fallback. Labels keep
     * the config order, so one index serves both lists.
     */
    private ArrayList<String> buildIdTypeLabels(List<DuitNowConfig> idTypes) {
        ArrayList<String> labels = new ArrayList<>();
        for (DuitNowConfig idType : idTypes) {
            labels.add(MultilingualHelper.INSTANCE.getCopyWritingString(idType.lang_key, idType.id_type));
        }
        return labels;
    }

    /**
     * Maps the rule's keyboard code, "1" to "5", to a fixed EditText input-type value. A null or
     * unknown code gets the same value as "1".
     */
    private int getInputType(DuitNowConfig config) {
        int inputType;
        switch (config.keyboard != null ? config.keyboard : "") {
            case "1":
                inputType = 1;
                break;
            case "2":
                inputType = 1 | 8192;
                break;
            case "3":
                inputType = 1 | 16;
                break;
            case "4":
                inputType = 2;
                break;
            case "5":
                inputType = 3;
                break;
            default:
                inputType = 1;
                break;
        }
        return inputType;
    }

    /**
     * Reads a whole asset as UTF-8. On any failure it logs and returns an empty string. Both the
     * stream and its buffered wrapper are closed in finally on every path.
     */
    private String readAssetText(String fileName) {
        String text = "";
        InputStream inputStream = null;
        BufferedSource bufferedSource = null;
        try {
            inputStream = context.getAssets().open(fileName);
            bufferedSource = Okio.buffer(Okio.source(inputStream));
            text = bufferedSource.readUtf8();
        } catch (Exception ex) {
            LogUtil.INSTANCE.e(ex);
        } finally {
            IoUtils.INSTANCE.closeStream(inputStream);
            IoUtils.INSTANCE.closeStream(bufferedSource);
        }
        return text;
    }

    private void hideBanner() {
        bannerView.setVisibility(View.GONE);
    }

    private void showBanner() {
        // The stored flag picks the layout. When it is set, the CDP view gets both the
        // announcement key and the banner key, and the local banner is hidden. Otherwise the
        // banner key is empty, and the local banner is shown and its exposure tracked.
        boolean transferSuccess = StorageHelper.getBoolean(context, "duitnow_transfer_success");
        if (transferSuccess) {
            cdpWrapView.initWithAnnouncementAndBannerView("DUITNOW_TRANSFER_PAGE_TRANSFER_STRIPE_ANNOUNCEMENT", "DUITNOW_TRANSFER_PAGE_TRANSFER_BANNER_VIEW");
            bannerView.setVisibility(View.GONE);
        } else {
            cdpWrapView.initWithAnnouncementAndBannerView("DUITNOW_TRANSFER_PAGE_TRANSFER_STRIPE_ANNOUNCEMENT", "");
            DuitNowTracker.bannerExposure(this);
            bannerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Must run before initView, because selectIdType(-1) and initView read idTypeHint and
     * idTypeLabel. showIdTypePicker later reads idTypeTitle.
     */
    private void bindTexts(View view) {
        FontTextView txtBanner = view.findViewById(R.id.txt_banner);
        MultilingualHelper.INSTANCE.setStrInMultilingual("transfer_home.duitnow.banner_message", getString(R.string.duitnow_banner_text), txtBanner);
        FontTextView txtBannerRegister = view.findViewById(R.id.txt_banner_register);
        MultilingualHelper.INSTANCE.setStrInMultilingual("transfer_home.duitnow.banner_button", getString(R.string.duitnow_banner_link), txtBannerRegister);
        MultilingualHelper.INSTANCE.setStrInMultilingual("transfer_home.duitnow.button.next", getString(R.string.next), nextButton);
        idTypeHint = MultilingualHelper.INSTANCE.getCopyWritingString("transfer_home.duitnow.select", R.string.duitnow_id_type_hint);
        idTypeLabel = MultilingualHelper.INSTANCE.getCopyWritingString("transfer_home.duitnow.id_type", R.string.duitnow_id_type);
        idTypeTitle = MultilingualHelper.INSTANCE.getCopyWritingString("transfer_home.select_id_popup.title", R.string.duitnow_idtype_title);
    }

    /**
     * Every showLoading overload disables Next while a request runs, skipping the button if the
     * view does not exist yet, and then delegates to the parent.
     */
    @Override
    public void showLoading() {
        if (nextButton != null) {
            nextButton.setEnabled(false);
        }
        parentFragment.showLoading();
    }

    public void showLoading(String msg) {
        if (nextButton != null) {
            nextButton.setEnabled(false);
        }
        parentFragment.showLoading(msg);
    }

    public void showLoading(boolean showOverlay) {
        if (nextButton != null) {
            nextButton.setEnabled(false);
        }
        parentFragment.showLoading(showOverlay);
    }

    /**
     * Re-enables Next and then delegates to the parent.
     */
    @Override
    public void hideLoading() {
        if (nextButton != null) {
            nextButton.setEnabled(true);
        }
        parentFragment.hideLoading();
    }

    public void finishActivity() {

    }

    /**
     * This method and the callbacks below it forward to parentFragment unchanged.
     */
    public void onError(String errorMsg) {
        parentFragment.onError(errorMsg);
    }

    public void onSuccess(BaseBean data) {
        parentFragment.onSuccess(data);
    }

    public void showToast(String msg) {
        parentFragment.showToast(msg);
    }

    public void showToast(String title, String msg) {
        parentFragment.showToast(title, msg);
    }

    // 真正发起代理反查接口
    private void submitProxyResolution() {
        // Reads the live field value, normalises it for MBNO, and sends it with proxyId and the
        // country code. The code is null unless a passport country was picked.
        String proxyValue = formatProxyValue(proxyValueInput.getEditText().getText().toString());
        presenter.getProxyResolution(proxyId, proxyValue, selectedCountryCode);
    }

    // 对手机号 proxy value 最后的适配转化（去掉 + 号）
    private String formatProxyValue(String proxyValue) {
        // Only MBNO values change. Every + is removed, the value goes through
        // CodeUtils.getFormatPhoneMy, spaces and dashes are stripped, and any + the formatter
        // added is removed again. Other types are sent exactly as typed.
        String result = proxyValue;
        if ("MBNO".equals(proxyId)) {
            String value = removeSpacesAndDashes(CodeUtils.INSTANCE.getFormatPhoneMy(proxyValue.replace("+", "")));
            result = value.replace("+", "");
        }
        return result;
    }

    /**
     * Must be called before the presenter reports loading, toasts or errors, since those calls go
     * through this field.
     */
    public void setParentFragment(BaseFragment fragment) {
        parentFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.banner:// banner点击
                // The action runs only when isFastClick() returns true; the Next case uses the
                // same guard.
                if (ClickGuard.INSTANCE.isFastClick()) {
                    DuitNowTracker.bannerClick(this);//打点
                    openBannerPage();
                }
                break;
            case R.id.iv_close: //关闭Banner
                // Hides only the local banner view; the CDP view is left as it is.
                hideBanner();
                break;
            case R.id.id_type:// id类型选择框
                showIdTypePicker();
                break;
            case R.id.iv_duitnow_proxyvalue: //手机号类型下的通讯录图标
                requestContactPermission();
                break;
            case R.id.id_issuing_country:// passport类型下的国家选择框
                showCountryPicker();
                break;
            case R.id.btn_next:// 点击next按钮
                if (ClickGuard.INSTANCE.isFastClick()) {
                    // When the DuitNow contingency flag is on, a service-unavailable toast
                    // replaces the request. Otherwise a passport needs a country: with PSPT and no
                    // country code, the tap does nothing.
                    if (ContingencyConfig.getDuitNowContingency()) {
                        showServiceNotAvailable();
                    } else if (!TextUtils.equals(proxyId, "PSPT") || !TextUtils.isEmpty(selectedCountryCode)) {
                        submitProxyResolution();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored. Request code 1 is the one used
        // by showCountryPicker.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 1) { //passport选择的国家的回调
                handleCountryResult(data);
            } else if (requestCode == REQUEST_CODE_CONTACT) { //获取系统通讯录手机号的回调
                handleContactResult(data);
            }
        }
    }

    // passport选择的国家的回调处理
    private void handleCountryResult(@NonNull Intent data) {
        // 只处理 type 为 Country 的类型
        String type = data.getStringExtra("type");
        // A result of any other type is dropped without changing the current country.
        if (!TextUtils.equals(type, COUNTRY_TYPE)) {
            return;
        }
        selectedCountryIndex = data.getIntExtra("selectedPosition", -1);
        // A missing index (-1) or one outside the loaded list clears the country. For passports,
        // Next then does nothing until a valid pick is made.
        if (selectedCountryIndex < 0 || selectedCountryIndex >= countries.size()) {
            selectedCountryName = null;
            selectedCountryCode = null;
            issuingCountryDropDown.setText("");
            return;
        }
        Country countryData = countries.get(selectedCountryIndex);
        selectedCountryName = countryData.display_name;
        selectedCountryCode = countryData.code;
        issuingCountryDropDown.setText(selectedCountryName);
    }

    // 获取系统通讯录手机号的回调处理
    private void handleContactResult(@NonNull Intent data) {
        Uri contactData = data.getData();
        Cursor cursor = null;
        String number = "";
        try {
            // Reads the first row of the picked phone URI. If the cursor is empty, getString
            // throws; the exception is logged and number stays empty.
            String[] projection = {ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.PhoneLookup.DISPLAY_NAME};
            cursor = contactData != null ? context.getContentResolver().query(contactData, projection, null, null, null) : null;
            if (cursor != null) {
                cursor.moveToFirst();
                String phone = removeSpacesAndDashes(cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)));
                String name = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
                LogUtil.INSTANCE.d("number : " + phone + " , name : " + name);
                number = phone;
            }
        } catch (Exception ex) {
            LogUtil.INSTANCE.e(ex);
        } finally {
            IoUtils.INSTANCE.closeStream(cursor);
        }
        // This runs even after a failure, so a failed pick empties the field. Setting the text
        // re-runs validation through the watcher.
        inputEditText.setText(number);
    }

    private void openContactPicker() {
        try {
            // ACTION_PICK with the phone_v2 MIME type lists phone numbers, and handleContactResult
            // queries the returned URI. Errors, such as no activity to handle the intent, are
            // logged.
            Uri uri = Uri.parse("content://contacts");//联系人的Uri
            Intent intent = new Intent(Intent.ACTION_PICK, uri);//创建Intent对象
            intent.setType("vnd.android.cursor.dir/phone_v2");// 通过类型进入联系人列表，并获取选中联系人的手机号码
            startActivityForResult(intent, REQUEST_CODE_CONTACT);
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    // 打开banner界面
    private void openBannerPage() {
        // Opens the banner URL in the web container only while the host activity is alive.
        if (getActivity() != null && !getActivity().isFinishing()) {
            WebViewMicroApp.Companion.splicingContainerParameters(getActivity(), ApiUrls.DUITNOW_BANNER_URL);
        }
    }

    // 请求打开通讯录权限
    private void requestContactPermission() {
        if (getActivity() == null) return;
        // checkPermission returning true means access is already there, so the picker opens right
        // away. Otherwise the lambda passed with request code 104 opens it when invoked.
        boolean hasPermission = Permission.checkPermission((BaseActivity) getActivity(), Manifest.permission.READ_CONTACTS, 104, result -> openContactPicker());
        if (hasPermission) {
            openContactPicker();
        }
    }

    // 选择passport类型proxy value时，显示国家选择框
    private void showCountryPicker() {
        // Does nothing when the drop-down is disabled or the activity is gone or finishing.
        if (!issuingCountryDropDown.isAble() || getActivity() == null || getActivity().isFinishing()) return;
        // The list is loaded on first use and loaded again on each open while it is still empty.
        if (countries == null || countries.size() == 0) {
            countries = new ArrayList<>(loadCountries());
        }
        String title = MultilingualHelper.INSTANCE.getCopyWritingString("transfer_home.selection.title.select_country", getString(R.string.select_country));
        String inputHint = MultilingualHelper.INSTANCE.getCopyWritingString("common.selectorlist.search.placeholder", getString(R.string.common_search));
        // Labels follow the order of countries, so the index the picker returns maps straight back
        // into that list.
        ArrayList<String> labels = new ArrayList<>(Arrays.asList(countries.stream().map(country -> country.display_name).toArray(String[]::new)));
        Intent intentCountry = CommonDropDownActivity.Companion.getStartIntent(getActivity(), COUNTRY_TYPE, labels, selectedCountryIndex, title, inputHint, false);
        // Request code 1 sends the answer to handleCountryResult through onActivityResult.
        startActivityForResult(intentCountry, 1);
    }

    // 选择id type时，显示id type选择框
    private void showIdTypePicker() {
        FragmentManager fragmentManager = getFragmentManager();
        // Needs an enabled drop-down and a fragment manager. The dialog answers through
        // onCommonDropDownItemClick with type ID_TYPE.
        if (!idTypeDropDown.isAble() || fragmentManager == null) {
            return;
        }
        CommonDropDownDialogFragment dialogFragment = CommonDropDownDialogFragment.Companion.newInstance("ID_TYPE", idTypeLabels, null, idTypeTitle, false);
        dialogFragment.setListener(this);
        dialogFragment.show(fragmentManager, "ID_TYPE", true);
        DuitNowTracker.idTypePicker.exposure(this);//打点
    }

    @Override
    public void onCommonDropDownItemClick(String type, int selectedPosition, String value) {
        // Tracking runs after selectIdType so it sees the new proxyId. An out-of-range position
        // leaves proxyId empty, so nothing is tracked.
        if (TextUtils.equals(type, "ID_TYPE")) {
            selectIdType(selectedPosition);
            if ("MBNO".equals(proxyId)) {
                DuitNowTracker.idTypePicker.mobileClick(this);
            } else if ("NRIC".equals(proxyId)) {
                DuitNowTracker.idTypePicker.nricClick(this);
            } else if ("ARMN".equals(proxyId)) {
                DuitNowTracker.idTypePicker.armyClick(this);
            } else if ("BREG".equals(proxyId)) {
                DuitNowTracker.idTypePicker.businessClick(this);
            } else if ("PSPT".equals(proxyId)) {
                DuitNowTracker.idTypePicker.passportClick(this);
            }
        }
    }

    @Override
    public void onCommonDropDownCloseClick(String type) {
    }

    @Override
    public void onProxyResolutionSuccess(ReceiverInfo receiverInfo) {
        // The id type and the proxy value come from the current screen state. The value is
        // formatted the same way as in the request before the contact screen opens.
        receiverInfo.duitnowIdType = proxyId;
        receiverInfo.duitnowProxyValue = formatProxyValue(proxyValueInput.getEditText().getText().toString());
        TransferContactActivity.start(getActivity(), receiverInfo);
    }

    @Override
    public void onProxyResolutionError(ProxyResolutionResponse errorRsp) {
        // Error code 1002 opens the parent's limit dialog. Any other code shows its message as a
        // toast.
        if (TextUtils.equals(errorRsp.errorCode, "1002")) {
            parentFragment.showLimitDialog(getActivity());
        } else {
            //显示请求报错的信息
            showToast(errorRsp.errorMessage);
        }
    }

    // 代理反查接口请求无数据回调处理
    @Override
    public void showProxyNotRegistered() {
        // Skipped when the activity is gone. Otherwise it builds the not-registered dialog from
        // its own layout with multilingual texts, and tracks its exposure.
        if (getActivity() == null || getActivity().isFinishing()) return;
        View dialogContent = LayoutInflater.from(context).inflate(R.layout.dialog_duitnow_contact_not_found, null);
        FontTextView dialogTitle = dialogContent.findViewById(R.id.tv_dialog_title);
        FontTextView dialogMessage = dialogContent.findViewById(R.id.tv_dialog_content);
        Button okButton = dialogContent.findViewById(R.id.btn_ok);
        okButton.setText(MultilingualHelper.INSTANCE.getCopyWritingString("transfer_home.duitnow_notregister_popup.btn", getString(R.string.common_btn_ok)));
        MultilingualHelper.INSTANCE.setStrInMultilingual("transfer_home.duitnow_notregister_popup.title", getString(R.string.duitnow_contact_not_found_title), dialogTitle);
        MultilingualHelper.INSTANCE.setStrInMultilingual("transfer_home.duitnow_notregister_popup.message", getString(R.string.duitnow_contact_not_found_content), dialogMessage);
        TNGDialog dialog = DialogHelper.show(context, dialogContent, R.drawable.bg_transparent, false, null, R.dimen.picker_toolbar_height);
        // OK tracks the click and then dismisses the dialog, but only when show returned one.
        okButton.setOnClickListener(v -> {
            if (dialog != null) {
                PopupTracker.notRegistered.gotItClick(this);
                dialog.dismiss();
            }
        });
        DuitNowTracker.notRegisteredPopup.exposure(this);
    }

    @Override
    public void showServiceNotAvailable() {
        // Also reached from onClick when the contingency flag is on. It shows a titled toast
        // through the parent.
        showToast(getString(R.string.duitnow_contingency_title), getString(R.string.duitnow_contingency_message));
    }
}
