/*
 * Binds a layout inflated directly into a caller's parent view, exposing two ImageViews and two
 * FontTextViews found by id under that parent. inflate attaches the layout to parent and calls
 * bind on parent, so the binding's root is the parent. bind either returns a binding with all four
 * views set or throws naming the first missing id.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.funding.R;

public final class FundLayoutReloadResultBankCardViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivQuickPayment;

  @NonNull
  public final FontTextView tvCardAdded;

  @NonNull
  public final FontTextView tvCardNo;

  /**
   * Private, so fields are filled only by bind after each lookup has succeeded.
   */
  private FundLayoutReloadResultBankCardViewBinding(@NonNull View rootView,
      @NonNull ImageView ivLogo, @NonNull ImageView ivQuickPayment,
      @NonNull FontTextView tvCardAdded, @NonNull FontTextView tvCardNo) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.ivQuickPayment = ivQuickPayment;
    this.tvCardAdded = tvCardAdded;
    this.tvCardNo = tvCardNo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FundLayoutReloadResultBankCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the @NonNull annotation does not stop a null from arriving at run
    // time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views into parent at once. There is no separate root view to add
    // later.
    inflater.inflate(R.layout.fund_layout_reload_result_bank_card_view, parent);
    return bind(parent);
  }

  @NonNull
  public static FundLayoutReloadResultBankCardViewBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error below.
    int id;
    // Lookups run in the order iv_logo, iv_quick_payment, tv_card_added, tv_card_no, and the first
    // failure determines the id named in the exception.
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_quick_payment;
      ImageView ivQuickPayment = ViewBindings.findChildViewById(rootView, id);
      if (ivQuickPayment == null) {
        break missingId;
      }

      id = R.id.tv_card_added;
      FontTextView tvCardAdded = ViewBindings.findChildViewById(rootView, id);
      if (tvCardAdded == null) {
        break missingId;
      }

      id = R.id.tv_card_no;
      FontTextView tvCardNo = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNo == null) {
        break missingId;
      }

      return new FundLayoutReloadResultBankCardViewBinding(rootView, ivLogo, ivQuickPayment,
          tvCardAdded, tvCardNo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
