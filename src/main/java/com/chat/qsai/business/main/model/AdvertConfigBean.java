/*
 * Response envelope for advert slot configuration. Global limits sit in AdSlotConfig, each slot is
 * a SlotConfig, and each slot holds per-channel WaterfallConfig entries.
 */
package com.chat.qsai.business.main.model;

import java.util.List;

public class AdvertConfigBean {
    public int code;
    public String message;
    public Body body;

    public static class Body {
        public AdSlotConfig adSlotConfig;
    }

    public static class AdSlotConfig {
        /**
         * Both times are longs. Their unit is not fixed by this class, so callers must agree on
         * it.
         */
        public long adExpirationTime; // 广告过期时间
        public long adFetchTimeOut; // 广告拉取超时时间
        public int adStockPolicy; // 预拉取策略
        public int sdStockMin; // 预加载广告最小库存数
        public boolean shakeDisable; // 是否禁用摇一摇
        /**
         * Null until set. Readers should check it before iterating.
         */
        public List<SlotConfig> slotConfigs;
    }

    public static class SlotConfig {
        public String adSlotId; // 广告位id
        public String adSlotName; // 广告位名称
        public int adType; // 广告位类型
        /**
         * Carries a level on each entry, so a caller can sort the list by that field to get the
         * request sequence.
         */
        public List<WaterfallConfig> waterfallConfigs; // 各渠道的瀑布流配置
        public boolean needPreLoad; // 是否需要预加载
        public long intervalTime; // 间隔时间
        public long stayTime; // 停留时间

    }

    /**
     * One channel's entry inside a slot's waterfall list. It pairs the channel with its own post
     * id and an ecpm value.
     */
    public static class WaterfallConfig {
        public int channelId; // 渠道id
        public String channelName; // 渠道名称
        public String channelPostId; // 渠道广告位id
        public int ecpm; // ecpm
        public int adType; // 广告位类型
        public int level; // 请求顺序
    }
}
