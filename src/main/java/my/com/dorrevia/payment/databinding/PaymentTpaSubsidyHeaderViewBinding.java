/*
 * Binds the payment_tpa_subsidy_header_view layout, whose ConstraintLayout root must contain two
 * FontTextView children, qr_payment_amount and qr_payment_type. inflate creates the view tree and
 * delegates to bind. bind looks up both children, throws if either is absent, and otherwise builds
 * the holder through the private constructor. Callers then read the two final public fields and
 * getRoot.
 */
package my.com.dorrevia.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.payment.R;

public final class PaymentTpaSubsidyHeaderViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView qrPaymentAmount;

  @NonNull
  public final FontTextView qrPaymentType;

  private PaymentTpaSubsidyHeaderViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView qrPaymentAmount, @NonNull FontTextView qrPaymentType) {
    this.rootView = rootView;
    this.qrPaymentAmount = qrPaymentAmount;
    this.qrPaymentType = qrPaymentType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentTpaSubsidyHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentTpaSubsidyHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is the layout root rather than parent; addView
    // attaches it only when requested.
    View root = inflater.inflate(R.layout.payment_tpa_subsidy_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentTpaSubsidyHeaderViewBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break out of this block leaves it holding the ID of
    // the first view not found. qr_payment_amount is checked before qr_payment_type, so if both
    // are missing the message names qr_payment_amount.
    missingId: {
      id = R.id.qr_payment_amount;
      FontTextView qrPaymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (qrPaymentAmount == null) {
        break missingId;
      }

      id = R.id.qr_payment_type;
      FontTextView qrPaymentType = ViewBindings.findChildViewById(rootView, id);
      if (qrPaymentType == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new PaymentTpaSubsidyHeaderViewBinding((ConstraintLayout) rootView, qrPaymentAmount,
          qrPaymentType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
