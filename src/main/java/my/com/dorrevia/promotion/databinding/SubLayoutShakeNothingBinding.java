/*
 * Binds a layout holding a close button, a close image, a content container and title and content
 * text into one holder whose fields are all non-null. inflate builds the view tree and delegates
 * to bind; bind looks up the five ids in a fixed order and stops at the first missing one with a
 * NullPointerException naming it. Nothing is kept beyond references to the views themselves, so a
 * binding only wraps the view tree it was built from.
 */
package my.com.dorrevia.promotion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.TButton;

import my.com.dorrevia.promotion.R;

public final class SubLayoutShakeNothingBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to that type; getRoot returns it
   * unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TButton btnClose;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView notFoundClose;

  @NonNull
  public final FontTextView notFoundContent;

  @NonNull
  public final FontTextView notFoundTitle;

  /**
   * Parameters follow the same order as the lookups in bind; the constructor only stores them and
   * does no checks of its own.
   */
  private SubLayoutShakeNothingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TButton btnClose, @NonNull LinearLayout contentLayout,
      @NonNull ImageView notFoundClose, @NonNull FontTextView notFoundContent,
      @NonNull FontTextView notFoundTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.contentLayout = contentLayout;
    this.notFoundClose = notFoundClose;
    this.notFoundContent = notFoundContent;
    this.notFoundTitle = notFoundTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubLayoutShakeNothingBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload equal to inflate(inflater, null, false): no container, nothing
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubLayoutShakeNothingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sub_layout_shake_nothing, parent, false);
    // Adding the root only after inflation keeps the returned object the root rather than parent;
    // a null parent with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubLayoutShakeNothingBinding bind(@NonNull View rootView) {
    TButton btnClose = (TButton) ViewBindings.findChildViewById(rootView, R.id.btn_close);
    if (btnClose == null) {
      int missingId = R.id.btn_close;
      // getResourceName turns the numeric id into its package:type/name form so the message reads
      // as a resource name; it throws NotFoundException if these resources do not know the id.
      String missingId_ = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId_));
    }
    LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.content_layout);
    if (contentLayout == null) {
      int missingId = R.id.content_layout;
      String missingId_ = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId_));
    }
    ImageView notFoundClose = (ImageView) ViewBindings.findChildViewById(rootView, R.id.not_found_close);
    if (notFoundClose == null) {
      int missingId = R.id.not_found_close;
      String missingId_ = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId_));
    }
    FontTextView notFoundContent = (FontTextView) ViewBindings.findChildViewById(rootView, R.id.not_found_content);
    if (notFoundContent == null) {
      int missingId = R.id.not_found_content;
      String missingId_ = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId_));
    }
    FontTextView notFoundTitle = (FontTextView) ViewBindings.findChildViewById(rootView, R.id.not_found_title);
    if (notFoundTitle == null) {
      int missingId = R.id.not_found_title;
      String missingId_ = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId_));
    }
    // Reached only after all five lookups succeed, so a partly bound holder is never created.
    return new SubLayoutShakeNothingBinding((ConstraintLayout) rootView, btnClose, contentLayout,
        notFoundClose, notFoundContent, notFoundTitle);
  }
}
