/*
 * Binds the fund_dialog_ppu_tip layout, a LinearLayout root with three FontTextViews, to typed
 * final fields. Inflating goes through bind, which checks tv_got_it, tv_msg and tv_title in that
 * order. bind returns a binding only when all three exist and otherwise throws a
 * NullPointerException naming the first missing id.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.funding.R;

public final class FundDialogPpuTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView tvGotIt;

  @NonNull
  public final FontTextView tvMsg;

  @NonNull
  public final FontTextView tvTitle;

  /**
   * Reached only from bind once every view has been found, so no field is ever null.
   */
  private FundDialogPpuTipBinding(@NonNull LinearLayout rootView, @NonNull FontTextView tvGotIt,
      @NonNull FontTextView tvMsg, @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.tvGotIt = tvGotIt;
    this.tvMsg = tvMsg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundDialogPpuTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null because the root is added to it through
   * addView after inflation.
   */
  @NonNull
  public static FundDialogPpuTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fund_dialog_ppu_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundDialogPpuTipBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error path with its id.
    int id;
    missingId: {
      id = R.id.tv_got_it;
      FontTextView tvGotIt = ViewBindings.findChildViewById(rootView, id);
      if (tvGotIt == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      FontTextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FundDialogPpuTipBinding((LinearLayout) rootView, tvGotIt, tvMsg, tvTitle);
    }
    // For example, with tv_msg absent, tv_got_it passes and the checks stop at tv_msg, so the
    // message names tv_msg and tv_title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
