/*
 * Plain mutable holder for one image grid cell; the three constructors differ only in how many
 * fields they set.
 */
package com.valrofen.app.bean;

public class ImageItem {

    /**
     * 1 图片 2 添加按钮
     */
    public int type;
    /**
     * 显示用的本地路径或完整地址
     */
    public String path;
    /**
     * 服务器保存的路径，为空表示还没上传
     */
    public String url;

    /**
     * Leaves path and url null.
     */
    public ImageItem(int type) {
        this.type = type;
    }

    public ImageItem(int type, String path) {
        this.type = type;
        this.path = path;
    }

    public ImageItem(int type, String path, String url) {
        this.type = type;
        this.path = path;
        this.url = url;
    }
}
