package com.chat.qsai.foundation.base

import com.yy.android.webapp.container.ui.YYWebAppFragment

/**
 * The app's page fragment: MainActivity's web tabs and the group invite tab.
 */
class InfiniteWebAppFragment : YYWebAppFragment()
