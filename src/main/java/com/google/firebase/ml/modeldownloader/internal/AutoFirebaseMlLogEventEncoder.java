/*
 * Registers object encoders for the ML log event model with a Firebase EncoderConfig. Each encoder
 * writes its value's getters under fixed field names through ctx.add. Nested values are handed
 * back to the context, which encodes them with whichever encoder configure registered for their
 * class. That yields a tree: FirebaseMlLogEvent holds SystemInfo, ModelDownloadLogEvent and
 * DeleteModelLogEvent; ModelDownloadLogEvent holds ModelOptions, which holds ModelInfo. Every
 * encoder is a stateless singleton whose only fields are static descriptors, so one instance can
 * serve all calls.
 */
package com.google.firebase.ml.modeldownloader.internal;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.config.Configurator;
import com.google.firebase.encoders.config.EncoderConfig;

import java.io.IOException;

/**
 * Acts as the Configurator passed to an encoder setup; the private constructor leaves CONFIG as
 * its only instance.
 */
public final class AutoFirebaseMlLogEventEncoder implements Configurator {
  private AutoFirebaseMlLogEventEncoder() {
  }

  public static final int CODEGEN_VERSION = 2;

  /**
   * Shared instance for callers to pass when building an encoder; it holds no state, so one object
   * serves every use.
   */
  public static final Configurator CONFIG = new AutoFirebaseMlLogEventEncoder();

  @Override
  public void configure(EncoderConfig<?> configuration) {
    // Each model type is registered twice, once under its declared type and once under its
    // AutoValue_ subtype, both pointing to the same singleton, so the encoder is found under
    // either class. A new event type needs both registrations added here.
    configuration.registerEncoder(FirebaseMlLogEvent.class, FirebaseMlLogEventEncoder.INSTANCE);
    configuration.registerEncoder(AutoValue_FirebaseMlLogEvent.class, FirebaseMlLogEventEncoder.INSTANCE);
    configuration.registerEncoder(FirebaseMlLogEvent.SystemInfo.class, FirebaseMlLogEventSystemInfoEncoder.INSTANCE);
    configuration.registerEncoder(AutoValue_FirebaseMlLogEvent_SystemInfo.class, FirebaseMlLogEventSystemInfoEncoder.INSTANCE);
    configuration.registerEncoder(FirebaseMlLogEvent.ModelDownloadLogEvent.class, FirebaseMlLogEventModelDownloadLogEventEncoder.INSTANCE);
    configuration.registerEncoder(AutoValue_FirebaseMlLogEvent_ModelDownloadLogEvent.class, FirebaseMlLogEventModelDownloadLogEventEncoder.INSTANCE);
    configuration.registerEncoder(FirebaseMlLogEvent.ModelDownloadLogEvent.ModelOptions.class, FirebaseMlLogEventModelDownloadLogEventModelOptionsEncoder.INSTANCE);
    configuration.registerEncoder(AutoValue_FirebaseMlLogEvent_ModelDownloadLogEvent_ModelOptions.class, FirebaseMlLogEventModelDownloadLogEventModelOptionsEncoder.INSTANCE);
    configuration.registerEncoder(FirebaseMlLogEvent.ModelDownloadLogEvent.ModelOptions.ModelInfo.class, FirebaseMlLogEventModelDownloadLogEventModelOptionsModelInfoEncoder.INSTANCE);
    configuration.registerEncoder(AutoValue_FirebaseMlLogEvent_ModelDownloadLogEvent_ModelOptions_ModelInfo.class, FirebaseMlLogEventModelDownloadLogEventModelOptionsModelInfoEncoder.INSTANCE);
    configuration.registerEncoder(FirebaseMlLogEvent.DeleteModelLogEvent.class, FirebaseMlLogEventDeleteModelLogEventEncoder.INSTANCE);
    configuration.registerEncoder(AutoValue_FirebaseMlLogEvent_DeleteModelLogEvent.class, FirebaseMlLogEventDeleteModelLogEventEncoder.INSTANCE);
  }

  /**
   * Top-level encoder: writes the event name as a plain value, then three nested objects that the
   * context encodes with the encoders registered above.
   */
  private static final class FirebaseMlLogEventEncoder implements ObjectEncoder<FirebaseMlLogEvent> {
    static final FirebaseMlLogEventEncoder INSTANCE = new FirebaseMlLogEventEncoder();

    private FirebaseMlLogEventEncoder() {
    }

    /**
     * Descriptor names become the field keys in the encoded output, so renaming one changes the
     * encoded form of every event.
     */
    private static final FieldDescriptor EVENTNAME_DESCRIPTOR = FieldDescriptor.of("eventName");
    private static final FieldDescriptor SYSTEMINFO_DESCRIPTOR = FieldDescriptor.of("systemInfo");
    private static final FieldDescriptor MODELDOWNLOADLOGEVENT_DESCRIPTOR = FieldDescriptor.of("modelDownloadLogEvent");
    private static final FieldDescriptor DELETEMODELLOGEVENT_DESCRIPTOR = FieldDescriptor.of("deleteModelLogEvent");

    @Override
    public void encode(FirebaseMlLogEvent value, ObjectEncoderContext ctx) throws IOException {
      // Fields are added in the order shown, and that order fixes their order in the output.
      ctx.add(EVENTNAME_DESCRIPTOR, value.getEventName());
      ctx.add(SYSTEMINFO_DESCRIPTOR, value.getSystemInfo());
      ctx.add(MODELDOWNLOADLOGEVENT_DESCRIPTOR, value.getModelDownloadLogEvent());
      ctx.add(DELETEMODELLOGEVENT_DESCRIPTOR, value.getDeleteModelLogEvent());
    }
  }

  /**
   * Writes SystemInfo as five flat values taken straight from its getters; no nested object lies
   * below it.
   */
  private static final class FirebaseMlLogEventSystemInfoEncoder implements ObjectEncoder<FirebaseMlLogEvent.SystemInfo> {
    static final FirebaseMlLogEventSystemInfoEncoder INSTANCE = new FirebaseMlLogEventSystemInfoEncoder();

    private FirebaseMlLogEventSystemInfoEncoder() {
    }

    private static final FieldDescriptor APPID_DESCRIPTOR = FieldDescriptor.of("appId");
    private static final FieldDescriptor APPVERSION_DESCRIPTOR = FieldDescriptor.of("appVersion");
    private static final FieldDescriptor APIKEY_DESCRIPTOR = FieldDescriptor.of("apiKey");
    private static final FieldDescriptor FIREBASEPROJECTID_DESCRIPTOR = FieldDescriptor.of("firebaseProjectId");
    private static final FieldDescriptor MLSDKVERSION_DESCRIPTOR = FieldDescriptor.of("mlSdkVersion");

    @Override
    public void encode(FirebaseMlLogEvent.SystemInfo value, ObjectEncoderContext ctx) throws IOException {
      ctx.add(APPID_DESCRIPTOR, value.getAppId());
      ctx.add(APPVERSION_DESCRIPTOR, value.getAppVersion());
      ctx.add(APIKEY_DESCRIPTOR, value.getApiKey());
      ctx.add(FIREBASEPROJECTID_DESCRIPTOR, value.getFirebaseProjectId());
      ctx.add(MLSDKVERSION_DESCRIPTOR, value.getMlSdkVersion());
    }
  }

  /**
   * Writes a download event's error code, statuses and both durations directly, then options as a
   * nested object.
   */
  private static final class FirebaseMlLogEventModelDownloadLogEventEncoder implements ObjectEncoder<FirebaseMlLogEvent.ModelDownloadLogEvent> {
    static final FirebaseMlLogEventModelDownloadLogEventEncoder INSTANCE = new FirebaseMlLogEventModelDownloadLogEventEncoder();

    private FirebaseMlLogEventModelDownloadLogEventEncoder() {
    }

    private static final FieldDescriptor ERRORCODE_DESCRIPTOR = FieldDescriptor.of("errorCode");
    private static final FieldDescriptor DOWNLOADSTATUS_DESCRIPTOR = FieldDescriptor.of("downloadStatus");
    private static final FieldDescriptor DOWNLOADFAILURESTATUS_DESCRIPTOR = FieldDescriptor.of("downloadFailureStatus");
    private static final FieldDescriptor ROUGHDOWNLOADDURATIONMS_DESCRIPTOR = FieldDescriptor.of("roughDownloadDurationMs");
    private static final FieldDescriptor EXACTDOWNLOADDURATIONMS_DESCRIPTOR = FieldDescriptor.of("exactDownloadDurationMs");
    private static final FieldDescriptor OPTIONS_DESCRIPTOR = FieldDescriptor.of("options");

    @Override
    public void encode(FirebaseMlLogEvent.ModelDownloadLogEvent value, ObjectEncoderContext ctx) throws IOException {
      ctx.add(ERRORCODE_DESCRIPTOR, value.getErrorCode());
      ctx.add(DOWNLOADSTATUS_DESCRIPTOR, value.getDownloadStatus());
      ctx.add(DOWNLOADFAILURESTATUS_DESCRIPTOR, value.getDownloadFailureStatus());
      ctx.add(ROUGHDOWNLOADDURATIONMS_DESCRIPTOR, value.getRoughDownloadDurationMs());
      ctx.add(EXACTDOWNLOADDURATIONMS_DESCRIPTOR, value.getExactDownloadDurationMs());
      // options goes to the ModelOptions encoder registered in configure rather than being written
      // as a plain value.
      ctx.add(OPTIONS_DESCRIPTOR, value.getOptions());
    }
  }

  /**
   * Wrapper layer that writes only modelInfo, making the path download event, then options, then
   * modelInfo.
   */
  private static final class FirebaseMlLogEventModelDownloadLogEventModelOptionsEncoder implements ObjectEncoder<FirebaseMlLogEvent.ModelDownloadLogEvent.ModelOptions> {
    static final FirebaseMlLogEventModelDownloadLogEventModelOptionsEncoder INSTANCE = new FirebaseMlLogEventModelDownloadLogEventModelOptionsEncoder();

    private FirebaseMlLogEventModelDownloadLogEventModelOptionsEncoder() {
    }

    private static final FieldDescriptor MODELINFO_DESCRIPTOR = FieldDescriptor.of("modelInfo");

    @Override
    public void encode(FirebaseMlLogEvent.ModelDownloadLogEvent.ModelOptions value, ObjectEncoderContext ctx) throws IOException {
      ctx.add(MODELINFO_DESCRIPTOR, value.getModelInfo());
    }
  }

  /**
   * Leaf of the download branch: name, hash and modelType are written as plain values with no
   * further nesting.
   */
  private static final class FirebaseMlLogEventModelDownloadLogEventModelOptionsModelInfoEncoder implements ObjectEncoder<FirebaseMlLogEvent.ModelDownloadLogEvent.ModelOptions.ModelInfo> {
    static final FirebaseMlLogEventModelDownloadLogEventModelOptionsModelInfoEncoder INSTANCE = new FirebaseMlLogEventModelDownloadLogEventModelOptionsModelInfoEncoder();

    private FirebaseMlLogEventModelDownloadLogEventModelOptionsModelInfoEncoder() {
    }

    private static final FieldDescriptor NAME_DESCRIPTOR = FieldDescriptor.of("name");
    private static final FieldDescriptor HASH_DESCRIPTOR = FieldDescriptor.of("hash");
    private static final FieldDescriptor MODELTYPE_DESCRIPTOR = FieldDescriptor.of("modelType");

    @Override
    public void encode(FirebaseMlLogEvent.ModelDownloadLogEvent.ModelOptions.ModelInfo value,
        ObjectEncoderContext ctx) throws IOException {
      ctx.add(NAME_DESCRIPTOR, value.getName());
      ctx.add(HASH_DESCRIPTOR, value.getHash());
      ctx.add(MODELTYPE_DESCRIPTOR, value.getModelType());
    }
  }

  /**
   * Writes a delete event with its own descriptors; its modelType key matches the ModelInfo one
   * but is a separate constant, so renaming one leaves the other unchanged.
   */
  private static final class FirebaseMlLogEventDeleteModelLogEventEncoder implements ObjectEncoder<FirebaseMlLogEvent.DeleteModelLogEvent> {
    static final FirebaseMlLogEventDeleteModelLogEventEncoder INSTANCE = new FirebaseMlLogEventDeleteModelLogEventEncoder();

    private FirebaseMlLogEventDeleteModelLogEventEncoder() {
    }

    private static final FieldDescriptor MODELTYPE_DESCRIPTOR = FieldDescriptor.of("modelType");
    private static final FieldDescriptor ISSUCCESSFUL_DESCRIPTOR = FieldDescriptor.of("isSuccessful");

    @Override
    public void encode(FirebaseMlLogEvent.DeleteModelLogEvent value, ObjectEncoderContext ctx) throws IOException {
      ctx.add(MODELTYPE_DESCRIPTOR, value.getModelType());
      ctx.add(ISSUCCESSFUL_DESCRIPTOR, value.getIsSuccessful());
    }
  }
}
