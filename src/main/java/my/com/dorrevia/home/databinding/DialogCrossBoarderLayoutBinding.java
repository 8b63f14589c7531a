/*
 * Binds the cross-border dialog layout, dialog_cross_boarder_layout, to eleven public fields. They
 * cover the button area, the national list with its region title, the shimmer placeholders and the
 * drag background. bind looks up ten children by ID in a fixed order and takes clContainer from
 * the root itself. The first child not found ends bind with an exception naming it, so a binding
 * is never returned half filled.
 */
package my.com.dorrevia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton;
import my.com.dorrevia.home.R;

public final class DialogCrossBoarderLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout btnContainer;

    @NonNull
    public final CommentBottomButton btnMore;

    /**
     * The same object as rootView: bind assigns the root here instead of looking up a child.
     */
    @NonNull
    public final FrameLayout clContainer;

    @NonNull
    public final ConstraintLayout crossDialogCl;

    @NonNull
    public final ImageView extraBg;

    @NonNull
    public final LinearLayout listContainer;

    @NonNull
    public final ShimmerFrameLayout phBtn;

    @NonNull
    public final ShimmerFrameLayout phTitle;

    @NonNull
    public final RecyclerView rcNationalList;

    @NonNull
    public final FontTextView tvListRegionTitle;

    /**
     * Typed as plain View, so any view type carrying this ID is accepted.
     */
    @NonNull
    public final View viewDragBg;

    /**
     * Receives only views that bind has already found, so each field is non-null and clContainer
     * is the same object as rootView.
     */
    private DialogCrossBoarderLayoutBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout btnContainer,
                                            @NonNull CommentBottomButton btnMore, @NonNull FrameLayout clContainer,
                                            @NonNull ConstraintLayout crossDialogCl, @NonNull ImageView extraBg,
                                            @NonNull LinearLayout listContainer, @NonNull ShimmerFrameLayout phBtn,
                                            @NonNull ShimmerFrameLayout phTitle, @NonNull RecyclerView rcNationalList,
                                            @NonNull FontTextView tvListRegionTitle, @NonNull View viewDragBg) {
        this.rootView = rootView;
        this.btnContainer = btnContainer;
        this.btnMore = btnMore;
        this.clContainer = clContainer;
        this.crossDialogCl = crossDialogCl;
        this.extraBg = extraBg;
        this.listContainer = listContainer;
        this.phBtn = phBtn;
        this.phTitle = phTitle;
        this.rcNationalList = rcNationalList;
        this.tvListRegionTitle = tvListRegionTitle;
        this.viewDragBg = viewDragBg;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCrossBoarderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static DialogCrossBoarderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        // Passing parent with attach false gives the root layout params from the parent. The
        // addView below does the attaching and needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.dialog_cross_boarder_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCrossBoarderLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup records its ID in id before searching, so a break leaves the failing ID for
        // the message. For example, if btn_more is missing after btn_container is found, id is
        // R.id.btn_more and the exception names btn_more.
        missingId: {
            id = R.id.btn_container;
            FrameLayout btnContainer = ViewBindings.findChildViewById(rootView, id);
            if (btnContainer == null) {
                break missingId;
            }

            id = R.id.btn_more;
            CommentBottomButton btnMore = ViewBindings.findChildViewById(rootView, id);
            if (btnMore == null) {
                break missingId;
            }

            // No lookup and no check: the root serves as clContainer. If the root is not a
            // FrameLayout, this cast throws ClassCastException before any later lookup runs.
            FrameLayout clContainer = (FrameLayout) rootView;

            id = R.id.cross_dialog_cl;
            ConstraintLayout crossDialogCl = ViewBindings.findChildViewById(rootView, id);
            if (crossDialogCl == null) {
                break missingId;
            }

            id = R.id.extra_bg;
            ImageView extraBg = ViewBindings.findChildViewById(rootView, id);
            if (extraBg == null) {
                break missingId;
            }

            id = R.id.list_container;
            LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
            if (listContainer == null) {
                break missingId;
            }

            id = R.id.ph_btn;
            ShimmerFrameLayout phBtn = ViewBindings.findChildViewById(rootView, id);
            if (phBtn == null) {
                break missingId;
            }

            id = R.id.ph_title;
            ShimmerFrameLayout phTitle = ViewBindings.findChildViewById(rootView, id);
            if (phTitle == null) {
                break missingId;
            }

            id = R.id.rc_national_list;
            RecyclerView rcNationalList = ViewBindings.findChildViewById(rootView, id);
            if (rcNationalList == null) {
                break missingId;
            }

            id = R.id.tv_list_region_title;
            FontTextView tvListRegionTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvListRegionTitle == null) {
                break missingId;
            }

            id = R.id.view_drag_bg;
            // The last lookup; since it is typed View, only absence, not the view's class, can
            // make it fail.
            View viewDragBg = ViewBindings.findChildViewById(rootView, id);
            if (viewDragBg == null) {
                break missingId;
            }

            // The root is cast again for rootView; the earlier cast for clContainer has already
            // confirmed it is a FrameLayout.
            return new DialogCrossBoarderLayoutBinding((FrameLayout) rootView, btnContainer, btnMore, clContainer,
                    crossDialogCl, extraBg, listContainer, phBtn, phTitle, rcNationalList, tvListRegionTitle,
                    viewDragBg);
        }
        // Reached only through a break, so id is always one of the ten looked-up IDs, never the
        // root's.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
