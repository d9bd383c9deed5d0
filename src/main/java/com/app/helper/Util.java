/*
 * Static helpers that describe the device. They give a readable make, model and Android release,
 * the Android ID from secure settings, and a local IPv4 address found by walking the network
 * interfaces.
 */
package com.app.helper;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public class Util {

    public static String getDeviceInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE;
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The device's first IPv4 address that is not a loopback one, or "" when it has none.
     */
    public static String getIPAddress() {
        try {
            // Interfaces and addresses are checked in the order they are listed, and the first
            // match wins. Any exception is printed and the method falls through to return "". That
            // includes a SocketException, and a NullPointerException when no interfaces are
            // listed.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
