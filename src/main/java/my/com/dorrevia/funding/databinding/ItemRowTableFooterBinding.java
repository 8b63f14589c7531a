/*
 * Binds the table footer row: a ConstraintLayout root with start and end guidelines and a
 * description text view. inflate creates the tree, and bind resolves the three children in order.
 * It either returns a binding with all of them or throws with the resource name of the first one
 * missing.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.funding.R;

public final class ItemRowTableFooterBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Guideline guidelineEnd;

    @NonNull
    public final Guideline guidelineStart;

    @NonNull
    public final FontTextView tvDescription;

    /**
     * Reached only from bind after all lookups succeed, so each field stays non-null for the life
     * of the binding.
     */
    private ItemRowTableFooterBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart, @NonNull FontTextView tvDescription) {
        this.rootView = rootView;
        this.guidelineEnd = guidelineEnd;
        this.guidelineStart = guidelineStart;
        this.tvDescription = tvDescription;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRowTableFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRowTableFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; parent supplies layout params, and attachToParent true adds
        // the view by hand, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.item_row_table_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRowTableFooterBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        missingId: {
            // The guidelines are looked up like any other child, so a layout that drops one fails
            // binding even if the footer text is present.
            id = R.id.guideline_end;
            Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
            if (guidelineEnd == null) {
                break missingId;
            }

            id = R.id.guideline_start;
            Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
            if (guidelineStart == null) {
                break missingId;
            }

            id = R.id.tv_description;
            FontTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            return new ItemRowTableFooterBinding((ConstraintLayout) rootView, guidelineEnd,
                    guidelineStart, tvDescription);
        }
        // For example, if only tv_description is absent, the two guideline lookups pass, id stays
        // R.id.tv_description, and the message names that entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
