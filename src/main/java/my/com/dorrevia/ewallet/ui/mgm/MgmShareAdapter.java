/*
 * Adapter for the grid of share channels. It is built from two parallel lists that are read by
 * position: channels gives the channel id, and channelPanes gives the title and icon shown for it.
 * Every item view gets the same click listener, and the channel id is stored as a view tag under
 * R.id.channel_tag so that listener can tell which channel was tapped. The item count comes from
 * channels alone, so channelPanes must be at least as long.
 */
package my.com.dorrevia.ewallet.ui.mgm;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.iap.android.share.model.ChannelInfo;

import java.util.List;

import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.common.util.ImageLoadUtils;

/**
 * @title: MgmShareAdapter
 * @package: my.com.dorrevia.ewallet.ui.mgm
 */
public class MgmShareAdapter extends RecyclerView.Adapter<MgmShareAdapter.ViewHolder> {
    private List<ChannelInfo> channels;
    private final List<ChannelPaneInfo> channelPanes;
    private View.OnClickListener itemClickListener;
    private PackageManager packageManager;
    private Context context;

    public MgmShareAdapter(Context context, List<ChannelInfo> channels, List<ChannelPaneInfo> paneInfos, View.OnClickListener itemClickListener) {
        this.channels = channels;
        this.itemClickListener = itemClickListener;
        this.packageManager = context.getPackageManager();
        this.channelPanes = paneInfos;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel, parent, false);
        // One listener serves every item; it identifies the item through the channel tag set
        // during binding, not by position.
        view.setOnClickListener(itemClickListener);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // If either list or either entry is null, binding stops and a recycled holder keeps its
        // previous label, tag and icon.
        if (channels == null) {
            return;
        }
        if (channelPanes == null) {
            return;
        }
        final ChannelInfo channelInfo = channels.get(position);
        // Throws IndexOutOfBoundsException if channelPanes is shorter than channels.
        final ChannelPaneInfo channelPaneInfo = channelPanes.get(position);
        if (channelInfo == null) {
            return;
        }
        if (channelPaneInfo == null) {
            return;
        }
        holder.labelView.setText(channelPaneInfo.title);
        holder.itemView.setTag(R.id.channel_tag, channelInfo.channel);
        // The drawable id is passed boxed as an Integer.
        ImageLoadUtils.load(context, Integer.valueOf(channelPaneInfo.iconRes), holder.iconView);
    }

    @Override
    public int getItemCount() {
        if (channels != null)
            return channels.size();
        return 0;
    }

    /**
     * Looks up the icon and label views once per created item view so binding does not search the
     * layout again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        ImageView iconView;
        TextView labelView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            iconView = (ImageView) itemView.findViewById(R.id.icon);
            labelView = (TextView) itemView.findViewById(R.id.label);
        }
    }

    /**
     * Immutable title and drawable id for one channel tile.
     */
    public final static class ChannelPaneInfo {
        public final int iconRes;
        public final String title;

        public ChannelPaneInfo(String title, int iconRes) {
            this.title = title;
            this.iconRes = iconRes;
        }
    }
}
