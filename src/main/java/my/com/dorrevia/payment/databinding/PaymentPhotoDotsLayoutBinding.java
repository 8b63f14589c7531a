/*
 * Wraps the root LinearLayout of payment_photo_dots_layout, whose binding exposes no child views,
 * so getRoot is the only handle callers get. inflate builds the view and passes it to bind, which
 * only checks the root and casts it.
 */
package my.com.dorrevia.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import my.com.dorrevia.payment.R;

public final class PaymentPhotoDotsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PaymentPhotoDotsLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentPhotoDotsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentPhotoDotsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the LinearLayout itself, which bind needs;
    // attaching is then done by addView.
    View root = inflater.inflate(R.layout.payment_photo_dots_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentPhotoDotsLayoutBinding bind(@NonNull View rootView) {
    // Null is rejected explicitly with the parameter name, even though the argument is marked
    // NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a LinearLayout.
    return new PaymentPhotoDotsLayoutBinding((LinearLayout) rootView);
  }
}
