package com.chat.qsai.business.main.model;

import java.util.List;

/**
 * Answer of ad/tobid/isNeedPreload: one entry per sub-slot, telling whether to preload it now.
 */
public class AdvertNeedPreloadBean {
    public List<PreloadItem> body;

    public static class PreloadItem {
        public int adSlotId;
        public int adSubSlotId;
        public boolean isNeedPreLoad;
    }
}
