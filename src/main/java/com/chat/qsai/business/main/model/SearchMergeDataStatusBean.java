/*
 * Carries no code or message; callers read the merge result through body.isSuccess(), false unless
 * the field was set.
 */
package com.chat.qsai.business.main.model;

/**
 * Answer of home/merge/status.
 */
public class SearchMergeDataStatusBean {
    public BodyBean body;

    public static class BodyBean {
        private boolean success;

        public boolean isSuccess() {
            return success;
        }
    }
}
