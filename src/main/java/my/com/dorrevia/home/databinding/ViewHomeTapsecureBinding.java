/*
 * Binds the view_home_tapsecure layout, whose root is a RelativeLayout. It has the same five child
 * ids as the check banner binding: three ImageViews, a ConstraintLayout and a FontTextView. Unlike
 * that binding, it inflates a standalone root that may be left detached or added to a parent. Both
 * routes finish in bind, which resolves each child by id or throws.
 */
package my.com.dorrevia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.home.R;

public final class ViewHomeTapsecureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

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

  private ViewHomeTapsecureBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivTapRight, @NonNull ConstraintLayout tapClView,
      @NonNull ImageView tapIvDot, @NonNull ImageView tapIvView,
      @NonNull FontTextView tapTvContent) {
    this.rootView = rootView;
    this.ivTapRight = ivTapRight;
    this.tapClView = tapClView;
    this.tapIvDot = tapIvDot;
    this.tapIvView = tapIvView;
    this.tapTvContent = tapTvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeTapsecureBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root, which must be attached with addView before it can be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeTapsecureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the RelativeLayout root. With true it would be
    // the parent, and the cast in bind would not match.
    View root = inflater.inflate(R.layout.view_home_tapsecure, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeTapsecureBinding bind(@NonNull View rootView) {
    int id;
    // Children are resolved in the order iv_tap_right, tap_cl_view, tap_iv_dot, tap_iv_view,
    // tap_tv_content. The first null jumps past the return to the exception, with id left at the
    // failing resource.
    missingId: {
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

      // bind throws ClassCastException if it is handed a root that is not a RelativeLayout.
      return new ViewHomeTapsecureBinding((RelativeLayout) rootView, ivTapRight, tapClView,
          tapIvDot, tapIvView, tapTvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
