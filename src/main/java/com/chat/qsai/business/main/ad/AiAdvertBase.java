package com.chat.qsai.business.main.ad;

public class AiAdvertBase {
    /**
     * The AdToolUtils factories never set id; they set only aId and taskId.
     */
    public String id;
    public String aId;
    public int adType;//取值见 AdTypeConstant
    public String taskId;//taskId = adSlotId + “_” + adSubSlotId + “_” + adType + “_” + System.currentTimeMillis()
    public int adSlotId;//WM广告Id
    public int adSubSlotId;//WM自定义子Id
    public int adPlatformType;//渠道方/广告平台
    public String channelPostId;//渠道方 广告位ID
}
