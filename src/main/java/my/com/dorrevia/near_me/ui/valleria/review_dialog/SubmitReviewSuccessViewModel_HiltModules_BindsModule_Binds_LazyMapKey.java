package my.com.dorrevia.near_me.ui.valleria.review_dialog;

@dagger.internal.DaggerGenerated
@dagger.internal.IdentifierNameString
public final class SubmitReviewSuccessViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    /**
     * Holds SubmitReviewSuccessViewModel's fully qualified name; keep it in step if the class moves.
     */
    public static String lazyClassKeyName = "my.com.dorrevia.near_me.ui.valleria.review_dialog.SubmitReviewSuccessViewModel";
}
