// Stand-in for the Tencent IM SDK: a user's online status (never reported here).
package com.tencent.imsdk.v2;

public class V2TIMUserStatus {
}
