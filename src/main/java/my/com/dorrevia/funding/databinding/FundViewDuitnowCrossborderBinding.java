/*
 * Holds typed references to the views of the fund_view_duitnow_crossborder layout, so callers
 * reach them through fields instead of repeated id lookups. Both inflate methods build the view
 * tree from the layout resource and pass its root to bind. bind looks up each required child by id
 * and stops at the first one it cannot find, throwing with that id's resource name; when all are
 * found it creates the binding through the private constructor. All fields are final and set once,
 * so an instance stays tied to the one tree it was bound to.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.DropDown;
import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.TNGDInput;

import my.com.dorrevia.ewallet.commonui.edittext.CustomEditText;
import my.com.dorrevia.funding.R;

public final class FundViewDuitnowCrossborderBinding implements ViewBinding {
  /**
   * Top of the inflated tree and the value getRoot returns; bind stores this same object in
   * cbrProxyvalue as well.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cbrProxyvalue;

  @NonNull
  public final FontTextView duitnowCbrCurrencyCode;

  @NonNull
  public final FontTextView fontBanner;

  @NonNull
  public final CustomEditText inputCbrAmount;

  @NonNull
  public final TNGDInput inputDuitnowCbr;

  @NonNull
  public final FontTextView inputDuitnowCbrCurrencyTitle;

  @NonNull
  public final FontTextView inputDuitnowCbrHint;

  @NonNull
  public final LinearLayout inputDuitnowCbrHintLeft;

  @NonNull
  public final DropDown inputDuitnowCbrProxyType;

  @NonNull
  public final FontTextView inputDuitnowCbrProxyTypeHint;

  @NonNull
  public final ImageView ivAmountInputError;

  @NonNull
  public final ImageView ivDuitnowCbr;

  @NonNull
  public final ImageView ivVpaInfo;

  @NonNull
  public final View line;

  @NonNull
  public final ConstraintLayout llInputDuitnow;

  /**
   * Private, so bind is the only way to create an instance, and it passes a non-null reference for
   * every argument.
   */
  private FundViewDuitnowCrossborderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cbrProxyvalue, @NonNull FontTextView duitnowCbrCurrencyCode,
      @NonNull FontTextView fontBanner, @NonNull CustomEditText inputCbrAmount,
      @NonNull TNGDInput inputDuitnowCbr, @NonNull FontTextView inputDuitnowCbrCurrencyTitle,
      @NonNull FontTextView inputDuitnowCbrHint, @NonNull LinearLayout inputDuitnowCbrHintLeft,
      @NonNull DropDown inputDuitnowCbrProxyType,
      @NonNull FontTextView inputDuitnowCbrProxyTypeHint, @NonNull ImageView ivAmountInputError,
      @NonNull ImageView ivDuitnowCbr, @NonNull ImageView ivVpaInfo, @NonNull View line,
      @NonNull ConstraintLayout llInputDuitnow) {
    this.rootView = rootView;
    this.cbrProxyvalue = cbrProxyvalue;
    this.duitnowCbrCurrencyCode = duitnowCbrCurrencyCode;
    this.fontBanner = fontBanner;
    this.inputCbrAmount = inputCbrAmount;
    this.inputDuitnowCbr = inputDuitnowCbr;
    this.inputDuitnowCbrCurrencyTitle = inputDuitnowCbrCurrencyTitle;
    this.inputDuitnowCbrHint = inputDuitnowCbrHint;
    this.inputDuitnowCbrHintLeft = inputDuitnowCbrHintLeft;
    this.inputDuitnowCbrProxyType = inputDuitnowCbrProxyType;
    this.inputDuitnowCbrProxyTypeHint = inputDuitnowCbrProxyTypeHint;
    this.ivAmountInputError = ivAmountInputError;
    this.ivDuitnowCbr = ivDuitnowCbr;
    this.ivVpaInfo = ivVpaInfo;
    this.line = line;
    this.llInputDuitnow = llInputDuitnow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a tree with no parent, so layout attributes on the root that depend on a parent are not
   * resolved by LayoutInflater.
   */
  @NonNull
  public static FundViewDuitnowCrossborderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundViewDuitnowCrossborderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout params be generated for that parent, while
    // attachToRoot false leaves attaching to the check below; if attachToParent is true, parent
    // must not be null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fund_view_duitnow_crossborder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundViewDuitnowCrossborderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      // The root itself serves as cbrProxyvalue, so there is no lookup here; a root that is not a
      // ConstraintLayout throws ClassCastException before any child is checked.
      ConstraintLayout cbrProxyvalue = (ConstraintLayout) rootView;

      // id is written before each lookup, so whenever a break leaves the block, id still holds the
      // id of the view that was not found.
      id = R.id.duitnow_cbr_currency_code;
      // findChildViewById searches below the root, skipping the root itself, and its generic
      // result is cast on assignment, so a view of another class under this id throws
      // ClassCastException instead of breaking out.
      FontTextView duitnowCbrCurrencyCode = ViewBindings.findChildViewById(rootView, id);
      if (duitnowCbrCurrencyCode == null) {
        break missingId;
      }

      id = R.id.font_banner;
      FontTextView fontBanner = ViewBindings.findChildViewById(rootView, id);
      if (fontBanner == null) {
        break missingId;
      }

      id = R.id.input_cbr_amount;
      CustomEditText inputCbrAmount = ViewBindings.findChildViewById(rootView, id);
      if (inputCbrAmount == null) {
        break missingId;
      }

      id = R.id.input_duitnow_cbr;
      TNGDInput inputDuitnowCbr = ViewBindings.findChildViewById(rootView, id);
      if (inputDuitnowCbr == null) {
        break missingId;
      }

      id = R.id.input_duitnow_cbr_currency_title;
      FontTextView inputDuitnowCbrCurrencyTitle = ViewBindings.findChildViewById(rootView, id);
      if (inputDuitnowCbrCurrencyTitle == null) {
        break missingId;
      }

      id = R.id.input_duitnow_cbr_hint;
      FontTextView inputDuitnowCbrHint = ViewBindings.findChildViewById(rootView, id);
      if (inputDuitnowCbrHint == null) {
        break missingId;
      }

      id = R.id.input_duitnow_cbr_hint_left;
      LinearLayout inputDuitnowCbrHintLeft = ViewBindings.findChildViewById(rootView, id);
      if (inputDuitnowCbrHintLeft == null) {
        break missingId;
      }

      id = R.id.input_duitnow_cbr_proxy_type;
      DropDown inputDuitnowCbrProxyType = ViewBindings.findChildViewById(rootView, id);
      if (inputDuitnowCbrProxyType == null) {
        break missingId;
      }

      id = R.id.input_duitnow_cbr_proxy_type_hint;
      FontTextView inputDuitnowCbrProxyTypeHint = ViewBindings.findChildViewById(rootView, id);
      if (inputDuitnowCbrProxyTypeHint == null) {
        break missingId;
      }

      id = R.id.iv_amount_input_error;
      ImageView ivAmountInputError = ViewBindings.findChildViewById(rootView, id);
      if (ivAmountInputError == null) {
        break missingId;
      }

      id = R.id.iv_duitnow_cbr;
      ImageView ivDuitnowCbr = ViewBindings.findChildViewById(rootView, id);
      if (ivDuitnowCbr == null) {
        break missingId;
      }

      id = R.id.iv_vpa_info;
      ImageView ivVpaInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivVpaInfo == null) {
        break missingId;
      }

      id = R.id.line;
      // Declared as plain View, so a view of any class with this id is accepted here.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_input_duitnow;
      ConstraintLayout llInputDuitnow = ViewBindings.findChildViewById(rootView, id);
      if (llInputDuitnow == null) {
        break missingId;
      }

      // Reached only after all 14 child lookups succeeded; the root is cast again for the first
      // argument, so rootView and cbrProxyvalue refer to the same object.
      return new FundViewDuitnowCrossborderBinding((ConstraintLayout) rootView, cbrProxyvalue,
          duitnowCbrCurrencyCode, fontBanner, inputCbrAmount, inputDuitnowCbr,
          inputDuitnowCbrCurrencyTitle, inputDuitnowCbrHint, inputDuitnowCbrHintLeft,
          inputDuitnowCbrProxyType, inputDuitnowCbrProxyTypeHint, ivAmountInputError, ivDuitnowCbr,
          ivVpaInfo, line, llInputDuitnow);
    }
    // getResourceName turns the int id into its full package:type/entry name, so a missing
    // font_banner gives a message ending in id/font_banner instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding object exists when this is thrown, so callers never get a partly filled one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
