/*
 * Response envelope holding a code, a message and a body. The body lists advert results, each with
 * three string identifiers.
 */
package com.chat.qsai.business.main.model;

import java.util.List;

public class AdvertAddResultBean {

    public int code;
    public String message;
    public Body body;

    public static class Body {
        public List<AdResult> adList;
    }

    public static class AdResult {
        public String aId;
        public String cid;
        public String id;
    }
}
