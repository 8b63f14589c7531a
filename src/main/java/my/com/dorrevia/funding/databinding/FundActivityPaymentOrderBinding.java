/*
 * Gives typed access to the save button, list and title bar of the fund_activity_payment_order
 * layout, held under a ConstraintLayout root. Either inflate path runs into bind, which checks
 * each required child by ID in turn and throws on the first one it cannot find. Every public field
 * of a returned binding is therefore set.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.TButton;

import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.funding.R;

public final class FundActivityPaymentOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TButton btnSave;

  /**
   * Named recyclerview, all in lower case, to match the layout ID R.id.recyclerview that bind
   * looks up.
   */
  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final CommonTitleView titleView;

  private FundActivityPaymentOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TButton btnSave, @NonNull RecyclerView recyclerview,
      @NonNull CommonTitleView titleView) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.recyclerview = recyclerview;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundActivityPaymentOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundActivityPaymentOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fund_activity_payment_order, parent, false);
    // attachToParent set to true needs a non-null parent. The root is added after inflation so
    // that the returned view stays the layout's own root, which bind then searches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundActivityPaymentOrderBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      // The save button is checked first, so a layout lacking both it and the list reports
      // btn_save.
      id = R.id.btn_save;
      TButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.title_view;
      CommonTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new FundActivityPaymentOrderBinding((ConstraintLayout) rootView, btnSave, recyclerview,
          titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying the full resource name of the missing ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
