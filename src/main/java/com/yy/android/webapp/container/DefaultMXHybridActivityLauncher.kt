package com.yy.android.webapp.container

/**
 * The launcher used when the app configures none: MXHybridActivityLauncher as it is.
 */
class DefaultMXHybridActivityLauncher : MXHybridActivityLauncher()
