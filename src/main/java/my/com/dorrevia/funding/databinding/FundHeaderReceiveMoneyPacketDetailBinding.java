/*
 * Binds the fund_header_receive_money_packet_detail layout, giving typed access to a background
 * image and seven text views beneath a ConstraintLayout root. Both inflate overloads end in bind.
 * bind resolves the eight children one by one and either returns a fully populated instance or
 * throws, naming the first ID it could not find. Nothing changes after construction: the fields
 * are final and set once.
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

public final class FundHeaderReceiveMoneyPacketDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final FontTextView tvAmount;

  @NonNull
  public final FontTextView tvBestWish;

  @NonNull
  public final FontTextView tvCounter;

  @NonNull
  public final FontTextView tvHint;

  @NonNull
  public final FontTextView tvListTitle;

  @NonNull
  public final FontTextView tvPacketTitle;

  @NonNull
  public final FontTextView tvSeeAll;

  /**
   * Argument order must match the call at the end of bind. Several parameters share the
   * FontTextView type, so a swap would still compile but bind the wrong views.
   */
  private FundHeaderReceiveMoneyPacketDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBg, @NonNull FontTextView tvAmount, @NonNull FontTextView tvBestWish,
      @NonNull FontTextView tvCounter, @NonNull FontTextView tvHint,
      @NonNull FontTextView tvListTitle, @NonNull FontTextView tvPacketTitle,
      @NonNull FontTextView tvSeeAll) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.tvAmount = tvAmount;
    this.tvBestWish = tvBestWish;
    this.tvCounter = tvCounter;
    this.tvHint = tvHint;
    this.tvListTitle = tvListTitle;
    this.tvPacketTitle = tvPacketTitle;
    this.tvSeeAll = tvSeeAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundHeaderReceiveMoneyPacketDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundHeaderReceiveMoneyPacketDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // False here defers attaching, so the return value is the inflated layout root, which is what
    // bind expects.
    View root = inflater.inflate(R.layout.fund_header_receive_money_packet_detail, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundHeaderReceiveMoneyPacketDetailBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so the exception can name the missing view.
    int id;
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      FontTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_best_wish;
      FontTextView tvBestWish = ViewBindings.findChildViewById(rootView, id);
      if (tvBestWish == null) {
        break missingId;
      }

      // The ID tv_counter is also looked up by the leader-board counter binding. Lookups are
      // scoped to rootView's subtree, so the two layouts do not collide.
      id = R.id.tv_counter;
      FontTextView tvCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvCounter == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      FontTextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_list_title;
      FontTextView tvListTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvListTitle == null) {
        break missingId;
      }

      id = R.id.tv_packet_title;
      FontTextView tvPacketTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPacketTitle == null) {
        break missingId;
      }

      id = R.id.tv_see_all;
      FontTextView tvSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeAll == null) {
        break missingId;
      }

      // Casting to ConstraintLayout throws ClassCastException if the layout root is another type.
      return new FundHeaderReceiveMoneyPacketDetailBinding((ConstraintLayout) rootView, ivBg,
          tvAmount, tvBestWish, tvCounter, tvHint, tvListTitle, tvPacketTitle, tvSeeAll);
    }
    // Example: a layout lacking tv_hint fails after iv_bg through tv_counter succeed. id is then
    // R.id.tv_hint, and later views such as tv_see_all are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
