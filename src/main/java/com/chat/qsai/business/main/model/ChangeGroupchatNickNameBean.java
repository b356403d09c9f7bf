/*
 * Response carrying group details, the caller's nickname in the group, a notice, members and to-do
 * items.
 */
package com.chat.qsai.business.main.model;

import java.util.ArrayList;

public class ChangeGroupchatNickNameBean {

    public int code;
    public String message;
    public BodyBean body;

    public static class BodyBean {

        public String groupName;
        public String groupAvatar;
        public String myNickName;
        public String creatorType;
        public int clickBotStrategy;
        public int userCount;
        public GroupNoticeInfoBean notice;

        /**
         * Both lists start empty, so a new BodyBean can be iterated without a null check unless a
         * null is assigned later.
         */
        public ArrayList<MemberBean> members = new ArrayList<>();
        public ArrayList<GroupToDoInfoBean> todoList = new ArrayList<>();
    }
}
