package my.com.dorrevia.merchant.near_me.review_detail.ui.report;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

// Holds the view model's class name for the lazy class key binding.
@DaggerGenerated
@IdentifierNameString
public final class ReportReviewViewModelNameHolderAlt {
    /**
     * Must equal the view model's full class name. Keep it in step with the other holder.
     */
    public static String className = "my.com.dorrevia.merchant.near_me.review_detail.ui.report.ReportReviewViewModel";
}
