/*
 * Binds the fund_activity_cbr_confirm_transfer layout into one object with a typed field for each
 * view, including four CBRResultItemView rows, a Check, a LottieAnimationView and a nested binding
 * for an included layout. inflate inflates the layout and forwards its root to bind. bind looks up
 * each child by id in a fixed order and passes the included view to
 * FundViewReceiverCbrContactBinding.bind. The private constructor runs only after every lookup
 * succeeds, so no field is null. The first missing id ends binding with a NullPointerException
 * that carries that id's resource name.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.torlador.uikitsdk.view.Check;
import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.TButton;

import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.funding.R;
import my.com.dorrevia.funding.cbr.common.ui.CBRResultItemView;

public final class FundActivityCbrConfirmTransferBinding implements ViewBinding {
  /**
   * This field and activityTransferContact refer to the same ConstraintLayout; getRoot returns
   * this one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind takes this value straight from the root rather than by id, because findChildViewById
   * never matches the root view itself.
   */
  @NonNull
  public final ConstraintLayout activityTransferContact;

  @NonNull
  public final CommonTitleView commontitleview;

  @NonNull
  public final ConstraintLayout contactDetail;

  @NonNull
  public final FontTextView detailTitle;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  @NonNull
  public final TButton duitnowContactconfirm;

  @NonNull
  public final FontTextView edit2;

  @NonNull
  public final CBRResultItemView feeItem;

  @NonNull
  public final ScrollView fundScrollview;

  @NonNull
  public final View guideline;

  @NonNull
  public final LottieAnimationView lavTransferAnimation;

  @NonNull
  public final CBRResultItemView rateItem;

  @NonNull
  public final CBRResultItemView receivingItem;

  @NonNull
  public final CBRResultItemView sendingItem;

  @NonNull
  public final ConstraintLayout top;

  @NonNull
  public final FontTextView totalAmount;

  @NonNull
  public final FontTextView totalAmountTitle;

  @NonNull
  public final LinearLayout transferDetailsLytTnc;

  @NonNull
  public final Check transferDetailsTnc;

  /**
   * This is a ConstraintLayout Group, so setting its visibility changes the views it references,
   * not content of its own.
   */
  @NonNull
  public final Group transferPageMessageLayout;

  /**
   * This holds a nested binding, not a View; call its getRoot to reach the included view itself.
   */
  @NonNull
  public final FundViewReceiverCbrContactBinding viewReceiverContact;

  /**
   * The constructor is private and only bind calls it, after every argument has been checked for
   * null.
   */
  private FundActivityCbrConfirmTransferBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityTransferContact, @NonNull CommonTitleView commontitleview,
      @NonNull ConstraintLayout contactDetail, @NonNull FontTextView detailTitle,
      @NonNull View divider, @NonNull View divider2, @NonNull TButton duitnowContactconfirm,
      @NonNull FontTextView edit2, @NonNull CBRResultItemView feeItem,
      @NonNull ScrollView fundScrollview, @NonNull View guideline,
      @NonNull LottieAnimationView lavTransferAnimation, @NonNull CBRResultItemView rateItem,
      @NonNull CBRResultItemView receivingItem, @NonNull CBRResultItemView sendingItem,
      @NonNull ConstraintLayout top, @NonNull FontTextView totalAmount,
      @NonNull FontTextView totalAmountTitle, @NonNull LinearLayout transferDetailsLytTnc,
      @NonNull Check transferDetailsTnc, @NonNull Group transferPageMessageLayout,
      @NonNull FundViewReceiverCbrContactBinding viewReceiverContact) {
    this.rootView = rootView;
    this.activityTransferContact = activityTransferContact;
    this.commontitleview = commontitleview;
    this.contactDetail = contactDetail;
    this.detailTitle = detailTitle;
    this.divider = divider;
    this.divider2 = divider2;
    this.duitnowContactconfirm = duitnowContactconfirm;
    this.edit2 = edit2;
    this.feeItem = feeItem;
    this.fundScrollview = fundScrollview;
    this.guideline = guideline;
    this.lavTransferAnimation = lavTransferAnimation;
    this.rateItem = rateItem;
    this.receivingItem = receivingItem;
    this.sendingItem = sendingItem;
    this.top = top;
    this.totalAmount = totalAmount;
    this.totalAmountTitle = totalAmountTitle;
    this.transferDetailsLytTnc = transferDetailsLytTnc;
    this.transferDetailsTnc = transferDetailsTnc;
    this.transferPageMessageLayout = transferPageMessageLayout;
    this.viewReceiverContact = viewReceiverContact;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundActivityCbrConfirmTransferBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is not attached, and its layout_* attributes are not applied as
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundActivityCbrConfirmTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the call returns the layout root instead of the parent;
    // attaching happens separately below.
    View root = inflater.inflate(R.layout.fund_activity_cbr_confirm_transfer, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundActivityCbrConfirmTransferBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Checks run in this order and stop at the first miss. For example, with both edit2 and top
    // absent, the error names edit2.
    missingId: {
      // This cast runs before any lookup. A root that is not a ConstraintLayout fails with
      // ClassCastException before any missing view can be reported.
      ConstraintLayout activityTransferContact = (ConstraintLayout) rootView;
      id = R.id.commontitleview;
      // findChildViewById searches the root's children and their descendants and returns the first
      // match in child order. A view under this id that is not a CommonTitleView fails the
      // assignment with ClassCastException.
      CommonTitleView commontitleview = ViewBindings.findChildViewById(rootView, id);
      if (commontitleview == null) {
        break missingId;
      }

      id = R.id.contact_detail;
      ConstraintLayout contactDetail = ViewBindings.findChildViewById(rootView, id);
      if (contactDetail == null) {
        break missingId;
      }

      id = R.id.detail_title;
      FontTextView detailTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailTitle == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.duitnow_contactconfirm;
      TButton duitnowContactconfirm = ViewBindings.findChildViewById(rootView, id);
      if (duitnowContactconfirm == null) {
        break missingId;
      }

      id = R.id.edit2;
      FontTextView edit2 = ViewBindings.findChildViewById(rootView, id);
      if (edit2 == null) {
        break missingId;
      }

      id = R.id.fee_item;
      CBRResultItemView feeItem = ViewBindings.findChildViewById(rootView, id);
      if (feeItem == null) {
        break missingId;
      }

      id = R.id.fund_scrollview;
      ScrollView fundScrollview = ViewBindings.findChildViewById(rootView, id);
      if (fundScrollview == null) {
        break missingId;
      }

      id = R.id.guideline;
      View guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.lav_transfer_animation;
      LottieAnimationView lavTransferAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lavTransferAnimation == null) {
        break missingId;
      }

      id = R.id.rate_item;
      CBRResultItemView rateItem = ViewBindings.findChildViewById(rootView, id);
      if (rateItem == null) {
        break missingId;
      }

      id = R.id.receiving_item;
      CBRResultItemView receivingItem = ViewBindings.findChildViewById(rootView, id);
      if (receivingItem == null) {
        break missingId;
      }

      id = R.id.sending_item;
      CBRResultItemView sendingItem = ViewBindings.findChildViewById(rootView, id);
      if (sendingItem == null) {
        break missingId;
      }

      id = R.id.top;
      ConstraintLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.total_amount;
      FontTextView totalAmount = ViewBindings.findChildViewById(rootView, id);
      if (totalAmount == null) {
        break missingId;
      }

      id = R.id.total_amount_title;
      FontTextView totalAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (totalAmountTitle == null) {
        break missingId;
      }

      id = R.id.transfer_details_lyt_tnc;
      LinearLayout transferDetailsLytTnc = ViewBindings.findChildViewById(rootView, id);
      if (transferDetailsLytTnc == null) {
        break missingId;
      }

      id = R.id.transfer_details_tnc;
      Check transferDetailsTnc = ViewBindings.findChildViewById(rootView, id);
      if (transferDetailsTnc == null) {
        break missingId;
      }

      id = R.id.transfer_page_message_layout;
      Group transferPageMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (transferPageMessageLayout == null) {
        break missingId;
      }

      id = R.id.view_receiver_contact;
      // This view is found as a plain View because it is the root of an included layout, which its
      // own binding wraps below.
      View viewReceiverContact = ViewBindings.findChildViewById(rootView, id);
      if (viewReceiverContact == null) {
        break missingId;
      }
      // The nested bind checks the included layout's required views and can throw its own
      // NullPointerException naming one of them. It runs after every outer lookup, so all outer
      // views are confirmed first.
      FundViewReceiverCbrContactBinding binding_viewReceiverContact = FundViewReceiverCbrContactBinding.bind(viewReceiverContact);

      // The root is passed twice: once as rootView and once as activityTransferContact.
      return new FundActivityCbrConfirmTransferBinding((ConstraintLayout) rootView,
          activityTransferContact, commontitleview, contactDetail, detailTitle, divider, divider2,
          duitnowContactconfirm, edit2, feeItem, fundScrollview, guideline, lavTransferAnimation,
          rateItem, receivingItem, sendingItem, top, totalAmount, totalAmountTitle,
          transferDetailsLytTnc, transferDetailsTnc, transferPageMessageLayout,
          binding_viewReceiverContact);
    }
    // The message ends with the entry name, such as "id/fee_item" when that view is absent but
    // every earlier one exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
