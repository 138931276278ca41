/*
 * Robolectric tests that drive the real MainActivity through its menu and views. Each screen is
 * checked by what it leaves behind: the container's fragment, shadowed player states, WebView
 * URLs, drawables, Ads log lines, Snackbar text and rows in the registered MediaProvider. start()
 * must register clip durations and the provider before the activity is created. After every click
 * or menu pick, the helpers idle the main looper, because fragment transactions and posted work
 * run only then.
 */
package com.GALMETEC.vishnusahasranama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.providers.media.MediaProvider;
import com.smarteist.autoimageslider.SliderView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

/**
 * What the app does, each from MainActivity's start, as its menu and views join the screens.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private MainActivity activity;

    /**
     * Gives Robolectric's MediaPlayer the raw clips, registers the media provider stand-in, and
     * starts the app.
     */
    @Before
    public void start() {
        // ShadowMediaPlayer can play only data sources it has media info for. Each clip gets a
        // 1500 ms duration and a 0 ms preparation delay, keyed by the android.resource URI built
        // from its resource id, and this happens before the activity can create any player.
        for (int clip : new int[]{R.raw.song, R.raw.a01, R.raw.a02, R.raw.a03, R.raw.a04, R.raw.a05}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.GALMETEC.vishnusahasranama/" + clip),
                    new ShadowMediaPlayer.MediaInfo(1500, 0));
        }
        // The provider is registered before the activity starts, so ContentResolver calls for
        // MediaStore's authority reach its in-memory table.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    /**
     * This reflects a menu pick only after the looper has run the transaction.
     */
    private Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * The click goes through onOptionsItemSelected, and idling then commits the replacement.
     */
    private void open(int menuItem) {
        shadowOf(activity).clickMenuItem(menuItem);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The id is looked up only in the current screen's view, so an id that screen lacks gives a
     * NullPointerException.
     */
    private void click(int id) {
        screen().getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns null when no Snackbar has been shown, because its text view is then not in the
     * activity's hierarchy.
     */
    private String snackbar() {
        TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    /**
     * Reads the drawable resource the ImageView was given from its drawable's shadow, so tests can
     * compare it with R.drawable ids.
     */
    private int drawableOf(int id) {
        ImageView view = screen().getView().findViewById(id);
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private String loadedUrl() {
        return shadowOf((WebView) screen().getView().findViewById(R.id.webView1)).getLastLoadedUrl();
    }

    /**
     * Counts Ads log lines by prefix, so "interstitial shown" matches "interstitial shown: "
     * followed by any unit id. Tests clear the log first so that earlier lines are not counted.
     */
    private int logged(String message) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) {
            count += item.msg.startsWith(message) ? 1 : 0;
        }
        return count;
    }

    @Test
    public void startsOnTheChantTextUnderTheSlider() {
        assertTrue(MainActivity.myWallpaperManager != null);
        assertTrue(screen() instanceof fragment_text);
        SliderView slider = activity.findViewById(R.id.imageSlider);
        assertEquals(5, slider.getAdapter().getCount());
    }

    @Test
    public void tappingASlideSetsItsImageAsWallpaper() throws Exception {
        SliderView slider = activity.findViewById(R.id.imageSlider);
        // getChildAt(1) is the second page the ViewPager instantiated, and the test expects its
        // tap to set img3.
        View second = slider.getChildAt(1);
        ImageView image = second.findViewById(R.id.iv_auto_image_slider);
        // Waits up to about 5 seconds (100 rounds of 50 ms) for the image, idling the looper each
        // round so work posted back to the main thread runs.
        for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(image.getDrawable() != null);

        second.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(MainActivity.myWallpaperManager.hasResourceWallpaper(R.drawable.img3));
        assertEquals("Wallpaper successfully changed", snackbar());
    }

    @Test
    public void chantTextPlaysAndPausesTheSong() {
        assertEquals("file:///android_asset/hindi.html", loadedUrl());
        assertEquals(R.drawable.ic_play_arrow_white_24dp, drawableOf(R.id.btnPlay));

        // Each click toggles between playing and paused, and the button's icon follows.
        click(R.id.btnPlay);
        assertTrue(fragment_text.mp.isPlaying());
        assertEquals(R.drawable.ic_pause_white_24dp, drawableOf(R.id.btnPlay));

        click(R.id.btnPlay);
        assertFalse(fragment_text.mp.isPlaying());
        assertEquals(R.drawable.ic_play_arrow_white_24dp, drawableOf(R.id.btnPlay));

        // Picking the screen again makes a new view; the old view's player goes with it.
        MediaPlayer song = fragment_text.mp;
        // The song is started again so that the old player is playing when the screen is replaced.
        // END means it was released, not just paused.
        click(R.id.btnPlay);
        open(R.id.nav_text);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(song).getState());
        click(R.id.btnPlay);
        assertTrue(fragment_text.mp.isPlaying());
    }

    @Test
    public void meaningPlaysTheSongAndShowsItsInterstitial() {
        open(R.id.nav_meaning);
        assertTrue(screen() instanceof fragment_text_meaning);
        assertEquals("file:///android_asset/meaning.html", loadedUrl());

        // The log is cleared so that only an interstitial shown by this click is counted.
        ShadowLog.clear();
        click(R.id.btnPlay);
        assertTrue(fragment_text_meaning.mp.isPlaying());
        assertEquals(1, logged("interstitial shown"));

        MediaPlayer song = fragment_text_meaning.mp;
        // Leaving the screen must release its player.
        open(R.id.nav_stories);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(song).getState());
    }

    @Test
    public void aLoadedInterstitialShowsOnceAndNoneShowsWhenNotLoaded() {
        // Startup has already run useInst, and the ad reports loaded before any show.
        assertTrue(adsMain.interstitial.isLoaded());
        ShadowLog.clear();

        // The first call uses up the loaded ad. The second finds isLoaded false and never calls
        // show, so nothing logs "not loaded".
        adsMain.showInst();
        adsMain.showInst();

        assertEquals(1, logged("interstitial shown"));
        assertEquals(0, logged("interstitial not loaded"));
    }

    @Test
    public void storyNOpensWithItsTextRendered() {
        open(R.id.nav_stories);
        ListView list = screen().getView().findViewById(android.R.id.list);
        // Item 4 is the fifth row, so the detail must get story_id "5".
        shadowOf(list).performItemClick(4);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(screen() instanceof fragment_single_detail);
        assertEquals("5", screen().getArguments().getString("story_id"));
        String text = ((TextView) screen().getView().findViewById(R.id.txt_details)).getText().toString();
        // The detail text is the story5 string rendered from HTML, so no tags remain.
        assertEquals(Html.fromHtml(activity.getString(R.string.story5)).toString(), text);
        assertTrue(text.contains("Story 5"));
        assertFalse(text.contains("<"));
    }

    /**
     * Returns every audio row with its id and file path; these tests expect zero or one row.
     */
    private Cursor rows() {
        return activity.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DATA}, null, null, null);
    }

    /**
     * Returns null until something sets a default ringtone.
     */
    private Uri defaultRingtone() {
        return RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE);
    }

    @Test
    public void aChosenClipBecomesTheDefaultRingtone() throws Exception {
        // Storage is mounted before the screen opens so the clip can be copied to external
        // storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        open(R.id.nav_ringtone);
        ListView list = screen().getView().findViewById(R.id.listView1);
        assertEquals(5, list.getCount());
        // Picking another clip must release the first clip's player and start the new one.
        shadowOf(list).performItemClick(0);
        MediaPlayer first = fragment_ringtone.mp;
        shadowOf(list).performItemClick(2);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertTrue(fragment_ringtone.mp.isPlaying());

        click(R.id.btnRingtone);
        String id;
        try (Cursor cursor = rows()) {
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            id = cursor.getString(0);
            File file = new File(cursor.getString(1));
            // Position 2, the third clip, must be copied byte for byte from R.raw.a03 to
            // Ringtones/Ringtone 3.
            assertEquals("Ringtones/Ringtone 3", file.getParentFile().getName() + "/" + file.getName());
            try (InputStream clip = activity.getResources().openRawResource(R.raw.a03)) {
                assertTrue(java.util.Arrays.equals(clip.readAllBytes(), Files.readAllBytes(file.toPath())));
            }
        }
        // The default becomes the row's content URI: the external audio URI plus the row's id.
        assertEquals(Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id), defaultRingtone());

        // A second set finds the row by its path and points at it again (under its path's volume).
        click(R.id.btnRingtone);
        // There is still one row, so the second set reused the existing row rather than inserting
        // a duplicate.
        try (Cursor cursor = rows()) {
            assertEquals(1, cursor.getCount());
        }
        assertEquals(id, defaultRingtone().getLastPathSegment());
        assertEquals("Ringtone Changed Successfully", snackbar());
    }

    @Test
    public void theButtonChangesNothingBeforeAClipOrWhenTheCopyFails() throws Exception {
        open(R.id.nav_ringtone);
        // With no clip picked yet, the button must do nothing.
        click(R.id.btnRingtone);

        // A file where the Ringtones folder should be makes the copy fail.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // createNewFile returns true only if nothing existed there, which confirms that a plain
        // file now holds the folder's name.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Ringtones").createNewFile());
        shadowOf((ListView) screen().getView().findViewById(R.id.listView1)).performItemClick(0);
        click(R.id.btnRingtone);

        // Neither attempt may leave a row, a default ringtone or a Snackbar.
        try (Cursor cursor = rows()) {
            assertEquals(0, cursor.getCount());
        }
        assertNull(defaultRingtone());
        assertNull(snackbar());
    }

    @Test
    public void setRingtoneMakesTheFixedPathTheDefault() {
        open(R.id.nav_ringtone);
        ((fragment_ringtone) screen()).setRingtone();

        // The default ringtone URI is queried back to read the path stored in its row.
        try (Cursor cursor = activity.getContentResolver().query(defaultRingtone(),
                new String[]{MediaStore.Audio.Media.DATA}, null, null, null)) {
            cursor.moveToFirst();
            assertEquals("/sdcard/media/ringtone/mysong.mp3", cursor.getString(0));
        }
    }
}
