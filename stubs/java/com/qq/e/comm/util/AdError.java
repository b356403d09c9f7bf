// Stand-in for the GDT ad SDK: an ad error (no ad is ever served here).
package com.qq.e.comm.util;

public class AdError {
}
