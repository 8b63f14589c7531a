/*
 * Binds the fund_item_visa_dashboard_highlight layout, whose root is a CardView holding one image.
 * The inflate overloads inflate the layout and call bind. bind casts the root first and then looks
 * up the image. It throws a NullPointerException naming iv_icon when the image is absent.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.com.dorrevia.funding.R;

public final class FundItemVisaDashboardHighlightBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView ivIcon;

  private FundItemVisaDashboardHighlightBinding(@NonNull CardView rootView,
      @NonNull CardView cardView, @NonNull ImageView ivIcon) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivIcon = ivIcon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FundItemVisaDashboardHighlightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundItemVisaDashboardHighlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout parameters; the root is added to the parent below, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.fund_item_visa_dashboard_highlight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundItemVisaDashboardHighlightBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a CardView throws ClassCastException
    // even if iv_icon exists.
    CardView cardView = (CardView) rootView;

    // With a single lookup, id can only be R.id.iv_icon when the block is left.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      return new FundItemVisaDashboardHighlightBinding((CardView) rootView, cardView, ivIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
