/*
 * Binds the RFID list screen layout into typed, final references, including two nested bindings
 * for its empty-state layouts. inflate inflates the layout and passes the root to bind. bind
 * resolves each required child by id in a fixed order and wraps the two empty-state children in
 * their own bindings. It constructs the instance only after every lookup succeeds; the first
 * absent id ends the lookup with a NullPointerException naming it, so a returned binding holds no
 * null view.
 */
package my.com.dorrevia.transportation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.common.aliservice.cdp.CdpWrapView;
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.ewallet.view.viewpager.NoScrollViewPager;
import my.com.dorrevia.transportation.R;

/**
 * Every field is final and is set once by the private constructor, whose only caller is bind.
 */
public final class TransportationActivityRfidListBinding implements ViewBinding {

    @NonNull
    public final LinearLayout btOrderTag;

    @NonNull
    public final LinearLayout btTag;

    @NonNull
    public final CdpWrapView cdpWrapRfidListEmpty;

    @NonNull
    public final NoScrollViewPager content;

    @NonNull
    public final FrameLayout footer;

    @NonNull
    public final ImageView ivOrderTag;

    @NonNull
    public final ImageView ivTag;

    @NonNull
    public final CommonTitleView layoutCommonTitleView;

    @NonNull
    public final LinearLayout llRfidRevampBg;

    @NonNull
    public final FontTextView tvOrderTag;

    @NonNull
    public final FontTextView tvTag;

    /**
     * A nested binding built by calling the empty-state layout's bind on the child found under
     * view_no_data; viewNoDataRevamp below is built the same way from view_no_data_revamp.
     */
    @NonNull
    public final TransportationItemRfidListEmptyBinding viewNoData;

    @NonNull
    public final TransportationItemRfidListEmptyRevampBinding viewNoDataRevamp;

    /**
     * Typed as plain View, so bind accepts any view class under this id and no narrowing cast can
     * fail for it.
     */
    @NonNull
    public final View virtualStatusBar;

    /**
     * Parameter order matches the argument list in bind, so adding or removing a view means
     * editing the field, this signature and that call together.
     */
    private TransportationActivityRfidListBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout btOrderTag, @NonNull LinearLayout btTag,
            @NonNull CdpWrapView cdpWrapRfidListEmpty, @NonNull NoScrollViewPager content,
            @NonNull FrameLayout footer, @NonNull ImageView ivOrderTag, @NonNull ImageView ivTag,
            @NonNull CommonTitleView layoutCommonTitleView, @NonNull LinearLayout llRfidRevampBg,
            @NonNull FontTextView tvOrderTag, @NonNull FontTextView tvTag,
            @NonNull TransportationItemRfidListEmptyBinding viewNoData,
            @NonNull TransportationItemRfidListEmptyRevampBinding viewNoDataRevamp,
            @NonNull View virtualStatusBar) {
        this.rootView = rootView;
        this.btOrderTag = btOrderTag;
        this.btTag = btTag;
        this.cdpWrapRfidListEmpty = cdpWrapRfidListEmpty;
        this.content = content;
        this.footer = footer;
        this.ivOrderTag = ivOrderTag;
        this.ivTag = ivTag;
        this.layoutCommonTitleView = layoutCommonTitleView;
        this.llRfidRevampBg = llRfidRevampBg;
        this.tvOrderTag = tvOrderTag;
        this.tvTag = tvTag;
        this.viewNoData = viewNoData;
        this.viewNoDataRevamp = viewNoDataRevamp;
        this.virtualStatusBar = virtualStatusBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The root has no public field of its own; getRoot is its only access and returns it as
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public static TransportationActivityRfidListBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument overload with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TransportationActivityRfidListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment stays false in the inflater call so that the inflated root, not the parent,
        // is what bind receives. A true attachToParent needs a non-null parent for the addView
        // below.
        View root = inflater.inflate(R.layout.transportation_activity_rfid_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TransportationActivityRfidListBinding bind(@NonNull View rootView) {
        // Carries the id of the current lookup out of the labeled block so the error path can name
        // it.
        int id;
        missingId: {
            id = R.id.bt_order_tag;
            // Checks run in field order, so a layout lacking both bt_order_tag and footer reports
            // bt_order_tag.
            LinearLayout btOrderTag = ViewBindings.findChildViewById(rootView, id);
            if (btOrderTag == null) {
                break missingId;
            }

            id = R.id.bt_tag;
            LinearLayout btTag = ViewBindings.findChildViewById(rootView, id);
            if (btTag == null) {
                break missingId;
            }

            id = R.id.cdp_wrap_rfid_list_empty;
            CdpWrapView cdpWrapRfidListEmpty = ViewBindings.findChildViewById(rootView, id);
            if (cdpWrapRfidListEmpty == null) {
                break missingId;
            }

            id = R.id.content;
            NoScrollViewPager content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.footer;
            FrameLayout footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            id = R.id.iv_order_tag;
            ImageView ivOrderTag = ViewBindings.findChildViewById(rootView, id);
            if (ivOrderTag == null) {
                break missingId;
            }

            id = R.id.iv_tag;
            ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
            if (ivTag == null) {
                break missingId;
            }

            id = R.id.layout_common_title_view;
            CommonTitleView layoutCommonTitleView = ViewBindings.findChildViewById(rootView, id);
            if (layoutCommonTitleView == null) {
                break missingId;
            }

            id = R.id.ll_rfid_revamp_bg;
            LinearLayout llRfidRevampBg = ViewBindings.findChildViewById(rootView, id);
            if (llRfidRevampBg == null) {
                break missingId;
            }

            id = R.id.tv_order_tag;
            FontTextView tvOrderTag = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderTag == null) {
                break missingId;
            }

            id = R.id.tv_tag;
            FontTextView tvTag = ViewBindings.findChildViewById(rootView, id);
            if (tvTag == null) {
                break missingId;
            }

            id = R.id.view_no_data;
            // Looked up as a plain View and then handed to the empty-state binding, so the child's
            // own class is not checked here.
            View viewNoData = ViewBindings.findChildViewById(rootView, id);
            if (viewNoData == null) {
                break missingId;
            }
            TransportationItemRfidListEmptyBinding binding_viewNoData = TransportationItemRfidListEmptyBinding.bind(viewNoData);

            id = R.id.view_no_data_revamp;
            View viewNoDataRevamp = ViewBindings.findChildViewById(rootView, id);
            if (viewNoDataRevamp == null) {
                break missingId;
            }
            // Both nested binds run before virtualStatusBar is checked, so a failure from either
            // of them surfaces first.
            TransportationItemRfidListEmptyRevampBinding binding_viewNoDataRevamp = TransportationItemRfidListEmptyRevampBinding.bind(viewNoDataRevamp);

            id = R.id.virtualStatusBar;
            View virtualStatusBar = ViewBindings.findChildViewById(rootView, id);
            if (virtualStatusBar == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only at construction, so a ViewGroup root of
            // another type passes every lookup above and then throws ClassCastException here.
            return new TransportationActivityRfidListBinding((ConstraintLayout) rootView, btOrderTag,
                    btTag, cdpWrapRfidListEmpty, content, footer, ivOrderTag, ivTag,
                    layoutCommonTitleView, llRfidRevampBg, tvOrderTag, tvTag, binding_viewNoData,
                    binding_viewNoDataRevamp, virtualStatusBar);
        }
        // Reached only through a break, since the labeled block otherwise returns; it converts the
        // failing id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
