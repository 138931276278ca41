/*
 * Lists ringtone clips from R.array.ringtone, plays a preview of each tapped row, and sets the
 * last tapped clip as the phone's default ringtone when the button is pressed. A list tap stores
 * its row in setid and swaps the shared static player. The button reads setid, builds a SongInfo
 * and passes it to setDefaultRingtone. That method copies the raw clip to a file, finds or inserts
 * its MediaStore audio row, and hands that row's URI to RingtoneManager. RINGTONE_IDS and the
 * names array are indexed by the same row number, so they must stay in the same order.
 */
package com.GALMETEC.vishnusahasranama;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class fragment_ringtone extends Fragment {


    View rootView;
    /**
     * Static, so every instance of this fragment shares one player. Each onCreateView and each
     * list tap releases it and replaces it.
     */
    static MediaPlayer mp;
    FloatingActionButton btnRingtone;
    ListView lv;
    /**
     * Raw clips by list row: row 0 plays a01 and row 4 plays a05. The list must not have more than
     * five rows, because a tap on row 5 would index past the end.
     */
    private int[] RINGTONE_IDS = {R.raw.a01, R.raw.a02, R.raw.a03, R.raw.a04, R.raw.a05};
    /**
     * Row last tapped in the list; -1 means no row has been tapped yet.
     */
    int setid;
    String[] ringtoneNames;
    AdView mAdView;
    WebView wv;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        rootView = inflater.inflate(R.layout.fragment_ringtone, container, false);

        mAdView = rootView.findViewById(R.id.adView);
        btnRingtone = rootView.findViewById(R.id.btnRingtone);
        lv = rootView.findViewById(R.id.listView1);
        // Releases any player left by an earlier view before creating this one. The new player
        // holds the first clip but is not started, so the first list tap has a player to stop and
        // release.
        if (mp != null) mp.release();
        mp = MediaPlayer.create(getActivity(), RINGTONE_IDS[0]);
        // While setid is -1, a button press before any tap makes RINGTONE_IDS[-1] throw. The catch
        // in onClick logs it, and no ringtone is set.
        setid = -1;

        ringtoneNames = getResources().getStringArray(R.array.ringtone);


        btnRingtone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adsMain.showInst();
                adsMain.showInst();
                adsMain.showInst();
                adsMain.useInst(rootView.getContext());
                try {

                    // Any exception from setDefaultRingtone, including copy and insert failures,
                    // ends here and is only logged, so the success snackbar is not shown.
                    setDefaultRingtone(new SongInfo(RINGTONE_IDS[setid], ringtoneNames[setid], 0, false, false, ringtoneNames[setid]));
                } catch (Exception el) {
                    Log.d("ERROR:", el.toString());
                }

            }
        });

        adsMain.useAdds(mAdView);
        adsMain.useInst(rootView.getContext());
        adsMain.showInst();
        adsMain.showInst();
        adsMain.showInst();

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> l, View v, int position, long id) {
                setid = position;
                // Stop and release the current clip before replacing the player, so two previews
                // never sound at once.
                mp.stop();
                mp.release();
                // For example, tapping row 2 creates a player for a03 and starts it at once.
                mp = MediaPlayer.create(getActivity(), RINGTONE_IDS[setid]);
                mp.start();
                adsMain.showInst();
                adsMain.showInst();
                adsMain.showInst();
            }
        });


        return rootView;

    }


    /**
     * Registers a fixed path with fixed size, duration and app-name title as a ringtone row, then
     * makes that row the default ringtone. It writes no file; it only inserts MediaStore metadata
     * for that path.
     */
    public void setRingtone() {
        File ringtoneFile = new File("/sdcard/media/ringtone/", "mysong.mp3");

        ContentValues values = new ContentValues();

        values.put(MediaStore.MediaColumns.DATA, ringtoneFile.getAbsolutePath());

        values.put(MediaStore.MediaColumns.TITLE, getResources().getString(R.string.app_name));

        values.put(MediaStore.MediaColumns.SIZE, 500000);

        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");

        values.put(MediaStore.Audio.Media.ARTIST, getResources().getString(R.string.app_name));

        values.put(MediaStore.Audio.Media.DURATION, 30000);

        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);

        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);

        values.put(MediaStore.Audio.Media.IS_ALARM, false);

        values.put(MediaStore.Audio.Media.IS_MUSIC, false);

        Uri uri = MediaStore.Audio.Media.getContentUriForPath(ringtoneFile.getAbsolutePath());

        Uri newUri = rootView.getContext().getContentResolver().insert(uri, values);

        RingtoneManager.setActualDefaultRingtoneUri(rootView.getContext(), RingtoneManager.TYPE_RINGTONE, newUri);

    }

    private void setDefaultRingtone(SongInfo ringtone) {


        ContentValues values = new ContentValues();

        File ringtonePath;

        //Check external storage is exists or not
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            ringtonePath = new File(Environment.getExternalStorageDirectory(), "Ringtones");
        } else {
            ringtonePath = this.getContext().getCacheDir();
        }

        // Creates the folder and any missing parents on first use.
        if (!ringtonePath.exists()) {
            ringtonePath.mkdirs();
        }

        //Create the file to store ringtone
        final File ringtoneFile = new File(ringtonePath, ringtone.getFileName());

        // A file already present under this name is reused as it is, so each clip is copied only
        // once. The scan and MediaStore steps still run on every call.
        if (!ringtoneFile.exists()) {
            try {
                ringtoneFile.createNewFile();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            try (InputStream in = getContext().getResources().openRawResource(ringtone.getAudioResource());
                 OutputStream out = new FileOutputStream(ringtoneFile)) {
                // Copies in 1 KB chunks until read returns -1 at the end of the stream. For
                // example, a 2500-byte clip takes writes of 1024, 1024 and 452 bytes.
                byte[] buff = new byte[1024];
                int read = 0;
                while ((read = in.read(buff)) > 0) {
                    out.write(buff, 0, read);
                }
                out.flush();
            } catch (Exception e) {
                // A part copy is not kept, so the next set copies again; nothing is set this time.
                ringtoneFile.delete();
                throw new RuntimeException(e);
            }
        }
        // Asks the media scanner to index the file so that it can get a MediaStore row.
        getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(ringtoneFile)));

        String[] projection = new String[]{
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.IS_RINGTONE
        };

        boolean isRingtoneExists = false;
        Uri ringtoneUri = null;

        // Looks up audio rows whose stored path equals the file's absolute path, reading only the
        // path, id and ringtone flag.
        Cursor cursor = getContext().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, MediaStore.Audio.Media.DATA + " = ?", new String[]{ringtoneFile.getAbsolutePath()}, null);
        if (cursor != null) {

            int idCol = cursor.getColumnIndex(MediaStore.Audio.Media._ID);
            int dataCol = cursor.getColumnIndex(MediaStore.Audio.Media.DATA);
            int isRingtoneColIndex = cursor.getColumnIndex(MediaStore.Audio.Media.IS_RINGTONE);

            // If several matching rows carry the ringtone flag, the last one read supplies the
            // URI; rows without the flag are skipped.
            while (cursor.moveToNext()) {
                String data = cursor.getString(dataCol);
                String isRingtone = cursor.getString(isRingtoneColIndex);
                // The flag column is read as text, so a set flag compares equal to "1".
                if (isRingtone != null && isRingtone.equals("1")) {
                    isRingtoneExists = true;
                    ringtoneUri = Uri.withAppendedPath(MediaStore.Audio.Media.getContentUriForPath(data), cursor.getString(idCol));
                }
            }
            cursor.close();
        }


        // Reuses an existing flagged row rather than inserting a second row for the same file.
        if (isRingtoneExists) {
            RingtoneManager.setActualDefaultRingtoneUri(getContext(), RingtoneManager.TYPE_RINGTONE, ringtoneUri);
        } else {

            values.put(MediaStore.MediaColumns.DATA, ringtoneFile.getAbsolutePath());
            values.put(MediaStore.MediaColumns.TITLE, ringtone.getName());
            // Size is the copied file's length in bytes, measured after the copy.
            values.put(MediaStore.MediaColumns.SIZE, ringtoneFile.length());
            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
            values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
            //Insert it into the database
            final Uri newUri = getContext().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
            // A null URI from insert becomes an exception, which onClick catches and logs, leaving
            // the default ringtone unchanged.
            if (newUri == null) throw new IllegalStateException("Ringtone row not inserted");
            RingtoneManager.setActualDefaultRingtoneUri(getContext(), RingtoneManager.TYPE_RINGTONE, newUri);
        }


        // Reached only when the default ringtone was set without an exception.
        Snackbar.make(rootView, "Ringtone Changed Successfully", Snackbar.LENGTH_LONG).show();

    }

}
