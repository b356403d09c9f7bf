package com.chat.qsai.business.main.model;

import com.chat.qsai.foundation.pay.GoodInfoBean;

import java.util.List;

/**
 * Answer of userGameChapter/obtainPropsByAdV2: the goods granted for watching an ad.
 */
public class ObtainPropsByAdV2Bean {
    public int code;
    public String message;
    public BodyBean body;

    public static class BodyBean {
        public List<GoodInfoBean> goodsInfo;
    }
}
