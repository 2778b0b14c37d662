/*
 * Holds one filter option as three public strings, Key, Id and title, each reachable directly or
 * through its plain getter and setter.
 */
package com.zensarix.debeers.model;

public class FilterData
{
    public String Key;
    public String Id;
    public String title;

    public String getId() {
        return Id;
    }

    public String getKey() {
        return Key;
    }

    public String getTitle() {
        return title;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setKey(String key) {
        Key = key;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
