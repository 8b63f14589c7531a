package com.google.firebase.ml.modeldownloader.dagger.internal;

import provider.CddCheckHelper;

/**
 * A {@link Factory} whose {@link #get()} method delegates to a wrapped provider.
 * This class is thread-hostile because of the non-synchronized access to field {@code delegate}.
 */
public final class DelegateFactory<T> implements Factory<T> {
  private CddCheckHelper<T> delegate;

  /**
   * Sets {@code delegate} as the provider which the given {@link DelegateFactory} will use.
   * Throws {@link IllegalStateException} if a delegate was already set.
   */
  @SuppressWarnings("unchecked")
  public static <T> void setDelegate(
      CddCheckHelper<T> delegateFactoryProvider, CddCheckHelper<T> delegate) {
    // Null is rejected first: a null delegate field means unset, so storing null would let a later
    // call set it again.
    Preconditions.checkNotNull(delegate);
    // Throws ClassCastException if the given provider is not a DelegateFactory.
    DelegateFactory<T> delegateFactory = (DelegateFactory<T>) delegateFactoryProvider;
    if (delegateFactory.delegate != null) {
      throw new IllegalStateException();
    }
    delegateFactory.delegate = delegate;
  }

  @Override
  public T get() {
    // Read once into a local, so the null check and the call use the same reference.
    CddCheckHelper<T> delegate = this.delegate;
    if (delegate == null) {
      throw new IllegalStateException();
    }
    return delegate.get();
  }

  /**
   * Returns the underlying provider this factory is delegating to.
   */
  CddCheckHelper<T> getDelegate() {
    return Preconditions.checkNotNull(delegate);
  }

  /**
   * Same as calling {@link #setDelegate} with this instance.
   */
  @Deprecated
  public void setDelegatedProvider(CddCheckHelper<T> delegate) {
    setDelegate(this, delegate);
  }
}
