/*
 * Binds the fund_activity_send_money_packet_detail layout, whose single bound view is its
 * FragmentContainerView root. bind skips id lookups, casts the given root and stores it as both
 * rootView and navHostFragment.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import my.com.dorrevia.funding.R;

public final class FundActivitySendMoneyPacketDetailBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView navHostFragment;

  private FundActivitySendMoneyPacketDetailBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView navHostFragment) {
    this.rootView = rootView;
    this.navHostFragment = navHostFragment;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FundActivitySendMoneyPacketDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundActivitySendMoneyPacketDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fund_activity_send_money_packet_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundActivitySendMoneyPacketDetailBinding bind(@NonNull View rootView) {
    // This check is needed because a null reference would pass the cast below and end up stored in
    // both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No findChildViewById call is made, because the layout root is the container itself; a root
    // of a different type fails the cast.
    FragmentContainerView navHostFragment = (FragmentContainerView) rootView;

    // Both fields refer to the same view, so getRoot() and navHostFragment return one object.
    return new FundActivitySendMoneyPacketDetailBinding((FragmentContainerView) rootView, navHostFragment
    );
  }
}
