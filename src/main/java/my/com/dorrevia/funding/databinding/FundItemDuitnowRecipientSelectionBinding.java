/*
 * Wraps a selectable row layout with an indicator image, a divider view and a title text in typed
 * fields. inflate builds the tree from the layout resource and passes it to bind. bind finds the
 * three children by ID and builds the immutable holder only if all three exist. Callers use the
 * public fields to set the title and to change the indicator and divider.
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

public final class FundItemDuitnowRecipientSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSelectedIndicator;

  /**
   * Typed as a plain View, so a child of any view class with this ID satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final FontTextView tvTitle;

  private FundItemDuitnowRecipientSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSelectedIndicator, @NonNull View line, @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.ivSelectedIndicator = ivSelectedIndicator;
    this.line = line;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundItemDuitnowRecipientSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attaching, leaving layout params to whoever adds the root
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundItemDuitnowRecipientSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, and the parent only supplies layout params; adding is done
    // by hand, so attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fund_item_duitnow_recipient_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundItemDuitnowRecipientSelectionBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The indicator is checked first, then line, then tv_title, and this order decides which ID
      // the error names when several are missing.
      id = R.id.iv_selected_indicator;
      ImageView ivSelectedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedIndicator == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException even
      // though every child was found.
      return new FundItemDuitnowRecipientSelectionBinding((ConstraintLayout) rootView,
          ivSelectedIndicator, line, tvTitle);
    }
    // id still holds the ID that failed, as each step assigns it before the search; the message
    // gives that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
