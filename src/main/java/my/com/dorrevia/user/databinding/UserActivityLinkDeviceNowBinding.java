package my.com.dorrevia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.TButton;

import my.com.dorrevia.user.R;

/**
 * A view binding class for the {@code user_activity_link_device_now.xml} layout file.
 **/
public final class UserActivityLinkDeviceNowBinding implements ViewBinding {
    /**
     * Root of the inflated layout, kept private and exposed only through getRoot(); bind() casts
     * it to ConstraintLayout like bottomView.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The {@code bottomView} view.
     * @type {@link ConstraintLayout}
     **/
    @NonNull
    public final ConstraintLayout bottomView;

    /**
     * The {@code ftvContent} view.
     * @type {@link FontTextView}
     **/
    @NonNull
    public final FontTextView ftvContent;

    /**
     * The {@code ftvTitle} view.
     * @type {@link FontTextView}
     **/
    @NonNull
    public final FontTextView ftvTitle;

    /**
     * The {@code infoTextView} view.
     * @type {@link FontTextView}
     **/
    @NonNull
    public final FontTextView infoTextView;

    /**
     * The {@code ivTop} view.
     * @type {@link ImageView}
     **/
    @NonNull
    public final ImageView ivTop;

    /**
     * The {@code linkDeviceButton} view.
     * @type {@link TButton}
     **/
    @NonNull
    public final TButton linkDeviceButton;

    /**
     * The {@code tvMaybeLater} view.
     * @type {@link FontTextView}
     **/
    @NonNull
    public final FontTextView tvMaybeLater;

    /**
     * The {@code userYellowHintView} view.
     * @type {@link ViewStub}
     **/
    @NonNull
    public final ViewStub userYellowHintView;

    /**
     * Reachable only from bind(), after all eight children have been found.
     */
    private UserActivityLinkDeviceNowBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout bottomView, @NonNull FontTextView ftvContent,
            @NonNull FontTextView ftvTitle, @NonNull FontTextView infoTextView,
            @NonNull ImageView ivTop, @NonNull TButton linkDeviceButton,
            @NonNull FontTextView tvMaybeLater, @NonNull ViewStub userYellowHintView) {
        this.rootView = rootView;
        this.bottomView = bottomView;
        this.ftvContent = ftvContent;
        this.ftvTitle = ftvTitle;
        this.infoTextView = infoTextView;
        this.ivTop = ivTop;
        this.linkDeviceButton = linkDeviceButton;
        this.tvMaybeLater = tvMaybeLater;
        this.userYellowHintView = userYellowHintView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates {@link UserActivityLinkDeviceNowBinding} for the provided {@link LayoutInflater}.
     * Equivalent to calling {@code inflate(inflater, null, false)}.
     *
     * @param inflater the {@link LayoutInflater} for the binding.
     * @return A new instance of {@link UserActivityLinkDeviceNowBinding} for the given {@link LayoutInflater}.
     */
    @NonNull
    public static UserActivityLinkDeviceNowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates {@link UserActivityLinkDeviceNowBinding} for the provided {@link LayoutInflater}
     * as a child of the given parent {@link ViewGroup}.
     * <p>
     * If {@code attachToParent} is {@code true}, the inflated layout is added as a child of {@code parent}.
     * Otherwise, only the layout parameters set in the root node of the inflated layout are applied.
     * <p>
     * Equivalent to calling {@code inflater.inflate(R.layout.user_activity_link_device_now, parent, attachToParent)}
     * and then calling {@link #bind(View)} with the result.
     *
     * @param inflater the {@link LayoutInflater} for the binding.
     * @param parent the parent to inflate the layout into.
     * @param attachToParent {@code true} to attach the inflated layout as a child of {@code parent},
     *                                   {@code false} to only apply layout parameters.
     * @return A new instance of {@link UserActivityLinkDeviceNowBinding} for the given {@link LayoutInflater}.
     */
    @NonNull
    public static UserActivityLinkDeviceNowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, then attaches manually; the parent's layout parameters still
        // apply to the root.
        View root = inflater.inflate(R.layout.user_activity_link_device_now, parent, false);
        if (attachToParent) {
            // A null parent combined with attachToParent true throws a NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the given {@link View} to {@link UserActivityLinkDeviceNowBinding}.
     *
     * @param rootView the view to bind.
     * @return A new instance of {@link UserActivityLinkDeviceNowBinding} for the given view.
     * @throws NullPointerException if the view is missing a required child and cannot be bound.
     */
    @NonNull
    public static UserActivityLinkDeviceNowBinding bind(@NonNull View rootView) {
        int id;
        // The first child that is not found breaks out of this block and is reported by ID below.
        missing: {
            id = R.id.bottom_view;
            ConstraintLayout bottomView = ViewBindings.findChildViewById(rootView, id);
            if (bottomView == null) {
                break missing;
            }

            id = R.id.ftv_content;
            FontTextView ftvContent = ViewBindings.findChildViewById(rootView, id);
            if (ftvContent == null) {
                break missing;
            }

            id = R.id.ftv_title;
            FontTextView ftvTitle = ViewBindings.findChildViewById(rootView, id);
            if (ftvTitle == null) {
                break missing;
            }

            id = R.id.info_text_view;
            FontTextView infoTextView = ViewBindings.findChildViewById(rootView, id);
            if (infoTextView == null) {
                break missing;
            }

            id = R.id.iv_top;
            ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
            if (ivTop == null) {
                break missing;
            }

            id = R.id.link_device_button;
            TButton linkDeviceButton = ViewBindings.findChildViewById(rootView, id);
            if (linkDeviceButton == null) {
                break missing;
            }

            id = R.id.tv_maybe_later;
            FontTextView tvMaybeLater = ViewBindings.findChildViewById(rootView, id);
            if (tvMaybeLater == null) {
                break missing;
            }

            id = R.id.user_yellow_hint_view;
            // Found only while the stub is still in the tree; once it is inflated the stub is
            // replaced, so binding a root after that fails here.
            ViewStub userYellowHintView = ViewBindings.findChildViewById(rootView, id);
            if (userYellowHintView == null) {
                break missing;
            }

            // The cast assumes the root of the layout is a ConstraintLayout.
            return new UserActivityLinkDeviceNowBinding((ConstraintLayout) rootView, bottomView,
                    ftvContent, ftvTitle, infoTextView, ivTop, linkDeviceButton, tvMaybeLater,
                    userYellowHintView);
        }
        // Resolves the missing ID to its resource name for the exception message.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
