/*
 * Implements the share SDK's panel hook by showing the available share channels in a bottom
 * dialog. showPanel keeps only the six known channel ids, pairs each with a title and icon, and
 * hands both lists to MgmShareAdapter in a three-column grid. Tapping a tile reports the channel
 * to the listener, records a click event for that channel and closes the panel. When the helper
 * enables it for SMS, the listener hears about an SMS tap only if SEND_SMS is already granted.
 * Cancelling by touching outside the dialog or pressing back reports onCancel instead.
 */
package my.com.dorrevia.ewallet.ui.mgm;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.alipay.iap.android.share.listener.ChannelChooseListener;
import com.alipay.iap.android.share.model.ChannelInfo;
import com.alipay.iap.android.share.ui.ChannelPanelRender;

import java.util.ArrayList;
import java.util.List;

import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.commonui.dialog.DialogHelper;
import my.com.dorrevia.ewallet.commonui.dialog.TNGDialog;
import my.com.dorrevia.ewallet.lib.commonbiz.EventTracking;
import my.com.dorrevia.ewallet.tracker.AppsFlyerTrackEventUtlis;

/**
 * @title: TngChannelPanelRender
 * @package: my.com.dorrevia.ewallet.ui.mgm
 */
public class TngChannelPanelRender implements ChannelPanelRender {

    @Override
    public void showPanel(final Activity activity, List<ChannelInfo> channelInfos, final ChannelChooseListener listener) {
        // The start event is sent on every call, including when the method returns early because
        // there is no window.
        AppsFlyerTrackEventUtlis.Transaction.mgmStart();
        final TNGDialog dialog = new TNGDialog.Builder(activity)
                .customView(R.layout.mgm_boottom_dialog, false)
                .build();
        Window window = dialog.getWindow();
        // Without a window the panel is never shown and the listener is never told anything.
        if (window == null) {
            return;
        }
        //set the padding of dialog
        window.getDecorView().setPadding(0, 0, 0, 0);
        // The window is stretched to full width, sized to its content and anchored to the bottom
        // edge. The changes take effect only once they are written back with setAttributes.
        WindowManager.LayoutParams lp = window.getAttributes();
        //set the width of dialog
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        //set the height of dialog
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //set the pos of dialog
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        // Only a real cancel (outside touch or back) reaches this listener. The dismiss calls made
        // after a tile tap or a back-icon tap do not invoke it.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        // Channels other than the six known ones get no pane entry and are also left out of the
        // channel list given to the adapter, so both lists stay in step.
        List<MgmShareAdapter.ChannelPaneInfo> channelPaneInfos = new ArrayList<>(channelInfos.size());
        // For example, an input of SMS, an unknown id and EMAIL yields two panes and two shown
        // channels, in that order.
        final List<ChannelInfo> shownChannelInfos = new ArrayList<>(channelInfos.size());
        for (ChannelInfo info : channelInfos) {
            if ("FACE2FACE".equals(info.channel)) {
                channelPaneInfos.add(new MgmShareAdapter.ChannelPaneInfo(
                        activity.getString(R.string.QRcode),
                        R.drawable.icon_qrcode));
            } else if ("FACEBOOK".equals(info.channel)) {
                channelPaneInfos.add(new MgmShareAdapter.ChannelPaneInfo(
                        activity.getString(R.string.Facebook),
                        R.drawable.icon_facebook));
            } else if ("EMAIL".equals(info.channel)) {
                channelPaneInfos.add(new MgmShareAdapter.ChannelPaneInfo(
                        activity.getString(R.string.tng_email),
                        R.drawable.icon_email));
            } else if ("MESSENGER".equals(info.channel)) {
                channelPaneInfos.add(new MgmShareAdapter.ChannelPaneInfo(
                        activity.getString(R.string.Messenger),
                        R.drawable.icon_messenger));
            } else if ("SMS".equals(info.channel)) {
                channelPaneInfos.add(new MgmShareAdapter.ChannelPaneInfo(
                        activity.getString(R.string.SMS),
                        R.drawable.icon_sms));
            } else if ("WHATSAPP".equals(info.channel)) {
                channelPaneInfos.add(new MgmShareAdapter.ChannelPaneInfo(
                        activity.getString(R.string.whatapps),
                        R.drawable.icon_whatsapp));
            } else {
                continue;
            }
            shownChannelInfos.add(info);
        }
        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.recyclerview_share);
        // Three columns, so the six known channels fill two rows.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        recyclerView.setAdapter(new MgmShareAdapter(activity, shownChannelInfos, channelPaneInfos, new View.OnClickListener() {
            // Lives on this listener instance, so within one panel the same hint dialog is reused
            // across taps.
            private TNGDialog smsPermissionDialog;
            @Override
            public void onClick(View view) {
                // Read from the tag the adapter set while binding the tile.
                String channelId = (String) view.getTag(R.id.channel_tag);
                // With a null listener no choice is reported, but the click is still tracked and
                // the panel still closes.
                if (listener != null) {
                    // The permission check applies only to SMS when the helper allows it. In every
                    // other case, including SMS when the helper returns false, the channel goes
                    // straight to onChoose.
                    if ((TextUtils.equals(channelId, "SMS") && SmsPermissionHelp.isSmsSharePermitted())) {
                        if (activity == null || activity.isFinishing()) {
                            return;
                        }
                        int hasSendSMSPermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.SEND_SMS);
                        if (hasSendSMSPermission != PackageManager.PERMISSION_GRANTED) {
                            // The first tap without permission creates and shows the hint dialog. Later
                            // taps show it again if it has been closed. Neither path requests the
                            // permission or calls onChoose.
                            if (smsPermissionDialog == null) {
                                smsPermissionDialog = DialogHelper.createDialog(activity, "", activity.getString(R.string.sms_permission_hint), "", activity.getString(R.string.ok), true);
                            }
                            if (!smsPermissionDialog.isShowing()) {
                                smsPermissionDialog.show();
                            }
                        } else {
                            listener.onChoose(channelId);
                        }
                    } else {
                        listener.onChoose(channelId);
                    }
                }
                // Tracking runs after the listener branch whatever its outcome, with a separate
                // event id for each channel.
                if (TextUtils.equals(channelId, "FACE2FACE")) {
                    EventTracking.trackClick(activity, "a1030.b9054.c21676.d39751", "clicked",
                            EventTracking.attachEntryValue(EventTracking.pageParams,
                                    EventTracking.currentPageName));
                } else if (TextUtils.equals(channelId, "FACEBOOK")) {
                    EventTracking.trackClick(activity, "a1030.b9054.c21676.d39754", "clicked",
                            EventTracking.attachEntryValue(EventTracking.pageParams,
                                    EventTracking.currentPageName));
                } else if (TextUtils.equals(channelId, "EMAIL")) {
                    EventTracking.trackClick(activity, "a1030.b9054.c21676.d39757", "clicked",
                            EventTracking.attachEntryValue(EventTracking.pageParams,
                                    EventTracking.currentPageName));
                } else if (TextUtils.equals(channelId, "SMS")) {
                    EventTracking.trackClick(activity, "a1030.b9054.c21676.d39756", "clicked",
                            EventTracking.attachEntryValue(EventTracking.pageParams,
                                    EventTracking.currentPageName));
                } else if (TextUtils.equals(channelId, "MESSENGER")) {
                    EventTracking.trackClick(activity, "a1030.b9054.c21676.d39755", "clicked",
                            EventTracking.attachEntryValue(EventTracking.pageParams,
                                    EventTracking.currentPageName));
                } else if (TextUtils.equals(channelId, "WHATSAPP")) {
                    EventTracking.trackClick(activity, "a1030.b9054.c21676.d39752", "clicked",
                            EventTracking.attachEntryValue(EventTracking.pageParams,
                                    EventTracking.currentPageName));
                }
                // The panel closes after every tap, including the SMS case where only the
                // permission hint was shown, so that tap reports no choice.
                dialog.dismiss();
            }
        }));
        ImageView ivBack = (ImageView) dialog.findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing through the back icon uses dismiss, so the listener's onCancel is not
                // called.
                dialog.dismiss();
            }
        });
        // The animation is set before show so it applies to the opening transition.
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.show();
    }
}
