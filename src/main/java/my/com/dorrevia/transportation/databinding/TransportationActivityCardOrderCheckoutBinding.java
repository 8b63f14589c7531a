/*
 * Holds typed references to every view of the card order checkout layout, so a screen can reach
 * them without repeated lookups. Callers either inflate the layout through one of the two inflate
 * overloads, which both end in bind, or pass an already inflated root straight to bind. bind looks
 * up each required child by resource id and throws at the first one it cannot find. Otherwise it
 * hands all found views to the private constructor, which stores them in final fields. Nothing is
 * reassigned afterwards, so one binding object always matches one inflated view tree, and getRoot
 * returns that tree's root.
 */
package my.com.dorrevia.transportation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
 * Implements ViewBinding, whose only member used here is getRoot; every public field is final and
 * non-null once bind has returned, so callers need no null checks on these views.
 */
public final class TransportationActivityCardOrderCheckoutBinding implements ViewBinding {
    /**
     * Root of the inflated tree, kept private and exposed only through getRoot; bind obtains it by
     * casting the view it was given, so that view must itself be a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each field below is set from the child whose snake_case id matches its name, for example
     * btnPay from R.id.btn_pay; the declared type of a field is the type bind requests from
     * findChildViewById, so changing a view's class in the layout means changing the field type
     * too.
     */
    @NonNull
    public final TButton btnPay;

    @NonNull
    public final ConstraintLayout btnQuantity;

    @NonNull
    public final Check checkTnc;

    @NonNull
    public final CommonTitleView commonTitleView;

    @NonNull
    public final ConstraintLayout containerOrder;

    @NonNull
    public final NestedScrollView content;

    /**
     * Typed as plain View, so any view class under R.id.divider satisfies its lookup.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final ConstraintLayout footer;

    @NonNull
    public final ImageView ivLocation;

    @NonNull
    public final ImageView ivProduct;

    /**
     * Declared ImageButton while the increase control below is an ImageView, so code handling both
     * controls together has to go through a common supertype such as View.
     */
    @NonNull
    public final ImageButton ivQuantityDecrease;

    @NonNull
    public final ImageView ivQuantityIncrease;

    @NonNull
    public final LinearLayout llAddressContainer;

    @NonNull
    public final LinearLayout llAddressContent;

    @NonNull
    public final LinearLayout llDiscount;

    @NonNull
    public final RelativeLayout rlAddressLabel;

    @NonNull
    public final RelativeLayout rlAlert;

    @NonNull
    public final RelativeLayout rlPriceAmount;

    /**
     * Typed LinearLayout, as found under R.id.rl_product_container; the rl prefix does not fix the
     * type here, so check the declared type rather than the name before casting or assigning.
     */
    @NonNull
    public final LinearLayout rlProductContainer;

    @NonNull
    public final RelativeLayout rlProductInfo;

    @NonNull
    public final RelativeLayout rlProductPrice;

    @NonNull
    public final FontTextView tvAddressEdit;

    @NonNull
    public final FontTextView tvAddressInfo;

    @NonNull
    public final FontTextView tvAddressLabelTitle;

    @NonNull
    public final FontTextView tvAddressMobile;

    @NonNull
    public final FontTextView tvAddressName;

    @NonNull
    public final FontTextView tvAddressWarning;

    @NonNull
    public final FontTextView tvOrderAmountPayableLabel;

    @NonNull
    public final FontTextView tvOrderAmountPayableValue;

    @NonNull
    public final FontTextView tvOrderCancelInfo;

    @NonNull
    public final FontTextView tvOrderDetails;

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
     * The only plain TextView among the text fields; the rest are FontTextView, so methods
     * specific to FontTextView are not available on this one.
     */
    @NonNull
    public final TextView tvQuantity;

    /**
     * Private so that an instance can only come from bind, which has already checked that every
     * argument was found. Arguments are stored as given. Many parameters share a type, so swapping
     * two of them in the call would still compile but tie fields to the wrong views.
     */
    private TransportationActivityCardOrderCheckoutBinding(@NonNull ConstraintLayout rootView,
        @NonNull TButton btnPay, @NonNull ConstraintLayout btnQuantity, @NonNull Check checkTnc,
        @NonNull CommonTitleView commonTitleView, @NonNull ConstraintLayout containerOrder,
        @NonNull NestedScrollView content, @NonNull View divider,
        @NonNull ConstraintLayout footer, @NonNull ImageView ivLocation,
        @NonNull ImageView ivProduct, @NonNull ImageButton ivQuantityDecrease,
        @NonNull ImageView ivQuantityIncrease, @NonNull LinearLayout llAddressContainer,
        @NonNull LinearLayout llAddressContent, @NonNull LinearLayout llDiscount,
        @NonNull RelativeLayout rlAddressLabel, @NonNull RelativeLayout rlAlert,
        @NonNull RelativeLayout rlPriceAmount, @NonNull LinearLayout rlProductContainer,
        @NonNull RelativeLayout rlProductInfo, @NonNull RelativeLayout rlProductPrice,
        @NonNull FontTextView tvAddressEdit, @NonNull FontTextView tvAddressInfo,
        @NonNull FontTextView tvAddressLabelTitle, @NonNull FontTextView tvAddressMobile,
        @NonNull FontTextView tvAddressName, @NonNull FontTextView tvAddressWarning,
        @NonNull FontTextView tvOrderAmountPayableLabel,
        @NonNull FontTextView tvOrderAmountPayableValue,
        @NonNull FontTextView tvOrderCancelInfo, @NonNull FontTextView tvOrderDetails,
        @NonNull FontTextView tvOrderQuantityLabel, @NonNull FontTextView tvOrderQuantityValue,
        @NonNull FontTextView tvOrderSellingPriceLabel,
        @NonNull FontTextView tvOrderSellingPriceValue,
        @NonNull FontTextView tvOrderShippingFeesLabel,
        @NonNull FontTextView tvOrderShippingFeesValue, @NonNull FontTextView tvProductName,
        @NonNull FontTextView tvProductPriceAmount, @NonNull FontTextView tvProductPriceDiscount,
        @NonNull FontTextView tvProductPriceOriginal, @NonNull TextView tvQuantity) {
        this.rootView = rootView;
        this.btnPay = btnPay;
        this.btnQuantity = btnQuantity;
        this.checkTnc = checkTnc;
        this.commonTitleView = commonTitleView;
        this.containerOrder = containerOrder;
        this.content = content;
        this.divider = divider;
        this.footer = footer;
        this.ivLocation = ivLocation;
        this.ivProduct = ivProduct;
        this.ivQuantityDecrease = ivQuantityDecrease;
        this.ivQuantityIncrease = ivQuantityIncrease;
        this.llAddressContainer = llAddressContainer;
        this.llAddressContent = llAddressContent;
        this.llDiscount = llDiscount;
        this.rlAddressLabel = rlAddressLabel;
        this.rlAlert = rlAlert;
        this.rlPriceAmount = rlPriceAmount;
        this.rlProductContainer = rlProductContainer;
        this.rlProductInfo = rlProductInfo;
        this.rlProductPrice = rlProductPrice;
        this.tvAddressEdit = tvAddressEdit;
        this.tvAddressInfo = tvAddressInfo;
        this.tvAddressLabelTitle = tvAddressLabelTitle;
        this.tvAddressMobile = tvAddressMobile;
        this.tvAddressName = tvAddressName;
        this.tvAddressWarning = tvAddressWarning;
        this.tvOrderAmountPayableLabel = tvOrderAmountPayableLabel;
        this.tvOrderAmountPayableValue = tvOrderAmountPayableValue;
        this.tvOrderCancelInfo = tvOrderCancelInfo;
        this.tvOrderDetails = tvOrderDetails;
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
        this.tvQuantity = tvQuantity;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TransportationActivityCardOrderCheckoutBinding inflate(
        @NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false, which the three-argument overload accepts
        // because addView is then skipped.
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, because the true case calls
     * parent.addView.
     */
    @NonNull
    public static TransportationActivityCardOrderCheckoutBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, so inflate returns the layout's own root rather
        // than the parent, which is what bind needs; a non-null parent still supplies layout
        // parameters for that root.
        View root = inflater.inflate(R.layout.transportation_activity_card_order_checkout, parent, false);
        // Attaching by hand after inflation gives the same tree as inflating with attachToRoot
        // true, while root keeps pointing at the layout root instead of the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // If the layout lacks any required id, bind throws here, so with attachToParent true the
        // root has already been added to parent when the exception leaves this method.
        return bind(root);
    }

    /**
     * Accepts any view whose subtree holds all required ids and whose own class is
     * ConstraintLayout; a root of another class passes every lookup and then fails with
     * ClassCastException at the cast in the return.
     */
    @NonNull
    public static TransportationActivityCardOrderCheckoutBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // break missingId leaves this labelled block and skips the return, landing on the throw
        // below while id still holds the id whose lookup failed; since id is assigned just before
        // each lookup, it always names the failing view.
        missingId: {
            // Lookups run in field order, so when several views are absent only the earliest in
            // this sequence is reported; a layout lacking both btn_quantity and tv_quantity
            // reports btn_quantity.
            id = R.id.btn_pay;
            // findChildViewById returns null when no view with the id is found under rootView; the
            // result is assigned to the declared type, so a view of another class under that id
            // surfaces as ClassCastException rather than as the missing-view error.
            TButton btnPay = ViewBindings.findChildViewById(rootView, id);
            if (btnPay == null) {
                break missingId;
            }

            id = R.id.btn_quantity;
            ConstraintLayout btnQuantity = ViewBindings.findChildViewById(rootView, id);
            if (btnQuantity == null) {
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

            id = R.id.container_order;
            ConstraintLayout containerOrder = ViewBindings.findChildViewById(rootView, id);
            if (containerOrder == null) {
                break missingId;
            }

            id = R.id.content;
            NestedScrollView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.divider;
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

            id = R.id.iv_quantity_decrease;
            ImageButton ivQuantityDecrease = ViewBindings.findChildViewById(rootView, id);
            if (ivQuantityDecrease == null) {
                break missingId;
            }

            id = R.id.iv_quantity_increase;
            ImageView ivQuantityIncrease = ViewBindings.findChildViewById(rootView, id);
            if (ivQuantityIncrease == null) {
                break missingId;
            }

            id = R.id.ll_address_container;
            LinearLayout llAddressContainer = ViewBindings.findChildViewById(rootView, id);
            if (llAddressContainer == null) {
                break missingId;
            }

            id = R.id.ll_address_content;
            LinearLayout llAddressContent = ViewBindings.findChildViewById(rootView, id);
            if (llAddressContent == null) {
                break missingId;
            }

            id = R.id.ll_discount;
            LinearLayout llDiscount = ViewBindings.findChildViewById(rootView, id);
            if (llDiscount == null) {
                break missingId;
            }

            id = R.id.rl_address_label;
            RelativeLayout rlAddressLabel = ViewBindings.findChildViewById(rootView, id);
            if (rlAddressLabel == null) {
                break missingId;
            }

            id = R.id.rl_alert;
            RelativeLayout rlAlert = ViewBindings.findChildViewById(rootView, id);
            if (rlAlert == null) {
                break missingId;
            }

            id = R.id.rl_price_amount;
            RelativeLayout rlPriceAmount = ViewBindings.findChildViewById(rootView, id);
            if (rlPriceAmount == null) {
                break missingId;
            }

            id = R.id.rl_product_container;
            LinearLayout rlProductContainer = ViewBindings.findChildViewById(rootView, id);
            if (rlProductContainer == null) {
                break missingId;
            }

            id = R.id.rl_product_info;
            RelativeLayout rlProductInfo = ViewBindings.findChildViewById(rootView, id);
            if (rlProductInfo == null) {
                break missingId;
            }

            id = R.id.rl_product_price;
            RelativeLayout rlProductPrice = ViewBindings.findChildViewById(rootView, id);
            if (rlProductPrice == null) {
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

            id = R.id.tv_address_label_title;
            FontTextView tvAddressLabelTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAddressLabelTitle == null) {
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

            id = R.id.tv_order_details;
            FontTextView tvOrderDetails = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderDetails == null) {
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

            id = R.id.tv_product_price_original;
            FontTextView tvProductPriceOriginal = ViewBindings.findChildViewById(rootView, id);
            if (tvProductPriceOriginal == null) {
                break missingId;
            }

            // Last lookup; reaching the return below means all forty-two required children were
            // found.
            id = R.id.tv_quantity;
            TextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
            if (tvQuantity == null) {
                break missingId;
            }

            // rootView goes first as the root; the remaining forty-two views follow the lookup
            // order above, which is also the constructor's parameter order.
            return new TransportationActivityCardOrderCheckoutBinding((ConstraintLayout) rootView,
                btnPay, btnQuantity, checkTnc, commonTitleView, containerOrder, content, divider,
                footer, ivLocation, ivProduct, ivQuantityDecrease, ivQuantityIncrease,
                llAddressContainer, llAddressContent, llDiscount, rlAddressLabel, rlAlert,
                rlPriceAmount, rlProductContainer, rlProductInfo, rlProductPrice, tvAddressEdit,
                tvAddressInfo, tvAddressLabelTitle, tvAddressMobile, tvAddressName,
                tvAddressWarning, tvOrderAmountPayableLabel, tvOrderAmountPayableValue,
                tvOrderCancelInfo, tvOrderDetails, tvOrderQuantityLabel, tvOrderQuantityValue,
                tvOrderSellingPriceLabel, tvOrderSellingPriceValue, tvOrderShippingFeesLabel,
                tvOrderShippingFeesValue, tvProductName, tvProductPriceAmount,
                tvProductPriceDiscount, tvProductPriceOriginal, tvQuantity);
        }
        // Reached only through a break; getResourceName turns the numeric id into a readable name
        // of the form package:id/entry, so a failed R.id.tv_quantity lookup yields a name ending
        // in id/tv_quantity.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout mismatch surfaces as NullPointerException, so callers that want to handle it
        // must catch that type; the message is the fixed prefix followed by the resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
