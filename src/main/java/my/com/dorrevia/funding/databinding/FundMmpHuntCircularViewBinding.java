/*
 * Holds typed references to the circular hunt view: an amount text, a centre image and a progress
 * bar inside a ConstraintLayout root. Inflation funnels into bind, which finds the three views by
 * id in declaration order. It throws naming the first absent id, and otherwise passes the views to
 * the private constructor.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.funding.R;

public final class FundMmpHuntCircularViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView ftvClaimedAmount;

  @NonNull
  public final ImageView ivMpCenter;

  @NonNull
  public final ProgressBar pbMmpHuntProgress;

  private FundMmpHuntCircularViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView ftvClaimedAmount, @NonNull ImageView ivMpCenter,
      @NonNull ProgressBar pbMmpHuntProgress) {
    this.rootView = rootView;
    this.ftvClaimedAmount = ftvClaimedAmount;
    this.ivMpCenter = ivMpCenter;
    this.pbMmpHuntProgress = pbMmpHuntProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundMmpHuntCircularViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundMmpHuntCircularViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; attaching is done separately below so that the
    // inflated view, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.fund_mmp_hunt_circular_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundMmpHuntCircularViewBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // Example: if iv_mp_center is absent, id already holds R.id.iv_mp_center when the break runs,
    // so the message after the block names that resource and pb_mmp_hunt_progress is never looked
    // up.
    missingId: {
      id = R.id.ftv_claimed_amount;
      FontTextView ftvClaimedAmount = ViewBindings.findChildViewById(rootView, id);
      if (ftvClaimedAmount == null) {
        break missingId;
      }

      id = R.id.iv_mp_center;
      ImageView ivMpCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivMpCenter == null) {
        break missingId;
      }

      id = R.id.pb_mmp_hunt_progress;
      ProgressBar pbMmpHuntProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbMmpHuntProgress == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null; the root cast assumes a
      // ConstraintLayout root.
      return new FundMmpHuntCircularViewBinding((ConstraintLayout) rootView, ftvClaimedAmount,
          ivMpCenter, pbMmpHuntProgress);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
