/*
 * Gives typed, null-checked access to the views of the order summary layout, so screen code can
 * reach them without its own id lookups. Both inflate overloads build the tree from
 * R.layout.transportation_activity_order_summary with attachToRoot false and pass the new root to
 * bind. bind looks up each required id in a fixed order. At the first one absent it throws a
 * NullPointerException naming that id's resource; when every lookup succeeds it hands the root and
 * all found views to the private constructor. Every field is final and set once there, so an
 * instance always refers to one fully resolved view tree.
 */
package my.com.dorrevia.transportation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.transportation.R;

public final class TransportationActivityOrderSummaryBinding implements ViewBinding {
  /**
   * The view returned by getRoot. bind casts whatever root it is given to ConstraintLayout, so a
   * layout whose top element is another type fails with ClassCastException at that cast, after all
   * lookups have passed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as the binding of an included layout rather than as a view: bind finds the view with id
   * btn_order_status and wraps it with TransportationItemRfidRedDotBinding.bind, so inner views
   * are reached through this object.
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
  public final NestedScrollView content;

  /**
   * divider1 and divider2 are typed as plain View, so the lookup accepts any view class placed
   * under these ids.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  /**
   * bind only finds this list; nothing in this class sets an adapter or layout manager, so the
   * caller must attach both before any rows appear.
   */
  @NonNull
  public final RecyclerView rvConsignment;

  /**
   * Like every text field here, the binding sets no text on it; the caller fills it after bind
   * returns.
   */
  @NonNull
  public final FontTextView tvAddressInfo;

  @NonNull
  public final FontTextView tvAddressMobile;

  @NonNull
  public final FontTextView tvAddressName;

  @NonNull
  public final FontTextView tvAddressTitle;

  /**
   * From here the order fields come in Label and Value pairs, each half looked up by its own id,
   * so either half can be missing on its own and bind reports whichever comes first in its order.
   */
  @NonNull
  public final FontTextView tvOrderAmountPaidLabel;

  @NonNull
  public final FontTextView tvOrderAmountPaidValue;

  @NonNull
  public final FontTextView tvOrderConvenienceCostValueLabel;

  @NonNull
  public final FontTextView tvOrderConvenienceCostValueValue;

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
  public final FontTextView tvOrderSstLabel;

  @NonNull
  public final FontTextView tvOrderSstValue;

  /**
   * The only order field without a Label partner; it is the last id bind checks, so it is reported
   * missing only if every earlier lookup succeeded.
   */
  @NonNull
  public final FontTextView tvOrderStatusDescription;

  private TransportationActivityOrderSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TransportationItemRfidRedDotBinding btnOrderStatus,
      @NonNull CommonTitleView commonTitleView, @NonNull ConstraintLayout containerAddress,
      @NonNull ConstraintLayout containerOrder, @NonNull ConstraintLayout containerOrderStatus,
      @NonNull NestedScrollView content, @NonNull View divider1, @NonNull View divider2,
      @NonNull RecyclerView rvConsignment, @NonNull FontTextView tvAddressInfo,
      @NonNull FontTextView tvAddressMobile, @NonNull FontTextView tvAddressName,
      @NonNull FontTextView tvAddressTitle, @NonNull FontTextView tvOrderAmountPaidLabel,
      @NonNull FontTextView tvOrderAmountPaidValue,
      @NonNull FontTextView tvOrderConvenienceCostValueLabel,
      @NonNull FontTextView tvOrderConvenienceCostValueValue, @NonNull FontTextView tvOrderIdLabel,
      @NonNull FontTextView tvOrderIdValue, @NonNull FontTextView tvOrderPaidOnLabel,
      @NonNull FontTextView tvOrderPaidOnValue, @NonNull FontTextView tvOrderQuantityLabel,
      @NonNull FontTextView tvOrderQuantityValue, @NonNull FontTextView tvOrderSellingPriceLabel,
      @NonNull FontTextView tvOrderSellingPriceValue,
      @NonNull FontTextView tvOrderShippingFeesLabel,
      @NonNull FontTextView tvOrderShippingFeesValue, @NonNull FontTextView tvOrderSstLabel,
      @NonNull FontTextView tvOrderSstValue, @NonNull FontTextView tvOrderStatusDescription) {
    this.rootView = rootView;
    this.btnOrderStatus = btnOrderStatus;
    this.commonTitleView = commonTitleView;
    this.containerAddress = containerAddress;
    this.containerOrder = containerOrder;
    this.containerOrderStatus = containerOrderStatus;
    this.content = content;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.rvConsignment = rvConsignment;
    this.tvAddressInfo = tvAddressInfo;
    this.tvAddressMobile = tvAddressMobile;
    this.tvAddressName = tvAddressName;
    this.tvAddressTitle = tvAddressTitle;
    this.tvOrderAmountPaidLabel = tvOrderAmountPaidLabel;
    this.tvOrderAmountPaidValue = tvOrderAmountPaidValue;
    this.tvOrderConvenienceCostValueLabel = tvOrderConvenienceCostValueLabel;
    this.tvOrderConvenienceCostValueValue = tvOrderConvenienceCostValueValue;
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
    this.tvOrderSstLabel = tvOrderSstLabel;
    this.tvOrderSstValue = tvOrderSstValue;
    this.tvOrderStatusDescription = tvOrderStatusDescription;
  }

  /**
   * Returns the same view that was passed to bind, so passing it to setContentView or adding it to
   * a parent shows the whole layout this binding describes.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false); with no parent the LayoutInflater ignores the
   * root element's layout_ attributes, so use the three-argument form when the result goes into a
   * known container.
   */
  @NonNull
  public static TransportationActivityOrderSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against the given parent so the root gets layout params generated by that parent, but
   * always with attachToRoot false, because LayoutInflater returns the parent instead of the new
   * root when attaching, and bind needs the new root.
   */
  @NonNull
  public static TransportationActivityOrderSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.transportation_activity_order_summary, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly; a null parent here throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves every required child of rootView in a fixed order and returns a binding only if all
   * are present; the first absent id ends the search, so with both divider_1 and rv_consignment
   * missing, the error names divider_1 only.
   */
  @NonNull
  public static TransportationActivityOrderSummaryBinding bind(@NonNull View rootView) {
    // Leaving this block early means the view with the current id was not found.
    int id;
    // id is reassigned just before each lookup, so when a break leaves this block it still holds
    // the exact id whose lookup returned null.
    missingId: {
      id = R.id.btn_order_status;
      // ViewBindings.findChildViewById searches the children of rootView and returns null when no
      // view carries that id, which the next check turns into the error path.
      View btnOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (btnOrderStatus == null) {
        break missingId;
      }
      // The included layout is bound right away, so whatever that nested bind checks runs before
      // the lookups below it.
      TransportationItemRfidRedDotBinding binding_btnOrderStatus = TransportationItemRfidRedDotBinding.bind(btnOrderStatus);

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

      id = R.id.container_order_status;
      ConstraintLayout containerOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (containerOrderStatus == null) {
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

      id = R.id.rv_consignment;
      RecyclerView rvConsignment = ViewBindings.findChildViewById(rootView, id);
      if (rvConsignment == null) {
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

      id = R.id.tv_order_convenience_cost_value_label;
      FontTextView tvOrderConvenienceCostValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderConvenienceCostValueLabel == null) {
        break missingId;
      }

      id = R.id.tv_order_convenience_cost_value_value;
      FontTextView tvOrderConvenienceCostValueValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderConvenienceCostValueValue == null) {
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

      id = R.id.tv_order_sst_label;
      FontTextView tvOrderSstLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderSstLabel == null) {
        break missingId;
      }

      id = R.id.tv_order_sst_value;
      FontTextView tvOrderSstValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderSstValue == null) {
        break missingId;
      }

      id = R.id.tv_order_status_description;
      FontTextView tvOrderStatusDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatusDescription == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast requires the layout's top element to be
      // a ConstraintLayout.
      return new TransportationActivityOrderSummaryBinding((ConstraintLayout) rootView,
          binding_btnOrderStatus, commonTitleView, containerAddress, containerOrder,
          containerOrderStatus, content, divider1, divider2, rvConsignment, tvAddressInfo,
          tvAddressMobile, tvAddressName, tvAddressTitle, tvOrderAmountPaidLabel,
          tvOrderAmountPaidValue, tvOrderConvenienceCostValueLabel, tvOrderConvenienceCostValueValue,
          tvOrderIdLabel, tvOrderIdValue, tvOrderPaidOnLabel, tvOrderPaidOnValue,
          tvOrderQuantityLabel, tvOrderQuantityValue, tvOrderSellingPriceLabel,
          tvOrderSellingPriceValue, tvOrderShippingFeesLabel, tvOrderShippingFeesValue,
          tvOrderSstLabel, tvOrderSstValue, tvOrderStatusDescription);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so a missing
    // tv_order_sst_value is reported with a name ending in id/tv_order_sst_value rather than as a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a binding with a null field; bind either returns a
    // complete object or none at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
