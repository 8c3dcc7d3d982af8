/*
 * ReflectiveBean that holds one string key and one string value, both null until set and stored
 * exactly as given.
 */
package com.renvaren.bean;

public class KeyValueBean extends ReflectiveBean {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
