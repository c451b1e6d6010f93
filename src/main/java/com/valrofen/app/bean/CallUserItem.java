/*
 * Plain mutable data holder for an int id and a name, with no behavior.
 */
package com.valrofen.app.bean;

public class CallUserItem {

    public int userId;
    public String name;
}
