/*
 * Chooses in onCreate, in order, between three paths: hand a viewed URI to PlayerActivity, send
 * the user to AllowAccessActivity, or build the three-tab pager. The toolbar search sends each
 * text change to the fragment of the current tab. The sort items store an order key in shared
 * preferences and recreate the activity, so the tabs reload in that order. Delete results with
 * request code 2 return here and drop the deleted row through MediaAdapter.removeDeleted().
 */
package com.prirorio.mediaplayer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.prirorio.mediaplayer.adapters.MediaAdapter;
import com.prirorio.mediaplayer.databinding.AppBarMainBinding;
import com.prirorio.mediaplayer.fragments.AudioFragment;
import com.prirorio.mediaplayer.fragments.FolderFragment;
import com.prirorio.mediaplayer.fragments.VideoFragment;

/**
 * The launcher: Videos, Folders and Audio tabs under a toolbar whose menu searches the open tab,
 * sorts the lists and opens the hidden videos. A file or link opened with the app goes straight
 * to the player; without the media read permission AllowAccessActivity comes first.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Same file name as SetPin.MY_PREF, so the sort key and the PIN keys share one preferences
     * file.
     */
    private static final String MY_PREF = "my pref";
    AppBarMainBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A VIEW intent with data skips both the permission check and the lists; the URI is passed
        // as a string under "name".
        if (Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null) {
            Intent player = new Intent(this, PlayerActivity.class);
            player.putExtra("name", intent.getData().toString());
            startActivity(player);
            finish();
            return;
        }
        // Runs after the VIEW case, so opening a file does not reach this check. finish() keeps
        // this activity off the back stack, and the early returns leave binding unset.
        if (!AllowAccessActivity.granted(this)) {
            startActivity(new Intent(this, AllowAccessActivity.class));
            finish();
            return;
        }
        binding = AppBarMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);

        final int[] titles = {R.string.lists_tab_videos, R.string.lists_tab_folders, R.string.lists_tab_audio};
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible tab is resumed; the others
        // stay started.
        binding.viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Position 0 is videos, 1 is folders and 2 is audio, matching titles. getCount
                // limits positions to these three.
                if (position == 0) {
                    return VideoFragment.getInstance(0);
                } else if (position == 1) {
                    return FolderFragment.getInstance(1);
                }
                return AudioFragment.getInstance(2);
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(titles[position]);
            }
        });
        // Keeps all three tabs' views: the tabs load their rows when a view is made, and again
        // into the same list if it were made twice.
        binding.viewpager.setOffscreenPageLimit(2);
        binding.tabs.setupWithViewPager(binding.viewpager);
        binding.applovingBanner.loadAd();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        // The cast requires the menu's search item to declare the AppCompat SearchView as its
        // action view.
        SearchView search = (SearchView) menu.findItem(R.id.search).getActionView();
        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // False leaves submit to the SearchView's default handling; filtering already
                // happened on each keystroke.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The current page picks which fragment type gets the text. For example, on tab 1
                // only the FolderFragment is searched, even though all three fragments are
                // attached.
                int tab = binding.viewpager.getCurrentItem();
                for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                    if (tab == 0 && fragment instanceof VideoFragment) {
                        ((VideoFragment) fragment).SearchVideos(newText);
                    } else if (tab == 1 && fragment instanceof FolderFragment) {
                        ((FolderFragment) fragment).SearchVideos(newText);
                    } else if (tab == 2 && fragment instanceof AudioFragment) {
                        ((AudioFragment) fragment).SearchVideos(newText);
                    }
                }
                return true;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.sort_name) {
            sort("sortName");
        } else if (id == R.id.sort_date) {
            sort("sortDate");
        } else if (id == R.id.sort_size) {
            // Each value is stored exactly as written, "SortSize" included, and whatever reads
            // "sort" must compare against these same strings.
            sort("SortSize");
        } else if (id == R.id.sort_length) {
            sort("sortLength");
        } else if (id == R.id.hidden_videos) {
            startActivity(new Intent(this, PinLockActivity.class));
        }
        // Every item, handled or not, still goes to the superclass.
        return super.onOptionsItemSelected(item);
    }

    /** Saves the order the tabs read from "my pref" and rebuilds them in it. */
    private void sort(String order) {
        // apply() writes to disk in the background but updates the in-memory preferences at once,
        // so the recreated tabs already read the new order.
        getSharedPreferences(MY_PREF, Context.MODE_PRIVATE).edit().putString("sort", order).apply();
        recreate();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // DeleteFileActivity sets RESULT_OK once the file is gone; the row leaves its tab's list.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            // Relies on the sheet's delete action having set MediaAdapter.deleting and its pos
            // before DeleteFileActivity was started.
            MediaAdapter.removeDeleted();
        }
    }
}
