/*
 * Holds typed references to the root and four children of the view_bottom_navigation_item layout.
 * A caller either inflates through one of the two inflate methods or calls bind on a view that is
 * already inflated. Both routes end in bind, which resolves the children by id and throws if any
 * is absent, so callers can use the fields without null checks.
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

public final class ViewBottomNavigationItemBinding implements ViewBinding {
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

  private ViewBottomNavigationItemBinding(@NonNull ConstraintLayout rootView,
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
  public static ViewBottomNavigationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the result is a detached view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBottomNavigationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here. It only affects which layout parameters the root receives, because
    // this call never attaches the view.
    View root = inflater.inflate(R.layout.view_bottom_navigation_item, parent, false);
    if (attachToParent) {
      // Adding after inflation, rather than through the inflater, keeps root pointing at the item
      // itself for bind.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomNavigationItemBinding bind(@NonNull View rootView) {
    int id;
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

      return new ViewBottomNavigationItemBinding((ConstraintLayout) rootView, barCornermarkReddot,
          barCornermarkText, barIcon, barTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child surfaces here as a NullPointerException that carries the resource name,
    // instead of as a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
