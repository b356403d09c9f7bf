package com.yy.android.webapp.offline

/**
 * Keeper of offline mini-app packages (served under YYWebApp.virtualDomain). No package is
 * installed in this build, so virtual urls reach the network like any other.
 */
class YYOfflineManager
