/*
 * Holds typed references to the views of the activity_wear_auth layout, so callers read fields
 * instead of searching by id. Both inflate overloads create the view tree and hand it to bind.
 * bind looks up each required id in a fixed order and wraps the bottom section and the four item
 * rows in their own binding classes. It then builds the instance through the private constructor.
 * A missing id stops binding with a NullPointerException that names that id, so no returned
 * instance has a null field.
 */
package my.com.dorrevia.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.payment.R;

public final class ActivityWearAuthBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; typed as ConstraintLayout because bind casts
   * the passed root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the binding of the included bottom section rather than a raw view, so the views inside
   * that include are reached through its own fields.
   */
  @NonNull
  public final LayoutPaymentWearBottomCheckBinding clBottom;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clPaersonalDataDetail;

  @NonNull
  public final CommonTitleView commonTitleView;

  @NonNull
  public final FontTextView ftvBrand;

  @NonNull
  public final FontTextView ftvDesc;

  @NonNull
  public final FontTextView ftvPersonalData;

  @NonNull
  public final FontTextView ftvPersonalDataDesc;

  /**
   * The four item fields share one binding type, one per included row, and each is bound from a
   * different row root. The same inner field names therefore refer to views inside different rows.
   */
  @NonNull
  public final LayoutWearPersonalDataDetailItemBinding itemEmail;

  @NonNull
  public final LayoutWearPersonalDataDetailItemBinding itemId;

  @NonNull
  public final LayoutWearPersonalDataDetailItemBinding itemMobileNumber;

  @NonNull
  public final LayoutWearPersonalDataDetailItemBinding itemProfileName;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivCenterArrow;

  @NonNull
  public final ImageView ivTngd;

  @NonNull
  public final ImageView ivWear;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already passed
   * its null check by then.
   */
  private ActivityWearAuthBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutPaymentWearBottomCheckBinding clBottom,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clPaersonalDataDetail,
      @NonNull CommonTitleView commonTitleView, @NonNull FontTextView ftvBrand,
      @NonNull FontTextView ftvDesc, @NonNull FontTextView ftvPersonalData,
      @NonNull FontTextView ftvPersonalDataDesc, @NonNull LayoutWearPersonalDataDetailItemBinding itemEmail,
      @NonNull LayoutWearPersonalDataDetailItemBinding itemId,
      @NonNull LayoutWearPersonalDataDetailItemBinding itemMobileNumber,
      @NonNull LayoutWearPersonalDataDetailItemBinding itemProfileName,
      @NonNull ImageView ivArrow, @NonNull ImageView ivCenterArrow, @NonNull ImageView ivTngd,
      @NonNull ImageView ivWear) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.clContent = clContent;
    this.clPaersonalDataDetail = clPaersonalDataDetail;
    this.commonTitleView = commonTitleView;
    this.ftvBrand = ftvBrand;
    this.ftvDesc = ftvDesc;
    this.ftvPersonalData = ftvPersonalData;
    this.ftvPersonalDataDesc = ftvPersonalDataDesc;
    this.itemEmail = itemEmail;
    this.itemId = itemId;
    this.itemMobileNumber = itemMobileNumber;
    this.itemProfileName = itemProfileName;
    this.ivArrow = ivArrow;
    this.ivCenterArrow = ivCenterArrow;
    this.ivTngd = ivTngd;
    this.ivWear = ivWear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWearAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWearAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater returns the layout's own root; a given parent only
    // supplies matching layout params. Attaching is done by hand below, so the returned View is
    // the layout root and not the parent.
    View root = inflater.inflate(R.layout.activity_wear_auth, parent, false);
    // attachToParent true requires a non-null parent; with null, the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional attach, so a missing id throws while the root is already
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityWearAuthBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Labeled block: every failed lookup breaks out to the error path below, and full success
    // returns from inside. Code after the block therefore runs only on failure.
    missingId: {
      // id is assigned before each lookup, so at any break it holds the view just searched for.
      id = R.id.cl_bottom;
      View clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }
      // The include is bound right away; if a view inside it is missing, its own bind throws
      // before the remaining outer lookups run.
      LayoutPaymentWearBottomCheckBinding binding_clBottom = LayoutPaymentWearBottomCheckBinding.bind(clBottom);

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_paersonal_data_detail;
      ConstraintLayout clPaersonalDataDetail = ViewBindings.findChildViewById(rootView, id);
      if (clPaersonalDataDetail == null) {
        break missingId;
      }

      id = R.id.common_title_view;
      CommonTitleView commonTitleView = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleView == null) {
        break missingId;
      }

      id = R.id.ftv_brand;
      FontTextView ftvBrand = ViewBindings.findChildViewById(rootView, id);
      if (ftvBrand == null) {
        break missingId;
      }

      id = R.id.ftv_desc;
      FontTextView ftvDesc = ViewBindings.findChildViewById(rootView, id);
      if (ftvDesc == null) {
        break missingId;
      }

      id = R.id.ftv_personal_data;
      FontTextView ftvPersonalData = ViewBindings.findChildViewById(rootView, id);
      if (ftvPersonalData == null) {
        break missingId;
      }

      id = R.id.ftv_personal_data_desc;
      FontTextView ftvPersonalDataDesc = ViewBindings.findChildViewById(rootView, id);
      if (ftvPersonalDataDesc == null) {
        break missingId;
      }

      id = R.id.item_email;
      View itemEmail = ViewBindings.findChildViewById(rootView, id);
      if (itemEmail == null) {
        break missingId;
      }
      LayoutWearPersonalDataDetailItemBinding binding_itemEmail = LayoutWearPersonalDataDetailItemBinding.bind(itemEmail);

      id = R.id.item_id;
      View itemId = ViewBindings.findChildViewById(rootView, id);
      if (itemId == null) {
        break missingId;
      }
      LayoutWearPersonalDataDetailItemBinding binding_itemId = LayoutWearPersonalDataDetailItemBinding.bind(itemId);

      id = R.id.item_mobile_number;
      View itemMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (itemMobileNumber == null) {
        break missingId;
      }
      LayoutWearPersonalDataDetailItemBinding binding_itemMobileNumber = LayoutWearPersonalDataDetailItemBinding.bind(itemMobileNumber);

      id = R.id.item_profile_name;
      View itemProfileName = ViewBindings.findChildViewById(rootView, id);
      if (itemProfileName == null) {
        break missingId;
      }
      LayoutWearPersonalDataDetailItemBinding binding_itemProfileName = LayoutWearPersonalDataDetailItemBinding.bind(itemProfileName);

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_center_arrow;
      ImageView ivCenterArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivCenterArrow == null) {
        break missingId;
      }

      id = R.id.iv_tngd;
      ImageView ivTngd = ViewBindings.findChildViewById(rootView, id);
      if (ivTngd == null) {
        break missingId;
      }

      id = R.id.iv_wear;
      ImageView ivWear = ViewBindings.findChildViewById(rootView, id);
      if (ivWear == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type fails here
      // with ClassCastException after all lookups succeed.
      return new ActivityWearAuthBinding((ConstraintLayout) rootView, binding_clBottom, clContent,
          clPaersonalDataDetail, commonTitleView, ftvBrand, ftvDesc, ftvPersonalData,
          ftvPersonalDataDesc, binding_itemEmail, binding_itemId, binding_itemMobileNumber,
          binding_itemProfileName, ivArrow, ivCenterArrow, ivTngd, ivWear);
    }
    // Only the first missing id in lookup order is reported. For example, if cl_bottom is present
    // and cl_content is absent, id still holds R.id.cl_content at the break. getResourceName turns
    // it into a name of the form package:id/cl_content for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException rather than a resource exception, so any
    // handler around inflation must expect that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
