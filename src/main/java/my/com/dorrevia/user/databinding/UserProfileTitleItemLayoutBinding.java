/*
 * Wraps a user_profile_title_item_layout tree whose only bound child is the tvTitle text view,
 * reached through either inflate overload or by calling bind directly. bind throws a
 * NullPointerException naming the id when tvTitle is absent, and a ClassCastException when the
 * root is not a ConstraintLayout.
 */
package my.com.dorrevia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.user.R;

/** ViewBinding for user_profile_title_item_layout. */
public final class UserProfileTitleItemLayoutBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final FontTextView tvTitle;

  private UserProfileTitleItemLayoutBinding(
      @NonNull ConstraintLayout rootView, @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserProfileTitleItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserProfileTitleItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root that bind
    // expects. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.user_profile_title_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserProfileTitleItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // There is a single lookup, so breaking out of this block always means tvTitle is missing.
    missingId: {
      id = R.id.tvTitle;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new UserProfileTitleItemLayoutBinding((ConstraintLayout) rootView, tvTitle);
    }
    // getResourceName yields the full package:type/entry name used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
