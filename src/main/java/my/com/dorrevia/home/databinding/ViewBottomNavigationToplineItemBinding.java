/*
 * Binds the view_bottom_navigation_topline_item layout, a ConstraintLayout root with five required
 * children that include barSelectLabel. Inflation always flows into bind, which resolves the five
 * ids in a set order and builds the binding only when all five are found. The fields are final, so
 * one binding stays tied to one inflated view tree.
 */
package my.com.dorrevia.home.databinding;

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

import my.com.dorrevia.home.R;

public final class ViewBottomNavigationToplineItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView barCornermarkReddot;

  @NonNull
  public final FontTextView barCornermarkText;

  @NonNull
  public final ImageView barIcon;

  /**
   * Typed only as View, so a caller can change its visibility or background but gets no
   * widget-specific methods without a cast.
   */
  @NonNull
  public final View barSelectLabel;

  @NonNull
  public final FontTextView barTitle;

  private ViewBottomNavigationToplineItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView barCornermarkReddot, @NonNull FontTextView barCornermarkText,
      @NonNull ImageView barIcon, @NonNull View barSelectLabel, @NonNull FontTextView barTitle) {
    this.rootView = rootView;
    this.barCornermarkReddot = barCornermarkReddot;
    this.barCornermarkText = barCornermarkText;
    this.barIcon = barIcon;
    this.barSelectLabel = barSelectLabel;
    this.barTitle = barTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBottomNavigationToplineItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBottomNavigationToplineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the item root. The parent, when given, only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.view_bottom_navigation_topline_item, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomNavigationToplineItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order reddot, text, icon, select label, title. If both the icon and the
    // title were missing, the message would name bar_icon, because the first failure stops the
    // search.
    missingId: {
      id = R.id.bar_cornermark_reddot;
      ImageView barCornermarkReddot = ViewBindings.findChildViewById(rootView, id);
      if (barCornermarkReddot == null) {
        break missingId;
      }

      id = R.id.bar_cornermark_text;
      FontTextView barCornermarkText = ViewBindings.findChildViewById(rootView, id);
      if (barCornermarkText == null) {
        break missingId;
      }

      id = R.id.bar_icon;
      ImageView barIcon = ViewBindings.findChildViewById(rootView, id);
      if (barIcon == null) {
        break missingId;
      }

      id = R.id.bar_select_label;
      View barSelectLabel = ViewBindings.findChildViewById(rootView, id);
      if (barSelectLabel == null) {
        break missingId;
      }

      id = R.id.bar_title;
      FontTextView barTitle = ViewBindings.findChildViewById(rootView, id);
      if (barTitle == null) {
        break missingId;
      }

      return new ViewBottomNavigationToplineItemBinding((ConstraintLayout) rootView,
          barCornermarkReddot, barCornermarkText, barIcon, barSelectLabel, barTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
