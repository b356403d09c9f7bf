// Stand-in for the Tencent IM SDK: a user's profile (never reported here).
package com.tencent.imsdk.v2;

public class V2TIMUserFullInfo {
}
