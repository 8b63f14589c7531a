/*
 * Binds the fund_dialog_paynow_info layout, whose root is a LinearLayout, to four typed fields.
 * The inflate overloads create the tree and pass it to bind. bind finds iv_dimiss, iv_paynow_icon,
 * text_content and text_title in that order and builds the object only if all four exist. The
 * first one absent ends bind with a NullPointerException that carries its resource name.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.funding.R;

public final class FundDialogPaynowInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so a view of any class under this id satisfies bind.
   */
  @NonNull
  public final View ivDimiss;

  @NonNull
  public final ImageView ivPaynowIcon;

  @NonNull
  public final FontTextView textContent;

  @NonNull
  public final FontTextView textTitle;

  /**
   * Only bind calls this, after all four lookups returned non-null views.
   */
  private FundDialogPaynowInfoBinding(@NonNull LinearLayout rootView, @NonNull View ivDimiss,
      @NonNull ImageView ivPaynowIcon, @NonNull FontTextView textContent,
      @NonNull FontTextView textTitle) {
    this.rootView = rootView;
    this.ivDimiss = ivDimiss;
    this.ivPaynowIcon = ivPaynowIcon;
    this.textContent = textContent;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundDialogPaynowInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done after inflation through addView, so attachToParent true with a null parent
   * fails at that call.
   */
  @NonNull
  public static FundDialogPaynowInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fund_dialog_paynow_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundDialogPaynowInfoBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error path with its id.
    int id;
    missingId: {
      id = R.id.iv_dimiss;
      View ivDimiss = ViewBindings.findChildViewById(rootView, id);
      if (ivDimiss == null) {
        break missingId;
      }

      id = R.id.iv_paynow_icon;
      ImageView ivPaynowIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPaynowIcon == null) {
        break missingId;
      }

      id = R.id.text_content;
      FontTextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.text_title;
      FontTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root view must be a LinearLayout for this cast to succeed.
      return new FundDialogPaynowInfoBinding((LinearLayout) rootView, ivDimiss, ivPaynowIcon,
          textContent, textTitle);
    }
    // id holds the last id tried. If only text_title is missing, the three earlier lookups pass
    // and the message names text_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
