/*
 * Wraps the views of the fund_activity_biz_trader_optin layout so callers reach each one through a
 * typed final field instead of looking it up by id. Either inflate overload builds the view tree
 * and hands its root to bind. bind looks up every required child in a fixed order, throws on the
 * first one absent, and otherwise passes all of them to the private constructor. The root and all
 * fourteen child references are set once, so a binding stays tied to the single view tree it was
 * built from.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.TButton;
import com.torlador.uikitsdk.view.TNGDInput;

import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.funding.R;

public final class FundActivityBizTraderOptinBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; it is typed as ConstraintLayout because bind
   * casts the root view to that class before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below holds the child that bind found under the matching R.id, and none can
   * be null after construction, because bind throws rather than build a binding with a missing
   * view.
   */
  @NonNull
  public final TButton fundBizTraderOptinBtnNotInterested;

  @NonNull
  public final TButton fundBizTraderOptinBtnSubmit;

  @NonNull
  public final TNGDInput fundBizTraderOptinInput;

  @NonNull
  public final LinearLayout fundBizTraderOptinLytTerms;

  @NonNull
  public final FontTextView fundBizTraderTxtBody;

  @NonNull
  public final FontTextView fundBizTraderTxtItemName;

  @NonNull
  public final FontTextView fundBizTraderTxtItemPrice;

  @NonNull
  public final ImageView fundImageview;

  @NonNull
  public final ScrollView fundScrollview;

  @NonNull
  public final FontTextView inputAddress;

  @NonNull
  public final View lineBase111;

  @NonNull
  public final ConstraintLayout lytAddress;

  @NonNull
  public final CommonTitleView titleView;

  @NonNull
  public final FontTextView tvAddressSmall;

  /**
   * Private, so bind is the only caller, and every argument has already passed its null check
   * before it arrives here.
   */
  private FundActivityBizTraderOptinBinding(@NonNull ConstraintLayout rootView,
      @NonNull TButton fundBizTraderOptinBtnNotInterested,
      @NonNull TButton fundBizTraderOptinBtnSubmit, @NonNull TNGDInput fundBizTraderOptinInput,
      @NonNull LinearLayout fundBizTraderOptinLytTerms, @NonNull FontTextView fundBizTraderTxtBody,
      @NonNull FontTextView fundBizTraderTxtItemName,
      @NonNull FontTextView fundBizTraderTxtItemPrice, @NonNull ImageView fundImageview,
      @NonNull ScrollView fundScrollview, @NonNull FontTextView inputAddress,
      @NonNull View lineBase111, @NonNull ConstraintLayout lytAddress,
      @NonNull CommonTitleView titleView, @NonNull FontTextView tvAddressSmall) {
    this.rootView = rootView;
    this.fundBizTraderOptinBtnNotInterested = fundBizTraderOptinBtnNotInterested;
    this.fundBizTraderOptinBtnSubmit = fundBizTraderOptinBtnSubmit;
    this.fundBizTraderOptinInput = fundBizTraderOptinInput;
    this.fundBizTraderOptinLytTerms = fundBizTraderOptinLytTerms;
    this.fundBizTraderTxtBody = fundBizTraderTxtBody;
    this.fundBizTraderTxtItemName = fundBizTraderTxtItemName;
    this.fundBizTraderTxtItemPrice = fundBizTraderTxtItemPrice;
    this.fundImageview = fundImageview;
    this.fundScrollview = fundScrollview;
    this.inputAddress = inputAddress;
    this.lineBase111 = lineBase111;
    this.lytAddress = lytAddress;
    this.titleView = titleView;
    this.tvAddressSmall = tvAddressSmall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundActivityBizTraderOptinBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to resolve the root's layout_ attributes
    // against, so this overload suits a root that is set as content directly.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundActivityBizTraderOptinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; false makes
    // inflate return the inflated root rather than the parent, and attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.fund_activity_biz_trader_optin, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both overloads end here, so bind's checks apply to every binding, however it was inflated.
    return bind(root);
  }

  @NonNull
  public static FundActivityBizTraderOptinBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    // findChildViewById searches beneath the root's children, so the root itself never satisfies a
    // lookup. Example: if both buttons are found but fund_biz_trader_optin_input is not, id still
    // holds that input's id when the block is left, and the nine lookups after it never run.
    missingId: {
      id = R.id.fund_biz_trader_optin_btn_not_interested;
      TButton fundBizTraderOptinBtnNotInterested = ViewBindings.findChildViewById(rootView, id);
      if (fundBizTraderOptinBtnNotInterested == null) {
        break missingId;
      }

      id = R.id.fund_biz_trader_optin_btn_submit;
      TButton fundBizTraderOptinBtnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (fundBizTraderOptinBtnSubmit == null) {
        break missingId;
      }

      id = R.id.fund_biz_trader_optin_input;
      TNGDInput fundBizTraderOptinInput = ViewBindings.findChildViewById(rootView, id);
      if (fundBizTraderOptinInput == null) {
        break missingId;
      }

      id = R.id.fund_biz_trader_optin_lyt_terms;
      LinearLayout fundBizTraderOptinLytTerms = ViewBindings.findChildViewById(rootView, id);
      if (fundBizTraderOptinLytTerms == null) {
        break missingId;
      }

      id = R.id.fund_biz_trader_txt_body;
      FontTextView fundBizTraderTxtBody = ViewBindings.findChildViewById(rootView, id);
      if (fundBizTraderTxtBody == null) {
        break missingId;
      }

      id = R.id.fund_biz_trader_txt_item_name;
      FontTextView fundBizTraderTxtItemName = ViewBindings.findChildViewById(rootView, id);
      if (fundBizTraderTxtItemName == null) {
        break missingId;
      }

      id = R.id.fund_biz_trader_txt_item_price;
      FontTextView fundBizTraderTxtItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (fundBizTraderTxtItemPrice == null) {
        break missingId;
      }

      id = R.id.fund_imageview;
      ImageView fundImageview = ViewBindings.findChildViewById(rootView, id);
      if (fundImageview == null) {
        break missingId;
      }

      id = R.id.fund_scrollview;
      ScrollView fundScrollview = ViewBindings.findChildViewById(rootView, id);
      if (fundScrollview == null) {
        break missingId;
      }

      id = R.id.input_address;
      FontTextView inputAddress = ViewBindings.findChildViewById(rootView, id);
      if (inputAddress == null) {
        break missingId;
      }

      id = R.id.line_base111;
      View lineBase111 = ViewBindings.findChildViewById(rootView, id);
      if (lineBase111 == null) {
        break missingId;
      }

      id = R.id.lyt_address;
      ConstraintLayout lytAddress = ViewBindings.findChildViewById(rootView, id);
      if (lytAddress == null) {
        break missingId;
      }

      id = R.id.titleView;
      CommonTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_address_small;
      FontTextView tvAddressSmall = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressSmall == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root class
      // fails here with ClassCastException, even though every lookup succeeded.
      return new FundActivityBizTraderOptinBinding((ConstraintLayout) rootView,
          fundBizTraderOptinBtnNotInterested, fundBizTraderOptinBtnSubmit, fundBizTraderOptinInput,
          fundBizTraderOptinLytTerms, fundBizTraderTxtBody, fundBizTraderTxtItemName,
          fundBizTraderTxtItemPrice, fundImageview, fundScrollview, inputAddress, lineBase111,
          lytAddress, titleView, tvAddressSmall);
    }
    // Reached only through a break; getResourceName turns the int id into package:type/entry form,
    // so the message ends in id/line_base111 when that view is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull return honest, so callers never
    // receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
