/*
 * Gives typed access to the views of the fund_activity_mmp_detail_receipt layout. An inflate
 * overload loads the layout, bind checks five children by ID and builds the binding through its
 * private constructor, and getRoot returns the root for the caller to display. Any absent child
 * stops bind with a NullPointerException that names it.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton;
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.funding.R;

public final class FundActivityMmpDetailReceiptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommentBottomButton btSendEmail;

  @NonNull
  public final CommonTitleView ctvTitle;

  @NonNull
  public final LinearLayout llBottomView;

  @NonNull
  public final RecyclerView rvReceipt;

  @NonNull
  public final View shadowView;

  /**
   * Private, so instances come only from bind after each argument was found non-null.
   */
  private FundActivityMmpDetailReceiptBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommentBottomButton btSendEmail, @NonNull CommonTitleView ctvTitle,
      @NonNull LinearLayout llBottomView, @NonNull RecyclerView rvReceipt,
      @NonNull View shadowView) {
    this.rootView = rootView;
    this.btSendEmail = btSendEmail;
    this.ctvTitle = ctvTitle;
    this.llBottomView = llBottomView;
    this.rvReceipt = rvReceipt;
    this.shadowView = shadowView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundActivityMmpDetailReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling inflate with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundActivityMmpDetailReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so its return value is the layout root even when parent is
    // given.
    View root = inflater.inflate(R.layout.fund_activity_mmp_detail_receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundActivityMmpDetailReceiptBinding bind(@NonNull View rootView) {
    // Updated before every lookup; after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.bt_send_email;
      CommentBottomButton btSendEmail = ViewBindings.findChildViewById(rootView, id);
      if (btSendEmail == null) {
        break missingId;
      }

      id = R.id.ctv_title;
      CommonTitleView ctvTitle = ViewBindings.findChildViewById(rootView, id);
      if (ctvTitle == null) {
        break missingId;
      }

      // The same R.id.ll_bottomView is also used by FundActivityMmpDetailBinding; lookups are
      // scoped to the rootView passed in, so each binding finds the view in its own layout.
      id = R.id.ll_bottomView;
      LinearLayout llBottomView = ViewBindings.findChildViewById(rootView, id);
      if (llBottomView == null) {
        break missingId;
      }

      id = R.id.rv_receipt;
      RecyclerView rvReceipt = ViewBindings.findChildViewById(rootView, id);
      if (rvReceipt == null) {
        break missingId;
      }

      id = R.id.shadowView;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root is cast to ConstraintLayout here.
      return new FundActivityMmpDetailReceiptBinding((ConstraintLayout) rootView, btSendEmail,
          ctvTitle, llBottomView, rvReceipt, shadowView);
    }
    // Resolves the failing ID to its resource name, so a missing rv_receipt gives a message ending
    // in id/rv_receipt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
