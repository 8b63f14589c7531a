/*
 * Records per-day user behavior counts in local storage. Each call runs on a background task. It
 * reads the record for space code, content id, behavior, user and locale, then either increments
 * it or starts a new one for today, and writes it back. The read-modify-write sequence is
 * serialized across all instances by one static lock.
 */
package com.alipay.plus.android.cdp.component.defaults;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alipay.iap.android.common.errorcode.IAPError;
import com.alipay.iap.android.common.log.LoggerWrapper;
import com.alipay.iap.android.common.task.async.IAPAsyncTask;
import com.alipay.plus.android.cdp.CdpDataManager;
import com.alipay.plus.android.cdp.component.BehaviorComponent;
import com.alipay.plus.android.cdp.component.LocalStorageComponent;
import com.alipay.plus.android.cdp.model.CdpBehaviorInfo;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 用户行为数据 Component 默认实现类，实现 CDP 中用户行为的数据读取、更新、写入本地等能力。
 */
public class DefaultBehaviorComponent implements BehaviorComponent {
    private CdpDataManager dataManager;

    private static final String TAG = DefaultBehaviorComponent.class.getSimpleName();

    /**
     * Static, so increments stay serialized even if several instances of this component exist.
     */
    private static final Object BEHAVIOR_LOCK = new Object();

    /**
     * 默认构造函数
     */
    public DefaultBehaviorComponent() {
        dataManager = CdpDataManager.getInstance();
    }

    /**
     * The day stamp is stored in the record's time field and compared as a string, so one record
     * covers one calendar day in the device time zone.
     */
    private String getCurrentDate() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        return simpleDateFormat.format(new Date());
    }

    @Override
    public void addBehavior(final String spaceCode, final String contentId, final String behavior) {

        // Calls with an empty content id or behavior are dropped without a task; an empty space
        // code is still recorded.
        if (TextUtils.isEmpty(contentId) || TextUtils.isEmpty(behavior)) {
            return;
        }

        IAPAsyncTask.asyncTask(new IAPAsyncTask.Runner<Void>() {
            @Nullable
            @Override
            public Void execute() throws Exception {
                LoggerWrapper.d(TAG, "start to add behavior");
                LocalStorageComponent localStorageComponent = dataManager.getComponent(LocalStorageComponent.class);
                if (null == localStorageComponent) {
                    LoggerWrapper.d(TAG, "LocalStorageComponent is empty");
                    return null;
                }

                // Read outside the lock, so the record is keyed to the user and locale current
                // when the task runs, not when addBehavior was called.
                String userId = CdpDataManager.getInstance().getUserId();
                String locale = CdpDataManager.getInstance().getLocale();

                synchronized (BEHAVIOR_LOCK) {
                CdpBehaviorInfo behaviorInfo = null;
                try {
                    // A failed read is treated like a missing record, so the code below writes a
                    // fresh record with count 1.
                    behaviorInfo = localStorageComponent.getBehaviorInfo(spaceCode, contentId, "CDP_CONTENT", behavior, userId, locale);
                    LoggerWrapper.d(TAG, "get behavior info success, " + behaviorInfo);
                } catch (Exception e) {
                    LoggerWrapper.d(TAG, "get behavior info failed, exception:" + e);
                }
                String currentDate = getCurrentDate();
                if (TextUtils.isEmpty(currentDate)) {
                    LoggerWrapper.d(TAG, "get current time is empty");
                    return null;
                }

                // A stored record with count 3 and today's stamp becomes 4. One stamped with any
                // earlier day is replaced by a new record with count 1 and today's stamp.
                if (null != behaviorInfo && currentDate.equals(behaviorInfo.time)) {
                    behaviorInfo.count++;
                    LoggerWrapper.d("TAG", "behaviorInfo exists before, count++");
                } else {
                    behaviorInfo = new CdpBehaviorInfo();
                    behaviorInfo.spaceCode = spaceCode;
                    behaviorInfo.contentId = contentId;
                    behaviorInfo.type = "CDP_CONTENT";
                    behaviorInfo.behavior = behavior;
                    behaviorInfo.count = 1;
                    behaviorInfo.time = currentDate;
                    behaviorInfo.userId = userId;
                    behaviorInfo.locale = locale;
                    LoggerWrapper.d("TAG", "add a new behaviorInfo");
                }
                // Read then write runs under one lock, so concurrent calls for the same key do not
                // lose an increment.
                try {
                    localStorageComponent.insertOrReplaceBehaviorInfo(behaviorInfo);
                    LoggerWrapper.d(TAG, "save behavior info success, behaviorInfo: " + behaviorInfo);
                } catch (Exception e) {
                    LoggerWrapper.d(TAG, "save behavior info failed, behaviorInfo: " + behaviorInfo + ", exception: " + e);
                }
                }
                return null;
            }

            @Override
            public void onSuccess(@Nullable Void result) {
                LoggerWrapper.d(TAG, "add behavior info success");
            }

            @Override
            public void onFailure(IAPError error) {
                LoggerWrapper.d(TAG, "add behavior info failed");
            }
        });
    }
}
