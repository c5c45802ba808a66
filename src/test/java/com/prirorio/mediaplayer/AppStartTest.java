/*
 * Robolectric smoke tests of app start-up. The first checks that MyApplication created appOpenAdd
 * and that the ad SDK reports itself initialized. It then starts an activity so the process
 * lifecycle reaches STARTED. The second inflates each listed view binding under the app theme, so
 * any layout that throws during inflation fails the test.
 */
package com.prirorio.mediaplayer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.InitializationProvider;
import androidx.viewbinding.ViewBinding;

import com.applovin.sdk.AppLovinSdk;
import com.prirorio.mediaplayer.databinding.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** App start: the ad SDK stand-in and the app-open ad; every binding inflates its layout. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStart_createsAppOpenAdd_andForegroundStartRunsIt() {
        // Robolectric creates the manifest's application before the test runs, so this cast holds
        // while MyApplication is that class.
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertNotNull(app.appOpenAdd);
        assertTrue(AppLovinSdk.getInstance(app).isInitialized());

        // The process lifecycle (what AppOpenAdd observes) reaches STARTED with the first
        // started activity; its ON_START asks the stand-in for an ad, which never has one.
        Robolectric.setupContentProvider(InitializationProvider.class);
        // setup() runs create, start and resume, which is what moves the process lifecycle past
        // STARTED.
        Robolectric.buildActivity(ForgetPin.class).setup();
        assertTrue(ProcessLifecycleOwner.get().getLifecycle().getCurrentState()
                .isAtLeast(Lifecycle.State.STARTED));
    }

    @Test
    public void everyBindingInflatesItsLayout() {
        // Wrapped in AppTheme so views that need theme attributes find them when inflated from the
        // application context.
        LayoutInflater in = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        ViewBinding[] all = {
                ActivitySetPinBinding.inflate(in),
                ActivitySplashScreenBinding.inflate(in),
                ActivitySwipTestBinding.inflate(in),
                AllowAccessActivityBinding.inflate(in),
                AppBarMainBinding.inflate(in),
                AppBarMainHiddenBinding.inflate(in),
                AudioFragmentBinding.inflate(in),
                AudioPlayerLayoutBinding.inflate(in),
                PlaylistBsLayoutBinding.inflate(in),
                SetPinLayoutBinding.inflate(in),
                SwipeZoomDesignBinding.inflate(in),
                VideoBsLayoutAudioBinding.inflate(in),
                VideoBsLayoutBinding.inflate(in),
                VideoBsLayoutHiddenBinding.inflate(in),
                VideoFragmentBinding.inflate(in),
                VideoRowBinding.inflate(in),
        };
        // A broken layout already throws inside inflate above; this loop only confirms that each
        // binding has a root.
        for (ViewBinding b : all) {
            assertNotNull(b.getRoot());
        }
    }
}
