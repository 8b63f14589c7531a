/*
 * Holds references to the seventeen child views of the fund_fragment_auto_reload_info layout under
 * its RelativeLayout root, mixing standard widgets with a ComposeView and several custom views.
 * inflate builds the tree against an optional parent and passes the root to bind. bind finds every
 * child by id in alphabetical order and returns the binding only when all are present. The first
 * missing id makes bind throw a NullPointerException naming that id, so a partly filled binding is
 * never returned.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
import my.com.dorrevia.funding.R;
import my.com.dorrevia.funding.reload.view.TntReloadBanner;

public final class FundFragmentAutoReloadInfoBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FontTextView cardCcNo;

  @NonNull
  public final LinearLayout cardHolderLayout;

  @NonNull
  public final ImageView cardType;

  @NonNull
  public final CdpWrapView cdpWrap;

  /**
   * The binding only holds this ComposeView; nothing here gives it content.
   */
  @NonNull
  public final ComposeView editButton;

  /**
   * A RelativeLayout found below the root, never rootView itself, because findChildViewById does
   * not match the root.
   */
  @NonNull
  public final RelativeLayout fundRelativelayout;

  @NonNull
  public final FontTextView infoDescription;

  @NonNull
  public final FontTextView infoTitle;

  /**
   * Typed as plain View, so a view of any class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final FontTextView reloadAmount;

  @NonNull
  public final FontTextView reloadText;

  @NonNull
  public final FontTextView reloadUsingText;

  /**
   * Declared as CheckBox, so its checked state is read and set through the CompoundButton methods.
   */
  @NonNull
  public final CheckBox switchToggle;

  @NonNull
  public final FontTextView thresholdAmount;

  @NonNull
  public final FontTextView thresholdText;

  @NonNull
  public final TntReloadBanner tntBanner;

  /**
   * Private so every instance comes from bind, after all seventeen lookups have returned non-null
   * views.
   */
  private FundFragmentAutoReloadInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull FontTextView cardCcNo, @NonNull LinearLayout cardHolderLayout,
      @NonNull ImageView cardType, @NonNull CdpWrapView cdpWrap, @NonNull ComposeView editButton,
      @NonNull RelativeLayout fundRelativelayout, @NonNull FontTextView infoDescription,
      @NonNull FontTextView infoTitle, @NonNull View line, @NonNull LinearLayout linearLayout,
      @NonNull FontTextView reloadAmount, @NonNull FontTextView reloadText,
      @NonNull FontTextView reloadUsingText, @NonNull CheckBox switchToggle,
      @NonNull FontTextView thresholdAmount, @NonNull FontTextView thresholdText,
      @NonNull TntReloadBanner tntBanner) {
    this.rootView = rootView;
    this.cardCcNo = cardCcNo;
    this.cardHolderLayout = cardHolderLayout;
    this.cardType = cardType;
    this.cdpWrap = cdpWrap;
    this.editButton = editButton;
    this.fundRelativelayout = fundRelativelayout;
    this.infoDescription = infoDescription;
    this.infoTitle = infoTitle;
    this.line = line;
    this.linearLayout = linearLayout;
    this.reloadAmount = reloadAmount;
    this.reloadText = reloadText;
    this.reloadUsingText = reloadUsingText;
    this.switchToggle = switchToggle;
    this.thresholdAmount = thresholdAmount;
    this.thresholdText = thresholdText;
    this.tntBanner = tntBanner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundFragmentAutoReloadInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root is given no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundFragmentAutoReloadInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's root rather than parent. parent
    // is only used for layout params, and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fund_fragment_auto_reload_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With seventeen required ids, the first absent one in order decides the message. For example,
   * if card_type and tnt_banner are both missing, the message names card_type.
   */
  @NonNull
  public static FundFragmentAutoReloadInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each break leaves this block with id set to the failed lookup, skipping the return and
    // reaching the exception below.
    missingId: {
      id = R.id.card_cc_no;
      // The generic result is assigned to the declared type, so a view with this id but an
      // unrelated class throws ClassCastException rather than being reported missing.
      FontTextView cardCcNo = ViewBindings.findChildViewById(rootView, id);
      if (cardCcNo == null) {
        break missingId;
      }

      id = R.id.card_holder_layout;
      LinearLayout cardHolderLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardHolderLayout == null) {
        break missingId;
      }

      id = R.id.card_type;
      ImageView cardType = ViewBindings.findChildViewById(rootView, id);
      if (cardType == null) {
        break missingId;
      }

      id = R.id.cdp_wrap;
      CdpWrapView cdpWrap = ViewBindings.findChildViewById(rootView, id);
      if (cdpWrap == null) {
        break missingId;
      }

      id = R.id.edit_button;
      ComposeView editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.fund_relativelayout;
      RelativeLayout fundRelativelayout = ViewBindings.findChildViewById(rootView, id);
      if (fundRelativelayout == null) {
        break missingId;
      }

      id = R.id.info_description;
      FontTextView infoDescription = ViewBindings.findChildViewById(rootView, id);
      if (infoDescription == null) {
        break missingId;
      }

      id = R.id.info_title;
      FontTextView infoTitle = ViewBindings.findChildViewById(rootView, id);
      if (infoTitle == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.linear_layout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.reload_amount;
      FontTextView reloadAmount = ViewBindings.findChildViewById(rootView, id);
      if (reloadAmount == null) {
        break missingId;
      }

      id = R.id.reload_text;
      FontTextView reloadText = ViewBindings.findChildViewById(rootView, id);
      if (reloadText == null) {
        break missingId;
      }

      id = R.id.reload_using_text;
      FontTextView reloadUsingText = ViewBindings.findChildViewById(rootView, id);
      if (reloadUsingText == null) {
        break missingId;
      }

      id = R.id.switch_toggle;
      CheckBox switchToggle = ViewBindings.findChildViewById(rootView, id);
      if (switchToggle == null) {
        break missingId;
      }

      id = R.id.threshold_amount;
      FontTextView thresholdAmount = ViewBindings.findChildViewById(rootView, id);
      if (thresholdAmount == null) {
        break missingId;
      }

      id = R.id.threshold_text;
      FontTextView thresholdText = ViewBindings.findChildViewById(rootView, id);
      if (thresholdText == null) {
        break missingId;
      }

      id = R.id.tnt_banner;
      TntReloadBanner tntBanner = ViewBindings.findChildViewById(rootView, id);
      if (tntBanner == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout, or this cast throws ClassCastException after all
      // the child lookups have passed.
      return new FundFragmentAutoReloadInfoBinding((RelativeLayout) rootView, cardCcNo,
          cardHolderLayout, cardType, cdpWrap, editButton, fundRelativelayout, infoDescription,
          infoTitle, line, linearLayout, reloadAmount, reloadText, reloadUsingText, switchToggle,
          thresholdAmount, thresholdText, tntBanner);
    }
    // Converts the failing numeric id into its resource name, so the message identifies the view
    // rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
