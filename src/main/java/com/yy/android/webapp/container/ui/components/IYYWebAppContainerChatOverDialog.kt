/*
 * Declares how a container shows and hides the chat-over dialog.
 */
package com.yy.android.webapp.container.ui.components

interface IYYWebAppContainerChatOverDialog {
    fun chatOverDialogShow()
    fun chatOverDialogHide()
}
