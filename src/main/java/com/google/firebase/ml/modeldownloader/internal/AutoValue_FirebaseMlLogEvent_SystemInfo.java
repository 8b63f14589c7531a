/*
 * Holds a log event's system information as five required strings in an immutable value that
 * compares by content. Callers fill in the nested Builder, whose setters reject null and whose
 * build() checks that every property was set before calling the private constructor. Because
 * instances are created only after those checks, equals and hashCode call methods on each field
 * with no null guards.
 */
package com.google.firebase.ml.modeldownloader.internal;

final class AutoValue_FirebaseMlLogEvent_SystemInfo extends FirebaseMlLogEvent.SystemInfo {

  private final String appId;
  private final String appVersion;
  private final String apiKey;
  private final String firebaseProjectId;
  private final String mlSdkVersion;

  /**
   * Private, so instances come from Builder.build(), which has already confirmed that no argument
   * is null.
   */
  private AutoValue_FirebaseMlLogEvent_SystemInfo(
      String appId,
      String appVersion,
      String apiKey,
      String firebaseProjectId,
      String mlSdkVersion) {
    this.appId = appId;
    this.appVersion = appVersion;
    this.apiKey = apiKey;
    this.firebaseProjectId = firebaseProjectId;
    this.mlSdkVersion = mlSdkVersion;
  }

  @Override
  public String getAppId() {
    return appId;
  }

  @Override
  public String getAppVersion() {
    return appVersion;
  }

  @Override
  public String getApiKey() {
    return apiKey;
  }

  @Override
  public String getFirebaseProjectId() {
    return firebaseProjectId;
  }

  @Override
  public String getMlSdkVersion() {
    return mlSdkVersion;
  }

  @Override
  public String toString() {
    // Lists all five properties as name=value pairs in field order.
    return "SystemInfo{"
        + "appId=" + appId + ", "
        + "appVersion=" + appVersion + ", "
        + "apiKey=" + apiKey + ", "
        + "firebaseProjectId=" + firebaseProjectId + ", "
        + "mlSdkVersion=" + mlSdkVersion
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any SystemInfo and compares through its getters rather than its fields, so an
    // instance of another subclass that reports the same five values is equal.
    if (o instanceof FirebaseMlLogEvent.SystemInfo) {
      FirebaseMlLogEvent.SystemInfo that = (FirebaseMlLogEvent.SystemInfo) o;
      return (this.appId.equals(that.getAppId()))
          && (this.appVersion.equals(that.getAppVersion()))
          && (this.apiKey.equals(that.getApiKey()))
          && (this.firebaseProjectId.equals(that.getFirebaseProjectId()))
          && (this.mlSdkVersion.equals(that.getMlSdkVersion()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds in each field's hash in turn, multiplying by 1000003 and then XORing, so field order
    // affects the result; int overflow simply wraps. Equal objects have equal fields, so they
    // always get the same hash.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= appId.hashCode();
    h$ *= 1000003;
    h$ ^= appVersion.hashCode();
    h$ *= 1000003;
    h$ ^= apiKey.hashCode();
    h$ *= 1000003;
    h$ ^= firebaseProjectId.hashCode();
    h$ *= 1000003;
    h$ ^= mlSdkVersion.hashCode();
    return h$;
  }

  /**
   * Mutable accumulator whose fields stay null until their setter runs; build() treats null as
   * unset.
   */
  static final class Builder extends FirebaseMlLogEvent.SystemInfo.Builder {
    private String appId;
    private String appVersion;
    private String apiKey;
    private String firebaseProjectId;
    private String mlSdkVersion;

    @Override
    public FirebaseMlLogEvent.SystemInfo.Builder setAppId(String appId) {
      // Rejecting null here keeps null out of the built object, and a second call to a setter
      // replaces the earlier value.
      if (appId == null) {
        throw new NullPointerException("Null appId");
      }
      this.appId = appId;
      return this;
    }

    @Override
    public FirebaseMlLogEvent.SystemInfo.Builder setAppVersion(String appVersion) {
      if (appVersion == null) {
        throw new NullPointerException("Null appVersion");
      }
      this.appVersion = appVersion;
      return this;
    }

    @Override
    public FirebaseMlLogEvent.SystemInfo.Builder setApiKey(String apiKey) {
      if (apiKey == null) {
        throw new NullPointerException("Null apiKey");
      }
      this.apiKey = apiKey;
      return this;
    }

    @Override
    public FirebaseMlLogEvent.SystemInfo.Builder setFirebaseProjectId(String firebaseProjectId) {
      if (firebaseProjectId == null) {
        throw new NullPointerException("Null firebaseProjectId");
      }
      this.firebaseProjectId = firebaseProjectId;
      return this;
    }

    @Override
    public FirebaseMlLogEvent.SystemInfo.Builder setMlSdkVersion(String mlSdkVersion) {
      if (mlSdkVersion == null) {
        throw new NullPointerException("Null mlSdkVersion");
      }
      this.mlSdkVersion = mlSdkVersion;
      return this;
    }

    @Override
    public FirebaseMlLogEvent.SystemInfo build() {
      // Names every unset property rather than stopping at the first: with only appId and apiKey
      // set, the message reads "Missing required properties: appVersion firebaseProjectId
      // mlSdkVersion".
      String missing = "";
      if (this.appId == null) {
        missing += " appId";
      }
      if (this.appVersion == null) {
        missing += " appVersion";
      }
      if (this.apiKey == null) {
        missing += " apiKey";
      }
      if (this.firebaseProjectId == null) {
        missing += " firebaseProjectId";
      }
      if (this.mlSdkVersion == null) {
        missing += " mlSdkVersion";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_FirebaseMlLogEvent_SystemInfo(
          this.appId,
          this.appVersion,
          this.apiKey,
          this.firebaseProjectId,
          this.mlSdkVersion);
    }
  }

}
