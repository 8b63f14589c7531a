/*
 * Gives typed access to the views of the fund_layout_visa_card_details_new layout. Both inflate
 * overloads build the view tree and pass its root to bind. bind looks up each required ID under
 * that root and calls the private constructor only when every lookup succeeds. The object keeps
 * nothing but final view references, fixed once built.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.funding.R;

public final class FundLayoutVisaCardDetailsNewBinding implements ViewBinding {
  /**
   * The root of the inflated layout, returned by getRoot. bind casts it to ConstraintLayout only
   * after all nine child lookups succeed, so a root of another type shows up as a
   * ClassCastException rather than a missing-ID error.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCopy;

  @NonNull
  public final ConstraintLayout clExpContainer;

  @NonNull
  public final TextView ftvCardExpDate;

  @NonNull
  public final FontTextView ftvCardNumber;

  @NonNull
  public final TextView ftvCardNumberCode;

  @NonNull
  public final TextView ftvCardNumberTime;

  @NonNull
  public final TextView ftvCardSecurityCode;

  @NonNull
  public final TextView ftvCopy;

  @NonNull
  public final ImageView ivCopy;

  /**
   * Private, so instances come only from bind, which supplies views it has already checked for
   * null. Several parameters share the type TextView, so swapping two of them in the call in bind
   * would still compile but wire a field to the wrong view.
   */
  private FundLayoutVisaCardDetailsNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCopy, @NonNull ConstraintLayout clExpContainer,
      @NonNull TextView ftvCardExpDate, @NonNull FontTextView ftvCardNumber,
      @NonNull TextView ftvCardNumberCode, @NonNull TextView ftvCardNumberTime,
      @NonNull TextView ftvCardSecurityCode, @NonNull TextView ftvCopy, @NonNull ImageView ivCopy) {
    this.rootView = rootView;
    this.clCopy = clCopy;
    this.clExpContainer = clExpContainer;
    this.ftvCardExpDate = ftvCardExpDate;
    this.ftvCardNumber = ftvCardNumber;
    this.ftvCardNumberCode = ftvCardNumberCode;
    this.ftvCardNumberTime = ftvCardNumberTime;
    this.ftvCardSecurityCode = ftvCardSecurityCode;
    this.ftvCopy = ftvCopy;
    this.ivCopy = ivCopy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundLayoutVisaCardDetailsNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-specific layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundLayoutVisaCardDetailsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so LayoutInflater can build layout params that suit it. Attaching stays
    // false and is done by addView below, so bind always receives the layout's own root rather
    // than the parent.
    View root = inflater.inflate(R.layout.fund_layout_visa_card_details_new, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundLayoutVisaCardDetailsNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the ID in id before looking it up, so a break leaves id naming the first
    // required view not found. For example, if cl_copy is found but cl_exp_container is not, id
    // holds R.id.cl_exp_container and the message below names that entry.
    missingId: {
      id = R.id.cl_copy;
      ConstraintLayout clCopy = ViewBindings.findChildViewById(rootView, id);
      if (clCopy == null) {
        break missingId;
      }

      id = R.id.cl_exp_container;
      ConstraintLayout clExpContainer = ViewBindings.findChildViewById(rootView, id);
      if (clExpContainer == null) {
        break missingId;
      }

      id = R.id.ftv_card_exp_date;
      TextView ftvCardExpDate = ViewBindings.findChildViewById(rootView, id);
      if (ftvCardExpDate == null) {
        break missingId;
      }

      id = R.id.ftv_card_number;
      FontTextView ftvCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (ftvCardNumber == null) {
        break missingId;
      }

      id = R.id.ftv_card_number_code;
      TextView ftvCardNumberCode = ViewBindings.findChildViewById(rootView, id);
      if (ftvCardNumberCode == null) {
        break missingId;
      }

      id = R.id.ftv_card_number_time;
      TextView ftvCardNumberTime = ViewBindings.findChildViewById(rootView, id);
      if (ftvCardNumberTime == null) {
        break missingId;
      }

      id = R.id.ftv_card_security_code;
      TextView ftvCardSecurityCode = ViewBindings.findChildViewById(rootView, id);
      if (ftvCardSecurityCode == null) {
        break missingId;
      }

      id = R.id.ftv_copy;
      TextView ftvCopy = ViewBindings.findChildViewById(rootView, id);
      if (ftvCopy == null) {
        break missingId;
      }

      id = R.id.iv_copy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null views.
      return new FundLayoutVisaCardDetailsNewBinding((ConstraintLayout) rootView, clCopy,
          clExpContainer, ftvCardExpDate, ftvCardNumber, ftvCardNumberCode, ftvCardNumberTime,
          ftvCardSecurityCode, ftvCopy, ivCopy);
    }
    // getResourceName turns the numeric ID into its readable resource name for the message.
    // Callers see a NullPointerException here, not a dedicated exception type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
