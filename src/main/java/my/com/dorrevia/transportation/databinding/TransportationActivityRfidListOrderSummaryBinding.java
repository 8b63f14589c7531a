/*
 * Gives screen code direct, typed references to every view in the order summary layout, so it can
 * fill them without repeated id lookups. An instance comes either from inflate, which builds the
 * layout from its resource and passes the new root to bind, or from bind called directly on a tree
 * that is already inflated. bind looks up each required id under the root in a fixed sequence and
 * stops at the first one that is absent, throwing with that id's resource name. The constructor
 * runs only when every lookup has succeeded. Every reference is final and set once, so an instance
 * keeps pointing at the views it was bound to even if the tree is later changed.
 */
package my.com.dorrevia.transportation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.transportation.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. The root is private
 * and typed as ConstraintLayout, while each child reference is public and final.
 */
public final class TransportationActivityRfidListOrderSummaryBinding implements ViewBinding {
  /**
   * The same object that was handed to bind, cast at the end of bind rather than found by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a raw view: the view found under btn_order_status is wrapped in its own binding class, so
   * the views inside it are reached through this field's members.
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

  /**
   * Found under the app's own content id, which is separate from the platform's
   * android.R.id.content.
   */
  @NonNull
  public final NestedScrollView content;

  /**
   * Kept as a plain View because bind does not cast it, so a view of any class under divider_1
   * satisfies the lookup. The same holds for divider2.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final RecyclerView rvConsignment;

  @NonNull
  public final TextView tvAddressInfo;

  @NonNull
  public final TextView tvAddressMobile;

  @NonNull
  public final TextView tvAddressName;

  @NonNull
  public final TextView tvAddressTitle;

  /**
   * Each order figure is a Label and Value pair of TextViews. bind requires both halves, so
   * removing either one from the layout makes binding throw.
   */
  @NonNull
  public final TextView tvOrderAmountPaidLabel;

  @NonNull
  public final TextView tvOrderAmountPaidValue;

  @NonNull
  public final TextView tvOrderConvenienceCostValueLabel;

  @NonNull
  public final TextView tvOrderConvenienceCostValueValue;

  @NonNull
  public final TextView tvOrderIdLabel;

  @NonNull
  public final TextView tvOrderIdValue;

  @NonNull
  public final TextView tvOrderPaidOnLabel;

  @NonNull
  public final TextView tvOrderPaidOnValue;

  @NonNull
  public final TextView tvOrderQuantityLabel;

  @NonNull
  public final TextView tvOrderQuantityValue;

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
  public final TextView tvOrderStatusDescription;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found. The constructor itself only stores the references and validates nothing.
   */
  private TransportationActivityRfidListOrderSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TransportationItemRfidRedDotBinding btnOrderStatus,
      @NonNull CommonTitleView commonTitleView, @NonNull ConstraintLayout containerAddress,
      @NonNull ConstraintLayout containerOrder, @NonNull ConstraintLayout containerOrderStatus,
      @NonNull NestedScrollView content, @NonNull View divider1, @NonNull View divider2,
      @NonNull RecyclerView rvConsignment, @NonNull TextView tvAddressInfo,
      @NonNull TextView tvAddressMobile, @NonNull TextView tvAddressName,
      @NonNull TextView tvAddressTitle, @NonNull TextView tvOrderAmountPaidLabel,
      @NonNull TextView tvOrderAmountPaidValue, @NonNull TextView tvOrderConvenienceCostValueLabel,
      @NonNull TextView tvOrderConvenienceCostValueValue, @NonNull TextView tvOrderIdLabel,
      @NonNull TextView tvOrderIdValue, @NonNull TextView tvOrderPaidOnLabel,
      @NonNull TextView tvOrderPaidOnValue, @NonNull TextView tvOrderQuantityLabel,
      @NonNull TextView tvOrderQuantityValue, @NonNull TextView tvOrderSellingPriceLabel,
      @NonNull TextView tvOrderSellingPriceValue, @NonNull TextView tvOrderShippingFeesLabel,
      @NonNull TextView tvOrderShippingFeesValue, @NonNull TextView tvOrderSstLabel,
      @NonNull TextView tvOrderSstValue, @NonNull TextView tvOrderStatusDescription) {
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
   * Returns the stored root reference itself, not a copy, so changes made through it show directly
   * in the bound tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a detached tree. With no parent, the inflater has nothing to build LayoutParams from,
   * so the root's layout_width and layout_height attributes take effect only once something
   * attaches it.
   */
  @NonNull
  public static TransportationActivityRfidListOrderSummaryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransportationActivityRfidListOrderSummaryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because true would make inflate return the parent
    // instead of the new root. The parent is still passed so the root receives LayoutParams of the
    // parent's type.
    View root = inflater.inflate(R.layout.transportation_activity_rfid_list_order_summary, parent, false);
    // Passing true requires a non-null parent, since the parent is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if an id is missing, the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  /**
   * Works on any already-inflated tree of this layout. Every id below must resolve somewhere under
   * rootView, rootView included, and rootView must itself be a ConstraintLayout, or the cast at
   * the return throws ClassCastException.
   */
  @NonNull
  public static TransportationActivityRfidListOrderSummaryBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block to the throw below. The block ends in a return, so
    // execution reaches the code after the block only when some id was not found. The label and
    // the local variable named missingId after the block live in separate namespaces.
    missingId: {
      id = R.id.btn_order_status;
      View btnOrderStatus = rootView.findViewById(id);
      if (btnOrderStatus == null) {
        break missingId;
      }
      // The nested binding is built right after its own lookup, before any of the remaining ids
      // are checked.
      TransportationItemRfidRedDotBinding binding_btnOrderStatus = TransportationItemRfidRedDotBinding.bind(btnOrderStatus);

      id = R.id.common_title_view;
      // If a view exists under this id but is not a CommonTitleView, the cast throws
      // ClassCastException here instead of the named missing-view exception. The same applies to
      // every cast lookup below.
      CommonTitleView commonTitleView = (CommonTitleView) rootView.findViewById(id);
      if (commonTitleView == null) {
        break missingId;
      }

      id = R.id.container_address;
      ConstraintLayout containerAddress = (ConstraintLayout) rootView.findViewById(id);
      if (containerAddress == null) {
        break missingId;
      }

      id = R.id.container_order;
      ConstraintLayout containerOrder = (ConstraintLayout) rootView.findViewById(id);
      if (containerOrder == null) {
        break missingId;
      }

      id = R.id.container_order_status;
      ConstraintLayout containerOrderStatus = (ConstraintLayout) rootView.findViewById(id);
      if (containerOrderStatus == null) {
        break missingId;
      }

      // If the layout repeats an id, findViewById returns the first match it meets, so only one of
      // the duplicates gets bound.
      id = R.id.content;
      NestedScrollView content = (NestedScrollView) rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.divider_1;
      View divider1 = rootView.findViewById(id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider_2;
      View divider2 = rootView.findViewById(id);
      if (divider2 == null) {
        break missingId;
      }

      // Only the RecyclerView itself is bound here. Its adapter and layout manager have to be
      // attached by whoever uses this binding.
      id = R.id.rv_consignment;
      RecyclerView rvConsignment = (RecyclerView) rootView.findViewById(id);
      if (rvConsignment == null) {
        break missingId;
      }

      id = R.id.tv_address_info;
      TextView tvAddressInfo = (TextView) rootView.findViewById(id);
      if (tvAddressInfo == null) {
        break missingId;
      }

      id = R.id.tv_address_mobile;
      TextView tvAddressMobile = (TextView) rootView.findViewById(id);
      if (tvAddressMobile == null) {
        break missingId;
      }

      id = R.id.tv_address_name;
      TextView tvAddressName = (TextView) rootView.findViewById(id);
      if (tvAddressName == null) {
        break missingId;
      }

      id = R.id.tv_address_title;
      TextView tvAddressTitle = (TextView) rootView.findViewById(id);
      if (tvAddressTitle == null) {
        break missingId;
      }

      id = R.id.tv_order_amount_paid_label;
      TextView tvOrderAmountPaidLabel = (TextView) rootView.findViewById(id);
      if (tvOrderAmountPaidLabel == null) {
        break missingId;
      }

      id = R.id.tv_order_amount_paid_value;
      TextView tvOrderAmountPaidValue = (TextView) rootView.findViewById(id);
      if (tvOrderAmountPaidValue == null) {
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

      id = R.id.tv_order_id_label;
      TextView tvOrderIdLabel = (TextView) rootView.findViewById(id);
      if (tvOrderIdLabel == null) {
        break missingId;
      }

      id = R.id.tv_order_id_value;
      TextView tvOrderIdValue = (TextView) rootView.findViewById(id);
      if (tvOrderIdValue == null) {
        break missingId;
      }

      id = R.id.tv_order_paid_on_label;
      TextView tvOrderPaidOnLabel = (TextView) rootView.findViewById(id);
      if (tvOrderPaidOnLabel == null) {
        break missingId;
      }

      id = R.id.tv_order_paid_on_value;
      TextView tvOrderPaidOnValue = (TextView) rootView.findViewById(id);
      if (tvOrderPaidOnValue == null) {
        break missingId;
      }

      id = R.id.tv_order_quantity_label;
      TextView tvOrderQuantityLabel = (TextView) rootView.findViewById(id);
      if (tvOrderQuantityLabel == null) {
        break missingId;
      }

      id = R.id.tv_order_quantity_value;
      TextView tvOrderQuantityValue = (TextView) rootView.findViewById(id);
      if (tvOrderQuantityValue == null) {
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

      // The last of thirty lookups. The sequence decides which id gets reported when several are
      // missing at once.
      id = R.id.tv_order_status_description;
      TextView tvOrderStatusDescription = (TextView) rootView.findViewById(id);
      if (tvOrderStatusDescription == null) {
        break missingId;
      }

      // Reached only when all thirty lookups have succeeded. The root cast comes after every child
      // has been checked, so a missing child is reported before a wrong root type.
      return new TransportationActivityRfidListOrderSummaryBinding((ConstraintLayout) rootView,
          binding_btnOrderStatus, commonTitleView, containerAddress, containerOrder,
          containerOrderStatus, content, divider1, divider2, rvConsignment, tvAddressInfo,
          tvAddressMobile, tvAddressName, tvAddressTitle, tvOrderAmountPaidLabel,
          tvOrderAmountPaidValue, tvOrderConvenienceCostValueLabel, tvOrderConvenienceCostValueValue,
          tvOrderIdLabel, tvOrderIdValue, tvOrderPaidOnLabel, tvOrderPaidOnValue,
          tvOrderQuantityLabel, tvOrderQuantityValue, tvOrderSellingPriceLabel,
          tvOrderSellingPriceValue, tvOrderShippingFeesLabel, tvOrderShippingFeesValue,
          tvOrderSstLabel, tvOrderSstValue, tvOrderStatusDescription);
    }
    // id still holds the last value assigned, which is the one that failed. For example, if
    // tv_order_sst_value is absent, every earlier lookup has passed, and the name comes back in
    // package:id/tv_order_sst_value form.
    String missingId = rootView.getResources().getResourceName(id);
    // concat needs a non-null name, which getResourceName returns; for an unknown id it throws
    // Resources.NotFoundException instead.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
