/*
 * Serializable holder for one POI search response: a list of GooglePoiItem results, a status
 * string and a next-page token, set and read through plain accessors that keep the snake_case
 * field names.
 */
package com.alibaba.griver.multimap.poiselect.util;

import java.io.Serializable;
import java.util.List;

public class GooglePoiResult implements Serializable {
    /**
     * A fixed serialVersionUID keeps earlier serialized forms readable after compatible changes to
     * the class.
     */
    private static final long serialVersionUID = 8073136467733354094L;
    private String next_page_token;
    private List<GooglePoiItem> results;
    private String status;

    public String getNext_page_token() {
        return this.next_page_token;
    }

    public List<GooglePoiItem> getResults() {
        return this.results;
    }

    public String getStatus() {
        return this.status;
    }

    public void setNext_page_token(String str) {
        this.next_page_token = str;
    }

    /**
     * Stores the caller's list reference as given, so later changes to that list show through
     * getResults.
     */
    public void setResults(List<GooglePoiItem> list) {
        this.results = list;
    }

    public void setStatus(String str) {
        this.status = str;
    }
}
