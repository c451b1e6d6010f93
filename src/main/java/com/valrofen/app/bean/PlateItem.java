/*
 * Mutable holder for an int id and a String name, with no behavior.
 */
package com.valrofen.app.bean;

public class PlateItem {

    public int contentId;
    public String contentName;
}
