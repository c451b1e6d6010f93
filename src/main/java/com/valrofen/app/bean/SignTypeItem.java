/*
 * Mutable holder for an int code and a String name, with no behavior.
 */
package com.valrofen.app.bean;

public class SignTypeItem {

    public int taskCode;
    public String taskName;


}
