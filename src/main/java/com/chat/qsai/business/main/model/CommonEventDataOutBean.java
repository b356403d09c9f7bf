/*
 * Holds a common event as an eventType number plus an EventDataBean of counts, a pass tip, shop
 * items for a purchase dialog and recommended reply items. Per the field notes, which parts are
 * used depends on eventType.
 */
package com.chat.qsai.business.main.model;

import com.chat.qsai.foundation.pay.ShopItemInfoBean;

import java.util.List;

/**
 * 公共事件 数据类输出
 */
public class CommonEventDataOutBean {

    public int eventType;// 0 付费弹窗 1 答案模式推荐问题 2 只更新recordid
    public EventDataBean eventData;
    public static class EventDataBean {
        public int costNum;
        public int ownNum;
        public String passTips;
        public int roundsByLifeCard;
        // 购买弹窗的选项列表
        public List<ShopItemInfoBean> itemInfo;
        public int obtainNum;
        // 回复模式brainstorm 推荐的问题列表
        public List<InspirationListDataBean.InspirationItem> replyList;

    }

}
