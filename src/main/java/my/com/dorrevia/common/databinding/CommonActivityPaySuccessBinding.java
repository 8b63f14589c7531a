/*
 * Gives typed access to the views of the common_activity_pay_success layout, whose root is a
 * LinearLayout. The inflate overloads inflate the layout and pass its root to bind. bind looks up
 * nineteen descendant views by id, in the order the fields are declared, and gives them with the
 * root to the private constructor. bind stops at the first id it cannot find and throws with that
 * id's resource name, so a binding it returns has every field set.
 */
package my.com.dorrevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.common.R;

public final class CommonActivityPaySuccessBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout; the cast to that type happens in bind only once all
   * lookups have succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Its id, addFavoriteImage, is already camelCase, so the field name matches it exactly, while
   * snake_case ids such as ftv_add_favourite become camelCase fields.
   */
  @NonNull
  public final ImageView addFavoriteImage;

  @NonNull
  public final FontTextView closeDoneBtn;

  /**
   * Held as plain View, so only View methods are available without a cast; the same holds for
   * virtualStatusBar.
   */
  @NonNull
  public final View divider;

  /**
   * A FrameLayout container; this binding adds no child to it.
   */
  @NonNull
  public final FrameLayout flAdplaceholder;

  @NonNull
  public final FontTextView ftvAddFavourite;

  @NonNull
  public final FontTextView ftvDone;

  @NonNull
  public final FontTextView ftvPaymentType;

  @NonNull
  public final FontTextView ftvSuccessMessage;

  @NonNull
  public final FontTextView ftvSuccessMoney;

  @NonNull
  public final FontTextView ftvSuccessMoneyTitle;

  @NonNull
  public final FontTextView ftvSuccessTitle;

  @NonNull
  public final FontTextView ftvUnit;

  @NonNull
  public final ImageView ivSuccessIcon;

  @NonNull
  public final ImageView ivTpaSucceedBanner;

  @NonNull
  public final ImageView paymentQuickIcon;

  /**
   * bind only locates this list; nothing here gives it an adapter or layout manager.
   */
  @NonNull
  public final RecyclerView rvPayDetail;

  @NonNull
  public final LinearLayout shareReceiptParent;

  @NonNull
  public final ImageView sharedResultImage;

  @NonNull
  public final View virtualStatusBar;

  /**
   * Arguments are assigned by position, and nine of them are FontTextView and five ImageView.
   * Reordering bind's call would still compile but fill fields with the wrong views, so keep both
   * lists in the same order.
   */
  private CommonActivityPaySuccessBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addFavoriteImage, @NonNull FontTextView closeDoneBtn,
      @NonNull View divider, @NonNull FrameLayout flAdplaceholder,
      @NonNull FontTextView ftvAddFavourite, @NonNull FontTextView ftvDone,
      @NonNull FontTextView ftvPaymentType, @NonNull FontTextView ftvSuccessMessage,
      @NonNull FontTextView ftvSuccessMoney, @NonNull FontTextView ftvSuccessMoneyTitle,
      @NonNull FontTextView ftvSuccessTitle, @NonNull FontTextView ftvUnit,
      @NonNull ImageView ivSuccessIcon, @NonNull ImageView ivTpaSucceedBanner,
      @NonNull ImageView paymentQuickIcon, @NonNull RecyclerView rvPayDetail,
      @NonNull LinearLayout shareReceiptParent, @NonNull ImageView sharedResultImage,
      @NonNull View virtualStatusBar) {
    this.rootView = rootView;
    this.addFavoriteImage = addFavoriteImage;
    this.closeDoneBtn = closeDoneBtn;
    this.divider = divider;
    this.flAdplaceholder = flAdplaceholder;
    this.ftvAddFavourite = ftvAddFavourite;
    this.ftvDone = ftvDone;
    this.ftvPaymentType = ftvPaymentType;
    this.ftvSuccessMessage = ftvSuccessMessage;
    this.ftvSuccessMoney = ftvSuccessMoney;
    this.ftvSuccessMoneyTitle = ftvSuccessMoneyTitle;
    this.ftvSuccessTitle = ftvSuccessTitle;
    this.ftvUnit = ftvUnit;
    this.ivSuccessIcon = ivSuccessIcon;
    this.ivTpaSucceedBanner = ivTpaSucceedBanner;
    this.paymentQuickIcon = paymentQuickIcon;
    this.rvPayDetail = rvPayDetail;
    this.shareReceiptParent = shareReceiptParent;
    this.sharedResultImage = sharedResultImage;
    this.virtualStatusBar = virtualStatusBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonActivityPaySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonActivityPaySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params. The explicit addView keeps bind working on
    // the layout root, since inflating with attach set to true would return parent.
    View root = inflater.inflate(R.layout.common_activity_pay_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonActivityPaySuccessBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // Each break leaves this block with id naming the view just found missing; the statements
    // after the block turn it into the exception.
    missingId: {
      id = R.id.addFavoriteImage;
      ImageView addFavoriteImage = ViewBindings.findChildViewById(rootView, id);
      if (addFavoriteImage == null) {
        break missingId;
      }

      id = R.id.closeDoneBtn;
      FontTextView closeDoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeDoneBtn == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fl_adplaceholder;
      FrameLayout flAdplaceholder = ViewBindings.findChildViewById(rootView, id);
      if (flAdplaceholder == null) {
        break missingId;
      }

      id = R.id.ftv_add_favourite;
      FontTextView ftvAddFavourite = ViewBindings.findChildViewById(rootView, id);
      if (ftvAddFavourite == null) {
        break missingId;
      }

      id = R.id.ftv_done;
      FontTextView ftvDone = ViewBindings.findChildViewById(rootView, id);
      if (ftvDone == null) {
        break missingId;
      }

      id = R.id.ftv_payment_type;
      FontTextView ftvPaymentType = ViewBindings.findChildViewById(rootView, id);
      if (ftvPaymentType == null) {
        break missingId;
      }

      id = R.id.ftv_success_message;
      FontTextView ftvSuccessMessage = ViewBindings.findChildViewById(rootView, id);
      if (ftvSuccessMessage == null) {
        break missingId;
      }

      id = R.id.ftv_success_money;
      FontTextView ftvSuccessMoney = ViewBindings.findChildViewById(rootView, id);
      if (ftvSuccessMoney == null) {
        break missingId;
      }

      id = R.id.ftv_success_money_title;
      FontTextView ftvSuccessMoneyTitle = ViewBindings.findChildViewById(rootView, id);
      if (ftvSuccessMoneyTitle == null) {
        break missingId;
      }

      id = R.id.ftv_success_title;
      FontTextView ftvSuccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (ftvSuccessTitle == null) {
        break missingId;
      }

      id = R.id.ftv_unit;
      FontTextView ftvUnit = ViewBindings.findChildViewById(rootView, id);
      if (ftvUnit == null) {
        break missingId;
      }

      id = R.id.iv_success_icon;
      ImageView ivSuccessIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccessIcon == null) {
        break missingId;
      }

      id = R.id.iv_tpa_succeed_banner;
      ImageView ivTpaSucceedBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivTpaSucceedBanner == null) {
        break missingId;
      }

      id = R.id.payment_quick_icon;
      ImageView paymentQuickIcon = ViewBindings.findChildViewById(rootView, id);
      if (paymentQuickIcon == null) {
        break missingId;
      }

      id = R.id.rv_pay_detail;
      RecyclerView rvPayDetail = ViewBindings.findChildViewById(rootView, id);
      if (rvPayDetail == null) {
        break missingId;
      }

      // Like the root, this is a LinearLayout, but it is found by id among the root's descendants,
      // so it is a separate view in the tree.
      id = R.id.shareReceiptParent;
      LinearLayout shareReceiptParent = ViewBindings.findChildViewById(rootView, id);
      if (shareReceiptParent == null) {
        break missingId;
      }

      id = R.id.sharedResultImage;
      ImageView sharedResultImage = ViewBindings.findChildViewById(rootView, id);
      if (sharedResultImage == null) {
        break missingId;
      }

      // This is the last lookup, so a missing virtualStatusBar is reported only if all eighteen
      // earlier views were found.
      id = R.id.virtualStatusBar;
      View virtualStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (virtualStatusBar == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed; a root that is not a LinearLayout fails
      // here with ClassCastException.
      return new CommonActivityPaySuccessBinding((LinearLayout) rootView, addFavoriteImage,
          closeDoneBtn, divider, flAdplaceholder, ftvAddFavourite, ftvDone, ftvPaymentType,
          ftvSuccessMessage, ftvSuccessMoney, ftvSuccessMoneyTitle, ftvSuccessTitle, ftvUnit,
          ivSuccessIcon, ivTpaSucceedBanner, paymentQuickIcon, rvPayDetail, shareReceiptParent,
          sharedResultImage, virtualStatusBar);
    }
    // Example: with addFavoriteImage through ftv_unit all present but iv_success_icon absent, id
    // still holds R.id.iv_success_icon when the break fires. The NullPointerException message then
    // ends with that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
