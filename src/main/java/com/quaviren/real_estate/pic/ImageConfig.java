/*
 * Integer codes for an image's upload status and for its path kind. SUCCESS and ONLINE share the
 * value 1, and UNUPLOAD and LOCAL share 0, so a value alone does not show which set it came from.
 */
package com.quaviren.real_estate.pic;

public class ImageConfig {
    public static final int UNUPLOAD = 0;//一般未上传
    public static final int SUCCESS = 1;
    public static final int FAILED = -1;//又拍云服务器上传失败
    public static final int ONLINE = 1;//又拍云服务器上传成功，得到图片在又拍云服务器的地址
    public static final int LOCAL = 0;//手机本地路径
}
