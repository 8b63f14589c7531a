/*
 * Supplies the singleton-scoped IFundingStorage binding: get() and getFundingStorage() both call
 * provideFundingStorage() on the Hilt module's INSTANCE each time. This factory keeps no state, so
 * keeping one instance for the singleton scope is up to the component that uses it.
 */
package my.com.dorrevia.ewallet;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import my.com.dorrevia.funding.storage.IFundingStorage;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class FundingStorageProvider implements Factory {
  @Override
  public IFundingStorage get() {
    return getFundingStorage();
  }

  public static IFundingStorage getFundingStorage() {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a null
    // storage fails here instead of being injected.
    return Preconditions.checkNotNullFromProvides(
        HummingBirdHiltModule.INSTANCE.provideFundingStorage());
  }
}
