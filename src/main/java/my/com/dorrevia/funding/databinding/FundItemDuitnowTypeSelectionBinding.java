/*
 * Gives typed access to a selectable row with an indicator image, a divider view, a title and a
 * description. inflate builds the tree from its layout resource and hands it to bind. bind finds
 * the four children by ID and stores them, with the root, in public final fields set once in the
 * constructor. A tree lacking any child makes bind throw, so no holder with null fields can exist.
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

public final class FundItemDuitnowTypeSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSelectedIndicator;

  /**
   * A plain View type, so the lookup accepts a child of any view class with this ID.
   */
  @NonNull
  public final View line;

  @NonNull
  public final FontTextView tvDescription;

  @NonNull
  public final FontTextView tvTitle;

  private FundItemDuitnowTypeSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSelectedIndicator, @NonNull View line,
      @NonNull FontTextView tvDescription, @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.ivSelectedIndicator = ivSelectedIndicator;
    this.line = line;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundItemDuitnowTypeSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with a null parent and no attaching, so the root gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundItemDuitnowTypeSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, and the parent is only used to build layout params; the manual
    // add below throws NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fund_item_duitnow_type_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundItemDuitnowTypeSelectionBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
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

      // The description is checked before the title, so if both are absent only tv_description
      // appears in the error.
      id = R.id.tv_description;
      FontTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; another type throws ClassCastException here
      // after all lookups pass.
      return new FundItemDuitnowTypeSelectionBinding((ConstraintLayout) rootView,
          ivSelectedIndicator, line, tvDescription, tvTitle);
    }
    // id holds the ID of the first failed lookup, because each step sets it before searching;
    // getResourceName turns it into a package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
