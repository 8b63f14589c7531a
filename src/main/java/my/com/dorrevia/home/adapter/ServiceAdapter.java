/*
 * Lays out a grid of service shortcuts in a RecyclerView, with header and footer views keyed by
 * position plus 1000 or 2000. Headers and footers span the whole grid row and each service takes
 * one cell. Binding picks between a shimmer skeleton and real content, loads the icon from a URL,
 * the MP icon or a local resource, can start a Lottie animation, sets the corner mark and hands
 * the row to an optional coach-mark manager. The flags homepageSegmentationOn, source and
 * cbhEnabled together decide the skeleton state and the icon source. Clicks are throttled and
 * reported with the index in the service list, after the header offset is removed.
 */
package my.com.dorrevia.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.RenderMode;
import com.alipay.iap.android.aplog.track.api.ViewTools;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.torlador.uikitsdk.view.FontTextView;

import java.util.List;

import my.com.dorrevia.common.aliservice.amcs.AMCSConfigCenterUtilsKt;
import my.com.dorrevia.common.aliservice.amcs.Source;
import my.com.dorrevia.common.internal.ViewUtils;
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager;
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManagerKt;
import my.com.dorrevia.common.util.ImageLoadUtils;
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil;
import my.com.dorrevia.home.R;
import my.com.dorrevia.home.coachmark.IServiceCoachMarkManager;
import my.com.dorrevia.home.services.contract.IServiceClickListener;
import my.com.dorrevia.home.services.mpc.HomepageSegmentationAmcsCenter;

import my.com.dorrevia.home.bean.ServiceBean;

public class ServiceAdapter extends BaseRcAdapter<ServiceBean> {

    /**
     * Counts, view types, binding and clicks all read this list. updateItemsData replaces only
     * this field, so the inherited items field keeps the list given to the constructor.
     */
    private List<ServiceBean> items2;

    private IServiceClickListener clickListener;

    // Header view types are offset by 1000, footer view types by 2000.
    private final SparseArrayCompat<View> headerViews = new SparseArrayCompat<>();
    private final SparseArrayCompat<View> footerViews = new SparseArrayCompat<>();
    /**
     * A single 4dp rounded-corner transformation is shared by every icon load.
     */
    private final RoundedCorners roundedCorners = new RoundedCorners(TngDensityUtil.dp2px(4));
    /**
     * Read once when the adapter is built; later changes to the segmentation setting do not reach
     * an existing adapter.
     */
    private final boolean homepageSegmentationOn = HomepageSegmentationAmcsCenter.INSTANCE.isHomepageSegmentationOn();
    /**
     * Stays HOME until setCbhEnabled is called, which switches it to CBH whatever flag is passed.
     */
    private Source source = Source.HOME;
    private boolean cbhEnabled = false;
    /**
     * Optional; when it is null, coach-mark notifications and view searches are skipped.
     */
    private IServiceCoachMarkManager coachMarkManager;

    public ServiceAdapter(Context context, List<ServiceBean> items) {
        super(context, items);
        items2 = items;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Span rules are installed only for a GridLayoutManager; other layout managers get no
        // special sizing.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;

            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // With a span count of 4, a header or footer fills all 4 columns and services
                    // sit four to a row.
                    if (headerViews.get(getItemViewType(position)) != null || footerViews.get
                        (getItemViewType(position)) != null) {
                        return gridLayoutManager.getSpanCount();
                    } else {
                        return 1;
                    }
                }
            });
            gridLayoutManager.setSpanCount(gridLayoutManager.getSpanCount());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (headerViews.get(viewType) != null) {
            View headerView = headerViews.get(viewType);
            if (headerView != null) {
                // A header or footer view can only have one parent. A new holder for a reused view
                // is created only after the view is detached from its previous parent.
                if (headerView.getParent() != null) {
                    ((ViewGroup) headerView.getParent()).removeView(headerView);
                }
                return new RecyclerView.ViewHolder(headerView) { };
            }
        }
        if (footerViews.get(viewType) != null) {
            View footerView = footerViews.get(viewType);
            if (footerView != null) {
                if (footerView.getParent() != null) {
                    ((ViewGroup) footerView.getParent()).removeView(footerView);
                }
                return new RecyclerView.ViewHolder(footerView) { };
            }
        }
        // Service rows are inflated fresh for any view type without a stored header or footer
        // view.
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_rc_service,
            parent, false);
        ServiceHolder holder = new ServiceHolder(view);
        // The click handler is set once per holder, and it reads the binding position at click
        // time rather than the position at bind time.
        ViewUtils.onThrottleClick(holder.itemView, v -> handleItemClick(holder, v));
        return holder;
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        // A null list binds nothing, not even the coach-mark height notification for headers.
        if (items2 == null) {
            return;
        }
        // Called before the range check so that header positions, which return right after, can
        // still notify the coach-mark manager.
        notifyLayoutHeightChanged(position);
        if (position < headerViews.size() || position >= items2.size() +
            headerViews.size()) {
            return;
        }
        // The list index is the position minus the header count: with 2 headers, position 5 binds
        // items2.get(3).
        ServiceBean serviceBean = items2.get(position - headerViews.size());
        if (serviceBean == null) {
            return;
        }
        ServiceHolder holder = (ServiceHolder) viewHolder;
        // While the skeleton is shown, the rest of the bind is skipped and the content container
        // stays hidden.
        if (applyShimmerState(serviceBean, holder)) {
            return;
        }
        // The container is shown again here because a shimmer state from an earlier bind of this
        // recycled holder may have hidden it.
        ServiceHolder.getContainer(holder).setVisibility(View.VISIBLE);

        ServiceHolder.getTitle(holder).setText(getServiceName(serviceBean));

        TNGLanguageStoreManagerKt.refreshFonts(ServiceHolder.getTitle(holder));
        // There are three icon sources: imageUrl when it is set, otherwise the MP icon URL with
        // segmentation on, otherwise the local icon resource.
        if (TextUtils.isEmpty(serviceBean.imageUrl)) {
            if (homepageSegmentationOn) {
                // A bean icon of 0 falls back to the partners placeholder drawable for both the
                // loading and error images.
                int placeholder = serviceBean.icon == 0 ? R.drawable.ic_partners_placeholder : serviceBean.icon;
                ImageLoadUtils.loadWithTransformations(this.context, serviceBean.getMpIconUrl(), false,
                    DiskCacheStrategy.ALL, placeholder, placeholder, ServiceHolder.getIcon(holder),
                    roundedCorners);
            } else {
                // A local resource is loaded with no disk cache and no placeholder or error image.
                ImageLoadUtils.loadWithTransformations(this.context, serviceBean.icon, false,
                    DiskCacheStrategy.NONE, 0, 0, ServiceHolder.getIcon(holder),
                    roundedCorners);
            }

        } else {
            // The bean's local icon serves as both the placeholder and the error image while the
            // URL loads.
            ImageLoadUtils.loadWithTransformations(this.context,
                serviceBean.imageUrl, false, DiskCacheStrategy.ALL, serviceBean.icon,
                serviceBean.icon, ServiceHolder.getIcon(holder), roundedCorners);
        }

        // Animations need the icon view to be a LottieAnimationView. If it is not, the bind
        // returns here, which also skips the trace id, the corner mark and the coach-mark search.
        if (serviceBean.isAnimating) {
            if (!(ServiceHolder.getIcon(holder) instanceof LottieAnimationView)) {
                return;
            }
            LottieAnimationView animationView = (LottieAnimationView) ServiceHolder.getIcon(holder);
            animationView.setFailureListener(new LottieListener<Throwable>() {
                @Override
                public void onResult(Throwable throwable) {
                    // If the animation fails to load, the static icon resource is shown in its
                    // place.
                    animationView.setImageResource(serviceBean.icon);
                }
            });
            animationView.setAnimationFromUrl(serviceBean.animationUrl);

            animationView.playAnimation();
            animationView.setRepeatCount(LottieDrawable.INFINITE);
            // Software rendering is used unless the Lottie contingency switch returns true.
            if (!AMCSConfigCenterUtilsKt.isLottieRenderModeContingency()) {
                animationView.setRenderMode(RenderMode.SOFTWARE);
            }
        }
        ViewTools.setTraceId(holder.itemView, "TngApp.HomeServiceManagement.ServiceAdapter.item",
            position);
        // The corner mark and red dot are both set on every bind because holders are recycled.
        // CORNERMARK shows the text, REDDOT shows the dot, and any other type, or a false
        // isShowCornerMark, hides both.
        if (serviceBean.isShowCornerMark) {
            if (TextUtils.equals(serviceBean.cornermarkType, "CORNERMARK")) {
                ServiceHolder.getCornerMarkText(holder).setVisibility(View.VISIBLE);
                ServiceHolder.getCornerMarkText(holder).setText(serviceBean.cornerMarkText);
                ServiceHolder.getRedDot(holder).setVisibility(View.GONE);
            } else if (TextUtils.equals(serviceBean.cornermarkType, "REDDOT")) {
                ServiceHolder.getCornerMarkText(holder).setVisibility(View.GONE);
                ServiceHolder.getRedDot(holder).setVisibility(View.VISIBLE);
            } else {
                ServiceHolder.getCornerMarkText(holder).setVisibility(View.GONE);
                ServiceHolder.getRedDot(holder).setVisibility(View.GONE);
            }
        } else {
            ServiceHolder.getCornerMarkText(holder).setVisibility(View.GONE);
            ServiceHolder.getRedDot(holder).setVisibility(View.GONE);
        }
        // The coach-mark manager receives this row's view and its bean, looked up again with the
        // same header offset.
        searchServiceView(viewHolder.itemView, items2.get(position - headerViews.size()));
    }

    /**
     * Only header positions can trigger a notification, and only when a coach-mark manager is set.
     */
    private void notifyLayoutHeightChanged(int position) {
        if (coachMarkManager == null || position >= headerViews.size()) {
            return;
        }
        int itemViewType = getItemViewType(position);
        // These are the keys of headers added with positions 1, 3 and 4; other headers do not
        // notify.
        if (itemViewType == 1001 ||
                itemViewType == 1003 ||
                itemViewType == 1004) {
            coachMarkManager.layoutHeightChanged(false);
        }
    }

    /**
     * Returns true when the skeleton is shown, and the caller then stops binding. The skeleton is
     * shown for a placeholder bean when segmentation is on and the source is HOME, or for every
     * bean when CBH is enabled and the source is CBH.
     */
    private boolean applyShimmerState(ServiceBean serviceBean, ServiceHolder holder) {
        ShimmerFrameLayout shimmerLayout = ServiceHolder.getShimmerLayout(holder);
        boolean shouldShow = false;
        if (homepageSegmentationOn && serviceBean.isPlaceHolder() && source == Source.HOME) {
            shouldShow = true;
        } else if (cbhEnabled && source == Source.CBH) {
            shouldShow = true;
        }

        if (shouldShow) {
            shimmerLayout.setVisibility(View.VISIBLE);
            shimmerLayout.showShimmer(true);
            ServiceHolder.getContainer(holder).setVisibility(View.GONE);
            return true;
        }

        // Otherwise the skeleton is switched off and hidden, so a recycled holder does not keep an
        // earlier shimmer.
        if (shimmerLayout.isShimmerVisible()) {
            shimmerLayout.hideShimmer();
        }
        shimmerLayout.setVisibility(View.GONE);
        return false;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerViews.size()) {
            // Keys are sorted, so headers appear in ascending position order: after
            // addHeaderView(3, a) and then addHeaderView(1, b), position 0 returns 1001 for b.
            return headerViews.keyAt(position);
        } else if (position >= headerViews.size() + (items2 == null ? 0 : items2.size())) {
            // The footer index is counted after headers and items; a null items2 counts as empty,
            // as in getItemCount.
            return footerViews.keyAt(position - headerViews.size() - (items2 == null ? 0 : items2.size()));
        } else {
            // regular service item
            return 1;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so only headers and footers are shown.
        return items2 == null ? headerViews.size() + footerViews.size() :
            headerViews.size() + items2.size() + footerViews.size();
    }

    private void handleItemClick(ServiceHolder holder, View v) {
        // A holder with no binding position reports -1, which becomes negative after subtracting
        // the headers and is rejected by the range check below. The listener receives the list
        // index and the whole list.
        int position = holder.getBindingAdapterPosition() - headerViews.size();
        if (clickListener != null
            && position >= 0 && position < items2.size()) {
            clickListener.onItemClick(v, position, items2);
        }
    }

    private void searchServiceView(View targetView, ServiceBean serviceBean) {
        if (coachMarkManager != null) {
            coachMarkManager.searchServiceView(targetView, serviceBean);
        }
    }

    /**
     * The key, and so the view type, is position plus 2000. Adding again at the same position
     * replaces the stored view.
     */
    public void addFooterView(int position, View footerView) {
        footerViews.put(position + 2000, footerView);
    }

    public void addHeaderView(int position, View headerView) {
        headerViews.put(position + 1000, headerView);
    }

    public boolean hasFooterView(int position) {
        return footerViews.containsKey(position + 2000);
    }

    public boolean hasHeaderView(int position) {
        return headerViews.containsKey(position + 1000);
    }

    /**
     * The MPC name is used only when segmentation is on and the name is non-empty; otherwise the
     * name comes from getCopyWritingString with the multilingual id and the plain name.
     */
    public String getServiceName(ServiceBean serviceBean) {
        String mpcName = serviceBean.mpcName;
        if (homepageSegmentationOn && !TextUtils.isEmpty(mpcName)) {
            return mpcName;
        }
        return TNGLanguageStoreManager.Companion.getCopyWritingString(serviceBean.multilingualismId, serviceBean.name);
    }

    public void removeFooterView(int position) {
        footerViews.remove(position + 2000);
    }

    public void removeHeaderView(int position) {
        headerViews.remove(position + 1000);
    }

    public void setOnItemClickListener(IServiceClickListener listener) {
        this.clickListener = listener;
    }

    public void setCoachMarkManager(IServiceCoachMarkManager coachMarkManager) {
        this.coachMarkManager = coachMarkManager;
    }

    /**
     * Returns the number of header views.
     */
    public int getHeaderCount() {
        return headerViews.size();
    }

    /**
     * Converts an adapter position to the index in the service list.
     */
    public int getDataPosition(int adapterPosition) {
        // With 2 headers, adapter position 5 gives index 3, and positions inside the headers give
        // negative values.
        return adapterPosition - headerViews.size();
    }

    public boolean isCbhEnabled() {
        return cbhEnabled;
    }

    /**
     * This always moves the source to CBH, so after setCbhEnabled(false) neither skeleton
     * condition in applyShimmerState can hold.
     */
    public void setCbhEnabled(boolean enabled) {
        source = Source.CBH;
        this.cbhEnabled = enabled;
    }

    /**
     * The list is swapped and every row is rebound. Header and footer views are left as they are.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void updateItemsData(List<ServiceBean> newItems) {
        this.items2 = newItems;
        notifyDataSetChanged();
    }

    /**
     * Views are looked up once per holder, and each field is read through the static accessors
     * below.
     */
    public static class ServiceHolder extends RecyclerView.ViewHolder {

        private final ImageView icon;
        private final FontTextView title;

        private final FontTextView cornerMarkText;

        private final ShimmerFrameLayout shimmerLayout;

        private final ImageView redDot;
        private final View container;

        public ServiceHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.home_service_img);
            title = itemView.findViewById(R.id.home_service_tv);
            cornerMarkText = itemView.findViewById(R.id.home_tv_cornermark_text);
            redDot = itemView.findViewById(R.id.home_iv_cornermark_reddot);
            shimmerLayout = itemView.findViewById(R.id.skeleton_shimmer);
            container = itemView.findViewById(R.id.ll_service_container);
        }

        static FontTextView getTitle(ServiceHolder holder) {
            return holder.title;
        }

        static FontTextView getCornerMarkText(ServiceHolder holder) {
            return holder.cornerMarkText;
        }

        static ImageView getRedDot(ServiceHolder holder) {
            return holder.redDot;
        }

        static ImageView getIcon(ServiceHolder holder) {
            return holder.icon;
        }

        static ShimmerFrameLayout getShimmerLayout(ServiceHolder holder) {
            return holder.shimmerLayout;
        }

        static View getContainer(ServiceHolder holder) {
            return holder.container;
        }
    }

}
