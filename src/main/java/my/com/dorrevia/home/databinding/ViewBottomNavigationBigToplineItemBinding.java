/*
 * Binds the views of the view_bottom_navigation_big_topline_item layout: a ConstraintLayout root
 * with two ImageViews and two FontTextViews, the same children as the other bottom-navigation item
 * bindings. Control flows from either inflate overload into bind. bind finds every child by id and
 * is the only place a binding is constructed, so a missing child ends in an exception rather than
 * a partly filled binding.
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

public final class ViewBottomNavigationBigToplineItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView barCornermarkReddot;

  @NonNull
  public final FontTextView barCornermarkText;

  @NonNull
  public final ImageView barIcon;

  @NonNull
  public final FontTextView barTitle;

  private ViewBottomNavigationBigToplineItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView barCornermarkReddot, @NonNull FontTextView barCornermarkText,
      @NonNull ImageView barIcon, @NonNull FontTextView barTitle) {
    this.rootView = rootView;
    this.barCornermarkReddot = barCornermarkReddot;
    this.barCornermarkText = barCornermarkText;
    this.barIcon = barIcon;
    this.barTitle = barTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBottomNavigationBigToplineItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience overload that inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBottomNavigationBigToplineItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root. Attaching here
    // would return the parent instead, and bind would then cast the wrong view.
    View root = inflater.inflate(R.layout.view_bottom_navigation_big_topline_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomNavigationBigToplineItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it identifies the view that was not
    // found. getResourceName turns it into a readable package:type/entry name for the message.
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

      id = R.id.bar_title;
      FontTextView barTitle = ViewBindings.findChildViewById(rootView, id);
      if (barTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind fails with ClassCastException if it is given
      // a view of another type.
      return new ViewBottomNavigationBigToplineItemBinding((ConstraintLayout) rootView,
          barCornermarkReddot, barCornermarkText, barIcon, barTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
