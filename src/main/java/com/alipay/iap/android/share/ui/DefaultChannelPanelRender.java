/*
 * Default ChannelPanelRender: shows the channels in a full-width dialog at the bottom of the
 * screen, with a four-column grid. Tapping a cell reports its channel id through onChoose and
 * closes the dialog, while Back or a touch outside reports onCancel. A null listener is allowed.
 */
package com.alipay.iap.android.share.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.alipay.iap.android.share.listener.ChannelChooseListener;
import com.alipay.iap.android.share.model.ChannelInfo;
import com.example.sharesdk.R;

import java.util.List;

public class DefaultChannelPanelRender implements ChannelPanelRender {
    @Override
    public void showPanel(Activity activity, List<ChannelInfo> channelInfos, final ChannelChooseListener chooseListener) {
        final View contentView = activity.getLayoutInflater().inflate(R.layout.layout_channel, null);
        final Dialog dialog = new Dialog(activity, R.style.Dialog_FullScreen);
        dialog.setContentView(contentView);

        Window window = dialog.getWindow();
        // Returning before show means no dialog appears and the listener is never called.
        if (window == null) {
            return;
        }
        // The decor padding is removed so MATCH_PARENT really spans the full screen width.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);

        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (chooseListener != null) {
                    chooseListener.onCancel();
                }
            }
        });

        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
        recyclerView.setAdapter(new DefaultChannelPanelAdapter(activity, channelInfos, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The DefaultChannelPanelAdapter stored the channel id in this tag when it bound
                // the cell.
                String channel = (String) v.getTag(R.id.channel_tag);
                if (chooseListener != null) {
                    chooseListener.onChoose(channel);
                }
                // dismiss does not trigger the OnCancelListener, so a choice is never also
                // reported as a cancel.
                dialog.dismiss();
            }
        }));
        dialog.show();
    }
}
