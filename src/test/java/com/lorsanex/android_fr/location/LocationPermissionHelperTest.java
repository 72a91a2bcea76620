/*
 * Checks the location permission helper's two settings shortcuts against Robolectric shadows. The
 * app-details screen opens at most once within a second. The location-source screen opens for a
 * result only when both the network and GPS providers are off. The second test also shows that
 * coarse location alone counts as permission.
 */
package com.lorsanex.android_fr.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class LocationPermissionHelperTest {

    @Test
    public void appSettingsOpenAtMostOncePerSecond() throws Exception {
        // the throttle is static: an earlier test's call may be less than a second old
        Field last = LocationPermissionHelper.class.getDeclaredField("lastPromptTime");
        last.setAccessible(true);
        // Setting the private static timestamp to 0 makes the first call count as more than a
        // second after the previous one.
        last.set(null, 0L);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LocationPermissionHelper.openAppSettingsThrottled(activity);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The intent's data names this app's package with the package: scheme.
        assertEquals("package:com.lorsanex.android_fr", settings.getDataString());
        // An immediate second call falls inside the one-second window, so no activity is started.
        LocationPermissionHelper.openAppSettingsThrottled(activity);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void locationSettingsOpenOnlyWhileLocationIsOffAndCoarseLocationCountsAsPermission() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A fresh Robolectric application holds no location permission.
        assertFalse(LocationPermissionHelper.hasLocationPermission(activity));
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        assertTrue(LocationPermissionHelper.hasLocationPermission(activity));
        LocationManager location = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // With GPS still on, no settings screen is started.
        LocationPermissionHelper.openLocationSettings(activity);
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        LocationPermissionHelper.openLocationSettings(activity);
        // The screen is started for a result, so the answer comes back to the activity under the
        // request code checked below.
        ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, opened.intent.getAction());
        assertEquals(10012, opened.requestCode);
    }

}
