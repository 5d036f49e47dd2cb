package com.qualanex.chetuotuo.driver;

import static org.junit.Assert.assertTrue;

import android.Manifest;

import com.qualanex.chetuotuo.driver.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the backend replacement on api_base_url's port and launches the app's launcher
 * screen under Robolectric (README: mvn test -Dtest=StartApp).
 */
public class StartApp extends ServerTest {

    @Test
    public void launchesMainActivity() {
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        assertTrue(main.findViewById(R.id.home_container_fl).isShown());
        System.out.println("MainActivity started against " + App.appContext.getString(R.string.api_base_url));
    }
}
