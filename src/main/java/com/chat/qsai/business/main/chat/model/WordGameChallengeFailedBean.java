/*
 * Public fields describing a failed word-game chapter, with ad flags and an optional props event.
 */
package com.chat.qsai.business.main.chat.model;

import com.chat.qsai.business.main.model.CommonEventDataOutBean;

public class WordGameChallengeFailedBean {
    public int chapterNum;
    public long wordGameId;
    public boolean showAd;
    public boolean failedByHasMinScore;// 是否左右滑动失败
    public int adChatCount; //广告行数

    /**
     * Null unless filled, and it pairs with propsEventType.
     */
    public CommonEventDataOutBean.EventDataBean propsEventData;
    public int propsEventType;
}
