package com.chat.qsai.business.main.model;

//会话公告
public class GroupNoticeInfoBean {
    //内容
    public String content;
    //发布时间
    public long publishTime;
    //发布人ID
    public String publisherId;
    //发布人名称
    public String publisherName;
    //发布人头像
    public String publisherAvatar;
    //发布人类型  "1"-群主"2"-群成员"3"-系统
    public String publisherType;
}
