/*
 * Holds a title item and right items, settable only within this class.
 */
package com.yy.android.webapp.container

class YYHybridVoiceCallParams {
    var titleItem: TitleItem? = null
        private set
    var rightItems: List<RightItems>? = null
        private set
}
