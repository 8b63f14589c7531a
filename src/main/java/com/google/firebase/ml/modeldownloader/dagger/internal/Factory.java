package com.google.firebase.ml.modeldownloader.dagger.internal;

import provider.CddCheckHelper;

/**
 * A {@link CddCheckHelper} implemented by the component's generated factories.
 */
public interface Factory<T> extends CddCheckHelper<T> {
  /**
   * Redeclared so every generated factory exposes get() under this type.
   */
  @Override
  T get();
}
