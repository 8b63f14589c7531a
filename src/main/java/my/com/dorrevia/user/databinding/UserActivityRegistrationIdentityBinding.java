/*
 * Holds direct references to the views of the registration identity layout, so a screen can reach
 * its input fields, selectors, terms tick box and next button without repeated lookups. There are
 * two ways in: inflate builds the layout and passes the root to bind, or a caller calls bind on a
 * root that was inflated elsewhere. bind looks up each required child in a fixed order. It then
 * either builds the instance through the private constructor or throws, naming the first id it
 * could not find.
 */
package my.com.dorrevia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton;
import my.com.dorrevia.ewallet.commonui.edittext.CustomEditText;
import my.com.dorrevia.ewallet.commonui.view.CustomTextSelectLayout;
import my.com.dorrevia.user.R;
import my.com.dorrevia.user.widget.PaginationDotsView;

public final class UserActivityRegistrationIdentityBinding implements ViewBinding {
  /**
   * The root that bind received, cast to LinearLayout, which is the top of the hierarchy that
   * every other field was found under.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView identityTvContent;

  @NonNull
  public final FontTextView identityTvTitle;

  /**
   * No nested binding is built for this view, so any of its children must be found by the caller's
   * own lookups.
   */
  @NonNull
  public final View includeTitle;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final CustomTextSelectLayout registrationIdentityBirthSl;

  @NonNull
  public final CustomEditText registrationIdentityEmailIl;

  @NonNull
  public final CustomEditText registrationIdentityIcNoIl;

  @NonNull
  public final CustomTextSelectLayout registrationIdentityIdTypeSl;

  @NonNull
  public final CustomEditText registrationIdentityNameIl;

  @NonNull
  public final CustomTextSelectLayout registrationIdentityNationalitySl;

  @NonNull
  public final CommentBottomButton registrationIdentityNextBtn;

  @NonNull
  public final FontTextView registrationIdentityPrivacyTv;

  @NonNull
  public final ImageView registrationIdentityTncTickBoxIv;

  @NonNull
  public final FontTextView registrationIdentityTncTv;

  @NonNull
  public final PaginationDotsView registrationPdl;

  @NonNull
  public final LinearLayout registrationPdsWrapper;

  @NonNull
  public final FontTextView registrationProductDisclosureSheet;

  @NonNull
  public final LinearLayout tncLayoutLl;

  @NonNull
  public final FontTextView tvRecover;

  private UserActivityRegistrationIdentityBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView identityTvContent, @NonNull FontTextView identityTvTitle,
      @NonNull View includeTitle, @NonNull LinearLayout mainLayout,
      @NonNull CustomTextSelectLayout registrationIdentityBirthSl,
      @NonNull CustomEditText registrationIdentityEmailIl,
      @NonNull CustomEditText registrationIdentityIcNoIl,
      @NonNull CustomTextSelectLayout registrationIdentityIdTypeSl,
      @NonNull CustomEditText registrationIdentityNameIl,
      @NonNull CustomTextSelectLayout registrationIdentityNationalitySl,
      @NonNull CommentBottomButton registrationIdentityNextBtn,
      @NonNull FontTextView registrationIdentityPrivacyTv,
      @NonNull ImageView registrationIdentityTncTickBoxIv,
      @NonNull FontTextView registrationIdentityTncTv, @NonNull PaginationDotsView registrationPdl,
      @NonNull LinearLayout registrationPdsWrapper,
      @NonNull FontTextView registrationProductDisclosureSheet, @NonNull LinearLayout tncLayoutLl,
      @NonNull FontTextView tvRecover) {
    this.rootView = rootView;
    this.identityTvContent = identityTvContent;
    this.identityTvTitle = identityTvTitle;
    this.includeTitle = includeTitle;
    this.mainLayout = mainLayout;
    this.registrationIdentityBirthSl = registrationIdentityBirthSl;
    this.registrationIdentityEmailIl = registrationIdentityEmailIl;
    this.registrationIdentityIcNoIl = registrationIdentityIcNoIl;
    this.registrationIdentityIdTypeSl = registrationIdentityIdTypeSl;
    this.registrationIdentityNameIl = registrationIdentityNameIl;
    this.registrationIdentityNationalitySl = registrationIdentityNationalitySl;
    this.registrationIdentityNextBtn = registrationIdentityNextBtn;
    this.registrationIdentityPrivacyTv = registrationIdentityPrivacyTv;
    this.registrationIdentityTncTickBoxIv = registrationIdentityTncTickBoxIv;
    this.registrationIdentityTncTv = registrationIdentityTncTv;
    this.registrationPdl = registrationPdl;
    this.registrationPdsWrapper = registrationPdsWrapper;
    this.registrationProductDisclosureSheet = registrationProductDisclosureSheet;
    this.tncLayoutLl = tncLayoutLl;
    this.tvRecover = tvRecover;
  }

  /**
   * Returns the same LinearLayout object that was passed to bind and cast there.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent: the root is left unattached and the layout params
   * declared on the XML root are not resolved against any container.
   */
  @NonNull
  public static UserActivityRegistrationIdentityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityRegistrationIdentityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are generated for it, but attachToRoot is
    // always false here, so the returned view is the inflated root rather than parent. Attaching
    // is done separately below.
    View root = inflater.inflate(R.layout.user_activity_registration_identity, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a required view is missing the exception is
    // raised with root already added to parent.
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere; it must contain every id below and be a LinearLayout, or
   * the call throws.
   */
  @NonNull
  public static UserActivityRegistrationIdentityBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup reports which one is missing.
    int id;
    // Each lookup that returns null breaks out of this labeled block to the throw after it; only
    // when all lookups succeed does the block reach its return.
    missingId: {
      // Lookups run in this order, so when several ids are missing only the first one in the
      // sequence is named in the exception.
      id = R.id.identity_tv_content;
      // ViewBindings.findChildViewById searches the root's children and their descendants, so the
      // root's own id is never matched here.
      FontTextView identityTvContent = ViewBindings.findChildViewById(rootView, id);
      if (identityTvContent == null) {
        break missingId;
      }

      id = R.id.identity_tv_title;
      FontTextView identityTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (identityTvTitle == null) {
        break missingId;
      }

      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }

      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.registration_identity_birth_sl;
      CustomTextSelectLayout registrationIdentityBirthSl = ViewBindings.findChildViewById(rootView, id);
      if (registrationIdentityBirthSl == null) {
        break missingId;
      }

      id = R.id.registration_identity_email_il;
      CustomEditText registrationIdentityEmailIl = ViewBindings.findChildViewById(rootView, id);
      if (registrationIdentityEmailIl == null) {
        break missingId;
      }

      id = R.id.registration_identity_ic_no_il;
      CustomEditText registrationIdentityIcNoIl = ViewBindings.findChildViewById(rootView, id);
      if (registrationIdentityIcNoIl == null) {
        break missingId;
      }

      id = R.id.registration_identity_id_type_sl;
      CustomTextSelectLayout registrationIdentityIdTypeSl = ViewBindings.findChildViewById(rootView, id);
      if (registrationIdentityIdTypeSl == null) {
        break missingId;
      }

      id = R.id.registration_identity_name_il;
      CustomEditText registrationIdentityNameIl = ViewBindings.findChildViewById(rootView, id);
      if (registrationIdentityNameIl == null) {
        break missingId;
      }

      id = R.id.registration_identity_nationality_sl;
      CustomTextSelectLayout registrationIdentityNationalitySl = ViewBindings.findChildViewById(rootView, id);
      if (registrationIdentityNationalitySl == null) {
        break missingId;
      }

      id = R.id.registration_identity_next_btn;
      CommentBottomButton registrationIdentityNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (registrationIdentityNextBtn == null) {
        break missingId;
      }

      id = R.id.registration_identity_privacy_tv;
      FontTextView registrationIdentityPrivacyTv = ViewBindings.findChildViewById(rootView, id);
      if (registrationIdentityPrivacyTv == null) {
        break missingId;
      }

      id = R.id.registration_identity_tnc_tick_box_iv;
      ImageView registrationIdentityTncTickBoxIv = ViewBindings.findChildViewById(rootView, id);
      if (registrationIdentityTncTickBoxIv == null) {
        break missingId;
      }

      id = R.id.registration_identity_tnc_tv;
      FontTextView registrationIdentityTncTv = ViewBindings.findChildViewById(rootView, id);
      if (registrationIdentityTncTv == null) {
        break missingId;
      }

      id = R.id.registration_pdl;
      PaginationDotsView registrationPdl = ViewBindings.findChildViewById(rootView, id);
      if (registrationPdl == null) {
        break missingId;
      }

      id = R.id.registration_pds_wrapper;
      LinearLayout registrationPdsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (registrationPdsWrapper == null) {
        break missingId;
      }

      id = R.id.registration_product_disclosure_sheet;
      FontTextView registrationProductDisclosureSheet = ViewBindings.findChildViewById(rootView, id);
      if (registrationProductDisclosureSheet == null) {
        break missingId;
      }

      id = R.id.tnc_layout_ll;
      LinearLayout tncLayoutLl = ViewBindings.findChildViewById(rootView, id);
      if (tncLayoutLl == null) {
        break missingId;
      }

      id = R.id.tv_recover;
      FontTextView tvRecover = ViewBindings.findChildViewById(rootView, id);
      if (tvRecover == null) {
        break missingId;
      }

      // The root's type is not checked until this cast; a root of another type passes every lookup
      // and then fails with ClassCastException.
      return new UserActivityRegistrationIdentityBinding((LinearLayout) rootView,
          identityTvContent, identityTvTitle, includeTitle, mainLayout,
          registrationIdentityBirthSl, registrationIdentityEmailIl, registrationIdentityIcNoIl,
          registrationIdentityIdTypeSl, registrationIdentityNameIl, registrationIdentityNationalitySl,
          registrationIdentityNextBtn, registrationIdentityPrivacyTv, registrationIdentityTncTickBoxIv,
          registrationIdentityTncTv, registrationPdl, registrationPdsWrapper,
          registrationProductDisclosureSheet, tncLayoutLl, tvRecover);
    }
    // Turns the numeric id into its full resource name, of the form package:id/entry, so the
    // message names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a root without tv_recover gets past the first eighteen lookups and fails here with
    // a message ending in id/tv_recover.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
