package my.com.dorrevia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.TButton;

import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.user.R;
import my.com.dorrevia.user.widget.PaginationDotsView;

/**
 * A view binding class for the {@code user_activity_link_device.xml} layout file.
 **/
public final class UserActivityLinkDeviceBinding implements ViewBinding {
    /**
     * Root of the inflated layout, kept private and exposed only through getRoot(); bind() casts
     * it to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The {@code bottomView} view.
     * @type {@link RelativeLayout}
     **/
    @NonNull
    public final RelativeLayout bottomView;

    /**
     * The {@code cardview} view.
     * @type {@link CardView}
     **/
    @NonNull
    public final CardView cardview;

    /**
     * The {@code commonTitleView} view.
     * @type {@link CommonTitleView}
     **/
    @NonNull
    public final CommonTitleView commonTitleView;

    /**
     * The {@code deviceImageview} view.
     * @type {@link ImageView}
     **/
    @NonNull
    public final ImageView deviceImageview;

    /**
     * The {@code deviceNameTextView} view.
     * @type {@link FontTextView}
     **/
    @NonNull
    public final FontTextView deviceNameTextView;

    /**
     * The {@code divider} view.
     * @type {@link View}
     **/
    @NonNull
    public final View divider;

    /**
     * The {@code guidePdl} view.
     * @type {@link PaginationDotsView}
     **/
    @NonNull
    public final PaginationDotsView guidePdl;

    /**
     * The {@code guideViewPager} view.
     * @type {@link ViewPager2}
     **/
    @NonNull
    public final ViewPager2 guideViewPager;

    /**
     * The {@code guideline} view.
     * @type {@link View}
     **/
    @NonNull
    public final View guideline;

    /**
     * The {@code linkDeviceButton} view.
     * @type {@link TButton}
     **/
    @NonNull
    public final TButton linkDeviceButton;

    /**
     * The {@code linkDeviceImageview} view.
     * @type {@link ImageView}
     **/
    @NonNull
    public final ImageView linkDeviceImageview;

    /**
     * The {@code linkStatusTextView} view.
     * @type {@link FontTextView}
     **/
    @NonNull
    public final FontTextView linkStatusTextView;

    /**
     * The {@code rvInfo} view.
     * @type {@link RecyclerView}
     **/
    @NonNull
    public final RecyclerView rvInfo;

    /**
     * The {@code scrollView} view.
     * @type {@link ScrollView}
     **/
    @NonNull
    public final ScrollView scrollView;

    /**
     * Fourteen required children; bind() supplies them only after each lookup has succeeded.
     */
    private UserActivityLinkDeviceBinding(@NonNull ConstraintLayout rootView,
            @NonNull RelativeLayout bottomView, @NonNull CardView cardview,
            @NonNull CommonTitleView commonTitleView, @NonNull ImageView deviceImageview,
            @NonNull FontTextView deviceNameTextView, @NonNull View divider,
            @NonNull PaginationDotsView guidePdl, @NonNull ViewPager2 guideViewPager,
            @NonNull View guideline, @NonNull TButton linkDeviceButton,
            @NonNull ImageView linkDeviceImageview, @NonNull FontTextView linkStatusTextView,
            @NonNull RecyclerView rvInfo, @NonNull ScrollView scrollView) {
        this.rootView = rootView;
        this.bottomView = bottomView;
        this.cardview = cardview;
        this.commonTitleView = commonTitleView;
        this.deviceImageview = deviceImageview;
        this.deviceNameTextView = deviceNameTextView;
        this.divider = divider;
        this.guidePdl = guidePdl;
        this.guideViewPager = guideViewPager;
        this.guideline = guideline;
        this.linkDeviceButton = linkDeviceButton;
        this.linkDeviceImageview = linkDeviceImageview;
        this.linkStatusTextView = linkStatusTextView;
        this.rvInfo = rvInfo;
        this.scrollView = scrollView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates {@link UserActivityLinkDeviceBinding} for the provided {@link LayoutInflater}.
     * Equivalent to calling {@code inflate(inflater, null, false)}.
     *
     * @param inflater the {@link LayoutInflater} for the binding.
     * @return A new instance of {@link UserActivityLinkDeviceBinding} for the given {@link LayoutInflater}.
     */
    @NonNull
    public static UserActivityLinkDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates {@link UserActivityLinkDeviceBinding} for the provided {@link LayoutInflater}
     * as a child of the given parent {@link ViewGroup}.
     * <p>
     * If {@code attachToParent} is {@code true}, the inflated layout is added as a child of {@code parent}.
     * Otherwise, only the layout parameters set in the root node of the inflated layout are applied.
     * <p>
     * Equivalent to calling {@code inflater.inflate(R.layout.user_activity_link_device, parent, attachToParent)}
     * and then calling {@link #bind(View)} with the result.
     *
     * @param inflater the {@link LayoutInflater} for the binding.
     * @param parent the parent to inflate the layout into.
     * @param attachToParent {@code true} to attach the inflated layout as a child of {@code parent},
     *                                   {@code false} to only apply layout parameters.
     * @return A new instance of {@link UserActivityLinkDeviceBinding} for the given {@link LayoutInflater}.
     */
    @NonNull
    public static UserActivityLinkDeviceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, then attaches manually, so bind() always receives the layout
        // root.
        View root = inflater.inflate(R.layout.user_activity_link_device, parent, false);
        if (attachToParent) {
            // A null parent combined with attachToParent true throws a NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the given {@link View} to {@link UserActivityLinkDeviceBinding}.
     *
     * @param rootView the view to bind.
     * @return A new instance of {@link UserActivityLinkDeviceBinding} for the given view.
     * @throws NullPointerException if the view is missing a required child and cannot be bound.
     */
    @NonNull
    public static UserActivityLinkDeviceBinding bind(@NonNull View rootView) {
        // Records the ID currently being looked up so the error names the first missing child.
        int id;
        // The fourteen lookups run in field order and stop at the first miss; adding a view means
        // adding a lookup here and a constructor argument.
        missing: {
            id = R.id.bottom_view;
            RelativeLayout bottomView = ViewBindings.findChildViewById(rootView, id);
            if (bottomView == null) {
                break missing;
            }

            id = R.id.cardview;
            CardView cardview = ViewBindings.findChildViewById(rootView, id);
            if (cardview == null) {
                break missing;
            }

            id = R.id.common_title_view;
            CommonTitleView commonTitleView = ViewBindings.findChildViewById(rootView, id);
            if (commonTitleView == null) {
                break missing;
            }

            id = R.id.device_imageview;
            ImageView deviceImageview = ViewBindings.findChildViewById(rootView, id);
            if (deviceImageview == null) {
                break missing;
            }

            id = R.id.device_name_text_view;
            FontTextView deviceNameTextView = ViewBindings.findChildViewById(rootView, id);
            if (deviceNameTextView == null) {
                break missing;
            }

            id = R.id.divider;
            // Looked up as a plain View, so any view type carrying this ID is accepted.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missing;
            }

            id = R.id.guide_pdl;
            PaginationDotsView guidePdl = ViewBindings.findChildViewById(rootView, id);
            if (guidePdl == null) {
                break missing;
            }

            id = R.id.guide_view_pager;
            ViewPager2 guideViewPager = ViewBindings.findChildViewById(rootView, id);
            if (guideViewPager == null) {
                break missing;
            }

            id = R.id.guideline;
            // Also a plain View, so any view type carrying this ID is accepted.
            View guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missing;
            }

            id = R.id.link_device_button;
            TButton linkDeviceButton = ViewBindings.findChildViewById(rootView, id);
            if (linkDeviceButton == null) {
                break missing;
            }

            id = R.id.link_device_imageview;
            ImageView linkDeviceImageview = ViewBindings.findChildViewById(rootView, id);
            if (linkDeviceImageview == null) {
                break missing;
            }

            id = R.id.link_status_text_view;
            FontTextView linkStatusTextView = ViewBindings.findChildViewById(rootView, id);
            if (linkStatusTextView == null) {
                break missing;
            }

            id = R.id.rv_info;
            RecyclerView rvInfo = ViewBindings.findChildViewById(rootView, id);
            if (rvInfo == null) {
                break missing;
            }

            id = R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missing;
            }

            // The cast assumes the root of the layout is a ConstraintLayout; the argument order
            // must match the constructor parameters exactly.
            return new UserActivityLinkDeviceBinding((ConstraintLayout) rootView, bottomView, cardview,
                    commonTitleView, deviceImageview, deviceNameTextView, divider, guidePdl,
                    guideViewPager, guideline, linkDeviceButton, linkDeviceImageview,
                    linkStatusTextView, rvInfo, scrollView);
        }
        // Resolves the missing ID to its resource name for the exception message.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
