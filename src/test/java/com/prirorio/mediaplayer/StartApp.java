package com.prirorio.mediaplayer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start command (README), not a test: surefire runs it only when named, with
 * -Dtest=StartApp -Dmediastore.root=FOLDER. It starts the launcher activity that the manifest
 * names, under Robolectric, with the MediaStore stand-in serving FOLDER, and prints what the main
 * screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws ClassNotFoundException {
        TestMedia.register();
        // The class to start is read from the package manager's launch intent, so it follows
        // whichever activity the manifest marks as launcher.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        // Runs every task queued on the main looper, so work posted during startup has finished
        // before the screen is read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + activity.getClass().getSimpleName());
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        System.out.println("Toolbar: " + toolbar.getTitle());
        TabLayout tabs = activity.findViewById(R.id.tabs);
        ViewPager pager = activity.findViewById(R.id.viewpager);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            System.out.println("Tab: " + tabs.getTabAt(i).getText() + (i == pager.getCurrentItem() ? "  (open)" : ""));
        }
        // The pager can keep fragments for neighbouring pages too, so the "pos" argument picks the
        // one for the open tab.
        for (Fragment fragment : ((AppCompatActivity) activity).getSupportFragmentManager().getFragments()) {
            if (fragment.getArguments().getInt("pos") == pager.getCurrentItem()) {
                RecyclerView list = fragment.getView().findViewById(R.id.recyclerView_videos);
                // The adapter count covers all rows, while the loop below only sees the rows laid
                // out as child views.
                System.out.println("Rows: " + list.getAdapter().getItemCount());
                for (int i = 0; i < list.getChildCount(); i++) {
                    System.out.println("  " + texts(list.getChildAt(i), new StringBuilder()));
                }
            }
        }
    }

    /**
     * Walks the tree depth-first and appends each visible TextView's text, joined by " | ". Hidden
     * TextViews are skipped, but a hidden ViewGroup is still descended into. For example, a row
     * whose title reads "a" and whose duration reads "1:00" gives "a | 1:00".
     */
    private static StringBuilder texts(View view, StringBuilder out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.append(out.length() > 0 ? " | " : "").append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}
