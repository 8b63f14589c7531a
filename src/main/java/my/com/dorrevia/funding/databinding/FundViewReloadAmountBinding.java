/*
 * Binds a FrameLayout and three text views from the fund_view_reload_amount layout onto a
 * container supplied by the caller. inflate places the layout's views inside parent and binds
 * parent itself, so getRoot returns the caller's own container rather than a new view. bind walks
 * the four IDs in order and either returns an instance with every field set or throws, naming the
 * first missing ID.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import java.util.Objects;

import my.com.dorrevia.funding.R;

public final class FundViewReloadAmountBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final FontTextView tvAmountLabel;

  @NonNull
  public final FontTextView tvReloadAmount;

  @NonNull
  public final FontTextView tvSecurity;

  private FundViewReloadAmountBinding(@NonNull View rootView, @NonNull FrameLayout flTop,
      @NonNull FontTextView tvAmountLabel, @NonNull FontTextView tvReloadAmount,
      @NonNull FontTextView tvSecurity) {
    this.rootView = rootView;
    this.flTop = flTop;
    this.tvAmountLabel = tvAmountLabel;
    this.tvReloadAmount = tvReloadAmount;
    this.tvSecurity = tvSecurity;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FundViewReloadAmountBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Throws a NullPointerException labelled parent before any inflation, because the views need a
    // container to be added to and bind needs that container as its root.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.fund_view_reload_amount, parent);
    // Binds parent rather than an inflated root, to match the attach done by the call above; the
    // lookups therefore search every descendant of parent.
    return bind(parent);
  }

  @NonNull
  public static FundViewReloadAmountBinding bind(@NonNull View rootView) {
    int id;
    // Stops at the first null lookup with id holding that view's ID; later views are not searched.
    missingId: {
      id = R.id.fl_top;
      FrameLayout flTop = ViewBindings.findChildViewById(rootView, id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.tv_amount_label;
      FontTextView tvAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountLabel == null) {
        break missingId;
      }

      id = R.id.tv_reload_amount;
      FontTextView tvReloadAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvReloadAmount == null) {
        break missingId;
      }

      id = R.id.tv_security;
      FontTextView tvSecurity = ViewBindings.findChildViewById(rootView, id);
      if (tvSecurity == null) {
        break missingId;
      }

      return new FundViewReloadAmountBinding(rootView, flTop, tvAmountLabel, tvReloadAmount,
          tvSecurity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
