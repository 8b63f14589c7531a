/*
 * Declares an empty final class with no fields or methods.
 */
package com.google.firebase.ml.modeldownloader.internal;

public final class IdTypePredicate2 {
  
}
