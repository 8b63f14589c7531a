/*
 * Ties the views of a card order review layout to typed final fields, so callers can reach each
 * one without looking it up again. A caller starts with either inflate overload, which loads the
 * layout resource, attaches it to a parent when asked, and hands the root to bind. bind finds
 * every required child by id in a fixed order and builds the binding only when all of them are
 * present. The first id that is not found stops the search and throws, naming that id. The fields
 * are assigned once in the private constructor and never change, and getRoot hands back the root
 * that bind was given.
 */
package my.com.dorrevia.transportation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.Check;
import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.TButton;

import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.transportation.R;

/**
 * Implements the AndroidX ViewBinding contract, whose only required member is getRoot. Every
 * instance comes from bind, so each field is known to refer to a view that was present in the
 * inflated tree.
 */
public final class TransportationActivityCardOrderReviewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same object bind received, cast to
   * ConstraintLayout when the binding was built.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field below is final and marked non-null. That holds because bind reaches the
   * constructor only after each lookup has returned a non-null view, so callers need no null
   * checks.
   */
  @NonNull
  public final TButton btnPay;

  @NonNull
  public final Check checkTnc;

  @NonNull
  public final CommonTitleView commonTitleView;

  @NonNull
  public final ConstraintLayout containerAddress;

  @NonNull
  public final ConstraintLayout containerOrder;

  @NonNull
  public final ConstraintLayout containerOrderInfo;

  @NonNull
  public final ConstraintLayout containerProduct;

  @NonNull
  public final ConstraintLayout containerProductInfo;

  @NonNull
  public final NestedScrollView content;

  /**
   * Typed as plain View because bind looks it up as View. Whatever class the layout gives this id,
   * callers get only the View methods through this field.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout footer;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final RelativeLayout rlAlert;

  /**
   * The two Space fields are looked up and held like the other views. A layout without either of
   * these ids still fails in bind.
   */
  @NonNull
  public final Space spaceProduct;

  @NonNull
  public final Space spaceProductPrice;

  @NonNull
  public final FontTextView tvAddressEdit;

  @NonNull
  public final FontTextView tvAddressInfo;

  @NonNull
  public final FontTextView tvAddressMobile;

  @NonNull
  public final FontTextView tvAddressName;

  @NonNull
  public final FontTextView tvAddressTitle;

  @NonNull
  public final FontTextView tvAddressWarning;

  @NonNull
  public final FontTextView tvOrderAmountPayableLabel;

  @NonNull
  public final FontTextView tvOrderAmountPayableValue;

  @NonNull
  public final FontTextView tvOrderCancelInfo;

  @NonNull
  public final FontTextView tvOrderQuantityLabel;

  @NonNull
  public final FontTextView tvOrderQuantityValue;

  @NonNull
  public final FontTextView tvOrderSellingPriceLabel;

  @NonNull
  public final FontTextView tvOrderSellingPriceValue;

  @NonNull
  public final FontTextView tvOrderShippingFeesLabel;

  @NonNull
  public final FontTextView tvOrderShippingFeesValue;

  @NonNull
  public final FontTextView tvProductName;

  @NonNull
  public final FontTextView tvProductPriceAmount;

  @NonNull
  public final FontTextView tvProductPriceDiscount;

  @NonNull
  public final FontTextView tvProductPriceOriginal;

  /**
   * Private, so bind is the only way to build an instance. The parameter order must match the
   * argument order of the call in bind, because several parameters share a type and a swap would
   * still compile.
   */
  private TransportationActivityCardOrderReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TButton btnPay, @NonNull Check checkTnc, @NonNull CommonTitleView commonTitleView,
      @NonNull ConstraintLayout containerAddress, @NonNull ConstraintLayout containerOrder,
      @NonNull ConstraintLayout containerOrderInfo, @NonNull ConstraintLayout containerProduct,
      @NonNull ConstraintLayout containerProductInfo, @NonNull NestedScrollView content,
      @NonNull View divider, @NonNull ConstraintLayout footer, @NonNull ImageView ivLocation,
      @NonNull ImageView ivProduct, @NonNull RelativeLayout rlAlert, @NonNull Space spaceProduct,
      @NonNull Space spaceProductPrice, @NonNull FontTextView tvAddressEdit,
      @NonNull FontTextView tvAddressInfo, @NonNull FontTextView tvAddressMobile,
      @NonNull FontTextView tvAddressName, @NonNull FontTextView tvAddressTitle,
      @NonNull FontTextView tvAddressWarning, @NonNull FontTextView tvOrderAmountPayableLabel,
      @NonNull FontTextView tvOrderAmountPayableValue, @NonNull FontTextView tvOrderCancelInfo,
      @NonNull FontTextView tvOrderQuantityLabel, @NonNull FontTextView tvOrderQuantityValue,
      @NonNull FontTextView tvOrderSellingPriceLabel,
      @NonNull FontTextView tvOrderSellingPriceValue,
      @NonNull FontTextView tvOrderShippingFeesLabel,
      @NonNull FontTextView tvOrderShippingFeesValue, @NonNull FontTextView tvProductName,
      @NonNull FontTextView tvProductPriceAmount, @NonNull FontTextView tvProductPriceDiscount,
      @NonNull FontTextView tvProductPriceOriginal) {
    // Each assignment stores the reference bind found. Later changes made through a field act
    // directly on the view in the inflated hierarchy.
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.checkTnc = checkTnc;
    this.commonTitleView = commonTitleView;
    this.containerAddress = containerAddress;
    this.containerOrder = containerOrder;
    this.containerOrderInfo = containerOrderInfo;
    this.containerProduct = containerProduct;
    this.containerProductInfo = containerProductInfo;
    this.content = content;
    this.divider = divider;
    this.footer = footer;
    this.ivLocation = ivLocation;
    this.ivProduct = ivProduct;
    this.rlAlert = rlAlert;
    this.spaceProduct = spaceProduct;
    this.spaceProductPrice = spaceProductPrice;
    this.tvAddressEdit = tvAddressEdit;
    this.tvAddressInfo = tvAddressInfo;
    this.tvAddressMobile = tvAddressMobile;
    this.tvAddressName = tvAddressName;
    this.tvAddressTitle = tvAddressTitle;
    this.tvAddressWarning = tvAddressWarning;
    this.tvOrderAmountPayableLabel = tvOrderAmountPayableLabel;
    this.tvOrderAmountPayableValue = tvOrderAmountPayableValue;
    this.tvOrderCancelInfo = tvOrderCancelInfo;
    this.tvOrderQuantityLabel = tvOrderQuantityLabel;
    this.tvOrderQuantityValue = tvOrderQuantityValue;
    this.tvOrderSellingPriceLabel = tvOrderSellingPriceLabel;
    this.tvOrderSellingPriceValue = tvOrderSellingPriceValue;
    this.tvOrderShippingFeesLabel = tvOrderShippingFeesLabel;
    this.tvOrderShippingFeesValue = tvOrderShippingFeesValue;
    this.tvProductName = tvProductName;
    this.tvProductPriceAmount = tvProductPriceAmount;
    this.tvProductPriceDiscount = tvProductPriceDiscount;
    this.tvProductPriceOriginal = tvProductPriceOriginal;
  }

  /**
   * Returns the object passed to bind. After inflate, that is the root of the newly inflated
   * layout, whether or not it was added to a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach. The root is inflated without a parent, so it gets
   * no layout params generated from a parent until a caller adds it to one.
   */
  @NonNull
  public static TransportationActivityCardOrderReviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransportationActivityCardOrderReviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Passing the parent still lets it build layout
    // params for the root, and the attach happens on the next line instead.
    View root = inflater.inflate(R.layout.transportation_activity_card_order_review, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach. The child lookups search inside root itself, so the result does
    // not depend on whether it was attached.
    return bind(root);
  }

  /**
   * The view passed in must be a ConstraintLayout, since it is cast to one when the binding is
   * built. A different root type passes every lookup and then fails with ClassCastException at the
   * constructor call.
   */
  @NonNull
  public static TransportationActivityCardOrderReviewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed. The code after the block reads it from there.
    int id;
    // A break out of this labeled block skips the constructor call and jumps to the throw below.
    // Returning from inside the block is the only way to get a binding.
    missingId: {
      // The lookups run in the same order as the fields, and each one overwrites id before it
      // searches. For example, if btn_pay is found but check_tnc is not, id is left at
      // R.id.check_tnc and no later ids are checked.
      id = R.id.btn_pay;
      // findChildViewById returns null when no child with that id exists, which leads to the
      // break. A view that exists but has a different class is not caught by the null check and
      // fails with ClassCastException at this assignment instead.
      TButton btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.check_tnc;
      Check checkTnc = ViewBindings.findChildViewById(rootView, id);
      if (checkTnc == null) {
        break missingId;
      }

      id = R.id.common_title_view;
      CommonTitleView commonTitleView = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleView == null) {
        break missingId;
      }

      id = R.id.container_address;
      ConstraintLayout containerAddress = ViewBindings.findChildViewById(rootView, id);
      if (containerAddress == null) {
        break missingId;
      }

      id = R.id.container_order;
      ConstraintLayout containerOrder = ViewBindings.findChildViewById(rootView, id);
      if (containerOrder == null) {
        break missingId;
      }

      id = R.id.container_order_info;
      ConstraintLayout containerOrderInfo = ViewBindings.findChildViewById(rootView, id);
      if (containerOrderInfo == null) {
        break missingId;
      }

      id = R.id.container_product;
      ConstraintLayout containerProduct = ViewBindings.findChildViewById(rootView, id);
      if (containerProduct == null) {
        break missingId;
      }

      id = R.id.container_product_info;
      ConstraintLayout containerProductInfo = ViewBindings.findChildViewById(rootView, id);
      if (containerProductInfo == null) {
        break missingId;
      }

      id = R.id.content;
      NestedScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.divider;
      // Looked up as View, so any view class with this id satisfies the check.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.footer;
      ConstraintLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.iv_location;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.iv_product;
      ImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.rl_alert;
      RelativeLayout rlAlert = ViewBindings.findChildViewById(rootView, id);
      if (rlAlert == null) {
        break missingId;
      }

      id = R.id.space_product;
      Space spaceProduct = ViewBindings.findChildViewById(rootView, id);
      if (spaceProduct == null) {
        break missingId;
      }

      id = R.id.space_product_price;
      Space spaceProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (spaceProductPrice == null) {
        break missingId;
      }

      id = R.id.tv_address_edit;
      FontTextView tvAddressEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressEdit == null) {
        break missingId;
      }

      id = R.id.tv_address_info;
      FontTextView tvAddressInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressInfo == null) {
        break missingId;
      }

      id = R.id.tv_address_mobile;
      FontTextView tvAddressMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressMobile == null) {
        break missingId;
      }

      id = R.id.tv_address_name;
      FontTextView tvAddressName = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressName == null) {
        break missingId;
      }

      id = R.id.tv_address_title;
      FontTextView tvAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressTitle == null) {
        break missingId;
      }

      id = R.id.tv_address_warning;
      FontTextView tvAddressWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressWarning == null) {
        break missingId;
      }

      id = R.id.tv_order_amount_payable_label;
      FontTextView tvOrderAmountPayableLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderAmountPayableLabel == null) {
        break missingId;
      }

      id = R.id.tv_order_amount_payable_value;
      FontTextView tvOrderAmountPayableValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderAmountPayableValue == null) {
        break missingId;
      }

      id = R.id.tv_order_cancel_info;
      FontTextView tvOrderCancelInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCancelInfo == null) {
        break missingId;
      }

      id = R.id.tv_order_quantity_label;
      FontTextView tvOrderQuantityLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderQuantityLabel == null) {
        break missingId;
      }

      id = R.id.tv_order_quantity_value;
      FontTextView tvOrderQuantityValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderQuantityValue == null) {
        break missingId;
      }

      id = R.id.tv_order_selling_price_label;
      FontTextView tvOrderSellingPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderSellingPriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_order_selling_price_value;
      FontTextView tvOrderSellingPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderSellingPriceValue == null) {
        break missingId;
      }

      id = R.id.tv_order_shipping_fees_label;
      FontTextView tvOrderShippingFeesLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderShippingFeesLabel == null) {
        break missingId;
      }

      id = R.id.tv_order_shipping_fees_value;
      FontTextView tvOrderShippingFeesValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderShippingFeesValue == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      FontTextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_product_price_amount;
      FontTextView tvProductPriceAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvProductPriceAmount == null) {
        break missingId;
      }

      id = R.id.tv_product_price_discount;
      FontTextView tvProductPriceDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvProductPriceDiscount == null) {
        break missingId;
      }

      // The last required lookup. Passing this check means all 35 child views are present.
      id = R.id.tv_product_price_original;
      FontTextView tvProductPriceOriginal = ViewBindings.findChildViewById(rootView, id);
      if (tvProductPriceOriginal == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded. The cast of rootView happens here, after all
      // the child checks.
      return new TransportationActivityCardOrderReviewBinding((ConstraintLayout) rootView, btnPay,
          checkTnc, commonTitleView, containerAddress, containerOrder, containerOrderInfo,
          containerProduct, containerProductInfo, content, divider, footer, ivLocation, ivProduct,
          rlAlert, spaceProduct, spaceProductPrice, tvAddressEdit, tvAddressInfo, tvAddressMobile,
          tvAddressName, tvAddressTitle, tvAddressWarning, tvOrderAmountPayableLabel,
          tvOrderAmountPayableValue, tvOrderCancelInfo, tvOrderQuantityLabel, tvOrderQuantityValue,
          tvOrderSellingPriceLabel, tvOrderSellingPriceValue, tvOrderShippingFeesLabel,
          tvOrderShippingFeesValue, tvProductName, tvProductPriceAmount, tvProductPriceDiscount,
          tvProductPriceOriginal);
    }
    // Turns the id left by the failed lookup into its full resource name, in the
    // package:type/entry form that Resources uses, so the message names the layout id rather than
    // a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException with the resource name appended. Callers that catch it can
    // tell from the message which required view was missing from the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
