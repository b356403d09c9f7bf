package com.chat.qsai.business.main;

/**
 * Data binding variable ids of this module. They are the app's ids (com.chat.qsai.BR), which
 * DataBinderMapperImpl.InnerBrLookup lists by name, so this class only inherits them.
 */
public class BR extends com.chat.qsai.BR {
  /**
   * Variable of main_activity_one_click_login, which the app's BR does not list.
   */
  public static final int oneClickLoginActivity = 35;
}
