// Stand-in for the Tencent IM SDK: message receiving options (never reported here).
package com.tencent.imsdk.v2;

public class V2TIMReceiveMessageOptInfo {
}
