package com.alipay.plus.android.cdp.component.defaults;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alipay.iap.android.common.errorcode.IAPError;
import com.alipay.iap.android.common.log.LoggerWrapper;
import com.alipay.iap.android.common.log.MonitorWrapper;
import com.alipay.iap.android.common.task.async.IAPAsyncTask;
import com.alipay.plus.android.cdp.CdpDataManager;
import com.alipay.plus.android.cdp.CdpGetSpaceInfoCallback;
import com.alipay.plus.android.cdp.component.FatigueComponent;
import com.alipay.plus.android.cdp.component.GetSpaceInfoComponent;
import com.alipay.plus.android.cdp.component.LocalStorageComponent;
import com.alipay.plus.android.cdp.component.RemoteDataSourceComponent;
import com.alipay.plus.android.cdp.component.UpdatePolicyComponent;
import com.alipay.plus.android.cdp.model.CdpSpaceInfo;
import com.alipay.plus.android.cdp.util.GlobalVariablesUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Default implementation of {@link GetSpaceInfoComponent}
 *
 */
public class DefaultGetSpaceInfoComponent implements GetSpaceInfoComponent {

    /**
     * Tag shared by every log line from this component and its async runner, so the whole fetch
     * can be traced together.
     */
    private final static String logTag = "DefaultGetSpaceInfoComponent";

    private CdpDataManager dataManager = CdpDataManager.getInstance();

    /**
     * Same as the three-argument overload with no extra request parameters.
     */
    @Override
    public void getSpaceInfo(@NonNull final String spaceCode,
                             @NonNull final CdpGetSpaceInfoCallback callback) {
        getSpaceInfo(spaceCode, null, callback);
    }

    @Override
    public void getSpaceInfo(@NonNull final String spaceCode, @Nullable final Map<String, String> params,
                             @NonNull final CdpGetSpaceInfoCallback callback) {
        // All storage and network work runs inside the async runner; the callback receives the
        // result through onSuccess or onFailure.
        IAPAsyncTask.asyncTask(new IAPAsyncTask.Runner<CdpSpaceInfo>() {

            @Override
            public @Nullable CdpSpaceInfo execute() throws Exception {
                // get the user corresponding to this request
                final String userId = CdpDataManager.getInstance().getUserId();
                // User and locale are read once per request so that every later lookup, write and
                // log line in this run uses the same values.
                final String locale = CdpDataManager.getInstance().getLocale();

                // get the local storage component
                final LocalStorageComponent localStorage = dataManager.getComponent(LocalStorageComponent.class);
                // Without a local storage component there is no cache, fatigue step or behaviour
                // report; the remote result, possibly null, is returned as is.
                if (localStorage == null) {
                    // use remote CDP service directly, without local storage
                    return fetchRemoteSpaceInfo(userId, locale);
                }

                // try to find the space info in local storage
                CdpSpaceInfo localSpaceInfo = null;
                // A failed local read is logged and treated like a cache miss, so the remote path
                // still runs instead of failing the request.
                try {
                    localSpaceInfo = localStorage.getSpaceInfo(spaceCode, userId, locale);
                    // get local space info success
                    logMessage("get local space info success: " + localSpaceInfo, userId, locale);
                } catch (Exception e) {
                    // get local space info failed, will fetch from remote
                    logMessage("get local space info failed", userId, locale, e);
                }

                // the component which judge whether need to update local space info
                final UpdatePolicyComponent updatePolicy = dataManager.getComponent(UpdatePolicyComponent.class);

                // the component which judge whether the user has exceeded its fatigue
                final FatigueComponent fatigue = dataManager.getComponent(FatigueComponent.class);

                // whether need to update local space info
                boolean needUpdate = true;
                // Without an update policy, needUpdate stays true and every call goes to the
                // remote source.
                if (updatePolicy != null) {
                    // The local copy is used only when one exists and the policy says it is still
                    // current.
                    if (localSpaceInfo != null && !updatePolicy.shouldUpdate(localSpaceInfo)) {
                        // get local space info by helping {@link UpdatePolicyComponent}
                        needUpdate = false;
                        logMessage("no need to update the local space info: " + localSpaceInfo, userId, locale);
                        reportBehaviour(spaceCode, true, "local");
                    }
                }

                // need to update local data source
                if (needUpdate) {
                    logMessage("an update for the local space info is needed: " + localSpaceInfo, userId, locale);
                    // Remote info may be null when no remote component is registered; the steps
                    // below then skip the write and return null.
                    CdpSpaceInfo remoteSpaceInfo;
                    try {
                        // get remote space info
                        remoteSpaceInfo = fetchRemoteSpaceInfo(userId, locale);
                        logMessage("get remote space info success: " + remoteSpaceInfo, userId, locale);
                    } catch (Exception e) {
                        // get remote space info failed
                        reportBehaviour(spaceCode, false, "get remote space info failed.");
                        logMessage("get remote space info failed.", userId, locale, e);
                        // A remote failure is rethrown after reporting, so the callback gets
                        // onFailure rather than stale local data.
                        throw e;
                    }

                    // User and locale are stamped on the remote info before the fatigue and
                    // storage steps that follow use it.
                    if (remoteSpaceInfo != null) {
                        setUserAndLocale(userId, locale, remoteSpaceInfo);

                        if (fatigue != null) {
                            // Fatigue info is set from the old local copy onto the remote one, and
                            // this has to run before the local copy is deleted below.
                            fatigue.setFatigueInfo(localSpaceInfo, remoteSpaceInfo);
                        }
                        logMessage("set remote space fatigue success: " + remoteSpaceInfo, userId, locale);
                    }

                    // The old entry is deleted even when the remote info is null, which leaves the
                    // cache empty for this key.
                    if (localSpaceInfo != null) {
                        try {
                            // delete local space info with spaceCode:userId:locale
                            setUserAndLocale(userId, locale,localSpaceInfo);
                            localStorage.deleteSpaceInfo(localSpaceInfo);
                            // delete local space info with spaceCode:userId:locale success
                            logMessage("delete local space info success: " + localSpaceInfo, userId, locale);
                        } catch (Exception e) {
                            // delete local space info with spaceCode:userId:locale failed
                            logMessage("delete local space info failed: " + localSpaceInfo, userId, locale, e);
                        }
                    }

                    // Insertion comes after the deletion so the new remote entry is not removed. A
                    // failed write is only logged, and the remote result is still returned.
                    if (remoteSpaceInfo != null) {
                        try {
                            // create new local space info from remote with spaceCode:userId:locale
                            localStorage.insertOrReplaceSpaceInfo(remoteSpaceInfo);
                            // create or update local space info success
                            logMessage("create or update local space info success: " + remoteSpaceInfo, userId, locale);
                        } catch (Exception e) {
                            // create or update local space info failed
                            logMessage("create or update local space info failed", userId, locale, e);
                        }
                    }

                    // use the fatigue component to filter the remote space info if applicable
                    if (fatigue != null) {
                        // fatigue info was set on the remote space info above, so it can be filtered directly
                        fatigue.filter(remoteSpaceInfo);
                        // filter remote space info with fatigue completed.
                        logMessage("filter remote space info with fatigue: " + remoteSpaceInfo, userId, locale);
                    }
                    // This is reported as a success even when the remote info is null.
                    reportBehaviour(spaceCode, true, "remote");
                    return remoteSpaceInfo;
                } else {
                    // use the fatigue component to filter the local space info if applicable
                    if (fatigue != null) {
                        fatigue.filter(localSpaceInfo);
                        // filter local space info with fatigue completed.
                        logMessage("filter local space info with fatigue: " + locale, userId, locale);
                    }

                    return localSpaceInfo;
                }
            }

            // Returns null when no remote data source component is registered in
            // GlobalVariablesUtil.
            private @Nullable CdpSpaceInfo fetchRemoteSpaceInfo(String userId, String locale) throws Exception {
                // get remote space info
                RemoteDataSourceComponent remote = GlobalVariablesUtil.getComponent(RemoteDataSourceComponent.class);
                return (remote != null) ? remote.getSpaceInfo(spaceCode, userId, locale, params) : null;
            }

            @Override
            public void onFailure(IAPError error) {
                LoggerWrapper.d(logTag, "get space info failed: " + error);
                callback.onFailure(error);
            }

            @Override
            public void onSuccess(@Nullable CdpSpaceInfo spaceInfo) {
                LoggerWrapper.d(logTag, "get space info successfully: " + spaceInfo);
                callback.onSuccess(spaceInfo);
            }

            // This changes the given object in place.
            private void setUserAndLocale(String userId, String locale, CdpSpaceInfo cdpSpaceInfo) {
                cdpSpaceInfo.userId = userId;
                cdpSpaceInfo.locale = locale;
            }

            private void logMessage(String message, String userId, String locale) {
                LoggerWrapper.d(logTag, String.format("%s. [spaceCode is %s, useId is %s, locale is %s]", message, spaceCode, userId, locale));
            }

            private void logMessage(String message, String userId, String locale, Exception e) {
                LoggerWrapper.d(logTag, String.format("%s. [spaceCode is %s, useId is %s, locale is %s]", message, spaceCode, userId, locale), e);
            }

            // The spaceCode argument hides the outer field of the same name. The user id is read
            // again at report time, not taken from the request.
            private void reportBehaviour(String spaceCode, boolean success, String errorMessage) {
                Map<String, String> map = new HashMap<>(2);
                map.put("spaceCode", spaceCode);
                map.put("success", success + "");
                map.put("errorMessage", errorMessage);
                map.put("userId", CdpDataManager.getInstance().getUserId());
                MonitorWrapper.behaviour("cdp_getSpaceInfo", "IAPCdp", map);
            }

        });

    }

}
