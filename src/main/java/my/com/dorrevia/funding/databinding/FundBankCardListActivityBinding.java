/*
 * Binds the fund_bank_card_list_activity layout, with a LinearLayout root, to four typed child
 * views: a RecyclerView, a text view, a tips view and a title view. The inflate overloads build
 * the tree and call bind. bind checks the four IDs in declaration order and throws on the first
 * one it cannot find.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.common.view.TNGTipsView;
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.funding.R;

public final class FundBankCardListActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The RecyclerView is only located here. This class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView bankCardView;

  @NonNull
  public final FontTextView maxCard;

  @NonNull
  public final TNGTipsView securityTips;

  @NonNull
  public final CommonTitleView title;

  private FundBankCardListActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView bankCardView, @NonNull FontTextView maxCard,
      @NonNull TNGTipsView securityTips, @NonNull CommonTitleView title) {
    this.rootView = rootView;
    this.bankCardView = bankCardView;
    this.maxCard = maxCard;
    this.securityTips = securityTips;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundBankCardListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundBankCardListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root; attaching is done by hand
    // afterwards. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fund_bank_card_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundBankCardListActivityBinding bind(@NonNull View rootView) {
    // Holds the ID being checked so the exception below can name it. Example: if the third lookup
    // fails, the message names security_tips and title is never looked up.
    int id;
    missingId: {
      id = R.id.bank_card_view;
      RecyclerView bankCardView = ViewBindings.findChildViewById(rootView, id);
      if (bankCardView == null) {
        break missingId;
      }

      id = R.id.max_card;
      FontTextView maxCard = ViewBindings.findChildViewById(rootView, id);
      if (maxCard == null) {
        break missingId;
      }

      id = R.id.security_tips;
      TNGTipsView securityTips = ViewBindings.findChildViewById(rootView, id);
      if (securityTips == null) {
        break missingId;
      }

      id = R.id.title;
      CommonTitleView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null. The cast requires the layout root to
      // be a LinearLayout.
      return new FundBankCardListActivityBinding((LinearLayout) rootView, bankCardView, maxCard,
          securityTips, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
