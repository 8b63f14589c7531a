package my.com.dorrevia.merchant.near_me.review_detail.ui.report;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import n3.a_2;

@OriginatingElement(
    topLevelClass = ReportReviewActivity.class
)
@InstallIn({a_2.class})
@GeneratedEntryPoint
public interface ReportReviewActivityEntryPoint {
    // Sets the activity's injected fields. It is implemented by the component that installs this
    // interface.
    void inject(ReportReviewActivity reportReviewActivity);
}
