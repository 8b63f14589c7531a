/*
 * Binds the transportation_revamp_empty_title layout, a ConstraintLayout root, to four required
 * children plus the root itself. inflate builds the tree and passes it to bind. bind checks
 * ivBack, rfidEmptyTitleBack, titleBackground and txtFaq in that order and throws a
 * NullPointerException naming the first missing one.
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

public final class TransportationRevampEmptyTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * rfidEmptyTitle is not looked up but set to the root, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rfidEmptyTitle;

  @NonNull
  public final LinearLayout rfidEmptyTitleBack;

  @NonNull
  public final View titleBackground;

  @NonNull
  public final FontTextView txtFaq;

  private TransportationRevampEmptyTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull ConstraintLayout rfidEmptyTitle,
      @NonNull LinearLayout rfidEmptyTitleBack, @NonNull View titleBackground,
      @NonNull FontTextView txtFaq) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rfidEmptyTitle = rfidEmptyTitle;
    this.rfidEmptyTitleBack = rfidEmptyTitleBack;
    this.titleBackground = titleBackground;
    this.txtFaq = txtFaq;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransportationRevampEmptyTitleBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // findChildViewById skips the view it is called on, so the root's own id could not be found
      // that way. The root is cast instead and needs no null check; it sits between lookups but
      // does not change id.
      ConstraintLayout rfidEmptyTitle = (ConstraintLayout) rootView;

      id = R.id.rfid_empty_title_Back;
      LinearLayout rfidEmptyTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (rfidEmptyTitleBack == null) {
        break missingId;
      }

      id = R.id.title_background;
      View titleBackground = ViewBindings.findChildViewById(rootView, id);
      if (titleBackground == null) {
        break missingId;
      }

      id = R.id.txt_faq;
      FontTextView txtFaq = ViewBindings.findChildViewById(rootView, id);
      if (txtFaq == null) {
        break missingId;
      }

      return new TransportationRevampEmptyTitleBinding((ConstraintLayout) rootView, ivBack,
          rfidEmptyTitle, rfidEmptyTitleBack, titleBackground, txtFaq);
    }
    // id still holds the last id assigned, which is the missing view's, because the root cast
    // between lookups never assigns it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TransportationRevampEmptyTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransportationRevampEmptyTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced false here; a true argument adds the root through addView below,
    // which throws NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.transportation_revamp_empty_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
