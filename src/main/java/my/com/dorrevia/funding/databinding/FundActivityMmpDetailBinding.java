/*
 * Gives typed access to the views of the fund_activity_mmp_detail layout. Both inflate overloads
 * load the layout and pass its root to bind, which finds each required child by ID, wraps the
 * included header in its own binding and hands everything to the private constructor. A missing
 * child makes bind throw a NullPointerException naming that ID, so an instance exists only when
 * every view was found.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.TButton;

import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton;
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.funding.R;

public final class FundActivityMmpDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TButton btCancelMmp;

  @NonNull
  public final CommentBottomButton btGetReceipt;

  @NonNull
  public final CommonTitleView ctvTitleLayout;

  /**
   * A ConstraintLayout Group: setting its visibility changes the views it references in the
   * layout, not a container of its own.
   */
  @NonNull
  public final Group groupGetReceipt;

  @NonNull
  public final LinearLayout llBottomView;

  /**
   * Stores the binding built from the included header view rather than the view itself.
   */
  @NonNull
  public final FundLayoutMmpDetailHeaderBinding mmpDetailHeader;

  @NonNull
  public final RecyclerView rvMmpDetailLeaderboard;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final View shadowView;

  private FundActivityMmpDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TButton btCancelMmp, @NonNull CommentBottomButton btGetReceipt,
      @NonNull CommonTitleView ctvTitleLayout, @NonNull Group groupGetReceipt,
      @NonNull LinearLayout llBottomView, @NonNull FundLayoutMmpDetailHeaderBinding mmpDetailHeader,
      @NonNull RecyclerView rvMmpDetailLeaderboard, @NonNull ScrollView scrollView,
      @NonNull View shadowView) {
    this.rootView = rootView;
    this.btCancelMmp = btCancelMmp;
    this.btGetReceipt = btGetReceipt;
    this.ctvTitleLayout = ctvTitleLayout;
    this.groupGetReceipt = groupGetReceipt;
    this.llBottomView = llBottomView;
    this.mmpDetailHeader = mmpDetailHeader;
    this.rvMmpDetailLeaderboard = rvMmpDetailLeaderboard;
    this.scrollView = scrollView;
    this.shadowView = shadowView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundActivityMmpDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundActivityMmpDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so a non-null parent only supplies layout params and the
    // returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.fund_activity_mmp_detail, parent, false);
    // Attaching here means bind works on the same root either way; true requires a non-null
    // parent, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundActivityMmpDetailBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so a break leaves it holding the first ID not found.
    int id;
    // A break skips the return and reaches the error code below; lookups run in this fixed order,
    // so only the first absent ID is reported.
    missingId: {
      id = R.id.bt_cancel_mmp;
      TButton btCancelMmp = ViewBindings.findChildViewById(rootView, id);
      if (btCancelMmp == null) {
        break missingId;
      }

      id = R.id.bt_get_receipt;
      CommentBottomButton btGetReceipt = ViewBindings.findChildViewById(rootView, id);
      if (btGetReceipt == null) {
        break missingId;
      }

      id = R.id.ctv_title_layout;
      CommonTitleView ctvTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (ctvTitleLayout == null) {
        break missingId;
      }

      id = R.id.group_get_receipt;
      Group groupGetReceipt = ViewBindings.findChildViewById(rootView, id);
      if (groupGetReceipt == null) {
        break missingId;
      }

      id = R.id.ll_bottomView;
      LinearLayout llBottomView = ViewBindings.findChildViewById(rootView, id);
      if (llBottomView == null) {
        break missingId;
      }

      id = R.id.mmp_detail_header;
      View mmpDetailHeader = ViewBindings.findChildViewById(rootView, id);
      if (mmpDetailHeader == null) {
        break missingId;
      }
      FundLayoutMmpDetailHeaderBinding binding_mmpDetailHeader = FundLayoutMmpDetailHeaderBinding.bind(mmpDetailHeader);

      id = R.id.rv_mmp_detail_leaderboard;
      RecyclerView rvMmpDetailLeaderboard = ViewBindings.findChildViewById(rootView, id);
      if (rvMmpDetailLeaderboard == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.shadowView;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout and runs only after all child
      // lookups succeeded.
      return new FundActivityMmpDetailBinding((ConstraintLayout) rootView, btCancelMmp,
          btGetReceipt, ctvTitleLayout, groupGetReceipt, llBottomView, binding_mmpDetailHeader,
          rvMmpDetailLeaderboard, scrollView, shadowView);
    }
    // If bt_cancel_mmp is found but bt_get_receipt is not, id still holds R.id.bt_get_receipt, and
    // getResourceName turns it into its package:id/bt_get_receipt form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
