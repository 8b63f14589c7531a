package my.com.dorrevia.ewallet;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import my.com.dorrevia.member.IPersonalInfoStorage;

/**
 * Factory for IPersonalInfoStorage; the Singleton scope metadata means the owning component keeps one instance
 * for the app.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class PersonalInfoStorageProvider implements Factory {
  @Override
  public IPersonalInfoStorage get() {
    return createPersonalInfoStorage();
  }

  public static IPersonalInfoStorage createPersonalInfoStorage() {
    // Throws if providePersonalInfoStorage returns null, so a null storage fails here instead of later in
    // callers.
    return Preconditions.checkNotNullFromProvides(
        HummingBirdHiltModule.INSTANCE.providePersonalInfoStorage());
  }
}
