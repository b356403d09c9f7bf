// Stand-in for the in-house module library (com.yy.android.core.mod): module lookup by interface.
package com.yy.android.core.mod;

import com.yy.android.core.mod.service.ServiceLoader;

import java.util.List;

public class Mod {
    /** Every module registered for the interface, each a new instance unless registered as singleton. */
    public static <T> List<T> getAllModules(Class<T> iface) {
        return ServiceLoader.getAll(iface);
    }
}
