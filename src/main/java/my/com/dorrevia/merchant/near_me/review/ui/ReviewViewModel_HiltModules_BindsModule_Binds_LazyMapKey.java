package my.com.dorrevia.merchant.near_me.review.ui;

@dagger.internal.DaggerGenerated
@dagger.internal.IdentifierNameString
public final class ReviewViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    /**
     * Holds ReviewViewModel's fully qualified name; keep it in step if the class moves.
     */
    public static String lazyClassKeyName = "my.com.dorrevia.merchant.near_me.review.ui.ReviewViewModel";
}
