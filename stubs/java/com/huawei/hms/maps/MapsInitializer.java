// Stand-in for the Huawei HMS class MapsInitializer: keeps the API key and whether the SDK was initialized.
package com.huawei.hms.maps;

import android.content.Context;

public class MapsInitializer {
    public static String apiKey;
    public static boolean initialized;

    public static void initialize(Context context) {
        initialized = true;
    }

    public static void setApiKey(String key) {
        apiKey = key;
    }
}
