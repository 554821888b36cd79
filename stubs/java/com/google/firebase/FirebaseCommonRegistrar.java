// Stand-in for Firebase's platform-info extractors: each reads one fact from the context.
package com.google.firebase;

import android.content.Context;
import android.content.pm.PackageManager;

public final class FirebaseCommonRegistrar {
    public static String a(Context context) {
        return String.valueOf(context.getApplicationInfo().targetSdkVersion);
    }

    public static String b(Context context) {
        // Reads minSdkVersion on every API level; Firebase gives "" below API 24, where this field
        // does not exist.
        return String.valueOf(context.getApplicationInfo().minSdkVersion);
    }

    /** The device kind from the system features, "" for a phone or tablet. */
    public static String c(Context context) {
        PackageManager manager = context.getPackageManager();
        if (manager.hasSystemFeature(PackageManager.FEATURE_WATCH)) return "watch";
        if (manager.hasSystemFeature(PackageManager.FEATURE_LEANBACK)) return "tv";
        if (manager.hasSystemFeature(PackageManager.FEATURE_AUTOMOTIVE)) return "auto";
        return manager.hasSystemFeature(PackageManager.FEATURE_EMBEDDED) ? "embedded" : "";
    }

    public static String d(Context context) {
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return installer == null ? "" : installer;
    }
}
