/*
 * Response that lists adverts to show, plus a needShow flag. Each entry links a channel placement
 * to its full AdvertBean.
 */
package com.chat.qsai.business.main.model;

import java.util.List;

public class AdvertShowConfigBean {
    public Body body;
    public int code;
    public String message;

    public static class Body {
        public List<Advert> adList;
        /**
         * A primitive boolean, so it reads false when unset.
         */
        public boolean needShow; // 是否需要展示
    }

    public static class Advert {
        public String id;
        public int adChannel;
        public int level;
        public int adType;
        public String channelPostId;
        public String adSlotId;
        public String aId;
        public String taskId;
        /**
         * Full advert content for this entry. It may be null if the body did not supply it.
         */
        public AdvertBean adDetail;
    }
}
