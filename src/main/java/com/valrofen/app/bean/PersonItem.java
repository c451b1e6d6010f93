/*
 * Mutable holder in which score is a String and rowNum an int, with no behavior.
 */
package com.valrofen.app.bean;

public class PersonItem {
    public String avatar;
    public String nickName;
    public String deptName;
    public String score;
    public int rowNum;
}
