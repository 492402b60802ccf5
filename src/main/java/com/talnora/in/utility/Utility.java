package com.talnora.in.utility;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The payment gateway's settings: the merchant's key and id come from the manifest's meta-data,
 * the gateway's addresses from the properties file in the app's assets.
 */
public class Utility {

    /** The properties file, in assets, that holds the gateway's addresses. */
    public static final String PROPERTIES_FILE = "ipg.properties";

    /**
     * The value of the manifest's meta-data entry with this name, or null when there is none.
     */
    public static String getMerchantDetails(String name, Context context) throws PackageManager.NameNotFoundException {
        ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        Bundle metaData = info.metaData;
        if (metaData == null || metaData.get(name) == null) {
            return null;
        }
        return String.valueOf(metaData.get(name));
    }

    /**
     * The value of this key in the gateway's properties file, or null when the file lacks it.
     */
    public static String getProperty(String name, Context context) throws IOException {
        Properties properties = new Properties();
        InputStream in = context.getAssets().open(PROPERTIES_FILE);
        try {
            properties.load(in);
        } finally {
            in.close();
        }
        return properties.getProperty(name);
    }
}
