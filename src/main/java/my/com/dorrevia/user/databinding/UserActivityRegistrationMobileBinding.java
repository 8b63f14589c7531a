/*
 * Holds references to the views of the mobile-number registration layout, including four included
 * sub-layouts that are exposed as their own binding objects rather than as raw views. inflate
 * builds the layout and hands the root to bind. bind finds each required child in a fixed order
 * and wraps each included layout with that layout's binding. It then either builds the instance or
 * throws, naming the first missing id.
 */
package my.com.dorrevia.user.databinding;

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

import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton;
import my.com.dorrevia.user.R;
import my.com.dorrevia.user.widget.PaginationDotsView;

public final class UserActivityRegistrationMobileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView ftvRegisterContent;

  @NonNull
  public final FontTextView ftvRegisterTitle;

  @NonNull
  public final ImageView ivBack;

  /**
   * Included sub-layouts are stored as bindings, so their inner views are reached as fields of
   * these objects instead of through further lookups in this class.
   */
  @NonNull
  public final UserLayoutBottomTextButtonBinding layoutBottom;

  @NonNull
  public final UserBottomHelpLayoutBinding layoutBottomHelp;

  @NonNull
  public final UserLayoutSelectCountryInputNumberBinding layoutCountrySelect;

  @NonNull
  public final UserLayoutMultiLangSelectBinding llLoginChooseLanguage;

  /**
   * Not a looked-up child: bind assigns the root itself here, so mainLayout and getRoot() return
   * the same object.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final PaginationDotsView registrationPdl;

  @NonNull
  public final CommentBottomButton userRegisterContinueBtn;

  @NonNull
  public final FontTextView userRegisterErrorMessage;

  /**
   * Private; only bind calls it, after every lookup and nested bind has completed.
   */
  private UserActivityRegistrationMobileBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView ftvRegisterContent, @NonNull FontTextView ftvRegisterTitle,
      @NonNull ImageView ivBack, @NonNull UserLayoutBottomTextButtonBinding layoutBottom,
      @NonNull UserBottomHelpLayoutBinding layoutBottomHelp,
      @NonNull UserLayoutSelectCountryInputNumberBinding layoutCountrySelect,
      @NonNull UserLayoutMultiLangSelectBinding llLoginChooseLanguage,
      @NonNull ConstraintLayout mainLayout, @NonNull PaginationDotsView registrationPdl,
      @NonNull CommentBottomButton userRegisterContinueBtn,
      @NonNull FontTextView userRegisterErrorMessage) {
    this.rootView = rootView;
    this.ftvRegisterContent = ftvRegisterContent;
    this.ftvRegisterTitle = ftvRegisterTitle;
    this.ivBack = ivBack;
    this.layoutBottom = layoutBottom;
    this.layoutBottomHelp = layoutBottomHelp;
    this.layoutCountrySelect = layoutCountrySelect;
    this.llLoginChooseLanguage = llLoginChooseLanguage;
    this.mainLayout = mainLayout;
    this.registrationPdl = registrationPdl;
    this.userRegisterContinueBtn = userRegisterContinueBtn;
    this.userRegisterErrorMessage = userRegisterErrorMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityRegistrationMobileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root unattached and its XML layout params unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityRegistrationMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the returned view is the layout's root rather than parent.
    // Attaching is done by hand below, which requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.user_activity_registration_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is called after any addView, so a missing view throws with root already inside parent.
    return bind(root);
  }

  @NonNull
  public static UserActivityRegistrationMobileBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup reports which one is missing.
    int id;
    // A null lookup breaks out of this block to the throw below; completing every step reaches the
    // return inside.
    missingId: {
      id = R.id.ftv_register_content;
      FontTextView ftvRegisterContent = ViewBindings.findChildViewById(rootView, id);
      if (ftvRegisterContent == null) {
        break missingId;
      }

      id = R.id.ftv_register_title;
      FontTextView ftvRegisterTitle = ViewBindings.findChildViewById(rootView, id);
      if (ftvRegisterTitle == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      View layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }
      // Only the included root's presence is checked here; what that binding's bind requires of
      // its inner views is decided by that class, and this method does not catch anything it
      // throws.
      UserLayoutBottomTextButtonBinding binding_layoutBottom = UserLayoutBottomTextButtonBinding.bind(layoutBottom);

      id = R.id.layout_bottom_help;
      View layoutBottomHelp = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomHelp == null) {
        break missingId;
      }
      UserBottomHelpLayoutBinding binding_layoutBottomHelp = UserBottomHelpLayoutBinding.bind(layoutBottomHelp);

      id = R.id.layout_country_select;
      View layoutCountrySelect = ViewBindings.findChildViewById(rootView, id);
      if (layoutCountrySelect == null) {
        break missingId;
      }
      UserLayoutSelectCountryInputNumberBinding binding_layoutCountrySelect = UserLayoutSelectCountryInputNumberBinding.bind(layoutCountrySelect);

      id = R.id.ll_login_choose_language;
      View llLoginChooseLanguage = ViewBindings.findChildViewById(rootView, id);
      if (llLoginChooseLanguage == null) {
        break missingId;
      }
      UserLayoutMultiLangSelectBinding binding_llLoginChooseLanguage = UserLayoutMultiLangSelectBinding.bind(llLoginChooseLanguage);

      // main_layout is not looked up: the root is cast directly, so a root that is not a
      // ConstraintLayout fails here with ClassCastException before registration_pdl is searched.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.registration_pdl;
      PaginationDotsView registrationPdl = ViewBindings.findChildViewById(rootView, id);
      if (registrationPdl == null) {
        break missingId;
      }

      id = R.id.userRegisterContinueBtn;
      CommentBottomButton userRegisterContinueBtn = ViewBindings.findChildViewById(rootView, id);
      if (userRegisterContinueBtn == null) {
        break missingId;
      }

      id = R.id.userRegisterErrorMessage;
      FontTextView userRegisterErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (userRegisterErrorMessage == null) {
        break missingId;
      }

      // The root is cast again for the rootView field; both casts refer to the same object that
      // was passed in.
      return new UserActivityRegistrationMobileBinding((ConstraintLayout) rootView,
          ftvRegisterContent, ftvRegisterTitle, ivBack, binding_layoutBottom,
          binding_layoutBottomHelp, binding_layoutCountrySelect, binding_llLoginChooseLanguage,
          mainLayout, registrationPdl, userRegisterContinueBtn, userRegisterErrorMessage);
    }
    // Resolves the last assigned id to its resource name; for a root lacking
    // userRegisterErrorMessage, the message ends in id/userRegisterErrorMessage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
