/*
 * Gives screen code typed references to the views of the order entry layout: product details,
 * quantity controls, the cost breakdown and a footer holding a TButton. inflate creates the tree
 * from its layout resource and passes the root to bind, and bind can also be called on a tree
 * built elsewhere. bind first casts the root to ConstraintLayout, then looks up each required id
 * in a fixed sequence and throws at the first absent one, naming it. When all succeed, the root is
 * stored twice: as the private rootView returned by getRoot and as the public rootContainer.
 */
package my.com.dorrevia.transportation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.torlador.uikitsdk.view.TButton;

import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.transportation.R;

/**
 * Unlike the order summary binding, this one also exposes the root publicly as rootContainer,
 * alongside getRoot.
 */
public final class TransportationActivityRfidOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView. The root has no id lookup of its own, so this is simply
   * the root under a public name.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  /**
   * Typed as TButton, so the view under btn_buy_now must be that class or a subclass, or the cast
   * in bind throws.
   */
  @NonNull
  public final TButton btnBuyNow;

  /**
   * Typed as a ConstraintLayout, so only View and ViewGroup methods are available through this
   * field.
   */
  @NonNull
  public final ConstraintLayout btnQuantity;

  @NonNull
  public final CommonTitleView commonTitleView;

  @NonNull
  public final ConstraintLayout containerOrder;

  @NonNull
  public final ConstraintLayout containerProduct;

  @NonNull
  public final NestedScrollView content;

  @NonNull
  public final ConstraintLayout footer;

  /**
   * Guideline is a ConstraintLayout helper that draws nothing and only positions the siblings
   * constrained to it. Holding a reference allows that line to be moved at runtime, for example
   * with setGuidePercent.
   */
  @NonNull
  public final Guideline footerGuideline;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final ImageView ivQuantityDecrease;

  @NonNull
  public final ImageView ivQuantityIncrease;

  /**
   * Space is an empty view that reserves room and draws nothing.
   */
  @NonNull
  public final Space spaceProduct;

  /**
   * The cost rows come as Label and Value TextView pairs, and bind requires both halves of each
   * pair.
   */
  @NonNull
  public final TextView tvOrderConvenienceCostValueLabel;

  @NonNull
  public final TextView tvOrderConvenienceCostValueValue;

  @NonNull
  public final TextView tvOrderSellingPriceLabel;

  @NonNull
  public final TextView tvOrderSellingPriceValue;

  @NonNull
  public final TextView tvOrderShippingFeesLabel;

  @NonNull
  public final TextView tvOrderShippingFeesValue;

  @NonNull
  public final TextView tvOrderSstLabel;

  @NonNull
  public final TextView tvOrderSstValue;

  @NonNull
  public final TextView tvOrderSubtotalLabel;

  @NonNull
  public final TextView tvOrderSubtotalValue;

  @NonNull
  public final TextView tvProductDescription;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvProductPriceAmount;

  @NonNull
  public final TextView tvProductPriceDiscount;

  @NonNull
  public final TextView tvProductPriceOriginal;

  @NonNull
  public final TextView tvQuantity;

  /**
   * Receives the root twice, as rootView and rootContainer. bind passes the same reference for
   * both.
   */
  private TransportationActivityRfidOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootContainer,
      @NonNull TButton btnBuyNow, @NonNull ConstraintLayout btnQuantity,
      @NonNull CommonTitleView commonTitleView, @NonNull ConstraintLayout containerOrder,
      @NonNull ConstraintLayout containerProduct, @NonNull NestedScrollView content,
      @NonNull ConstraintLayout footer, @NonNull Guideline footerGuideline,
      @NonNull ImageView ivProduct, @NonNull ImageView ivQuantityDecrease,
      @NonNull ImageView ivQuantityIncrease,
      @NonNull Space spaceProduct, @NonNull TextView tvOrderConvenienceCostValueLabel,
      @NonNull TextView tvOrderConvenienceCostValueValue,
      @NonNull TextView tvOrderSellingPriceLabel, @NonNull TextView tvOrderSellingPriceValue,
      @NonNull TextView tvOrderShippingFeesLabel, @NonNull TextView tvOrderShippingFeesValue,
      @NonNull TextView tvOrderSstLabel, @NonNull TextView tvOrderSstValue,
      @NonNull TextView tvOrderSubtotalLabel, @NonNull TextView tvOrderSubtotalValue,
      @NonNull TextView tvProductDescription, @NonNull TextView tvProductName,
      @NonNull TextView tvProductPriceAmount, @NonNull TextView tvProductPriceDiscount,
      @NonNull TextView tvProductPriceOriginal, @NonNull TextView tvQuantity) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
    this.btnBuyNow = btnBuyNow;
    this.btnQuantity = btnQuantity;
    this.commonTitleView = commonTitleView;
    this.containerOrder = containerOrder;
    this.containerProduct = containerProduct;
    this.content = content;
    this.footer = footer;
    this.footerGuideline = footerGuideline;
    this.ivProduct = ivProduct;
    this.ivQuantityDecrease = ivQuantityDecrease;
    this.ivQuantityIncrease = ivQuantityIncrease;
    this.spaceProduct = spaceProduct;
    this.tvOrderConvenienceCostValueLabel = tvOrderConvenienceCostValueLabel;
    this.tvOrderConvenienceCostValueValue = tvOrderConvenienceCostValueValue;
    this.tvOrderSellingPriceLabel = tvOrderSellingPriceLabel;
    this.tvOrderSellingPriceValue = tvOrderSellingPriceValue;
    this.tvOrderShippingFeesLabel = tvOrderShippingFeesLabel;
    this.tvOrderShippingFeesValue = tvOrderShippingFeesValue;
    this.tvOrderSstLabel = tvOrderSstLabel;
    this.tvOrderSstValue = tvOrderSstValue;
    this.tvOrderSubtotalLabel = tvOrderSubtotalLabel;
    this.tvOrderSubtotalValue = tvOrderSubtotalValue;
    this.tvProductDescription = tvProductDescription;
    this.tvProductName = tvProductName;
    this.tvProductPriceAmount = tvProductPriceAmount;
    this.tvProductPriceDiscount = tvProductPriceDiscount;
    this.tvProductPriceOriginal = tvProductPriceOriginal;
    this.tvQuantity = tvQuantity;
  }

  /**
   * Returns the root captured in bind, the same object exposed as rootContainer.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's own layout size attributes are not turned into LayoutParams until
   * the tree is attached somewhere.
   */
  @NonNull
  public static TransportationActivityRfidOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransportationActivityRfidOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the new root rather than the parent. Passing parent still
    // gives the root LayoutParams that match the parent's type.
    View root = inflater.inflate(R.layout.transportation_activity_rfid_order, parent, false);
    // true requires parent to be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach, so a failed lookup throws with the root already in the parent.
    return bind(root);
  }

  /**
   * Every one of the ids below must resolve under rootView. The first absent one ends binding with
   * an exception, and the lookups after it are never run.
   */
  @NonNull
  public static TransportationActivityRfidOrderBinding bind(@NonNull View rootView) {
    // The root cast comes before any lookup, so a root of the wrong type fails with
    // ClassCastException even when every child is present.
    ConstraintLayout rootContainer = (ConstraintLayout) rootView;
    // Each lookup stores its id first so that a missing view can be reported by name.
    int id;
    // Breaking out of this block leads straight to the throw. The block ends in a return, so the
    // code after it runs only on a missing id.
    missingId: {
      id = R.id.btn_buy_now;
      // A view under this id of a class other than TButton fails this cast with ClassCastException
      // rather than the named missing-view exception. Every cast lookup below behaves the same
      // way.
      TButton btnBuyNow = (TButton) rootView.findViewById(id);
      if (btnBuyNow == null) {
        break missingId;
      }

      id = R.id.btn_quantity;
      ConstraintLayout btnQuantity = (ConstraintLayout) rootView.findViewById(id);
      if (btnQuantity == null) {
        break missingId;
      }

      id = R.id.common_title_view;
      CommonTitleView commonTitleView = (CommonTitleView) rootView.findViewById(id);
      if (commonTitleView == null) {
        break missingId;
      }

      id = R.id.container_order;
      ConstraintLayout containerOrder = (ConstraintLayout) rootView.findViewById(id);
      if (containerOrder == null) {
        break missingId;
      }

      id = R.id.container_product;
      ConstraintLayout containerProduct = (ConstraintLayout) rootView.findViewById(id);
      if (containerProduct == null) {
        break missingId;
      }

      id = R.id.content;
      NestedScrollView content = (NestedScrollView) rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.footer;
      ConstraintLayout footer = (ConstraintLayout) rootView.findViewById(id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.footer_guideline;
      // A Guideline is found like any other view, so it must carry this id in the layout to pass
      // the lookup.
      Guideline footerGuideline = (Guideline) rootView.findViewById(id);
      if (footerGuideline == null) {
        break missingId;
      }

      id = R.id.iv_product;
      ImageView ivProduct = (ImageView) rootView.findViewById(id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.iv_quantity_decrease;
      ImageView ivQuantityDecrease = (ImageView) rootView.findViewById(id);
      if (ivQuantityDecrease == null) {
        break missingId;
      }

      id = R.id.iv_quantity_increase;
      ImageView ivQuantityIncrease = (ImageView) rootView.findViewById(id);
      if (ivQuantityIncrease == null) {
        break missingId;
      }

      id = R.id.space_product;
      Space spaceProduct = (Space) rootView.findViewById(id);
      if (spaceProduct == null) {
        break missingId;
      }

      id = R.id.tv_order_convenience_cost_value_label;
      TextView tvOrderConvenienceCostValueLabel = (TextView) rootView.findViewById(id);
      if (tvOrderConvenienceCostValueLabel == null) {
        break missingId;
      }

      id = R.id.tv_order_convenience_cost_value_value;
      TextView tvOrderConvenienceCostValueValue = (TextView) rootView.findViewById(id);
      if (tvOrderConvenienceCostValueValue == null) {
        break missingId;
      }

      id = R.id.tv_order_selling_price_label;
      TextView tvOrderSellingPriceLabel = (TextView) rootView.findViewById(id);
      if (tvOrderSellingPriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_order_selling_price_value;
      TextView tvOrderSellingPriceValue = (TextView) rootView.findViewById(id);
      if (tvOrderSellingPriceValue == null) {
        break missingId;
      }

      id = R.id.tv_order_shipping_fees_label;
      TextView tvOrderShippingFeesLabel = (TextView) rootView.findViewById(id);
      if (tvOrderShippingFeesLabel == null) {
        break missingId;
      }

      id = R.id.tv_order_shipping_fees_value;
      TextView tvOrderShippingFeesValue = (TextView) rootView.findViewById(id);
      if (tvOrderShippingFeesValue == null) {
        break missingId;
      }

      id = R.id.tv_order_sst_label;
      TextView tvOrderSstLabel = (TextView) rootView.findViewById(id);
      if (tvOrderSstLabel == null) {
        break missingId;
      }

      id = R.id.tv_order_sst_value;
      TextView tvOrderSstValue = (TextView) rootView.findViewById(id);
      if (tvOrderSstValue == null) {
        break missingId;
      }

      id = R.id.tv_order_subtotal_label;
      TextView tvOrderSubtotalLabel = (TextView) rootView.findViewById(id);
      if (tvOrderSubtotalLabel == null) {
        break missingId;
      }

      id = R.id.tv_order_subtotal_value;
      TextView tvOrderSubtotalValue = (TextView) rootView.findViewById(id);
      if (tvOrderSubtotalValue == null) {
        break missingId;
      }

      // The product text lookups run after all the cost rows, so a missing cost row is reported
      // before any missing product view.
      id = R.id.tv_product_description;
      TextView tvProductDescription = (TextView) rootView.findViewById(id);
      if (tvProductDescription == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView tvProductName = (TextView) rootView.findViewById(id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_product_price_amount;
      TextView tvProductPriceAmount = (TextView) rootView.findViewById(id);
      if (tvProductPriceAmount == null) {
        break missingId;
      }

      id = R.id.tv_product_price_discount;
      TextView tvProductPriceDiscount = (TextView) rootView.findViewById(id);
      if (tvProductPriceDiscount == null) {
        break missingId;
      }

      id = R.id.tv_product_price_original;
      TextView tvProductPriceOriginal = (TextView) rootView.findViewById(id);
      if (tvProductPriceOriginal == null) {
        break missingId;
      }

      // The last of twenty-eight lookups. Passing it means every required child was found.
      id = R.id.tv_quantity;
      TextView tvQuantity = (TextView) rootView.findViewById(id);
      if (tvQuantity == null) {
        break missingId;
      }

      // rootContainer fills both the rootView and rootContainer slots, so getRoot and the public
      // field return the same object.
      return new TransportationActivityRfidOrderBinding(rootContainer, rootContainer, btnBuyNow,
          btnQuantity, commonTitleView, containerOrder, containerProduct, content, footer,
          footerGuideline, ivProduct, ivQuantityDecrease, ivQuantityIncrease,
          spaceProduct, tvOrderConvenienceCostValueLabel, tvOrderConvenienceCostValueValue,
          tvOrderSellingPriceLabel, tvOrderSellingPriceValue, tvOrderShippingFeesLabel,
          tvOrderShippingFeesValue, tvOrderSstLabel, tvOrderSstValue, tvOrderSubtotalLabel,
          tvOrderSubtotalValue, tvProductDescription, tvProductName, tvProductPriceAmount,
          tvProductPriceDiscount, tvProductPriceOriginal, tvQuantity);
    }
    // id holds the value assigned just before the failed lookup. For example, if
    // iv_quantity_increase is missing, the break happens there, space_product and everything after
    // it are never looked up, and the name reads package:id/iv_quantity_increase.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName returns a non-null name here or throws Resources.NotFoundException itself,
    // so concat always receives a string.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
