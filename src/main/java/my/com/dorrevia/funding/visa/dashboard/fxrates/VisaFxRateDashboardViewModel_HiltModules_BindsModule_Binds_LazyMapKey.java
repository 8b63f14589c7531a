package my.com.dorrevia.funding.visa.dashboard.fxrates;

@dagger.internal.DaggerGenerated
@dagger.internal.IdentifierNameString
public final class VisaFxRateDashboardViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    /**
     * Holds VisaFxRateDashboardViewModel's fully qualified name; keep it in step if the class moves.
     */
    public static String lazyClassKeyName = "my.com.dorrevia.funding.visa.dashboard.fxrates.VisaFxRateDashboardViewModel";
}
