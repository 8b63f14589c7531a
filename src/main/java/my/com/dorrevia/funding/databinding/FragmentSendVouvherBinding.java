/*
 * Holds typed references to the views of the fragment_send_vouvher layout, so callers can reach
 * them without doing their own lookups. Callers get an instance through inflate, which builds the
 * layout and passes its root to bind, or they call bind directly on a root that is already
 * inflated. bind looks up each required child and only then runs the private constructor, so every
 * public field is set once and is never null. The view_gift child is wrapped in its own
 * ViewGiftBinding, so its nested views are checked during the same bind call.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.funding.R;

public final class FragmentSendVouvherBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final ConstraintLayout constraintLayoutName;

    @NonNull
    public final ImageView imageview;

    @NonNull
    public final FontTextView name;

    @NonNull
    public final FontTextView nameDetail;

    @NonNull
    public final FontTextView phone;

    @NonNull
    public final CommonTitleView sendCommonTitleView;

    @NonNull
    public final FontTextView textviewSend;

    /**
     * This is the binding for the included view_gift layout rather than a raw View; its root is
     * the view found under R.id.view_gift.
     */
    @NonNull
    public final ViewGiftBinding viewGift;

    /**
     * The constructor is private, so bind is the only way to create an instance, and every
     * argument arrives already null-checked by bind.
     */
    private FragmentSendVouvherBinding(@NonNull ConstraintLayout rootView,
            @NonNull LottieAnimationView animationView,
            @NonNull ConstraintLayout constraintLayoutName, @NonNull ImageView imageview,
            @NonNull FontTextView name, @NonNull FontTextView nameDetail,
            @NonNull FontTextView phone, @NonNull CommonTitleView sendCommonTitleView,
            @NonNull FontTextView textviewSend, @NonNull ViewGiftBinding viewGift) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.constraintLayoutName = constraintLayoutName;
        this.imageview = imageview;
        this.name = name;
        this.nameDetail = nameDetail;
        this.phone = phone;
        this.sendCommonTitleView = sendCommonTitleView;
        this.textviewSend = textviewSend;
        this.viewGift = viewGift;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSendVouvherBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no parent layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSendVouvherBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so the inflater only uses parent to build layout params; the addView below
        // does the attaching, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_send_vouvher, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSendVouvherBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id first, so a break from any check leaves id naming the missing
        // view. The checks run in a fixed order and the first absent view is the one reported; for
        // example, with both name and phone absent the error names name.
        missingId: {
            id = R.id.animationView;
            LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }

            id = R.id.constraint_layout_name;
            ConstraintLayout constraintLayoutName = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayoutName == null) {
                break missingId;
            }

            id = R.id.imageview;
            ImageView imageview = ViewBindings.findChildViewById(rootView, id);
            if (imageview == null) {
                break missingId;
            }

            id = R.id.name;
            FontTextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.name_detail;
            FontTextView nameDetail = ViewBindings.findChildViewById(rootView, id);
            if (nameDetail == null) {
                break missingId;
            }

            id = R.id.phone;
            FontTextView phone = ViewBindings.findChildViewById(rootView, id);
            if (phone == null) {
                break missingId;
            }

            id = R.id.send_common_title_view;
            CommonTitleView sendCommonTitleView = ViewBindings.findChildViewById(rootView, id);
            if (sendCommonTitleView == null) {
                break missingId;
            }

            id = R.id.textview_send;
            FontTextView textviewSend = ViewBindings.findChildViewById(rootView, id);
            if (textviewSend == null) {
                break missingId;
            }

            id = R.id.view_gift;
            View viewGift = ViewBindings.findChildViewById(rootView, id);
            if (viewGift == null) {
                break missingId;
            }
            // Delegates to the nested binding, which runs its own required-view checks and can
            // throw for a view missing inside view_gift.
            ViewGiftBinding binding_viewGift = ViewGiftBinding.bind(viewGift);

            // The cast assumes the layout's root is a ConstraintLayout; a root of any other type
            // fails here with a ClassCastException.
            return new FragmentSendVouvherBinding((ConstraintLayout) rootView, animationView,
                    constraintLayoutName, imageview, name, nameDetail, phone, sendCommonTitleView,
                    textviewSend, binding_viewGift);
        }
        // The resource entry name makes the failure name the view, e.g. "Missing required view
        // with ID: my.com.dorrevia.funding:id/phone".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
