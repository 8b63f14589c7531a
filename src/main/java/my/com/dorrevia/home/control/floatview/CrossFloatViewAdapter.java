/*
 * Binds a list of ServiceBean entries into grid tiles and reports taps to one OnItemClickListener.
 * Each tile shows either a static icon or a looping Lottie animation, a localized title and an
 * optional corner badge. getItemViewType picks type 1 for animating items, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder resolves the title and hands off to bindItem.
 * The list reference is kept as given, so a caller that changes it must call updateItemsData or
 * another notify method afterwards.
 */
package my.com.dorrevia.home.control.floatview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.RenderMode;
import com.torlador.uikitsdk.view.FontTextView;

import java.util.List;

import my.com.dorrevia.common.aliservice.amcs.AMCSConfigCenterUtilsKt;
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager;
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManagerKt;
import my.com.dorrevia.common.widget.OnItemClickListener;
import my.com.dorrevia.home.R;

import my.com.dorrevia.home.bean.ServiceBean;

public class CrossFloatViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;

    /**
     * May be null, in which case getItemCount reports 0 and onBindViewHolder binds nothing.
     */
    private List<ServiceBean> items;

    private OnItemClickListener itemClickListener;

    public CrossFloatViewAdapter(final Context context, final List<ServiceBean> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * holder and itemHolder are the same object seen under two types; the raw holder is kept so
     * the click handler can read its live adapter position.
     */
    private void bindItem(@NonNull final RecyclerView.ViewHolder holder, final int position,
                          final ItemViewHolder itemHolder, final ServiceBean item, final String name) {
        switch (getItemViewType(position)) {
            case 0:
                // Type 0 shows the drawable resource from item.icon.
                itemHolder.iconView.setImageResource(item.icon);
                break;
            case 1:
                // AnimateViewHolder extends ItemViewHolder, so onBindViewHolder calls bindItem for
                // type 1 as well and this branch sets up the animation.
                if (holder instanceof AnimateViewHolder) {
                    final AnimateViewHolder animateHolder = (AnimateViewHolder) holder;
                    animateHolder.animationView.setImageAssetsFolder(item.animationImageAssets);
                    animateHolder.animationView.setAnimation(item.animationAssets);
                    animateHolder.animationView.playAnimation();
                    animateHolder.animationView.setRepeatCount(LottieDrawable.INFINITE);

                    // When the config flag returns false the view is switched to software
                    // rendering; when it returns true the render mode is left unchanged.
                    if (!AMCSConfigCenterUtilsKt.isLottieRenderModeContingency()) {
                        animateHolder.animationView.setRenderMode(RenderMode.SOFTWARE);
                    }
                }
                break;
            default:
                break;
        }

        itemHolder.titleText.setText(name);
        TNGLanguageStoreManagerKt.refreshFonts(itemHolder.titleText, itemHolder.cornerMarkText);

        // Every branch sets both badge views because recycled holders would otherwise keep the
        // badge of the item they showed before; for example a REDDOT item shows only the dot,
        // while an unknown type or isShowCornerMark false hides both.
        if (item.isShowCornerMark) {
            if (TextUtils.equals(item.cornermarkType, "CORNERMARK")) {
                itemHolder.cornerMarkText.setVisibility(View.VISIBLE);
                itemHolder.cornerMarkText.setText(item.cornerMarkText);
                itemHolder.redDotView.setVisibility(View.GONE);
            } else if (TextUtils.equals(item.cornermarkType, "REDDOT")) {
                itemHolder.cornerMarkText.setVisibility(View.GONE);
                itemHolder.redDotView.setVisibility(View.VISIBLE);
            } else {
                itemHolder.cornerMarkText.setVisibility(View.GONE);
                itemHolder.redDotView.setVisibility(View.GONE);
            }
        } else {
            itemHolder.cornerMarkText.setVisibility(View.GONE);
            itemHolder.redDotView.setVisibility(View.GONE);
        }

        // The bind-time position is captured as a fallback for onItemViewClick.
        itemHolder.itemView.setOnClickListener(v -> onItemViewClick(holder, position, v));
    }

    /**
     * Prefers the holder's current adapter position and falls back to the bound position when that
     * is NO_POSITION, as it can be while a full refresh is pending; with no listener set the tap
     * is ignored.
     */
    private void onItemViewClick(RecyclerView.ViewHolder holder, int position, View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(v,
                    holder.getAdapterPosition() != RecyclerView.NO_POSITION ? holder.getAdapterPosition() : position);
        }
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        itemClickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(final int position) {
        // Type 1 selects the Lottie layout; any other item, or a null list, yields type 0.
        return (items != null && items.get(position).isAnimating) ? 1 : 0;
    }

    /**
     * The lint suppression covers capturing the position parameter in the click listener, which
     * onItemViewClick offsets by reading the live adapter position first.
     */
    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

        if (items == null) {
            return;
        }

        final ServiceBean item = items.get(position);
        if (item == null) {
            return;
        }

        // The title is looked up by multilingualismId, with item.name passed as the second
        // argument.
        final String name = TNGLanguageStoreManager.Companion.getCopyWritingString(item.multilingualismId, item.name);

        if (holder instanceof ItemViewHolder) {
            bindItem(holder, position, (ItemViewHolder) holder, item, name);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        // Any view type other than 1 gets the static layout and a plain ItemViewHolder.
        if (viewType != 1) {
            final View view = LayoutInflater.from(context).inflate(R.layout.item_home_float_view_old, parent, false);
            return new ItemViewHolder(view);
        } else {
            final View view = LayoutInflater.from(context).inflate(R.layout.item_home_float_animate_view, parent, false);
            return new AnimateViewHolder(view);
        }
    }

    /**
     * Replaces the list reference and rebinds every tile; passing null empties the grid.
     */
    public void updateItemsData(final List<ServiceBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {

        public ImageView iconView;
        public FontTextView titleText;
        public FontTextView cornerMarkText;
        public ImageView redDotView;

        public ItemViewHolder(final View view) {
            super(view);
            cornerMarkText = view.findViewById(R.id.floatview_tv_cornermark_text);
            redDotView = view.findViewById(R.id.floatview_iv_cornermark_reddot);
            iconView = view.findViewById(R.id.item_float_iv);
            titleText = view.findViewById(R.id.item_float_tv);
        }
    }

    private static class AnimateViewHolder extends ItemViewHolder {

        public LottieAnimationView animationView;

        public AnimateViewHolder(final View view) {
            super(view);
            // Uses the same item_float_iv id that ItemViewHolder stores in iconView, so in the
            // animated layout both fields refer to one view, which works because
            // LottieAnimationView is an ImageView subclass.
            animationView = view.findViewById(R.id.item_float_iv);
        }
    }
}
