/*
 * Binds the views of the fund_dialog_user_edit layout, whose root is a NestedScrollView, to typed
 * public fields. bind looks up seven required children by id in a fixed order. Six are stored
 * directly. The view_receiver_contact view is instead wrapped by
 * FundViewReceiverContactCnyBinding.bind, so its own children are reached through a nested
 * binding. A missing id stops the lookups and produces an exception naming it; otherwise the
 * private constructor stores every result in final fields.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.TButton;
import com.torlador.uikitsdk.view.input.TngInputRound;

import my.com.dorrevia.funding.R;

public final class FundDialogUserEditBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed only through getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TButton btnOk;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final FontTextView ftvTitleName;

  @NonNull
  public final ImageView ivCloseBtn;

  @NonNull
  public final Space space;

  @NonNull
  public final TngInputRound tvInputNickname;

  /**
   * Nested binding over the view found at view_receiver_contact, not the raw view itself.
   */
  @NonNull
  public final FundViewReceiverContactCnyBinding viewReceiverContact;

  /**
   * Private; reached only from bind once each lookup has succeeded.
   */
  private FundDialogUserEditBinding(@NonNull NestedScrollView rootView, @NonNull TButton btnOk,
      @NonNull FrameLayout flTop, @NonNull FontTextView ftvTitleName, @NonNull ImageView ivCloseBtn,
      @NonNull Space space, @NonNull TngInputRound tvInputNickname,
      @NonNull FundViewReceiverContactCnyBinding viewReceiverContact) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.flTop = flTop;
    this.ftvTitleName = ftvTitleName;
    this.ivCloseBtn = ivCloseBtn;
    this.space = space;
    this.tvInputNickname = tvInputNickname;
    this.viewReceiverContact = viewReceiverContact;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FundDialogUserEditBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the returned root is detached and carries no layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundDialogUserEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attachToParent decides the addView below, which needs a
    // non-null parent when it is true.
    View root = inflater.inflate(R.layout.fund_dialog_user_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a NestedScrollView, or the cast at the end throws ClassCastException.
   */
  @NonNull
  public static FundDialogUserEditBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_ok;
      TButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.fl_top;
      FrameLayout flTop = ViewBindings.findChildViewById(rootView, id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.ftv_title_name;
      FontTextView ftvTitleName = ViewBindings.findChildViewById(rootView, id);
      if (ftvTitleName == null) {
        break missingId;
      }

      id = R.id.iv_close_btn;
      ImageView ivCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseBtn == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_input_nickname;
      TngInputRound tvInputNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvInputNickname == null) {
        break missingId;
      }

      id = R.id.view_receiver_contact;
      // Fetched as a plain View because it is handed on to the nested binding rather than stored.
      View viewReceiverContact = ViewBindings.findChildViewById(rootView, id);
      if (viewReceiverContact == null) {
        break missingId;
      }
      // Runs after the null check, so the nested bind always receives a view; anything it throws
      // passes straight out of this method, bypassing the missing-id message below.
      FundViewReceiverContactCnyBinding binding_viewReceiverContact = FundViewReceiverContactCnyBinding.bind(viewReceiverContact);

      return new FundDialogUserEditBinding((NestedScrollView) rootView, btnOk, flTop, ftvTitleName,
          ivCloseBtn, space, tvInputNickname, binding_viewReceiverContact);
    }
    // Only break paths reach here, with id still holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
