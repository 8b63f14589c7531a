/*
 * Holds typed references to the photo preview layout: a close image, a ViewPager2 and a nested
 * binding for an included dots layout. inflate builds the layout and passes its root to bind. bind
 * looks up each child by id and stops at the first one missing, throwing an exception that names
 * it.
 */
package my.com.dorrevia.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import my.com.dorrevia.payment.R;

public final class PaymentActivityPhotoPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This field holds a binding object, not a view; the included layout's views are reached through
   * that binding's own fields.
   */
  @NonNull
  public final PaymentPhotoDotsLayoutBinding guidePdl;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ViewPager2 viewPage2;

  private PaymentActivityPhotoPreviewBinding(@NonNull FrameLayout rootView,
      @NonNull PaymentPhotoDotsLayoutBinding guidePdl, @NonNull ImageView imgClose,
      @NonNull ViewPager2 viewPage2) {
    this.rootView = rootView;
    this.guidePdl = guidePdl;
    this.imgClose = imgClose;
    this.viewPage2 = viewPage2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentActivityPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentActivityPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. Attaching happens below only on request,
    // and then needs a non-null parent.
    View root = inflater.inflate(R.layout.payment_activity_photo_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentActivityPhotoPreviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    missingId: {
      id = R.id.guide_pdl;
      // The included layout is fetched as a plain View first, so a missing include is reported as
      // guide_pdl before the nested bind runs.
      View guidePdl = ViewBindings.findChildViewById(rootView, id);
      if (guidePdl == null) {
        break missingId;
      }
      // A failure inside the nested bind propagates from this call and does not go through this
      // method's missingId path.
      PaymentPhotoDotsLayoutBinding binding_guidePdl = PaymentPhotoDotsLayoutBinding.bind(guidePdl);

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.viewPage2;
      ViewPager2 viewPage2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPage2 == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with a ClassCastException.
      return new PaymentActivityPhotoPreviewBinding((FrameLayout) rootView, binding_guidePdl,
          imgClose, viewPage2);
    }
    // Reports the first missing id by resource name rather than as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
