/*
 * Turns the fund_fragment_softpin_admin_fee_old layout into a typed object holding four views
 * under a ConstraintLayout root: a CommentBottomButton, an AdminFeeBreakdownView, a
 * CommonTitleView and a FontTextView. inflate builds the tree and passes the root to bind. bind
 * resolves the four ids in order and returns a binding only when all exist. Compared with
 * FundFragmentSoftpinAdminFeeBinding, it has no radio buttons, containers or separate amount, fee
 * and total text views.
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
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.funding.R;
import my.com.dorrevia.funding.reload.homeentry.bank.view.AdminFeeBreakdownView;

public final class FundFragmentSoftpinAdminFeeOldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommentBottomButton btnContinue;

  /**
   * A custom view from this module's reload package. bind only checks that a view with the
   * cl_breakdown id exists and is of this type.
   */
  @NonNull
  public final AdminFeeBreakdownView clBreakdown;

  @NonNull
  public final CommonTitleView titleView;

  @NonNull
  public final FontTextView tvDesc;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private FundFragmentSoftpinAdminFeeOldBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommentBottomButton btnContinue, @NonNull AdminFeeBreakdownView clBreakdown,
      @NonNull CommonTitleView titleView, @NonNull FontTextView tvDesc) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.clBreakdown = clBreakdown;
    this.titleView = titleView;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundFragmentSoftpinAdminFeeOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundFragmentSoftpinAdminFeeOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate with the parent for layout params but unattached, so the root passed to bind is the
    // layout's own root. Attaching requires a non-null parent.
    View root = inflater.inflate(R.layout.fund_fragment_softpin_admin_fee_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundFragmentSoftpinAdminFeeOldBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_continue;
      CommentBottomButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      // A view under cl_breakdown of any other class fails at this assignment with
      // ClassCastException, not with the missing-id message.
      id = R.id.cl_breakdown;
      AdminFeeBreakdownView clBreakdown = ViewBindings.findChildViewById(rootView, id);
      if (clBreakdown == null) {
        break missingId;
      }

      id = R.id.title_view;
      CommonTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      FontTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new FundFragmentSoftpinAdminFeeOldBinding((ConstraintLayout) rootView, btnContinue,
          clBreakdown, titleView, tvDesc);
    }
    // If both tv_desc and title_view are absent, title_view is reported, because its lookup comes
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
