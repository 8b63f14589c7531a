/*
 * Shows promo banners in a RecyclerView, with optional header and footer views before and after
 * them. Adapter positions are laid out as headers, then banners, then footers. getItemViewType
 * returns the sparse-array key for a header or footer and 1 for a banner, and onCreateViewHolder
 * uses that type either to wrap the stored view or to inflate a banner row. Binding fills a banner
 * row with image, title and text and reports its exposure to PromotionBannerTracker, or collapses
 * the row to a small blank placeholder when the item or its promo uid is null. Clicks go to the
 * listener given to setOnItemClickListener.
 */
package my.com.dorrevia.home.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torlador.uikitsdk.view.FontTextView;

import java.util.List;

import my.com.dorrevia.common.aliservice.amcs.AMCSConfigCenterUtilsKt;
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManagerKt;
import my.com.dorrevia.common.util.ImageLoadUtils;
import my.com.dorrevia.common.widget.OnItemClickListener;
import my.com.dorrevia.ewallet.AppUrls;
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil;
import my.com.dorrevia.ewallet.library.utils.TngDeviceUtils;
import my.com.dorrevia.home.R;
import my.com.dorrevia.home.moniter.PromotionBannerTracker;

import model.BannerResponse;

public class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.RecyclerViewHolder> {

    private LayoutInflater inflater;
    private List<BannerResponse.PromoItem> banners;
    private OnItemClickListener itemClickListener;
    private Context context;
    /**
     * Keys are the view types that getItemViewType hands out. SparseArrayCompat keeps its keys
     * sorted, so keyAt(i) gives the i-th header or footer in key order, not in insertion order.
     */
    private SparseArrayCompat<View> headerViews = new SparseArrayCompat<>();
    private SparseArrayCompat<View> footerViews = new SparseArrayCompat<>();

    public BannerAdapter(Context context, List<BannerResponse.PromoItem> list) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        banners = list;
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int
            viewType) {

        // Header and footer types are checked first. Any type with no stored view, including the
        // banner type 1, gets a freshly inflated banner row.
        if (headerViews.get(viewType) != null) {
            View headerView = headerViews.get(viewType);
            return new RecyclerViewHolder(headerView) { };
        } else if (footerViews.get(viewType) != null) {
            View footerView = footerViews.get(viewType);
            return new RecyclerViewHolder(footerView) { };
        } else {
            View itemView = inflater.inflate(R.layout.item_banner, parent, false);
            // The width is fixed when the holder is created, so only rows inflated while the list
            // holds exactly one banner stretch to the parent's width; rows created at other list
            // sizes keep the layout's width.
            if (banners != null && banners.size() == 1) {
                ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                itemView.setLayoutParams(layoutParams);
            }
            return new RecyclerViewHolder(itemView);
        }

    }

    /**
     * The listener is called only when TngDeviceUtils.INSTANCE.isFastClick() returns true and a
     * listener has been set.
     */
    private void handleItemClick(RecyclerViewHolder holder, int
        position, View v) {
        if (itemClickListener != null
            && TngDeviceUtils.INSTANCE.isFastClick()) {
            // The live binding position is preferred, and the position captured at bind time is
            // used when the holder reports -1. Either value is an adapter position that still
            // includes any header offset.
            itemClickListener.onItemClick(v, holder.getBindingAdapterPosition() != -1 ? holder.getBindingAdapterPosition() : position);
        }
    }

    /**
     * Each new footer takes the current footer count plus 2000 as its key: with one footer already
     * present, the next one gets 2001.
     */
    public void addFooterView(View footerView) {
        // Footer view types start at 2000.
        if (footerViews != null) footerViews.put(footerViews.size() + 2000, footerView);
    }

    public int getFooterViewCount() {
        if (footerViews != null) {
            return footerViews.size();
        }
        return 0;
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        // The context is cast to Activity. Once that activity is finishing nothing is bound, so
        // the holder keeps whatever it showed before.
        if (context == null || ((Activity) context).isFinishing()) {
            return;
        }
        // Header and footer positions have no banner to bind; a null list has only those.
        if (position < headerViews.size() || position >= (banners == null ? 0 : banners.size()) +
            headerViews.size()) {
            return;
        }
        // The list index is the position minus the header count: with 2 headers, position 2 binds
        // banners.get(0).
        BannerResponse.PromoItem item = banners.get(position - headerViews.size());
        ViewGroup.LayoutParams icLayoutParams = holder.title.getLayoutParams();
        ViewGroup.LayoutParams textLayoutParams = RecyclerViewHolder.getContextText(holder).getLayoutParams();
        // An item with a promo uid gets full-size title and text views and a loaded image;
        // otherwise the row is shrunk and emptied in the else branch.
        if (item != null && item.getPromoUid() != null) {
            icLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            icLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            textLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            DiskCacheStrategy cacheStrategy = DiskCacheStrategy.AUTOMATIC;
            // When the config-center switch returns true, banner images skip the disk cache
            // altogether instead of using AUTOMATIC.
            if (AMCSConfigCenterUtilsKt.isPromoBannerCacheEmergencySwitch()) {
                cacheStrategy = DiskCacheStrategy.NONE;
            }
            ImageLoadUtils.loadWithListener(context, item.getImageUrl(), false, cacheStrategy,
                null, null, R.drawable.ic_banner, R.drawable.ic_banner,
                holder.icon);
            holder.title.setText(item.getPromoBannerTitle() == null ? "" : item.getPromoBannerTitle());
            RecyclerViewHolder.getContextText(holder).setText(item.getPromoBannerContext() == null ? "" : item.getPromoBannerContext());
            TNGLanguageStoreManagerKt.refreshFonts(holder.title, RecyclerViewHolder.getContextText(holder));
            // The listener is set again on every bind because the lambda captures this bind's
            // position, which handleItemClick falls back to.
            holder.itemView.setOnClickListener(v -> handleItemClick(holder,position, v));
        } else {
            // Placeholder rows are 200dp by 8dp, and the text is 8dp high.
            icLayoutParams.height = TngDensityUtil.dp2px(8);
            icLayoutParams.width = TngDensityUtil.dp2px(200);
            textLayoutParams.height = TngDensityUtil.dp2px(8);
            // Clearing the Glide target cancels any earlier request for this recycled view, so a
            // late image cannot appear in the emptied row.
            Glide.with(context).clear(holder.icon);
            holder.icon.setImageDrawable(null);
            holder.title.setText("");
            RecyclerViewHolder.getContextText(holder).setText("");
            holder.itemView.setOnClickListener(null);
            return;
        }
        if (item == null || item.getPromoUid() == null) {
            return;
        }
        // Tracking gets a page URL built from the uid: for uid "abc" it is AppUrls.PROMOTION_URL
        // followed by "abc.html". The adapter position passed alongside it includes the header
        // offset.
        String promoUrl = AppUrls.PROMOTION_URL + item.getPromoUid() + ".html";
        PromotionBannerTracker.getInstance().trackPromoBannerExposeOnce(context, position, item.getPromoUid(), promoUrl, item.getPromoBannerButtonDesc());
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerViews.size()) {
            return headerViews.keyAt(position);
        } else if (position >= headerViews.size() + (banners == null ? 0 : banners.size())) {
            // The footer index is counted after headers and banners: with 1 header and 3 banners,
            // position 4 maps to footerViews.keyAt(0).
            return footerViews.keyAt(position - headerViews.size() - (banners == null ? 0 : banners.size()));
        } else {
            // regular banner item
            return 1;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, and getItemViewType treats it as empty too.
        return banners == null ? headerViews.size() +
            footerViews.size() : headerViews.size() + banners.size() + footerViews.size();
    }

    /**
     * Header and footer holders are also built from this class, so their fields are filled only if
     * the stored view contains those ids.
     */
    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public FontTextView title;
        private final FontTextView contextText;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.adapter_iv_icon);
            title = itemView.findViewById(R.id.tv_promo_banner_title);
            contextText = itemView.findViewById(R.id.tv_promo_banner_context);
        }

        static FontTextView getContextText(RecyclerViewHolder holder){
            return holder.contextText;
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
