package com.chat.qsai.business.main.chat.model;

public class AdNativeConfigBean {
    public int hotSpot; // 热点区域，点击热点区域探测事件
    public int layoutType; // 布局类型， 1 打字模式   其他 虚拟人模式
    /**
     * Boxed Booleans stay null when unset, and unboxing a null one throws.
     */
    public Boolean rewardEnable; //  是否支持激励广告，点击激励探测事件
    public Boolean isBreathing; //  激励广告是否有呼吸动效
    public int refreshInterval; //  广告刷新间隔 s
}
