/*
 * Each test builds a fresh ThemeActivity and compares the status-bar colour and the toolbar
 * background with colour resources. The second test also checks what the tap saved in Prefs and
 * the restart intent. It then checks that a second activity built afterwards picks up the saved
 * theme.
 */
package com.prirorio.mediaplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import video.videoplayer.projectplayer.activity.ThemeActivity;
import video.videoplayer.projectplayer.helpers.Prefs;

/** ThemeActivity: picking a theme saves it, restarts from MainActivity and colours the screen. */
@RunWith(RobolectricTestRunner.class)
public class ThemeActivityTest {

    private static int barColor(ThemeActivity a) {
        return a.getWindow().getStatusBarColor();
    }

    private static int toolbarColor(ThemeActivity a) {
        // The cast expects the toolbar background to be a plain colour drawable; any other
        // background makes this throw ClassCastException instead of failing the assertion.
        return ((ColorDrawable) a.<Toolbar>findViewById(R.id.mytoolbar).getBackground()).getColor();
    }

    @Test
    public void noChoice_usesThemeOne() {
        ThemeActivity a = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        int one = a.getResources().getColor(R.color.theme_one_color);
        // With nothing chosen, theme one is the default for both the status bar and the toolbar.
        assertEquals(one, barColor(a));
        assertEquals(one, toolbarColor(a));
    }

    @Test
    public void tapThemeThree_savesRestartsMain_andNextOpenUsesIt() {
        ThemeActivity a = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        int three = a.getResources().getColor(R.color.theme_three_color);
        a.findViewById(R.id.theme_three).performClick();

        Prefs prefs = new Prefs(a);
        assertEquals("themeThree", prefs.getThemeName());
        assertEquals(three, (int) prefs.getThemeColor());
        Intent main = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The flags are compared exactly, so any additional flag on the restart intent fails the
        // test.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK, main.getFlags());
        assertTrue(a.isFinishing());

        // A new activity must read the saved choice at creation, since the first activity is
        // already finishing.
        ThemeActivity again = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        assertEquals(three, barColor(again));
        assertEquals(three, toolbarColor(again));
    }
}
