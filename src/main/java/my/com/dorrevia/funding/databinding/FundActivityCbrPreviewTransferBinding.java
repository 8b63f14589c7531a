/*
 * Binds the fund_activity_cbr_preview_transfer layout into one object with typed fields for its
 * three DropDown views, text, layouts and Group, plus two nested bindings for included layouts.
 * inflate passes the inflated root to bind. bind resolves each id in order and passes the two
 * included views to FundViewCbrConfirmBtnBinding.bind and
 * FundViewReceiverCbrContactDetailBinding.bind. The object is built only once everything resolves,
 * so all fields are non-null. The first missing view, whether in this layout or in an included
 * one, ends binding with a NullPointerException.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.DropDown;
import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.funding.R;

public final class FundActivityCbrPreviewTransferBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonTitleView commontitleview;

  /**
   * This is a LinearLayout here, while the confirm-transfer binding's contactDetail is a
   * ConstraintLayout, so the two fields are not interchangeable.
   */
  @NonNull
  public final LinearLayout contactDetail;

  @NonNull
  public final DropDown dropdownPurposePayment;

  @NonNull
  public final DropDown dropdownRelationship;

  @NonNull
  public final DropDown dropdownSourceFunds;

  @NonNull
  public final ScrollView fundScrollview;

  @NonNull
  public final View guideline;

  @NonNull
  public final FontTextView hint2;

  @NonNull
  public final LinearLayout infoContent;

  /**
   * This is a nested binding, whereas the confirm-transfer binding maps the same id to a
   * LinearLayout.
   */
  @NonNull
  public final FundViewCbrConfirmBtnBinding transferDetailsLytTnc;

  @NonNull
  public final Group transferPageMessageLayout;

  /**
   * This is a nested binding of a different type from the confirm-transfer screen's
   * viewReceiverContact.
   */
  @NonNull
  public final FundViewReceiverCbrContactDetailBinding viewReceiverContact;

  /**
   * The constructor is private, so instances come only from bind, after all views are checked.
   */
  private FundActivityCbrPreviewTransferBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleView commontitleview, @NonNull LinearLayout contactDetail,
      @NonNull DropDown dropdownPurposePayment, @NonNull DropDown dropdownRelationship,
      @NonNull DropDown dropdownSourceFunds, @NonNull ScrollView fundScrollview,
      @NonNull View guideline, @NonNull FontTextView hint2, @NonNull LinearLayout infoContent,
      @NonNull FundViewCbrConfirmBtnBinding transferDetailsLytTnc,
      @NonNull Group transferPageMessageLayout,
      @NonNull FundViewReceiverCbrContactDetailBinding viewReceiverContact) {
    this.rootView = rootView;
    this.commontitleview = commontitleview;
    this.contactDetail = contactDetail;
    this.dropdownPurposePayment = dropdownPurposePayment;
    this.dropdownRelationship = dropdownRelationship;
    this.dropdownSourceFunds = dropdownSourceFunds;
    this.fundScrollview = fundScrollview;
    this.guideline = guideline;
    this.hint2 = hint2;
    this.infoContent = infoContent;
    this.transferDetailsLytTnc = transferDetailsLytTnc;
    this.transferPageMessageLayout = transferPageMessageLayout;
    this.viewReceiverContact = viewReceiverContact;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundActivityCbrPreviewTransferBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is not attached and its layout_* attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundActivityCbrPreviewTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root, which bind needs.
    View root = inflater.inflate(R.layout.fund_activity_cbr_preview_transfer, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundActivityCbrPreviewTransferBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in this order and stop at the first miss. For example, with hint2 and
    // info_content both absent, only hint2 is reported.
    missingId: {
      id = R.id.commontitleview;
      // findChildViewById searches below the root, never the root itself, and returns null if the
      // root is not a ViewGroup.
      CommonTitleView commontitleview = ViewBindings.findChildViewById(rootView, id);
      if (commontitleview == null) {
        break missingId;
      }

      id = R.id.contact_detail;
      LinearLayout contactDetail = ViewBindings.findChildViewById(rootView, id);
      if (contactDetail == null) {
        break missingId;
      }

      id = R.id.dropdown_purpose_payment;
      DropDown dropdownPurposePayment = ViewBindings.findChildViewById(rootView, id);
      if (dropdownPurposePayment == null) {
        break missingId;
      }

      id = R.id.dropdown_relationship;
      DropDown dropdownRelationship = ViewBindings.findChildViewById(rootView, id);
      if (dropdownRelationship == null) {
        break missingId;
      }

      id = R.id.dropdown_source_funds;
      DropDown dropdownSourceFunds = ViewBindings.findChildViewById(rootView, id);
      if (dropdownSourceFunds == null) {
        break missingId;
      }

      id = R.id.fund_scrollview;
      ScrollView fundScrollview = ViewBindings.findChildViewById(rootView, id);
      if (fundScrollview == null) {
        break missingId;
      }

      id = R.id.guideline;
      View guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.hint2;
      FontTextView hint2 = ViewBindings.findChildViewById(rootView, id);
      if (hint2 == null) {
        break missingId;
      }

      id = R.id.info_content;
      LinearLayout infoContent = ViewBindings.findChildViewById(rootView, id);
      if (infoContent == null) {
        break missingId;
      }

      id = R.id.transfer_details_lyt_tnc;
      // This view is fetched as a plain View and wrapped by its own binding below.
      View transferDetailsLytTnc = ViewBindings.findChildViewById(rootView, id);
      if (transferDetailsLytTnc == null) {
        break missingId;
      }
      // This nested bind runs partway through the lookups. A view missing inside the included
      // layout is reported before transfer_page_message_layout or view_receiver_contact are
      // checked.
      FundViewCbrConfirmBtnBinding binding_transferDetailsLytTnc = FundViewCbrConfirmBtnBinding.bind(transferDetailsLytTnc);

      id = R.id.transfer_page_message_layout;
      Group transferPageMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (transferPageMessageLayout == null) {
        break missingId;
      }

      id = R.id.view_receiver_contact;
      View viewReceiverContact = ViewBindings.findChildViewById(rootView, id);
      if (viewReceiverContact == null) {
        break missingId;
      }
      // This second nested bind runs last, so its failures surface only after every outer view has
      // resolved.
      FundViewReceiverCbrContactDetailBinding binding_viewReceiverContact = FundViewReceiverCbrContactDetailBinding.bind(viewReceiverContact);

      // The root is cast only after all lookups succeed; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new FundActivityCbrPreviewTransferBinding((ConstraintLayout) rootView, commontitleview,
          contactDetail, dropdownPurposePayment, dropdownRelationship, dropdownSourceFunds,
          fundScrollview, guideline, hint2, infoContent, binding_transferDetailsLytTnc,
          transferPageMessageLayout, binding_viewReceiverContact);
    }
    // The message ends with the entry name of the first missing view, such as "id/hint2" when
    // every earlier lookup succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
