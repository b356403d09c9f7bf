/*
 * Holds title text, icon, colours, prompt text, corner radius and dimensions for one title item;
 * the numeric fields can only be set inside the class.
 */
package com.yy.android.webapp.container

class TitleItem {
    val iconTitle: String = ""
    var iconTitleSize: Int = 0
        private set
    val iconTitleColor: String = ""
    val iconTitleBackgroundColor: String = ""
    val iconPromptTitle: String = ""
    var cornerRadius: Int = 0
        private set
    var width: Int = 0
        private set
    var height: Int = 0
        private set
    val icon: String = ""
}
