package my.com.dorrevia.merchant.near_me.review_detail.ui.report;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

// Holds the view model's class name for the lazy class key binding.
@IdentifierNameString
@DaggerGenerated
public final class ReportReviewViewModelNameHolder {
    /**
     * Must equal the view model's full class name. Update it if the class is renamed.
     */
    public static String className = "my.com.dorrevia.merchant.near_me.review_detail.ui.report.ReportReviewViewModel";
}
