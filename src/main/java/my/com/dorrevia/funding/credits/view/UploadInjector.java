package my.com.dorrevia.funding.credits.view;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import my.com.dorrevia.funding.credits.model.UploadViewModelFactory;

@QualifierMetadata
@DaggerGenerated
public final class UploadInjector {
  /**
   * Writes the field directly, so uploadViewModelFactory must stay non-private in UploadActivity.
   */
  @InjectedFieldSignature("my.com.dorrevia.funding.credits.view.UploadActivity.uploadViewModelFactory")
  public static void injectUploadViewModelFactory(UploadActivity instance, UploadViewModelFactory uploadViewModelFactory) {
    instance.uploadViewModelFactory = uploadViewModelFactory;
  }
}
