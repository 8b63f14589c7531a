/*
 * Shows the user's RFID tags in a swipeable list, along with an auto-reload shortcut icon,
 * announcement banners and an optional one-time consent dialog. initData reads the stored session
 * values, builds two presenters and wires the views. Every onResume then queries the auto-reload
 * setting and the tag list, and the presenters answer through the RfidhomeMvp and
 * GetAutoReloadMvpView callbacks. A loaded non-empty tag list is the only point where the consent
 * dialog may appear. The user's answer goes out through the same tag presenter, and
 * onRfidHomeError stores the consent status it reports.
 */
package my.com.dorrevia.ewallet.ui.newrfid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.adapter.NewRfidAdaper;
import my.com.dorrevia.ewallet.api.ApiService;
import my.com.dorrevia.ewallet.api.ApiUrl;
import my.com.dorrevia.ewallet.biz.cdp.CdpModule;
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButten;
import my.com.dorrevia.ewallet.commonui.dialog.TNGDialog;
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import com.torlador.uikitsdk.view.FontTextView;
import my.com.dorrevia.ewallet.inface.OnItemClickListener;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.EventTracking;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;
import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;
import my.com.dorrevia.ewallet.model.RFIDInfobean;
import my.com.dorrevia.ewallet.mvp.RfidhomeMvp;
import my.com.dorrevia.ewallet.presenter.RfidhomePesenter;
import my.com.dorrevia.common.router.WebViewMicroApp;
import my.com.dorrevia.ewallet.tracker.RFIDTracker;
import my.com.dorrevia.ewallet.ui.autoreload.AutoReloadActivity;
import my.com.dorrevia.ewallet.ui.autoreload.bean.GetAutoReloadBean;
import my.com.dorrevia.ewallet.ui.autoreload.mvp.GetAutoReloadMvpView;
import my.com.dorrevia.ewallet.ui.autoreload.persenter.AutoReloadActivityPersenter;
import my.com.dorrevia.ewallet.ui.newreload.ReloadSrBizMonitor;
import my.com.dorrevia.ewallet.utils.ConfigCenterUtils;
import my.com.dorrevia.ewallet.utils.JsonUtils;
import my.com.dorrevia.ewallet.utils.SpanStringUtils;
import my.com.dorrevia.ewallet.view.CdpWrapView;

import org.json.JSONException;

public class NewRfidActivity extends BaseActivity implements RfidhomeMvp, GetAutoReloadMvpView {

    /**
     * Intent extra key; when true, the consent dialog may be offered once after the tags load.
     */
    private static final String SHOW_CONSENT_KEY = "show_consent";

    private RfidhomePesenter presenter;
    private SwipeMenuRecyclerView recyclerView;
    /**
     * Raw list handed to the adapter at construction. onRfidTagsLoaded later replaces this
     * reference with the presenter's list, and item clicks index whatever list this field holds at
     * that moment.
     */
    private List rfidList = new ArrayList();
    private NewRfidAdaper adapter;
    private String sessionId;
    private String loginId;
    private String accountId;
    private FontTextView emptyText;
    private String programCode;

    private ImageView noDataIcon;

    private CommonTitleView titleView;
    private AutoReloadActivityPersenter autoReloadPresenter;
    private ImageView autoReloadIcon;
    private CdpWrapView cdpWrap;

    /**
     * Stored consent answer; while it is non-empty, showConsentDialog never shows the dialog.
     */
    private String tngPlusConsent;
    private TNGDialog consentDialog;
    /**
     * One-shot flag from the intent extra. It is cleared after the dialog is first shown, so later
     * reloads triggered from onResume do not show it again.
     */
    private boolean showConsent;
    private View.OnClickListener dialogClickListener;

    /**
     * Field initialisers run before the constructor body, so the tracker already exists when the
     * constructor registers it as a lifecycle observer.
     */
    private RFIDTracker.MainPage tracker = RFIDTracker.mainPage(this);

    public NewRfidActivity() {
        getLifecycle().addObserver(this.tracker);
    }

    public static Intent createIntent(Context context) {
        return createIntent(context, false);
    }

    /**
     * Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that is
     * not an Activity, because there is no caller task to join. Started from an Activity, the new
     * screen joins the caller's task.
     */
    public static Intent createIntent(Context context, boolean showConsent) {
        Intent intent = new Intent(context, NewRfidActivity.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(SHOW_CONSENT_KEY, showConsent);
        return intent;
    }

    @Override
    protected void initData() {
        // Must run before anything reads showConsent; a missing extra leaves it false.
        readConsentExtra();
        sessionId = TngSecurityStorage.getString(this, "sessionId");
        loginId = TngSecurityStorage.getString(this, "loginId");
        accountId = TngSecurityStorage.getString(this, "accountId");
        programCode = TngSecurityStorage.getString(this, "programCode");
        tngPlusConsent = TngSecurityStorage.getString(this, "tngPlusConsent");
        presenter = new RfidhomePesenter(this);
        autoReloadPresenter = new AutoReloadActivityPersenter(this);
        recyclerView = (SwipeMenuRecyclerView) findView(R.id.rfid_SwipeMenuRecyclerView);
        emptyText = (FontTextView) findView(R.id.font_nodata);
        noDataIcon = (ImageView) findView(R.id.iv_nodata);
        autoReloadIcon = findViewById(R.id.iv_autoreload);
        cdpWrap = findViewById(R.id.cdpwrap_rfid);
        titleView = findViewById(R.id.commontitleview);
        titleView.setTitleViesibledefault(getResources().getString(R.string.rfid));
        titleView.setOnLeftClick(new CommonTitleView.OnleftClick() {
            @Override
            public void onLeftClick(View v) {
                NewRfidActivity.this.finish();
            }
        });
        recyclerView.setLongPressDragEnabled(false);// 关闭长按拖拽
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NewRfidAdaper(this, rfidList);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Each row reports clicks through its view's tag, which is compared with the localized
        // "info" and "edit" strings to pick the target screen. Both screens receive the tag's
        // preferred name and ID.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (NewRfidActivity.this.rfidList == null) {
                    return;
                }
                if (rfidList.size() > 0) {
                    RFIDInfobean infobean = (RFIDInfobean) NewRfidActivity.this.rfidList.get(position);
                    if (infobean == null) {
                        return;
                    }
                    // Only the info route sends a tracking event; the edit route opens its screen
                    // without one.
                    if (view.getTag().toString().equals(getResources().getString(R.string.info))) {
                        Intent intent = new Intent(NewRfidActivity.this, NewRFIDTimeChooesActivity.class);
                        intent.putExtra("tagPreferredName", infobean.tagPreferredName);
                        intent.putExtra("rfidTagID", infobean.rfidTagID);
                        startActivity(intent);
                        tracker.trackInfoClick(infobean.rfidTagID, infobean.vehicleRegNo);
                    } else if (view.getTag().toString().equals(getResources().getString(R.string.edit))) {
                        Intent intent = new Intent(NewRfidActivity.this, NewEditRfidActivity.class);
                        intent.putExtra("tagPreferredName", infobean.tagPreferredName);
                        intent.putExtra("rfidTagID", infobean.rfidTagID);
                        startActivity(intent);
                    }
                }
            }
        });
        // Routes the icon's clicks to onClick below.
        autoReloadIcon.setOnClickListener(this);
        CdpModule.showPopup(this, "RFID_PAGE_POPUP");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // Opens the auto-reload setup; the click event carries EventTracking.trackingExtra, which
        // onResume sets for this page.
        if (id == R.id.iv_autoreload) {
            EventTracking.trackClick(this, "a896.b8891.c21363.d39077", "clicked",
                    EventTracking.buildTimedTrackParams(EventTracking.trackingExtra));
            AutoReloadActivity.start(this);
        }
    }

    /**
     * Runs on the first show and on each return, so the auto-reload state and the tag list reflect
     * changes made on the info, edit or auto-reload screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        String buildUserSessionJson = ApiService.buildUserSessionJson(accountId, sessionId, programCode);
        showLoading();
        autoReloadPresenter.queryAutoReload(this, ApiUrl.QUERY_AUTO_RELOAD, buildUserSessionJson);
        EventTracking.trackingExtra = "AUTORELOAD_RFID_HOME";
        // Fresh tracking IDs on each visit keep this visit's events apart from earlier ones.
        EventTracking.trackIdFallback = UUID.randomUUID().toString();
        ReloadSrBizMonitor.trackId =  UUID.randomUUID().toString();
        // Closes any row left swiped open before the list is reloaded.
        recyclerView.smoothCloseMenu();
        loadRfidList();

        EventTracking.startPage(this, "a896.b8891");
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventTracking.endPage(this, "a896.b8891", "pageEnd",
                EventTracking.buildTimedTrackParams(EventTracking.trackingExtra));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventTracking.destroyPage(this);
    }

    /**
     * 查询 RFID 标签列表
     */
    private void loadRfidList() {
        // The request needs only the session and login IDs; the reply arrives in onRfidTagsLoaded.
        String eventString = ApiService.buildRfidListQueryJson(sessionId, loginId);

        presenter.queryRfidTags(this, ApiUrl.QUERY_RFID_TAGS, eventString);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.newactivity_rfid;
    }

    @NonNull
    @Override
    protected IPresenter createPresenter() {
        // This screen builds its own presenters in initData, so it hands none to BaseActivity.
        return null;
    }

    @Override
    public void onRfidTagsLoaded(List<RFIDInfobean> tagList) {
        // Emptied first so that the empty branch keeps no stale entries; on that branch no new
        // list is given to the adapter.
        rfidList.clear();
        // Each branch asks the announcement view for its own pair of stripe and banner keys, so
        // pages with and without tags can show different content.
        if (tagList.size() == 0) {
            emptyText.setVisibility(View.VISIBLE);
            noDataIcon.setVisibility(View.VISIBLE);
            cdpWrap.loadAnnouncement("RFID_PAGE_NOTAG_STRIPE_ANNOUNCEMENT", "RFID_PAGE_NOTAG_BANNER_VIEW");
        } else {
            emptyText.setVisibility(View.GONE);
            noDataIcon.setVisibility(View.GONE);
            rfidList = tagList;
            adapter.setData(rfidList);
            cdpWrap.loadAnnouncement("RFID_PAGE_TAGS_STRIPE_ANNOUNCEMENT", "RFID_PAGE_TAGS_BANNER_VIEW");
            // Attempted only when at least one tag exists; showConsentDialog itself decides
            // whether the dialog is actually shown.
            showConsentDialog();
        }
    }

    @Override
    public void onRfidHomeError(String consentStatus) {
        // The status is saved both in memory and in secure storage. Once it is non-empty, the
        // consent check in showConsentDialog fails here and on later visits, so the prompt is not
        // offered again.
        tngPlusConsent = consentStatus;
        TngSecurityStorage.putString(this, "tngPlusConsent", consentStatus);
        dismissConsentDialog();

    }

    @Override
    public void onRfidTagUpdated(String msg) throws JSONException {
        showToast(msg);
    }

    @Override
    public void onAutoReloadResult(String json) throws JSONException {
        // An empty reply leaves the icon in whatever state it already had.
        if (TextUtils.isEmpty(json)) {
            return;
        }
        GetAutoReloadBean autoReloadBean = JsonUtils.fromJson(json, GetAutoReloadBean.class);
        if (autoReloadBean == null) {
            autoReloadIcon.setVisibility(View.GONE);
            return;
        }
        // The icon and its exposure event appear only when the parsed reply has no auto-reload
        // entry. With an entry, or with a reply that parses to null, the icon stays hidden.
        if (autoReloadBean.getAutoreload() == null) {
            autoReloadIcon.setVisibility(View.VISIBLE);
            EventTracking.trackExposure(this, "a896.b8891.c21363", "exposure",
                    EventTracking.buildTimedTrackParams(EventTracking.trackingExtra));
        } else {
            autoReloadIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAutoReloadError(String errorDesc) throws JSONException {
        // Hiding the icon on error keeps the shortcut from appearing when the setting could not be
        // read.
        autoReloadIcon.setVisibility(View.GONE);
    }

    private void dismissConsentDialog() {
        if (consentDialog != null) {
            consentDialog.dismiss();
        }
    }

    private void readConsentExtra() {
        if (getIntent() != null) {
            showConsent = getIntent().getBooleanExtra(SHOW_CONSENT_KEY, false);
        }
    }

    /**
     * Builds the listener and the dialog only once and reuses them on every later call.
     */
    private void showConsentDialog() {
        if (dialogClickListener == null) {
            dialogClickListener = this::handleDialogClick;
        }
        if (consentDialog == null) {
            consentDialog = new TNGDialog.Builder(this)
                    .customView(R.layout.dialog_common_btn_vertical, false)
                    .backgroundColor(android.R.color.transparent)
                    .build();
            TextView content = consentDialog.findViewById(R.id.dialog_common_content);
            // Turns the terms phrase inside the consent text into a link that calls openTermsPage.
            // LinkMovementMethod is what lets that span receive taps.
            content.setText(SpanStringUtils.createSpannableWithClick(this, getString(R.string.tng_plus_consent_content),
                    getString(R.string.tng_plus_consent_content_tnc), this::openTermsPage));
            content.setMovementMethod(LinkMovementMethod.getInstance());
            ImageView ivClose = consentDialog.findViewById(R.id.dialog_common_btn_close);
            // Close, agree and disagree share one listener, which handleDialogClick splits by view
            // ID.
            ivClose.setOnClickListener(dialogClickListener);
            CommentBottomButten agreeButton = consentDialog.findViewById(R.id.dialog_common_btn_positive);
            agreeButton.setOnClickListener(dialogClickListener);
            CommentBottomButten disAgreeButton = consentDialog.findViewById(R.id.dialog_common_btn_negative);
            disAgreeButton.setOnClickListener(dialogClickListener);
        }
        // All three conditions must hold: the caller asked for the prompt, no answer is stored
        // yet, and the remote config switch is on.
        if (showConsent && TextUtils.isEmpty(tngPlusConsent) && ConfigCenterUtils.isTngPlusConsentOn()) {
            consentDialog.show();
            showConsent = false;
        }
    }

    /**
     * Close only dismisses the dialog and leaves the stored consent empty. Disagree sends "0" and
     * agree sends "1" without dismissing here; the dialog is dismissed in onRfidHomeError.
     */
    private void handleDialogClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_common_btn_close:
                dismissConsentDialog();
                break;
            case R.id.dialog_common_btn_negative:
                submitConsent("0");
                break;
            case R.id.dialog_common_btn_positive:
                submitConsent("1");
                break;
        }
    }

    private void openTermsPage(View v) {
        // Opens the consent terms page in the in-app web container.
        WebViewMicroApp.splicingContainerParameters(this, "https://cdn.wallet.example/s/tc_pages/consent_tc.html");
    }

    private void submitConsent(String consent) {
        // Sends the answer together with the current session, login ID and program code; the
        // answer is also passed to the presenter as its own argument.
        String payLoad = ApiService.buildTngPlusConsentJson(sessionId, loginId, programCode, consent);
        presenter.updateConsent(this, "com.torlador.wallet.customer.consent.tngplus", payLoad, consent);
    }

}
