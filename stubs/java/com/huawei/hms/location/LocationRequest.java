// Stand-in for the Huawei HMS class LocationRequest: keeps the wanted accuracy, interval and displacement.
package com.huawei.hms.location;

public class LocationRequest {
    /**
     * Only this priority is declared here; HMS also has balanced, low-power and no-power
     * priorities.
     */
    public static final int PRIORITY_HIGH_ACCURACY = 100;
    int priority;
    long interval;
    float smallestDisplacement;
    boolean needAddress;
    String language;

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setSmallestDisplacement(float smallestDisplacement) {
        this.smallestDisplacement = smallestDisplacement;
    }

    public void setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
