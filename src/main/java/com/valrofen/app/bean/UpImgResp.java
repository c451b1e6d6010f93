/*
 * Response holder in which isSuccess is true only when code equals 200, so the unset default of 0
 * counts as failure.
 */
package com.valrofen.app.bean;

public class UpImgResp {

    public int code;
    public String msg;
    public String fileName;
    public String newFileName;
    public String imgUrl;

    public boolean isSuccess() {
        return code == 200;
    }
}
