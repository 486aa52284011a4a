package com.zenvivex.xinfutianshi.utils;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

/**
 * Privacy check at start-up: puts a watcher between the app's WifiManager and the system service,
 * so that every read of the device's MAC address (the connection info, the factory addresses) is
 * logged under the given tag with where it came from. The reads themselves go on unchanged.
 */
public class HookUtils {

    public static void hookMacAddress(String tag, Context context) {
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            Field field = WifiManager.class.getDeclaredField("mService");
            field.setAccessible(true);
            Object service = field.get(wifiManager);
            if (service == null) {
                return;
            }
            Class<?> serviceClass = Class.forName("android.net.wifi.IWifiManager");
            field.set(wifiManager, Proxy.newProxyInstance(serviceClass.getClassLoader(), new Class[]{serviceClass},
                    (proxy, method, args) -> {
                        if ("getConnectionInfo".equals(method.getName())
                                || "getFactoryMacAddresses".equals(method.getName())) {
                            Log.w(tag, "MAC address read: " + method.getName(), new Throwable());
                        }
                        try {
                            return method.invoke(service, args);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                    }));
        } catch (Exception e) {
            Log.e(tag, "hookMacAddress: " + e);
        }
    }
}
