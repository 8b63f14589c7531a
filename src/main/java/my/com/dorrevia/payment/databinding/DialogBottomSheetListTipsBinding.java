/*
 * Binds the views of the dialog_bottom_sheet_list_tips layout, whose root is a LinearLayout, to
 * typed fields. An inflate overload builds the tree and passes its root to bind, or a caller
 * passes an existing root to bind directly. bind looks up seven child views by id in a fixed order
 * and returns a binding only when all are present; otherwise it throws, naming the first absent
 * id.
 */
package my.com.dorrevia.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton;
import my.com.dorrevia.payment.R;

public final class DialogBottomSheetListTipsBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout, the cast bind applies to the root it receives.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommentBottomButton listTipsBtnCancel;

  @NonNull
  public final FontTextView listTipsTvAlipay;

  @NonNull
  public final FontTextView listTipsTvRefreshCode;

  @NonNull
  public final FontTextView listTipsTvSuspendPayService;

  @NonNull
  public final FontTextView listTipsTvTitle;

  @NonNull
  public final LinearLayout llAboutAlipay;

  /**
   * Plain View, so any view type under view_about_alipay_line passes; the other fields require
   * their declared types at lookup.
   */
  @NonNull
  public final View viewAboutAlipayLine;

  /**
   * Private, so bind is the only caller and every argument has already been checked as non-null.
   */
  private DialogBottomSheetListTipsBinding(@NonNull LinearLayout rootView,
      @NonNull CommentBottomButton listTipsBtnCancel, @NonNull FontTextView listTipsTvAlipay,
      @NonNull FontTextView listTipsTvRefreshCode,
      @NonNull FontTextView listTipsTvSuspendPayService, @NonNull FontTextView listTipsTvTitle,
      @NonNull LinearLayout llAboutAlipay, @NonNull View viewAboutAlipayLine) {
    this.rootView = rootView;
    this.listTipsBtnCancel = listTipsBtnCancel;
    this.listTipsTvAlipay = listTipsTvAlipay;
    this.listTipsTvRefreshCode = listTipsTvRefreshCode;
    this.listTipsTvSuspendPayService = listTipsTvSuspendPayService;
    this.listTipsTvTitle = listTipsTvTitle;
    this.llAboutAlipay = llAboutAlipay;
    this.viewAboutAlipayLine = viewAboutAlipayLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no container layout params and stays unattached
   * until the caller adds it.
   */
  @NonNull
  public static DialogBottomSheetListTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never asked to attach, because it would then return the parent rather than the
   * dialog's root, which bind must receive. Attaching happens by hand afterwards and needs a
   * non-null parent.
   */
  @NonNull
  public static DialogBottomSheetListTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_bottom_sheet_list_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow field order. If list_tips_tv_title and ll_about_alipay were both missing, the
   * fifth lookup, list_tips_tv_title, ends the search and is the only id named.
   */
  @NonNull
  public static DialogBottomSheetListTipsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up; a missing view breaks out to report it.
    int id;
    missingId: {
      id = R.id.list_tips_btn_cancel;
      CommentBottomButton listTipsBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (listTipsBtnCancel == null) {
        break missingId;
      }

      id = R.id.list_tips_tv_alipay;
      FontTextView listTipsTvAlipay = ViewBindings.findChildViewById(rootView, id);
      if (listTipsTvAlipay == null) {
        break missingId;
      }

      id = R.id.list_tips_tv_refresh_code;
      FontTextView listTipsTvRefreshCode = ViewBindings.findChildViewById(rootView, id);
      if (listTipsTvRefreshCode == null) {
        break missingId;
      }

      id = R.id.list_tips_tv_suspend_pay_service;
      FontTextView listTipsTvSuspendPayService = ViewBindings.findChildViewById(rootView, id);
      if (listTipsTvSuspendPayService == null) {
        break missingId;
      }

      id = R.id.list_tips_tv_title;
      FontTextView listTipsTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (listTipsTvTitle == null) {
        break missingId;
      }

      id = R.id.ll_about_alipay;
      // ll_about_alipay must be a LinearLayout; a view of another type under that id throws
      // ClassCastException on assignment rather than taking the missing-view path.
      LinearLayout llAboutAlipay = ViewBindings.findChildViewById(rootView, id);
      if (llAboutAlipay == null) {
        break missingId;
      }

      id = R.id.view_about_alipay_line;
      View viewAboutAlipayLine = ViewBindings.findChildViewById(rootView, id);
      if (viewAboutAlipayLine == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the root must be a LinearLayout for the
      // cast.
      return new DialogBottomSheetListTipsBinding((LinearLayout) rootView, listTipsBtnCancel,
          listTipsTvAlipay, listTipsTvRefreshCode, listTipsTvSuspendPayService, listTipsTvTitle,
          llAboutAlipay, viewAboutAlipayLine);
    }
    // id is the one whose lookup returned null; getResourceName gives its package:id/entry name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
