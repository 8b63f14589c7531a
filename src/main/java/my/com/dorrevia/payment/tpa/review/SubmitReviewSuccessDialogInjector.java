/*
 * Entry point in the fragment component whose one method injects a SubmitReviewSuccessDialog's
 * fields; Hilt_SubmitReviewSuccessDialog casts its component to this type to call it.
 */
package my.com.dorrevia.payment.tpa.review;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

@OriginatingElement(
    topLevelClass = SubmitReviewSuccessDialog.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SubmitReviewSuccessDialogInjector {
  void injectSubmitReviewSuccessDialog(SubmitReviewSuccessDialog submitReviewSuccessDialog);
}
