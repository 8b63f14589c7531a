/*
 * Inflates or binds the bottom-button layout into a holder with its ConstraintLayout root and
 * detail button. Both inflate overloads end in bind, which checks that the button exists before
 * the private constructor stores it, so a returned binding never holds a null view.
 */
package my.com.dorrevia.promotion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.TButton;

import my.com.dorrevia.promotion.R;

public final class SubLayoutBottomBtnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TButton btnGotoDetail;

  private SubLayoutBottomBtnBinding(@NonNull ConstraintLayout rootView,
      @NonNull TButton btnGotoDetail) {
    this.rootView = rootView;
    this.btnGotoDetail = btnGotoDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubLayoutBottomBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubLayoutBottomBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent, when
    // parent is non-null, while returning the root itself rather than the parent.
    View root = inflater.inflate(R.layout.sub_layout_bottom_btn, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubLayoutBottomBtnBinding bind(@NonNull View rootView) {
    TButton btnGotoDetail = (TButton) ViewBindings.findChildViewById(rootView, R.id.btn_goto_detail);
    if (btnGotoDetail == null) {
      int missingId = R.id.btn_goto_detail;
      String missingId_ = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId_));
    }
    // Throws ClassCastException if the layout's top view is not a ConstraintLayout.
    return new SubLayoutBottomBtnBinding((ConstraintLayout) rootView, btnGotoDetail);
  }
}
