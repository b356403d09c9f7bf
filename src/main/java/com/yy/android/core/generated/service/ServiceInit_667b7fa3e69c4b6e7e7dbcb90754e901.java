/*
 * Makes the route-registering class available from ServiceLoader under the IUriAnnotationInit
 * interface once init is called.
 */
package com.yy.android.core.generated.service;

import com.yy.android.core.generated.UriAnnotationInit_336dee78a5decfc11a4212ec5d152993;
import com.yy.android.core.mod.service.ServiceLoader;
import com.yy.android.core.urd.common.IUriAnnotationInit;

public class ServiceInit_667b7fa3e69c4b6e7e7dbcb90754e901 {
	public static void init(){
		// The name string matches the fully qualified name of the class literal passed beside it.
		ServiceLoader.put(IUriAnnotationInit.class, "com.yy.android.core.generated.UriAnnotationInit_336dee78a5decfc11a4212ec5d152993", UriAnnotationInit_336dee78a5decfc11a4212ec5d152993.class, false);
	}
}
