/*
 * Wraps a user_profile_separator_item view whose root is itself the separator, so bind needs no
 * child lookups and cannot report a missing view. The inflate overloads inflate the layout and
 * pass the root to bind.
 */
package my.com.dorrevia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import my.com.dorrevia.user.R;

/** ViewBinding for user_profile_separator_item. */
public final class UserProfileSeparatorItemBinding implements ViewBinding {
  @NonNull private final View rootView;

  /**
   * Same object as rootView, because bind assigns the root to both fields.
   */
  @NonNull public final View separator;

  private UserProfileSeparatorItemBinding(@NonNull View rootView, @NonNull View separator) {
    this.rootView = rootView;
    this.separator = separator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UserProfileSeparatorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserProfileSeparatorItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so inflate returns the layout root rather than the parent. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.user_profile_separator_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserProfileSeparatorItemBinding bind(@NonNull View rootView) {
    // This explicit check is the only thing that rejects a null root, since no lookup below would
    // do it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    View separator = rootView;

    return new UserProfileSeparatorItemBinding(rootView, separator);
  }
}
