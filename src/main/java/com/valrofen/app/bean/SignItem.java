/*
 * Serializable record of public String fields and a single int status, with no methods. Because
 * latitude and longitude are Strings, any numeric use needs callers to parse them, and nothing
 * here validates the values.
 */
package com.valrofen.app.bean;

import java.io.Serializable;

public class SignItem implements Serializable {

    public String taskName;
    public String taskId;
    public String deptId;
    public String creatorId;
    public String creatorName;
    public String workId;
    public String taskContentId;
    public String taskContentName;
    public String latitude;
    public String longitude;
    public String workContent;
    public String uploadTime;
    public int status;
    public String addr;

    public String createTime;
    public String reason;
    public String remark;
    public String photoUrl;
    public String updateBy;
    public String updateTime;


}
