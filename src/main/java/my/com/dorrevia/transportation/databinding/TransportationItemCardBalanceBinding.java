/*
 * Resolves a layout rooted in a ConstraintLayout into final references to two text views, an image
 * and a linear layout, and fails at once if any is absent. The inflate overloads load the layout
 * and delegate to bind, which is also the entry point for a view inflated elsewhere.
 */
package my.com.dorrevia.transportation.databinding;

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

import my.com.dorrevia.transportation.R;

public final class TransportationItemCardBalanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView ftvContent;

  @NonNull
  public final FontTextView ftvTitle;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final LinearLayout lytContent;

  private TransportationItemCardBalanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView ftvContent, @NonNull FontTextView ftvTitle,
      @NonNull ImageView ivContent, @NonNull LinearLayout lytContent) {
    this.rootView = rootView;
    this.ftvContent = ftvContent;
    this.ftvTitle = ftvTitle;
    this.ivContent = ivContent;
    this.lytContent = lytContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransportationItemCardBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root carries no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransportationItemCardBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.transportation_item_card_balance, parent, false);
    // Attaching only after a detached inflate means a null parent is harmless unless
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransportationItemCardBalanceBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null: if ftv_title is absent, id still holds R.id.ftv_title on
    // leaving the block, and iv_content and lyt_content are never searched.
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

      id = R.id.iv_content;
      ImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.lyt_content;
      LinearLayout lytContent = ViewBindings.findChildViewById(rootView, id);
      if (lytContent == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; a view of another type throws ClassCastException
      // even after all four children were found.
      return new TransportationItemCardBalanceBinding((ConstraintLayout) rootView, ftvContent,
          ftvTitle, ivContent, lytContent);
    }
    // Reached only by a break, so id here is always the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
