/*
 * Holds a function name and notes for a voice call icon click.
 */
package com.yy.android.webapp.container

class YYHybridVoiceCallIconClick {
    var func: String = ""
    var notes: String = ""
}
