/*
 * Shows the bundled page hindi.html in a single-column WebView and plays the bundled song, with
 * one button that toggles play and pause. Each new view creates a player and stores it in the
 * static mp, which the button controls. It also keeps its own reference in player, so
 * onDestroyView releases that one.
 */
package com.GALMETEC.vishnusahasranama;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class fragment_text extends Fragment {


    View rootView;
    static MediaPlayer mp;
    /**
     * The player that this instance created; mp may already hold a newer instance's one.
     */
    MediaPlayer player;
    FloatingActionButton btnPlay;
    WebView wv;
    AdView mAdView;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        rootView = inflater.inflate(R.layout.fragment_text, container, false);

        mAdView = rootView.findViewById(R.id.adView);
        btnPlay = rootView.findViewById(R.id.btnPlay);
        // MediaPlayer.create returns a player that is already prepared, so the first tap can call
        // start without a separate prepare step.
        mp = MediaPlayer.create(rootView.getContext(), R.raw.song);
        player = mp;


        wv = rootView.findViewById(R.id.webView1);
        wv.setHorizontalScrollBarEnabled(false);

        wv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);


        wv.loadUrl("file:///android_asset/hindi.html");


        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The icon follows the new state: the play arrow after a pause, the pause icon
                // after a start.
                if (mp.isPlaying()) {
                    mp.pause();
                    btnPlay.setImageResource(R.drawable.ic_play_arrow_white_24dp);
                } else {
                    mp.start();
                    btnPlay.setImageResource(R.drawable.ic_pause_white_24dp);
                    adsMain.showInst();
                    adsMain.showInst();
                    adsMain.showInst();
                    adsMain.useInst(rootView.getContext());
                }
            }
        });

        adsMain.useAdds(mAdView);
        adsMain.useInst(rootView.getContext());
        adsMain.showInst();
        adsMain.showInst();
        adsMain.showInst();
        adsMain.useInst(rootView.getContext());

        return rootView;

    }

    /**
     * Releases the player that this view created, so the song stops with its screen.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        player.release();
    }

}
