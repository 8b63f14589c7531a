/*
 * Binds a promotion banner layout, exposing the banner ImageFilterView and two FontTextView texts
 * found by id, plus llPromotionsBanner, which is the root itself rather than a child. The inflate
 * overloads build the hierarchy and hand it to bind. bind looks up each child in a fixed order and
 * stops at the first missing one with a NullPointerException naming that id; otherwise it returns
 * an instance whose fields are all non-null.
 */
package my.com.dorrevia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.home.R;

public final class ItemViewBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView itemBannerImage;

  /**
   * Same object that getRoot returns, so changing its padding, background or visibility affects
   * the whole banner.
   */
  @NonNull
  public final ConstraintLayout llPromotionsBanner;

  @NonNull
  public final FontTextView tvPromoBannerContext;

  @NonNull
  public final FontTextView tvPromoBannerTitle;

  private ItemViewBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView itemBannerImage, @NonNull ConstraintLayout llPromotionsBanner,
      @NonNull FontTextView tvPromoBannerContext, @NonNull FontTextView tvPromoBannerTitle) {
    this.rootView = rootView;
    this.itemBannerImage = itemBannerImage;
    this.llPromotionsBanner = llPromotionsBanner;
    this.tvPromoBannerContext = tvPromoBannerContext;
    this.tvPromoBannerTitle = tvPromoBannerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; adding happens below when attachToParent is
    // true, which needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.item_view_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewBannerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.item_banner_image;
      ImageFilterView itemBannerImage = ViewBindings.findChildViewById(rootView, id);
      if (itemBannerImage == null) {
        break missingId;
      }

      // No lookup and no id update happen here because the root doubles as this view; a root that
      // is not a ConstraintLayout throws ClassCastException instead of the missing-view error.
      ConstraintLayout llPromotionsBanner = (ConstraintLayout) rootView;

      id = R.id.tv_promo_banner_context;
      FontTextView tvPromoBannerContext = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoBannerContext == null) {
        break missingId;
      }

      id = R.id.tv_promo_banner_title;
      FontTextView tvPromoBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoBannerTitle == null) {
        break missingId;
      }

      return new ItemViewBannerBinding((ConstraintLayout) rootView, itemBannerImage,
          llPromotionsBanner, tvPromoBannerContext, tvPromoBannerTitle);
    }
    // Each lookup overwrites id first, so only the first absent view is named, e.g. with both
    // texts missing the message names tv_promo_banner_context and never tv_promo_banner_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
