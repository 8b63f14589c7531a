/*
 * Raw Predicate for List.removeIf that matches SourceText entries whose key is already present in
 * the wrapped map.
 */
package com.iap.android.translation.interceptor;

import com.iap.android.translation.request.TranslateRequest;

import java.util.Map;
import java.util.function.Predicate;

public final class ContainsKeyPredicate implements Predicate {
    public final Map map;

    public ContainsKeyPredicate(Map map) {
        this.map = map;
    }

    @Override
    public final boolean test(Object sourceText) {
        // The cast means any element that is not a SourceText throws ClassCastException.
        return Interceptor4antTranslate.containsSourceKey(map, (TranslateRequest.SourceText) sourceText);
    }

}
