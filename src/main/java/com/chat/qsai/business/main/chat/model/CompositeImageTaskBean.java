package com.chat.qsai.business.main.chat.model;

/**
 * taskStatus reads 0, listed as not started, before it is assigned.
 */
public class CompositeImageTaskBean {
    public boolean canRetry;
    public String failReason;
    public long taskId;
    // 0:未开始  1:进行中  2:失败  3:成功  4:取消  5:等待合成
    public int taskStatus;
    public int waitTime;
}
