package my.com.dorrevia.funding.tnt.conversion.biz.ui;

@dagger.internal.DaggerGenerated
@dagger.internal.IdentifierNameString
public final class DuitnowTransferTNTConversionViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    /**
     * Holds DuitnowTransferTNTConversionViewModel's fully qualified name; keep it in step if the class moves.
     */
    public static String lazyClassKeyName = "my.com.dorrevia.funding.tnt.conversion.biz.ui.DuitnowTransferTNTConversionViewModel";
}
