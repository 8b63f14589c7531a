/*
 * Wraps the views of the payment failure layout in typed final fields, so callers don't repeat
 * lookups. Both inflate overloads build the layout without attaching it, add it to the parent only
 * on request, and pass the root to bind. bind can also run directly on a view that is already
 * inflated. It looks up each required child by id in a fixed order and passes them all to the
 * private constructor. The first child that is not found stops the lookup and raises a
 * NullPointerException naming that id, so a returned binding never holds a null field.
 */
package my.com.dorrevia.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.UpgradeView;

import my.com.dorrevia.payment.R;

public final class PaymentActivityCommonPayFailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind also stores the same object in rlFailContent.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView alipayLogo;

  @NonNull
  public final FontTextView btnLeft;

  @NonNull
  public final FontTextView btnRight;

  @NonNull
  public final FontTextView btnTnc;

  @NonNull
  public final FontTextView ftvFailMessage;

  @NonNull
  public final FontTextView ftvFailTitle;

  @NonNull
  public final ImageView ivFail;

  @NonNull
  public final LinearLayout llFailExtend;

  @NonNull
  public final LinearLayout llOptions;

  /**
   * This field is not looked up by id: bind assigns the root view itself here, so it and getRoot
   * return the same object.
   */
  @NonNull
  public final RelativeLayout rlFailContent;

  @NonNull
  public final UpgradeView upgradeView;

  private PaymentActivityCommonPayFailBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView alipayLogo, @NonNull FontTextView btnLeft,
      @NonNull FontTextView btnRight, @NonNull FontTextView btnTnc,
      @NonNull FontTextView ftvFailMessage, @NonNull FontTextView ftvFailTitle,
      @NonNull ImageView ivFail, @NonNull LinearLayout llFailExtend, @NonNull LinearLayout llOptions,
      @NonNull RelativeLayout rlFailContent, @NonNull UpgradeView upgradeView) {
    this.rootView = rootView;
    this.alipayLogo = alipayLogo;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.btnTnc = btnTnc;
    this.ftvFailMessage = ftvFailMessage;
    this.ftvFailTitle = ftvFailTitle;
    this.ivFail = ivFail;
    this.llFailExtend = llFailExtend;
    this.llOptions = llOptions;
    this.rlFailContent = rlFailContent;
    this.upgradeView = upgradeView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentActivityCommonPayFailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root gets no layout params from a parent and is attached
    // to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentActivityCommonPayFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching. With a non-null parent it still uses that
    // parent to build the root's layout params. Attaching is done below instead, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.payment_activity_common_pay_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflated layout goes through bind, so inflate fails the same way bind does when a
    // required view is missing.
    return bind(root);
  }

  @NonNull
  public static PaymentActivityCommonPayFailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    missingId: {
      id = R.id.alipay_logo;
      // findChildViewById searches only below the root and skips the root itself. A null result is
      // the only thing that sends control to the error path.
      AppCompatImageView alipayLogo = ViewBindings.findChildViewById(rootView, id);
      if (alipayLogo == null) {
        break missingId;
      }

      id = R.id.btn_left;
      FontTextView btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      FontTextView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.btn_tnc;
      FontTextView btnTnc = ViewBindings.findChildViewById(rootView, id);
      if (btnTnc == null) {
        break missingId;
      }

      id = R.id.ftv_fail_message;
      FontTextView ftvFailMessage = ViewBindings.findChildViewById(rootView, id);
      if (ftvFailMessage == null) {
        break missingId;
      }

      id = R.id.ftv_fail_title;
      FontTextView ftvFailTitle = ViewBindings.findChildViewById(rootView, id);
      if (ftvFailTitle == null) {
        break missingId;
      }

      id = R.id.iv_fail;
      ImageView ivFail = ViewBindings.findChildViewById(rootView, id);
      if (ivFail == null) {
        break missingId;
      }

      id = R.id.ll_fail_extend;
      LinearLayout llFailExtend = ViewBindings.findChildViewById(rootView, id);
      if (llFailExtend == null) {
        break missingId;
      }

      id = R.id.ll_options;
      LinearLayout llOptions = ViewBindings.findChildViewById(rootView, id);
      if (llOptions == null) {
        break missingId;
      }

      // The root is cast rather than looked up because findChildViewById never matches the root. A
      // root that is not a RelativeLayout fails here with a ClassCastException.
      RelativeLayout rlFailContent = (RelativeLayout) rootView;

      // This id comes from another module's R class, so the layout must use that module's id, not
      // one declared in this payment module.
      id = my.com.dorrevia.ewallet.library.ui.R.id.upgrade_view;
      UpgradeView upgradeView = ViewBindings.findChildViewById(rootView, id);
      if (upgradeView == null) {
        break missingId;
      }

      // The root is cast again for the private rootView field; by this point every lookup has
      // returned non-null.
      return new PaymentActivityCommonPayFailBinding((RelativeLayout) rootView, alipayLogo, btnLeft,
          btnRight, btnTnc, ftvFailMessage, ftvFailTitle, ivFail, llFailExtend, llOptions,
          rlFailContent, upgradeView);
    }
    // Turns the numeric id left by the break into its resource name, so a missing btn_tnc is
    // reported by name instead of as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
