/*
 * Plain mutable data holder of public String fields plus one int status. It has no methods, so no
 * field is checked or defaulted beyond Java's null and zero.
 */
package com.valrofen.app.bean;

public class MyCallItem {

    public String connectId;
    public String callUserId;
    public String callUserName;
    public String calledUserId;
    public String calledUserName;
    public String connectTime;
    public int callStatus;

    public String createBy;
    public String createTime;
    public String updateBy;
    public String updateTime;
    public String remark;
    public String callUserAvatar;
    public String calledUserAvatar;

}
