/*
 * Keeps searchable items in memory in a singleton that is created lazily. Each item is stored by
 * its unique ID and indexed under each of its keywords. addSearchable is synchronized, so
 * concurrent adds run one at a time.
 */
package com.sellania.android.product.microapp;

import com.sellania.android.product.microapp.api.SearchEngine;
import com.sellania.android.product.microapp.api.Searchable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MemorySearchEngine extends SearchEngine {

    private Map<String, Searchable> searchables = new HashMap<>();
    /**
     * Maps each keyword to a set of unique IDs. Because it is a set, an ID appears at most once
     * under each keyword, even when it is added again.
     */
    private Map<String, Set<String>> keywordIndex = new HashMap<>();

    public static MemorySearchEngine getInstance() {
        return MemorySearchEngine.Host.instance;
    }

    private MemorySearchEngine() {
    }

    public synchronized boolean addSearchable(Searchable searchable) {
        if (searchable == null) {
            return false;
        }
        // Adding an item with an ID that is already stored replaces the stored searchable.
        searchables.put(searchable.getUniqueID(), searchable);
        Set<String> keywords = searchable.getKeywords();
        for (String keyword : keywords) {
            if (keywordIndex.containsKey(keyword)) {
                keywordIndex.get(keyword).add(searchable.getUniqueID());
            } else {
                Set<String> searchableId = new HashSet<>();
                searchableId.add(searchable.getUniqueID());
                keywordIndex.put(keyword, searchableId);
            }
        }
        return true;
    }

    /**
     * The holder class is initialized on the first getInstance call, and the JVM's class
     * initialization creates the single instance exactly once.
     */
    private static final class Host {
        private static final MemorySearchEngine instance = new MemorySearchEngine();
    }
}
