/*
 * Holds typed references to every view of the card order home layout, so callers need not look
 * views up by id again. Callers get an instance from inflate, which inflates the layout and hands
 * its root to bind, or from bind on a root that is already inflated. bind resolves each child by
 * id and only then calls the private constructor, so every public field is set once and is
 * non-null. getRoot returns the outer ConstraintLayout, which is also exposed as
 * activityRfidOrder.
 */
package my.com.dorrevia.transportation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.TButton;

import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.transportation.R;

/**
 * Implements ViewBinding so callers typed against that interface can reach the root through
 * getRoot; the fields are final and the constructor private, so an instance exists only when bind
 * found every child.
 */
public final class TransportationActivityCardOrderHomeBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed only through getRoot; bind passes it as the same object it
   * also passes for activityRfidOrder.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a separate child: bind casts the root view itself to this type, so this field and getRoot
   * return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout activityRfidOrder;

  @NonNull
  public final TButton btnBuyNow;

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

  @NonNull
  public final Guideline footerGuideline;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final ImageView ivQuantityDecrease;

  @NonNull
  public final ImageView ivQuantityIncrease;

  @NonNull
  public final LinearLayout llProduct;

  @NonNull
  public final Space spaceProduct;

  @NonNull
  public final FontTextView tvOrderSellingPriceLabel;

  @NonNull
  public final FontTextView tvOrderSellingPriceValue;

  @NonNull
  public final FontTextView tvOrderSubtotalLabel;

  @NonNull
  public final FontTextView tvOrderSubtotalValue;

  @NonNull
  public final FontTextView tvOrderSummary;

  @NonNull
  public final FontTextView tvProductDescription;

  @NonNull
  public final FontTextView tvProductName;

  @NonNull
  public final FontTextView tvProductPriceAmount;

  @NonNull
  public final FontTextView tvProductPriceDiscount;

  @NonNull
  public final FontTextView tvProductPriceOriginal;

  @NonNull
  public final TextView tvQuantity;

  private TransportationActivityCardOrderHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityRfidOrder, @NonNull TButton btnBuyNow,
      @NonNull ConstraintLayout btnQuantity, @NonNull CommonTitleView commonTitleView,
      @NonNull ConstraintLayout containerOrder, @NonNull ConstraintLayout containerProduct,
      @NonNull NestedScrollView content, @NonNull ConstraintLayout footer,
      @NonNull Guideline footerGuideline, @NonNull ImageView ivProduct,
      @NonNull ImageView ivQuantityDecrease, @NonNull ImageView ivQuantityIncrease,
      @NonNull LinearLayout llProduct, @NonNull Space spaceProduct,
      @NonNull FontTextView tvOrderSellingPriceLabel,
      @NonNull FontTextView tvOrderSellingPriceValue, @NonNull FontTextView tvOrderSubtotalLabel,
      @NonNull FontTextView tvOrderSubtotalValue, @NonNull FontTextView tvOrderSummary,
      @NonNull FontTextView tvProductDescription, @NonNull FontTextView tvProductName,
      @NonNull FontTextView tvProductPriceAmount, @NonNull FontTextView tvProductPriceDiscount,
      @NonNull FontTextView tvProductPriceOriginal, @NonNull TextView tvQuantity) {
    this.rootView = rootView;
    this.activityRfidOrder = activityRfidOrder;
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
    this.llProduct = llProduct;
    this.spaceProduct = spaceProduct;
    this.tvOrderSellingPriceLabel = tvOrderSellingPriceLabel;
    this.tvOrderSellingPriceValue = tvOrderSellingPriceValue;
    this.tvOrderSubtotalLabel = tvOrderSubtotalLabel;
    this.tvOrderSubtotalValue = tvOrderSubtotalValue;
    this.tvOrderSummary = tvOrderSummary;
    this.tvProductDescription = tvProductDescription;
    this.tvProductName = tvProductName;
    this.tvProductPriceAmount = tvProductPriceAmount;
    this.tvProductPriceDiscount = tvProductPriceDiscount;
    this.tvProductPriceOriginal = tvProductPriceOriginal;
    this.tvQuantity = tvQuantity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransportationActivityCardOrderHomeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes from the XML are not turned into
    // LayoutParams, because the inflater has no container to build them for.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransportationActivityCardOrderHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from it, while
    // attachToRoot stays false so that attaching is decided below and the View returned is always
    // the layout root, not the parent.
    View root = inflater.inflate(R.layout.transportation_activity_card_order_home, parent, false);
    if (attachToParent) {
      // parent is dereferenced only here, so calling with attachToParent true and a null parent
      // throws NullPointerException.
      parent.addView(root);
    }
    // Binding runs after attaching, so if bind throws for a missing child, the root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static TransportationActivityCardOrderHomeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Labeled block: every failed lookup breaks out to the error path below, and only the success
    // path returns from inside it. Before each lookup, id is set to the id being searched, so
    // after a break it names the child that was not found; for example, if btn_quantity is absent,
    // id holds R.id.btn_quantity and the exception names it.
    missingId: {
      // The root itself serves as the activityRfidOrder view; this cast runs before any lookup, so
      // a root that is not a ConstraintLayout fails with ClassCastException rather than with the
      // missing-id error.
      ConstraintLayout activityRfidOrder = (ConstraintLayout) rootView;

      id = R.id.btn_buy_now;
      // findChildViewById searches the root's descendants for the id and yields null when it is
      // absent; the result is assigned to the declared type with no instanceof check, so a view of
      // another class under this id would fail with ClassCastException.
      TButton btnBuyNow = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyNow == null) {
        break missingId;
      }

      id = R.id.btn_quantity;
      ConstraintLayout btnQuantity = ViewBindings.findChildViewById(rootView, id);
      if (btnQuantity == null) {
        break missingId;
      }

      id = R.id.common_title_view;
      CommonTitleView commonTitleView = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleView == null) {
        break missingId;
      }

      id = R.id.container_order;
      ConstraintLayout containerOrder = ViewBindings.findChildViewById(rootView, id);
      if (containerOrder == null) {
        break missingId;
      }

      id = R.id.container_product;
      ConstraintLayout containerProduct = ViewBindings.findChildViewById(rootView, id);
      if (containerProduct == null) {
        break missingId;
      }

      id = R.id.content;
      NestedScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.footer;
      ConstraintLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.footer_guideline;
      // The Guideline is required like any other child, so a layout without footer_guideline fails
      // binding even though a Guideline draws nothing.
      Guideline footerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (footerGuideline == null) {
        break missingId;
      }

      id = R.id.iv_product;
      ImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.iv_quantity_decrease;
      ImageView ivQuantityDecrease = ViewBindings.findChildViewById(rootView, id);
      if (ivQuantityDecrease == null) {
        break missingId;
      }

      id = R.id.iv_quantity_increase;
      ImageView ivQuantityIncrease = ViewBindings.findChildViewById(rootView, id);
      if (ivQuantityIncrease == null) {
        break missingId;
      }

      id = R.id.ll_product;
      LinearLayout llProduct = ViewBindings.findChildViewById(rootView, id);
      if (llProduct == null) {
        break missingId;
      }

      id = R.id.space_product;
      Space spaceProduct = ViewBindings.findChildViewById(rootView, id);
      if (spaceProduct == null) {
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

      id = R.id.tv_order_subtotal_label;
      FontTextView tvOrderSubtotalLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderSubtotalLabel == null) {
        break missingId;
      }

      id = R.id.tv_order_subtotal_value;
      FontTextView tvOrderSubtotalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderSubtotalValue == null) {
        break missingId;
      }

      id = R.id.tv_order_summary;
      FontTextView tvOrderSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderSummary == null) {
        break missingId;
      }

      id = R.id.tv_product_description;
      FontTextView tvProductDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvProductDescription == null) {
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

      id = R.id.tv_product_price_original;
      FontTextView tvProductPriceOriginal = ViewBindings.findChildViewById(rootView, id);
      if (tvProductPriceOriginal == null) {
        break missingId;
      }

      id = R.id.tv_quantity;
      TextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantity == null) {
        break missingId;
      }

      // Reached only when all 24 lookups succeeded; the root is cast again here and passed both as
      // rootView and as activityRfidOrder.
      return new TransportationActivityCardOrderHomeBinding((ConstraintLayout) rootView,
          activityRfidOrder, btnBuyNow, btnQuantity, commonTitleView, containerOrder,
          containerProduct, content, footer, footerGuideline, ivProduct, ivQuantityDecrease,
          ivQuantityIncrease, llProduct, spaceProduct, tvOrderSellingPriceLabel,
          tvOrderSellingPriceValue, tvOrderSubtotalLabel, tvOrderSubtotalValue, tvOrderSummary,
          tvProductDescription, tvProductName, tvProductPriceAmount, tvProductPriceDiscount,
          tvProductPriceOriginal, tvQuantity);
    }
    // Reached only after a break; getResourceName turns the numeric id into its full resource
    // name, which includes the entry name such as tv_quantity, so the message identifies the child
    // by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    // The binding is never built in part: one missing child fails the whole bind, and no instance
    // is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
