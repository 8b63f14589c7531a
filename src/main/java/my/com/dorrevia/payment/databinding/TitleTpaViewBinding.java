/*
 * Exposes the views of the title_tpa_view layout under a LinearLayout root: two ImageViews, two
 * FontTextViews and two nested LinearLayout containers. inflate produces the view tree and bind
 * looks up each child by ID, throwing if any one is missing. Callers therefore get either a fully
 * populated holder or an exception. The fields are final and set once by the private constructor.
 */
package my.com.dorrevia.payment.databinding;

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

import my.com.dorrevia.payment.R;

public final class TitleTpaViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final FontTextView titleADD;

  /**
   * titleBack is a container, typed as LinearLayout so callers can use ViewGroup methods on it
   * directly.
   */
  @NonNull
  public final LinearLayout titleBack;

  @NonNull
  public final FontTextView titleContent;

  @NonNull
  public final ImageView titleHandle;

  /**
   * Another LinearLayout container, looked up by ID in the same way as the leaf views.
   */
  @NonNull
  public final LinearLayout titleMenuView;

  private TitleTpaViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull FontTextView titleADD, @NonNull LinearLayout titleBack,
      @NonNull FontTextView titleContent, @NonNull ImageView titleHandle,
      @NonNull LinearLayout titleMenuView) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.titleADD = titleADD;
    this.titleBack = titleBack;
    this.titleContent = titleContent;
    this.titleHandle = titleHandle;
    this.titleMenuView = titleMenuView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleTpaViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleTpaViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the return value the LinearLayout root rather than
    // parent, which is what bind casts and searches.
    View root = inflater.inflate(R.layout.title_tpa_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleTpaViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so on a null result the exception below names exactly that ID.
    // For example, if only titleBack is absent, the message ends with the package:id/titleBack
    // resource name.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.titleADD;
      FontTextView titleADD = ViewBindings.findChildViewById(rootView, id);
      if (titleADD == null) {
        break missingId;
      }

      id = R.id.titleBack;
      LinearLayout titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.titleContent;
      FontTextView titleContent = ViewBindings.findChildViewById(rootView, id);
      if (titleContent == null) {
        break missingId;
      }

      id = R.id.titleHandle;
      ImageView titleHandle = ViewBindings.findChildViewById(rootView, id);
      if (titleHandle == null) {
        break missingId;
      }

      id = R.id.title_menu_view;
      LinearLayout titleMenuView = ViewBindings.findChildViewById(rootView, id);
      if (titleMenuView == null) {
        break missingId;
      }

      // Casting to LinearLayout fails with ClassCastException if the layout root is another type.
      return new TitleTpaViewBinding((LinearLayout) rootView, ivBack, titleADD, titleBack,
          titleContent, titleHandle, titleMenuView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
