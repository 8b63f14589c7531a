/*
 * Binds the common_activity_device_bio_app_launch_authentication layout, whose root must be a
 * ConstraintLayout. No child views are looked up, so the binding carries only the root.
 */
package my.com.dorrevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import my.com.dorrevia.common.R;

public final class CommonActivityDeviceBioAppLaunchAuthenticationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private CommonActivityDeviceBioAppLaunchAuthenticationBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonActivityDeviceBioAppLaunchAuthenticationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params to the inflater; addView attaches the root afterwards and
   * needs parent to be non-null.
   */
  @NonNull
  public static CommonActivityDeviceBioAppLaunchAuthenticationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_activity_device_bio_app_launch_authentication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With no children to search, the only checks are the explicit null test and the cast. The null
   * test throws NullPointerException naming rootView; the cast throws ClassCastException for a
   * root of another type.
   */
  @NonNull
  public static CommonActivityDeviceBioAppLaunchAuthenticationBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CommonActivityDeviceBioAppLaunchAuthenticationBinding((ConstraintLayout) rootView);
  }
}
