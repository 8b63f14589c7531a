/*
 * Wraps the reload-options list item layout so callers reach its views as typed fields instead of
 * repeated lookups. Both inflate overloads build the view tree and hand it to bind, which checks
 * that each required child is present and fails fast by naming the first one that is absent. bind
 * can also be called directly on a tree inflated elsewhere. The root doubles as clCardItemView, so
 * the instance holds the same ConstraintLayout in two fields.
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

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.funding.R;

public final class ItemReloadOptionsListBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clCardItemView;

    @NonNull
    public final ImageView ivArrowRight;

    @NonNull
    public final ImageView ivPartnerLogo;

    @NonNull
    public final FontTextView tvPartnerName;

    /**
     * Only bind calls this, and only after every lookup has succeeded, so no field is ever null.
     */
    private ItemReloadOptionsListBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clCardItemView, @NonNull ImageView ivArrowRight, @NonNull ImageView ivPartnerLogo, @NonNull FontTextView tvPartnerName) {
        this.rootView = rootView;
        this.clCardItemView = clCardItemView;
        this.ivArrowRight = ivArrowRight;
        this.ivPartnerLogo = ivPartnerLogo;
        this.tvPartnerName = tvPartnerName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemReloadOptionsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemReloadOptionsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while forcing attach to false lets the inflater derive layout params from
        // parent without adding the view yet; attachToParent true then needs a non-null parent,
        // since addView is called on it.
        View root = inflater.inflate(R.layout.item_reload_options_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemReloadOptionsListBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        missingId: {
            // The root itself serves as the card view; a root that is not a ConstraintLayout fails
            // here with ClassCastException before any child lookup runs.
            ConstraintLayout clCardItemView = (ConstraintLayout) rootView;

            id = R.id.iv_arrow_right;
            ImageView ivArrowRight = ViewBindings.findChildViewById(rootView, id);
            if (ivArrowRight == null) {
                break missingId;
            }

            id = R.id.iv_partner_logo;
            ImageView ivPartnerLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivPartnerLogo == null) {
                break missingId;
            }

            id = R.id.tv_partner_name;
            FontTextView tvPartnerName = ViewBindings.findChildViewById(rootView, id);
            if (tvPartnerName == null) {
                break missingId;
            }

            return new ItemReloadOptionsListBinding((ConstraintLayout) rootView, clCardItemView,
                    ivArrowRight, ivPartnerLogo, tvPartnerName);
        }
        // Reached only by a break, with id still set to the failed lookup; for example, a layout
        // without the partner logo leaves id at R.id.iv_partner_logo, and the message ends in that
        // resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
