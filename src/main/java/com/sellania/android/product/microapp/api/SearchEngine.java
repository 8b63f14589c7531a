package com.sellania.android.product.microapp.api;

/**
 * Abstract base for search engines; it declares no members.
 */
public abstract class SearchEngine {
}
