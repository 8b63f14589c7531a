/*
 * A Hilt entry point through which the generated base class injects the review dialog's fields.
 */
package my.com.dorrevia.near_me.ui.valleria.review_dialog;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = BottomSheetNearMeReviewDialog.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface BottomSheetNearMeReviewDialogEntryPoint {
  /**
   * Called only once per dialog, from inject() on its first attach.
   */
  void injectBottomSheetNearMeReviewDialog(BottomSheetNearMeReviewDialog bottomSheetNearMeReviewDialog);
}
