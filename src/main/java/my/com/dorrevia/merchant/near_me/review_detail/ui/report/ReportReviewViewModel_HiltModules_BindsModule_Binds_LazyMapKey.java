package my.com.dorrevia.merchant.near_me.review_detail.ui.report;

@dagger.internal.DaggerGenerated
@dagger.internal.IdentifierNameString
public final class ReportReviewViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    /**
     * Holds ReportReviewViewModel's fully qualified name; keep it in step if the class moves.
     */
    public static String lazyClassKeyName = "my.com.dorrevia.merchant.near_me.review_detail.ui.report.ReportReviewViewModel";
}
