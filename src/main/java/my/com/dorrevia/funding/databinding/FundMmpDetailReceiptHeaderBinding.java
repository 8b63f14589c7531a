/*
 * Wraps the receipt header layout so callers reach its root and title view through typed fields
 * instead of repeated id lookups. Both inflate overloads end in bind, which finds the title by id,
 * builds the holder, and throws if the view is absent, so a returned instance always holds
 * non-null views.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.funding.R;

public final class FundMmpDetailReceiptHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView ftvReceiptTitle;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private FundMmpDetailReceiptHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView ftvReceiptTitle) {
    this.rootView = rootView;
    this.ftvReceiptTitle = ftvReceiptTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundMmpDetailReceiptHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundMmpDetailReceiptHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the inflated view itself comes back for bind, while the
    // parent, when given, still supplies layout params. Attaching happens next and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fund_mmp_detail_receipt_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundMmpDetailReceiptHeaderBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.ftv_receipt_title;
      FontTextView ftvReceiptTitle = ViewBindings.findChildViewById(rootView, id);
      if (ftvReceiptTitle == null) {
        break missingId;
      }

      return new FundMmpDetailReceiptHeaderBinding((ConstraintLayout) rootView, ftvReceiptTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
