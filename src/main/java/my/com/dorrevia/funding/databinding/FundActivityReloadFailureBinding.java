/*
 * Binds the fund_activity_reload_failure layout to public final fields: a NestedScrollView root
 * holding a TopView, a BankCardView, a DuitnowRedirectView, a divider and two CommentBottomButton
 * children. inflate builds the view tree and passes its root to bind, and bind can also be called
 * on an existing root. bind checks the six children one at a time in a fixed order and throws a
 * NullPointerException naming the first absent ID, so the private constructor only ever receives
 * found views.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton;
import my.com.dorrevia.funding.R;
import my.com.dorrevia.funding.reload.homeentry.result.ui.view.BankCardView;
import my.com.dorrevia.funding.reload.homeentry.result.ui.view.DuitnowRedirectView;
import my.com.dorrevia.funding.reload.homeentry.result.ui.view.TopView;

public final class FundActivityReloadFailureBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final BankCardView bankCardView;

  @NonNull
  public final DuitnowRedirectView duitnowRedirectView;

  @NonNull
  public final TopView topView;

  /**
   * tvCancel and tvTryAgain share the CommentBottomButton type and differ only by the ID each was
   * found under.
   */
  @NonNull
  public final CommentBottomButton tvCancel;

  @NonNull
  public final CommentBottomButton tvTryAgain;

  @NonNull
  public final View viewTopDivider;

  private FundActivityReloadFailureBinding(@NonNull NestedScrollView rootView,
      @NonNull BankCardView bankCardView, @NonNull DuitnowRedirectView duitnowRedirectView,
      @NonNull TopView topView, @NonNull CommentBottomButton tvCancel,
      @NonNull CommentBottomButton tvTryAgain, @NonNull View viewTopDivider) {
    this.rootView = rootView;
    this.bankCardView = bankCardView;
    this.duitnowRedirectView = duitnowRedirectView;
    this.topView = topView;
    this.tvCancel = tvCancel;
    this.tvTryAgain = tvTryAgain;
    this.viewTopDivider = viewTopDivider;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FundActivityReloadFailureBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundActivityReloadFailureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fund_activity_reload_failure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundActivityReloadFailureBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each step stores the ID it is about to check in id before the lookup, so a break leaves id
    // pointing at exactly the failed view.
    missingId: {
      id = R.id.bank_card_view;
      BankCardView bankCardView = ViewBindings.findChildViewById(rootView, id);
      if (bankCardView == null) {
        break missingId;
      }

      id = R.id.duitnow_redirect_view;
      DuitnowRedirectView duitnowRedirectView = ViewBindings.findChildViewById(rootView, id);
      if (duitnowRedirectView == null) {
        break missingId;
      }

      id = R.id.top_view;
      TopView topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      CommentBottomButton tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_try_again;
      CommentBottomButton tvTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvTryAgain == null) {
        break missingId;
      }

      id = R.id.view_top_divider;
      View viewTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewTopDivider == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a NestedScrollView; a different root type would
      // throw ClassCastException here.
      return new FundActivityReloadFailureBinding((NestedScrollView) rootView, bankCardView,
          duitnowRedirectView, topView, tvCancel, tvTryAgain, viewTopDivider);
    }
    // Example: if bank_card_view and duitnow_redirect_view resolve but top_view does not, the
    // third break fires and the message carries the full resource name of top_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
