/*
 * Holds direct references to the views of the fund_header_money_packet_leader_board_counter
 * layout: three text views and a RecyclerView under a ConstraintLayout root. Both inflate
 * overloads lead to bind. bind resolves every child by ID and throws if one is absent, so a built
 * instance never holds a null view. Callers either inflate a fresh tree or bind to a tree they
 * already have, then read the public fields and getRoot.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.funding.R;

public final class FundHeaderMoneyPacketLeaderBoardCounterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView tvCounter;

  @NonNull
  public final FontTextView tvMyRankTitle;

  @NonNull
  public final FontTextView tvOpened;

  @NonNull
  public final RecyclerView viewMyRank;

  /**
   * Private so that instances come only from bind, after each view has been found.
   */
  private FundHeaderMoneyPacketLeaderBoardCounterBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView tvCounter, @NonNull FontTextView tvMyRankTitle,
      @NonNull FontTextView tvOpened, @NonNull RecyclerView viewMyRank) {
    this.rootView = rootView;
    this.tvCounter = tvCounter;
    this.tvMyRankTitle = tvMyRankTitle;
    this.tvOpened = tvOpened;
    this.viewMyRank = viewMyRank;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundHeaderMoneyPacketLeaderBoardCounterBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundHeaderMoneyPacketLeaderBoardCounterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater apply the parent's layout parameters, while false keeps it
    // from attaching. Attaching is done separately so bind receives the inflated root itself
    // rather than the parent.
    View root = inflater.inflate(R.layout.fund_header_money_packet_leader_board_counter, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundHeaderMoneyPacketLeaderBoardCounterBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so the exception can name the missing view.
    int id;
    missingId: {
      id = R.id.tv_counter;
      FontTextView tvCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvCounter == null) {
        break missingId;
      }

      id = R.id.tv_my_rank_title;
      FontTextView tvMyRankTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMyRankTitle == null) {
        break missingId;
      }

      id = R.id.tv_opened;
      FontTextView tvOpened = ViewBindings.findChildViewById(rootView, id);
      if (tvOpened == null) {
        break missingId;
      }

      id = R.id.view_my_rank;
      RecyclerView viewMyRank = ViewBindings.findChildViewById(rootView, id);
      if (viewMyRank == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FundHeaderMoneyPacketLeaderBoardCounterBinding((ConstraintLayout) rootView,
          tvCounter, tvMyRankTitle, tvOpened, viewMyRank);
    }
    // Reached only by a break, so id holds the first ID, in the order above, whose lookup failed.
    // For example, a missing tv_opened is reported even if view_my_rank is also gone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
