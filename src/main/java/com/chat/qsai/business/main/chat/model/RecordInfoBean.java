/*
 * Holds boxed recordId and publishTime values, either of which may be null, plus content.
 */
package com.chat.qsai.business.main.chat.model;

public class RecordInfoBean {

    public Long recordId;
    public String content;
    public Long publishTime;

}
