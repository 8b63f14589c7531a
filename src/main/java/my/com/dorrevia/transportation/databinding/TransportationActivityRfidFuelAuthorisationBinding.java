/*
 * Gives typed access to the views of the fuel authorisation layout. inflate builds the tree from
 * R.layout.transportation_activity_rfid_fuel_authorisation without letting the inflater attach it,
 * and passes its root to bind. bind checks the required ids in order and throws naming the first
 * missing one; otherwise it passes the root and every found view to the private constructor.
 * Nothing here sets listeners, images or text, so the screen code must wire the button and the
 * check view after binding.
 */
package my.com.dorrevia.transportation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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

public final class TransportationActivityRfidFuelAuthorisationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A TButton found under btn_authorise; the binding only finds it, so its click handling is set
   * by the caller.
   */
  @NonNull
  public final TButton btnAuthorise;

  /**
   * Looked up as a Check under check_tnc; any link between its state and btnAuthorise is left to
   * the caller, since nothing here connects them.
   */
  @NonNull
  public final Check checkTnc;

  @NonNull
  public final ConstraintLayout clProductHeader;

  @NonNull
  public final CommonTitleView commonTitleView;

  @NonNull
  public final NestedScrollView content;

  /**
   * Typed as plain View, so any view class under this id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout footer;

  /**
   * The binding loads no image into this view; the caller supplies its content.
   */
  @NonNull
  public final ImageView ivProductLogo;

  @NonNull
  public final FontTextView tvMerchantLabel;

  @NonNull
  public final FontTextView tvMerchantValue;

  @NonNull
  public final FontTextView tvNotificationLabel;

  @NonNull
  public final FontTextView tvNotificationValue;

  @NonNull
  public final FontTextView tvProductSubtitle;

  @NonNull
  public final FontTextView tvProductTitle;

  /**
   * Called only from bind, once all fourteen lookups have returned non-null views.
   */
  private TransportationActivityRfidFuelAuthorisationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TButton btnAuthorise, @NonNull Check checkTnc,
      @NonNull ConstraintLayout clProductHeader, @NonNull CommonTitleView commonTitleView,
      @NonNull NestedScrollView content, @NonNull View divider, @NonNull ConstraintLayout footer,
      @NonNull ImageView ivProductLogo, @NonNull FontTextView tvMerchantLabel,
      @NonNull FontTextView tvMerchantValue, @NonNull FontTextView tvNotificationLabel,
      @NonNull FontTextView tvNotificationValue, @NonNull FontTextView tvProductSubtitle,
      @NonNull FontTextView tvProductTitle) {
    this.rootView = rootView;
    this.btnAuthorise = btnAuthorise;
    this.checkTnc = checkTnc;
    this.clProductHeader = clProductHeader;
    this.commonTitleView = commonTitleView;
    this.content = content;
    this.divider = divider;
    this.footer = footer;
    this.ivProductLogo = ivProductLogo;
    this.tvMerchantLabel = tvMerchantLabel;
    this.tvMerchantValue = tvMerchantValue;
    this.tvNotificationLabel = tvNotificationLabel;
    this.tvNotificationValue = tvNotificationValue;
    this.tvProductSubtitle = tvProductSubtitle;
    this.tvProductTitle = tvProductTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the LayoutInflater ignores the root element's layout_ attributes.
   */
  @NonNull
  public static TransportationActivityRfidFuelAuthorisationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent with attachToRoot false so the inflater returns the new root, which
   * bind needs; attaching happens separately below.
   */
  @NonNull
  public static TransportationActivityRfidFuelAuthorisationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.transportation_activity_rfid_fuel_authorisation, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids from btn_authorise through tv_product_title in that order and stops at the first
   * absent one, so only that id is named in the exception.
   */
  @NonNull
  public static TransportationActivityRfidFuelAuthorisationBinding bind(@NonNull View rootView) {
    // Leaving this block early means the view with the current id was not found.
    int id;
    missingId: {
      // id is set before each lookup so it still holds the failed id when a break exits the block.
      id = R.id.btn_authorise;
      TButton btnAuthorise = ViewBindings.findChildViewById(rootView, id);
      if (btnAuthorise == null) {
        break missingId;
      }

      id = R.id.check_tnc;
      Check checkTnc = ViewBindings.findChildViewById(rootView, id);
      if (checkTnc == null) {
        break missingId;
      }

      id = R.id.cl_product_header;
      ConstraintLayout clProductHeader = ViewBindings.findChildViewById(rootView, id);
      if (clProductHeader == null) {
        break missingId;
      }

      id = R.id.common_title_view;
      CommonTitleView commonTitleView = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleView == null) {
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

      id = R.id.iv_product_logo;
      ImageView ivProductLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivProductLogo == null) {
        break missingId;
      }

      id = R.id.tv_merchant_label;
      FontTextView tvMerchantLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMerchantLabel == null) {
        break missingId;
      }

      id = R.id.tv_merchant_value;
      FontTextView tvMerchantValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMerchantValue == null) {
        break missingId;
      }

      id = R.id.tv_notification_label;
      FontTextView tvNotificationLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationLabel == null) {
        break missingId;
      }

      id = R.id.tv_notification_value;
      FontTextView tvNotificationValue = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationValue == null) {
        break missingId;
      }

      id = R.id.tv_product_subtitle;
      FontTextView tvProductSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProductSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_product_title;
      FontTextView tvProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProductTitle == null) {
        break missingId;
      }

      // The cast needs the layout's top element to be a ConstraintLayout and runs only after every
      // lookup succeeded.
      return new TransportationActivityRfidFuelAuthorisationBinding((ConstraintLayout) rootView,
          btnAuthorise, checkTnc, clProductHeader, commonTitleView, content, divider, footer,
          ivProductLogo, tvMerchantLabel, tvMerchantValue, tvNotificationLabel, tvNotificationValue,
          tvProductSubtitle, tvProductTitle);
    }
    // getResourceName gives the id's full resource name, for example one ending in id/check_tnc
    // when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
