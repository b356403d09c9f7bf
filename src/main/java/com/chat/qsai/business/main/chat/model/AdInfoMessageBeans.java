package com.chat.qsai.business.main.chat.model;

public class AdInfoMessageBeans {

    public String  age; // 用户年龄
    public String  gender; // 性别
    public String  interest; // 兴趣爱好
    public String  postID; // 部门id
    /**
     * Only adChannel is an int, and it reads 0 when never set.
     */
    public int  adChannel; // 广告渠道
}
