/*
 * Binds the views of the fund_fragment_equals layout to typed final fields of one holder rooted at
 * a RelativeLayout. Both inflate overloads build the view tree and pass it to bind. bind looks up
 * each required child by id in a fixed order, then either returns a fully filled holder or throws
 * naming the first id not found.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class FundFragmentEqualsBinding implements ViewBinding {
  /**
   * Returned by getRoot. The cast in bind fixes its type, so the layout's top element must be a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding wrapped around the view with id foot, rather than the bare view.
   */
  @NonNull
  public final FundLayoutRandEqualsBottomBinding foot;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TngInputRound inputBestWish;

  @NonNull
  public final CustomEditText inputEachAmount;

  @NonNull
  public final TngInputRound inputQuantity;

  @NonNull
  public final ConstraintLayout inputTotalAmount;

  @NonNull
  public final TButton moneyPacketTopUpBt;

  @NonNull
  public final TNTConversionBannerView tntConversionBanner;

  private FundFragmentEqualsBinding(@NonNull RelativeLayout rootView,
      @NonNull FundLayoutRandEqualsBottomBinding foot, @NonNull ImageView image,
      @NonNull TngInputRound inputBestWish, @NonNull CustomEditText inputEachAmount,
      @NonNull TngInputRound inputQuantity, @NonNull ConstraintLayout inputTotalAmount,
      @NonNull TButton moneyPacketTopUpBt, @NonNull TNTConversionBannerView tntConversionBanner) {
    this.rootView = rootView;
    this.foot = foot;
    this.image = image;
    this.inputBestWish = inputBestWish;
    this.inputEachAmount = inputEachAmount;
    this.inputQuantity = inputQuantity;
    this.inputTotalAmount = inputTotalAmount;
    this.moneyPacketTopUpBt = moneyPacketTopUpBt;
    this.tntConversionBanner = tntConversionBanner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundFragmentEqualsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attach, so the top element's layout attributes are not
    // turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundFragmentEqualsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the inflater uses parent only to create matching LayoutParams. Attaching
    // is done by hand below, which keeps the returned view the new root rather than parent.
    View root = inflater.inflate(R.layout.fund_fragment_equals, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundFragmentEqualsBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    // The block has only one exit on success, the return inside it. Every break reaches the code
    // below with id still holding the lookup that failed.
    missingId: {
      id = R.id.foot;
      View foot = ViewBindings.findChildViewById(rootView, id);
      if (foot == null) {
        break missingId;
      }
      // The nested binding is made as soon as its view is found, before image and the later ids
      // are checked.
      FundLayoutRandEqualsBottomBinding binding_foot = FundLayoutRandEqualsBottomBinding.bind(foot);

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.input_best_wish;
      TngInputRound inputBestWish = ViewBindings.findChildViewById(rootView, id);
      if (inputBestWish == null) {
        break missingId;
      }

      id = R.id.input_each_amount;
      CustomEditText inputEachAmount = ViewBindings.findChildViewById(rootView, id);
      if (inputEachAmount == null) {
        break missingId;
      }

      id = R.id.input_quantity;
      TngInputRound inputQuantity = ViewBindings.findChildViewById(rootView, id);
      if (inputQuantity == null) {
        break missingId;
      }

      id = R.id.input_total_amount;
      ConstraintLayout inputTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (inputTotalAmount == null) {
        break missingId;
      }

      id = R.id.money_packet_top_up_bt;
      TButton moneyPacketTopUpBt = ViewBindings.findChildViewById(rootView, id);
      if (moneyPacketTopUpBt == null) {
        break missingId;
      }

      id = R.id.tnt_conversion_banner;
      TNTConversionBannerView tntConversionBanner = ViewBindings.findChildViewById(rootView, id);
      if (tntConversionBanner == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind gets a root of another type, even when every
      // child was found.
      return new FundFragmentEqualsBinding((RelativeLayout) rootView, binding_foot, image,
          inputBestWish, inputEachAmount, inputQuantity, inputTotalAmount, moneyPacketTopUpBt,
          tntConversionBanner);
    }
    // For example, if only input_quantity is absent, id still holds R.id.input_quantity. The
    // message then ends with its name in package:id/input_quantity form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
