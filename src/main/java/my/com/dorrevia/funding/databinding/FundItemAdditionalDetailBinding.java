/*
 * Binds the fund_item_additional_detail layout, whose one required child is a FontTextView with ID
 * cbr_additional_item under a ConstraintLayout root. inflate produces the tree, and bind checks
 * for that child before building the object.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.funding.R;

public final class FundItemAdditionalDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView cbrAdditionalItem;

  private FundItemAdditionalDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView cbrAdditionalItem) {
    this.rootView = rootView;
    this.cbrAdditionalItem = cbrAdditionalItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundItemAdditionalDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundItemAdditionalDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred so that the inflated root, not parent, reaches bind. If attachToParent
    // is true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.fund_item_additional_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With only one lookup there is no labeled block; the missing case throws directly and names
   * cbr_additional_item through getResourceName.
   */
  @NonNull
  public static FundItemAdditionalDetailBinding bind(@NonNull View rootView) {
    int id = R.id.cbr_additional_item;
    FontTextView cbrAdditionalItem = ViewBindings.findChildViewById(rootView, id);
    if (cbrAdditionalItem == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new FundItemAdditionalDetailBinding((ConstraintLayout) rootView, cbrAdditionalItem);
  }
}
