/*
 * Records UriAnnotationInit_63dc185f70fadafbe2107cc5e5df6641 under IUriAnnotationInit, keyed by
 * that class's own fully qualified name; ServiceLoaderInit.init runs this fourth.
 */
package com.yy.android.core.generated.service;

import com.yy.android.core.mod.service.ServiceLoader;
import com.yy.android.core.urd.common.IUriAnnotationInit;

public class ServiceInit_5fb92052be1c6972547ec320f01c7c5b {
	public static void init()
	{

		ServiceLoader.put(IUriAnnotationInit.class, "com.yy.android.core.generated.UriAnnotationInit_63dc185f70fadafbe2107cc5e5df6641", com.yy.android.core.generated.UriAnnotationInit_63dc185f70fadafbe2107cc5e5df6641.class, false);
	}
}
