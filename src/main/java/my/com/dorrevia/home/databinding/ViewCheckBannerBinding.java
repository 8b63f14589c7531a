/*
 * Binds the views that the view_check_banner layout places directly into a caller-supplied parent,
 * which then serves as the binding's root. inflate adds the layout's views to the parent and then
 * runs bind on the parent itself, so the five children are looked up among the parent's views.
 * bind can also be called on a parent that already holds them.
 */
package my.com.dorrevia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.home.R;

public final class ViewCheckBannerBinding implements ViewBinding {
  /**
   * Typed as View rather than a layout class, because the root is whatever parent the caller
   * passed in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivTapRight;

  @NonNull
  public final ConstraintLayout tapClView;

  @NonNull
  public final ImageView tapIvDot;

  @NonNull
  public final ImageView tapIvView;

  @NonNull
  public final FontTextView tapTvContent;

  private ViewCheckBannerBinding(@NonNull View rootView, @NonNull ImageView ivTapRight,
      @NonNull ConstraintLayout tapClView, @NonNull ImageView tapIvDot,
      @NonNull ImageView tapIvView, @NonNull FontTextView tapTvContent) {
    this.rootView = rootView;
    this.ivTapRight = ivTapRight;
    this.tapClView = tapClView;
    this.tapIvDot = tapIvDot;
    this.tapIvView = tapIvView;
    this.tapTvContent = tapTvContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCheckBannerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so a null parent is rejected here with a
    // NullPointerException whose message is "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, the inflater attaches the inflated views to parent.
    // Its return value is not needed, because bind uses parent.
    inflater.inflate(R.layout.view_check_banner, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewCheckBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The five ids are checked in this order, and only the first missing one is reported.
      id = R.id.iv_tap_right;
      ImageView ivTapRight = ViewBindings.findChildViewById(rootView, id);
      if (ivTapRight == null) {
        break missingId;
      }

      id = R.id.tap_cl_view;
      ConstraintLayout tapClView = ViewBindings.findChildViewById(rootView, id);
      if (tapClView == null) {
        break missingId;
      }

      id = R.id.tap_iv_dot;
      ImageView tapIvDot = ViewBindings.findChildViewById(rootView, id);
      if (tapIvDot == null) {
        break missingId;
      }

      id = R.id.tap_iv_view;
      ImageView tapIvView = ViewBindings.findChildViewById(rootView, id);
      if (tapIvView == null) {
        break missingId;
      }

      id = R.id.tap_tv_content;
      FontTextView tapTvContent = ViewBindings.findChildViewById(rootView, id);
      if (tapTvContent == null) {
        break missingId;
      }

      return new ViewCheckBannerBinding(rootView, ivTapRight, tapClView, tapIvDot, tapIvView,
          tapTvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
