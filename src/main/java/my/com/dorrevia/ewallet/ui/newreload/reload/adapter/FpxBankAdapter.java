/*
 * Shows payment channels in a RecyclerView, dimming and labelling those whose getDisable() is
 * true. The adapter owns its own ArrayList: setData replaces its contents and addData appends to
 * them, and each ends in one full notifyDataSetChanged. Each bind loads the icon and name, sets
 * the reason text, then applies either enabled or disabled styling. Taps reach the
 * OnItemClickListener only for enabled channels.
 */
package my.com.dorrevia.ewallet.ui.newreload.reload.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import my.com.dorrevia.common.util.ImageLoadUtils;
import com.torlador.uikitsdk.view.FontTextView;

import java.util.ArrayList;
import java.util.List;

import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.ui.reloadcimb.bean.CardList.Channels;

public class FpxBankAdapter extends RecyclerView.Adapter<FpxBankAdapter.ViewHolder> {

    /**
     * Alpha for icon, name and reason text: 1.0 on enabled rows, 0.5 on disabled ones.
     */
    private static final float enabledAlpha = 1.0f;
    private static final float disabledAlpha = 0.5f;

    private Context context;
    private List<Channels> channels = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public FpxBankAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends to the current rows; list must not be null, since ArrayList.addAll throws
     * NullPointerException on a null argument.
     */
    public void addData(List<Channels> list){
        channels.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, not a copy; edits made through it show on screen only after
     * a notify call.
     */
    public List<Channels> getData(){
        return channels;
    }

    @Override
    public int getItemCount() {
        if (channels != null) {
            return channels.size();
        }
        return 0;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, Channels channels, int position);
    }



    /**
     * Applies one alpha to all three views, so a row is never left partly dimmed.
     */
    public void setBankDownTimeTheme(ViewHolder holder,float alpha){
        holder.bankImage.setAlpha(alpha);
        holder.downTimeText.setAlpha(alpha);
        holder.bankName.setAlpha(alpha);
    }

    /**
     * Clears first so only the new list remains; addData then sends a single refresh that covers
     * both the clear and the add.
     */
    public void setData(List<Channels> list){
        channels.clear();
        addData(list);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final Channels channel = channels.get(position);
        if (channel == null) {
            return;
        }
        ImageLoadUtils.load(context, channel.getMolpayBankIcon(),holder.bankImage);
        holder.bankName.setText(channel.getMolpayBankName());

        holder.downTimeText.setText(channel.getDisableReason());
        // Both branches set alpha and visibility because holders are recycled: without the enabled
        // branch, a row reused from a disabled channel would stay at 0.5 with its reason text
        // showing.
        if(channel.getDisable()){
            setBankDownTimeTheme(holder,disabledAlpha);
            holder.downTimeText.setVisibility(View.VISIBLE);
        }else{
            setBankDownTimeTheme(holder,enabledAlpha);
            holder.downTimeText.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A disabled channel swallows the tap silently; an enabled one passes the channel
                // object along with the position captured at bind time.
                if (onItemClickListener != null  && !channel.getDisable()) {
                    onItemClickListener.onItemClick(view, channel, position);
                }
            }
        });

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_reload_fpx_bank, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView bankImage;
        private FontTextView bankName;
        private FontTextView downTimeText;
        public ViewHolder(View view) {
            super(view);
            bankImage = view.findViewById(R.id.iv_bank);
            bankName = view.findViewById(R.id.tv_bankcard);
            downTimeText = view.findViewById(R.id.tv_bank_downtime);
        }
    }
}
