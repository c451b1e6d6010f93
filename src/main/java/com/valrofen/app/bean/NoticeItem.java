/*
 * Mutable holder for an int id and two String fields, with no behavior.
 */
package com.valrofen.app.bean;

public class NoticeItem {
    public int noticeId;
    public String noticeTitle;
    public String noticeContent;
}
