/*
 * Binds the views of the fund_fragment_auto_reload_setting layout to typed fields so callers reach
 * them without repeated lookups. Both inflate overloads build the tree from that layout and hand
 * its root to bind, which can also take a root the caller inflated. bind resolves fourteen child
 * ids in a fixed order and builds an instance only after every lookup succeeds, so every public
 * field of a built object refers to a found view.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.common.aliservice.cdp.CdpWrapView;
import my.com.dorrevia.common.view.TNGTipsView;
import my.com.dorrevia.funding.R;
import my.com.dorrevia.funding.reload.common.ui.FundTNGDInputView;
import my.com.dorrevia.funding.reload.view.TntReloadBanner;

/**
 * Instances come only from bind, as the constructor is private, and each holds the views of one
 * tree.
 */
public final class FundFragmentAutoReloadSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FontTextView addCardText;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final LinearLayout cardLayout;

  @NonNull
  public final FontTextView cardTitle;

  @NonNull
  public final CdpWrapView cdpWrap;

  /**
   * Shares its type with inputViewThreshold, so the two are told apart only by the ids bind looked
   * them up with.
   */
  @NonNull
  public final FundTNGDInputView inputViewReloadAmount;

  @NonNull
  public final FundTNGDInputView inputViewThreshold;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final FontTextView reloadTitle;

  /**
   * Bound as a plain ComposeView; nothing here sets composable content on it.
   */
  @NonNull
  public final ComposeView saveButton;

  @NonNull
  public final FontTextView thresholdText;

  @NonNull
  public final TNGTipsView tngTips;

  @NonNull
  public final TntReloadBanner tntBanner;

  @NonNull
  public final View viewDivider;

  /**
   * Stores each view as given without checks; bind, its only caller, has already rejected every
   * null.
   */
  private FundFragmentAutoReloadSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull FontTextView addCardText, @NonNull ImageView cardImage,
      @NonNull LinearLayout cardLayout, @NonNull FontTextView cardTitle,
      @NonNull CdpWrapView cdpWrap, @NonNull FundTNGDInputView inputViewReloadAmount,
      @NonNull FundTNGDInputView inputViewThreshold, @NonNull LinearLayout mainLayout,
      @NonNull FontTextView reloadTitle, @NonNull ComposeView saveButton,
      @NonNull FontTextView thresholdText, @NonNull TNGTipsView tngTips,
      @NonNull TntReloadBanner tntBanner, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.addCardText = addCardText;
    this.cardImage = cardImage;
    this.cardLayout = cardLayout;
    this.cardTitle = cardTitle;
    this.cdpWrap = cdpWrap;
    this.inputViewReloadAmount = inputViewReloadAmount;
    this.inputViewThreshold = inputViewThreshold;
    this.mainLayout = mainLayout;
    this.reloadTitle = reloadTitle;
    this.saveButton = saveButton;
    this.thresholdText = thresholdText;
    this.tngTips = tngTips;
    this.tntBanner = tntBanner;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container.
   */
  @NonNull
  public static FundFragmentAutoReloadSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Callers must pass a non-null parent when attachToParent is true, because parent.addView is
   * then called on it.
   */
  @NonNull
  public static FundFragmentAutoReloadSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater compute the root's layout params, while false stops it
    // attaching the view itself.
    View root = inflater.inflate(R.layout.fund_fragment_auto_reload_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child fails here with bind's NullPointerException, after the root may already have
    // been added to parent.
    return bind(root);
  }

  /**
   * rootView must be the RelativeLayout root of this layout, or the cast in the constructor call
   * throws ClassCastException.
   */
  @NonNull
  public static FundFragmentAutoReloadSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup so that, on a miss, it names exactly the view not found; ids
    // after it are never looked up.
    missingId: {
      id = R.id.add_card_text;
      FontTextView addCardText = ViewBindings.findChildViewById(rootView, id);
      if (addCardText == null) {
        break missingId;
      }

      // For example, if add_card_text is found but card_image is not, id holds R.id.card_image at
      // the break and the error names card_image.
      id = R.id.card_image;
      ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.card_layout;
      LinearLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.card_title;
      FontTextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.cdp_wrap;
      CdpWrapView cdpWrap = ViewBindings.findChildViewById(rootView, id);
      if (cdpWrap == null) {
        break missingId;
      }

      id = R.id.input_view_reload_amount;
      FundTNGDInputView inputViewReloadAmount = ViewBindings.findChildViewById(rootView, id);
      if (inputViewReloadAmount == null) {
        break missingId;
      }

      id = R.id.input_view_threshold;
      FundTNGDInputView inputViewThreshold = ViewBindings.findChildViewById(rootView, id);
      if (inputViewThreshold == null) {
        break missingId;
      }

      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.reload_title;
      FontTextView reloadTitle = ViewBindings.findChildViewById(rootView, id);
      if (reloadTitle == null) {
        break missingId;
      }

      id = R.id.save_button;
      ComposeView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.threshold_text;
      FontTextView thresholdText = ViewBindings.findChildViewById(rootView, id);
      if (thresholdText == null) {
        break missingId;
      }

      id = R.id.tng_tips;
      TNGTipsView tngTips = ViewBindings.findChildViewById(rootView, id);
      if (tngTips == null) {
        break missingId;
      }

      id = R.id.tnt_banner;
      TntReloadBanner tntBanner = ViewBindings.findChildViewById(rootView, id);
      if (tntBanner == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null.
      return new FundFragmentAutoReloadSettingBinding((RelativeLayout) rootView, addCardText,
          cardImage, cardLayout, cardTitle, cdpWrap, inputViewReloadAmount, inputViewThreshold,
          mainLayout, reloadTitle, saveButton, thresholdText, tngTips, tntBanner, viewDivider);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
