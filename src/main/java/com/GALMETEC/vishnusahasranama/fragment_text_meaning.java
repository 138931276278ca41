/*
 * Shows meaning.html from assets in the same layout that fragment_text uses, plays the bundled
 * song from a play/pause button, and runs its own banner and interstitial ads. The player follows
 * the same lifecycle as in fragment_text: it is created with the view, toggled on tap and released
 * in onDestroyView. Each time playback starts, the interstitial is shown if it has loaded.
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class fragment_text_meaning extends Fragment {


    View rootView;
    /**
     * A separate static field from fragment_text's player. Each onCreateView replaces it, and the
     * song stops when its screen goes.
     */
    static MediaPlayer mp;
    /**
     * The player that this instance created; mp may already hold a newer instance's one.
     */
    MediaPlayer player;
    FloatingActionButton btnPlay;
    WebView wv;
    AdView mAdView;
    private InterstitialAd interstitial;
    AdRequest adRequest;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        rootView = inflater.inflate(R.layout.fragment_text, container, false);

        mAdView = rootView.findViewById(R.id.adView);
        btnPlay = rootView.findViewById(R.id.btnPlay);
        mp = MediaPlayer.create(rootView.getContext(), R.raw.song);
        player = mp;


        wv = rootView.findViewById(R.id.webView1);
        wv.setHorizontalScrollBarEnabled(false);

        wv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);


        wv.loadUrl("file:///android_asset/meaning.html");


        // The listener reads interstitial only when the button is tapped, which happens after the
        // assignment further down in this method.
        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mp.isPlaying()) {
                    mp.pause();
                    btnPlay.setImageResource(R.drawable.ic_play_arrow_white_24dp);
                } else {
                    mp.start();
                    btnPlay.setImageResource(R.drawable.ic_pause_white_24dp);
                    displayInterstitial();
                    displayInterstitial();
                    displayInterstitial();
                    displayInterstitial();
                }
            }
        });


        // The banner keeps this first request; the field is then replaced by a second, equal
        // request that the interstitial uses.
        adRequest = new AdRequest.Builder().addTestDevice(getResources().getString(R.string.device_hash_id)).build();
        mAdView.loadAd(adRequest);

        interstitial = new InterstitialAd(rootView.getContext());
        adRequest = new AdRequest.Builder().addTestDevice(getResources().getString(R.string.device_hash_id)).build();
        interstitial.setAdUnitId(getResources().getString(R.string.ind_ad_unit_id));
        interstitial.loadAd(adRequest);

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

    /**
     * Shows the interstitial only when it is loaded, and, unlike fragment_single_detail, does not
     * start a new load afterwards.
     */
    public void displayInterstitial() {

        if (interstitial.isLoaded()) {

            interstitial.show();
        }
    }
}
