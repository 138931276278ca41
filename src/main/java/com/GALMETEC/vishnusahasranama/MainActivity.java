/*
 * An activity that builds its screen once in onCreate. It stores the static WallpaperManager,
 * attaches a slider_adapter to the slider and fills the container. Every later screen change,
 * whether from the menu here or from fragment_stories, goes through show, which swaps the
 * container's fragment.
 */
package com.GALMETEC.vishnusahasranama;

import android.app.WallpaperManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.smarteist.autoimageslider.SliderView;

/**
 * Launcher: the wallpaper slider above a container that shows the screen picked from the menu,
 * starting with the chant text.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Set in onCreate; slider_adapter sets the tapped slide as wallpaper through it.
     */
    static WallpaperManager myWallpaperManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        myWallpaperManager = WallpaperManager.getInstance(this);

        SliderView sliderView = findViewById(R.id.imageSlider);
        sliderView.setSliderAdapter(new slider_adapter(this));

        // This runs only on first creation. After a recreation the FragmentManager restores the
        // previous screen itself, and replacing it here would throw that screen away and show the
        // chant text again.
        if (savedInstanceState == null) {
            show(new fragment_text());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each known item replaces the screen with a new fragment, even when that screen is
        // already showing. Other ids fall through to the superclass, whose result is returned
        // instead of true.
        int id = item.getItemId();
        if (id == R.id.nav_text) {
            show(new fragment_text());
        } else if (id == R.id.nav_meaning) {
            show(new fragment_text_meaning());
        } else if (id == R.id.nav_ringtone) {
            show(new fragment_ringtone());
        } else if (id == R.id.nav_stories) {
            show(new fragment_stories());
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Replaces the screen in the container.
     */
    void show(Fragment fragment) {
        // commit() only schedules the swap, so the new fragment is in the container after the main
        // looper runs. The replaced fragment is not on the back stack, so its view is destroyed.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
