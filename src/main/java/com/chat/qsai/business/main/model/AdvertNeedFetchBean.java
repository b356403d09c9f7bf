/*
 * Response whose body is a bare list of slot configs rather than a wrapper object.
 */
package com.chat.qsai.business.main.model;

import java.util.List;

public class AdvertNeedFetchBean {

    public int code;
    public String message;
    public List<SlotConfig> body;

    /**
     * Same fields as AdvertConfigBean.SlotConfig, minus intervalTime and stayTime.
     */
    public static class SlotConfig {
        public String adSlotId; // 广告位id
        public String adSlotName; // 广告位名称
        public int adType; // 广告位类型
        public List<WaterfallConfig> waterfallConfigs; // 各渠道的瀑布流配置
        public boolean needPreLoad; // 是否需要预加载
    }

    /**
     * Same as AdvertConfigBean.WaterfallConfig, minus adType.
     */
    public static class WaterfallConfig {
        public int channelId; // 渠道id
        public String channelName; // 渠道名称
        public String channelPostId; // 渠道广告位id
        public int ecpm; // ecpm
        public int level; // 请求顺序
    }
}
