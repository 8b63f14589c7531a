/*
 * Binds the fund_activity_reload_risk_reject layout, whose ConstraintLayout root holds a TopView,
 * a CommentBottomButton stored as tvClose and a FontTextView stored as tvTnc. inflate ends in
 * bind, which looks up the three children in order and builds the binding only if all are present.
 * Otherwise it throws with the resource name of the missing id.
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

import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton;
import my.com.dorrevia.funding.R;
import my.com.dorrevia.funding.reload.homeentry.result.ui.view.TopView;

public final class FundActivityReloadRiskRejectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TopView topView;

  /**
   * Held as a CommentBottomButton rather than a text view, so button methods can be called on it
   * without casting.
   */
  @NonNull
  public final CommentBottomButton tvClose;

  @NonNull
  public final FontTextView tvTnc;

  private FundActivityReloadRiskRejectBinding(@NonNull ConstraintLayout rootView,
      @NonNull TopView topView, @NonNull CommentBottomButton tvClose,
      @NonNull FontTextView tvTnc) {
    this.rootView = rootView;
    this.topView = topView;
    this.tvClose = tvClose;
    this.tvTnc = tvTnc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundActivityReloadRiskRejectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundActivityReloadRiskRejectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params but does not attach, so bind receives the layout's
    // own root rather than parent.
    View root = inflater.inflate(R.layout.fund_activity_reload_risk_reject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundActivityReloadRiskRejectBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run top_view, tv_close, then tv_tnc; if top_view and tv_tnc are both absent, only
    // top_view is reported, because the block is left at the first failure.
    missingId: {
      id = R.id.top_view;
      TopView topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_close;
      CommentBottomButton tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_tnc;
      FontTextView tvTnc = ViewBindings.findChildViewById(rootView, id);
      if (tvTnc == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a ConstraintLayout.
      return new FundActivityReloadRiskRejectBinding((ConstraintLayout) rootView, topView, tvClose,
          tvTnc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
