/*
 * Binds the view_tng_tips layout, whose root is a FrameLayout, to typed fields for its tip views.
 * Both inflate overloads build the view tree and then call bind. bind looks up seven children by
 * ID in a fixed order and builds the binding only if every one is found. If any lookup fails, it
 * throws a NullPointerException naming the first missing ID. The root is exposed twice: once
 * through getRoot and once as flTips.
 */
package my.com.dorrevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.common.R;

public final class ViewTngTipsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView, because bind casts the root itself instead of looking up a child
   * view.
   */
  @NonNull
  public final FrameLayout flTips;

  @NonNull
  public final ImageView ivKyc;

  @NonNull
  public final ImageView ivNoKyc;

  @NonNull
  public final RelativeLayout llTipsThemeKyc;

  @NonNull
  public final LinearLayout llTipsThemeNoKyc;

  @NonNull
  public final ImageView rightIv;

  @NonNull
  public final FontTextView tvKycTitle;

  @NonNull
  public final FontTextView tvNoKyc;

  private ViewTngTipsBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flTips,
      @NonNull ImageView ivKyc, @NonNull ImageView ivNoKyc, @NonNull RelativeLayout llTipsThemeKyc,
      @NonNull LinearLayout llTipsThemeNoKyc, @NonNull ImageView rightIv,
      @NonNull FontTextView tvKycTitle, @NonNull FontTextView tvNoKyc) {
    this.rootView = rootView;
    this.flTips = flTips;
    this.ivKyc = ivKyc;
    this.ivNoKyc = ivNoKyc;
    this.llTipsThemeKyc = llTipsThemeKyc;
    this.llTipsThemeNoKyc = llTipsThemeNoKyc;
    this.rightIv = rightIv;
    this.tvKycTitle = tvKycTitle;
    this.tvNoKyc = tvNoKyc;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTngTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the inflated root gets no layout params from a parent and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTngTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view afterwards, so the binding's root is the
    // layout's own FrameLayout and never the parent. If attachToParent is true and parent is null,
    // the addView call below throws.
    View root = inflater.inflate(R.layout.view_tng_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTngTipsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each break leaves this block before the return and falls through to the error path. At that
    // point id still holds the ID whose lookup failed. For example, if iv_kyc is found but
    // iv_no_kyc is not, the message names iv_no_kyc.
    missingId: {
      // Throws ClassCastException if the view passed in is not a FrameLayout, before any child
      // lookup runs.
      FrameLayout flTips = (FrameLayout) rootView;

      id = R.id.iv_kyc;
      ImageView ivKyc = ViewBindings.findChildViewById(rootView, id);
      if (ivKyc == null) {
        break missingId;
      }

      id = R.id.iv_no_kyc;
      ImageView ivNoKyc = ViewBindings.findChildViewById(rootView, id);
      if (ivNoKyc == null) {
        break missingId;
      }

      id = R.id.ll_tips_theme_kyc;
      RelativeLayout llTipsThemeKyc = ViewBindings.findChildViewById(rootView, id);
      if (llTipsThemeKyc == null) {
        break missingId;
      }

      id = R.id.ll_tips_theme_no_kyc;
      LinearLayout llTipsThemeNoKyc = ViewBindings.findChildViewById(rootView, id);
      if (llTipsThemeNoKyc == null) {
        break missingId;
      }

      id = R.id.right_iv;
      ImageView rightIv = ViewBindings.findChildViewById(rootView, id);
      if (rightIv == null) {
        break missingId;
      }

      id = R.id.tv_kyc_title;
      FontTextView tvKycTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvKycTitle == null) {
        break missingId;
      }

      id = R.id.tv_no_kyc;
      FontTextView tvNoKyc = ViewBindings.findChildViewById(rootView, id);
      if (tvNoKyc == null) {
        break missingId;
      }

      return new ViewTngTipsBinding((FrameLayout) rootView, flTips, ivKyc, ivNoKyc, llTipsThemeKyc,
          llTipsThemeNoKyc, rightIv, tvKycTitle, tvNoKyc);
    }
    // Turns the numeric ID into its package:type/name form so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
