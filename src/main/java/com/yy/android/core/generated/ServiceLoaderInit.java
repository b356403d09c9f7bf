/*
 * Runs six registration helpers in a fixed order; each helper shown calls only ServiceLoader.put
 * to record an interface, a name key, an implementation class and a false flag. Class literals do
 * not run a class's static initializer, so nothing here creates a handler.
 */
package com.yy.android.core.generated;

import com.yy.android.core.generated.service.ServiceInit_3002dee655d54e81c6166b826e8e9173;
import com.yy.android.core.generated.service.ServiceInit_51d1f4b70f5d203ab120bc481a6818fe;
import com.yy.android.core.generated.service.ServiceInit_5fb92052be1c6972547ec320f01c7c5b;
import com.yy.android.core.generated.service.ServiceInit_850e2d6d1a8d5fa11e770eabde2b530c;
import com.yy.android.core.generated.service.ServiceInit_667b7fa3e69c4b6e7e7dbcb90754e901;
import com.yy.android.core.generated.service.ServiceInit_e59500f21fb53078d7aefd16b667aa5d;

public class ServiceLoaderInit {
	/**
	 * The calls run top to bottom: base web-app handlers first, JS bridge interceptors second, the
	 * URI mapping class fourth, main interceptors fifth.
	 */
	public static void init()
	{
		ServiceInit_51d1f4b70f5d203ab120bc481a6818fe.init(); // 51d1f4b70f5d203ab120bc481a6818fe
		ServiceInit_3002dee655d54e81c6166b826e8e9173.init(); // 3002dee655d54e81c6166b826e8e9173
		ServiceInit_667b7fa3e69c4b6e7e7dbcb90754e901.init(); // 667b7fa3e69c4b6e7e7dbcb90754e901
		ServiceInit_5fb92052be1c6972547ec320f01c7c5b.init(); // 5fb92052be1c6972547ec320f01c7c5b
		ServiceInit_850e2d6d1a8d5fa11e770eabde2b530c.init(); // 850e2d6d1a8d5fa11e770eabde2b530c
		ServiceInit_e59500f21fb53078d7aefd16b667aa5d.init(); // e59500f21fb53078d7aefd16b667aa5d
	}
}
