/*
 * Holds typed references to the eleven required child views of the fund_duitnow_dynamic_activity
 * layout. Unlike layouts rooted in a ConstraintLayout, its root is a LinearLayout. The resource
 * ids use the same camelCase spelling as the fields, so each lookup reads R.id with the field's
 * own name. Both inflate overloads delegate to bind. bind either returns a fully populated
 * instance or throws, naming the first id in its fixed lookup order that has no matching view.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton;
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.funding.R;

public final class FundDuitnowDynamicActivityBinding implements ViewBinding {
  /**
   * A LinearLayout, so getRoot returns LinearLayout and code holding the root sees that type. bind
   * casts the view it receives to this type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView fundCountDownTime;

  @NonNull
  public final FontTextView fundCountDownTimeUnit;

  @NonNull
  public final CardView fundDuitNowQrCode;

  @NonNull
  public final CommentBottomButton fundDuitNowQrDownload;

  @NonNull
  public final FontTextView fundDuitNowQrTitle;

  @NonNull
  public final CommonTitleView fundDuitnowDynamicTitle;

  @NonNull
  public final ImageView fundDuitnowQr;

  @NonNull
  public final ConstraintLayout fundDuitnowQrLayout;

  @NonNull
  public final FontTextView fundDuitnowReceiveAmount;

  @NonNull
  public final CommentBottomButton fundDutiReceiveAmountCTa;

  @NonNull
  public final FontTextView fundReceiveName;

  /**
   * Private; bind is the only caller and passes only non-null views, so the public fields are safe
   * to dereference.
   */
  private FundDuitnowDynamicActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView fundCountDownTime, @NonNull FontTextView fundCountDownTimeUnit,
      @NonNull CardView fundDuitNowQrCode, @NonNull CommentBottomButton fundDuitNowQrDownload,
      @NonNull FontTextView fundDuitNowQrTitle, @NonNull CommonTitleView fundDuitnowDynamicTitle,
      @NonNull ImageView fundDuitnowQr, @NonNull ConstraintLayout fundDuitnowQrLayout,
      @NonNull FontTextView fundDuitnowReceiveAmount,
      @NonNull CommentBottomButton fundDutiReceiveAmountCTa,
      @NonNull FontTextView fundReceiveName) {
    this.rootView = rootView;
    this.fundCountDownTime = fundCountDownTime;
    this.fundCountDownTimeUnit = fundCountDownTimeUnit;
    this.fundDuitNowQrCode = fundDuitNowQrCode;
    this.fundDuitNowQrDownload = fundDuitNowQrDownload;
    this.fundDuitNowQrTitle = fundDuitNowQrTitle;
    this.fundDuitnowDynamicTitle = fundDuitnowDynamicTitle;
    this.fundDuitnowQr = fundDuitnowQr;
    this.fundDuitnowQrLayout = fundDuitnowQrLayout;
    this.fundDuitnowReceiveAmount = fundDuitnowReceiveAmount;
    this.fundDutiReceiveAmountCTa = fundDutiReceiveAmountCTa;
    this.fundReceiveName = fundReceiveName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundDuitnowDynamicActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundDuitnowDynamicActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params while attachment stays false. This way the method always
    // returns the inflated root, which bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.fund_duitnow_dynamic_activity, parent, false);
    // attachToParent true is valid only with a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundDuitnowDynamicActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each step writes its id before looking it up, so a failed lookup leaves that id behind for
      // the message. With fundCountDownTime and fundReceiveName both absent, the exception names
      // fundCountDownTime, because it is checked first.
      id = R.id.fundCountDownTime;
      FontTextView fundCountDownTime = ViewBindings.findChildViewById(rootView, id);
      if (fundCountDownTime == null) {
        break missingId;
      }

      id = R.id.fundCountDownTimeUnit;
      FontTextView fundCountDownTimeUnit = ViewBindings.findChildViewById(rootView, id);
      if (fundCountDownTimeUnit == null) {
        break missingId;
      }

      id = R.id.fundDuitNowQrCode;
      // The lookup is generic and the cast to CardView happens at this assignment. A view of
      // another class under this id throws ClassCastException here, not the missing-view
      // exception.
      CardView fundDuitNowQrCode = ViewBindings.findChildViewById(rootView, id);
      if (fundDuitNowQrCode == null) {
        break missingId;
      }

      id = R.id.fundDuitNowQrDownload;
      CommentBottomButton fundDuitNowQrDownload = ViewBindings.findChildViewById(rootView, id);
      if (fundDuitNowQrDownload == null) {
        break missingId;
      }

      id = R.id.fundDuitNowQrTitle;
      FontTextView fundDuitNowQrTitle = ViewBindings.findChildViewById(rootView, id);
      if (fundDuitNowQrTitle == null) {
        break missingId;
      }

      id = R.id.fundDuitnowDynamicTitle;
      CommonTitleView fundDuitnowDynamicTitle = ViewBindings.findChildViewById(rootView, id);
      if (fundDuitnowDynamicTitle == null) {
        break missingId;
      }

      id = R.id.fundDuitnowQr;
      ImageView fundDuitnowQr = ViewBindings.findChildViewById(rootView, id);
      if (fundDuitnowQr == null) {
        break missingId;
      }

      id = R.id.fundDuitnowQrLayout;
      ConstraintLayout fundDuitnowQrLayout = ViewBindings.findChildViewById(rootView, id);
      if (fundDuitnowQrLayout == null) {
        break missingId;
      }

      id = R.id.fundDuitnowReceiveAmount;
      FontTextView fundDuitnowReceiveAmount = ViewBindings.findChildViewById(rootView, id);
      if (fundDuitnowReceiveAmount == null) {
        break missingId;
      }

      id = R.id.fundDutiReceiveAmountCTa;
      CommentBottomButton fundDutiReceiveAmountCTa = ViewBindings.findChildViewById(rootView, id);
      if (fundDutiReceiveAmountCTa == null) {
        break missingId;
      }

      id = R.id.fundReceiveName;
      FontTextView fundReceiveName = ViewBindings.findChildViewById(rootView, id);
      if (fundReceiveName == null) {
        break missingId;
      }

      // Reached only when all eleven views were found. The root cast to LinearLayout is done here,
      // last, so a mismatched root type is reported as ClassCastException.
      return new FundDuitnowDynamicActivityBinding((LinearLayout) rootView, fundCountDownTime,
          fundCountDownTimeUnit, fundDuitNowQrCode, fundDuitNowQrDownload, fundDuitNowQrTitle,
          fundDuitnowDynamicTitle, fundDuitnowQr, fundDuitnowQrLayout, fundDuitnowReceiveAmount,
          fundDutiReceiveAmountCTa, fundReceiveName);
    }
    // Translates the integer id into its package:type/entry name so the exception message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the @NonNull contract of bind and of inflate,
    // which returns bind's result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
