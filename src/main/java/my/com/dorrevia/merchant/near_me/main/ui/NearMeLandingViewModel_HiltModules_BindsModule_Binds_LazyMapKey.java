package my.com.dorrevia.merchant.near_me.main.ui;

@dagger.internal.DaggerGenerated
@dagger.internal.IdentifierNameString
public final class NearMeLandingViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    /**
     * Holds NearMeLandingViewModel's fully qualified name; keep it in step if the class moves.
     */
    public static String lazyClassKeyName = "my.com.dorrevia.merchant.near_me.main.ui.NearMeLandingViewModel";
}
