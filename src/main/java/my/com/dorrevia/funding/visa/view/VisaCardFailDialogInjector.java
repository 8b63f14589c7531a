package my.com.dorrevia.funding.visa.view;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

/**
 * Sets the fail-dialog provider that every Visa screen built on AbsVisaCardDialogErrorActivity
 * shares; the field is written directly, so it must stay non-private.
 */
@QualifierMetadata
@DaggerGenerated
public final class VisaCardFailDialogInjector {
  @InjectedFieldSignature("my.com.dorrevia.funding.visa.view.AbsVisaCardDialogErrorActivity.failDialogProvider")
  public static void injectFailDialogProvider(AbsVisaCardDialogErrorActivity instance,
      VisaCardFailDialogProvider failDialogProvider) {
    instance.failDialogProvider = failDialogProvider;
  }
}
