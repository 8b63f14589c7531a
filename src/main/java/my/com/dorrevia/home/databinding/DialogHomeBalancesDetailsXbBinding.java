/*
 * Binds the balances-details layout. inflate builds the view tree from
 * R.layout.dialog_home_balances_details_xb and passes its root to bind. bind looks up each
 * required child by id and stores final, typed references in an instance. The root must be a
 * ConstraintLayout; it is kept both as the private root that getRoot returns and as the public
 * clHomeBalanceDrawer field. Lookups run in a fixed order and stop at the first absent view, whose
 * resource name goes into a NullPointerException, so an instance is built only when every view
 * exists. Callers read the public fields directly; the class holds no other state.
 */
package my.com.dorrevia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.TButton;

import my.com.dorrevia.home.R;

/**
 * Holds final references into one inflated tree; only bind creates an instance, so holding one
 * means every listed view was found under the same root.
 */
public final class DialogHomeBalancesDetailsXbBinding implements ViewBinding {
  /**
   * The inflated root that getRoot returns; it is the same object as clHomeBalanceDrawer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView balanceDetailContainer;

  /**
   * ConstraintLayout helper that places itself at the outermost edge of the views it references,
   * so other views can be constrained to whichever of them extends furthest.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TButton btnGoplusUpgrade;

  /**
   * Not a separate child: bind assigns the root itself here, so changes made through this field
   * and through getRoot act on one view.
   */
  @NonNull
  public final ConstraintLayout clHomeBalanceDrawer;

  @NonNull
  public final LinearLayout clTransferableBalance;

  /**
   * A ComposeView shows nothing until a caller gives it Compose content, for example with
   * setContent.
   */
  @NonNull
  public final ComposeView cvDuitnowCopyToast;

  @NonNull
  public final ComposeView cvDuitnowIdComponent;

  /**
   * ConstraintLayout Group: its visibility and elevation are applied to every view it references,
   * so toggling this one field shows or hides that whole set together.
   */
  @NonNull
  public final Group groupGoplusUpgrade;

  @NonNull
  public final ImageView ivEye;

  @NonNull
  public final ImageView ivGoplusBalance;

  @NonNull
  public final ImageView ivGoplusBonus;

  @NonNull
  public final ImageView ivWalletBalance;

  @NonNull
  public final ImageView ivWalletSafeShieldIcon1;

  @NonNull
  public final ConstraintLayout llGoplusBalance;

  @NonNull
  public final LinearLayout llTotalAssetsAmount;

  @NonNull
  public final ConstraintLayout llWallet;

  @NonNull
  public final ConstraintLayout lytGoplusBonus;

  @NonNull
  public final Space spacer;

  /**
   * Shares the toast_compose id with the home list binding's field of the same name; each binding
   * finds its own instance inside its own tree.
   */
  @NonNull
  public final ComposeView toastCompose;

  @NonNull
  public final FontTextView tvEstimatedTip;

  @NonNull
  public final FontTextView tvGoplusNew;

  @NonNull
  public final FontTextView tvUnionAutoPayment;

  @NonNull
  public final FontTextView tvUnionProjectBalance;

  @NonNull
  public final FontTextView txtGoplusBalance;

  @NonNull
  public final FontTextView txtGoplusBalanceValue;

  @NonNull
  public final FontTextView txtGoplusBalanceValueMys;

  @NonNull
  public final FontTextView txtGoplusBonus;

  @NonNull
  public final FontTextView txtGoplusNote1;

  @NonNull
  public final FontTextView txtGoplusNote2;

  @NonNull
  public final FontTextView txtGoplusReturnEmpty;

  @NonNull
  public final FontTextView txtGoplusReturndaily;

  @NonNull
  public final FontTextView txtTotalBalance;

  @NonNull
  public final FontTextView txtTotalBalanceValue;

  @NonNull
  public final FontTextView txtTotalBalanceValueMys;

  @NonNull
  public final FontTextView txtTransferableBalance;

  @NonNull
  public final FontTextView txtWalletBalance;

  @NonNull
  public final FontTextView txtWalletBalanceValue;

  @NonNull
  public final FontTextView txtWalletBalanceValueMys;

  @NonNull
  public final View viewDragBg;

  @NonNull
  public final View viewHorizontalDivider;

  /**
   * Private, so bind is the only way to build an instance; it stores the references unchanged and
   * checks nothing, because bind has already rejected any null.
   */
  private DialogHomeBalancesDetailsXbBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView balanceDetailContainer, @NonNull Barrier barrier,
      @NonNull TButton btnGoplusUpgrade, @NonNull ConstraintLayout clHomeBalanceDrawer,
      @NonNull LinearLayout clTransferableBalance, @NonNull ComposeView cvDuitnowCopyToast,
      @NonNull ComposeView cvDuitnowIdComponent, @NonNull Group groupGoplusUpgrade,
      @NonNull ImageView ivEye, @NonNull ImageView ivGoplusBalance, @NonNull ImageView ivGoplusBonus,
      @NonNull ImageView ivWalletBalance, @NonNull ImageView ivWalletSafeShieldIcon1,
      @NonNull ConstraintLayout llGoplusBalance, @NonNull LinearLayout llTotalAssetsAmount,
      @NonNull ConstraintLayout llWallet, @NonNull ConstraintLayout lytGoplusBonus,
      @NonNull Space spacer, @NonNull ComposeView toastCompose, @NonNull FontTextView tvEstimatedTip,
      @NonNull FontTextView tvGoplusNew, @NonNull FontTextView tvUnionAutoPayment,
      @NonNull FontTextView tvUnionProjectBalance, @NonNull FontTextView txtGoplusBalance,
      @NonNull FontTextView txtGoplusBalanceValue, @NonNull FontTextView txtGoplusBalanceValueMys,
      @NonNull FontTextView txtGoplusBonus, @NonNull FontTextView txtGoplusNote1,
      @NonNull FontTextView txtGoplusNote2, @NonNull FontTextView txtGoplusReturnEmpty,
      @NonNull FontTextView txtGoplusReturndaily, @NonNull FontTextView txtTotalBalance,
      @NonNull FontTextView txtTotalBalanceValue, @NonNull FontTextView txtTotalBalanceValueMys,
      @NonNull FontTextView txtTransferableBalance, @NonNull FontTextView txtWalletBalance,
      @NonNull FontTextView txtWalletBalanceValue, @NonNull FontTextView txtWalletBalanceValueMys,
      @NonNull View viewDragBg, @NonNull View viewHorizontalDivider) {
    // Assignments follow the parameter order, which matches bind's argument list; adding a view
    // means keeping a field, a parameter, an assignment, a lookup and a constructor argument in
    // step.
    this.rootView = rootView;
    this.balanceDetailContainer = balanceDetailContainer;
    this.barrier = barrier;
    this.btnGoplusUpgrade = btnGoplusUpgrade;
    this.clHomeBalanceDrawer = clHomeBalanceDrawer;
    this.clTransferableBalance = clTransferableBalance;
    this.cvDuitnowCopyToast = cvDuitnowCopyToast;
    this.cvDuitnowIdComponent = cvDuitnowIdComponent;
    this.groupGoplusUpgrade = groupGoplusUpgrade;
    this.ivEye = ivEye;
    this.ivGoplusBalance = ivGoplusBalance;
    this.ivGoplusBonus = ivGoplusBonus;
    this.ivWalletBalance = ivWalletBalance;
    this.ivWalletSafeShieldIcon1 = ivWalletSafeShieldIcon1;
    this.llGoplusBalance = llGoplusBalance;
    this.llTotalAssetsAmount = llTotalAssetsAmount;
    this.llWallet = llWallet;
    this.lytGoplusBonus = lytGoplusBonus;
    this.spacer = spacer;
    this.toastCompose = toastCompose;
    this.tvEstimatedTip = tvEstimatedTip;
    this.tvGoplusNew = tvGoplusNew;
    this.tvUnionAutoPayment = tvUnionAutoPayment;
    this.tvUnionProjectBalance = tvUnionProjectBalance;
    this.txtGoplusBalance = txtGoplusBalance;
    this.txtGoplusBalanceValue = txtGoplusBalanceValue;
    this.txtGoplusBalanceValueMys = txtGoplusBalanceValueMys;
    this.txtGoplusBonus = txtGoplusBonus;
    this.txtGoplusNote1 = txtGoplusNote1;
    this.txtGoplusNote2 = txtGoplusNote2;
    this.txtGoplusReturnEmpty = txtGoplusReturnEmpty;
    this.txtGoplusReturndaily = txtGoplusReturndaily;
    this.txtTotalBalance = txtTotalBalance;
    this.txtTotalBalanceValue = txtTotalBalanceValue;
    this.txtTotalBalanceValueMys = txtTotalBalanceValueMys;
    this.txtTransferableBalance = txtTransferableBalance;
    this.txtWalletBalance = txtWalletBalance;
    this.txtWalletBalanceValue = txtWalletBalanceValue;
    this.txtWalletBalanceValueMys = txtWalletBalanceValueMys;
    this.viewDragBg = viewDragBg;
    this.viewHorizontalDivider = viewHorizontalDivider;
  }

  /**
   * Returns the same ConstraintLayout that was passed to bind; this root, not any child, is the
   * view to attach or show.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent: LayoutInflater then creates no layout parameters for the root, and
   * the returned tree is not attached anywhere.
   */
  @NonNull
  public static DialogHomeBalancesDetailsXbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Builds the tree from R.layout.dialog_home_balances_details_xb and binds it; when a parent is
   * given, it supplies layout parameters even if attachToParent is false.
   */
  @NonNull
  public static DialogHomeBalancesDetailsXbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root; with true, LayoutInflater would
    // return parent instead and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.dialog_home_balances_details_xb, parent, false);
    // attachToParent true needs a non-null parent; with a null parent, the addView call throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation alone does not check the ids; bind does, so a layout lacking a required view fails
    // here rather than later at a field access.
    return bind(root);
  }

  /**
   * Also accepts a tree inflated elsewhere, as long as its root is a ConstraintLayout and every
   * required id occurs below it; ViewBindings.findChildViewById searches the root's descendants,
   * not the root itself.
   */
  @NonNull
  public static DialogHomeBalancesDetailsXbBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The block ends either at the return, when every lookup succeeded, or by a break; only the
    // break path reaches the code after the block, with id still holding the id that failed.
    missingId: {
      // Lookups run in field order, so when several views are absent only the first in this
      // sequence is reported; for example, if iv_eye and view_drag_bg are both missing, id stops
      // at R.id.iv_eye and view_drag_bg is never searched.
      id = R.id.balance_detail_container;
      NestedScrollView balanceDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (balanceDetailContainer == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.btn_goplus_upgrade;
      TButton btnGoplusUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnGoplusUpgrade == null) {
        break missingId;
      }

      // The drawer field is the root itself, and a cast is used because the child search cannot
      // return the root. A root of another type throws ClassCastException here, after the first
      // three lookups have passed.
      ConstraintLayout clHomeBalanceDrawer = (ConstraintLayout) rootView;

      id = R.id.cl_transferable_balance;
      LinearLayout clTransferableBalance = ViewBindings.findChildViewById(rootView, id);
      if (clTransferableBalance == null) {
        break missingId;
      }

      id = R.id.cv_duitnow_copy_toast;
      ComposeView cvDuitnowCopyToast = ViewBindings.findChildViewById(rootView, id);
      if (cvDuitnowCopyToast == null) {
        break missingId;
      }

      id = R.id.cv_duitnow_id_component;
      ComposeView cvDuitnowIdComponent = ViewBindings.findChildViewById(rootView, id);
      if (cvDuitnowIdComponent == null) {
        break missingId;
      }

      id = R.id.group_goplus_upgrade;
      Group groupGoplusUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (groupGoplusUpgrade == null) {
        break missingId;
      }

      id = R.id.iv_eye;
      ImageView ivEye = ViewBindings.findChildViewById(rootView, id);
      if (ivEye == null) {
        break missingId;
      }

      id = R.id.iv_goplus_balance;
      ImageView ivGoplusBalance = ViewBindings.findChildViewById(rootView, id);
      if (ivGoplusBalance == null) {
        break missingId;
      }

      id = R.id.iv_goplus_bonus;
      ImageView ivGoplusBonus = ViewBindings.findChildViewById(rootView, id);
      if (ivGoplusBonus == null) {
        break missingId;
      }

      id = R.id.iv_wallet_balance;
      ImageView ivWalletBalance = ViewBindings.findChildViewById(rootView, id);
      if (ivWalletBalance == null) {
        break missingId;
      }

      id = R.id.iv_wallet_safe_shield_icon1;
      ImageView ivWalletSafeShieldIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (ivWalletSafeShieldIcon1 == null) {
        break missingId;
      }

      id = R.id.ll_goplus_balance;
      ConstraintLayout llGoplusBalance = ViewBindings.findChildViewById(rootView, id);
      if (llGoplusBalance == null) {
        break missingId;
      }

      id = R.id.ll_total_assets_amount;
      LinearLayout llTotalAssetsAmount = ViewBindings.findChildViewById(rootView, id);
      if (llTotalAssetsAmount == null) {
        break missingId;
      }

      id = R.id.ll_wallet;
      ConstraintLayout llWallet = ViewBindings.findChildViewById(rootView, id);
      if (llWallet == null) {
        break missingId;
      }

      id = R.id.lyt_goplus_bonus;
      ConstraintLayout lytGoplusBonus = ViewBindings.findChildViewById(rootView, id);
      if (lytGoplusBonus == null) {
        break missingId;
      }

      id = R.id.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.toast_compose;
      ComposeView toastCompose = ViewBindings.findChildViewById(rootView, id);
      if (toastCompose == null) {
        break missingId;
      }

      id = R.id.tv_estimated_tip;
      FontTextView tvEstimatedTip = ViewBindings.findChildViewById(rootView, id);
      if (tvEstimatedTip == null) {
        break missingId;
      }

      id = R.id.tv_goplus_new;
      FontTextView tvGoplusNew = ViewBindings.findChildViewById(rootView, id);
      if (tvGoplusNew == null) {
        break missingId;
      }

      id = R.id.tv_union_auto_payment;
      FontTextView tvUnionAutoPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvUnionAutoPayment == null) {
        break missingId;
      }

      id = R.id.tv_union_project_balance;
      FontTextView tvUnionProjectBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvUnionProjectBalance == null) {
        break missingId;
      }

      id = R.id.txt_goplus_balance;
      FontTextView txtGoplusBalance = ViewBindings.findChildViewById(rootView, id);
      if (txtGoplusBalance == null) {
        break missingId;
      }

      id = R.id.txt_goplus_balance_value;
      FontTextView txtGoplusBalanceValue = ViewBindings.findChildViewById(rootView, id);
      if (txtGoplusBalanceValue == null) {
        break missingId;
      }

      id = R.id.txt_goplus_balance_value_mys;
      FontTextView txtGoplusBalanceValueMys = ViewBindings.findChildViewById(rootView, id);
      if (txtGoplusBalanceValueMys == null) {
        break missingId;
      }

      id = R.id.txt_goplus_bonus;
      FontTextView txtGoplusBonus = ViewBindings.findChildViewById(rootView, id);
      if (txtGoplusBonus == null) {
        break missingId;
      }

      id = R.id.txt_goplus_note1;
      FontTextView txtGoplusNote1 = ViewBindings.findChildViewById(rootView, id);
      if (txtGoplusNote1 == null) {
        break missingId;
      }

      id = R.id.txt_goplus_note2;
      FontTextView txtGoplusNote2 = ViewBindings.findChildViewById(rootView, id);
      if (txtGoplusNote2 == null) {
        break missingId;
      }

      id = R.id.txt_goplus_return_empty;
      FontTextView txtGoplusReturnEmpty = ViewBindings.findChildViewById(rootView, id);
      if (txtGoplusReturnEmpty == null) {
        break missingId;
      }

      id = R.id.txt_goplus_returndaily;
      FontTextView txtGoplusReturndaily = ViewBindings.findChildViewById(rootView, id);
      if (txtGoplusReturndaily == null) {
        break missingId;
      }

      id = R.id.txt_total_balance;
      FontTextView txtTotalBalance = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalBalance == null) {
        break missingId;
      }

      id = R.id.txt_total_balance_value;
      FontTextView txtTotalBalanceValue = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalBalanceValue == null) {
        break missingId;
      }

      id = R.id.txt_total_balance_value_mys;
      FontTextView txtTotalBalanceValueMys = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalBalanceValueMys == null) {
        break missingId;
      }

      id = R.id.txt_transferable_balance;
      FontTextView txtTransferableBalance = ViewBindings.findChildViewById(rootView, id);
      if (txtTransferableBalance == null) {
        break missingId;
      }

      id = R.id.txt_wallet_balance;
      FontTextView txtWalletBalance = ViewBindings.findChildViewById(rootView, id);
      if (txtWalletBalance == null) {
        break missingId;
      }

      id = R.id.txt_wallet_balance_value;
      FontTextView txtWalletBalanceValue = ViewBindings.findChildViewById(rootView, id);
      if (txtWalletBalanceValue == null) {
        break missingId;
      }

      id = R.id.txt_wallet_balance_value_mys;
      FontTextView txtWalletBalanceValueMys = ViewBindings.findChildViewById(rootView, id);
      if (txtWalletBalanceValueMys == null) {
        break missingId;
      }

      // The typed lookups above cast the found view to their declared class, so a view of another
      // class under a correct id throws ClassCastException instead of the missing-id error; this
      // one and the divider are typed View and accept any widget.
      id = R.id.view_drag_bg;
      View viewDragBg = ViewBindings.findChildViewById(rootView, id);
      if (viewDragBg == null) {
        break missingId;
      }

      id = R.id.view_horizontal_divider;
      View viewHorizontalDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewHorizontalDivider == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view, so every constructor argument is non-null;
      // the root appears twice, once as the root and once as clHomeBalanceDrawer.
      return new DialogHomeBalancesDetailsXbBinding((ConstraintLayout) rootView,
          balanceDetailContainer, barrier, btnGoplusUpgrade, clHomeBalanceDrawer,
          clTransferableBalance, cvDuitnowCopyToast, cvDuitnowIdComponent, groupGoplusUpgrade,
          ivEye, ivGoplusBalance, ivGoplusBonus, ivWalletBalance, ivWalletSafeShieldIcon1,
          llGoplusBalance, llTotalAssetsAmount, llWallet, lytGoplusBonus, spacer, toastCompose,
          tvEstimatedTip, tvGoplusNew, tvUnionAutoPayment, tvUnionProjectBalance, txtGoplusBalance,
          txtGoplusBalanceValue, txtGoplusBalanceValueMys, txtGoplusBonus, txtGoplusNote1,
          txtGoplusNote2, txtGoplusReturnEmpty, txtGoplusReturndaily, txtTotalBalance,
          txtTotalBalanceValue, txtTotalBalanceValueMys, txtTransferableBalance, txtWalletBalance,
          txtWalletBalanceValue, txtWalletBalanceValueMys, viewDragBg, viewHorizontalDivider);
    }
    // getResourceName returns the full package:type/entry name, so a missing iv_eye is reported by
    // its id/iv_eye entry rather than by the bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException with the resource name appended; no partly filled binding
    // is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
