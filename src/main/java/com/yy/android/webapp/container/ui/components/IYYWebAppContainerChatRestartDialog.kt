/*
 * Declares how a container shows and hides the chat-restart dialog.
 */
package com.yy.android.webapp.container.ui.components

interface IYYWebAppContainerChatRestartDialog {
    fun chatRestartDialogShow()
    fun chatRestartDialogHide()
}
