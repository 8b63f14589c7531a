/*
 * View binding for user_activity_face_verification that exposes the layout's ConstraintLayout root
 * and twelve named children as non-null fields. Both inflate overloads end in bind, which looks up
 * each child by ID in a fixed order and casts it to its declared type. The first lookup that
 * returns null breaks out of a labelled block. The ID still held in id is then turned into a
 * resource name for a NullPointerException. A binding is built only when every lookup succeeds, so
 * callers never get a partly filled instance.
 */
package my.com.dorrevia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.TButton;

import my.com.dorrevia.user.R;

public final class UserActivityFaceVerificationBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout; getRoot returns it.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final FontTextView btnFaceVerificationNegative;
    /**
     * Declared as a TButton, unlike the negative action, which is a FontTextView; the layout must
     * use these exact types or bind throws.
     */
    @NonNull
    public final TButton btnFaceVerificationPositive;
    @NonNull
    public final FontTextView checkFaceVerificationTnc;
    @NonNull
    public final ImageView checkFaceVerificationTncTickBoxIv;
    /**
     * Like the other children, content and footer are searched among the root's descendants, not
     * just its direct children.
     */
    @NonNull
    public final NestedScrollView content;
    @NonNull
    public final ConstraintLayout footer;
    @NonNull
    public final ImageView ivFaceVerificationIcon;
    @NonNull
    public final Space spaceCommonTitleView;
    @NonNull
    public final FontTextView tvFaceVerificationDetailNotEnterPin;
    @NonNull
    public final FontTextView tvFaceVerificationDetailOnOffAnytime;
    @NonNull
    public final FontTextView tvFaceVerificationSubtitle;
    @NonNull
    public final FontTextView tvFaceVerificationTitle;

    /**
     * Private, so instances come only from bind, which has already checked that every argument is
     * non-null.
     */
    private UserActivityFaceVerificationBinding(@NonNull ConstraintLayout rootView,
            @NonNull FontTextView btnFaceVerificationNegative,
            @NonNull TButton btnFaceVerificationPositive,
            @NonNull FontTextView checkFaceVerificationTnc,
            @NonNull ImageView checkFaceVerificationTncTickBoxIv, @NonNull NestedScrollView content,
            @NonNull ConstraintLayout footer, @NonNull ImageView ivFaceVerificationIcon,
            @NonNull Space spaceCommonTitleView, @NonNull FontTextView tvFaceVerificationDetailNotEnterPin,
            @NonNull FontTextView tvFaceVerificationDetailOnOffAnytime,
            @NonNull FontTextView tvFaceVerificationSubtitle,
            @NonNull FontTextView tvFaceVerificationTitle) {
        this.rootView = rootView;
        this.btnFaceVerificationNegative = btnFaceVerificationNegative;
        this.btnFaceVerificationPositive = btnFaceVerificationPositive;
        this.checkFaceVerificationTnc = checkFaceVerificationTnc;
        this.checkFaceVerificationTncTickBoxIv = checkFaceVerificationTncTickBoxIv;
        this.content = content;
        this.footer = footer;
        this.ivFaceVerificationIcon = ivFaceVerificationIcon;
        this.spaceCommonTitleView = spaceCommonTitleView;
        this.tvFaceVerificationDetailNotEnterPin = tvFaceVerificationDetailNotEnterPin;
        this.tvFaceVerificationDetailOnOffAnytime = tvFaceVerificationDetailOnOffAnytime;
        this.tvFaceVerificationSubtitle = tvFaceVerificationSubtitle;
        this.tvFaceVerificationTitle = tvFaceVerificationTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserActivityFaceVerificationBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is not attached and gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserActivityFaceVerificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; attaching is done below, so bind receives the inflated root
        // and not the parent.
        View root = inflater.inflate(R.layout.user_activity_face_verification, parent, false);
        // parent must be non-null on this branch, or addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserActivityFaceVerificationBinding bind(@NonNull View view) {
        // Tracks the ID under lookup; each step assigns it before searching so the error path can
        // name the child that failed.
        int id;
        // Each null check breaks to the code just after this block, giving all twelve lookups one
        // shared failure path.
        missingId:
        {
            // Lookups run in field order, so when several children are missing only the first in
            // this order is reported.
            id = R.id.btn_face_verification_negative;
            // Each cast throws ClassCastException if the layout declares a different view type
            // under this ID, before any null check runs.
            FontTextView btnFaceVerificationNegative = (FontTextView) ViewBindings.findChildViewById(view, id);
            if (btnFaceVerificationNegative == null) {
                break missingId;
            }

            id = R.id.btn_face_verification_positive;
            TButton btnFaceVerificationPositive = (TButton) ViewBindings.findChildViewById(view, id);
            if (btnFaceVerificationPositive == null) {
                break missingId;
            }

            id = R.id.check_face_verification_tnc;
            FontTextView checkFaceVerificationTnc = (FontTextView) ViewBindings.findChildViewById(view, id);
            if (checkFaceVerificationTnc == null) {
                break missingId;
            }

            id = R.id.check_face_verification_tnc_tick_box_iv;
            ImageView checkFaceVerificationTncTickBoxIv = (ImageView) ViewBindings.findChildViewById(view, id);
            if (checkFaceVerificationTncTickBoxIv == null) {
                break missingId;
            }

            // Example: if content and footer are both absent, the search stops here with id equal
            // to content, and footer is never looked up.
            id = R.id.content;
            NestedScrollView content = (NestedScrollView) ViewBindings.findChildViewById(view, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.footer;
            ConstraintLayout footer = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (footer == null) {
                break missingId;
            }

            id = R.id.iv_face_verification_icon;
            ImageView ivFaceVerificationIcon = (ImageView) ViewBindings.findChildViewById(view, id);
            if (ivFaceVerificationIcon == null) {
                break missingId;
            }

            // A Space is looked up and required like any visible child; removing it from the
            // layout makes bind fail.
            id = R.id.space_common_title_view;
            Space spaceCommonTitleView = (Space) ViewBindings.findChildViewById(view, id);
            if (spaceCommonTitleView == null) {
                break missingId;
            }

            id = R.id.tv_face_verification_detail_not_enter_pin;
            FontTextView tvFaceVerificationDetailNotEnterPin =
                    (FontTextView) ViewBindings.findChildViewById(view, id);
            if (tvFaceVerificationDetailNotEnterPin == null) {
                break missingId;
            }

            id = R.id.tv_face_verification_detail_on_off_anytime;
            FontTextView tvFaceVerificationDetailOnOffAnytime =
                    (FontTextView) ViewBindings.findChildViewById(view, id);
            if (tvFaceVerificationDetailOnOffAnytime == null) {
                break missingId;
            }

            id = R.id.tv_face_verification_subtitle;
            FontTextView tvFaceVerificationSubtitle = (FontTextView) ViewBindings.findChildViewById(view, id);
            if (tvFaceVerificationSubtitle == null) {
                break missingId;
            }

            id = R.id.tv_face_verification_title;
            FontTextView tvFaceVerificationTitle = (FontTextView) ViewBindings.findChildViewById(view, id);
            if (tvFaceVerificationTitle == null) {
                break missingId;
            }

            // Reached only after all twelve lookups succeed; the root is cast to ConstraintLayout
            // here and the cast throws for any other root type.
            return new UserActivityFaceVerificationBinding((ConstraintLayout) view,
                    btnFaceVerificationNegative, btnFaceVerificationPositive, checkFaceVerificationTnc,
                    checkFaceVerificationTncTickBoxIv, content, footer, ivFaceVerificationIcon,
                    spaceCommonTitleView, tvFaceVerificationDetailNotEnterPin,
                    tvFaceVerificationDetailOnOffAnytime, tvFaceVerificationSubtitle, tvFaceVerificationTitle);
        }
        // getResourceName turns the numeric ID into its package:type/entry name for the message,
        // and throws Resources.NotFoundException if the ID is unknown.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
