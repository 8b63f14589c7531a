/*
 * Gives typed access to the nine required child views of the
 * payment_activity_scan_transfer_ppu_money layout, including a ComposeView host. Callers call
 * inflate, which builds the layout and hands its root to bind, or call bind directly on an
 * existing tree. bind looks up each child by id and builds an instance only after all nine are
 * found. Otherwise it throws a NullPointerException naming the first id it could not find. The
 * layout root must be a ConstraintLayout.
 */
package my.com.dorrevia.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.RoundImageView;
import com.torlador.uikitsdk.view.TNGDInput;
import com.torlador.uikitsdk.view.TNGDTextInputLayout;

import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton;
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.payment.R;

/**
 * Holds only final view references, so every field keeps pointing at the same view for the life of
 * the instance.
 */
public final class ActivityScanTransferPpuMoneyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public field here, this is never null on a built instance, because bind checks each
   * lookup before it constructs.
   */
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final TNGDInput paymentSCanDetails;

  @NonNull
  public final CommentBottomButton paymentScanMerchantConfirmBtn;

  @NonNull
  public final RoundImageView paymentScanMerchantIcon;

  @NonNull
  public final FontTextView paymentScanMerchantName;

  @NonNull
  public final FontTextView paymentScanMerchantPpuTips;

  @NonNull
  public final TextInputEditText paymentScanMerchantTextInputEditText;

  @NonNull
  public final TNGDTextInputLayout paymentScanMerchantTextInputLayout;

  @NonNull
  public final CommonTitleView paymentScanMerchantTitle;

  /**
   * Reachable only from bind. The two FontTextView parameters are adjacent and positional, so
   * swapping them in the call would compile while showing the name and the tips text in the wrong
   * views.
   */
  private ActivityScanTransferPpuMoneyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView composeView, @NonNull TNGDInput paymentSCanDetails,
      @NonNull CommentBottomButton paymentScanMerchantConfirmBtn,
      @NonNull RoundImageView paymentScanMerchantIcon, @NonNull FontTextView paymentScanMerchantName,
      @NonNull FontTextView paymentScanMerchantPpuTips,
      @NonNull TextInputEditText paymentScanMerchantTextInputEditText,
      @NonNull TNGDTextInputLayout paymentScanMerchantTextInputLayout,
      @NonNull CommonTitleView paymentScanMerchantTitle) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.paymentSCanDetails = paymentSCanDetails;
    this.paymentScanMerchantConfirmBtn = paymentScanMerchantConfirmBtn;
    this.paymentScanMerchantIcon = paymentScanMerchantIcon;
    this.paymentScanMerchantName = paymentScanMerchantName;
    this.paymentScanMerchantPpuTips = paymentScanMerchantPpuTips;
    this.paymentScanMerchantTextInputEditText = paymentScanMerchantTextInputEditText;
    this.paymentScanMerchantTextInputLayout = paymentScanMerchantTextInputLayout;
    this.paymentScanMerchantTitle = paymentScanMerchantTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanTransferPpuMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true needs a non-null parent, because the addView call below would
   * otherwise throw.
   */
  @NonNull
  public static ActivityScanTransferPpuMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so LayoutInflater returns the layout's own root instead of the
    // parent. Attaching then happens by hand below.
    View root = inflater.inflate(R.layout.payment_activity_scan_transfer_ppu_money, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanTransferPpuMoneyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A failed lookup breaks out of this block with id still set to that view's id. For example, a
    // missing paymentScanMerchantIcon leaves id equal to R.id.paymentScanMerchantIcon, and the
    // lookups after it never run.
    missingId: {
      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.paymentSCanDetails;
      TNGDInput paymentSCanDetails = ViewBindings.findChildViewById(rootView, id);
      if (paymentSCanDetails == null) {
        break missingId;
      }

      id = R.id.paymentScanMerchantConfirmBtn;
      CommentBottomButton paymentScanMerchantConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (paymentScanMerchantConfirmBtn == null) {
        break missingId;
      }

      id = R.id.paymentScanMerchantIcon;
      RoundImageView paymentScanMerchantIcon = ViewBindings.findChildViewById(rootView, id);
      if (paymentScanMerchantIcon == null) {
        break missingId;
      }

      id = R.id.paymentScanMerchantName;
      FontTextView paymentScanMerchantName = ViewBindings.findChildViewById(rootView, id);
      if (paymentScanMerchantName == null) {
        break missingId;
      }

      id = R.id.paymentScanMerchantPpuTips;
      FontTextView paymentScanMerchantPpuTips = ViewBindings.findChildViewById(rootView, id);
      if (paymentScanMerchantPpuTips == null) {
        break missingId;
      }

      id = R.id.paymentScanMerchantTextInputEditText;
      TextInputEditText paymentScanMerchantTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (paymentScanMerchantTextInputEditText == null) {
        break missingId;
      }

      id = R.id.paymentScanMerchantTextInputLayout;
      TNGDTextInputLayout paymentScanMerchantTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentScanMerchantTextInputLayout == null) {
        break missingId;
      }

      id = R.id.paymentScanMerchantTitle;
      CommonTitleView paymentScanMerchantTitle = ViewBindings.findChildViewById(rootView, id);
      if (paymentScanMerchantTitle == null) {
        break missingId;
      }

      // Runs only when all nine lookups succeeded. It throws a ClassCastException if the layout
      // root is not a ConstraintLayout.
      return new ActivityScanTransferPpuMoneyBinding((ConstraintLayout) rootView, composeView,
          paymentSCanDetails, paymentScanMerchantConfirmBtn, paymentScanMerchantIcon,
          paymentScanMerchantName, paymentScanMerchantPpuTips, paymentScanMerchantTextInputEditText,
          paymentScanMerchantTextInputLayout, paymentScanMerchantTitle);
    }
    // Reached only through a break. It resolves the numeric id to its package:id/name form so the
    // message points at the exact missing entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
