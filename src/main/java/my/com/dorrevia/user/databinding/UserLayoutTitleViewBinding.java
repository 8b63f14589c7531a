/*
 * Binds the title view by inflating its layout directly into a caller-supplied parent and then
 * treating that parent as the root. The back and help images are therefore looked up anywhere
 * under the parent. Only one inflate overload exists, and it requires a parent. bind can also wrap
 * any view that already contains both ids.
 */
package my.com.dorrevia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.com.dorrevia.user.R;

public final class UserLayoutTitleViewBinding implements ViewBinding {
  /**
   * Kept as a plain View with no cast, so bind accepts any root type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivRightHelp;

  private UserLayoutTitleViewBinding(@NonNull View rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivRightHelp) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivRightHelp = ivRightHelp;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The two-argument inflate attaches the layout to parent, and parent itself is then bound.
   * getRoot therefore returns the parent. If the parent already held another view with iv_back or
   * iv_right_help, the first match found beneath it is used.
   */
  @NonNull
  public static UserLayoutTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly so a null parent fails with the message "parent" before anything is
    // inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.user_layout_title_view, parent);
    return bind(parent);
  }

  @NonNull
  public static UserLayoutTitleViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_right_help;
      ImageView ivRightHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivRightHelp == null) {
        break missingId;
      }

      return new UserLayoutTitleViewBinding(rootView, ivBack, ivRightHelp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
