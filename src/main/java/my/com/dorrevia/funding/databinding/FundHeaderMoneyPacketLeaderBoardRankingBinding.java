/*
 * Wraps the fund_header_money_packet_leader_board_ranking layout, exposing an image and two text
 * views for each of three places, first through third, under a ConstraintLayout root. The inflate
 * overloads build the view tree and hand its root to bind. bind looks up all nine children by ID
 * in a fixed order and constructs the object only if every one is present. Because the lookups run
 * in order and stop at the first gap, the error always names the earliest missing view.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.funding.R;

public final class FundHeaderMoneyPacketLeaderBoardRankingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iv1st;

  @NonNull
  public final ImageView iv2nd;

  @NonNull
  public final ImageView iv3rd;

  @NonNull
  public final FontTextView tv1st;

  @NonNull
  public final FontTextView tv1stUser;

  @NonNull
  public final FontTextView tv2nd;

  @NonNull
  public final FontTextView tv2ndUser;

  @NonNull
  public final FontTextView tv3rd;

  @NonNull
  public final FontTextView tv3rdUser;

  /**
   * Only bind calls this, so every argument has already been checked as non-null.
   */
  private FundHeaderMoneyPacketLeaderBoardRankingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iv1st, @NonNull ImageView iv2nd, @NonNull ImageView iv3rd,
      @NonNull FontTextView tv1st, @NonNull FontTextView tv1stUser, @NonNull FontTextView tv2nd,
      @NonNull FontTextView tv2ndUser, @NonNull FontTextView tv3rd,
      @NonNull FontTextView tv3rdUser) {
    this.rootView = rootView;
    this.iv1st = iv1st;
    this.iv2nd = iv2nd;
    this.iv3rd = iv3rd;
    this.tv1st = tv1st;
    this.tv1stUser = tv1stUser;
    this.tv2nd = tv2nd;
    this.tv2ndUser = tv2ndUser;
    this.tv3rd = tv3rd;
    this.tv3rdUser = tv3rdUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundHeaderMoneyPacketLeaderBoardRankingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and never attaches, leaving placement of the returned root to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundHeaderMoneyPacketLeaderBoardRankingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the root's layout attributes and returns
    // the inflated view rather than parent.
    View root = inflater.inflate(R.layout.fund_header_money_packet_leader_board_ranking, parent, false);
    // Passing attachToParent as true with a null parent fails with a NullPointerException at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundHeaderMoneyPacketLeaderBoardRankingBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so the exception can name the missing view.
    int id;
    missingId: {
      id = R.id.iv_1st;
      // ViewBindings.findChildViewById searches the descendants of rootView, so an ID carried only
      // by rootView itself would not match.
      ImageView iv1st = ViewBindings.findChildViewById(rootView, id);
      if (iv1st == null) {
        break missingId;
      }

      id = R.id.iv_2nd;
      ImageView iv2nd = ViewBindings.findChildViewById(rootView, id);
      if (iv2nd == null) {
        break missingId;
      }

      id = R.id.iv_3rd;
      ImageView iv3rd = ViewBindings.findChildViewById(rootView, id);
      if (iv3rd == null) {
        break missingId;
      }

      id = R.id.tv_1st;
      // Assigning to a typed local casts the result, so a view of the wrong class under the right
      // ID throws ClassCastException instead of taking the break.
      FontTextView tv1st = ViewBindings.findChildViewById(rootView, id);
      if (tv1st == null) {
        break missingId;
      }

      id = R.id.tv_1st_user;
      FontTextView tv1stUser = ViewBindings.findChildViewById(rootView, id);
      if (tv1stUser == null) {
        break missingId;
      }

      id = R.id.tv_2nd;
      FontTextView tv2nd = ViewBindings.findChildViewById(rootView, id);
      if (tv2nd == null) {
        break missingId;
      }

      id = R.id.tv_2nd_user;
      FontTextView tv2ndUser = ViewBindings.findChildViewById(rootView, id);
      if (tv2ndUser == null) {
        break missingId;
      }

      id = R.id.tv_3rd;
      FontTextView tv3rd = ViewBindings.findChildViewById(rootView, id);
      if (tv3rd == null) {
        break missingId;
      }

      id = R.id.tv_3rd_user;
      FontTextView tv3rdUser = ViewBindings.findChildViewById(rootView, id);
      if (tv3rdUser == null) {
        break missingId;
      }

      return new FundHeaderMoneyPacketLeaderBoardRankingBinding((ConstraintLayout) rootView, iv1st,
          iv2nd, iv3rd, tv1st, tv1stUser, tv2nd, tv2ndUser, tv3rd, tv3rdUser);
    }
    // Worked case: if iv_1st, iv_2nd, iv_3rd, tv_1st and tv_1st_user are found but tv_2nd is not,
    // id is R.id.tv_2nd when the block breaks. getResourceName then turns that ID into the full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
