/*
 * Inflates or wraps the receiver contact detail layout and keeps typed references to its
 * twenty-six named child views, so callers can read and set them without repeated id lookups.
 * Either inflate overload builds the view tree and passes its root to bind. bind can also be
 * called directly on a tree inflated elsewhere. It resolves every child id in a fixed order and
 * calls the private constructor only when all of them were found. Every reference is final and set
 * once bind succeeds, and getRoot returns the top LinearLayout that the caller places on screen.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.funding.R;

/**
 * The class is final and its only constructor is private, so every instance has passed the full
 * lookup in bind and has no null field.
 */
public final class FundViewReceiverCbrContactDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which the ViewBinding interface requires; it is
   * the same object that was passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView contactHint1;

  @NonNull
  public final FontTextView contactHint2;

  @NonNull
  public final FontTextView edit;

  /**
   * The four guidelines are required in bind just like the visible views, so taking any of them
   * out of the layout makes bind throw even though a Guideline draws nothing.
   */
  @NonNull
  public final Guideline guideBegin;

  @NonNull
  public final Guideline guideBottom;

  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideTop;

  @NonNull
  public final ImageView ivHintLeft;

  @NonNull
  public final ImageView ivHintRight;

  @NonNull
  public final FontTextView limitHint;

  /**
   * Typed as plain View, so bind does no cast for line1 and line2 and accepts a view of any type
   * under these ids.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  /**
   * Bound as a LinearLayout, so a view with this id that has another type makes bind throw
   * ClassCastException instead of reporting it as missing.
   */
  @NonNull
  public final LinearLayout llLimitHint;

  /**
   * Mirrors the resource id tranfer_total_amount that bind looks up, spelling included, so
   * searches for a transfer_total_amount field will not find it.
   */
  @NonNull
  public final FontTextView tranferTotalAmount;

  @NonNull
  public final ImageView transferContacticon;

  @NonNull
  public final FontTextView transferContactnumber;

  @NonNull
  public final FontTextView transferExchangeRate;

  @NonNull
  public final FontTextView transferExchangeRateHint;

  @NonNull
  public final FontTextView transferFee;

  @NonNull
  public final FontTextView transferFeeHint;

  @NonNull
  public final FontTextView transferNationality;

  @NonNull
  public final FontTextView transferReceivingAmount;

  @NonNull
  public final FontTextView transferReceivingAmountHint;

  @NonNull
  public final FontTextView transferSendingAmount;

  @NonNull
  public final FontTextView transferSendingAmountHint;

  @NonNull
  public final FontTextView transferTngname;

  /**
   * Only stores references that bind has already checked and does no validation of its own, which
   * is why it stays private with bind as its sole caller.
   */
  private FundViewReceiverCbrContactDetailBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView contactHint1, @NonNull FontTextView contactHint2,
      @NonNull FontTextView edit, @NonNull Guideline guideBegin, @NonNull Guideline guideBottom,
      @NonNull Guideline guideEnd, @NonNull Guideline guideTop, @NonNull ImageView ivHintLeft,
      @NonNull ImageView ivHintRight, @NonNull FontTextView limitHint, @NonNull View line1,
      @NonNull View line2, @NonNull LinearLayout llLimitHint, @NonNull FontTextView tranferTotalAmount,
      @NonNull ImageView transferContacticon, @NonNull FontTextView transferContactnumber,
      @NonNull FontTextView transferExchangeRate, @NonNull FontTextView transferExchangeRateHint,
      @NonNull FontTextView transferFee, @NonNull FontTextView transferFeeHint,
      @NonNull FontTextView transferNationality, @NonNull FontTextView transferReceivingAmount,
      @NonNull FontTextView transferReceivingAmountHint, @NonNull FontTextView transferSendingAmount,
      @NonNull FontTextView transferSendingAmountHint, @NonNull FontTextView transferTngname) {
    this.rootView = rootView;
    this.contactHint1 = contactHint1;
    this.contactHint2 = contactHint2;
    this.edit = edit;
    this.guideBegin = guideBegin;
    this.guideBottom = guideBottom;
    this.guideEnd = guideEnd;
    this.guideTop = guideTop;
    this.ivHintLeft = ivHintLeft;
    this.ivHintRight = ivHintRight;
    this.limitHint = limitHint;
    this.line1 = line1;
    this.line2 = line2;
    this.llLimitHint = llLimitHint;
    this.tranferTotalAmount = tranferTotalAmount;
    this.transferContacticon = transferContacticon;
    this.transferContactnumber = transferContactnumber;
    this.transferExchangeRate = transferExchangeRate;
    this.transferExchangeRateHint = transferExchangeRateHint;
    this.transferFee = transferFee;
    this.transferFeeHint = transferFeeHint;
    this.transferNationality = transferNationality;
    this.transferReceivingAmount = transferReceivingAmount;
    this.transferReceivingAmountHint = transferReceivingAmountHint;
    this.transferSendingAmount = transferSendingAmount;
    this.transferSendingAmountHint = transferSendingAmountHint;
    this.transferTngname = transferTngname;
  }

  /**
   * Returns the stored LinearLayout itself, so changes made to it show in the displayed layout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout parameters in the XML root are not resolved against any
   * container and the view comes back detached for the caller to add.
   */
  @NonNull
  public static FundViewReceiverCbrContactDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundViewReceiverCbrContactDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when attachToParent is true; passing parent still
    // lets layout parameters be built for that parent's type, and the explicit addView below does
    // the attaching.
    View root = inflater.inflate(R.layout.fund_view_receiver_cbr_contact_detail, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView, so callers
    // must pair true with a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent is true the root is already in the parent here, so if bind then throws
    // for a missing id, the half-bound view stays attached.
    return bind(root);
  }

  /**
   * Accepts a tree from inflate or from anywhere else; the root must be a LinearLayout, and a
   * wrong root type throws ClassCastException only after all child lookups have passed.
   */
  @NonNull
  public static FundViewReceiverCbrContactDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id it is about to search for in id before the lookup, so a null result
    // and break leave id naming exactly the absent view. Lookups stop at the first miss; for
    // example, if guide_top and limit_hint are both absent, only guide_top is reported.
    missingId: {
      id = R.id.contact_hint1;
      // The cast checks the found view's class: a view with the right id but a different type
      // throws ClassCastException here rather than taking the missing-view path.
      FontTextView contactHint1 = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (contactHint1 == null) {
        break missingId;
      }

      id = R.id.contact_hint2;
      FontTextView contactHint2 = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (contactHint2 == null) {
        break missingId;
      }

      id = R.id.edit;
      FontTextView edit = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.guide_begin;
      Guideline guideBegin = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideBegin == null) {
        break missingId;
      }

      id = R.id.guide_bottom;
      Guideline guideBottom = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideBottom == null) {
        break missingId;
      }

      id = R.id.guide_end;
      Guideline guideEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideEnd == null) {
        break missingId;
      }

      id = R.id.guide_top;
      Guideline guideTop = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideTop == null) {
        break missingId;
      }

      id = R.id.iv_hint_Left;
      ImageView ivHintLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHintLeft == null) {
        break missingId;
      }

      id = R.id.iv_hint_right;
      ImageView ivHintRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHintRight == null) {
        break missingId;
      }

      id = R.id.limit_hint;
      FontTextView limitHint = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (limitHint == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.ll_limit_hint;
      LinearLayout llLimitHint = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llLimitHint == null) {
        break missingId;
      }

      id = R.id.tranfer_total_amount;
      FontTextView tranferTotalAmount = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tranferTotalAmount == null) {
        break missingId;
      }

      id = R.id.transfer_contacticon;
      ImageView transferContacticon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (transferContacticon == null) {
        break missingId;
      }

      id = R.id.transfer_contactnumber;
      FontTextView transferContactnumber = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (transferContactnumber == null) {
        break missingId;
      }

      id = R.id.transfer_exchange_rate;
      FontTextView transferExchangeRate = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (transferExchangeRate == null) {
        break missingId;
      }

      id = R.id.transfer_exchange_rate_hint;
      FontTextView transferExchangeRateHint = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (transferExchangeRateHint == null) {
        break missingId;
      }

      id = R.id.transfer_fee;
      FontTextView transferFee = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (transferFee == null) {
        break missingId;
      }

      id = R.id.transfer_fee_hint;
      FontTextView transferFeeHint = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (transferFeeHint == null) {
        break missingId;
      }

      id = R.id.transfer_nationality;
      FontTextView transferNationality = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (transferNationality == null) {
        break missingId;
      }

      id = R.id.transfer_receiving_amount;
      FontTextView transferReceivingAmount = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (transferReceivingAmount == null) {
        break missingId;
      }

      id = R.id.transfer_receiving_amount_hint;
      FontTextView transferReceivingAmountHint = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (transferReceivingAmountHint == null) {
        break missingId;
      }

      id = R.id.transfer_sending_amount;
      FontTextView transferSendingAmount = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (transferSendingAmount == null) {
        break missingId;
      }

      id = R.id.transfer_sending_amount_hint;
      FontTextView transferSendingAmountHint = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (transferSendingAmountHint == null) {
        break missingId;
      }

      id = R.id.transfer_tngname;
      FontTextView transferTngname = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (transferTngname == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups returned non-null, so the constructor never
      // receives null.
      return new FundViewReceiverCbrContactDetailBinding((LinearLayout) rootView, contactHint1,
          contactHint2, edit, guideBegin, guideBottom, guideEnd, guideTop, ivHintLeft, ivHintRight,
          limitHint, line1, line2, llLimitHint, tranferTotalAmount, transferContacticon,
          transferContactnumber, transferExchangeRate, transferExchangeRateHint, transferFee,
          transferFeeHint, transferNationality, transferReceivingAmount,
          transferReceivingAmountHint, transferSendingAmount, transferSendingAmountHint,
          transferTngname);
    }
    // Runs only after a break; getResourceName turns the numeric id into its full resource name
    // for the message, and throws Resources.NotFoundException if these resources do not know the
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no try block, but a layout that lacks a view fails
    // at bind time rather than later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
