/*
 * Holds typed references to the fifteen child views of the activity_select_amount layout: buttons,
 * text, images, a ScrollView, a RecyclerView and a FundTNGDInputView inside a ConstraintLayout
 * root. Callers use either inflate overload, which builds the tree and hands it to bind. bind
 * looks up every child in a fixed order and passes them all to the private constructor, which only
 * stores them. No field aliases the root; cardView is a separate child found by id. Any missing
 * child stops binding with a NullPointerException that names its resource.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.TButton;

import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.funding.R;
import my.com.dorrevia.funding.reload.common.ui.FundTNGDInputView;

public final class ActivitySelectAmountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TButton btnAddMoneyNext;

  /**
   * A ConstraintLayout child found by the id card_view. The CardView in this layout is
   * fundCdSelectAmountReload, a different field.
   */
  @NonNull
  public final ConstraintLayout cardView;

  @NonNull
  public final ConstraintLayout clAddMoneyAutoReload;

  @NonNull
  public final ConstraintLayout clDuitnowBanner;

  @NonNull
  public final FontTextView foundReloadLimitAccount;

  @NonNull
  public final ImageView fundAutoReloadPin;

  @NonNull
  public final CardView fundCdSelectAmountReload;

  @NonNull
  public final ImageView fundDuitnowIcon;

  @NonNull
  public final FontTextView fundDuitnowTitle;

  @NonNull
  public final ScrollView fundReloadScroll;

  @NonNull
  public final FontTextView fundReloadTryNow;

  /**
   * bind finds this view by the id input_add_money_view. If the view with that id has another
   * type, the assignment in bind throws ClassCastException rather than the missing-id exception.
   */
  @NonNull
  public final FundTNGDInputView inputAddMoneyView;

  /**
   * Only the RecyclerView itself is bound; bind sets neither an adapter nor a layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView recyclerAddMoneyDenomination;

  @NonNull
  public final CommonTitleView selectAmountTitleView;

  @NonNull
  public final FontTextView tvAutoReload;

  /**
   * Takes the views in the same order bind finds them and checks none of them. Because the
   * constructor is private and only bind calls it, every field is non-null once an instance
   * exists.
   */
  private ActivitySelectAmountBinding(@NonNull ConstraintLayout rootView,
      @NonNull TButton btnAddMoneyNext, @NonNull ConstraintLayout cardView,
      @NonNull ConstraintLayout clAddMoneyAutoReload, @NonNull ConstraintLayout clDuitnowBanner,
      @NonNull FontTextView foundReloadLimitAccount, @NonNull ImageView fundAutoReloadPin,
      @NonNull CardView fundCdSelectAmountReload, @NonNull ImageView fundDuitnowIcon,
      @NonNull FontTextView fundDuitnowTitle, @NonNull ScrollView fundReloadScroll,
      @NonNull FontTextView fundReloadTryNow, @NonNull FundTNGDInputView inputAddMoneyView,
      @NonNull RecyclerView recyclerAddMoneyDenomination,
      @NonNull CommonTitleView selectAmountTitleView, @NonNull FontTextView tvAutoReload) {
    this.rootView = rootView;
    this.btnAddMoneyNext = btnAddMoneyNext;
    this.cardView = cardView;
    this.clAddMoneyAutoReload = clAddMoneyAutoReload;
    this.clDuitnowBanner = clDuitnowBanner;
    this.foundReloadLimitAccount = foundReloadLimitAccount;
    this.fundAutoReloadPin = fundAutoReloadPin;
    this.fundCdSelectAmountReload = fundCdSelectAmountReload;
    this.fundDuitnowIcon = fundDuitnowIcon;
    this.fundDuitnowTitle = fundDuitnowTitle;
    this.fundReloadScroll = fundReloadScroll;
    this.fundReloadTryNow = fundReloadTryNow;
    this.inputAddMoneyView = inputAddMoneyView;
    this.recyclerAddMoneyDenomination = recyclerAddMoneyDenomination;
    this.selectAmountTitleView = selectAmountTitleView;
    this.tvAutoReload = tvAutoReload;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectAmountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies the layout params, but the inflater never attaches the
    // view. Attaching happens only through the addView below, so attachToParent set to true with a
    // null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_select_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectAmountBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // The fifteen lookups run in field order, and the walk stops at the first null. For example,
    // if both fund_duitnow_icon and tv_auto_reload are missing, only fund_duitnow_icon is
    // reported.
    missingId: {
      id = R.id.btn_add_money_next;
      TButton btnAddMoneyNext = ViewBindings.findChildViewById(rootView, id);
      if (btnAddMoneyNext == null) {
        break missingId;
      }

      id = R.id.card_view;
      ConstraintLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cl_add_money_auto_reload;
      ConstraintLayout clAddMoneyAutoReload = ViewBindings.findChildViewById(rootView, id);
      if (clAddMoneyAutoReload == null) {
        break missingId;
      }

      id = R.id.cl_duitnow_banner;
      ConstraintLayout clDuitnowBanner = ViewBindings.findChildViewById(rootView, id);
      if (clDuitnowBanner == null) {
        break missingId;
      }

      id = R.id.found_reload_limit_account;
      FontTextView foundReloadLimitAccount = ViewBindings.findChildViewById(rootView, id);
      if (foundReloadLimitAccount == null) {
        break missingId;
      }

      id = R.id.fund_auto_reload_pin;
      ImageView fundAutoReloadPin = ViewBindings.findChildViewById(rootView, id);
      if (fundAutoReloadPin == null) {
        break missingId;
      }

      id = R.id.fund_cd_select_amount_reload;
      CardView fundCdSelectAmountReload = ViewBindings.findChildViewById(rootView, id);
      if (fundCdSelectAmountReload == null) {
        break missingId;
      }

      id = R.id.fund_duitnow_icon;
      ImageView fundDuitnowIcon = ViewBindings.findChildViewById(rootView, id);
      if (fundDuitnowIcon == null) {
        break missingId;
      }

      id = R.id.fund_duitnow_title;
      FontTextView fundDuitnowTitle = ViewBindings.findChildViewById(rootView, id);
      if (fundDuitnowTitle == null) {
        break missingId;
      }

      id = R.id.fund_reload_scroll;
      ScrollView fundReloadScroll = ViewBindings.findChildViewById(rootView, id);
      if (fundReloadScroll == null) {
        break missingId;
      }

      id = R.id.fund_reload_try_now;
      FontTextView fundReloadTryNow = ViewBindings.findChildViewById(rootView, id);
      if (fundReloadTryNow == null) {
        break missingId;
      }

      id = R.id.input_add_money_view;
      FundTNGDInputView inputAddMoneyView = ViewBindings.findChildViewById(rootView, id);
      if (inputAddMoneyView == null) {
        break missingId;
      }

      id = R.id.recycler_add_money_denomination;
      RecyclerView recyclerAddMoneyDenomination = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAddMoneyDenomination == null) {
        break missingId;
      }

      id = R.id.select_amount_title_view;
      CommonTitleView selectAmountTitleView = ViewBindings.findChildViewById(rootView, id);
      if (selectAmountTitleView == null) {
        break missingId;
      }

      id = R.id.tv_auto_reload;
      FontTextView tvAutoReload = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoReload == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The root cast here throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivitySelectAmountBinding((ConstraintLayout) rootView, btnAddMoneyNext, cardView,
          clAddMoneyAutoReload, clDuitnowBanner, foundReloadLimitAccount, fundAutoReloadPin,
          fundCdSelectAmountReload, fundDuitnowIcon, fundDuitnowTitle, fundReloadScroll,
          fundReloadTryNow, inputAddMoneyView, recyclerAddMoneyDenomination, selectAmountTitleView,
          tvAutoReload);
    }
    // id holds the value assigned just before the break, so the name produced is always that of
    // the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
