/*
 * Exposes the button, two image views, scroll container and title and content texts of the
 * common_dialog_limit layout. Unlike a ConstraintLayout-rooted binding, its root is a
 * LinearLayout, and getRoot returns that type. Either inflate overload inflates the layout and
 * passes the root to bind. bind resolves six children in a fixed order and throws on the first
 * that is absent, otherwise building the instance.
 */
package my.com.dorrevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.common.R;
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton;

public final class CommonDialogLimitBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, so bind only succeeds for a root of that class or a subclass.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommentBottomButton btnDialogLimit;

  @NonNull
  public final ImageView imgLimitDlg;

  @NonNull
  public final ImageView ivDialogClose;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final FontTextView tvDialogContent;

  @NonNull
  public final FontTextView tvDialogTitle;

  /**
   * Private; bind is the only caller and passes views it has verified are non-null.
   */
  private CommonDialogLimitBinding(@NonNull LinearLayout rootView,
      @NonNull CommentBottomButton btnDialogLimit, @NonNull ImageView imgLimitDlg,
      @NonNull ImageView ivDialogClose, @NonNull ScrollView scroll,
      @NonNull FontTextView tvDialogContent, @NonNull FontTextView tvDialogTitle) {
    this.rootView = rootView;
    this.btnDialogLimit = btnDialogLimit;
    this.imgLimitDlg = imgLimitDlg;
    this.ivDialogClose = ivDialogClose;
    this.scroll = scroll;
    this.tvDialogContent = tvDialogContent;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogLimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the LinearLayout root itself; with attachment it would
    // return the parent and the cast in bind would fail.
    View root = inflater.inflate(R.layout.common_dialog_limit, parent, false);
    if (attachToParent) {
      // parent is dereferenced only when attachToParent is true, and must be non-null in that
      // case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogLimitBinding bind(@NonNull View rootView) {
    // The current id is kept so a missing view can be reported by its resource name.
    int id;
    // Lookups go btn_dialog_limit, img_limit_dlg, iv_dialog_close, scroll, tv_dialog_content,
    // tv_dialog_title, with id set before each. For example, if the first four resolve and
    // tv_dialog_content is missing, id holds R.id.tv_dialog_content and tv_dialog_title is
    // skipped.
    missingId: {
      id = R.id.btn_dialog_limit;
      CommentBottomButton btnDialogLimit = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogLimit == null) {
        break missingId;
      }

      id = R.id.img_limit_dlg;
      ImageView imgLimitDlg = ViewBindings.findChildViewById(rootView, id);
      if (imgLimitDlg == null) {
        break missingId;
      }

      id = R.id.iv_dialog_close;
      ImageView ivDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogClose == null) {
        break missingId;
      }

      id = R.id.scroll;
      // The child with the scroll id must be a ScrollView for this assignment to hold.
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.tv_dialog_content;
      FontTextView tvDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogContent == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      FontTextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // Runs only after all six children are found. The cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new CommonDialogLimitBinding((LinearLayout) rootView, btnDialogLimit, imgLimitDlg,
          ivDialogClose, scroll, tvDialogContent, tvDialogTitle);
    }
    // The id is converted to its package:id/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
