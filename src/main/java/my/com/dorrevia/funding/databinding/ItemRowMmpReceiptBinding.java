/*
 * Binds the receipt row layout, a LinearLayout with a title and a description text view. inflate
 * creates the view, and bind resolves the two children by id, either returning a binding or
 * throwing with the name of the first id not found.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.funding.R;

public final class ItemRowMmpReceiptBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FontTextView ftvDesc;

    @NonNull
    public final FontTextView ftvTitle;

    private ItemRowMmpReceiptBinding(@NonNull LinearLayout rootView, @NonNull FontTextView ftvDesc, @NonNull FontTextView ftvTitle) {
        this.rootView = rootView;
        this.ftvDesc = ftvDesc;
        this.ftvTitle = ftvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRowMmpReceiptBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRowMmpReceiptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only supplies layout params here; when attachToParent is true, parent must be
        // non-null because addView is called on it directly.
        View root = inflater.inflate(R.layout.item_row_mmp_receipt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRowMmpReceiptBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        missingId: {
            // The description is checked before the title, so if both are missing the error names
            // ftv_desc.
            id = R.id.ftv_desc;
            FontTextView ftvDesc = ViewBindings.findChildViewById(rootView, id);
            if (ftvDesc == null) {
                break missingId;
            }

            id = R.id.ftv_title;
            FontTextView ftvTitle = ViewBindings.findChildViewById(rootView, id);
            if (ftvTitle == null) {
                break missingId;
            }

            // The cast runs only after both lookups pass; a root of any other type then throws
            // ClassCastException.
            return new ItemRowMmpReceiptBinding((LinearLayout) rootView, ftvDesc, ftvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
