package com.alipay.iap.android.share.ui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.iap.android.common.log.LoggerWrapper;
import com.alipay.iap.android.share.ShareManager;
import com.alipay.iap.android.share.model.ChannelInfo;
import com.example.sharesdk.R;

import java.util.List;

/**
 * RecyclerView adapter that shows one grid cell per ChannelInfo, with the app label and icon.
 * Every cell uses the single click listener passed in and carries its channel id as a view tag
 * under R.id.channel_tag, which that listener reads back. Labels load on the main thread during
 * binding, and icons load in an AsyncTask started on each bind. The list is held by reference, so
 * it must not change while the panel is showing unless the adapter is notified.
 */
public class DefaultChannelPanelAdapter extends RecyclerView.Adapter<DefaultChannelPanelAdapter.ViewHolder> {
    private PackageManager packageManager;
    private List<ChannelInfo> channelInfos;
    private View.OnClickListener clickListener;

    public DefaultChannelPanelAdapter(Context context, List<ChannelInfo> channelInfos, View.OnClickListener clickListener) {
        this.channelInfos = channelInfos;
        this.clickListener = clickListener;
        // Fetched once and shared by binding and by every icon task.
        packageManager = context.getPackageManager();
    }

    @Override
    public DefaultChannelPanelAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the view itself. The listener is set
        // once per created view because it is the same for all rows.
        View contentView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_channel, viewGroup, false);
        contentView.setOnClickListener(clickListener);
        return new DefaultChannelPanelAdapter.ViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(DefaultChannelPanelAdapter.ViewHolder holder, int position) {
        ChannelInfo channelInfo = channelInfos.get(position);
        holder.label.setText(channelInfo.resolveInfo.loadLabel(packageManager));
        // The tag is rewritten on every bind because recycled views move between positions.
        holder.item.setTag(R.id.channel_tag, channelInfo.channel);
        new IconLoadTask(channelInfo.resolveInfo, holder.icon).execute();
    }

    @Override
    public int getItemCount() {
        return channelInfos.size();
    }

    /**
     * Looks up the icon and label views once per cell so binding avoids repeated findViewById
     * calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        View item;
        ImageView icon;
        TextView label;

        public ViewHolder(View itemView) {
            super(itemView);
            item = itemView;
            icon = (ImageView) itemView.findViewById(R.id.icon);
            label = (TextView) itemView.findViewById(R.id.label);
        }
    }

    private class IconLoadTask extends AsyncTask<Void, Void, Drawable> {
        ResolveInfo resolveInfo;
        private ImageView iconView;

        public IconLoadTask(ResolveInfo resolveInfo, ImageView icon) {
            this.resolveInfo = resolveInfo;
            iconView = icon;
        }

        @Override
        protected Drawable doInBackground(Void... params) {
            return resolveIcon(params);
        }

        /**
         * Icons are tried in order: the resolvePackageName resources with resolveInfo.icon, then
         * getIconResource from the activity's own package, then loadIcon. Any exception, such as a
         * missing package, is logged and falls through to loadIcon.
         */
        protected Drawable resolveIcon(Void... params) {
            try {
                if (resolveInfo.resolvePackageName != null && resolveInfo.icon != 0) {
                    Drawable d = loadDrawable(packageManager.getResourcesForApplication(
                            resolveInfo.resolvePackageName), resolveInfo.icon);
                    if (d != null) {
                        return d;
                    }
                }
                final int iconRes = resolveInfo.getIconResource();
                if (iconRes != 0) {
                    Drawable d = loadDrawable(packageManager.getResourcesForApplication(
                            resolveInfo.activityInfo.packageName), iconRes);
                    if (d != null) {
                        return d;
                    }
                }
            } catch (Exception e) {
                LoggerWrapper.e(ShareManager.TAG, "get icon fail!", e);
            }
            return resolveInfo.loadIcon(packageManager);
        }

        /**
         * Returns null for a missing resource so the caller moves on to the next source.
         */
        private Drawable loadDrawable(Resources resources, int iconRes) {
            Drawable d = null;
            try {
                d = resources.getDrawable(iconRes);
            } catch (Resources.NotFoundException e) {
            }
            return d;
        }

        protected void showIcon(Drawable drawable) {
            iconView.setImageDrawable(drawable);
        }

        @Override
        protected void onPostExecute(Drawable result) {
            showIcon(result);
        }
    }
}
