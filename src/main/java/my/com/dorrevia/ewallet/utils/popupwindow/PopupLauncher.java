/*
 * Process-wide singleton that picks and shows configured popups for a given target and event. show
 * loads the config through PopupDataManager from the AMCS engine. It reads a comma-separated list
 * of popup keys under "commonPop_config" and parses each key's object into a PopupInfo. Each popup
 * that passes PopupConditionManager and matches the event and target is shown, monitored and
 * recorded. The last window shown and its target are kept so that dismiss closes it only for the
 * same target.
 */
package my.com.dorrevia.ewallet.utils.popupwindow;

import android.app.Activity;
import android.content.Context;
import androidx.annotation.UiThread;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alipay.iap.android.common.log.MonitorWrapper;

import my.com.dorrevia.ewallet.utils.popupwindow.data.ILoadPopupCallback;
import my.com.dorrevia.ewallet.utils.popupwindow.data.PopupDataManager;
import my.com.dorrevia.ewallet.utils.popupwindow.data.PopupInfo;
import my.com.dorrevia.ewallet.utils.popupwindow.window.IPopupWindow;
import my.com.dorrevia.ewallet.utils.popupwindow.window.PopupWindowFactory;

public class PopupLauncher {

    /**
     * Config entry whose value lists the keys of candidate popup objects in the same config.
     */
    private static final String CONFIG_KEY = "commonPop_config";
    private PopupWindowFactory windowFactory = new PopupWindowFactory();
    private PopupConditionManager conditionManager = new PopupConditionManager();
    /**
     * Window created for the most recently shown popup; each new show overwrites it.
     */
    private IPopupWindow popupWindow;
    /**
     * Target passed to the show that produced popupWindow; cleared again by a matching dismiss.
     */
    private String currentTarget;

    private PopupLauncher() {

    }

    /**
     * Holder-class idiom: the instance is created when getInstance first loads the holder class.
     */
    private static class InstanceHolder {
        private static PopupLauncher INSTANCE = new PopupLauncher();
    }

    public static PopupLauncher getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 可以放到 application 预先加载 规则配置
     */
    public void preloadConfig(Context context) {
        // The callback ignores the result; the call only fills PopupDataManager's caches so later
        // show calls find data without waiting.
        PopupDataManager.loadPopupData(
                PopupDataManager.DataEngineTypeEnum.AMCS,
                context,
                new ILoadPopupCallback() {
                    @Override
                    public void onLoaded(JSONObject config) {

                    }
                });
    }

    /**
     * 根据场景去加载 可显示的 弹窗
     * @param activity 当前弹窗活动
     */
    @UiThread
    public void show(final Activity activity, final String showTarget, final String showEvent) {
        if (activity == null) return;
        if (TextUtils.isEmpty(showTarget)) return;
        if (TextUtils.isEmpty(showEvent)) return;

        PopupDataManager.loadPopupData(
                PopupDataManager.DataEngineTypeEnum.AMCS,
                activity,
                new ILoadPopupCallback() {
                    @Override
                    public void onLoaded(JSONObject config) {
                        if (config == null) return;
                        if (!config.containsKey(CONFIG_KEY)) return;
                        String popupConfigKey = config.getString(CONFIG_KEY);
                        if (TextUtils.isEmpty(popupConfigKey)) return;
                        // For example, "popA,popB" yields ["popA","popB"]; split does not trim, so
                        // "popA, popB" yields the key " popB".
                        String[] popupKeys = popupConfigKey.contains(",") ?
                                popupConfigKey.split(",") : new String[]{ popupConfigKey };
                        if (popupKeys == null || popupKeys.length == 0) return;
                        for (int i = 0; i < popupKeys.length; i++) {
                            try {
                                String popupKey = popupKeys[i];
                                // Listed keys without a matching object in the config are skipped.
                                if (config.containsKey(popupKey)) {
                                    JSONObject popupObj = config.getJSONObject(popupKey);
                                    PopupInfo popupInfo = JSONObject.parseObject(popupObj.toJSONString(), PopupInfo.class);
                                    if (popupInfo == null) continue;
                                    // Conditions are evaluated before the event and target match,
                                    // so a parse failure inside shouldShow aborts this key through
                                    // the catch below.
                                    if (conditionManager.shouldShow(activity, popupInfo)) {
                                        // Both checks are substring containment: showTargets
                                        // "home,profile" contains "home", and would also contain
                                        // "me".
                                        if (popupInfo.showEvent.contains(showEvent)
                                                && popupInfo.showTargets.contains(showTarget)) {
                                            //show
                                            currentTarget = showTarget;
                                            // The window type is chosen by the popup's type string
                                            // through the factory.
                                            popupWindow = windowFactory.getPopupWindow(popupInfo.type);
                                            popupWindow.show(activity, popupInfo);
                                            if (popupInfo.context != null) {
                                                // Reports the show-seed id to monitoring only when
                                                // the popup carries a context block.
                                                MonitorWrapper.behaviour(popupInfo.context.showSeedId, null);
                                            }
                                            // Must come right after shouldShow for this same
                                            // popup, since it writes the fields that call stored.
                                            conditionManager.recordShow();
                                        }
                                    }
                                }
                            } catch (Exception e) {
                            }
                        }
                    }
                });
    }

    /**
     * 关闭弹窗
     */
    @UiThread
    public void dismiss(final String forTarget) {
        // Nothing has been shown yet in this process.
        if (popupWindow == null) return;
        // A dismiss for a different target, or for a null target while none is set, leaves the
        // window open.
        if (TextUtils.equals(forTarget, currentTarget)) {
            popupWindow.dismiss();
            currentTarget = null;
        }
    }
}
