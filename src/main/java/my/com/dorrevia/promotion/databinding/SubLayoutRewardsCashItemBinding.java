/*
 * Turns the cash-reward item layout into a holder exposing its LinearLayout root plus a title and
 * a subtitle text view. Both inflate overloads route through bind, and bind can also be called on
 * a view that already exists, such as one included inside another layout. Lookups run subtitle
 * first, then title, and the first one missing stops binding with its resource name in the
 * message.
 */
package my.com.dorrevia.promotion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.promotion.R;

public final class SubLayoutRewardsCashItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView rewardsCashSubtitle;

  @NonNull
  public final FontTextView rewardsCashTitle;

  private SubLayoutRewardsCashItemBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView rewardsCashSubtitle, @NonNull FontTextView rewardsCashTitle) {
    this.rootView = rootView;
    this.rewardsCashSubtitle = rewardsCashSubtitle;
    this.rewardsCashTitle = rewardsCashTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubLayoutRewardsCashItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubLayoutRewardsCashItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sub_layout_rewards_cash_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubLayoutRewardsCashItemBinding bind(@NonNull View rootView) {
    // The cast assumes the view with this id is a FontTextView; a view of another type fails with
    // ClassCastException rather than at the null check below.
    FontTextView rewardsCashSubtitle = (FontTextView) ViewBindings.findChildViewById(rootView, R.id.rewards_cash_subtitle);
    if (rewardsCashSubtitle == null) {
      int missingId = R.id.rewards_cash_subtitle;
      String missingId_ = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId_));
    }
    FontTextView rewardsCashTitle = (FontTextView) ViewBindings.findChildViewById(rootView, R.id.rewards_cash_title);
    if (rewardsCashTitle == null) {
      int missingId = R.id.rewards_cash_title;
      String missingId_ = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId_));
    }
    // rootView itself must be a LinearLayout, or this cast throws ClassCastException after both
    // child lookups have passed.
    return new SubLayoutRewardsCashItemBinding((LinearLayout) rootView, rewardsCashSubtitle,
        rewardsCashTitle);
  }
}
