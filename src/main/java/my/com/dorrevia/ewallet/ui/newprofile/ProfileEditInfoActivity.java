/*
 * Runs a profile edit screen where identity fields are read-only and filled from secure local
 * storage, while the email, the avatar and three consent toggles can be changed and submitted.
 * initData binds the views, fills the fields, and loads the avatar either from a local file or
 * from a stored URL, chosen by a grey-scale check on the mobile number. It then queries eKYC info,
 * and both eKYC callbacks refill the fields from storage. A new avatar comes from a gallery pick
 * or a camera shot, is cropped into a fixed file, and the decoded bitmap is held until submit.
 * Submitting validates the input, stores the consent flags locally and sends a profile update; on
 * success it requests the user image again and saves the email.
 */
package my.com.dorrevia.ewallet.ui.newprofile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.iap.android.common.rpcintegration.EnvironmentInfoHost;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import my.com.dorrevia.ewallet.App;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.api.ApiService;
import my.com.dorrevia.ewallet.api.ApiUrl;
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButten;
import my.com.dorrevia.ewallet.commonui.dialog.DialogAction;
import my.com.dorrevia.ewallet.commonui.dialog.DialogHelper;
import my.com.dorrevia.ewallet.commonui.dialog.TNGDialog;
import my.com.dorrevia.ewallet.commonui.edittext.CustomEditText;
import my.com.dorrevia.ewallet.commonui.edittext.TNGEditText;
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import com.torlador.uikitsdk.view.FontTextView;
import my.com.dorrevia.ewallet.greyscale.GreyScaleConstant;
import my.com.dorrevia.ewallet.greyscale.ProfilePictureGreyScaleHelper;
import my.com.dorrevia.ewallet.image.ImageLoadFactory;
import my.com.dorrevia.ewallet.lib.common.utils.TngMoneyUtils;
import my.com.dorrevia.ewallet.lib.common.utils.TngPackageUtils;
import my.com.dorrevia.ewallet.lib.common.utils.TngStringUtils;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;
import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;
import my.com.dorrevia.ewallet.mvp.AdditionalInfoMvp;
import my.com.dorrevia.ewallet.mvp.ProfileEditInfoMvp;
import my.com.dorrevia.ewallet.mvp.SearchUserImgMvp;
import my.com.dorrevia.ewallet.mvp.SubmitUserInfoMvp;
import my.com.dorrevia.ewallet.mvp.UpdateEkycInfoMvp;
import my.com.dorrevia.ewallet.presenter.AdditionalInfoPresenter;
import my.com.dorrevia.ewallet.presenter.ProfileEditInfoPresenter;
import my.com.dorrevia.ewallet.presenter.SearchUserimgPresenter;
import my.com.dorrevia.ewallet.presenter.SubmitUserInfoPersenter;
import my.com.dorrevia.ewallet.presenter.UpdateEkycInfoPresenter;
import my.com.dorrevia.common.router.WebViewMicroApp;
import my.com.dorrevia.ewallet.ui.newprepaid.monitor.PrepaidEventTracker;
import my.com.dorrevia.ewallet.utils.BitmapUtils;
import my.com.dorrevia.ewallet.utils.ConfigCenterUtils;
import my.com.dorrevia.ewallet.utils.FileUtils;
import my.com.dorrevia.ewallet.utils.JsonUtils;
import my.com.dorrevia.ewallet.utils.LogUtils;
import my.com.dorrevia.ewallet.utils.MediaUtils;
import my.com.dorrevia.ewallet.utils.PathUtils;
import my.com.dorrevia.ewallet.utils.SpanStringUtils;
import my.com.dorrevia.ewallet.utils.keyboardutils.SoftKeyBoardListener;
import my.com.dorrevia.ewallet.view.ActionSheetDialog;
import my.com.dorrevia.ewallet.view.RoundImageView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements five presenter callback interfaces, so every presenter reports back to this one
 * activity and shares its fields such as sessionId, loginId and mobileNumber.
 */
public class ProfileEditInfoActivity extends BaseActivity implements AdditionalInfoMvp, ProfileEditInfoMvp, SearchUserImgMvp, SubmitUserInfoMvp, UpdateEkycInfoMvp {

    /**
     * Request codes for the gallery, camera and crop intents; onActivityResult switches on them,
     * so they must stay distinct.
     */
    private static final int REQUEST_CODE_GALLERY = 0xa0;
    private static final int REQUEST_CODE_CAMERA = 0xa1;
    private static final int REQUEST_CODE_CROP = 0xa2;
    /**
     * Values stored under "tngPlusConsent". Only a value equal to "1", ignoring case, counts as
     * consented; null, empty or any other value is treated as not consented.
     */
    private static final String PARTNER_CONSENT_YES = "1";
    private static final String PARTNER_CONSENT_NO = "0";
    /**
     * Requested together, with request code 1, when the camera permission has not been granted
     * yet.
     */
    private static String[] PERMISSIONS = {"android.permission.READ_EXTERNAL_STORAGE",
        "android.permission.WRITE_EXTERNAL_STORAGE",
        "android.permission.CAMERA"};
    /**
     * Avatar bitmap sent on submit. It is set from the cached avatar file in loadAvatar or from
     * the crop result; while null, submit sends an empty avatar string.
     */
    private Bitmap croppedBitmap;
    private String sessionId;
    private String loginId;
    /**
     * One presenter per server call, each created in initViews with this activity as its callback
     * target.
     */
    private AdditionalInfoPresenter additionalInfoPresenter;
    private SubmitUserInfoPersenter submitUserInfoPresenter;
    private ProfileEditInfoPresenter profileEditInfoPresenter;
    private UpdateEkycInfoPresenter updateEkycInfoPresenter;
    private String frontImageData;
    private String avatarImageData;
    private String backImageData;
    private String name;
    private String countryCode;
    private String mobileNumber;
    private String email;
    /**
     * Additional-info values start as "" and are replaced by optString results in
     * onAdditionalInfoLoaded, which also gives "" for absent keys.
     */
    private String gender = "";
    private String incomeRange = "";
    private String dateOfBirth = "";
    private RoundImageView avatarView;
    private boolean hasPendingChanges;
    private SearchUserimgPresenter searchUserImgPresenter;
    private CustomEditText emailEditText;
    private EditInfoManagerHelper editInfoManagerHelper;
    /**
     * Snapshot of the stored email and consent values taken in loadProfileData. The back button
     * compares the current values against it to decide whether to ask before leaving.
     */
    private String originalEmail;
    private boolean originalSubscribedNews;
    private boolean originalMarketingConsent;
    private String originalPartnerConsent;
    private TextView emailErrorText;
    private TNGEditText nameEditText;
    private TNGEditText countryCodeEditText;
    private TNGEditText mobileNumberEditText;
    private TNGEditText idTypeEditText;
    private TNGEditText idNumberEditText;
    private TNGEditText walletAccountEditText;
    private TNGEditText walletLimitEditText;
    private EditText nameField;
    private EditText countryCodeField;
    private EditText mobileNumberField;
    private EditText emailField;
    private EditText idTypeField;
    private EditText idNumberField;
    private EditText walletAccountField;
    private EditText walletLimitField;
    private TextView tipTextView;
    private FontTextView addInfoButton;
    private ImageView subscribedNewsCheck;
    private ImageView marketingConsentCheck;
    private RelativeLayout partnerConsentLayout;
    private ImageView partnerConsentCheck;
    private FontTextView partnerConsentText;
    private CommentBottomButten submitButton;
    private CommonTitleView titleView;
    /**
     * Current toggle states, flipped in onClick and compared with the original* snapshot.
     */
    private boolean subscribedNews;
    private boolean marketingConsent;
    private String partnerConsent;
    private Uri photoUri;
    /**
     * Fixed files under the external storage root. The camera writes into photoFile and the
     * cropper writes into cropFile, and both are overwritten on each use.
     */
    private File photoFile = new File(Environment.getExternalStorageDirectory().getPath() + "/photo.jpg");
    private File cropFile = new File(Environment.getExternalStorageDirectory().getPath() + "/crop_photo.jpg");
    /**
     * Output size of the crop in pixels; the crop call also passes a 1:1 aspect ratio.
     */
    private int cropWidth = 180;
    private int cropHeight = 180;
    private String postcode = "";
    private String occupation = "";
    private String maritalStatus = "";
    private String notificationChannels = "";
    private String address1 = "";
    private String address2 = "";
    private String address3 = "";
    private String address4 = "";
    private String country = "";
    private String state = "";
    private String city = "";
    /**
     * ID type codes as stored under "idType". loadProfileData maps each one to a display label;
     * any other value leaves the field's text unchanged.
     */
    private String ID_TYPE_MYKAD = "1";
    private String ID_TYPE_PASSPORT = "2";
    private String ID_TYPE_POLICE = "3";
    private String ID_TYPE_ARMY = "4";
    private String ID_TYPE_NATIONAL_ID = "5";
    /**
     * maxEmailLength is enforced both by a LengthFilter and by the email TextWatcher. The phone
     * bounds and the single-character prefix are applied in submitProfile.
     */
    private int maxEmailLength = 150;
    private int minPhoneLength = 8;
    private int maxPhoneLength = 15;
    private String phoneCountryPrefix = "0";

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, because Android requires a
     * new task when an activity is started from a non-Activity context.
     */
    public static void start(Context context) {
        Intent _intent = new Intent(context, ProfileEditInfoActivity.class);
        if (!(context instanceof Activity)) {
            _intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(_intent);
    }

    /**
     * Must run before loadProfileData, because it assigns the inner EditText fields (nameField,
     * emailField and so on) that loadProfileData writes into.
     */
    private void initViews() {
        additionalInfoPresenter = new AdditionalInfoPresenter(this);
        submitUserInfoPresenter = new SubmitUserInfoPersenter(this);
        searchUserImgPresenter = new SearchUserimgPresenter(this);
        profileEditInfoPresenter = new ProfileEditInfoPresenter(this, this);
        updateEkycInfoPresenter = new UpdateEkycInfoPresenter(this);
        avatarView = (RoundImageView) findViewById(R.id.riv_profile_editinfo_pic);
        nameEditText = (TNGEditText) findViewById(R.id.cl_profile_editinfo_name);
        countryCodeEditText = (TNGEditText) findViewById(R.id.edit_et_code);
        mobileNumberEditText = (TNGEditText) findViewById(R.id.edit_et_tel);
        idTypeEditText = (TNGEditText) findViewById(R.id.tv_id_type);
        idNumberEditText = (TNGEditText) findViewById(R.id.tv_id_number);
        walletAccountEditText = (TNGEditText) findViewById(R.id.tv_id_login);
        walletLimitEditText = (TNGEditText) findViewById(R.id.tv_walletlimit);
        addInfoButton = (FontTextView) findViewById(R.id.tv_profile_editinfo_addinfo);
        subscribedNewsCheck = (ImageView) findViewById(R.id.iv_profile_editinfo_check);
        marketingConsentCheck = (ImageView) findViewById(R.id.edit_profile_marketing_consent_agree_iv);
        partnerConsentLayout = (RelativeLayout) findViewById(R.id.edit_profile_tng_plus_consent_rl);
        partnerConsentCheck = (ImageView) findViewById(R.id.edit_profile_tng_plus_consent_agree_iv);
        partnerConsentText = (FontTextView) findViewById(R.id.edit_profile_tng_plus_consent_tv);
        submitButton = (CommentBottomButten) findViewById(R.id.tv_profile_editinfo_submit);
        tipTextView = (TextView) findViewById(R.id.tv_edit_tip);
        emailEditText = (CustomEditText) findViewById(R.id.profile_cet_email);

        // Submit starts disabled. Only the email TextWatcher enables it, and only when the email
        // text is non-empty.
        submitButton.setBackgroundResource(R.drawable.profile_vf_but);
        submitButton.setEnabled(false);

        titleView = (CommonTitleView) findViewById(R.id.commontitleview);
        titleView.setTitleViesibledefault( getResources().getString(R.string.Edit));
        titleView.setFocusable(true);
        titleView.setFocusableInTouchMode(true);
        titleView.setOnLeftClick(new CommonTitleView.OnleftClick() {
            @Override
            public void onLeftClick(View v) {
                // Leaves at once only when the email text and all three consent values match the
                // snapshot; any difference opens the leave confirmation dialog.
                if (TextUtils.equals(emailField.getText().toString(), originalEmail) &&
                        (originalMarketingConsent == marketingConsent) &&
                        TextUtils.equals(originalPartnerConsent, partnerConsent) &&
                        (originalSubscribedNews == subscribedNews)) {
                    finish();
                } else {
                    showLeaveConfirmDialog();
                }
            }
        });

        // Each read-only field is set up by the helper, and then its inner EditText is kept for
        // reading and writing text. The mobile number field is given no label.
        editInfoManagerHelper = new EditInfoManagerHelper(this);
        editInfoManagerHelper.configureReadOnlyField(nameEditText, getResources().getString(R.string.Name));
        nameField = nameEditText.getEditText();
        editInfoManagerHelper.configureReadOnlyField(countryCodeEditText, getResources().getString(R.string.Tel));
        countryCodeField = countryCodeEditText.getEditText();
        editInfoManagerHelper.configureReadOnlyField(mobileNumberEditText, null);
        mobileNumberField = mobileNumberEditText.getEditText();
        editInfoManagerHelper.configureReadOnlyField(idTypeEditText, getResources().getString(R.string.IDTYPE));
        idTypeField = idTypeEditText.getEditText();
        editInfoManagerHelper.configureReadOnlyField(idNumberEditText, getResources().getString(R.string.IDnumber));
        idNumberField = idNumberEditText.getEditText();
        editInfoManagerHelper.configureReadOnlyField(walletAccountEditText, getResources().getString(R.string.walletaccount));
        walletAccountField = walletAccountEditText.getEditText();
        editInfoManagerHelper.configureReadOnlyField(walletLimitEditText, getResources().getString(R.string.walletlimit));
        walletLimitField = walletLimitEditText.getEditText();
        editInfoManagerHelper.configureEmailField(emailEditText);
        emailField = emailEditText.getEditText();
        emailErrorText = emailEditText.getErrorTextView();
        emailField.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        emailField.setKeyListener(DigitsKeyListener.getInstance("1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ "));
        emailField.setInputType(InputType.TYPE_CLASS_TEXT);
        // The LengthFilter caps typed or pasted text at maxEmailLength (150). setFilters replaces
        // any filters already on the field.
        InputFilter filter = new InputFilter.LengthFilter(maxEmailLength);
        emailField.setFilters(new InputFilter[] {
                filter
        });
        editInfoManagerHelper.setEditTipWithLink(tipTextView);
    }

    @Override
    protected void initData() {
        // Order matters: the views must exist before loadProfileData fills them, and the listeners
        // are attached after the fields hold their values.
        initViews();
        loadProfileData();
        setClickListeners();

        // Kept in a field because the grey-scale checks in later callbacks use it. submitProfile
        // later overwrites it with the normalized number.
        mobileNumber = TngSecurityStorage.getString(this, "mobileNumber");
        // On a grey-scale hit the avatar comes from a local file or a server query. Otherwise it
        // is loaded from the URL stored under "avatar_image".
        if (ProfilePictureGreyScaleHelper.isGreyScaleHit(mobileNumber, GreyScaleConstant.avatarImageKey)) {
            loadAvatar();
        } else {
            String avatarImage = TngSecurityStorage.getString(this, "avatar_image");
            // The signature is built from the current time, so Glide treats each load as a new
            // cache key and does not reuse an older cached image for the same URL.
            StringSignature signature = new StringSignature(String.valueOf(System.currentTimeMillis()));
            ImageLoadFactory.loadUrl(App.getInstance(), avatarImage, true, signature,
                    R.drawable.profile_photo, R.drawable.profile_photo, avatarView);
        }
        // The eKYC query replies through onEkycInfoSaved or onEkycInfoError, and both call
        // loadProfileData again.
        showLoading();
        String accountId = TngSecurityStorage.getString(this, "accountId");
        String param = ApiService.buildUserIdJson(accountId);
        updateEkycInfoPresenter.queryEkycInfo(this, ApiUrl.QUERY_EKYC_INFO, param);
    }

    /**
     * Reads the stored profile, fills the fields, retakes the snapshot of email and consents, sets
     * the toggle icons and attaches the email listeners. It runs from initData and again from both
     * eKYC callbacks, so the snapshot reflects the latest stored values.
     */
    private void loadProfileData() {
        sessionId = TngSecurityStorage.getString(this, "sessionId");
        loginId = TngSecurityStorage.getString(this, "loginId");
        subscribedNews = TngSecurityStorage.getBooleanOrDefault(this, "SUBSCRIBED_NEWS", false);
        marketingConsent = TngSecurityStorage.getBooleanOrDefault(this, "MARKETING_CONSENT", false);
        partnerConsent = TngSecurityStorage.getString(this, "tngPlusConsent");
        LogUtils.info("EditInfoActivity-subscribedNewsAgreeIsChoose---当前选中的状态" + subscribedNews);
        LogUtils.info("EditInfoActivity-marketingConsentAgreeIsChoose---当前选中的状态" + marketingConsent);
        String idType = TngSecurityStorage.getString(this, "idType");
        originalEmail = TngSecurityStorage.getString(this, "email");
        String mobileNumber = TngSecurityStorage.getString(this, "mobileNumber");
        String idNumber = TngSecurityStorage.getString(this, "idNumber");
        String name = TngSecurityStorage.getString(this, "name");
        String accountId = TngSecurityStorage.getString(this, "accountId");
        String walletLimit = TngSecurityStorage.getString(this, "walletLimit");
        String _countryCode = TngSecurityStorage.getString(this, "mobileCountryCode");

        nameField.setText(name);
        // Labels for name, country code, ID number and account are shown only when there is a
        // value. The ID type and wallet limit labels are always shown.
        if (!TextUtils.isEmpty(name)) {
            nameEditText.showLabel(getResources().getString(R.string.Name));
        }
        countryCodeField.setText(_countryCode);
        if (!TextUtils.isEmpty(_countryCode)) {
            countryCodeEditText.showLabel(getResources().getString(R.string.Tel));
        }
        mobileNumberField.setText(mobileNumber);
        emailField.setText(originalEmail);
        if (TextUtils.equals(idType, ID_TYPE_MYKAD)) {
            idTypeField.setText("MyKad");
        } else if (TextUtils.equals(idType, ID_TYPE_PASSPORT)) {
            idTypeField.setText("Passport");
        } else if (TextUtils.equals(idType, ID_TYPE_POLICE)) {
            idTypeField.setText("Police");
        } else if (TextUtils.equals(idType, ID_TYPE_ARMY)) {
            idTypeField.setText("Army");
        } else if (TextUtils.equals(idType, ID_TYPE_NATIONAL_ID)) {
            idTypeField.setText("National ID");
        }
        idTypeEditText.showLabel(getResources().getString(R.string.IDTYPE));
        idNumberField.setText(idNumber);
        if (!TextUtils.isEmpty(idNumber)) {
            idNumberEditText.showLabel(getResources().getString(R.string.IDnumber));
        }
        walletAccountField.setText(accountId);
        if (!TextUtils.isEmpty(accountId)) {
            walletAccountEditText.showLabel(getResources().getString(R.string.walletaccount));
        }
        // The stored limit goes through TngMoneyUtils.centsToYuan before the "RM " prefix is
        // added. onEkycInfoSaved stores maxBalance under this key as an integer string.
        walletLimitField.setText("RM " + TngMoneyUtils.centsToYuan(walletLimit));
        walletLimitEditText.showLabel(getResources().getString(R.string.walletlimit));

        // Taken from the values just read from storage, so back navigation compares against what
        // is stored and not against earlier edits.
        originalSubscribedNews = subscribedNews;
        originalMarketingConsent = marketingConsent;
        originalPartnerConsent = partnerConsent;
        if (originalSubscribedNews) {
            subscribedNewsCheck.setImageResource(R.drawable.choose_press);
        } else {
            subscribedNewsCheck.setImageResource(R.drawable.choose_default);
        }
        if (marketingConsent) {
            marketingConsentCheck.setImageResource(R.drawable.choose_press);
        } else {
            marketingConsentCheck.setImageResource(R.drawable.choose_default);
        }
        // The partner consent row is shown only when the config center flag is on. The value is
        // still loaded either way, but submitProfile sends it only while the flag is on.
        if (ConfigCenterUtils.isPartnerConsentOn()) {
            partnerConsentLayout.setVisibility(View.VISIBLE);
        } else {
            partnerConsentLayout.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(partnerConsent) && PARTNER_CONSENT_YES.equalsIgnoreCase(partnerConsent)) {
            partnerConsentCheck.setImageResource(R.drawable.choose_press);
        } else {
            partnerConsentCheck.setImageResource(R.drawable.choose_default);
        }
        // LinkMovementMethod is needed for the clickable spans in this text to receive taps.
        partnerConsentText.setText(buildPartnerConsentText());
        partnerConsentText.setMovementMethod(LinkMovementMethod.getInstance());

        emailField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String mId = emailField.getText().toString();
                // Over the limit, the code shows a toast, keeps the first 150 characters and moves
                // the cursor to the end. setText re-enters this watcher with text that is within
                // the limit, so it goes round only once.
                if (mId.length() > maxEmailLength) {
                    showToast(R.string.enaillength);
                    String substring = mId.substring(0, maxEmailLength);
                    emailField.setText(substring);
                    emailField.setSelection(substring.length());
                } else {
                    emailEditText.setErrorState(false);
                }

                // The error text is hidden on every edit. Submit is enabled for any non-empty
                // text, so clearing the field disables it again.
                emailErrorText.setVisibility(View.INVISIBLE);
                submitButton.setEnabled(mId.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        emailField.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    emailErrorText.setVisibility(View.INVISIBLE);

                }

            }
        });
        emailField.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done hides the keyboard and consumes the action; any other action returns false
                // so default handling runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideSoftKeyboard();
                    return true;
                } else {
                    return false;
                }

            }
        });
        // Email validation runs when the soft keyboard hides. Empty text sets the error state and
        // the empty-address message and stops there; non-empty text that fails
        // TngStringUtils.isEmail only sets the error state.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {

            @Override
            public void keyBoardHide(int keyBoardHeight) {
                emailEditText.clearFocus();
                emailErrorText.setVisibility(View.INVISIBLE);
                String mId = emailField.getText().toString();
                if(TextUtils.isEmpty(mId)){
                    emailEditText.setErrorState(true);
                    emailErrorText.setText(R.string.empty_email_address);
                    return;
                }
                if (!TngStringUtils.isEmail(mId)) {
                   emailEditText.setErrorState(true);
                }

            }

            @Override
            public void keyBoardShow(int keyBoardHeight) {
            }
        });
    }


    /**
     * With no stored path or no file at that path, the placeholder is shown and the avatar is
     * queried from the server using the stored object path. Otherwise the file is shown and
     * decoded into croppedBitmap, so a submit without a new photo still sends the current avatar.
     */
    private void loadAvatar() {
        String avatarPath = TngSecurityStorage.getString(this, "AVATAR_FILE_PATH");
        File avatarFile = FileUtils.getFile(avatarPath);
        if (TextUtils.isEmpty(avatarPath) || !avatarFile.exists()) {
            ImageLoadFactory.loadResource(App.getInstance(), R.drawable.profile_photo, DiskCacheStrategy.NONE, avatarView);
            String avatarOSSObjectPath = TngSecurityStorage.getString(this, "avatar_oss_object_path");
            String param = ApiService.buildSessionJson(sessionId);
            profileEditInfoPresenter.queryAvatar(this, ApiUrl.QUERY_AVATAR, param, avatarOSSObjectPath);
        } else {
            ImageLoadFactory.loadFile(App.getInstance(), avatarFile, DiskCacheStrategy.NONE,
                R.drawable.profile_photo, R.drawable.profile_photo, avatarView);
            croppedBitmap = BitmapFactory.decodeFile(avatarFile.getAbsolutePath());
        }

    }

    /**
     * setOnClickListener(this) sends all six views to this activity's onClick, which tells them
     * apart by view id.
     */
    private void setClickListeners() {
        addInfoButton.setOnClickListener(this);
        subscribedNewsCheck.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        marketingConsentCheck.setOnClickListener(this);
        partnerConsentCheck.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_profile_editinfo_check:
                // The flag and the icon are flipped together, so the icon always shows the flag's
                // state; the marketing toggle below works the same way.
                if (subscribedNews) {
                    subscribedNewsCheck.setImageResource(R.drawable.choose_default);
                    subscribedNews = false;
                } else {
                    subscribedNewsCheck.setImageResource(R.drawable.choose_press);
                    subscribedNews = true;
                }
                break;
            case R.id.riv_profile_editinfo_pic:
                // Below API 23 permissions are granted at install, so the dialog opens at once.
                // Otherwise only CAMERA is checked; if it is missing, all three permissions are
                // requested and the dialog does not open on this tap.
                if(TngPackageUtils.getSdkVersion() < 23){
                    showPhotoSourceDialog();
                    break;
                }
                if (ActivityCompat.checkSelfPermission(this, "android.permission.CAMERA")
                    != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, PERMISSIONS, 1);
                } else {
                    showPhotoSourceDialog();
                }
                break;
            case R.id.tv_profile_editinfo_addinfo:
                // The reply arrives in onAdditionalInfoLoaded, which opens the separate
                // additional-info editor.
                showLoading();
                String sessionLogJson = ApiService.buildSessionLogJson(sessionId);
                additionalInfoPresenter.queryAdditionalInfo(this, ApiUrl.QUERY_ADDITIONAL_INFO, sessionLogJson);
                break;
            case R.id.tv_profile_editinfo_submit:
                 submitProfile();
                break;
            case R.id.edit_profile_marketing_consent_agree_iv:
                if (marketingConsent) {
                    marketingConsentCheck.setImageResource(R.drawable.choose_default);
                    marketingConsent = false;
                } else {
                    marketingConsentCheck.setImageResource(R.drawable.choose_press);
                    marketingConsent = true;
                }
                break;
            case R.id.edit_profile_tng_plus_consent_agree_iv:
                // Flips between "1" and "0". A null, empty or any other stored value counts as not
                // consented, so the first tap sets it to "1".
                if (!TextUtils.isEmpty(partnerConsent) && PARTNER_CONSENT_YES.equalsIgnoreCase(partnerConsent)) {
                    partnerConsentCheck.setImageResource(R.drawable.choose_default);
                    partnerConsent = PARTNER_CONSENT_NO;
                } else {
                    partnerConsentCheck.setImageResource(R.drawable.choose_press);
                    partnerConsent = PARTNER_CONSENT_YES;
                }
                break;
        }
    }

    /**
     * Makes two substrings clickable: first the terms text, then the privacy policy text. The
     * second call takes the spannable from the first, so both spans stay.
     */
    private SpannableString buildPartnerConsentText() {
        String text = getString(R.string.edit_profile_tng_plus_consent);
        String tnc = getString(R.string.edit_profile_tng_plus_consent_tnc);
        String privacyPolicy = getString(R.string.edit_profile_tng_plus_consent_privacy_policy);
        SpannableString spannableString = SpanStringUtils.setClickableSpan(this, text, tnc, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTncClick(v);
            }
        });
        spannableString = SpanStringUtils.setClickableSpan(this, spannableString, privacyPolicy, new View.OnClickListener() {
            @Override
            public void onClick(View widget) {
                onPrivacyPolicyClick(widget);
            }
        });
        return spannableString;
    }

    /**
     * Opens a fixed terms page in the in-app web container.
     */
    private void onTncClick(View v) {
        WebViewMicroApp.splicingContainerParameters(this, "https://cdn.ewallet.example/s/tc_pages/consent_tc.html");
    }

    /**
     * Opens a fixed privacy policy page in the in-app web container.
     */
    private void onPrivacyPolicyClick(View widget) {
        WebViewMicroApp.splicingContainerParameters(this,
                "https://www.highway-partner.example/index.php?option=com_content&view=article&id=720&Itemid=365&lang=en");
    }

    /**
     * All four trimmed fields must be non-empty, or only the "incomplete" toast is shown. After
     * that the email format and the minimum phone length of 8 are checked, each with its own
     * toast.
     */
    private void submitProfile() {
        name = nameField.getText().toString().trim();
        countryCode = countryCodeField.getText().toString().trim();
        mobileNumber = mobileNumberField.getText().toString().trim();
        email = emailField.getText().toString().trim();
        if (!TextUtils.isEmpty(email) &&
            !TextUtils.isEmpty(name) &&
            !TextUtils.isEmpty(mobileNumber) &&
            !TextUtils.isEmpty(countryCode)
        ) {
            if (!TngStringUtils.isEmail(email)) {
                showToast(R.string.emailformat);
                return;
            }
            if (mobileNumber.length() < minPhoneLength) {
                showToast(R.string.inputphone);
                return;
            }
            // Input longer than 15 characters keeps its last 15. Then one leading "0" is dropped;
            // for example "0123456789" passes the length checks and is sent as "123456789".
            if (mobileNumber.length() > maxPhoneLength) {
                mobileNumber = mobileNumber.substring(mobileNumber.length() - 15);
            }
            if (mobileNumber.startsWith(phoneCountryPrefix)) {
                mobileNumber = mobileNumber.substring(1);
            }

            // Reset on every submit. The front and back images are always sent empty, and the
            // avatar is sent as the Base64 of the compressed bitmap when there is one.
            frontImageData = "";
            avatarImageData = "";
            backImageData = "";
            if (croppedBitmap != null) {
                avatarImageData = BitmapUtils.toBase64(BitmapUtils.compress(croppedBitmap));
            }

            // The consent flags are written to storage before the request is sent, so the stored
            // values change even if the request then fails.
            TngSecurityStorage.putBoolean(this, "MARKETING_CONSENT", marketingConsent);
            TngSecurityStorage.putBoolean(this, "SUBSCRIBED_NEWS", subscribedNews);
            TngSecurityStorage.putString(this, "tngPlusConsent", partnerConsent);
            showLoading();
            String envInfo = ApiService.buildEnvInfoJson(EnvironmentInfoHost.getEnvironmentInfo(App.getInstance().getApplicationContext()));
            String validPartnerConsent = null;
            // Partner consent is sent only when it is non-empty and the config flag is on;
            // otherwise null is passed.
            if (!TextUtils.isEmpty(partnerConsent) && ConfigCenterUtils.isPartnerConsentOn()) {
                validPartnerConsent = partnerConsent;
            }
            // The boolean flags are passed as the strings "true" or "false" through string
            // concatenation.
            String updateProfileParam = ApiService.buildUpdateProfileJson(envInfo, sessionId, loginId, name, email,
                countryCode, mobileNumber, frontImageData, avatarImageData, backImageData, "true",
                "" + marketingConsent, "" + subscribedNews, validPartnerConsent);
            submitUserInfoPresenter.submitUserInfo(this, ApiUrl.SUBMIT_USER_INFO, updateProfileParam);
        } else {
            showToast(R.string.inforcomplete);
        }
    }

    /**
     * The sheet cannot be closed by back or by an outside tap. Each item starts an intent whose
     * result comes back to onActivityResult under the matching request code.
     */
    private void showPhotoSourceDialog() {
        new ActionSheetDialog(this).builder().setCancelable(false).setCanceledOnTouchOutside(false)
            .addSheetItem("Photo Library", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    MediaUtils.pickImage(ProfileEditInfoActivity.this, REQUEST_CODE_GALLERY);
                }
            })
            .addSheetItem("Camera", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    MediaUtils.captureImage(ProfileEditInfoActivity.this, photoFile, REQUEST_CODE_CAMERA);
                }
            })
            .show();
    }

    /**
     * Non-OK results are ignored. Gallery and camera results are both sent to the cropper with a
     * 1:1 ratio at 180x180 into cropFile. The crop result is only previewed here; it is uploaded
     * on the next submit.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != Activity.RESULT_OK) return;

        switch (requestCode) {
            case REQUEST_CODE_GALLERY:
                if (data == null) return;
                // The returned content Uri is resolved to a file path; if it cannot be resolved,
                // nothing further happens.
                String filePath = PathUtils.getPath(this, data.getData());
                if (TextUtils.isEmpty(filePath)) return;
                Uri inputImageUri = Uri.parse(filePath);
                MediaUtils.cropImage(this, inputImageUri, cropFile, 1, 1, cropWidth, cropHeight, REQUEST_CODE_CROP);
                break;
            case REQUEST_CODE_CAMERA:
                // photoFile is set when the activity is created, so this check only guards against
                // null.
                if (photoFile != null) {
                    photoUri = Uri.fromFile(photoFile);
                    MediaUtils.cropImage(this, photoUri, cropFile, 1, 1, cropWidth, cropHeight, REQUEST_CODE_CROP);
                }
                break;
            case REQUEST_CODE_CROP:
                // The crop result always replaces croppedBitmap. The preview is updated only when
                // it is non-null; a failed load leaves croppedBitmap null, so the next submit
                // sends no avatar data.
                croppedBitmap = BitmapUtils.loadBitmap(cropFile, this);
                if (croppedBitmap != null) {
                    showAvatar(croppedBitmap);
                }
                break;
        }
    }

    /**
     * The view is cleared through ImageLoadFactory, and then the bitmap is set directly without
     * the loader.
     */
    private void showAvatar(Bitmap bitmap) {
        ImageLoadFactory.clearImage(avatarView);
        avatarView.setImageBitmap(bitmap);
    }

    /**
     * Copies the fourteen additional-info fields and the sessionId into a map. It serializes the
     * map, stores it under "profile_info_data" and opens the editor with the same JSON. Missing
     * keys become ""; a body that is not JSON throws JSONException to the caller.
     */
    @Override
    public void onAdditionalInfoLoaded(String response) throws JSONException {
        JSONObject responseJson = new JSONObject(response);
        gender = responseJson.optString("gender");
        incomeRange = responseJson.optString("incomeRange");
        dateOfBirth = responseJson.optString("dateOfBirth");
        address1 = responseJson.optString("address1");
        address2 = responseJson.optString("address2");
        address3 = responseJson.optString("address3");
        address4 = responseJson.optString("address4");
        country = responseJson.optString("country");
        state = responseJson.optString("state");
        city = responseJson.optString("city");
        postcode = responseJson.optString("postcode");
        occupation = responseJson.optString("occupation");
        maritalStatus = responseJson.optString("maritalStatus");
        notificationChannels = responseJson.optString("notificationChannels");
        Map map = new HashMap();
        map.put("sessionId", sessionId);
        map.put("gender", gender);
        map.put("incomeRange", incomeRange);
        map.put("dateOfBirth", dateOfBirth);
        map.put("address1", address1);
        map.put("address2", address2);
        map.put("address3", address3);
        map.put("address4", address4);
        map.put("country", country);
        map.put("state", state);
        map.put("city", city);
        map.put("postcode", postcode);
        map.put("occupation", occupation);
        map.put("maritalStatus", maritalStatus);
        map.put("notificationChannels", notificationChannels);
        response = JsonUtils.toJson(map);
        TngSecurityStorage.putString(this, "profile_info_data", response);
        EditProfileMigration.openEditProfile(this, response);
    }

    @Override
    public void onAdditionalInfoError(String errorMsg) {
        showErrorMessage(errorMsg);
    }

    /**
     * mobileNumber here is the normalized value from submitProfile. On a grey-scale hit the cached
     * avatar file is deleted and the view cleared, so the avatar is fetched again. The email is
     * stored only after this success callback.
     */
    @Override
    public void onProfileSubmitted(String response) {
        showLoading();
        if (ProfilePictureGreyScaleHelper.isGreyScaleHit(mobileNumber, GreyScaleConstant.avatarImageKey)) {
            String avatarPath = TngSecurityStorage.getString(this, "AVATAR_FILE_PATH");
            FileUtils.deleteFile(FileUtils.getFile(avatarPath));
            ImageLoadFactory.clearImage(avatarView);
        }
        String searchUserImageParams = ApiService.buildSessionOnlyJson(sessionId, loginId);
        searchUserImgPresenter.searchUserImage(this, ApiUrl.SEARCH_USER_IMAGE, searchUserImageParams);
        TngSecurityStorage.putString(this, "email", email);
    }

    @Override
    public void onProfileSubmitFailed(String errorMsg) {
        showErrorMessage(errorMsg);
    }

    /**
     * On a grey-scale hit only the object path is stored and the view is not reloaded. Otherwise
     * the new URL is stored and loaded with a fresh time-based signature. The tip toast shows in
     * both cases.
     */
    @Override
    public void onAvatarUploaded(String response) throws JSONException {

        JSONObject responseJson = new JSONObject(response);
        if (ProfilePictureGreyScaleHelper.isGreyScaleHit(mobileNumber, GreyScaleConstant.avatarImageKey)) {
            TngSecurityStorage.putString(this, "avatar_oss_object_path", responseJson.optString("avatar_oss_object_path"));
        } else {
            String avatarImage = responseJson.optString("avatar_image");
            TngSecurityStorage.putString(this, "avatar_image", avatarImage);
            StringSignature signature = new StringSignature(String.valueOf(System.currentTimeMillis()));
            ImageLoadFactory.loadUrl(App.getInstance(), avatarImage, true, signature,
                R.drawable.profile_photo, R.drawable.profile_photo, avatarView);
        }

        editInfoManagerHelper.showTipToast();
    }

    @Override
    public void onAvatarUploadFailed(String errorMsg) {
        showErrorMessage(errorMsg);
    }

    @Override
    public void loadAvatarFile(final File file) {
        // The load is wrapped in runOnUiThread, so this callback may be called from a background
        // thread; showDefaultAvatar below does the same.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ImageLoadFactory.loadFile(App.getInstance(), file, DiskCacheStrategy.NONE,
                    R.drawable.profile_photo, R.drawable.profile_photo, avatarView);
            }
        });
    }

    @Override
    public void showDefaultAvatar() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ImageLoadFactory.loadResource(App.getInstance(), R.drawable.profile_photo, DiskCacheStrategy.NONE, avatarView);
            }
        });
    }

    /**
     * Stores the returned name, ID number and limit, then refills the screen. optInt gives 0 for a
     * missing maxBalance, which is stored as "0". idType is stored only when non-empty, so an
     * empty reply keeps the type already stored.
     */
    @Override
    public void onEkycInfoSaved(String response) throws JSONException {
        JSONObject responseJson = new JSONObject(response);
        String name = responseJson.optString("name");
        String idNumber = responseJson.optString("idNumber");
        int maxBalance = responseJson.optInt("maxBalance");
        String idType = responseJson.optString("idType");

        TngSecurityStorage.putString(this, "name", name);
        TngSecurityStorage.putString(this, "idNumber", idNumber);
        TngSecurityStorage.putString(this, "walletLimit", maxBalance + "");
        if (!TextUtils.isEmpty(idType)) {
            TngSecurityStorage.putString(this, "idType", idType);
        }
        loadProfileData();
    }

    /**
     * On error the fields are still filled, from the values already in storage.
     */
    @Override
    public void onEkycInfoError(String errorMsg) throws JSONException {
        loadProfileData();
    }

    /**
     * Records the dialog's exposure for tracking. Cancel only dismisses the dialog; yes finishes
     * the activity without saving.
     */
    private void showLeaveConfirmDialog() {
        PrepaidEventTracker.PrePaidHomePopup.trackLeavePopupExpose(this);
        DialogHelper.createDialogWithCallbacks(this, getResources().getString(R.string.leave_now_title),
                getResources().getString(R.string.leave_now_content),
                getResources().getString(R.string.CANCEL), getResources().getString(R.string.yes),
                new TNGDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull TNGDialog dialog, @NonNull DialogAction action) {
                        dialog.dismiss();
                    }
                }, new TNGDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull TNGDialog dialog, @NonNull DialogAction action) {
                        finish();
                    }
                }, false);
    }

    @NonNull
    @Override
    protected IPresenter createPresenter() {
        // The presenters are created in initViews instead, so this hook returns null.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_profile_editinfo;
    }
}
