/*
 * Binds payment_viewpage_item_photo_preview, a layout whose root is itself a PreViewImageView, so
 * getRoot and the image field return the same object. inflate creates the view and bind casts it;
 * no child lookups are made.
 */
package my.com.dorrevia.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import my.com.dorrevia.ewallet.commonui.photoview.PreViewImageView;
import my.com.dorrevia.payment.R;

public final class PaymentViewpageItemPhotoPreviewBinding implements ViewBinding {
  @NonNull
  private final PreViewImageView rootView;

  @NonNull
  public final PreViewImageView image;

  private PaymentViewpageItemPhotoPreviewBinding(@NonNull PreViewImageView rootView,
      @NonNull PreViewImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public PreViewImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentViewpageItemPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentViewpageItemPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the PreViewImageView root that bind casts; with attach set to
    // true it would return parent instead.
    View root = inflater.inflate(R.layout.payment_viewpage_item_photo_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentViewpageItemPhotoPreviewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as the image view. This cast throws ClassCastException if the layout root
    // is some other type.
    PreViewImageView image = (PreViewImageView) rootView;

    return new PaymentViewpageItemPhotoPreviewBinding((PreViewImageView) rootView, image);
  }
}
