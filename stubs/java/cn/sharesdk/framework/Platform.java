/*
 * Stand-in for ShareSDK's Platform (see ShareSDK): a share target, served by its client app.
 */
package cn.sharesdk.framework;

import android.app.ActivityThread;
import android.content.pm.PackageManager;

public class Platform {
    private final String name;
    private final String clientPackage;

    protected Platform(String name, String clientPackage) {
        this.name = name;
        this.clientPackage = clientPackage;
    }

    public String getName() {
        return name;
    }

    public String getClientPackage() {
        return clientPackage;
    }

    /** True when the platform's client app is installed. */
    public boolean isClientValid() {
        try {
            ActivityThread.currentApplication().getPackageManager().getPackageInfo(clientPackage, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
