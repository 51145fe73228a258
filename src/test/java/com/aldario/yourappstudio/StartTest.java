/*
 * Checks the normal start: a splash run against the backend from AppHost.backend() reaches
 * MainActivity, and along the way the categories reach the application's view model and the
 * business colours reach YACustomPreference.
 */
package com.aldario.yourappstudio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.aldario.yourappstudio.activities.MainActivity;
import com.aldario.yourappstudio.activities.SplashActivity;
import com.aldario.yourappstudio.application.YAApplication;
import com.aldario.yourappstudio.models.YACustomPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startReachesMainWithCategoriesAndBusinessColoursStored() {
        AppHost.backend();
        Robolectric.buildActivity(SplashActivity.class).setup();

        // Waits up to 60000 ms for the splash to start its next activity.
        assertTrue(AppHost.settle(AppHost::hasStarted, 60000));
        Intent next = AppHost.nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(4, YAApplication.viewModel.getCategoryList().getValue().size());
        assertEquals("#1E3A8A", YACustomPreference.getInstance().getPrimaryColorHex());
    }
}
