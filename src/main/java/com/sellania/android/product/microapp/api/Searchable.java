package com.sellania.android.product.microapp.api;

import java.util.Set;

/**
 * Contract for indexed items: a unique ID plus a keyword set.
 */
public interface Searchable {

    String getUniqueID();

    Set<String> getKeywords();
}
