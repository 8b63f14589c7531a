package my.com.dorrevia.funding.tnt.conversion.biz.ui;

@dagger.internal.DaggerGenerated
@dagger.internal.IdentifierNameString
public final class P2PTransferTNTConversionViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    /**
     * Holds P2PTransferTNTConversionViewModel's fully qualified name; keep it in step if the class moves.
     */
    public static String lazyClassKeyName = "my.com.dorrevia.funding.tnt.conversion.biz.ui.P2PTransferTNTConversionViewModel";
}
