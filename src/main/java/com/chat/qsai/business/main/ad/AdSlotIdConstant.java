/*
 * Integer ad slot ids, the int counterparts of AdConstant's string slot ids; where both classes
 * name a slot, the numbers match, for example splash is 1 and the return-to-chat slot is 21.
 */
package com.chat.qsai.business.main.ad;

public class AdSlotIdConstant {

    /**
     * Being int, these compare directly with the int adSlotId fields used in AdManager and
     * AdConfigUtils, where AdConstant's string ids must go through Integer.parseInt first.
     */
    public final static int SPLASH                          = 1; //开屏广告
    public final static int CHAT_NATI                       = 2; //聊天页间插原生广告
    public final static int ENTER_CHAT_INTER                = 3; //进入聊天页插屏广告
    public final static int CHAT_CONTEXT_INTER              = 4; //聊天页插屏广告
    public final static int CHAT_BANNER                     = 5; //聊天页底部固定Banner广告
    public final static int CHAT_PLOT_CHANGE_INTER_OR_REWARD    = 6; //聊天页剧情切换插屏或激励广告
    public final static int CHAT_REWARD                     = 7; //聊天页激励视频广告
    public final static int CHAT_WORD_GAME_LIFE_CARD_REWARD                     = 9; //单词游戏聊天页生命卡奖励广告
    public final static int CHAT_WORD_GAME_GAME_TIP_CARD_REWARD                     = 10; //单词游戏聊天页提示卡奖励广告
    public final static int CHAT_WORD_GAME_BACK_TRACK_CARD_REWARD                     = 11; //单词游戏聊天页回溯卡奖励广告
    public final static int CHAT_WORD_GAME_INSPIRATION_CARD_REWARD                     = 12; //单词游戏聊天页灵感卡奖励广告
    public final static int GROUPPHOTO_BACK_CHAT_INTER        = 21; //返回聊天页广告

}
