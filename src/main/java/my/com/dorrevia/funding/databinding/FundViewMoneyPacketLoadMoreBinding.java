/*
 * Wraps the fund_view_money_packet_load_more layout, whose whole tree is a single FontTextView, so
 * the binding has no child fields and getRoot returns that text view with its own type. inflate
 * creates the view, optionally adds it to the parent, and passes it to bind, which only checks for
 * null and casts.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.funding.R;

public final class FundViewMoneyPacketLoadMoreBinding implements ViewBinding {
  @NonNull
  private final FontTextView rootView;

  private FundViewMoneyPacketLoadMoreBinding(@NonNull FontTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FontTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FundViewMoneyPacketLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundViewMoneyPacketLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fund_view_money_packet_load_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundViewMoneyPacketLoadMoreBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so a null root is rejected here with the message
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no id lookup because the root is the only view; a root of any other class throws
    // ClassCastException.
    return new FundViewMoneyPacketLoadMoreBinding((FontTextView) rootView);
  }
}
