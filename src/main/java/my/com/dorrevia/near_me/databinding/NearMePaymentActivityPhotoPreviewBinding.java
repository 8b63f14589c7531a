/*
 * Binds the photo preview screen. Its FrameLayout root holds a close image, a ViewPager2 and an
 * included dots layout. bind resolves the children in order: the dots layout first, then the close
 * image, then the pager. For the included layout it builds a nested binding, so that layout's own
 * views are reachable through guidePdl.
 */
package my.com.dorrevia.near_me.databinding;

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

import my.com.dorrevia.near_me.R;

public final class NearMePaymentActivityPhotoPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds a nested binding over the included dots layout rather than a plain View. Its root is the
   * view found under the guide_pdl ID.
   */
  @NonNull
  public final NearMePaymentPhotoDotsLayoutBinding guidePdl;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ViewPager2 viewPage2;

  private NearMePaymentActivityPhotoPreviewBinding(@NonNull FrameLayout rootView,
      @NonNull NearMePaymentPhotoDotsLayoutBinding guidePdl, @NonNull ImageView imgClose,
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
  public static NearMePaymentActivityPhotoPreviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NearMePaymentActivityPhotoPreviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that parent only provides layout parameters. The root is attached below
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.near_me_payment_activity_photo_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NearMePaymentActivityPhotoPreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.guide_pdl;
      // The included layout is first found as a plain View and then wrapped.
      // NearMePaymentPhotoDotsLayoutBinding.bind runs before img_close and viewPage2 are looked
      // up.
      View guidePdl = ViewBindings.findChildViewById(rootView, id);
      if (guidePdl == null) {
        break missingId;
      }
      NearMePaymentPhotoDotsLayoutBinding binding_guidePdl = NearMePaymentPhotoDotsLayoutBinding.bind(guidePdl);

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

      // rootView must be this layout's FrameLayout root, otherwise the cast throws
      // ClassCastException.
      return new NearMePaymentActivityPhotoPreviewBinding((FrameLayout) rootView, binding_guidePdl,
          imgClose, viewPage2);
    }
    // Reports the resource name of whichever ID failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
