/*
 * Binds three child views of the banner_hms_post_launch layout, with a ConstraintLayout root, to
 * typed fields. The inflate overloads build the tree and pass its root to bind, which looks up an
 * image, a plain view and a text view in that order. bind returns the binding only when all three
 * are found and otherwise throws, naming the first missing id.
 */
package my.com.dorrevia.payment.databinding;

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

import my.com.dorrevia.payment.R;

public final class BannerHmsPostLaunchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bannerIm;

  /**
   * Typed as plain View, so any kind of view under home_view3 is accepted without a cast failure.
   */
  @NonNull
  public final View homeView3;

  @NonNull
  public final FontTextView postLaunchBannerFtv;

  private BannerHmsPostLaunchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bannerIm, @NonNull View homeView3,
      @NonNull FontTextView postLaunchBannerFtv) {
    this.rootView = rootView;
    this.bannerIm = bannerIm;
    this.homeView3 = homeView3;
    this.postLaunchBannerFtv = postLaunchBannerFtv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerHmsPostLaunchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params; the inflater is told not to attach so that it returns
   * the banner's root, and a null parent with attachToParent set to true throws
   * NullPointerException at addView.
   */
  @NonNull
  public static BannerHmsPostLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.banner_hms_post_launch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With three lookups, a missing banner_im is reported even when the other two ids are also
   * missing, because the first null ends the block.
   */
  @NonNull
  public static BannerHmsPostLaunchBinding bind(@NonNull View rootView) {
    // id holds the view being looked up; a missing view breaks out to report it.
    int id;
    missingId: {
      id = R.id.banner_im;
      ImageView bannerIm = ViewBindings.findChildViewById(rootView, id);
      if (bannerIm == null) {
        break missingId;
      }

      id = R.id.home_view3;
      View homeView3 = ViewBindings.findChildViewById(rootView, id);
      if (homeView3 == null) {
        break missingId;
      }

      id = R.id.postLaunchBannerFtv;
      FontTextView postLaunchBannerFtv = ViewBindings.findChildViewById(rootView, id);
      if (postLaunchBannerFtv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed, even when all three lookups
      // succeeded.
      return new BannerHmsPostLaunchBinding((ConstraintLayout) rootView, bannerIm, homeView3,
          postLaunchBannerFtv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
