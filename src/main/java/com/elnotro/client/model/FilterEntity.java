package com.elnotro.client.model;

import java.io.Serializable;

/** One choice of a filter list: key is the label shown, value is what the request sends. */
public class FilterEntity implements Serializable {
    private String key;
    private String value;

    public FilterEntity(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() { return key; }
    public String getValue() { return value; }
}
