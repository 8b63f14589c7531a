/*
 * Gives typed access to the list and title bar of the fund_activity_receive_money_packet_detail
 * layout under a ConstraintLayout root. Both inflate methods return through bind, which finds the
 * two children by ID and throws if either is absent. The public fields of a returned binding are
 * therefore never null.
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

import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.funding.R;

public final class FundActivityReceiveMoneyPacketDetailBinding implements ViewBinding {
  /**
   * Private. getRoot exposes it with its ConstraintLayout type, so callers can use it without
   * casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CommonTitleView titleView;

  private FundActivityReceiveMoneyPacketDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull CommonTitleView titleView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundActivityReceiveMoneyPacketDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent means the root gets no layout parameters made by a parent, so its layout_ width
    // and height settings are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundActivityReceiveMoneyPacketDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fund_activity_receive_money_packet_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundActivityReceiveMoneyPacketDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      // recycler_view is looked up before title_view, so when both are absent the error names
      // recycler_view.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_view;
      CommonTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Reached only after both lookups succeed. The root must be a ConstraintLayout for this cast
      // to pass.
      return new FundActivityReceiveMoneyPacketDetailBinding((ConstraintLayout) rootView,
          recyclerView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
