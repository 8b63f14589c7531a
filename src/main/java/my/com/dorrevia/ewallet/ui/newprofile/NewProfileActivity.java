/*
 * Runs the profile screen: a header with name, photo, inbox badge and edit-info entry, a
 * face-verification banner, a filtered list of profile rows, and a version line that can open
 * debug tools. initViews binds the views, reads the stored login fields, builds profileRepo from
 * them, and only then registers on EventBus. The ProfileMvp callbacks (setData, updateUnreadInbox,
 * the face-highlight methods) then redraw the views. Corner marks from a sticky CdpProfileEvent
 * are kept in cornerMarks, applied to rows whenever profileData exists, and flagged as clicked
 * when the user taps the marked entry.
 */
package my.com.dorrevia.ewallet.ui.newprofile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;
import com.iap.ac.android.gradient.a4.s;
import com.iap.ac.android.gradient.b1.f;
import com.iap.ac.android.gradient.c4.g;
import com.iap.ac.android.gradient.n2.k0;
import com.iap.ac.android.gradient.n2.v0;
import com.iap.ac.android.gradient.z3.j;
import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.TButton;

import j$.util.Collection$_EL;
import j$.util.stream.Collectors;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import my.com.dorrevia.common.aliservice.storage.StorageHelper;
import my.com.dorrevia.common.component.Hummingbird;
import my.com.dorrevia.common.internal.opmpaasexpress.processor.lbsprocessor.MobileEnvInfoProvider;
import my.com.dorrevia.common.multilingual.LanguageSwitchEvent;
import my.com.dorrevia.common.multilingual.NetErrorMessages;
import my.com.dorrevia.common.push.PushManager;
import my.com.dorrevia.common.router.WebViewMicroApp;
import my.com.dorrevia.common.util.ClickGuard;
import my.com.dorrevia.common.util.DeviceUtils;
import my.com.dorrevia.common.util.NetworkUtil;
import my.com.dorrevia.common.view.PageTrackerObserver;
import my.com.dorrevia.ewallet.App;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.api.ApiJsonBuilder;
import my.com.dorrevia.ewallet.api.ApiUrls;
import my.com.dorrevia.ewallet.commonui.dialog.TNGDialog;
import my.com.dorrevia.ewallet.event.CdpProfileEvent;
import my.com.dorrevia.ewallet.event.LoginStatusEvent;
import my.com.dorrevia.ewallet.h5.merchant.response.UserSessionResponse;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil;
import my.com.dorrevia.ewallet.mvp.LogoutMvp;
import my.com.dorrevia.ewallet.mvp.PlushTokenMvp;
import my.com.dorrevia.ewallet.mvp.ProfileMvp;
import my.com.dorrevia.ewallet.ui.home.HomeListActivity;
import my.com.dorrevia.ewallet.ui.home.bean.CdpCornerMark;
import my.com.dorrevia.ewallet.ui.newinbox.helper.UpdateInboxDataTask;
import my.com.dorrevia.ewallet.ui.newprofile.pin.PinVerificationActivity;
import my.com.dorrevia.ewallet.ui.newprofile.settings.SettingActivity;
import my.com.dorrevia.ewallet.ui.newprofile.settings.SettingCdpManager;
import my.com.dorrevia.ewallet.utils.AppUtils;
import my.com.dorrevia.member.CddCheckAble;
import my.com.dorrevia.member.FaceCheckAble;
import my.com.dorrevia.user.model.IMemberInfoStorage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewProfileActivity extends BaseActivity implements PlushTokenMvp,
    LogoutMvp, ProfileMvp, ProfileAdapter.ProfileListener {

  //=== CREATE ===//

  public static void startProfileActivity(Context context) {
    Intent intent = new Intent(context, NewProfileActivity.class);
    // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called from a non-Activity
    // context such as an Application or Service.
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    com.iap.ac.android.gradient.c1.b.a.editProfileView();
    // CLEAR_TOP reuses an existing profile instance in the task and removes any activities stacked
    // above it.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    context.startActivity(intent);
  }

  //=== FIELDS ===//

  private static final String UNREAD_OVERFLOW_TEXT = "99+";

  private final s profileTexts = new s();
  private TNGDialog debugDialog;

  /**
   * Count of taps on the version layout, for the debugging features.
   */
  private int debugTapCount = 0;

  /**
   * Holds the list from the latest CdpProfileEvent; markCornerMarkClicked sets isOnClick on its
   * elements, so later re-applications of this same list hide marks the user has already opened.
   */
  private ArrayList<CdpCornerMark> cornerMarks;
  private j profileTracker;

  //==== WIDGETS ====//

  private ImageView backButton;
  private ImageView profilePic;
  private FontTextView usernameText;
  private LinearLayout inboxLayout;
  private FontTextView inboxText;
  private FontTextView inboxRedPoint;
  private ConstraintLayout highlightContainer;
  private ImageView highlightIcon;
  private FontTextView highlightMessage;
  private FontTextView highlightLink;
  private RecyclerView profileRecyclerView;
  private ProfileAdapter profileAdapter;
  private View versionLayout;
  private FontTextView versionText;

  private FontTextView editInfoText;
  private LinearLayout editInfoLayout;
  private ImageView ekycCompletedIcon;
  private ImageView editProfileRedPoint;
  private FontTextView editProfileCornerMark;
  private TButton logoutButton;

  //=== PRESENTERS ===//
  private k0 logoutPresenter;
  private v0 profileRepo;

  //=== INTENT DATA ===//
  private String loginId;
  private String accountId;
  private String sessionId;
  private String mobileCountryCode;
  private String mobileNumber;

  /**
   * Stays null until setData runs; corner-mark handling and several row actions check it before
   * touching items.
   */
  private ProfileData profileData;

  //=== @OVERRIDES: LIFECYCLE ===//

  @Override
  @NonNull
  protected IPresenter createPresenter() {
    return null;
  }

  @Override
  protected int getLayout() {
    return R.layout.activity_profile;
  }

  @Override
  protected void initStatusBar() {
    super.initStatusBar();
    // From API 23 the light-status-bar flag draws dark status icons, and LAYOUT_FULLSCREEN lets
    // the layout extend under the status bar.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      getWindow().getDecorView().setSystemUiVisibility(
          View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
  }

  @Override
  protected void initViews() {
    // Order matters: initData uses views bound here and fills loginId and the other fields that
    // initPresenters passes to profileRepo, and bindListeners needs the adapter created in
    // initData.
    bindViews();
    initData();
    initPresenters();
    bindListeners();

    // 页面衡量探针
    PageTrackerObserver pageTrackerObserver = new PageTrackerObserver();
    // The tracker is added to a PageTrackerObserver, which is registered on the lifecycle so it
    // follows this activity's lifecycle events.
    this.profileTracker = new j(this);
    pageTrackerObserver.add(profileTracker);
    getLifecycle().addObserver(pageTrackerObserver);

    // 请求数据
    profileRepo.onCreate();
    // profileRepo exists by now because initPresenters ran above; refreshFaceHighlight also calls
    // into it.
    refreshFaceHighlight();

    // 订阅消息
    if (!EventBus.getDefault().isRegistered(this)) {
      // EventBus throws if the same subscriber registers twice, hence the isRegistered check;
      // registering here also delivers any sticky CdpProfileEvent straight away.
      EventBus.getDefault().register(this);
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    profileRepo.onResume();
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // The back key goes to the home screen through goHome, which finishes this activity itself,
    // instead of the default back handling.
    if (KeyEvent.KEYCODE_BACK == keyCode) {
      goHome();
      return false;
    } else {
      return super.onKeyDown(keyCode, event);
    }
  }

  //=== @OVERRIDES: EVENTS ===//

  @Override
  public void onClick(View v) {
    super.onClick(v);

    // Handling goes on only when ClickGuard.isFastClick() returns true; otherwise the click is
    // dropped after the base class has seen it.
    if (!ClickGuard.INSTANCE.isFastClick()) return;

    switch (v.getId()) {
      case R.id.iv_profile_back:
        goHome();
        break;
      case R.id.view_profile_inbox:
        refreshInbox();
        profileTracker.onInboxClick();
        break;
      case R.id.view_profile_editinfo:
        onEditInfoClick();
        break;
      case R.id.view_profile_Logout:
        logout();
        break;
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void switchLanguage(LanguageSwitchEvent languageSwitchEvent) {
    initLanguage();
    refreshFaceHighlight();

    if (profileRepo != null) {
      profileRepo.updateLanguage();
    }
  }

  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void receviceCdpProfileEvent(CdpProfileEvent profileEvent) {
    // Null names in the list are skipped here, and handleCornerMark also returns early on null.
    if (profileEvent != null && profileEvent.cornerMarks != null) {
      cornerMarks = profileEvent.cornerMarks;
      SettingCdpManager.setSettingCdp(cornerMarks);
      for (CdpCornerMark cornerMark : cornerMarks) {
        if (cornerMark != null) {
          handleCornerMark(cornerMark);
        }
      }
      // profileData is still null until setData has run, so a sticky event that arrives before the
      // data leaves the list as it is; setData applies the marks then.
      if (profileData != null) {
        updateProfileList(profileData.items);
      }
    }
  }

  //=== @OVERRIDES: Mvp ===//

  @Override
  public void showFaceHighlight(boolean show) {
    if (show) {
      profileTracker.onShowFaceHighLight();
    }
    highlightContainer.setVisibility(show ? View.VISIBLE : View.GONE);
  }

  @Override
  public void onFaceRejected() {
    highlightIcon.setImageResource(R.drawable.ic_faceverify_small_alert);
    // The stored key joins the prefix with the account id, e.g. account "A1" reads "ekyc_status" +
    // "A1". "COMPLETED" makes the banner link start face enrolment; any other value makes it open
    // account upgrade.
    boolean isEkycCompleted = "COMPLETED".equals(StorageHelper.getString(this,
        "ekyc_status" + accountId));
    if (isEkycCompleted) {
      profileTexts.setHighLightMsgEkycRj(highlightMessage);
      profileTexts.setHighLightLinkEkycRj(highlightLink);
      highlightLink.setOnClickListener(new FaceHighlightClickListener(true));
    } else {
      profileTexts.setHighLightMsgRj(highlightMessage);
      profileTexts.setHighLightLinkRj(highlightLink);
      highlightLink.setOnClickListener(new FaceHighlightClickListener(false));
    }
    showFaceHighlight(true);
  }

  @Override
  public void onResetFaceState() {
    highlightIcon.setImageResource(R.drawable.ic_faceverify_small);
    profileTexts.setHighLightMsgReset(highlightMessage);
    profileTexts.setHighLightLinkReset(highlightLink);
    highlightLink.setOnClickListener(new FaceHighlightClickListener(true));
    showFaceHighlight(true);
  }

  @Override
  public void onLimit() {
    showLimitDialog();
  }

  @Override
  public void uapVerify(boolean isFaceVerify) {
    if (NetworkUtil.isNetConnected(this)) {
      // Needs a network connection; offline the user sees the lost-network toast and no
      // verification starts. "EDIT_PROFILE" is passed as the scene for this verification.
      profileRepo.rpcRiskInitVerify(this, "EDIT_PROFILE", isFaceVerify);
    } else {
      showToast(new NetErrorMessages().getNetLostString());
    }
  }

  @Override
  public void onToResetSqa(String errorMsg) {
    // When isShowResetSqaDialogOpen() is true, a dialog offers to open the reset flow in
    // SettingActivity; otherwise only the given error text is toasted.
    if (f.r.isShowResetSqaDialogOpen()) {
      com.iap.ac.android.gradient.m1.a_2.show(this, profileTexts.getResetSqTitle(),
          profileTexts.getResetSqMsg(),
          profileTexts.getResetSqResetNow(), profileTexts.getResetSqLater(), () -> {
            SettingActivity.startResetSqa(this);
            return Unit.INSTANCE;
          }, null);
    } else {
      showToast(errorMsg);
    }
  }

  //=== IMPLEMENTED INTERFACE: ProfileMvp ===//

  /**
   * Sets the ProfileData for the dynamic profile items.
   *
   * @param data The ProfileData object.
   */
  @Override
  public void setData(@NonNull ProfileData data) {
    this.profileData = data;
    // Corner marks delivered before the data are applied to the new items here.
    if (cornerMarks != null) {
      // Marks are applied before updateProfileList below, so the adapter gets rows whose red point
      // and corner mark flags are already set.
      for (CdpCornerMark cornerMark : cornerMarks) {
        handleCornerMark(cornerMark);
      }
    }
    // The flags in ProfileData drive the header badge views directly, separately from the list
    // rows.
    ekycCompletedIcon.setVisibility(
        data.ekycCompleted ? View.VISIBLE : View.GONE);
    editProfileRedPoint.setVisibility(
        data.showEditProfileRedPoint ? View.VISIBLE : View.GONE);
    updateUnreadInbox(data.unreadCount);
    // update Adapter
    updateProfileList(data.items);

    refreshFaceHighlight();
  }

  private void refreshFaceHighlight() {
    // When isProfileOpen() is false the banner is simply hidden; otherwise
    // profileRepo.onUpdateFaceHighlight() is left to call the banner methods above.
    if (f.r.isProfileOpen()) {
      profileRepo.onUpdateFaceHighlight();
    } else {
      showFaceHighlight(false);
    }
  }

  @Override
  public void updateProfileItems(List<ProfileItem> profileItems) {
    updateProfileList(profileItems);
  }

  @Override
  public void updateUnreadInbox(int unread) {
    // Zero or negative counts hide the badge and leave its text as it was; 42 shows "42", and 150
    // shows "99+".
    inboxRedPoint.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
    if (unread > 0 && unread < 100) {
      inboxRedPoint.setText(String.valueOf(unread));
    } else if (unread >= 100) {
      inboxRedPoint.setText(UNREAD_OVERFLOW_TEXT);
    }
  }

  @Override
  public void showDuitNowContingency() {
    WebViewMicroApp
        .Companion.splicingContainerParameters(this, ApiUrls.DUITNOW_CONTINGENCY_URL);
  }

  @Override
  public void navigateEditProfile(@NonNull String billerCode) {
    ProfileNavigator.startProfileEditInfoPage(this, billerCode);
  }

  @Override
  public void navigateDuitNowOnboarding() {
    ClickGuard.INSTANCE.updateFastClickTime();
    WebViewMicroApp.Companion.splicingContainerParameters(this,
        ApiUrls.DUITNOW_ONBOARDING_URL);
  }

  @Override
  public void navigateDuitNowDashboard() {
    ClickGuard.INSTANCE.updateFastClickTime(null);
    WebViewMicroApp.Companion.splicingContainerParameters(this,
        ApiUrls.DUITNOW_DASHBOARD_URL);
  }

  @Override
  public void navigateEnrollForEditProfile() {
    // On RESULT_OK with data, the returned "face2dStatus" replaces the stored face status and the
    // banner is refreshed. uapVerify then runs whatever the result was, using the status
    // profileRepo holds at that point.
    g.v0
        .navigateToFaceVerificationForResult(this, new Function2<Integer, Intent, Unit>() {
          @Override
          public Unit invoke(Integer resultCode, Intent data) {
            if (resultCode == Activity.RESULT_OK && data != null) {
              String face2dStatus = data.getStringExtra("face2dStatus");
              profileRepo.setFace2dStatus(face2dStatus);

              refreshFaceHighlight();
            }

            // To check if enrolled face is verifiable
            uapVerify(profileRepo.getFace2dStatus().isFaceEnable());
            return Unit.INSTANCE;
          }
        });
  }

  @Override
  public void setProfileImage(int profileImage) {
    com.iap.ac.android.gradient.l2.a_2
        .load(App.getInstance(), Integer.valueOf(profileImage), DiskCacheStrategy.b, profilePic);
  }

  @Override
  public void setProfileImage(File profileImage) {
    com.iap.ac.android.gradient.l2.a_2
        .load(App.getInstance(), profileImage, DiskCacheStrategy.b, R.drawable.profile_photo,
            R.drawable.profile_photo, profilePic);
  }

  @Override
  public void setProfileImage(String profileUrl, ObjectKey signature) {
    com.iap.ac.android.gradient.l2.a_2
        .load(App.getInstance(), profileUrl, true, signature,
            R.drawable.profile_photo, R.drawable.profile_photo, profilePic);
  }

  //=== IMPLEMENTED INTERFACE: ProfileAdapter.ProfileListener ===//

  @Override
  public void OnRowClickListener(final ProfileItem item) {
    // Each row's key selects its action. Rows that may carry a corner mark keep the CdpCornerMark
    // in item.tag: tapping clears the row's flags, flags the mark as clicked in cornerMarks, and
    // passes it to ProfileCornerMarkHelper.computeHomePointCount.
    if (!ClickGuard.INSTANCE.isFastClick()) return;
    switch (item.key) {
      case "settings":
        profileTracker.onSettingClick();
        openSettings();
        break;
      case "bank_cards":
        CdpCornerMark cdp4 = (CdpCornerMark) item.tag;
        if (cdp4 != null) {
          item.hasRedPoint = false;
          item.hasCornermark = false;
          markCornerMarkClicked(cdp4);
          ProfileCornerMarkHelper.computeHomePointCount(cdp4);
        }
        profileTracker.onMyBankClick();
        my.com.dorrevia.ewallet.h5.PPUEnterHelper.openBindCardPage(this, "bank-cards", "Profile");
        break;
      case "flexi_tolls":
        WebViewMicroApp
            .Companion.splicingContainerParameters(this,
            com.iap.ac.android.gradient.g1.b.w);
        break;
      case "duit_now":
        profileTracker.onDuitnowClick();
        profileRepo.navigateDuitNow();
        break;
      case "mgm":
        CdpCornerMark cdp = (CdpCornerMark) item.tag;
        if (cdp != null) {
          item.hasRedPoint = false;
          item.hasCornermark = false;
          markCornerMarkClicked(cdp);
          ProfileCornerMarkHelper.computeHomePointCount(cdp);
        }
        WebViewMicroApp
            .Companion.splicingContainerParameters(this,
            com.iap.ac.android.gradient.g1.b.x);
        break;
      case "money_back_guarantee":
        CdpCornerMark cdp2 = (CdpCornerMark) item.tag;
        if (cdp2 != null) {
          item.hasRedPoint = false;
          item.hasCornermark = false;
          markCornerMarkClicked(cdp2);
          ProfileCornerMarkHelper.computeHomePointCount(cdp2);
        }
        profileTracker.onZeroLiabilityClick();
        String url = com.iap.ac.android.gradient.g1.b.v
            + "?from=profile";
        WebViewMicroApp
            .Companion
            .splicingContainerParameters(this, url, "");
        break;
      case "account_upgrade":
        // While an edit-profile step is still required, the upgrade row shows the limit dialog and
        // leaves its corner mark untouched.
        if (profileData != null && profileData.editProfileRequired) {
          showLimitDialog();
          break;
        }

        CdpCornerMark cdp3 = (CdpCornerMark) item.tag;
        if (cdp3 != null) {
          item.hasRedPoint = false;
          item.hasCornermark = false;
          markCornerMarkClicked(cdp3);
          ProfileCornerMarkHelper.computeHomePointCount(cdp3);
        }
        openAccountUpgrade();
        break;
      case "help":
        CdpCornerMark cdp5 = (CdpCornerMark) item.tag;
        if (cdp5 != null) {
          item.hasRedPoint = false;
          item.hasCornermark = false;
          markCornerMarkClicked(cdp5);
          ProfileCornerMarkHelper.computeHomePointCount(cdp5);
        }
        String helpUrl = com.iap.ac.android.gradient.g1.b.J;
        WebViewMicroApp
            .Companion
            .splicingContainerParameters(this, helpUrl, "");
        break;
      case "terms":
        // The terms URL comes from storage under "tcUrl", with ApiUrls.DEFAULT_TC_URL when nothing
        // is stored.
        String termsUrl =
            StorageHelper.getString(this, "tcUrl", ApiUrls.DEFAULT_TC_URL);
        WebViewMicroApp
            .Companion.splicingContainerParameters(this, termsUrl);
        break;
      case "merchant":
        // Without a user session the tap does nothing. A session with no session context opens the
        // merchant review flow and is tracked; otherwise the merchant page opens.
        if (profileData != null && profileData.userSession != null) {
          final UserSessionResponse userSession = profileData.userSession;
          if (userSession.getSessionContext() == null) {
            final MerchantNavigator merchantNavigator = MerchantNavigator.INSTANCE;
            merchantNavigator.gotoMerchantToExamine(this);
            profileTracker.onMerchantClick();
            break;
          }
          final MerchantNavigator merchantNavigator = MerchantNavigator.INSTANCE;
          merchantNavigator.gotoMerchant(this);
        }
        break;
      default:
        break;
    }
  }

  @Override
  public void OnRightIconClickListener(ProfileItem item) {

  }

  //=== INNER CLASS ===//

  class FaceHighlightClickListener implements View.OnClickListener {

    /**
     * True sends the banner link to face verification; false sends it to account upgrade.
     */
    private final boolean enrollNow;

    FaceHighlightClickListener(boolean enrollNow) {
      this.enrollNow = enrollNow;
    }

    @Override
    public void onClick(View v) {
      profileTracker.onFaceEnableNowClick();
      if (enrollNow) {
        navigateFaceVerification();
      } else {
        openAccountUpgrade();
      }
    }
  }

  //=== PRIVATE METHODS ===//

  private void goHome() {
    // Home is started with the "INTENT_PROFILE" source before this screen finishes, so leaving the
    // profile always lands on the home list.
    HomeListActivity.startHomeActivity(this, "INTENT_PROFILE", false);
    finish();
  }

  @SuppressLint("SetTextI18n")
  private void initData() {
    // These stored values are cached in fields; initPresenters, the PIN flow and logout read them
    // from here.
    loginId = StorageHelper.getString(this, "loginId");
    sessionId = StorageHelper.getString(this, "sessionId");
    mobileCountryCode = StorageHelper.getString(this, "mobileCountryCode");
    mobileNumber = StorageHelper.getString(this, "mobileNumber");
    accountId = StorageHelper.getString(this, "accountId");
    // Shows "-" when no name is stored.
    String name = StorageHelper.getString(this, "name", "-");
    usernameText.setText(name);

    // The adapter is created here, before bindListeners attaches this activity as its listener.
    profileAdapter = new ProfileAdapter();
    ProfileDividerItemDecoration itemDecor = createDividerDecoration();
    profileRecyclerView.setLayoutManager(
        new LinearLayoutManager(NewProfileActivity.this, LinearLayoutManager.VERTICAL,
            false));
    profileRecyclerView.addItemDecoration(itemDecor);
    profileRecyclerView.setAdapter(profileAdapter);

    // fill up version number
    versionText.setText(
        getResources().getString(R.string.version_code) + " " + DeviceUtils
            .getVersionName(this));
  }

  @NonNull
  private ProfileDividerItemDecoration createDividerDecoration() {
    // Reads the theme's listDivider drawable; the TypedArray is recycled once the drawable has
    // been taken.
    int[] attrs = new int[]{android.R.attr.listDivider};
    TypedArray a = obtainStyledAttributes(attrs);
    Drawable divider = a.getDrawable(0);
    // Left inset is the horizontal activity margin plus 35dp converted to pixels, so each divider
    // starts that far from the left edge.
    int inset = getResources().getDimensionPixelSize(
        R.dimen.activity_horizontal_margin) + TngDensityUtil.dp2px(35);
    InsetDrawable insetDivider = new InsetDrawable(divider, inset, 0, 0, 0);
    a.recycle();

    ProfileDividerItemDecoration itemDecor =
        new ProfileDividerItemDecoration(NewProfileActivity.this,
            DividerItemDecoration.VERTICAL);
    itemDecor.setDrawable(insetDivider);
    return itemDecor;
  }

  @SuppressLint("SetTextI18n")
  private void initLanguage() {
    // Resets the version line and the header texts through profileTexts; switchLanguage calls this
    // again so the header follows a language change.
    String versionText = profileTexts.getVersionCode();
    this.versionText.setText(
        String.format("%s %s", versionText, DeviceUtils.getVersionName(this)));

    profileTexts.setItemInbox(inboxText);
    profileTexts.setEditInfo(editInfoText);
    profileTexts.setLogout(logoutButton);
  }

  private void bindViews() {
    backButton = findViewById(R.id.iv_profile_back);
    profilePic = findViewById(R.id.riv_profile_pic);
    usernameText = findViewById(R.id.tv_profile_uesrname);
    inboxLayout = findViewById(R.id.view_profile_inbox);
    inboxText = findViewById(R.id.profile_tv_inbox);
    inboxRedPoint = findViewById(R.id.ft_profile_redPoint);
    editInfoLayout = findViewById(R.id.view_profile_editinfo);
    editInfoText = findViewById(R.id.profile_tv_edit_info);
    ekycCompletedIcon = findViewById(R.id.iv_ekyc_completed);
    logoutButton = findViewById(R.id.view_profile_Logout);
    editProfileRedPoint = findViewById(R.id.iv_editprofile_redPoint);
    editProfileCornerMark = findViewById(R.id.iv_editprofile_cornermark);
    highlightContainer = findViewById(R.id.cl_highlight_container);
    highlightIcon = findViewById(R.id.iv_highlight_icon);
    highlightMessage = findViewById(R.id.tv_highlight_message);
    highlightLink = findViewById(R.id.tv_highlight_link);
    profileRecyclerView = findViewById(R.id.recyclerview);
    versionLayout = findViewById(R.id.view_profile_version);
    versionText = findViewById(R.id.profile_tv_version_code);
    // Runs last so that every text view it sets is already bound.
    initLanguage();
  }

  private void initPresenters() {
    // profileRepo receives the stored login fields read in initData, so initData must run first.
    logoutPresenter = new k0(this);
    profileRepo = new v0(this, this,
        loginId, sessionId, mobileCountryCode, mobileNumber, accountId);
  }

  private void bindListeners() {
    backButton.setOnClickListener(this);
    inboxLayout.setOnClickListener(this);
    editInfoLayout.setOnClickListener(this);
    logoutButton.setOnClickListener(this);

    // Taps for which isFastClick() returns true are ignored. With debug permission the count goes
    // to maybeOpenDebugPage and is never reset; without it, every eighth tap opens the debug
    // dialog and resets the count to zero.
    versionLayout.setOnClickListener(view -> {
      if (ClickGuard.INSTANCE.isFastClick()) return;
      debugTapCount++;
      if (com.iap.ac.android.gradient.b1.c.hasDebugPermission()) {
        maybeOpenDebugPage();
      } else if (debugTapCount >= 8) {
        showDebugDialog();
        debugTapCount = 0;
      }
    });

    profileAdapter.setListener(this);
  }

  private void maybeOpenDebugPage() {
    if (debugTapCount >= 8) {
      // From the eighth counted tap onward, even counts (8, 10, 12…) show the debug dialog and odd
      // counts (9, 11…) fall to the environment check.
      if (debugTapCount % 2 == 0) {
        showDebugDialog();
      } else if (TextUtils.equals("PROD", "SIT")
          || TextUtils.equals("PROD", "DEV")
          || TextUtils.equals("PROD", "SAND")) {
        H5DebugActivity.startDebugActivity(this);
      }
    }
  }

  private void showDebugDialog() {
    // Only one dialog exists at a time: the dismiss listener and the copy button both clear
    // debugDialog, so the next call builds a fresh one.
    if (debugDialog == null) {
      debugDialog =
          new TNGDialog.Builder(this).customView(R.layout.dialog_tool_view, false)
              .autoDismiss(false)
              .dismissListener(dialog -> debugDialog = null)
              .build();
      final FontTextView version = debugDialog.findViewById(R.id.dialog_tool_version);
      final FontTextView utdid = debugDialog.findViewById(R.id.dialog_tool_utdid);
      final FontTextView copyReference = debugDialog.findViewById(R.id.dialog_tool_copy_reference);
      version.setText(DeviceUtils.getVersionName(this));
      utdid.setText(UtdidUtil.getMD5Utdid());

      copyReference.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Copies the displayed utdid text to the clipboard under the label "Copy Reference",
          // then closes the dialog.
          final ClipboardManager clipboard = (ClipboardManager) getSystemService(
              Context.CLIPBOARD_SERVICE);
          ClipData clip = ClipData.newPlainText("Copy Reference", utdid.getText());
          clipboard.setPrimaryClip(clip);
          if (debugDialog != null) {
            debugDialog.dismiss();
            debugDialog = null;
          }
        }
      });
      debugDialog.show();
    }
  }

  private void openSettings() {
    SettingActivity.start(this);
  }

  private void refreshInbox() {
    // The "canUpdate" flag is stored per login id and defaults to true. The first open shows
    // loading, clears the flag, refreshes inbox data on the thread pool and opens the inbox in the
    // callback; later opens go straight to the inbox.
    if (StorageHelper.getBoolean(this,
        "canUpdate" + loginId, true)) {
      showLoading();
      StorageHelper.putBoolean(this,
          "canUpdate" + loginId, false);
      new UpdateInboxDataTask(NewProfileActivity.this,
          messagePb -> {
            hideLoading();
            openInbox();
          }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    } else {
      openInbox();
    }
  }

  private void openInbox() {
    WebViewMicroApp
        .Companion.splicingContainerParameters(this,
        com.iap.ac.android.gradient.g1.b.M, "", "false", "false");
  }

  private void onEditInfoClick() {
    // clear red point
    CdpCornerMark cdp
        = (CdpCornerMark) editInfoLayout.getTag(R.layout.activity_profile);
    // A mark is stored in this tag only for CORNERMARK or REDDOT types (see applyCornerMarkView),
    // so only then are the badges cleared, the tag emptied and the mark flagged as clicked.
    if (cdp != null) {
      editProfileRedPoint.setVisibility(View.GONE);
      editProfileCornerMark.setVisibility(View.GONE);
      editInfoLayout.setTag(R.layout.activity_profile, null);
      markCornerMarkClicked(cdp);

      ProfileCornerMarkHelper.computeHomePointCount(cdp);
    }

    // When an edit-profile step is required, the CDD check below is skipped.
    if (profileData != null && profileData.editProfileRequired) {
      startEditInfo();
      return;
    }

    // Edit Profile goes through CDD when eKYC is done, CDD is not, and the CDD switch is on.
    final CddCheckAble
        cddCheckAble = profileData == null ? null : profileData.cddCheckAble;
    // All four conditions must hold. A missing profileData or cddCheckAble means startEditInfo,
    // and so does a completed CDD or a switched-off getCddEditProfile.
    boolean goToCDDFlow = cddCheckAble != null
        && cddCheckAble.isEkycCompleted()
        && !cddCheckAble.isCddCompleted()
        && com.iap.ac.android.gradient.b1.c.getCddEditProfile();

    if (goToCDDFlow) {
      WebViewMicroApp.Companion.splicingContainerParameters(this,
          com.iap.ac.android.gradient.g1.b.u);
    } else {
      startEditInfo();
    }
  }

  private void startEditInfo() {
    // With the switch on, an enrolled face goes to uapVerify and an unenrolled one to enrolment
    // first; with it off, the user confirms by PIN with the "INTENT_PROFILE_EDITINFO" source.
    boolean faceKillSwitch = f.r.isEditProfileOpen();
    FaceCheckAble face2dStatus = profileRepo.getFace2dStatus();

    if (faceKillSwitch) {
      if (face2dStatus.isFaceEnrolled()) {
        uapVerify(face2dStatus.isFaceEnable());
      } else {
        navigateEnrollForEditProfile();
      }
    } else {
      PinVerificationActivity.startProfileEditInfoActivity(this, sessionId,
          loginId, mobileCountryCode, mobileNumber, "INTENT_PROFILE_EDITINFO");
    }
  }

  private void navigateFaceVerification() {
    g.v0
        .navigateToFaceVerificationForResult(this,
            new Function2<Integer, Intent, Unit>() {
              @Override
              public Unit invoke(Integer resultCode, Intent data) {
                // Any other result code leaves the state unchanged. On success the face status is
                // reread from the cached member data.
                if (resultCode == Activity.RESULT_OK) {
                  final IMemberInfoStorage componentService
                      = Hummingbird.INSTANCE.provide(IMemberInfoStorage.class);
                  final FaceCheckAble faceCheckAble = componentService.getMemberCheckAbleFromCache();

                  profileRepo.setFace2dStatus(faceCheckAble.getFaceStatus());

                  refreshFaceHighlight();
                  // Once the face is usable, this screen finishes.
                  if (faceCheckAble.isFaceEnable()) {
                    finish();
                  }
                }
                return Unit.INSTANCE;
              }
            });
  }

  private void openAccountUpgrade() {
    final AccountVerificationItem accountVerItem = profileRepo.getAccountItem(profileData.items);
    // Requires profileData to be set. Taps are ignored when the account verification row is absent
    // or still loading.
    if (accountVerItem == null || accountVerItem.isLoading) {
      return;
    }

    profileTracker.onUpgradeAccountClick();

    String ekycUrl = com.iap.ac.android.gradient.g1.b.s
        + "?from=profile";

    WebViewMicroApp.Companion.splicingContainerParameters(this, ekycUrl, "");
  }

  private void updateProfileList(final List<ProfileItem> manager) {
    // Only visible rows reach the adapter, e.g. five items with two invisible give three rows.
    // notifyDataSetChanged then redraws the whole list.
    List<ProfileItem> filterList = Collection$_EL.stream(manager)
        .filter(item -> item.visible)
        .collect(Collectors.toList());
    profileAdapter.setItems(filterList);
    profileAdapter.notifyDataSetChanged();
  }

  private void handleCornerMark(CdpCornerMark cdpCornerMark) {
    if (cdpCornerMark == null) {
      return;
    }
    // Maps CDP mark names to row keys, e.g. "MBG" to "money_back_guarantee" and "Ekyc" to
    // "account_upgrade". "Edit Info" drives the header views instead, and unknown names are
    // ignored.
    switch (cdpCornerMark.name) {
      case "Bank Cards": {
        applyCornerMarkToItem("bank_cards", cdpCornerMark);
      }
      break;
      case "MBG": {
        applyCornerMarkToItem("money_back_guarantee", cdpCornerMark);
      }
      break;
      case "MGM": {
        applyCornerMarkToItem("mgm", cdpCornerMark);
      }
      break;
      case "Edit Info": {
        applyCornerMarkView(editInfoLayout, editProfileRedPoint, editProfileCornerMark,
            cdpCornerMark);
      }
      break;
      case "Ekyc": {
        applyCornerMarkToItem("account_upgrade", cdpCornerMark);
      }
      break;
      case "Help Center": {
        applyCornerMarkToItem("help", cdpCornerMark);
      }
      break;
      case "Terms Conditions": {
        applyCornerMarkToItem("terms", cdpCornerMark);
      }
      break;
      default:
        break;
    }
  }

  private void applyCornerMarkToItem(String key, CdpCornerMark cdpCornerMark) {
    // With no profileData there are no items to mark; setData re-applies the stored marks once the
    // data arrives.
    if (profileData == null) {
      return;
    }
    final ProfileItem item = profileRepo.getItem(profileData.items,
        key);
    if (item != null) {
      // A clicked mark clears both flags, whatever its type. A CORNERMARK such as text "NEW" shows
      // that text with no red point, REDDOT shows only the red point, and any other type shows
      // neither.
      if (cdpCornerMark.isOnClick) {
        item.hasRedPoint = false;
        item.hasCornermark = false;
      } else if (TextUtils.equals(cdpCornerMark.type, "CORNERMARK")) {
        item.hasRedPoint = false;
        item.hasCornermark = true;
        item.cornermarkText = cdpCornerMark.text;
      } else if (TextUtils.equals(cdpCornerMark.type, "REDDOT")) {
        item.hasRedPoint = true;
        item.hasCornermark = false;
      } else {
        item.hasRedPoint = false;
        item.hasCornermark = false;
      }
    }
  }

  private void applyCornerMarkView(View redPointContainer, ImageView oldImageView,
      FontTextView ivCornerMark, CdpCornerMark cdpCornerMark) {
    // Same rules as applyCornerMarkToItem, applied to header views. The mark is also stored in the
    // container's tag so onEditInfoClick can clear it later.
    if (cdpCornerMark.isOnClick) {
      ivCornerMark.setVisibility(View.GONE);
      oldImageView.setVisibility(View.GONE);
    } else if (TextUtils.equals(cdpCornerMark.type, "CORNERMARK")) {
      ivCornerMark.setVisibility(View.VISIBLE);
      ivCornerMark.setText(cdpCornerMark.text);
      oldImageView.setVisibility(View.GONE);
      redPointContainer.setTag(R.layout.activity_profile, cdpCornerMark);
    } else if (TextUtils.equals(cdpCornerMark.type, "REDDOT")) {
      ivCornerMark.setVisibility(View.GONE);
      oldImageView.setVisibility(View.VISIBLE);
      redPointContainer.setTag(R.layout.activity_profile, cdpCornerMark);
    } else {
      ivCornerMark.setVisibility(View.GONE);
      oldImageView.setVisibility(View.GONE);
    }
  }

  private void markCornerMarkClicked(CdpCornerMark cdpCornerMark) {
    // Matches by name and flags only the first match in the list.
    if (cornerMarks != null) {
      for (CdpCornerMark cornerMark : cornerMarks) {
        if (TextUtils.equals(cdpCornerMark.name, cornerMark.name)) {
          cornerMark.isOnClick = true;
          break;
        }
      }
    }
  }

  private void logout() {
    // Environment info and logout parameters are built from the cached fields before
    // AppUtils.clearUserInformation runs.
    String envInfoJson = ApiJsonBuilder
        .toEnvironmentInfoJson(MobileEnvInfoProvider.getMobileEnvInfo());
    // The push token is unbound for this account before the logout request is sent.
    PushManager.getInstance().unBindToken(accountId);

    String jsonArrayParams = ApiJsonBuilder
        .toLogoutJson(envInfoJson, mobileCountryCode,
            mobileNumber, sessionId);
    logoutPresenter.logout(this, ApiUrls.LOGOUT_URL, jsonArrayParams);
    // Local user data is cleared right after the request is handed to logoutPresenter, without
    // waiting for its result.
    AppUtils.clearUserInformation();

    // Posts a logged-out LoginStatusEvent so subscribers react, then leaves the home activity and
    // finishes this screen.
    EventBus.getDefault().post(new LoginStatusEvent(Boolean.FALSE, this));
    AppUtils.exitHomeActivity(this);

    finish();
  }

}
