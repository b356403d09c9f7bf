/*
 * Newer form of the slot configuration. Here slot ids and timeouts are ints, not the Strings and
 * longs in AdvertConfigBean. Each slot holds a list of sub-slots, and each sub-slot carries its
 * own channel settings.
 */
package com.chat.qsai.business.main.model;

import java.util.List;

public class AdvertConfigNewBean {
    public int code;
    public String message;
    public BodyBean body;

    public static class BodyBean {
        public AdSlotConfigNewBean adSlotConfigNew;
    }

    public static class AdSlotConfigNewBean {
        public List<SlotConfigsBean> slotConfigs;
    }

    public static class SlotConfigsBean {
        public int adFetchTimeOut;
        public boolean shakeDisable;
        public int adSlotId;
        public String adSlotName;
        /**
         * Int field that reads 0 when unset.
         */
        public int hasNoAdIntervalTime;
        public List<SubSlotListBean> subSlotList;
        /**
         * Int id of one sub-slot. A caller can match it against adSubSlotId in subSlotList.
         */
        public int preLoadSubSlotId;
    }

    public static class SubSlotListBean {
        public int adSubSlotId;
        public String adSubSlotName;
        public int channelId;
        public String channelName;
        public String channelPostId;
        public int adType;
        /**
         * Repeats the parent slot's id and name, so a sub-slot can be handled without its parent.
         */
        public int adSlotId;
        public String adSlotName;
        public boolean needPreLoad;
        public int intervalTime;
        public int stayTime;
    }
}
