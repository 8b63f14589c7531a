/*
 * Lists payment regions with a name and icon, and greys out regions whose showType is DISABLED.
 * onBindViewHolder fills each row from a RegionResult.GnRegionListBean and sends row taps to the
 * listener with their position. The block-option and find-more texts are set once per holder when
 * it is created, since they do not depend on the row.
 */
package my.com.dorrevia.ewallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.torlador.uikitsdk.view.FontTextView;

import java.util.List;

import my.com.dorrevia.common.multilingual.MultilingualHelper;
import my.com.dorrevia.common.util.ResourceHelper;
import my.com.dorrevia.ewallet.App;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.alipay.reload.prototype.gn.rpc.result.RegionResult;
import my.com.dorrevia.ewallet.inface.OnItemClickListener;

public class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.CountryViewHolder> {

    private List<RegionResult.GnRegionListBean> regions;
    private LayoutInflater inflater;
    private OnItemClickListener clickListener;

    /**
     * Only the inflater is kept from the context; colours are resolved through App.getInstance().
     */
    public CountryAdapter(Context context, List<RegionResult.GnRegionListBean> list) {
        inflater = LayoutInflater.from(context);
        this.regions = list;
    }

    @Override
    public int getItemCount() {
        if (regions == null) {
            return 0;
        }
        return regions.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull CountryViewHolder holder, int position) {
        // Positions past the list and null entries leave the holder as it was.
        if (regions != null && regions.size() > position) {

            // The lambda captures this bind's position, and that is what the listener receives.
            holder.rowLayout.setOnClickListener(view -> {
                if (null != clickListener) {
                    clickListener.onItemClick(view, position);
                }
            });
            RegionResult.GnRegionListBean bean = regions.get(position);
            if (null != bean) {
                holder.nameText.setText(bean.displayName);
                // bean.icon is used as a drawable resource id.
                holder.iconView.setImageResource(bean.icon);

                // The comparison ignores case, so both disabled and DISABLED grey the row. A
                // disabled row shows both notice texts, uses the color_898989 name colour and
                // draws its icon at half opacity.
                if ("DISABLED".equalsIgnoreCase(bean.showType)) {
                    holder.optionText.setVisibility(View.VISIBLE);
                    holder.findMoreText.setVisibility(View.VISIBLE);
                    holder.nameText.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.color_898989));
                    holder.iconView.setAlpha(0.5f);
                } else {
                    // The else branch resets colour, visibility and icon alpha for reused holders.
                    holder.nameText.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.color_282828));
                    holder.iconView.setAlpha(1f);
                    holder.optionText.setVisibility(View.GONE);

                    holder.findMoreText.setVisibility(View.GONE);
                }

            }
        }
    }

    @NonNull
    @Override
    public CountryAdapter.CountryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches rows itself.
        View root = inflater.inflate(R.layout.payment_country_item, parent, false);
        return new CountryViewHolder(root);
    }

    static class CountryViewHolder extends RecyclerView.ViewHolder{
        public  ImageView iconView;
        public  View rowLayout;
        public  FontTextView nameText;
        public FontTextView optionText;
        public FontTextView findMoreText;

        public CountryViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.im_gn_item_icon);
            rowLayout = itemView.findViewById(R.id.ll_item_country);
            nameText = itemView.findViewById(R.id.tv_gn_item_name);
            optionText = itemView.findViewById(R.id.gn_option);
            findMoreText = itemView.findViewById(R.id.gn_find_more);
            // Each notice text is set by copy key, with the bundled string resource passed
            // alongside. Binding afterwards only toggles the visibility of these texts.
            MultilingualHelper.text.setStrInMultilingual("payment.gn.block_option", ResourceHelper.getString2(R.string.payment_gn_option), optionText);
            MultilingualHelper.text.setStrInMultilingual("payment.gn.block_more", ResourceHelper.getString2(R.string.payment_find_more), findMoreText);
        }
    }

}
