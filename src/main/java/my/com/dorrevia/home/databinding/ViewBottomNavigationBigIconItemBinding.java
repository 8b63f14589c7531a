/*
 * Gives typed access to the views of the view_bottom_navigation_big_icon_item layout: a
 * ConstraintLayout root with two ImageViews and two FontTextViews. Both inflate overloads create
 * the view tree and pass its root to bind. bind is the only caller of the private constructor, so
 * every instance exists only after each required child has been found.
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

public final class ViewBottomNavigationBigIconItemBinding implements ViewBinding {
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

  private ViewBottomNavigationBigIconItemBinding(@NonNull ConstraintLayout rootView,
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
  public static ViewBottomNavigationBigIconItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout's root has no ViewGroup to build layout parameters from, and it
    // is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBottomNavigationBigIconItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that its layout parameters are applied. attachToRoot stays
    // false so the call returns the layout's own root, which bind needs, and the adding happens
    // below.
    View root = inflater.inflate(R.layout.view_bottom_navigation_big_icon_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomNavigationBigIconItemBinding bind(@NonNull View rootView) {
    int id;
    // Each child is looked up in turn. The first null breaks out of this block with id still set
    // to that child's resource id, and that id is named in the exception.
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

      return new ViewBottomNavigationBigIconItemBinding((ConstraintLayout) rootView,
          barCornermarkReddot, barCornermarkText, barIcon, barTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
