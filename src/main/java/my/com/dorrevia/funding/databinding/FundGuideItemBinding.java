/*
 * Turns the fund_guide_item layout into a typed object: a LinearLayout root holding an ImageView
 * icon and a FontTextView title. Both inflate overloads build the tree and delegate to bind. bind
 * finds the two children by id and returns the binding, or throws a NullPointerException with the
 * name of the first missing id.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.funding.R;

public final class FundGuideItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up under fund_guide_item_icon, and typed as ImageView, so any subclass is accepted.
   */
  @NonNull
  public final ImageView fundGuideItemIcon;

  @NonNull
  public final FontTextView fundGuideItemTitle;

  private FundGuideItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView fundGuideItemIcon,
      @NonNull FontTextView fundGuideItemTitle) {
    this.rootView = rootView;
    this.fundGuideItemIcon = fundGuideItemIcon;
    this.fundGuideItemTitle = fundGuideItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundGuideItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is returned unattached and without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundGuideItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params. A true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.fund_guide_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundGuideItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The icon is checked before the title, so if both are absent the message names
      // fund_guide_item_icon.
      id = R.id.fund_guide_item_icon;
      ImageView fundGuideItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (fundGuideItemIcon == null) {
        break missingId;
      }

      id = R.id.fund_guide_item_title;
      FontTextView fundGuideItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (fundGuideItemTitle == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
      return new FundGuideItemBinding((LinearLayout) rootView, fundGuideItemIcon, fundGuideItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
