/*
 * Supplies the upload service to Dagger by calling UploadModule.provideService. It throws at once
 * if that method returns null, so no null service is injected.
 */
package my.com.dorrevia.funding.microlending.upload.rpc;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import my.com.dorrevia.funding.oss.IUploadService;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class UploadRpcProvider {
  public static IUploadService provideUploadService(UploadModule uploadModule) {
    return Preconditions.checkNotNullFromProvides(uploadModule.provideService());
  }
}
