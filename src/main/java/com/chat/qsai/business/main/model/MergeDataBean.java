package com.chat.qsai.business.main.model;

/**
 * Answer of home/start/merge: whether the guest data merge is still running.
 */
public class MergeDataBean {
    public int code;
    public BodyBean body;

    public static class BodyBean {
        private boolean needWait;

        public boolean isNeedWait() {
            return needWait;
        }
    }
}
