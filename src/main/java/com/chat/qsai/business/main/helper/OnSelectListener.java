package com.chat.qsai.business.main.helper;

/**
 * 文本选中监听器.
 */
public interface OnSelectListener {

    /**
     * 当选择了某段文本时的回调
     *
     * @param text 被选中的文本段
     */
    void onTextSelected(CharSequence text);

}
