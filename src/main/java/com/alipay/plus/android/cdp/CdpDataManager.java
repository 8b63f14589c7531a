/*
 * Holds the single shared instance of the CDP layer. That instance keeps a registry of components
 * keyed by interface class, plus the current user id, locale and application context. Call init
 * first: it stores the context, registers one default implementation per component interface and
 * subscribes to pushed space-info refreshes. After init, callers may replace or remove components.
 * The public entry points look up whichever implementation is registered when they run. Fatigue
 * actions go to the fatigue and behavior components. Space-info requests go to the get-space-info
 * component. Pushed refreshes are written straight into local storage.
 */
package com.alipay.plus.android.cdp;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.iap.android.common.errorcode.IAPError;
import com.alipay.iap.android.common.log.LoggerWrapper;
import com.alipay.iap.android.common.product.delegate.UserInfoManager;
import com.alipay.iap.android.common.rpcintegration.EnvironmentInfoHost;
import com.alipay.mobile.common.reach.ReachManager;
import com.alipay.plus.android.cdp.component.BehaviorComponent;
import com.alipay.plus.android.cdp.component.FatigueComponent;
import com.alipay.plus.android.cdp.component.GetSpaceInfoComponent;
import com.alipay.plus.android.cdp.component.LocalStorageComponent;
import com.alipay.plus.android.cdp.component.RemoteDataSourceComponent;
import com.alipay.plus.android.cdp.component.UpdatePolicyComponent;
import com.alipay.plus.android.cdp.component.defaults.DefaultBehaviorComponent;
import com.alipay.plus.android.cdp.component.defaults.DefaultFatigueComponent;
import com.alipay.plus.android.cdp.component.defaults.DefaultGetSpaceInfoComponent;
import com.alipay.plus.android.cdp.component.defaults.DefaultLocalStorageComponent;
import com.alipay.plus.android.cdp.component.defaults.DefaultRemoteDataSourceComponent;
import com.alipay.plus.android.cdp.component.defaults.DefaultUpdatePolicyComponent;
import com.alipay.plus.android.cdp.model.CdpSpaceInfo;
import com.alipay.plus.android.cdp.util.GlobalVariablesUtil;

import java.util.HashMap;
import java.util.Map;

import reach.IAPReachMsgModel;
import reach.MessageReceiver;

/**
 * cdp数据管理中心
 */
public class CdpDataManager {
    private static final String TAG = CdpDataManager.class.getSimpleName();

    /**
     * Created eagerly and the constructor is private, so every caller shares this one registry and
     * user state.
     */
    @NonNull
    private static final CdpDataManager instance = new CdpDataManager();

    /**
     * Set only by init; until then getApplicationContext returns null, and that null is what the
     * environment locale lookup receives.
     */
    private Context applicationContext;
    /**
     * Each value is an implementation of the class used as its key. All reads and writes go
     * through the synchronized getComponent, setComponent and removeComponent.
     */
    @NonNull
    private final Map<Class<?>, Object> components = new HashMap<>();
    /**
     * Explicit overrides from setLocale and setUserId. While these are null or empty, the getters
     * fall back to the environment locale or the user manager.
     */
    private String locale;
    private String userId;

    private CdpDataManager() {

    }

    /**
     * 注册reach
     */
    private void registerReachReceiver() {

        // ReachManager is resolved by reflection before any direct reference to it. If that
        // library is absent, a warning is logged and no receiver is registered, instead of a
        // NoClassDefFoundError at the call below.
        try {
            Class.forName("com.alipay.mobile.common.reach.ReachManager");
        } catch (ClassNotFoundException e) {
            LoggerWrapper.w(TAG, "ReachManager does not exist!");
            return;
        }

        // 注册刷新空间信息消息
        ReachManager.getInstance().registerMsgReceiver("IAP-CDP-GLOBAL",
                new MessageReceiver<String>() {
                    @Override
                    public void onMessageReceived(IAPReachMsgModel<String> message) {
                        LoggerWrapper.d(TAG, "receive reach data: " + message.getModel());
                        // Storage is looked up when each message arrives, not at registration, so
                        // a LocalStorageComponent set after init receives the writes.
                        LocalStorageComponent localStorageComponent = CdpDataManager
                                .getInstance()
                                .getComponent(LocalStorageComponent.class);
                        if (null == localStorageComponent) {
                            LoggerWrapper.e(TAG, "receive reach data, but LocalStorageComponent is null");
                            return;
                        }
                        // Any exception while parsing or iterating reaches the outer catch, so
                        // later entries in the same message are skipped once one entry fails.
                        try {
                            // The payload is a JSON array of operation objects. Only those whose
                            // operate_type is refresh_space are applied; their body array holds
                            // serialized CdpSpaceInfo entries.
                            JSONArray jsonArray = JSON.parseArray(message.getModel());
                            for (int i = 0; i < jsonArray.size(); i++) {
                                JSONObject jsonObject = JSON.parseObject(jsonArray.getString(i));
                                if ("refresh_space".equals(jsonObject.getString("operate_type"))) {
                                    LoggerWrapper.d(TAG, "start to refresh space info " + i);
                                    JSONArray spaceInfoArray = jsonObject.getJSONArray("body");
                                    for (int j = 0; j < spaceInfoArray.size(); j++) {
                                        CdpSpaceInfo spaceInfo = JSON.parseObject(spaceInfoArray.getString(j), CdpSpaceInfo.class);
                                        // Each pushed entry is stamped with the current user id
                                        // and locale, overwriting any values in the payload.
                                        // Lookups keyed by user and locale then find it.
                                        spaceInfo.userId = CdpDataManager.this.getUserId();
                                        spaceInfo.locale = CdpDataManager.this.getLocale();
                                        // A failed insert is logged per entry and the loop
                                        // continues with the next space info.
                                        try {
                                            localStorageComponent.insertOrReplaceSpaceInfo(spaceInfo);
                                            LoggerWrapper.d(TAG, "insert sync space info success: " + spaceInfo);
                                        } catch (Exception e) {
                                            LoggerWrapper.e(TAG, "insert sync space info failed.", e);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            LoggerWrapper.e(TAG, "receive reach data, operate failed.", e);
                        }
                    }
                });
    }

    /**
     * 获取cdp数据管理中心单例
     *
     * @return CdpDataManager instance
     */
    @NonNull
    public static CdpDataManager getInstance() {
        return instance;
    }


    /**
     * 添加用户行为
     *
     * @param spaceCode 位置码
     * @param contentId 卡片唯一标识
     * @param action    用户动作
     */
    public void addFatigueAction(String spaceCode, String contentId, String action) {
        // Both components receive the same event, and each is skipped if not registered. Removing
        // one component therefore stops only that kind of recording.
        FatigueComponent fatigueComponent = CdpDataManager.getInstance().getComponent(FatigueComponent.class);
        if (null != fatigueComponent) {
            fatigueComponent.addAction(spaceCode, contentId, action);
        }
        BehaviorComponent behaviorComponent = CdpDataManager.getInstance().getComponent(BehaviorComponent.class);
        if (null != behaviorComponent) {
            behaviorComponent.addBehavior(spaceCode, contentId, action);
        }
    }

    /**
     * 获取application context
     *
     * @return application context instance
     */
    @Nullable
    public Context getApplicationContext() {
        return applicationContext;
    }


    /**
     * 根据类型获取component
     *
     * @param type class
     * @return T component instance
     */
    @SuppressWarnings("unchecked")
    @Nullable
    public synchronized <T> T getComponent(@NonNull Class<T> type) {
        // Matches the exact class key only, with no subtype search. The unchecked cast holds
        // because setComponent ties the key's type to the stored value.
        return (T) components.get(type);
    }

    /**
     * 获取本地语言
     *
     * @return local string
     */
    @Nullable
    public String getLocale() {
        // An explicitly set non-empty locale wins. Otherwise the environment locale is used, and
        // if that is empty too the result is en_US. An empty string passed to setLocale counts as
        // unset.
        if (!TextUtils.isEmpty(locale)){
            return locale;
        }else {
            String deviceLocale = EnvironmentInfoHost.getEnvironmentInfo(getApplicationContext()).locale;
            if (TextUtils.isEmpty(deviceLocale)){
                return "en_US";
            }else {
                return deviceLocale;
            }
        }
    }

    /**
     * 获取cdpspaceCode信息
     *
     * @param spaceCode 位置码
     * @param callback  回调
     */
    public void getSpaceInfo(@NonNull String spaceCode, @NonNull CdpGetSpaceInfoCallback callback) {
        // Same lookup with no extend parameters.
        getSpaceInfo(spaceCode, null, callback);
    }

    /**
     * 获取当前用户id
     *
     * @return user id
     */
    @Nullable
    public String getUserId() {

        // A set non-empty id wins. Otherwise the user manager's id is used, and if that is empty
        // the fixed value default_user_id is returned. Data stored while no user is known is
        // therefore keyed under that value.
        if (!TextUtils.isEmpty(userId)) {
            return userId;
        } else {

            String userIdGet = UserInfoManager.instance().getUserId();

            if (TextUtils.isEmpty(userIdGet)) {
                return "default_user_id";
            } else {
                return userIdGet;
            }
        }
    }

    /**
     * init context for CDP component
     *
     * @param context app context
     */
    public void init(@NonNull Context context) {
        // The application context is kept rather than the passed one, so a shorter-lived context
        // is not held. The update policy component below receives the context exactly as passed.
        this.applicationContext = context.getApplicationContext();

        // Each call to init replaces every registered component with a fresh default, so custom
        // implementations must be set after init.
        setComponent(RemoteDataSourceComponent.class, new DefaultRemoteDataSourceComponent());
        setComponent(GetSpaceInfoComponent.class, new DefaultGetSpaceInfoComponent());
        setComponent(UpdatePolicyComponent.class, new DefaultUpdatePolicyComponent(context));
        setComponent(LocalStorageComponent.class, new DefaultLocalStorageComponent());
        setComponent(FatigueComponent.class, new DefaultFatigueComponent());
        setComponent(BehaviorComponent.class, new DefaultBehaviorComponent());

        // Runs on every init call, so calling init twice registers a second receiver.
        registerReachReceiver();
    }

    /**
     * remove component
     *
     * @param type component type to remove
     * @param <T>  type param
     */
    public synchronized <T> void removeComponent(@NonNull Class<T> type) {
        // After removal, getComponent returns null for this type and callers skip or fail as they
        // do for a missing component.
        Object old = components.remove(type);
        if (old == null) {
            LoggerWrapper.d(TAG, "no component of type " + type + " is removed");
        } else {
            LoggerWrapper.d(TAG, "the component of type " + type + " is removed: " + old);
        }
    }

    /**
     * register component
     *
     * @param type component type
     * @param component component instance
     * @param <T>  type param
     */
    public synchronized <T> void setComponent(@NonNull Class<T> type, @NonNull T component) {
        // Replaces any existing implementation for the type; the previous one is only logged.
        Object old = components.put(type, component);
        if (old == null) {
            LoggerWrapper.d(TAG, "set component of type " + type + " successful, no previous component is replaced");
        } else {
            LoggerWrapper.d(TAG, "set component of type " + type + " successful, the previous component " + old + " is replaced");
        }

    }

    /**
     * Set the local language
     * e.g. en_US
     *
     * @param locale local string
     */
    public void setLocale(@NonNull String locale) {
        // Stored as given; an empty string leaves getLocale on its fallbacks.
        this.locale = locale;
    }

    /**
     * Sets the user ID, which uniquely identifies the user
     *
     * @param userId user id
     */
    public void setUserId(@NonNull String userId) {
        // Stored as given; an empty string leaves getUserId on its fallbacks.
        this.userId = userId;
    }

    /**
     * 获取cdpspaceCode信息
     *
     * @param spaceCode   位置码
     * @param extendParam 扩展字段
     * @param callback    回调
     */
    public void getSpaceInfo(@NonNull String spaceCode, @Nullable Map<String, String> extendParam, @NonNull CdpGetSpaceInfoCallback callback) {
        // If no implementation is found, the callback gets a failure with code internal on the
        // calling thread, and nothing is requested.
        GetSpaceInfoComponent getSpaceInfoComponent = GlobalVariablesUtil.getComponent(GetSpaceInfoComponent.class);
        if (null != getSpaceInfoComponent) {
            getSpaceInfoComponent.getSpaceInfo(spaceCode, extendParam, callback);
        } else {
            callback.onFailure(new IAPError("internal", "GetSpaceInfoComponent not exists!"));
        }
    }
}
