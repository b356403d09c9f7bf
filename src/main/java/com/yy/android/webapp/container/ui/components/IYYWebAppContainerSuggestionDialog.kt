/*
 * Declares how a container shows, hides and updates a suggestion dialog.
 */
package com.yy.android.webapp.container.ui.components

interface IYYWebAppContainerSuggestionDialog {
    fun suggestionDialogShow()
    fun suggestionDialogHide()
    fun suggestionDialogUpdateContent(content: String)
}
