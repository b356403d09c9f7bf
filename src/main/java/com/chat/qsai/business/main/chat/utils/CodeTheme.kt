package com.chat.qsai.business.main.chat.utils

import com.yydcdut.markdown.theme.Theme

/**
 * Colours of code in the chat's rendered markdown; the library's defaults.
 */
class CodeTheme : Theme
