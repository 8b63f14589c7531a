/*
 * Fetches the user's auto-reload setup and shows it in one of two fragments inside a single
 * container. The info fragment is used when a setup exists, and the settings fragment when it does
 * not. initViews builds both fragments and the title bar, then sends the request, and the success
 * callback picks the fragment. Every fragment change goes through switchFragment, which tracks
 * currentFragment and makes the e.spmMonitor calls for the pages entered and left; settingsShown
 * and settingsEditing decide what the back button does. The activity registers with
 * ReloadTaskStackHelper when its layout is requested and unregisters in onDestroy.
 */
package my.com.dorrevia.ewallet.ui.autoreload;

import static my.com.dorrevia.ewallet.ui.autoreload.AutoReloadKeys.EXTRA_AUTO_RELOAD_JSON;
import static my.com.dorrevia.ewallet.ui.autoreload.AutoReloadKeys.EXTRA_RELOAD_AMOUNT;
import static my.com.dorrevia.ewallet.ui.autoreload.AutoReloadKeys.EXTRA_SETTINGS_EDITING;
import static my.com.dorrevia.ewallet.ui.autoreload.AutoReloadKeys.EXTRA_SHOW_SETTINGS;
import static my.com.dorrevia.ewallet.ui.autoreload.AutoReloadKeys.EXTRA_THRESHOLD;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.iap.ac.android.gradient.c1.e;
import com.iap.ac.android.gradient.p2.a_2;

import my.com.dorrevia.common.aliservice.storage.StorageHelper;
import my.com.dorrevia.common.multilingual.MultilingualHelper;
import my.com.dorrevia.common.util.LogUtil;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.api.ApiJsonBuilder;
import my.com.dorrevia.ewallet.api.ApiUrls;
import my.com.dorrevia.ewallet.biz.cdp.CdpModule;
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;
import my.com.dorrevia.ewallet.ui.autoreload.bean.GetAutoReloadBean;
import my.com.dorrevia.ewallet.ui.autoreload.fragment.AutoReloadInfoFragment;
import my.com.dorrevia.ewallet.ui.autoreload.fragment.AutoReloadSettingEnhancementFragment;
import my.com.dorrevia.ewallet.ui.autoreload.mvp.GetAutoReloadMvpView;
import my.com.dorrevia.ewallet.utils.JsonUtils;
import my.com.dorrevia.ewallet.utils.SpmPageIds;
import my.com.dorrevia.funding.reload.common.util.stack.ReloadTaskStackHelper;

public class AutoReloadActivity extends BaseActivity implements GetAutoReloadMvpView {

    /**
     * Starts as a blank Fragment rather than null, so the first switch still passes the null
     * checks and treats this placeholder as the fragment being left.
     */
    private Fragment currentFragment = new Fragment();
    private AutoReloadSettingEnhancementFragment settingFragment;
    private AutoReloadInfoFragment infoFragment;
    private CommonTitleView titleView;
    private a_2 autoReloadTracker;

    /**
     * True while the settings fragment is the one shown.
     */
    private boolean settingsShown;
    /**
     * True when settings were opened from the info fragment's setting click. It is passed to the
     * settings fragment as EXTRA_SETTINGS_EDITING.
     */
    private boolean settingsEditing;

    private String autoReloadJson;
    private String infoTitle;
    private String settingsTitle;

    /**
     * Called after a successful fetch. true shows settings with the current editing flag; false
     * shows info with the raw response JSON as its argument. Each branch sets the matching title
     * after committing.
     */
    private void showReloadFragment(boolean show) {
        if (show) {
            settingsShown = true;
            Bundle fragmentBundle = new Bundle();
            fragmentBundle.putBoolean(EXTRA_SETTINGS_EDITING, settingsEditing);
            fragmentBundle.putBoolean(EXTRA_SHOW_SETTINGS, true);
            settingFragment.setArguments(fragmentBundle);
            switchFragment(settingFragment).commit();
            titleView.setTitleVisibleDefault(settingsTitle);
        } else {
            settingsShown = false;
            Bundle bundle = new Bundle();
            bundle.putString(EXTRA_AUTO_RELOAD_JSON, autoReloadJson);
            infoFragment.setArguments(bundle);
            switchFragment(infoFragment).commit();
            titleView.setTitleVisibleDefault(infoTitle);
        }
    }

    private void loadTitles(){
        infoTitle=MultilingualHelper.multilingualText.getCopyWritingString("ar_info.label.page_title", this.getString(R.string.AutoReloadtwo));
        settingsTitle=MultilingualHelper.multilingualText.getCopyWritingString("ar_setting.label.settings", this.getString(R.string.AutoReloadSetting));
    }

    @Override
    protected int getLayout() {
        // Registration happens here, during base setup, and is paired with removerActivity in
        // onDestroy.
        ReloadTaskStackHelper.getInstance().addActivity(this);
        return R.layout.autoreloadactivity;
    }

    @Override
    protected void initViews() {
        loadTitles();
        titleView = findViewById(my.com.dorrevia.funding.R.id.commontitleview);
        autoReloadTracker = new a_2(this);
        settingFragment = new AutoReloadSettingEnhancementFragment();
        infoFragment = new AutoReloadInfoFragment();

        // Back from settings opened for editing returns to info instead of closing. Example: from
        // info, tapping setting makes shown and editing true; back then goes to info with editing
        // false, and back again finishes because settingsEditing is now false.
        titleView.setOnLeftClick(view -> {
            if (settingsShown && settingsEditing) {
                settingsEditing = false;
                switchFragment(infoFragment).commit();
                titleView.setTitleVisibleDefault(infoTitle);
            } else {
                finish();
            }
        });

        // minNum and maxNum become the threshold and reload amount for a fresh settings fragment.
        // Both flags are set first so its arguments carry editing as true.
        infoFragment.setAutoReloadSettingClickListener((minNum, maxNum) -> {
            settingsShown=true;
            settingsEditing=true;
            reLoadFragView(minNum,maxNum);
            titleView.setTitleVisibleDefault(settingsTitle);
        });
        CdpModule.setCdpPopupView(AutoReloadActivity.this, "AUTO_RELOAD_SETTINGS_PAGE_POPUP");
        // The request is sent last, once the fragments, title view and tracker used by the
        // callbacks exist.
        requestAutoReload();
    }

    @Override
    protected void onDestroy() {
        // e.spmMonitorOnDestroy for the current fragment runs before unregistering and before
        // super.onDestroy.
        e.spmMonitorOnDestroy(currentFragment);
        ReloadTaskStackHelper.getInstance().removerActivity(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page id passed to e.spmMonitoronPause follows the fragment type: settings for the
        // settings fragment, and info for any other, including the initial placeholder.
        if (currentFragment != null) {
            if (currentFragment instanceof AutoReloadSettingEnhancementFragment) {
                e.spmMonitoronPause(currentFragment, SpmPageIds.AUTO_RELOAD_SETTINGS, "pageEnd", null);
            }else{
                e.spmMonitoronPause(currentFragment, SpmPageIds.AUTO_RELOAD_INFO, "pageEnd", null);
            }
        }
    }

    private void requestAutoReload() {
        String sessionId = StorageHelper.getString(this, "sessionId");
        String accountId = StorageHelper.getString(this, "accountId");
        String programCode = StorageHelper.getString(this, "programCode");

        com.iap.ac.android.gradient.q2.a_2 autoReloadRequest = new com.iap.ac.android.gradient.q2.a_2(this);
        // This local is the request body; it shadows the field, which holds the response.
        String autoReloadJson = ApiJsonBuilder.getAutoReloadJson(accountId, sessionId, programCode);
        // Loading is shown before the call, and the result arrives through onGetAutoReloadSuccess
        // or onGetAutoReloadError on this activity.
        showLoading();
        autoReloadRequest.getGetAutoReload(this, ApiUrls.autoReloadUrl, autoReloadJson);
    }

    /*
     * 根据设置结果页面返回的数据重新加载fragment
     * **/
    public void reLoadFragView(String threshold,String reloadAmount){
        // settingFragment is only null before initViews runs.
        if(settingFragment ==null){
            return;
        }
        // The old settings fragment is removed in its own commit and replaced, so the new
        // threshold and amount arrive as fresh arguments. switchFragment then finds the new one
        // not added and adds it. The caller sets the title.
        getSupportFragmentManager().beginTransaction().remove(settingFragment).commit();
        settingFragment = new AutoReloadSettingEnhancementFragment();
        Bundle resetbundle = new Bundle();
        resetbundle.putBoolean(EXTRA_SETTINGS_EDITING, settingsEditing);
        resetbundle.putString(EXTRA_THRESHOLD,threshold);
        resetbundle.putString(EXTRA_RELOAD_AMOUNT,reloadAmount);
        resetbundle.putBoolean(EXTRA_SHOW_SETTINGS, true);
        settingFragment.setArguments(resetbundle);
        switchFragment(settingFragment).commit();
    }

    @Override
    public void onGetAutoReloadError(String message) {
        // On error the info title is set but no fragment is switched in, and e.spmMonitorOnStart
        // is called on the activity with its own page id.
        titleView.setTitleVisibleDefault(infoTitle);
        e.spmMonitorOnStart(this, "a896.b8896");
        showToast(message);
    }

    @Override
    public void onGetAutoReloadSuccess(String json) {
        try {
            // An empty response, or one that parses to null, returns without showing a fragment.
            if (TextUtils.isEmpty(json)) {
                return;
            }
            // The raw JSON is stored before parsing, so the info fragment receives the same text.
            autoReloadJson = json;
            GetAutoReloadBean autoReloadBean = JsonUtils.fromJson(json, GetAutoReloadBean.class);
            if (autoReloadBean == null) {
                return;
            }
            // No autoreload entry means no setup yet, so settings open; after the first fetch
            // settingsEditing is still false here.
            if (autoReloadBean.getAutoreload() == null) {
                showReloadFragment(true);
            } else {
                showReloadFragment(false);
            }
        } catch (Exception ex) {
            // Parse and fragment errors are logged and not rethrown.
            LogUtil.logger.e("AutoReloadActivity==" + ex);
        }
    }

    /**
     * Returns an uncommitted transaction, and every caller commits it. The e.spmMonitor calls come
     * first: start for the target page, then pause and destroy for the page being left.
     */
    private FragmentTransaction switchFragment(Fragment targetFragment) {
        if (targetFragment instanceof AutoReloadSettingEnhancementFragment) {
            e.spmMonitorOnStart(targetFragment, SpmPageIds.AUTO_RELOAD_SETTINGS);
            autoReloadTracker.autoReloadBack();
            if (currentFragment != null) {
                e.spmMonitoronPause(currentFragment, SpmPageIds.AUTO_RELOAD_INFO, "pageEnd", null);
                e.spmMonitorOnDestroy(currentFragment);
            }
        } else {
            autoReloadTracker.autoReloadMainBack();
            e.spmMonitorOnStart(targetFragment, SpmPageIds.AUTO_RELOAD_INFO);
            if (currentFragment != null) {
                e.spmMonitoronPause(currentFragment, SpmPageIds.AUTO_RELOAD_SETTINGS, "pageEnd", null);
                e.spmMonitorOnDestroy(currentFragment);
            }
        }
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        // A fragment not yet added is added with its class name as tag, hiding the current one; an
        // added one is shown and the current one hidden.
        if (!targetFragment.isAdded()) {
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            transaction.add(R.id.framelayout,
                    targetFragment, targetFragment.getClass().getName());
        } else {
            transaction.hide(currentFragment).show(targetFragment);
        }
        // currentFragment moves to the target before the caller commits.
        currentFragment = targetFragment;
        return transaction;
    }

    public static void startAutoReloadActivity(Context context) {
        // A null context is ignored.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, AutoReloadActivity.class);
        // NEW_TASK is required when starting from a non-Activity context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
    @NonNull
    @Override
    protected IPresenter createPresenter() {
        return null;
    }
    
}
