/*
 * Binds the layout_payment_wear_bottom_check layout: a ConstraintLayout root with a TButton, a
 * Check and a FontTextView from the uikitsdk view package. The two inflate overloads build the
 * tree and pass its root to bind. bind requires all three children and caches them in final
 * fields. No listeners or view state are set here.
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

import com.torlador.uikitsdk.view.Check;
import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.TButton;

import my.com.dorrevia.payment.R;

public final class LayoutPaymentWearBottomCheckBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TButton btnNext;

  @NonNull
  public final Check checkBox;

  @NonNull
  public final FontTextView ftvBottomTips;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private LayoutPaymentWearBottomCheckBinding(@NonNull ConstraintLayout rootView,
      @NonNull TButton btnNext, @NonNull Check checkBox, @NonNull FontTextView ftvBottomTips) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.checkBox = checkBox;
    this.ftvBottomTips = ftvBottomTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPaymentWearBottomCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPaymentWearBottomCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflation, so the returned view is the layout root that bind
    // expects. When attachToParent is true and parent is null, the addView call below throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_payment_wear_bottom_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPaymentWearBottomCheckBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The checks run in the order btn_next, check_box, ftv_bottom_tips. If check_box is missing,
    // btnNext is found but discarded, id stays at check_box, and no binding is returned.
    missingId: {
      id = R.id.btn_next;
      TButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.check_box;
      Check checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.ftv_bottom_tips;
      FontTextView ftvBottomTips = ViewBindings.findChildViewById(rootView, id);
      if (ftvBottomTips == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new LayoutPaymentWearBottomCheckBinding((ConstraintLayout) rootView, btnNext, checkBox,
          ftvBottomTips);
    }
    // The resource name of the failed id goes into the message, for example something of the form
    // package:id/check_box.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
