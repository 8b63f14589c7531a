/*
 * Binds the fund_dialog_remove_success layout, a LinearLayout root holding one FontTextView,
 * toast_ok. Both inflate overloads pass the new tree to bind. With a single child to find, bind
 * needs no labeled block: it either throws a NullPointerException naming toast_ok or returns the
 * binding.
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

public final class FundDialogRemoveSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView toastOk;

  private FundDialogRemoveSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView toastOk) {
    this.rootView = rootView;
    this.toastOk = toastOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundDialogRemoveSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since attaching is a separate addView call after
   * inflation.
   */
  @NonNull
  public static FundDialogRemoveSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fund_dialog_remove_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundDialogRemoveSuccessBinding bind(@NonNull View rootView) {
    int id = R.id.toast_ok;
    FontTextView toastOk = ViewBindings.findChildViewById(rootView, id);
    // A null result means no view with this id exists under rootView, so bind fails at once with
    // the resource name in the message.
    if (toastOk == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a LinearLayout for this cast to succeed.
    return new FundDialogRemoveSuccessBinding((LinearLayout) rootView, toastOk);
  }
}
