/*
 * Keeps fatigue counters: per content item, how many times an action happened within a period, and
 * the limit for that period. addAction bumps matching counters in the locally cached space info on
 * a background task and reports a monitor event. setFatigueInfo copies cached counters onto
 * freshly fetched remote space info so counts survive a refresh. filter then drops content whose
 * counter has reached its limit within the current period. All three work on CdpSpaceInfo objects
 * in place.
 */
package com.alipay.plus.android.cdp.component.defaults;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alipay.iap.android.common.errorcode.IAPError;
import com.alipay.iap.android.common.log.LoggerWrapper;
import com.alipay.iap.android.common.log.MonitorWrapper;
import com.alipay.iap.android.common.task.async.IAPAsyncTask;
import com.alipay.plus.android.cdp.CdpDataManager;
import com.alipay.plus.android.cdp.component.FatigueComponent;
import com.alipay.plus.android.cdp.component.LocalStorageComponent;
import com.alipay.plus.android.cdp.model.CdpContentInfo;
import com.alipay.plus.android.cdp.model.CdpFatigueInfo;
import com.alipay.plus.android.cdp.model.CdpSpaceInfo;
import com.alipay.plus.android.cdp.util.TimeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 疲劳度数据 Component 默认实现类，实现 CDP 中疲劳度的数据更新、合并、过滤等能力。
 */
public class DefaultFatigueComponent implements FatigueComponent {
    private CdpDataManager dataManager;


    private static final String TAG = DefaultFatigueComponent.class.getSimpleName();

    /**
     * 默认构造函数
     */
    public DefaultFatigueComponent() {
        dataManager = CdpDataManager.getInstance();
    }

    @Override
    public void addAction(final String spaceCode, final String contentId, final String action) {

        // Any empty argument drops the call before a task is started.
        if (TextUtils.isEmpty(spaceCode) || TextUtils.isEmpty(contentId) || TextUtils.isEmpty(action)) {
            return;
        }

        IAPAsyncTask.asyncTask(new IAPAsyncTask.Runner<Void>() {
            @Override
            public Void execute() throws Exception {
                LoggerWrapper.d(TAG, "start to add fatigue action");
                LocalStorageComponent localStorageComponent = dataManager.getComponent(LocalStorageComponent.class);
                if (null == localStorageComponent) {
                    LoggerWrapper.d(TAG, "LocalStorageComponent is empty");
                    return null;
                }

                String userId = CdpDataManager.getInstance().getUserId();
                String locale = CdpDataManager.getInstance().getLocale();

                CdpSpaceInfo cdpSpaceInfo = null;
                // The counters live inside the cached space info for this user and locale; nothing
                // is updated unless that cache exists.
                try {
                    //读取本地缓存的空间信息
                    cdpSpaceInfo = localStorageComponent.getSpaceInfo(spaceCode, userId, locale);
                    logSpaceInfo("get local space info success", cdpSpaceInfo);
                } catch (Exception e) {
                    logSpaceInfo("get local space info failed, spaceCode: "+spaceCode, cdpSpaceInfo, e);
                }
                if (null == cdpSpaceInfo || null == cdpSpaceInfo.cdpContentInfos) {
                    LoggerWrapper.d(TAG, "SpaceInfos or ContentInfos is empty");
                    return null;
                }

                for (CdpContentInfo cdpContentInfo :
                        cdpSpaceInfo.cdpContentInfos) {
                    if (null == cdpContentInfo) {
                        continue;
                    }
                    // Every content entry with this id is updated, not just the first.
                    if (contentId.equals(cdpContentInfo.contentId)) {
                        if (null != cdpContentInfo.cdpFatigueInfos) {
                            for (int j = 0; j < cdpContentInfo.cdpFatigueInfos.size(); j++) {
                                CdpFatigueInfo cdpFatigueInfo = cdpContentInfo.cdpFatigueInfos.get(j);
                                if (null == cdpFatigueInfo) {
                                    continue;
                                }

                                // Action matching here ignores case, while mergeFatigueInfo
                                // compares actions case-sensitively.
                                if (!TextUtils.isEmpty(action) && action.equalsIgnoreCase(cdpFatigueInfo.action)) {
                                    updateFatigueCount(cdpFatigueInfo);
                                    // The timestamp is set after updateFatigueCount because the
                                    // period check must see the previous action time. Setting it
                                    // first would make every counter look current, so a counter
                                    // would never reset to 1.
                                    cdpFatigueInfo.updateTime = System.currentTimeMillis();
                                }
                            }
                        }
                    }
                }
                //缓存数据
                LoggerWrapper.d(TAG, "start to add fatigue action into local storage");
                try {
                    // Written back even when no counter matched, so an action with no matching
                    // rule still rewrites the cache unchanged.
                    localStorageComponent.insertOrReplaceSpaceInfo(cdpSpaceInfo);
                    logSpaceInfo("update local space info success: ", cdpSpaceInfo);
                } catch (Exception e) {
                    logSpaceInfo("update local space info failed", cdpSpaceInfo, e);
                }

                //上报监控
                Map<String, String> params = new HashMap<>(3);
                // The event is reported after the write attempt, whether or not the write
                // succeeded.
                params.put("spaceCode", spaceCode);
                params.put("contentId", contentId);
                params.put("action", "" + action);
                params.put("userId", dataManager.getUserId());
                MonitorWrapper.behaviour("cdp_frequencyAction", "IAPCdp", params);
                return null;
            }

            @Override
            public void onSuccess(@Nullable Void unused) {
                logSpaceInfo("save fatigue info after add action successful", null);
            }

            @Override
            public void onFailure(IAPError error) {
                logSpaceInfo("save fatigue info after add action failed, " + error, null);
            }
        });
    }

    @Override
    public void filter(CdpSpaceInfo cdpSpaceInfo) {

        //规则：
        //第一步：过滤掉 fatigue 达到某个阈值并且没超出生效周期的分页
        //（无期限，当前值达到配置的值）
        //（自然日(day), 自然周(week),自然月(month),自然年(year),自然小时(hour)，）
        if (null == cdpSpaceInfo || null == cdpSpaceInfo.cdpContentInfos) {
            return;
        }
        // Built as a new list and swapped in at the end, so the caller's object is changed but the
        // original list is not.
        List<CdpContentInfo> list = new ArrayList<>(cdpSpaceInfo.cdpContentInfos.size());
        for (CdpContentInfo cdpContentInfo :
                cdpSpaceInfo.cdpContentInfos) {
            boolean enable = true;
            // Content with no fatigue rules is always kept.
            if (null != cdpContentInfo.cdpFatigueInfos) {
                for (CdpFatigueInfo cdpFatigueInfo :
                        cdpContentInfo.cdpFatigueInfos) {
                    if (null == cdpFatigueInfo) {
                        continue;
                    } else if ("LIFE_TIME".equalsIgnoreCase(cdpFatigueInfo.period) && cdpFatigueInfo.currentTimes >= cdpFatigueInfo.limitTimes) {
                        enable = false;
                        break;
                    } else if ("YEAR".equalsIgnoreCase(cdpFatigueInfo.period) && TimeUtil.isThisYear(cdpFatigueInfo.updateTime) && cdpFatigueInfo.currentTimes >= cdpFatigueInfo.limitTimes) {
                        enable = false;
                        break;
                    } else if ("MONTH".equalsIgnoreCase(cdpFatigueInfo.period) && TimeUtil.isThisMonth(cdpFatigueInfo.updateTime) && cdpFatigueInfo.currentTimes >= cdpFatigueInfo.limitTimes) {
                        enable = false;
                        break;
                    } else if ("WEEK".equalsIgnoreCase(cdpFatigueInfo.period) && TimeUtil.isThisWeek(cdpFatigueInfo.updateTime) && cdpFatigueInfo.currentTimes >= cdpFatigueInfo.limitTimes) {
                        enable = false;
                        break;
                    } else if ("DAY".equalsIgnoreCase(cdpFatigueInfo.period) && TimeUtil.isThisDay(cdpFatigueInfo.updateTime) && cdpFatigueInfo.currentTimes >= cdpFatigueInfo.limitTimes) {
                        enable = false;
                        break;
                    } else if ("HOUR".equalsIgnoreCase(cdpFatigueInfo.period) && TimeUtil.isThisHour(cdpFatigueInfo.updateTime) && cdpFatigueInfo.currentTimes >= cdpFatigueInfo.limitTimes) {
                        enable = false;
                        break;
                    }
                }
            }
            // One rule at its limit is enough to exclude the content; the break skips its
            // remaining rules.
            if (enable) {
                list.add(cdpContentInfo);
            }
        }
        // The caller's space info now holds only the content still allowed to show.
        cdpSpaceInfo.cdpContentInfos = list;
    }

    @Override
    public void setFatigueInfo(CdpSpaceInfo cacheSpaceInfo, CdpSpaceInfo remoteSpaceInfo) {
        //将调用者提供的所有CdpContentInfo进行分页维度内的疲劳度更新
        //找不到对应分页则忽略
        LoggerWrapper.d(TAG, "add all local fatigue info into remote space");
        // If either side or either content list is null, nothing is merged and the remote info
        // keeps its own counters.
        if (null != cacheSpaceInfo && null != cacheSpaceInfo.cdpContentInfos
                && null != remoteSpaceInfo && null != remoteSpaceInfo.cdpContentInfos) {
            for (CdpContentInfo cdpContentInfo :
                    remoteSpaceInfo.cdpContentInfos) {
                if (null == cdpContentInfo) {
                    continue;
                }
                for (CdpContentInfo cacheContentInfo :
                        cacheSpaceInfo.cdpContentInfos) {
                    if (null == cacheContentInfo) {
                        continue;
                    }
                    // Remote entries with an empty content id are skipped. Each matching cached
                    // entry is merged in turn, so with duplicate cached ids the last match's
                    // counters win.
                    if (!TextUtils.isEmpty(cdpContentInfo.contentId) && cdpContentInfo.contentId.equals(cacheContentInfo.contentId)) {
                        mergeFatigueInfo(cacheContentInfo, cdpContentInfo);
                    }
                }
            }
        }
        logSpaceInfo("set fatigue successful", remoteSpaceInfo);
    }

    /**
     * Only currentTimes and updateTime move from cache to remote. The remote entry keeps its own
     * limit and period, so new configuration applies to counts already accumulated.
     */
    private void mergeFatigueInfo(CdpContentInfo fatigueContentInfo, CdpContentInfo remoteContentInfo) {
        if (null == fatigueContentInfo || null == fatigueContentInfo.cdpFatigueInfos
                || null == remoteContentInfo || null == remoteContentInfo.cdpFatigueInfos) {
            return;
        }
        for (CdpFatigueInfo remoteFatigue :
                remoteContentInfo.cdpFatigueInfos) {
            // Remote rules lacking a content id, period or action can never match and keep
            // whatever counters the remote data carried.
            if (null == remoteFatigue || TextUtils.isEmpty(remoteFatigue.contentId) || TextUtils.isEmpty(remoteFatigue.period) || TextUtils.isEmpty(remoteFatigue.action)) {
                continue;
            }

            for (CdpFatigueInfo cacheFatigue :
                    fatigueContentInfo.cdpFatigueInfos) {
                if (null != cacheFatigue) {
                    // A rule matches only if content id, period and action are all exactly equal.
                    // A change in any of them on the server starts that rule from the remote
                    // counters.
                    if (remoteFatigue.contentId.equals(cacheFatigue.contentId)
                            && remoteFatigue.period.equals(cacheFatigue.period)
                            && remoteFatigue.action.equals(cacheFatigue.action)) {
                        remoteFatigue.currentTimes = cacheFatigue.currentTimes;
                        remoteFatigue.updateTime = cacheFatigue.updateTime;
                    }
                }
            }
        }
    }

    /**
     * A DAY rule with currentTimes 2 whose updateTime is today becomes 3. If its updateTime is
     * from an earlier day, it becomes 1. LIFE_TIME never resets, and an unknown period leaves the
     * count unchanged.
     */
    private void updateFatigueCount(CdpFatigueInfo cdpFatigueInfo) {
        if ("LIFE_TIME".equalsIgnoreCase(cdpFatigueInfo.period)) {
            cdpFatigueInfo.currentTimes += 1;
        }
        if ("YEAR".equalsIgnoreCase(cdpFatigueInfo.period)) {
            if (TimeUtil.isThisYear(cdpFatigueInfo.updateTime)) {
                cdpFatigueInfo.currentTimes += 1;
            } else {
                cdpFatigueInfo.currentTimes = 1;
            }
        }
        if ("MONTH".equalsIgnoreCase(cdpFatigueInfo.period)) {
            if (TimeUtil.isThisMonth(cdpFatigueInfo.updateTime)) {
                cdpFatigueInfo.currentTimes += 1;
            } else {
                cdpFatigueInfo.currentTimes = 1;
            }
        }
        if ("WEEK".equalsIgnoreCase(cdpFatigueInfo.period)) {
            if (TimeUtil.isThisWeek(cdpFatigueInfo.updateTime)) {
                cdpFatigueInfo.currentTimes += 1;
            } else {
                cdpFatigueInfo.currentTimes = 1;
            }
        }
        if ("DAY".equalsIgnoreCase(cdpFatigueInfo.period)) {
            if (TimeUtil.isThisDay(cdpFatigueInfo.updateTime)) {
                cdpFatigueInfo.currentTimes += 1;
            } else {
                cdpFatigueInfo.currentTimes = 1;
            }
        }
        if ("HOUR".equalsIgnoreCase(cdpFatigueInfo.period)) {
            if (TimeUtil.isThisHour(cdpFatigueInfo.updateTime)) {
                cdpFatigueInfo.currentTimes += 1;
            } else {
                cdpFatigueInfo.currentTimes = 1;
            }
        }
    }

    private void logSpaceInfo(String msg, CdpSpaceInfo cdpSpaceInfo) {
        LoggerWrapper.d(TAG, msg + ", CdpSpaceInfo: " + cdpSpaceInfo);
    }

    private void logSpaceInfo(String msg, CdpSpaceInfo cdpSpaceInfo, Exception e) {
        LoggerWrapper.d(TAG, msg + ", CdpSpaceInfo: " + cdpSpaceInfo, e);
    }
}
