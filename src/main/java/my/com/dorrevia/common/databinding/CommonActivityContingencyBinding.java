/*
 * Gives typed access to the common_activity_contingency layout, whose root must be a
 * ConstraintLayout. The inflate overloads feed bind, which checks six child IDs in order and
 * throws naming the first absent one. A returned binding therefore never holds a null view.
 */
package my.com.dorrevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.TButton;

import my.com.dorrevia.common.R;

public final class CommonActivityContingencyBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so getRoot can return the concrete layout type; the cast in bind
   * enforces that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TButton btnClose;

  @NonNull
  public final NestedScrollView content;

  @NonNull
  public final FontTextView ftvLink;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final FontTextView tvSubtitle;

  @NonNull
  public final FontTextView tvTitle;

  private CommonActivityContingencyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TButton btnClose, @NonNull NestedScrollView content, @NonNull FontTextView ftvLink,
      @NonNull ImageView ivIcon, @NonNull FontTextView tvSubtitle, @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.content = content;
    this.ftvLink = ftvLink;
    this.ivIcon = ivIcon;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonActivityContingencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When given, parent only shapes the root's layout params during inflation. Attaching happens
   * afterwards through addView and needs a non-null parent.
   */
  @NonNull
  public static CommonActivityContingencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_activity_contingency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The labelled block gives all six lookups one shared failure path. A full pass returns from
   * inside the block, so the code after it runs only on a break.
   */
  @NonNull
  public static CommonActivityContingencyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_close;
      TButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.content;
      NestedScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.ftv_link;
      FontTextView ftvLink = ViewBindings.findChildViewById(rootView, id);
      if (ftvLink == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      FontTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The binding is constructed only after the last lookup succeeds, so a partially filled
      // binding is never created.
      return new CommonActivityContingencyBinding((ConstraintLayout) rootView, btnClose, content,
          ftvLink, ivIcon, tvSubtitle, tvTitle);
    }
    // Uses the resources of rootView's own context to turn the integer ID into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
