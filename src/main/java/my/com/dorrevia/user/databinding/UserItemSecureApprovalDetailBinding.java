/*
 * Binds the user_item_secure_approval_detail layout. inflate builds the tree from it and bind
 * finds a content and a title FontTextView under a ConstraintLayout root, holding them in final
 * fields so callers avoid further id lookups.
 */
package my.com.dorrevia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.user.R;

public final class UserItemSecureApprovalDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView ftvContent;

  @NonNull
  public final FontTextView ftvTitle;

  private UserItemSecureApprovalDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView ftvContent, @NonNull FontTextView ftvTitle) {
    this.rootView = rootView;
    this.ftvContent = ftvContent;
    this.ftvTitle = ftvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserItemSecureApprovalDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root comes back detached and the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserItemSecureApprovalDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even with a parent so that the inflater returns this layout's root,
    // which bind casts. Attaching then happens through addView when requested.
    View root = inflater.inflate(R.layout.user_item_secure_approval_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserItemSecureApprovalDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // With both views missing, the first check breaks and id stays R.id.ftv_content. ftv_title is
    // reported only when content is found.
    missingId: {
      id = R.id.ftv_content;
      FontTextView ftvContent = ViewBindings.findChildViewById(rootView, id);
      if (ftvContent == null) {
        break missingId;
      }

      id = R.id.ftv_title;
      FontTextView ftvTitle = ViewBindings.findChildViewById(rootView, id);
      if (ftvTitle == null) {
        break missingId;
      }

      return new UserItemSecureApprovalDetailBinding((ConstraintLayout) rootView, ftvContent,
          ftvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the missing view as a NullPointerException carrying its resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
