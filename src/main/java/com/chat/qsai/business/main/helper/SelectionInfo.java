package com.chat.qsai.business.main.helper;

/**
 * 本类用于记录选中的内容及其开始、结束位置
 *
 */

public class SelectionInfo {
    // 被选中的数据
    public String mSelectionContent;
    // 数据开始、结束的位置
    public int mStart, mEnd;
}
