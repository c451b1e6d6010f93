/*
 * Immutable name and id pair of strings, set once by the constructor and only read afterwards.
 */
package com.valrofen.app.bean;

public class SelecterItem {

    private String name;
    private String id;

    public SelecterItem(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}
