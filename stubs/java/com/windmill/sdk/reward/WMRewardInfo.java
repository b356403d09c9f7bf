// Stand-in for the WindMill ad SDK: reward granted after a rewarded video (never granted here).
package com.windmill.sdk.reward;

public class WMRewardInfo {
}
