/*
 * Gives typed access to the views of the fund_transfer_main_ekyc_verify layout: two buttons, a
 * CdpWrapView, three guidelines, an image and two text views. Callers get an instance in one of
 * two ways: by inflating the layout through either inflate overload, which both end in bind, or by
 * calling bind on a view already inflated from that layout. bind looks up every required child by
 * id and builds the object only when all of them are found. Otherwise it throws a
 * NullPointerException naming the first id it could not find. The instance holds only these view
 * references and no other state.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.TButton;

import my.com.dorrevia.common.aliservice.cdp.CdpWrapView;
import my.com.dorrevia.funding.R;

/**
 * Every field is final and set once by the private constructor, and only bind calls that
 * constructor, so a held instance always has every view present.
 */
public final class FundTransferMainEkycVerifyBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the view it receives to that type; getRoot hands
   * back this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TButton btnVerifyNotNow;

  @NonNull
  public final TButton btnVerifyUpgradeNow;

  @NonNull
  public final CdpWrapView cdpwrapTransferMobileUnbindCard;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ImageView ivVerifyFriend;

  @NonNull
  public final FontTextView verifyIdentityTitleTv;

  @NonNull
  public final FontTextView verifyIdentityTv;

  private FundTransferMainEkycVerifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TButton btnVerifyNotNow, @NonNull TButton btnVerifyUpgradeNow,
      @NonNull CdpWrapView cdpwrapTransferMobileUnbindCard, @NonNull Guideline guidelineBottom,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull ImageView ivVerifyFriend, @NonNull FontTextView verifyIdentityTitleTv,
      @NonNull FontTextView verifyIdentityTv) {
    this.rootView = rootView;
    this.btnVerifyNotNow = btnVerifyNotNow;
    this.btnVerifyUpgradeNow = btnVerifyUpgradeNow;
    this.cdpwrapTransferMobileUnbindCard = cdpwrapTransferMobileUnbindCard;
    this.guidelineBottom = guidelineBottom;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.ivVerifyFriend = ivVerifyFriend;
    this.verifyIdentityTitleTv = verifyIdentityTitleTv;
    this.verifyIdentityTv = verifyIdentityTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the returned root is detached and gets no layout params
   * from a parent; the caller must add it to a container.
   */
  @NonNull
  public static FundTransferMainEkycVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only so that the root's layout params are generated, and
   * attachment is done by hand afterwards; when attachToParent is true, parent must be non-null
   * because addView is called on it.
   */
  @NonNull
  public static FundTransferMainEkycVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fund_transfer_main_ekyc_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so a missing view fails the same way in both
    // paths.
    return bind(root);
  }

  @NonNull
  public static FundTransferMainEkycVerifyBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // missing.
    int id;
    // Each lookup leaves this block on null, and the only way out without a break is the return;
    // for example, if guideline_end is absent, the three views found before it are dropped and
    // control goes to the throw with id equal to R.id.guideline_end.
    missingId: {
      id = R.id.btn_verify_not_now;
      TButton btnVerifyNotNow = ViewBindings.findChildViewById(rootView, id);
      if (btnVerifyNotNow == null) {
        break missingId;
      }

      id = R.id.btn_verify_upgrade_now;
      TButton btnVerifyUpgradeNow = ViewBindings.findChildViewById(rootView, id);
      if (btnVerifyUpgradeNow == null) {
        break missingId;
      }

      id = R.id.cdpwrap_transfer_mobile_unbind_card;
      CdpWrapView cdpwrapTransferMobileUnbindCard = ViewBindings.findChildViewById(rootView, id);
      if (cdpwrapTransferMobileUnbindCard == null) {
        break missingId;
      }

      id = R.id.guideline_bottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.iv_verify_friend;
      ImageView ivVerifyFriend = ViewBindings.findChildViewById(rootView, id);
      if (ivVerifyFriend == null) {
        break missingId;
      }

      id = R.id.verify_identity_title_tv;
      FontTextView verifyIdentityTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (verifyIdentityTitleTv == null) {
        break missingId;
      }

      id = R.id.verify_identity_tv;
      FontTextView verifyIdentityTv = ViewBindings.findChildViewById(rootView, id);
      if (verifyIdentityTv == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout or this cast throws ClassCastException, and it
      // is checked only after all nine children were found.
      return new FundTransferMainEkycVerifyBinding((ConstraintLayout) rootView, btnVerifyNotNow,
          btnVerifyUpgradeNow, cdpwrapTransferMobileUnbindCard, guidelineBottom, guidelineEnd,
          guidelineStart, ivVerifyFriend, verifyIdentityTitleTv, verifyIdentityTv);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the exception
    // message ends with the readable name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
