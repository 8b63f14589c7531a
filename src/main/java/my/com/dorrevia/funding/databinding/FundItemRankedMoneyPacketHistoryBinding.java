/*
 * Binds the fund_item_ranked_money_packet_history layout to a ConstraintLayout root with four text
 * views for amount, date, name and rank number. The inflate overloads inflate the layout and call
 * bind, and bind can also be given a view that was inflated elsewhere. bind resolves all four
 * children in a fixed order. It either builds a binding whose public fields point at those views
 * or throws a NullPointerException that names the first id it could not resolve.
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

import my.com.dorrevia.funding.R;

public final class FundItemRankedMoneyPacketHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView tvAmount;

  @NonNull
  public final FontTextView tvDate;

  @NonNull
  public final FontTextView tvName;

  @NonNull
  public final FontTextView tvRankNum;

  private FundItemRankedMoneyPacketHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView tvAmount, @NonNull FontTextView tvDate, @NonNull FontTextView tvName,
      @NonNull FontTextView tvRankNum) {
    this.rootView = rootView;
    this.tvAmount = tvAmount;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.tvRankNum = tvRankNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundItemRankedMoneyPacketHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundItemRankedMoneyPacketHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout parameters here; the root is added to the parent below and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.fund_item_ranked_money_packet_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundItemRankedMoneyPacketHistoryBinding bind(@NonNull View rootView) {
    // When a child view is missing, id holds the resource that was not found.
    int id;
    missingId: {
      // Lookups run amount, date, name, rank number. For example, if tv_amount and tv_date are
      // found but tv_name is missing, the block is left with id = R.id.tv_name, tv_rank_num is
      // never searched, and the message reads "Missing required view with ID: " followed by a name
      // of the form package:id/tv_name.
      id = R.id.tv_amount;
      FontTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_date;
      FontTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_name;
      FontTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_rank_num;
      FontTextView tvRankNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRankNum == null) {
        break missingId;
      }

      // The root cast comes after all four lookups succeed, so a wrong root type shows up as a
      // ClassCastException, not as a missing-view error.
      return new FundItemRankedMoneyPacketHistoryBinding((ConstraintLayout) rootView, tvAmount,
          tvDate, tvName, tvRankNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
