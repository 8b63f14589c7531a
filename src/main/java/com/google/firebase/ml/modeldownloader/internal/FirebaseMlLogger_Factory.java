/*
 * Builds FirebaseMlLogger objects for dependency injection from five dependency holders stored by
 * create. get() resolves the options, the shared-preferences helper and the event sender to
 * concrete values. It forwards the package-name and version-code holders unread, so the logger
 * receives holders rather than strings. newInstance performs the constructor call and can be used
 * directly when those values are at hand.
 */
package com.google.firebase.ml.modeldownloader.internal;

import providers.CddCheckHelper;

import com.google.firebase.FirebaseOptions;
import com.google.firebase.ml.modeldownloader.dagger.internal.DaggerGenerated;
import com.google.firebase.ml.modeldownloader.dagger.internal.Factory;
import com.google.firebase.ml.modeldownloader.dagger.internal.QualifierMetadata;
import com.google.firebase.ml.modeldownloader.dagger.internal.ScopeMetadata;

/**
 * The metadata names the Named qualifier and the Singleton scope, but nothing in this class keeps
 * an instance, so each get() constructs a fresh logger.
 */
@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata("javax.inject.Singleton")
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FirebaseMlLogger_Factory implements Factory<FirebaseMlLogger> {
  private final CddCheckHelper<FirebaseOptions> optionsProvider;

  private final CddCheckHelper<SharedPreferencesUtil> sharedPreferencesUtilProvider;

  private final CddCheckHelper<DataTransportMlEventSender> eventSenderProvider;

  // This holder and the version-code holder below are stored here and later handed to the logger
  // as holders, never read by this factory.
  private final CddCheckHelper<String> appPackageNameProvider;

  private final CddCheckHelper<String> appVersionCodeProvider;

  public FirebaseMlLogger_Factory(CddCheckHelper<FirebaseOptions> optionsProvider,
      CddCheckHelper<SharedPreferencesUtil> sharedPreferencesUtilProvider,
      CddCheckHelper<DataTransportMlEventSender> eventSenderProvider,
      CddCheckHelper<String> appPackageNameProvider,
      CddCheckHelper<String> appVersionCodeProvider) {
    this.optionsProvider = optionsProvider;
    this.sharedPreferencesUtilProvider = sharedPreferencesUtilProvider;
    this.eventSenderProvider = eventSenderProvider;
    this.appPackageNameProvider = appPackageNameProvider;
    this.appVersionCodeProvider = appVersionCodeProvider;
  }

  @Override
  public FirebaseMlLogger get() {
    // Only the first three holders are read, left to right, and the last two are passed as they
    // are. Their string values are therefore not fixed when the logger is constructed.
    return newInstance(optionsProvider.get(), sharedPreferencesUtilProvider.get(), eventSenderProvider.get(), appPackageNameProvider, appVersionCodeProvider);
  }

  public static FirebaseMlLogger_Factory create(CddCheckHelper<FirebaseOptions> optionsProvider,
      CddCheckHelper<SharedPreferencesUtil> sharedPreferencesUtilProvider,
      CddCheckHelper<DataTransportMlEventSender> eventSenderProvider,
      CddCheckHelper<String> appPackageNameProvider,
      CddCheckHelper<String> appVersionCodeProvider) {
    return new FirebaseMlLogger_Factory(optionsProvider, sharedPreferencesUtilProvider, eventSenderProvider, appPackageNameProvider, appVersionCodeProvider);
  }

  // Unlike the sibling factories, this signature takes the last two dependencies as holders, so a
  // direct caller must supply holders rather than plain strings.
  public static FirebaseMlLogger newInstance(FirebaseOptions options,
      SharedPreferencesUtil sharedPreferencesUtil, DataTransportMlEventSender eventSender,
      CddCheckHelper<String> appPackageName, CddCheckHelper<String> appVersionCode) {
    return new FirebaseMlLogger(options, sharedPreferencesUtil, eventSender, appPackageName, appVersionCode);
  }
}
