/*
 * Wraps the MdidSdkHelper SDK to fetch device identifiers (OAID, VAID, AAID). Constructing it
 * reads the CPU ABI through reflection and loads the native library only when the ABI is not x86;
 * that result gates whether any identifiers are stored later. getDeviceIds sets up the certificate
 * read from an asset file once, sets a timeout, then starts the SDK with this object as its
 * listener. The values are stored either when the SDK calls onSupport back or when a failure code
 * makes the class call onSupport itself. The getters return whatever onSupport last stored, or ""
 * before then.
 */
package com.chat.qsai.foundation.util;

import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.bun.miitmdid.pojo.IdSupplierImpl;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;

public class DemoHelper implements IIdentifierListener {

    /**
     * Compared against MdidSdkHelper.SDK_VERSION_CODE at construction; a difference only logs a
     * warning.
     */
    public static final int HELPER_VERSION_CODE = 20230516;

    public final static String ASSET_FILE_NAME_CERT = "com.chat.qsai.cert.pem";

    public final static String TAG = "DemoHelper";

    private boolean isCertInit = false;
    private boolean isArchSupport = false;
    /**
     * Static, so one OAID is shared by every instance, while the VAID and AAID fields belong to
     * each instance.
     */
    private static String oaidValue = "";
    private String vaidValue = "";
    private String aaidValue = "";

    private AppIdsUpdater _listener;

    /**
     * Both timestamps are filled from System.nanoTime, so their difference is in nanoseconds
     * despite the field names.
     */
    public static long startTimeMillis;
    public static long endTimeMillis;

    public boolean isSDKLogOn = true;

    public interface AppIdsUpdater {
        void onIdsValid(String ids);
    }

    /**
     * @param listener       监听
     * @param libraryLibName 库名称
     */
    public DemoHelper(AppIdsUpdater listener, String libraryLibName) {
        loadLibrary(libraryLibName);
        // The version check runs only on supported architectures, where the native library was
        // loaded.
        if (isArchSupport && (MdidSdkHelper.SDK_VERSION_CODE != HELPER_VERSION_CODE)) {
            Log.w(TAG, "SDK version not match.");
        }
        _listener = listener;

    }

    public DemoHelper(String libraryLibName) {
        loadLibrary(libraryLibName);
        if (isArchSupport && (MdidSdkHelper.SDK_VERSION_CODE != HELPER_VERSION_CODE)) {
            Log.w(TAG, "SDK version not match.");
        }
    }

    public String getOaid() {
        return oaidValue;
    }

    public String getVaid() {
        return vaidValue;
    }

    public String getAaid() {
        return aaidValue;
    }


    /**
     * 调用sdk获取id
     *
     * @param cxt
     */

    public void getDeviceIds(Context cxt) {
        // Asks for all three identifiers, then marks the end time used by getTimeConsume.
        getDeviceIds(cxt, true, true, true);
        endTimeMillis = System.nanoTime();
    }

    public void getDeviceIds(Context cxt, boolean oaid, boolean vaid, boolean aaid) {
        // Certificate setup runs only until it succeeds once; later calls skip it because
        // isCertInit stays true.
        if (!isCertInit) {
            try {
                startTimeMillis = System.nanoTime();
                isCertInit = MdidSdkHelper.InitCert(cxt, loadPemFromAssetFile(cxt, ASSET_FILE_NAME_CERT));
            } catch (Error e) {
                e.printStackTrace();
            }
            if (!isCertInit) {
                Log.w(TAG, "getDeviceIds: cert init failed");
            }
        }

        try {
            MdidSdkHelper.setGlobalTimeout(5000L);
        } catch (Error e) {
            e.printStackTrace();
        }

        // Stays 0 if InitSdk throws, which then falls through to the unknown-code branch below.
        int errCode = 0;

        try {

            errCode = MdidSdkHelper.InitSdk(cxt, isSDKLogOn, oaid, vaid, aaid, this);

        } catch (Error e) {
            e.printStackTrace();
        } finally {
            Log.d(TAG, "Time Consume:" + (endTimeMillis - startTimeMillis));
        }

        // An empty supplier is handed to onSupport on the failure codes, so the stored identifiers
        // are refreshed from it rather than left unset.
        IdSupplierImpl supplierImpl = new IdSupplierImpl();

        if (errCode == 1008616) {
            Log.w(TAG, "cert not init or check not pass");
            onSupport(supplierImpl);
        } else if (errCode == 1008612) {
            Log.w(TAG, "device not supported");
            onSupport(supplierImpl);
        } else if (errCode == 1008613) {
            Log.w(TAG, "failed to load config file");
            onSupport(supplierImpl);
        } else if (errCode == 1008611) {
            Log.w(TAG, "manufacturer not supported");
            onSupport(supplierImpl);
        } else if (errCode == 1008614) {
            // For this code nothing is stored here; the SDK is expected to call onSupport later on
            // this listener.
            Log.i(TAG, "result delay (async)");
        } else if (errCode == 1008615) {
            Log.w(TAG, "sdk call error");
            onSupport(supplierImpl);
        } else if (errCode == 1008610) {
            Log.i(TAG, "result ok (sync)");
        } else {
            Log.w(TAG, "getDeviceIds: unknown code: " + errCode);
        }
    }

    @Override
    public void onSupport(IdSupplier _supplier) {
        if (_supplier == null) {
            Log.e("==test", "onSupport: supplier is null");
            return;
        }
        // Values are stored only when the architecture check passed, so on x86 the getters keep
        // returning their previous values.
        if (isArchSupport) {
            oaidValue = _supplier.getOAID();
            vaidValue = _supplier.getVAID();
            aaidValue = _supplier.getAAID();


            Log.e("==test", "oaidValue:" + oaidValue);
        }
    }

    /**
     * Reads the asset line by line and rejoins the lines with '\n', so a final newline is always
     * present; returns "" when the asset cannot be opened or read.
     */
    public static String loadPemFromAssetFile(Context context, String pemName) {
        try (InputStream is = context.getAssets().open(pemName);
             BufferedReader br = new BufferedReader(new InputStreamReader(is))) {
            String line = null;
            StringBuilder builder = new StringBuilder();
            while ((line = br.readLine()) != null) {
                builder.append(line);
                builder.append('\n');
            }
            return builder.toString();
        } catch (IOException e) {
            Log.e(TAG, "loadPemFromAssetFile failed");
        }

        return "";
    }

    public long getTimeConsume() {
        return (endTimeMillis - startTimeMillis);
    }

    public String loadLibrary(String libraryLibName) {
        // Any Throwable from the reflection or from loading the library is swallowed, leaving
        // isArchSupport at its current value and reporting "Arch: x86".
        String arch = "Arch: Not x86";

        try {
            // to check whether SystemProperties exists
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method method = clazz.getMethod("get", new Class<?>[]{String.class, String.class});
            String val = (String) method.invoke(clazz, "ro.product.cpu.abi", "");
            // SystemProperties.get is static, so the first argument to invoke is ignored; "" is
            // the default when the property is absent.
            if (val.contains("x86")) {
                isArchSupport = false;
            } else {
                isArchSupport = true;
                System.loadLibrary(libraryLibName);
            }
        } catch (Throwable e) {
        }
        if (!isArchSupport) {
            arch = "Arch: x86\n";
        }
        return arch;
    }

    public boolean isArchSupport() {
        return isArchSupport;
    }


}
