/*
 * Holds references to the five rating ImageViews of rate_view_layout, whose root is a
 * LinearLayout. Either inflate method builds the tree, optionally adds it to a parent, and passes
 * it to bind. bind finds the five images by id and throws an exception naming the first one that
 * is missing. The root is exposed twice, through getRoot and through llEmoji, and both refer to
 * the same LinearLayout instance.
 */
package my.com.dorrevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.com.dorrevia.common.R;

public final class RateViewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAwful;

  @NonNull
  public final ImageView ivBad;

  @NonNull
  public final ImageView ivGood;

  @NonNull
  public final ImageView ivGreat;

  @NonNull
  public final ImageView ivOkay;

  /**
   * Same object as rootView; bind fills it from the root itself rather than from a child lookup by
   * id.
   */
  @NonNull
  public final LinearLayout llEmoji;

  private RateViewLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAwful,
      @NonNull ImageView ivBad, @NonNull ImageView ivGood, @NonNull ImageView ivGreat,
      @NonNull ImageView ivOkay, @NonNull LinearLayout llEmoji) {
    this.rootView = rootView;
    this.ivAwful = ivAwful;
    this.ivBad = ivBad;
    this.ivGood = ivGood;
    this.ivGreat = ivGreat;
    this.ivOkay = ivOkay;
    this.llEmoji = llEmoji;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RateViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root has no layout params from a container and
    // must be attached by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RateViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to work out layout params here; attachment happens through addView, so
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.rate_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateViewLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // The images are looked up in a fixed order: awful, bad, good, great, okay. If both iv_bad
      // and iv_okay were absent, only iv_bad would be reported.
      id = R.id.iv_awful;
      ImageView ivAwful = ViewBindings.findChildViewById(rootView, id);
      if (ivAwful == null) {
        break missingId;
      }

      id = R.id.iv_bad;
      ImageView ivBad = ViewBindings.findChildViewById(rootView, id);
      if (ivBad == null) {
        break missingId;
      }

      id = R.id.iv_good;
      ImageView ivGood = ViewBindings.findChildViewById(rootView, id);
      if (ivGood == null) {
        break missingId;
      }

      id = R.id.iv_great;
      ImageView ivGreat = ViewBindings.findChildViewById(rootView, id);
      if (ivGreat == null) {
        break missingId;
      }

      id = R.id.iv_okay;
      ImageView ivOkay = ViewBindings.findChildViewById(rootView, id);
      if (ivOkay == null) {
        break missingId;
      }

      // The cast runs only after all five images are found, so a missing image is reported by id
      // before a root that is not a LinearLayout could fail with ClassCastException.
      LinearLayout llEmoji = (LinearLayout) rootView;

      return new RateViewLayoutBinding((LinearLayout) rootView, ivAwful, ivBad, ivGood, ivGreat,
          ivOkay, llEmoji);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
