// Stand-in for the in-house module library (com.yy.android.core.mod): registry of service implementations per interface.
package com.yy.android.core.mod.service;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Filled by the generated ServiceLoaderInit, which runs once, on the first lookup.
 */
public class ServiceLoader {
    private static final String TAG = "ServiceLoader";
    private static final Map<Class<?>, Map<String, Class<?>>> SERVICES = new HashMap<>();
    private static final Map<Class<?>, Boolean> SINGLETON = new HashMap<>();
    private static final Map<Class<?>, Object> INSTANCES = new HashMap<>();
    private static boolean sInitDone;

    public static synchronized void put(Class<?> iface, String key, Class<?> impl, boolean singleton) {
        Map<String, Class<?>> map = SERVICES.get(iface);
        if (map == null) {
            map = new LinkedHashMap<>();
            SERVICES.put(iface, map);
        }
        map.put(key, impl);
        SINGLETON.put(impl, singleton);
    }

    /** A new instance of every implementation registered for iface (the kept one for singletons). */
    @SuppressWarnings("unchecked")
    public static synchronized <T> List<T> getAll(Class<T> iface) {
        lazyInit();
        List<T> result = new ArrayList<>();
        Map<String, Class<?>> map = SERVICES.get(iface);
        if (map == null) return result;
        for (Map.Entry<String, Class<?>> e : map.entrySet()) {
            Class<?> impl = e.getValue();
            try {
                Object obj = INSTANCES.get(impl);
                if (obj == null) {
                    obj = impl.getDeclaredConstructor().newInstance();
                    if (Boolean.TRUE.equals(SINGLETON.get(impl))) INSTANCES.put(impl, obj);
                }
                result.add((T) obj);
            } catch (Exception ex) {
                Log.w(TAG, "cannot create " + e.getKey() + " (" + impl.getName() + ")", ex);
            }
        }
        return result;
    }

    private static void lazyInit() {
        if (sInitDone) return;
        sInitDone = true;
        try {
            Class.forName("com.yy.android.core.generated.ServiceLoaderInit").getMethod("init").invoke(null);
        } catch (Exception e) {
            Log.e(TAG, "ServiceLoaderInit failed", e);
        }
    }
}
