package my.com.dorrevia.merchant.near_me.review_detail.ui.report;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;

@OriginatingElement(
    topLevelClass = ReportReviewActivity.class
)
@InstallIn({ActivityComponent.class})
@GeneratedEntryPoint
public interface ReportReviewActivityEntryPoint {
    // Sets the activity's injected fields. It is implemented by the component that installs this
    // interface.
    void inject(ReportReviewActivity reportReviewActivity);
}
