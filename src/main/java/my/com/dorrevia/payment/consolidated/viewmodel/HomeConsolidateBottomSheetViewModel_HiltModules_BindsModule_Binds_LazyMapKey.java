package my.com.dorrevia.payment.consolidated.viewmodel;

@dagger.internal.DaggerGenerated
@dagger.internal.IdentifierNameString
public final class HomeConsolidateBottomSheetViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    /**
     * Holds HomeConsolidateBottomSheetViewModel's fully qualified name; keep it in step if the class moves.
     */
    public static String lazyClassKeyName = "my.com.dorrevia.payment.consolidated.viewmodel.HomeConsolidateBottomSheetViewModel";
}
