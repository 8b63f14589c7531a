/*
 * Binds the banner-list screen layout, activity_home_bannerlist, to typed fields. inflate builds
 * the view tree and passes it to bind, which looks up six required children by ID. bind returns a
 * binding holding them and the root. If any one is missing, bind throws an exception naming that
 * view. A layout edit that drops or renames an ID therefore fails at bind time rather than later.
 */
package my.com.dorrevia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.torlador.uikitsdk.view.FontTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.home.R;

public final class ActivityHomeBannerlistBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CommonTitleView bannerListCommontitleview;

    @NonNull
    public final RecyclerView bannerListRecycler;

    @NonNull
    public final SmartRefreshLayout bannerListSmartrecycler;

    @NonNull
    public final LinearLayout llRefreshHeader;

    @NonNull
    public final FontTextView loading;

    @NonNull
    public final ShimmerFrameLayout skeletonShimmer;

    /**
     * Private, so instances come only from bind, which constructs one only after every lookup has
     * succeeded.
     */
    private ActivityHomeBannerlistBinding(@NonNull LinearLayout rootView,
                                          @NonNull CommonTitleView bannerListCommontitleview,
                                          @NonNull RecyclerView bannerListRecycler,
                                          @NonNull SmartRefreshLayout bannerListSmartrecycler,
                                          @NonNull LinearLayout llRefreshHeader, @NonNull FontTextView loading,
                                          @NonNull ShimmerFrameLayout skeletonShimmer) {
        this.rootView = rootView;
        this.bannerListCommontitleview = bannerListCommontitleview;
        this.bannerListRecycler = bannerListRecycler;
        this.bannerListSmartrecycler = bannerListSmartrecycler;
        this.llRefreshHeader = llRefreshHeader;
        this.loading = loading;
        this.skeletonShimmer = skeletonShimmer;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHomeBannerlistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ActivityHomeBannerlistBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets matching layout params. The explicit addView
        // below does the attaching and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_home_bannerlist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHomeBannerlistBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the ID before looking it up, so after a break id still names the
        // missing view. For example, if banner_list_recycler is absent, the title view is found,
        // id becomes R.id.banner_list_recycler, the lookup returns null and the exception reports
        // that name.
        missingId: {
            id = R.id.banner_list_commontitleview;
            // The lookup searches the root's descendants. A view with this ID but of another type
            // fails the assignment with ClassCastException rather than taking the null path.
            CommonTitleView bannerListCommontitleview = ViewBindings.findChildViewById(rootView, id);
            if (bannerListCommontitleview == null) {
                break missingId;
            }

            id = R.id.banner_list_recycler;
            RecyclerView bannerListRecycler = ViewBindings.findChildViewById(rootView, id);
            if (bannerListRecycler == null) {
                break missingId;
            }

            id = R.id.banner_list_smartrecycler;
            SmartRefreshLayout bannerListSmartrecycler = ViewBindings.findChildViewById(rootView, id);
            if (bannerListSmartrecycler == null) {
                break missingId;
            }

            id = R.id.ll_refresh_header;
            LinearLayout llRefreshHeader = ViewBindings.findChildViewById(rootView, id);
            if (llRefreshHeader == null) {
                break missingId;
            }

            id = R.id.loading;
            FontTextView loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.skeleton_shimmer;
            ShimmerFrameLayout skeletonShimmer = ViewBindings.findChildViewById(rootView, id);
            if (skeletonShimmer == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so a root of another type throws
            // ClassCastException here, after all children have been found.
            return new ActivityHomeBannerlistBinding((LinearLayout) rootView, bannerListCommontitleview,
                    bannerListRecycler, bannerListSmartrecycler, llRefreshHeader, loading, skeletonShimmer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
