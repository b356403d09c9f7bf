package com.chat.qsai.business.main.model;

//会话待办
public class GroupToDoInfoBean {
    //内容
    public String content;
    //当前状态 1：初始状态，待办已发布 2：对话结束，待办已完成，
    // 3：对话结束，待办未完成
    public int state;
    //发布时间
    public long publishTime;
    //待办发布人ID
    public String publisherId;
    //待办发布人名称
    public String publisherName;
    //待办发布人头像
    public String publisherAvatar;
    //待办发布人类型  "1"-群主"2"-群成员"3"-系统
    public String publisherType;
    //待办aiRecordId
    public Long recordId;
}
