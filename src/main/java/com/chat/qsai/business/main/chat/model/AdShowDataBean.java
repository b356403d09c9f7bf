/*
 * Holds a list of ad entries. Each entry has a slot id, an ad type and a sub-slot id as ints, plus
 * an AdNativeConfigBean of display settings. The entries have the same shape as those of
 * AdPreloadDataBean, with one extra field. The list is stored and returned by reference.
 */
package com.chat.qsai.business.main.chat.model;

import java.util.List;

public class AdShowDataBean {

    private List<AdvertiseShowListBean> advertiseShowList;

    public List<AdvertiseShowListBean> getAdvertiseShowList() {
        return advertiseShowList;
    }

    public void setAdvertiseShowList(List<AdvertiseShowListBean> advertiseShowList) {
        this.advertiseShowList = advertiseShowList;
    }

    public static class AdvertiseShowListBean {

        private int adSlotId;
        private int adType;
        private int adSubSlotId;
        /**
         * Null unless set, so check it before reading its settings. Its rewardEnable and
         * isBreathing fields are boxed Booleans and can also be null.
         */
        private AdNativeConfigBean showAdStrategy;


        public int getAdSlotId() {
            return adSlotId;
        }

        public void setAdSlotId(int adSlotId) {
            this.adSlotId = adSlotId;
        }

        public int getAdType() {
            return adType;
        }

        public void setAdType(int adType) {
            this.adType = adType;
        }

        public int getAdSubSlotId() {
            return adSubSlotId;
        }

        public void setAdSubSlotId(int adSubSlotId) {
            this.adSubSlotId = adSubSlotId;
        }

        public AdNativeConfigBean getShowAdStrategy() {
            return showAdStrategy;
        }

        public void setShowAdStrategy(AdNativeConfigBean showAdStrategy) {
            this.showAdStrategy = showAdStrategy;
        }
    }
}
