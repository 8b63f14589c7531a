/*
 * Shows a list of service shortcuts, each with a name and either a static icon or a looping Lottie
 * animation, plus an optional badge. getItemViewType picks the type from each item's IsAnimating
 * flag. onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder fills the
 * holder by the same type. updateItemsData swaps in a new list and redraws every row, and clicks
 * go to the listener given to setItemOnclickListenner with the bound position.
 */
package my.com.dorrevia.ewallet.ui.home.adapter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.torlador.uikitsdk.view.FontTextView;

import java.util.List;

import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.inface.OnItemClickListener;
import my.com.dorrevia.ewallet.model.ServicesBean;
import my.com.dorrevia.ewallet.ui.home.bean.CdpCornerMark;

public class FloatViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These view type codes are returned by getItemViewType and matched in both switch statements,
     * so all three places must stay in step.
     */
    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_ANIMATE = 1;
    public Context context;
    public List<ServicesBean> services;
    public OnItemClickListener itemClickListener;

    public FloatViewAdapter(Context context, List<ServicesBean> services) {
        this.context = context;
        this.services = services;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound until a list is provided.
        if (services != null) {
            return services.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the item's IsAnimating flag decides the type, and a null list falls back to
        // TYPE_NORMAL.
        if (services != null && services.get(position).IsAnimating) {
            return TYPE_ANIMATE;
        } else {
            return TYPE_NORMAL;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (services == null) {
            return;
        }
        ServicesBean servicesBean = services.get(position);
        if (servicesBean == null) {
            return;
        }
        // FloatAnimateViewHolder extends FloatViewHolder, so this cast holds for both types, and
        // the animated branch narrows it further.
        FloatViewHolder floatViewHolder = (FloatViewHolder) holder;
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case TYPE_ANIMATE:
                // onCreateViewHolder built a FloatAnimateViewHolder for this type, so the cast
                // matches. The Lottie view loads its image folder and animation file from the item
                // and repeats without end.
                FloatAnimateViewHolder floatAnimateViewHolder = (FloatAnimateViewHolder) holder;
                floatAnimateViewHolder.animationView.setImageAssetsFolder(servicesBean.AnimationImageAssets);
                floatAnimateViewHolder.animationView.setAnimation(servicesBean.AnimationAssets);
                floatAnimateViewHolder.animationView.playAnimation();
                floatAnimateViewHolder.animationView.setRepeatCount(ValueAnimator.INFINITE);
                floatViewHolder.name.setText(servicesBean.name);
                break;
            case TYPE_NORMAL:
            default:
                floatViewHolder.icon.setImageResource(servicesBean.icon);
                floatViewHolder.name.setText(servicesBean.name);
                break;
        }
        // Both badge views get an explicit visibility in every branch because rows are recycled;
        // leaving one out would keep the badge of the item bound before. CORNER_MARK shows only
        // the text, RED_HOT shows only the dot, and any other type or a hidden badge clears both.
        if (servicesBean.isShowCornerMark) {
            if (TextUtils.equals(servicesBean.CornermarkType, CdpCornerMark.CORNER_MARK)) {
                floatViewHolder.cornerMarkText.setVisibility(View.VISIBLE);
                floatViewHolder.cornerMarkText.setText(servicesBean.cornerMarkText);
                floatViewHolder.redDot.setVisibility(View.GONE);
            } else if (TextUtils.equals(servicesBean.CornermarkType, CdpCornerMark.RED_HOT)) {
                floatViewHolder.cornerMarkText.setVisibility(View.GONE);
                floatViewHolder.redDot.setVisibility(View.VISIBLE);
            } else {
                floatViewHolder.cornerMarkText.setVisibility(View.GONE);
                floatViewHolder.redDot.setVisibility(View.GONE);
            }
        } else {
            floatViewHolder.cornerMarkText.setVisibility(View.GONE);
            floatViewHolder.redDot.setVisibility(View.GONE);
        }
        // Each bind installs a new listener holding this position, and a null listener turns the
        // click into a no-op.
        floatViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    public void setItemOnclickListenner(OnItemClickListener l) {
        this.itemClickListener = l;
    }

    /**
     * Replaces the list reference as given and redraws every row; passing null leaves the list
     * empty through getItemCount.
     */
    public void updateItemsData(List<ServicesBean> items) {
        services = items;
        notifyDataSetChanged();
    }

    /**
     * Chooses the layout and holder class by view type, and any unknown type gets the normal
     * layout.
     */
    @NonNull
    @Override
    public FloatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FloatViewHolder returnHolder = null;
        switch (viewType) {
            case TYPE_ANIMATE:
                View animateView = LayoutInflater.from(context).inflate(R.layout.item_home_float_animate_view, parent, false);
                returnHolder = new FloatAnimateViewHolder(animateView);
                break;
            case TYPE_NORMAL:
            default:
                View normalView = LayoutInflater.from(context).inflate(R.layout.item_home_float_view, parent, false);
                returnHolder = new FloatViewHolder(normalView);
                break;
        }
        return returnHolder;
    }

    class FloatViewHolder extends RecyclerView.ViewHolder {
        public FontTextView cornerMarkText;
        public ImageView redDot;
        public ImageView icon;
        public FontTextView name;

        public FloatViewHolder(View itemView) {
            super(itemView);
            cornerMarkText = itemView.findViewById(R.id.floatview_tv_cornermark_text);
            redDot = itemView.findViewById(R.id.floatview_iv_cornermark_reddot);
            icon = itemView.findViewById(R.id.item_float_iv);
            name = itemView.findViewById(R.id.item_float_tv);
        }
    }

    /**
     * Adds the Lottie view for animated rows. It is found with the same id as the inherited icon
     * field, so in this holder icon and animationView refer to one view.
     */
    class FloatAnimateViewHolder extends FloatViewHolder {
        public LottieAnimationView animationView;

        public FloatAnimateViewHolder(View itemView) {
            super(itemView);
            animationView = itemView.findViewById(R.id.item_float_iv);
        }
    }
}
