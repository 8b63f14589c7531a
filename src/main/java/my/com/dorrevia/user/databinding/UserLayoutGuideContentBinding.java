/*
 * Binds the guide content layout: title and content FontTextViews plus a LottieAnimationView under
 * a ConstraintLayout root. inflate turns the layout into views and passes the root to bind. bind
 * looks up content, then title, then animation, and throws naming the first one missing. On
 * success the three children and the root are stored in final fields for callers to fill in text
 * and drive the animation.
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

import com.airbnb.lottie.LottieAnimationView;
import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.user.R;

public final class UserLayoutGuideContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView ftvGuideContent;

  @NonNull
  public final FontTextView ftvGuideTitle;

  /**
   * bind only locates this animation view; nothing here loads or plays an animation.
   */
  @NonNull
  public final LottieAnimationView lavGuide;

  private UserLayoutGuideContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView ftvGuideContent, @NonNull FontTextView ftvGuideTitle,
      @NonNull LottieAnimationView lavGuide) {
    this.rootView = rootView;
    this.ftvGuideContent = ftvGuideContent;
    this.ftvGuideTitle = ftvGuideTitle;
    this.lavGuide = lavGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserLayoutGuideContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent because addView is called on it. Inflating
   * with attachToRoot false keeps the return value the new root for bind.
   */
  @NonNull
  public static UserLayoutGuideContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_layout_guide_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserLayoutGuideContentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.ftv_guide_content;
      FontTextView ftvGuideContent = ViewBindings.findChildViewById(rootView, id);
      if (ftvGuideContent == null) {
        break missingId;
      }

      id = R.id.ftv_guide_title;
      FontTextView ftvGuideTitle = ViewBindings.findChildViewById(rootView, id);
      if (ftvGuideTitle == null) {
        break missingId;
      }

      // Checked last, so when both the title and the animation are missing, the error names
      // ftv_guide_title.
      id = R.id.lav_guide;
      LottieAnimationView lavGuide = ViewBindings.findChildViewById(rootView, id);
      if (lavGuide == null) {
        break missingId;
      }

      return new UserLayoutGuideContentBinding((ConstraintLayout) rootView, ftvGuideContent,
          ftvGuideTitle, lavGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
