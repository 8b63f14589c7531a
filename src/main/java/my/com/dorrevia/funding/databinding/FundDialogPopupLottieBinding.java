/*
 * Binds the fund_dialog_popup_lottie layout: a ConstraintLayout root holding a LottieAnimationView
 * and two FontTextViews. Callers inflate through either overload, which hands the new tree to
 * bind. bind finds the three children by id, animation view first, and returns the binding only
 * when all are present. Otherwise it throws a NullPointerException naming the first missing id.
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

import com.airbnb.lottie.LottieAnimationView;
import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.funding.R;

public final class FundDialogPopupLottieBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as the Lottie library's view class, so the view found under this id must be that
   * class or a subclass, or the cast in bind throws.
   */
  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final FontTextView tvCount;

  @NonNull
  public final FontTextView tvHint;

  private FundDialogPopupLottieBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView lottieAnimationView, @NonNull FontTextView tvCount,
      @NonNull FontTextView tvHint) {
    this.rootView = rootView;
    this.lottieAnimationView = lottieAnimationView;
    this.tvCount = tvCount;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundDialogPopupLottieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root takes layout params from parent but is added only through addView, which needs a
   * non-null parent when attachToParent is true.
   */
  @NonNull
  public static FundDialogPopupLottieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fund_dialog_popup_lottie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundDialogPopupLottieBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error path with its id.
    int id;
    missingId: {
      id = R.id.lottieAnimationView;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.tv_count;
      FontTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      FontTextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new FundDialogPopupLottieBinding((ConstraintLayout) rootView, lottieAnimationView,
          tvCount, tvHint);
    }
    // id is still set to the failed lookup. If the animation view is absent, the checks stop there
    // and neither text view is searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
