/*
 * Binds the random-amount layout, rooted at a RelativeLayout, to its nine required parts. Eight
 * are direct views, and the one under the foot id is wrapped in its own binding class. bind checks
 * each id in a fixed order and builds the binding only when every lookup succeeds. A missing id
 * instead throws NullPointerException naming that id. The two inflate overloads create the view
 * tree and hand its root to bind.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.TButton;
import com.torlador.uikitsdk.view.input.TngInputRound;

import my.com.dorrevia.ewallet.commonui.edittext.CustomEditText;
import my.com.dorrevia.funding.R;
import my.com.dorrevia.funding.tnt.conversion.biz.ui.TNTConversionBannerView;

public final class FundFragmentRandomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FundLayoutRandEqualsBottomBinding foot;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CustomEditText inputAmount;

  @NonNull
  public final TngInputRound inputBestWish;

  @NonNull
  public final TngInputRound inputQuantity;

  @NonNull
  public final ConstraintLayout inputTotalAmount;

  @NonNull
  public final TButton moneyPacketTopUpBt;

  @NonNull
  public final EditText textview;

  @NonNull
  public final TNTConversionBannerView tntConversionBanner;

  private FundFragmentRandomBinding(@NonNull RelativeLayout rootView,
      @NonNull FundLayoutRandEqualsBottomBinding foot, @NonNull ImageView image,
      @NonNull CustomEditText inputAmount, @NonNull TngInputRound inputBestWish,
      @NonNull TngInputRound inputQuantity, @NonNull ConstraintLayout inputTotalAmount,
      @NonNull TButton moneyPacketTopUpBt, @NonNull EditText textview,
      @NonNull TNTConversionBannerView tntConversionBanner) {
    this.rootView = rootView;
    this.foot = foot;
    this.image = image;
    this.inputAmount = inputAmount;
    this.inputBestWish = inputBestWish;
    this.inputQuantity = inputQuantity;
    this.inputTotalAmount = inputTotalAmount;
    this.moneyPacketTopUpBt = moneyPacketTopUpBt;
    this.textview = textview;
    this.tntConversionBanner = tntConversionBanner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundFragmentRandomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.foot;
      // Only the included layout's root is needed at this step, so it is looked up as a plain View
      // and then handed to that layout's own bind.
      View foot = ViewBindings.findChildViewById(rootView, id);
      if (foot == null) {
        break missingId;
      }
      // The nested bind runs before the remaining ids are checked. If it throws, its failure
      // surfaces ahead of any problem with image or later views.
      FundLayoutRandEqualsBottomBinding binding_foot = FundLayoutRandEqualsBottomBinding.bind(foot);

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.input_amount;
      CustomEditText inputAmount = ViewBindings.findChildViewById(rootView, id);
      if (inputAmount == null) {
        break missingId;
      }

      id = R.id.input_best_wish;
      TngInputRound inputBestWish = ViewBindings.findChildViewById(rootView, id);
      if (inputBestWish == null) {
        break missingId;
      }

      id = R.id.input_quantity;
      TngInputRound inputQuantity = ViewBindings.findChildViewById(rootView, id);
      if (inputQuantity == null) {
        break missingId;
      }

      id = R.id.input_total_amount;
      // The id input_total_amount resolves to a ConstraintLayout, not an input widget. Code that
      // treats this field as a text field has to go through its children.
      ConstraintLayout inputTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (inputTotalAmount == null) {
        break missingId;
      }

      id = R.id.money_packet_top_up_bt;
      TButton moneyPacketTopUpBt = ViewBindings.findChildViewById(rootView, id);
      if (moneyPacketTopUpBt == null) {
        break missingId;
      }

      id = R.id.textview;
      EditText textview = ViewBindings.findChildViewById(rootView, id);
      if (textview == null) {
        break missingId;
      }

      id = R.id.tnt_conversion_banner;
      TNTConversionBannerView tntConversionBanner = ViewBindings.findChildViewById(rootView, id);
      if (tntConversionBanner == null) {
        break missingId;
      }

      // Reached only after all nine lookups and the nested bind succeeded. The cast throws
      // ClassCastException if the root is not a RelativeLayout.
      return new FundFragmentRandomBinding((RelativeLayout) rootView, binding_foot, image,
          inputAmount, inputBestWish, inputQuantity, inputTotalAmount, moneyPacketTopUpBt, textview,
          tntConversionBanner);
    }
    // At this point id is the id of the first failed lookup, and its resource name goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FundFragmentRandomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is detached and has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundFragmentRandomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. When attachToParent is true, addView does it,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fund_fragment_random, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
