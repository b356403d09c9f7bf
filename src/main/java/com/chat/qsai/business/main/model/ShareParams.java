package com.chat.qsai.business.main.model;

/**
 * 分享内容类
 */
public class ShareParams {


    // 分享弹框的标题
    public String title ;

    // 分享内容的描述
    public String description;

    // 图片
    public String image ;

    // 链接
    public String link ;

    // 缩略图的字节数组
    public byte[] thumbData;

    // 渠道id
    public int scene;
}
