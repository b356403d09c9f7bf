package com.chat.qsai.business.main.chat.model;

import java.util.List;

/**
 * Answer of experiment/markExpByName: the caller's experiment groups, as the exps string and as a list.
 */
public class MarkExpBotBean {
    public int code;
    public BodyBean body;

    public static class BodyBean {
        public String exps;
        public List<Object> experimentList;
    }
}
