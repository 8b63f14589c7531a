/*
 * Binds the three text views of the fund_dialog_visa_more layout, rooted at a LinearLayout, to
 * typed public fields. bind finds ftv_conditions, ftv_faqs and ftv_product in that order. It
 * either builds the binding or throws an exception naming the first one absent. inflate just
 * creates the tree and calls bind.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.funding.R;

public final class FundDialogVisaMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView ftvConditions;

  @NonNull
  public final FontTextView ftvFaqs;

  @NonNull
  public final FontTextView ftvProduct;

  /**
   * Private so that instances come only from bind, after each view is checked against null.
   */
  private FundDialogVisaMoreBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView ftvConditions, @NonNull FontTextView ftvFaqs,
      @NonNull FontTextView ftvProduct) {
    this.rootView = rootView;
    this.ftvConditions = ftvConditions;
    this.ftvFaqs = ftvFaqs;
    this.ftvProduct = ftvProduct;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundDialogVisaMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundDialogVisaMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; addView below attaches the root when asked and needs
    // a non-null parent then.
    View root = inflater.inflate(R.layout.fund_dialog_visa_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout, or the cast at the end throws ClassCastException.
   */
  @NonNull
  public static FundDialogVisaMoreBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // If both ftv_faqs and ftv_product are missing, the message names ftv_faqs, since it is
    // checked first.
    missingId: {
      id = R.id.ftv_conditions;
      FontTextView ftvConditions = ViewBindings.findChildViewById(rootView, id);
      if (ftvConditions == null) {
        break missingId;
      }

      id = R.id.ftv_faqs;
      FontTextView ftvFaqs = ViewBindings.findChildViewById(rootView, id);
      if (ftvFaqs == null) {
        break missingId;
      }

      id = R.id.ftv_product;
      FontTextView ftvProduct = ViewBindings.findChildViewById(rootView, id);
      if (ftvProduct == null) {
        break missingId;
      }

      return new FundDialogVisaMoreBinding((LinearLayout) rootView, ftvConditions, ftvFaqs,
          ftvProduct);
    }
    // id holds the failed lookup here and is turned into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
