/*
 * Serializable name-and-path holder built through one of two constructors.
 */
package com.valrofen.app.bean;

import java.io.Serializable;

public class PhotoItem implements Serializable {
    /**
     * 名称
     */
    public String name;
    /**
     * 路径
     */
    public String path;

    public PhotoItem(String name, String path) {
        this.name = name;
        this.path = path;
    }

    /**
     * This constructor sets only the path, so name stays null.
     */
    public PhotoItem(String path) {
        this.path = path;
    }
}
