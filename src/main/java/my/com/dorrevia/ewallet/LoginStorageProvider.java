package my.com.dorrevia.ewallet;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import my.com.dorrevia.member.ILoginStorage;

/**
 * Factory for ILoginStorage; the Singleton scope metadata means the owning component keeps one instance
 * for the app.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class LoginStorageProvider implements Factory {
  @Override
  public ILoginStorage get() {
    return createLoginStorage();
  }

  public static ILoginStorage createLoginStorage() {
    // Throws if provideLoginStorage returns null, so a null storage fails here instead of later in
    // callers.
    return Preconditions.checkNotNullFromProvides(
        HummingBirdHiltModule.INSTANCE.provideLoginStorage());
  }
}
