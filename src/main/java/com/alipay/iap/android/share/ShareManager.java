/*
 * Builds a share panel from the activities that handle a plain-text ACTION_SEND intent and routes
 * the chosen channel id to a ChannelAction. share shows the panel through showPanel, whose
 * listener passes the user's choice on to shareInChannel. Channel ids map to app packages through
 * channelRefs, and custom handlers come from channelActions, with defaultAction as the fallback.
 * Extra entries in extChannelInfos are inserted at given positions. Each call reads the current
 * configuration, so the add and set methods take effect on the next share or showPanel call.
 */
package com.alipay.iap.android.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import com.alipay.iap.android.common.log.LoggerWrapper;
import com.alipay.iap.android.share.action.ChannelAction;
import com.alipay.iap.android.share.action.DefaultChannelAction;
import com.alipay.iap.android.share.listener.ChannelChooseListener;
import com.alipay.iap.android.share.model.ChannelInfo;
import com.alipay.iap.android.share.model.ChannelRef;
import com.alipay.iap.android.share.model.ShareContent;
import com.alipay.iap.android.share.ui.ChannelPanelRender;
import com.alipay.iap.android.share.ui.DefaultChannelPanelRender;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ShareManager {
    public static final String TAG = "ShareManager";
    public static final int DISPLAY_MODE_ALL_CHANNEL = 0;
    public static final int DISPLAY_MODE_ONLY_CONFIGURED_CHANNEL = 1;

    /**
     * Order matters: it sets the panel order of configured channels, and findChannelInfo uses the
     * first ref whose channel matches.
     */
    private List<ChannelRef> channelRefs = new ArrayList<>();
    /**
     * Each entry is {Integer position, ChannelInfo}. The position is clamped to at least 0 when
     * the entry is added, and clamped to the list size when it is inserted.
     */
    private List<Object[]> extChannelInfos = new ArrayList<>();
    private Map<String, ChannelAction> channelActions = new HashMap<>();
    private ChannelAction defaultAction = new DefaultChannelAction();
    private ChannelPanelRender channelPanelRender;

    public void share(final Activity activity, int displayMode, final ShareContent content) {
        LoggerWrapper.d(TAG, "share, displayMode: " + displayMode + ", ShareContent: " + content);
        showPanel(activity, displayMode, new ChannelChooseListener() {

            @Override
            public void onChoose(String channel) {
                shareInChannel(activity, channel, content);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    public void shareInChannel(Activity activity, String channel, ShareContent content) {
        LoggerWrapper.d(TAG, "shareInChannel, channel: " + channel + ", ShareContent: " + content);
        if (TextUtils.isEmpty(channel)) {
            return;
        }
        ChannelAction channelAction = channelActions.get(channel);
        if (channelAction == null) {
            channelAction = defaultAction;
        }
        ChannelInfo channelInfo = null;
        // There is no break, so if several extension entries share the channel id, the last one
        // wins. Extension entries take priority over installed apps.
        for (Object[] objs : extChannelInfos) {
            ChannelInfo info = (ChannelInfo) objs[1];
            if (channel.equals(info.channel)) {
                channelInfo = info;
            }
        }

        if (channelInfo == null) {
            channelInfo = findChannelInfo(activity, channel);
        }
        // If the channel matches neither an extension entry nor an installed app, the call returns
        // without doing anything.
        if (channelInfo != null) {
            channelAction.share(activity, channelInfo, content);
        }
    }

    public void showPanel(final Activity activity, int displayMode,
                          final ChannelChooseListener chooseListener) {
        LoggerWrapper.d(TAG, "showPanel, displayMode: " + displayMode);
        final List<ChannelInfo> channelInfos = getChannelInfos(activity, displayMode);
        //扩展channel的插入
        for (Object[] objs : extChannelInfos) {
            int index = (Integer) objs[0];
            ChannelInfo channelInfo = (ChannelInfo) objs[1];
            if (index > channelInfos.size()) {
                index = channelInfos.size();
            }
            channelInfos.add(index, channelInfo);
        }

        // The default render is created lazily and kept for later calls, unless a custom one was
        // set.
        if (channelPanelRender == null) {
            channelPanelRender = new DefaultChannelPanelRender();
        }
        channelPanelRender.showPanel(activity, channelInfos, chooseListener);
    }

    public void addExtChannelInfo(int index, ChannelInfo channelInfo) {
        // Only the lower bound can be clamped here, because the channel list size is known only in
        // showPanel.
        if (index < 0) {
            index = 0;
        }
        extChannelInfos.add(new Object[]{index, channelInfo});
    }

    public void addChannelRef(ChannelRef channelRef) {
        channelRefs.add(channelRef);
    }

    public void setChannelRefList(List<ChannelRef> channelRefList) {
        // The caller's list is stored by reference, so later addChannelRef calls also change that
        // list.
        channelRefs = channelRefList;
    }

    public void addChannelAction(String channel, ChannelAction channelAction) {
        // A second action for the same channel replaces the first.
        channelActions.put(channel, channelAction);
    }

    public void setChannelPanelRender(ChannelPanelRender channelPanelRender) {
        this.channelPanelRender = channelPanelRender;
    }

    public boolean checkChannelAvailable(Context context, String channel) {
        // Looks only at installed apps and channelRefs, not at extension entries.
        return findChannelInfo(context, channel) != null;
    }

    /**
     * An unmapped channel is treated as a package name or an activity class name itself. Only the first matching ChannelRef
     * is used.
     */
    private ChannelInfo findChannelInfo(Context context, String channel) {
        if (TextUtils.isEmpty(channel)) {
            return null;
        }
        String packageName = channel;
        for (ChannelRef channelRef : channelRefs) {
            if (channel.equals(channelRef.channel)) {
                packageName = channelRef.appPackageName;
                break;
            }
        }
        // Matches either by the mapped package or by activity class name, so the generated ids
        // from toChannelInfo also resolve. For example, channel com.alipay.wechat mapped to
        // com.tencent.mm gives the first activity of that package in query order.
        List<ResolveInfo> resolveList = queryActivities(context, createShareIntent());
        for (ResolveInfo resolve : resolveList) {
            if (TextUtils.equals(packageName, resolve.activityInfo.packageName)
                    || TextUtils.equals(channel, resolve.activityInfo.name)) {
                return toChannelInfo(resolve, channel);
            }
        }
        return null;
    }

    private List<ChannelInfo> getChannelInfos(Context context, int displayMode) {
        List<ChannelInfo> channelInfos = buildChannelInfos(queryActivities(context, createShareIntent()), displayMode);
        return channelInfos;
    }

    private List<ResolveInfo> queryActivities(Context context, Intent intent) {
        // MATCH_DEFAULT_ONLY keeps only activities that accept CATEGORY_DEFAULT, which are the
        // ones an implicit share intent can start.
        return context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
    }

    private List<ChannelInfo> buildChannelInfos(List<ResolveInfo> resolveInfoList, int displayMode) {
        List<ChannelInfo> channelInfos = new ArrayList<>();
        if (resolveInfoList == null || resolveInfoList.isEmpty()) {
            return channelInfos;
        }

        // Configured channels come first, in ref order. Any displayMode other than
        // DISPLAY_MODE_ALL_CHANNEL leaves out unconfigured apps. For example, with resolves [A, B,
        // C] and refs for C then A, the result is [C, A], with B appended in all-channel mode.
        for (ChannelRef channelRef : channelRefs) {
            ChannelInfo channelInfo = matchChannelRef(channelRef, resolveInfoList);
            if (channelInfo != null) {
                channelInfos.add(channelInfo);
            }
        }
        if (displayMode == DISPLAY_MODE_ALL_CHANNEL) {
            for (ResolveInfo resolveInfo : resolveInfoList) {
                channelInfos.add(toChannelInfo(resolveInfo, null));
            }
        }
        return channelInfos;
    }

    private ChannelInfo matchChannelRef(ChannelRef channelRef, List<ResolveInfo> resolveInfoList) {
        for (Iterator<ResolveInfo> iterator = resolveInfoList.iterator(); iterator.hasNext(); ) {
            ResolveInfo resolveInfo = iterator.next();
            if (TextUtils.equals(channelRef.appPackageName, resolveInfo.activityInfo.packageName)) {
                ChannelInfo channelInfo = toChannelInfo(resolveInfo, channelRef.channel);
                // Removing the matched activity keeps it from appearing again in the all-channel
                // loop. Only the first activity of the package is taken, so other activities from
                // the same package stay in the list.
                iterator.remove();
                return channelInfo;
            }
        }
        return null;
    }

    private ChannelInfo toChannelInfo(ResolveInfo resolveInfo, String channel) {
        ChannelInfo channelInfo = new ChannelInfo();
        // Without a configured id, the activity class name becomes the channel id.
        channelInfo.channel = TextUtils.isEmpty(channel) ? resolveInfo.activityInfo.name : channel;
        channelInfo.targetActivity = resolveInfo.activityInfo.name;
        channelInfo.targetPackageName = resolveInfo.activityInfo.packageName;
        channelInfo.resolveInfo = resolveInfo;
        return channelInfo;
    }

    private Intent createShareIntent() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("text/plain");
        return intent;
    }
}
