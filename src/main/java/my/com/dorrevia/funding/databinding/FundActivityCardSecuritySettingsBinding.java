/*
 * Binds the views of the card security settings layout so callers reach them through typed fields
 * instead of repeated id lookups. Either inflate overload inflates the layout and hands the root
 * to bind; bind can also be used alone on a root inflated elsewhere. bind looks up every child by
 * its generated id, stops at the first one that is absent and throws, and otherwise passes all of
 * them to the private constructor. The resulting object only holds references: it never changes
 * the views, and each field keeps the view found at bind time.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.funding.R;

/**
 * Instances come only from bind, because the constructor is private, so any instance is known to
 * have found all 32 children plus the root.
 */
public final class FundActivityCardSecuritySettingsBinding implements ViewBinding {
  /**
   * This is the same object passed to bind, kept under its narrower ConstraintLayout type and
   * handed out by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonTitleView ctvTitleLayout;

  /**
   * The Compose-hosting fields, including the five switch fields below, are plain ComposeView
   * containers here; whatever content they show is set by the code that uses this binding.
   */
  @NonNull
  public final ComposeView cvClickToPay;

  @NonNull
  public final ComposeView emailNotificationToast;

  @NonNull
  public final FontTextView ftvAtmContent;

  @NonNull
  public final FontTextView ftvAtmTitle;

  @NonNull
  public final FontTextView ftvBillingContent;

  @NonNull
  public final FontTextView ftvBillingTitle;

  @NonNull
  public final FontTextView ftvCardUpdatePin;

  @NonNull
  public final FontTextView ftvContactlessContent;

  @NonNull
  public final FontTextView ftvContactlessTitle;

  @NonNull
  public final FontTextView ftvLimitContent;

  @NonNull
  public final FontTextView ftvLimitTitle;

  @NonNull
  public final FontTextView ftvOverseasContent;

  @NonNull
  public final FontTextView ftvOverseasTitle;

  @NonNull
  public final FontTextView ftvOverseasTitleNote;

  @NonNull
  public final FontTextView ftvPurchasesContent;

  @NonNull
  public final FontTextView ftvPurchasesTitle;

  @NonNull
  public final FontTextView ftvUpdatePinContent;

  @NonNull
  public final ImageView ivLimit;

  @NonNull
  public final ComposeView notificationToast;

  @NonNull
  public final RelativeLayout rlAtmLayout;

  @NonNull
  public final RelativeLayout rlBillingLayout;

  /**
   * Despite its prefix this field is a ConstraintLayout, like rlOverseasLayout. bind assigns the
   * generic lookup result to this declared type, so the view with this id must be a
   * ConstraintLayout or a subclass, or the assignment throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rlCardUpdatePinLyt;

  @NonNull
  public final RelativeLayout rlContactlessLayout;

  @NonNull
  public final RelativeLayout rlLimitLayout;

  @NonNull
  public final ConstraintLayout rlOverseasLayout;

  @NonNull
  public final RelativeLayout rlPurchasesLayout;

  @NonNull
  public final ComposeView switchAtm;

  @NonNull
  public final ComposeView switchBilling;

  @NonNull
  public final ComposeView switchContactless;

  @NonNull
  public final ComposeView switchOverseas;

  @NonNull
  public final ComposeView switchPurchases;

  /**
   * Arguments are matched by position, and bind passes them in this exact order. Most parameters
   * share the type FontTextView or ComposeView, so swapping two of them still compiles but wires a
   * field to the wrong view.
   */
  private FundActivityCardSecuritySettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleView ctvTitleLayout, @NonNull ComposeView cvClickToPay,
      @NonNull ComposeView emailNotificationToast, @NonNull FontTextView ftvAtmContent,
      @NonNull FontTextView ftvAtmTitle, @NonNull FontTextView ftvBillingContent,
      @NonNull FontTextView ftvBillingTitle, @NonNull FontTextView ftvCardUpdatePin,
      @NonNull FontTextView ftvContactlessContent, @NonNull FontTextView ftvContactlessTitle,
      @NonNull FontTextView ftvLimitContent, @NonNull FontTextView ftvLimitTitle,
      @NonNull FontTextView ftvOverseasContent, @NonNull FontTextView ftvOverseasTitle,
      @NonNull FontTextView ftvOverseasTitleNote, @NonNull FontTextView ftvPurchasesContent,
      @NonNull FontTextView ftvPurchasesTitle, @NonNull FontTextView ftvUpdatePinContent,
      @NonNull ImageView ivLimit, @NonNull ComposeView notificationToast,
      @NonNull RelativeLayout rlAtmLayout, @NonNull RelativeLayout rlBillingLayout,
      @NonNull ConstraintLayout rlCardUpdatePinLyt, @NonNull RelativeLayout rlContactlessLayout,
      @NonNull RelativeLayout rlLimitLayout, @NonNull ConstraintLayout rlOverseasLayout,
      @NonNull RelativeLayout rlPurchasesLayout, @NonNull ComposeView switchAtm,
      @NonNull ComposeView switchBilling, @NonNull ComposeView switchContactless,
      @NonNull ComposeView switchOverseas, @NonNull ComposeView switchPurchases) {
    // No null checks happen here; the @NonNull promise rests entirely on bind having rejected any
    // missing view first.
    this.rootView = rootView;
    this.ctvTitleLayout = ctvTitleLayout;
    this.cvClickToPay = cvClickToPay;
    this.emailNotificationToast = emailNotificationToast;
    this.ftvAtmContent = ftvAtmContent;
    this.ftvAtmTitle = ftvAtmTitle;
    this.ftvBillingContent = ftvBillingContent;
    this.ftvBillingTitle = ftvBillingTitle;
    this.ftvCardUpdatePin = ftvCardUpdatePin;
    this.ftvContactlessContent = ftvContactlessContent;
    this.ftvContactlessTitle = ftvContactlessTitle;
    this.ftvLimitContent = ftvLimitContent;
    this.ftvLimitTitle = ftvLimitTitle;
    this.ftvOverseasContent = ftvOverseasContent;
    this.ftvOverseasTitle = ftvOverseasTitle;
    this.ftvOverseasTitleNote = ftvOverseasTitleNote;
    this.ftvPurchasesContent = ftvPurchasesContent;
    this.ftvPurchasesTitle = ftvPurchasesTitle;
    this.ftvUpdatePinContent = ftvUpdatePinContent;
    this.ivLimit = ivLimit;
    this.notificationToast = notificationToast;
    this.rlAtmLayout = rlAtmLayout;
    this.rlBillingLayout = rlBillingLayout;
    this.rlCardUpdatePinLyt = rlCardUpdatePinLyt;
    this.rlContactlessLayout = rlContactlessLayout;
    this.rlLimitLayout = rlLimitLayout;
    this.rlOverseasLayout = rlOverseasLayout;
    this.rlPurchasesLayout = rlPurchasesLayout;
    this.switchAtm = switchAtm;
    this.switchBilling = switchBilling;
    this.switchContactless = switchContactless;
    this.switchOverseas = switchOverseas;
    this.switchPurchases = switchPurchases;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to ConstraintLayout, so callers can use
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater has no container to generate the root's layout parameters from;
   * the caller must supply them when it adds the returned root somewhere.
   */
  @NonNull
  public static FundActivityCardSecuritySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundActivityCardSecuritySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // Attaching is left to the step below, so the inflater always returns the layout's own root
    // and bind receives that root in both cases.
    View root = inflater.inflate(R.layout.fund_activity_card_security_settings, parent, false);
    // When attachToParent is true the parent must not be null, otherwise addView throws
    // NullPointerException after the layout has already been inflated.
    if (attachToParent) {
      parent.addView(root);
    }
    // If the inflated layout lacks any required id, bind throws and the root just inflated,
    // possibly already added to parent, is not returned.
    return bind(root);
  }

  /**
   * Accepts any root, for example one inflated by setContentView, as long as it is a
   * ConstraintLayout containing every required id with a matching view type.
   */
  @NonNull
  public static FundActivityCardSecuritySettingsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block with its id.
    int id;
    // The label and the String variable declared after the block share the name missingId; Java
    // keeps labels in a separate namespace, so they do not clash.
    missingId: {
      // The lookup order decides which id is reported. For example, if both ftv_atm_title and
      // switch_atm are absent, the first check to fail is ftv_atm_title, so the exception names
      // that id and switch_atm is never looked up.
      id = R.id.ctv_title_layout;
      CommonTitleView ctvTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (ctvTitleLayout == null) {
        break missingId;
      }

      id = R.id.cv_click_to_pay;
      ComposeView cvClickToPay = ViewBindings.findChildViewById(rootView, id);
      if (cvClickToPay == null) {
        break missingId;
      }

      id = R.id.emailNotificationToast;
      ComposeView emailNotificationToast = ViewBindings.findChildViewById(rootView, id);
      if (emailNotificationToast == null) {
        break missingId;
      }

      id = R.id.ftv_atm_content;
      FontTextView ftvAtmContent = ViewBindings.findChildViewById(rootView, id);
      if (ftvAtmContent == null) {
        break missingId;
      }

      id = R.id.ftv_atm_title;
      FontTextView ftvAtmTitle = ViewBindings.findChildViewById(rootView, id);
      if (ftvAtmTitle == null) {
        break missingId;
      }

      id = R.id.ftv_billing_content;
      FontTextView ftvBillingContent = ViewBindings.findChildViewById(rootView, id);
      if (ftvBillingContent == null) {
        break missingId;
      }

      id = R.id.ftv_billing_title;
      FontTextView ftvBillingTitle = ViewBindings.findChildViewById(rootView, id);
      if (ftvBillingTitle == null) {
        break missingId;
      }

      id = R.id.ftv_card_update_pin;
      FontTextView ftvCardUpdatePin = ViewBindings.findChildViewById(rootView, id);
      if (ftvCardUpdatePin == null) {
        break missingId;
      }

      id = R.id.ftv_contactless_content;
      FontTextView ftvContactlessContent = ViewBindings.findChildViewById(rootView, id);
      if (ftvContactlessContent == null) {
        break missingId;
      }

      id = R.id.ftv_contactless_title;
      FontTextView ftvContactlessTitle = ViewBindings.findChildViewById(rootView, id);
      if (ftvContactlessTitle == null) {
        break missingId;
      }

      id = R.id.ftv_limit_content;
      FontTextView ftvLimitContent = ViewBindings.findChildViewById(rootView, id);
      if (ftvLimitContent == null) {
        break missingId;
      }

      id = R.id.ftv_limit_title;
      FontTextView ftvLimitTitle = ViewBindings.findChildViewById(rootView, id);
      if (ftvLimitTitle == null) {
        break missingId;
      }

      id = R.id.ftv_overseas_content;
      FontTextView ftvOverseasContent = ViewBindings.findChildViewById(rootView, id);
      if (ftvOverseasContent == null) {
        break missingId;
      }

      id = R.id.ftv_overseas_title;
      FontTextView ftvOverseasTitle = ViewBindings.findChildViewById(rootView, id);
      if (ftvOverseasTitle == null) {
        break missingId;
      }

      id = R.id.ftv_overseas_title_note;
      FontTextView ftvOverseasTitleNote = ViewBindings.findChildViewById(rootView, id);
      if (ftvOverseasTitleNote == null) {
        break missingId;
      }

      id = R.id.ftv_purchases_content;
      FontTextView ftvPurchasesContent = ViewBindings.findChildViewById(rootView, id);
      if (ftvPurchasesContent == null) {
        break missingId;
      }

      id = R.id.ftv_purchases_title;
      FontTextView ftvPurchasesTitle = ViewBindings.findChildViewById(rootView, id);
      if (ftvPurchasesTitle == null) {
        break missingId;
      }

      id = R.id.ftv_update_pin_content;
      FontTextView ftvUpdatePinContent = ViewBindings.findChildViewById(rootView, id);
      if (ftvUpdatePinContent == null) {
        break missingId;
      }

      id = R.id.iv_limit;
      ImageView ivLimit = ViewBindings.findChildViewById(rootView, id);
      if (ivLimit == null) {
        break missingId;
      }

      id = R.id.notificationToast;
      ComposeView notificationToast = ViewBindings.findChildViewById(rootView, id);
      if (notificationToast == null) {
        break missingId;
      }

      id = R.id.rl_atm_layout;
      RelativeLayout rlAtmLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlAtmLayout == null) {
        break missingId;
      }

      id = R.id.rl_billing_layout;
      RelativeLayout rlBillingLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlBillingLayout == null) {
        break missingId;
      }

      id = R.id.rl_card_update_pin_lyt;
      ConstraintLayout rlCardUpdatePinLyt = ViewBindings.findChildViewById(rootView, id);
      if (rlCardUpdatePinLyt == null) {
        break missingId;
      }

      id = R.id.rl_contactless_layout;
      RelativeLayout rlContactlessLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlContactlessLayout == null) {
        break missingId;
      }

      id = R.id.rl_limit_layout;
      RelativeLayout rlLimitLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlLimitLayout == null) {
        break missingId;
      }

      id = R.id.rl_overseas_layout;
      ConstraintLayout rlOverseasLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlOverseasLayout == null) {
        break missingId;
      }

      id = R.id.rl_purchases_layout;
      RelativeLayout rlPurchasesLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlPurchasesLayout == null) {
        break missingId;
      }

      id = R.id.switch_atm;
      ComposeView switchAtm = ViewBindings.findChildViewById(rootView, id);
      if (switchAtm == null) {
        break missingId;
      }

      id = R.id.switch_billing;
      ComposeView switchBilling = ViewBindings.findChildViewById(rootView, id);
      if (switchBilling == null) {
        break missingId;
      }

      id = R.id.switch_contactless;
      ComposeView switchContactless = ViewBindings.findChildViewById(rootView, id);
      if (switchContactless == null) {
        break missingId;
      }

      id = R.id.switch_overseas;
      ComposeView switchOverseas = ViewBindings.findChildViewById(rootView, id);
      if (switchOverseas == null) {
        break missingId;
      }

      id = R.id.switch_purchases;
      ComposeView switchPurchases = ViewBindings.findChildViewById(rootView, id);
      if (switchPurchases == null) {
        break missingId;
      }

      // Reached only after all 32 lookups succeed. The cast throws ClassCastException if the root
      // given to bind is not a ConstraintLayout.
      return new FundActivityCardSecuritySettingsBinding((ConstraintLayout) rootView,
          ctvTitleLayout, cvClickToPay, emailNotificationToast, ftvAtmContent, ftvAtmTitle,
          ftvBillingContent, ftvBillingTitle, ftvCardUpdatePin, ftvContactlessContent,
          ftvContactlessTitle, ftvLimitContent, ftvLimitTitle, ftvOverseasContent, ftvOverseasTitle,
          ftvOverseasTitleNote, ftvPurchasesContent, ftvPurchasesTitle, ftvUpdatePinContent, ivLimit,
          notificationToast, rlAtmLayout, rlBillingLayout, rlCardUpdatePinLyt, rlContactlessLayout,
          rlLimitLayout, rlOverseasLayout, rlPurchasesLayout, switchAtm, switchBilling,
          switchContactless, switchOverseas, switchPurchases);
    }
    // At this point id still holds the value that failed. getResourceName turns it into a full
    // name of the form package:id/entry, which is more readable in the message than the bare int.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so neither bind nor the inflate overloads declare it; a
    // layout missing a view fails at bind time instead of at first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
