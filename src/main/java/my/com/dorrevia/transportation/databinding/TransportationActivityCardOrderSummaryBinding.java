/*
 * Wraps the card order summary layout so callers get each of its views as a typed final field
 * instead of calling findViewById themselves. Both inflate overloads end in bind, and bind can
 * also be called directly with an already-inflated root. bind looks up each required id under the
 * root in a fixed order. The first id that is not found aborts with a NullPointerException naming
 * it, and the private constructor runs only when every lookup succeeds, so every public field is
 * non-null. The order-status button comes from an included layout and is exposed as its own nested
 * binding rather than as a view.
 */
package my.com.dorrevia.transportation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.transportation.R;

public final class TransportationActivityCardOrderSummaryBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot. bind casts the passed root to
   * ConstraintLayout, so a root of any other class fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the binding of an included layout, not a view. Its root was found under the id
   * btn_order_status, and that layout's children are reached through this nested object.
   */
  @NonNull
  public final TransportationItemRfidRedDotBinding btnOrderStatus;

  @NonNull
  public final CommonTitleView commonTitleView;

  @NonNull
  public final ConstraintLayout containerAddress;

  @NonNull
  public final ConstraintLayout containerOrder;

  @NonNull
  public final ConstraintLayout containerOrderStatus;

  @NonNull
  public final LinearLayout containerTrackingBanner;

  @NonNull
  public final NestedScrollView content;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final ImageView ivTrackingParcel;

  @NonNull
  public final FontTextView tvAddressInfo;

  @NonNull
  public final FontTextView tvAddressMobile;

  @NonNull
  public final FontTextView tvAddressName;

  @NonNull
  public final FontTextView tvAddressTitle;

  @NonNull
  public final FontTextView tvOrderAmountPaidLabel;

  @NonNull
  public final FontTextView tvOrderAmountPaidValue;

  @NonNull
  public final FontTextView tvOrderIdLabel;

  @NonNull
  public final FontTextView tvOrderIdValue;

  @NonNull
  public final FontTextView tvOrderPaidOnLabel;

  @NonNull
  public final FontTextView tvOrderPaidOnValue;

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
  public final FontTextView tvOrderStatusDescription;

  @NonNull
  public final FontTextView tvTrackingBannerContent;

  @NonNull
  public final FontTextView tvTrackingBannerCta;

  @NonNull
  public final FontTextView tvTrackingBannerTitle;

  /**
   * Private so that instances come only from bind, which has already null-checked every argument.
   * The constructor only stores the references and checks nothing itself.
   */
  private TransportationActivityCardOrderSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TransportationItemRfidRedDotBinding btnOrderStatus,
      @NonNull CommonTitleView commonTitleView, @NonNull ConstraintLayout containerAddress,
      @NonNull ConstraintLayout containerOrder, @NonNull ConstraintLayout containerOrderStatus,
      @NonNull LinearLayout containerTrackingBanner, @NonNull NestedScrollView content,
      @NonNull View divider1, @NonNull View divider2, @NonNull ImageView ivTrackingParcel,
      @NonNull FontTextView tvAddressInfo, @NonNull FontTextView tvAddressMobile,
      @NonNull FontTextView tvAddressName, @NonNull FontTextView tvAddressTitle,
      @NonNull FontTextView tvOrderAmountPaidLabel,
      @NonNull FontTextView tvOrderAmountPaidValue, @NonNull FontTextView tvOrderIdLabel,
      @NonNull FontTextView tvOrderIdValue, @NonNull FontTextView tvOrderPaidOnLabel,
      @NonNull FontTextView tvOrderPaidOnValue, @NonNull FontTextView tvOrderQuantityLabel,
      @NonNull FontTextView tvOrderQuantityValue,
      @NonNull FontTextView tvOrderSellingPriceLabel,
      @NonNull FontTextView tvOrderSellingPriceValue,
      @NonNull FontTextView tvOrderShippingFeesLabel,
      @NonNull FontTextView tvOrderShippingFeesValue,
      @NonNull FontTextView tvOrderStatusDescription,
      @NonNull FontTextView tvTrackingBannerContent, @NonNull FontTextView tvTrackingBannerCta,
      @NonNull FontTextView tvTrackingBannerTitle) {
    this.rootView = rootView;
    this.btnOrderStatus = btnOrderStatus;
    this.commonTitleView = commonTitleView;
    this.containerAddress = containerAddress;
    this.containerOrder = containerOrder;
    this.containerOrderStatus = containerOrderStatus;
    this.containerTrackingBanner = containerTrackingBanner;
    this.content = content;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.ivTrackingParcel = ivTrackingParcel;
    this.tvAddressInfo = tvAddressInfo;
    this.tvAddressMobile = tvAddressMobile;
    this.tvAddressName = tvAddressName;
    this.tvAddressTitle = tvAddressTitle;
    this.tvOrderAmountPaidLabel = tvOrderAmountPaidLabel;
    this.tvOrderAmountPaidValue = tvOrderAmountPaidValue;
    this.tvOrderIdLabel = tvOrderIdLabel;
    this.tvOrderIdValue = tvOrderIdValue;
    this.tvOrderPaidOnLabel = tvOrderPaidOnLabel;
    this.tvOrderPaidOnValue = tvOrderPaidOnValue;
    this.tvOrderQuantityLabel = tvOrderQuantityLabel;
    this.tvOrderQuantityValue = tvOrderQuantityValue;
    this.tvOrderSellingPriceLabel = tvOrderSellingPriceLabel;
    this.tvOrderSellingPriceValue = tvOrderSellingPriceValue;
    this.tvOrderShippingFeesLabel = tvOrderShippingFeesLabel;
    this.tvOrderShippingFeesValue = tvOrderShippingFeesValue;
    this.tvOrderStatusDescription = tvOrderStatusDescription;
    this.tvTrackingBannerContent = tvTrackingBannerContent;
    this.tvTrackingBannerCta = tvTrackingBannerCta;
    this.tvTrackingBannerTitle = tvTrackingBannerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root with no lookup, so every call gives the same instance.
    return rootView;
  }

  @NonNull
  public static TransportationActivityCardOrderSummaryBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout_* attributes on the XML root element are not turned into
    // layout params. The caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransportationActivityCardOrderSummaryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. With true,
    // LayoutInflater returns the parent instead of the inflated view, and bind needs the layout's
    // own root. Passing parent still lets the inflater build matching layout params for the root.
    View root = inflater.inflate(R.layout.transportation_activity_card_order_summary, parent, false);
    // Attaching is done by hand here, so attachToParent true needs a non-null parent, because
    // addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing id is thrown from bind only after the root may already have been added to parent.
    return bind(root);
  }

  @NonNull
  public static TransportationActivityCardOrderSummaryBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the failure message can name the missing view.
    int id;
    // The labeled block is the single failure exit. Each lookup that returns null breaks out of
    // it, which skips the return and falls through to the throw below. So only the first missing
    // id in this order is reported, even if several are absent.
    missingId: {
      id = R.id.btn_order_status;
      // findChildViewById searches the views under rootView for the id and returns null when none
      // matches. Every null check below depends on that.
      View btnOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (btnOrderStatus == null) {
        break missingId;
      }
      // The found view is wrapped in its own binding at once. Any exception from that nested bind
      // therefore happens before the remaining lookups run.
      TransportationItemRfidRedDotBinding btnOrderStatusBinding = TransportationItemRfidRedDotBinding.bind(btnOrderStatus);

      id = R.id.common_title_view;
      // findChildViewById is generic, so the declared type of the variable decides the cast. A
      // view of a different class under this id fails with ClassCastException rather than with the
      // missing-view exception.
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

      id = R.id.container_order_status;
      ConstraintLayout containerOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (containerOrderStatus == null) {
        break missingId;
      }

      id = R.id.container_tracking_banner;
      LinearLayout containerTrackingBanner = ViewBindings.findChildViewById(rootView, id);
      if (containerTrackingBanner == null) {
        break missingId;
      }

      id = R.id.content;
      NestedScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.divider_1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider_2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.iv_tracking_parcel;
      ImageView ivTrackingParcel = ViewBindings.findChildViewById(rootView, id);
      if (ivTrackingParcel == null) {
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

      id = R.id.tv_order_amount_paid_label;
      FontTextView tvOrderAmountPaidLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderAmountPaidLabel == null) {
        break missingId;
      }

      id = R.id.tv_order_amount_paid_value;
      FontTextView tvOrderAmountPaidValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderAmountPaidValue == null) {
        break missingId;
      }

      id = R.id.tv_order_id_label;
      FontTextView tvOrderIdLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderIdLabel == null) {
        break missingId;
      }

      id = R.id.tv_order_id_value;
      FontTextView tvOrderIdValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderIdValue == null) {
        break missingId;
      }

      id = R.id.tv_order_paid_on_label;
      FontTextView tvOrderPaidOnLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPaidOnLabel == null) {
        break missingId;
      }

      id = R.id.tv_order_paid_on_value;
      FontTextView tvOrderPaidOnValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPaidOnValue == null) {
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

      id = R.id.tv_order_status_description;
      FontTextView tvOrderStatusDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatusDescription == null) {
        break missingId;
      }

      id = R.id.tv_tracking_banner_content;
      FontTextView tvTrackingBannerContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackingBannerContent == null) {
        break missingId;
      }

      id = R.id.tv_tracking_banner_cta;
      FontTextView tvTrackingBannerCta = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackingBannerCta == null) {
        break missingId;
      }

      id = R.id.tv_tracking_banner_title;
      FontTextView tvTrackingBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackingBannerTitle == null) {
        break missingId;
      }

      // Reached only when no lookup broke out, so every argument is non-null. Arguments must stay
      // in the constructor's parameter order: many of them share the FontTextView type, so
      // swapping two would still compile but bind the wrong fields.
      return new TransportationActivityCardOrderSummaryBinding((ConstraintLayout) rootView,
          btnOrderStatusBinding, commonTitleView, containerAddress, containerOrder,
          containerOrderStatus, containerTrackingBanner, content, divider1, divider2,
          ivTrackingParcel, tvAddressInfo, tvAddressMobile, tvAddressName, tvAddressTitle,
          tvOrderAmountPaidLabel, tvOrderAmountPaidValue, tvOrderIdLabel, tvOrderIdValue,
          tvOrderPaidOnLabel, tvOrderPaidOnValue, tvOrderQuantityLabel, tvOrderQuantityValue,
          tvOrderSellingPriceLabel, tvOrderSellingPriceValue, tvOrderShippingFeesLabel,
          tvOrderShippingFeesValue, tvOrderStatusDescription, tvTrackingBannerContent,
          tvTrackingBannerCta, tvTrackingBannerTitle);
    }
    // Turns the numeric id saved by the failing step into its full resource name, of the form
    // package:type/entry, so the message names the layout entry. getResourceName throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
