/*
 * Binds a tree inflated from transportation_dialog_card_ev2_consent to its ConstraintLayout root
 * and eight named views, among them a Check and a TButton. The inflate overloads build the tree
 * and pass it to bind. bind looks up each child id in a fixed order and throws a
 * NullPointerException naming the first one absent. One field is the root itself rather than a
 * child, so only seven lookups can fail.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.Check;
import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.TButton;

import my.com.dorrevia.transportation.R;

public final class TransportationDialogCardEv2ConsentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TButton btnProceed;

  @NonNull
  public final Check cbTngPlus;

  /**
   * Refers to the root view, not a child: bind fills it with the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clEv2Consent;

  @NonNull
  public final ImageView ivConsent;

  @NonNull
  public final LinearLayout llPaydirectConsent;

  @NonNull
  public final LinearLayout llTngPlusConsent;

  @NonNull
  public final FontTextView tvConsentSubtitle;

  @NonNull
  public final FontTextView tvConsentTitle;

  @NonNull
  public final FontTextView tvTngPlusTitle;

  /**
   * Private so that bind, having checked every lookup, is the only way to build an instance.
   */
  private TransportationDialogCardEv2ConsentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TButton btnProceed, @NonNull Check cbTngPlus,
      @NonNull ConstraintLayout clEv2Consent, @NonNull ImageView ivConsent,
      @NonNull LinearLayout llPaydirectConsent, @NonNull LinearLayout llTngPlusConsent,
      @NonNull FontTextView tvConsentSubtitle, @NonNull FontTextView tvConsentTitle,
      @NonNull FontTextView tvTngPlusTitle) {
    this.rootView = rootView;
    this.btnProceed = btnProceed;
    this.cbTngPlus = cbTngPlus;
    this.clEv2Consent = clEv2Consent;
    this.ivConsent = ivConsent;
    this.llPaydirectConsent = llPaydirectConsent;
    this.llTngPlusConsent = llTngPlusConsent;
    this.tvConsentSubtitle = tvConsentSubtitle;
    this.tvConsentTitle = tvConsentTitle;
    this.tvTngPlusTitle = tvTngPlusTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransportationDialogCardEv2ConsentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransportationDialogCardEv2ConsentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching is done separately below so that
    // root is always the inflated layout, never the parent.
    View root = inflater.inflate(R.layout.transportation_dialog_card_ev2_consent, parent, false);
    // The call below is not guarded, so attachToParent true with a null parent throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransportationDialogCardEv2ConsentBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    // id is updated before each lookup so that a break leaves it naming the failed view. For
    // example, if cb_tng_plus is absent, id holds R.id.cb_tng_plus and iv_consent is never
    // searched for.
    missingId: {
      id = R.id.btn_proceed;
      TButton btnProceed = ViewBindings.findChildViewById(rootView, id);
      if (btnProceed == null) {
        break missingId;
      }

      id = R.id.cb_tng_plus;
      Check cbTngPlus = ViewBindings.findChildViewById(rootView, id);
      if (cbTngPlus == null) {
        break missingId;
      }

      // Taken by casting the root instead of by lookup, so it cannot be missing and id is not
      // updated for it. A root that is not a ConstraintLayout throws ClassCastException here,
      // before the remaining lookups run.
      ConstraintLayout clEv2Consent = (ConstraintLayout) rootView;

      id = R.id.iv_consent;
      ImageView ivConsent = ViewBindings.findChildViewById(rootView, id);
      if (ivConsent == null) {
        break missingId;
      }

      id = R.id.ll_paydirect_consent;
      LinearLayout llPaydirectConsent = ViewBindings.findChildViewById(rootView, id);
      if (llPaydirectConsent == null) {
        break missingId;
      }

      id = R.id.ll_tng_plus_consent;
      LinearLayout llTngPlusConsent = ViewBindings.findChildViewById(rootView, id);
      if (llTngPlusConsent == null) {
        break missingId;
      }

      id = R.id.tv_consent_subtitle;
      FontTextView tvConsentSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvConsentSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_consent_title;
      FontTextView tvConsentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvConsentTitle == null) {
        break missingId;
      }

      id = R.id.tv_tng_plus_title;
      FontTextView tvTngPlusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTngPlusTitle == null) {
        break missingId;
      }

      // rootView is passed twice, as the private root and as clEv2Consent, so both fields hold the
      // same object.
      return new TransportationDialogCardEv2ConsentBinding((ConstraintLayout) rootView, btnProceed,
          cbTngPlus, clEv2Consent, ivConsent, llPaydirectConsent, llTngPlusConsent,
          tvConsentSubtitle, tvConsentTitle, tvTngPlusTitle);
    }
    // Reached only through a break. getResourceName gives the full resource name of the view that
    // was not found, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
