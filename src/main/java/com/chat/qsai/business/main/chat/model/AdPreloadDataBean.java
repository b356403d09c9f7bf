/*
 * Holds a list of ad entries, each naming a slot id, an ad type and a sub-slot id as ints. The
 * list reference is stored and returned as given, so a null list stays null and changes to the
 * list are seen by this holder.
 */
package com.chat.qsai.business.main.chat.model;

import java.util.List;

public class AdPreloadDataBean {
    private List<AdvertisePreLoadListBean> advertisePreLoadList;

    public List<AdvertisePreLoadListBean> getAdvertisePreLoadList() {
        return advertisePreLoadList;
    }

    public void setAdvertisePreLoadList(List<AdvertisePreLoadListBean> advertisePreLoadList) {
        this.advertisePreLoadList = advertisePreLoadList;
    }

    /**
     * Each int starts at 0 when unset, so an unset entry cannot be told apart from one explicitly
     * set to 0.
     */
    public static class AdvertisePreLoadListBean {
        private int adSlotId;
        private int adType;
        private int adSubSlotId;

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
    }
}
