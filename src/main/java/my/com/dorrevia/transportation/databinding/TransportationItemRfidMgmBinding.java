/*
 * Binds the transportation_item_rfid_mgm layout to a ConstraintLayout root and five typed fields.
 * One of those fields is the root itself. The other children are a text view named btnMgmEntry, an
 * image, a LinearLayout and two text views. inflate builds the view tree and passes its root to
 * bind. bind finds the four children by id in alphabetical order of their names and throws a
 * NullPointerException that names the first missing one.
 * TransportationItemRfidListEmptyRevampBinding also calls this bind on its mgm view, so these
 * checks apply there too.
 */
package my.com.dorrevia.transportation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.transportation.R;

public final class TransportationItemRfidMgmBinding implements ViewBinding {
    /**
     * Root of the inflated tree, returned by getRoot. It is the same object as itemRfidMgm.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as FontTextView, not Button, so anything that treats it as a Button needs that cast to
     * hold.
     */
    @NonNull
    public final FontTextView btnMgmEntry;

    /**
     * Not found by lookup, because it is the root view itself.
     */
    @NonNull
    public final ConstraintLayout itemRfidMgm;

    @NonNull
    public final ImageView ivMgmVisual;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final FontTextView tvMgmSubtitle;

    @NonNull
    public final FontTextView tvMgmTitle;

    private TransportationItemRfidMgmBinding(@NonNull ConstraintLayout rootView,
            @NonNull FontTextView btnMgmEntry, @NonNull ConstraintLayout itemRfidMgm,
            @NonNull ImageView ivMgmVisual, @NonNull LinearLayout llContent,
            @NonNull FontTextView tvMgmSubtitle, @NonNull FontTextView tvMgmTitle) {
        this.rootView = rootView;
        this.btnMgmEntry = btnMgmEntry;
        this.itemRfidMgm = itemRfidMgm;
        this.ivMgmVisual = ivMgmVisual;
        this.llContent = llContent;
        this.tvMgmSubtitle = tvMgmSubtitle;
        this.tvMgmTitle = tvMgmTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TransportationItemRfidMgmBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root carries no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TransportationItemRfidMgmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater returning the new root instead of parent. The attach is done
        // below, and it needs a non-null parent.
        View root = inflater.inflate(R.layout.transportation_item_rfid_mgm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TransportationItemRfidMgmBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.btn_mgm_entry;
            FontTextView btnMgmEntry = ViewBindings.findChildViewById(rootView, id);
            if (btnMgmEntry == null) {
                break missingId;
            }

            // Assigned from the root by cast rather than found by id. A root that is not a
            // ConstraintLayout throws ClassCastException here, even though id still holds
            // btn_mgm_entry.
            ConstraintLayout itemRfidMgm = (ConstraintLayout) rootView;

            id = R.id.iv_mgm_visual;
            ImageView ivMgmVisual = ViewBindings.findChildViewById(rootView, id);
            if (ivMgmVisual == null) {
                break missingId;
            }

            id = R.id.ll_content;
            LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.tv_mgm_subtitle;
            FontTextView tvMgmSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMgmSubtitle == null) {
                break missingId;
            }

            id = R.id.tv_mgm_title;
            FontTextView tvMgmTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMgmTitle == null) {
                break missingId;
            }

            // rootView is cast a second time here. Both casts refer to one object, so getRoot()
            // and itemRfidMgm are the same instance.
            return new TransportationItemRfidMgmBinding((ConstraintLayout) rootView, btnMgmEntry,
                    itemRfidMgm, ivMgmVisual, llContent, tvMgmSubtitle, tvMgmTitle);
        }
        // For example, if ll_content is absent, btn_mgm_entry and iv_mgm_visual pass,
        // tv_mgm_subtitle is never checked, and the message names ll_content.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
