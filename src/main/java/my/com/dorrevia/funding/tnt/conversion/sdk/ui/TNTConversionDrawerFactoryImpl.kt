/*
 * Builds a new TNTConversionDrawerImpl on every call to create.
 */
package my.com.dorrevia.funding.tnt.conversion.sdk.ui

internal class TNTConversionDrawerFactoryImpl : ITNTConversionDrawer.Factory {
    override fun create(): ITNTConversionDrawer = TNTConversionDrawerImpl()
}
