/*
 * Binds the near_me_payment_viewpage_item_photo_preview layout, whose root is itself a
 * PreViewImageView. bind checks the root for null and casts it, then passes that same object as
 * both rootView and image. getRoot and image therefore always refer to one view, and no child
 * lookup takes place.
 */
package my.com.dorrevia.near_me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import my.com.dorrevia.ewallet.commonui.photoview.PreViewImageView;
import my.com.dorrevia.near_me.R;

public final class NearMePaymentViewpageItemPhotoPreviewBinding implements ViewBinding {
  @NonNull
  private final PreViewImageView rootView;

  @NonNull
  public final PreViewImageView image;

  private NearMePaymentViewpageItemPhotoPreviewBinding(@NonNull PreViewImageView rootView,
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
  public static NearMePaymentViewpageItemPhotoPreviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NearMePaymentViewpageItemPhotoPreviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand, so the returned binding is rooted at the new view;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.near_me_payment_viewpage_item_photo_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NearMePaymentViewpageItemPhotoPreviewBinding bind(@NonNull View rootView) {
    // The annotation is not checked at run time, so a null argument is caught here with a named
    // exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the image view, so if the layout's root is any other class this cast throws
    // ClassCastException, not a missing-view error.
    PreViewImageView image = (PreViewImageView) rootView;

    return new NearMePaymentViewpageItemPhotoPreviewBinding((PreViewImageView) rootView, image);
  }
}
