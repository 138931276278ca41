/*
 * Shows one story, chosen by the "story_id" argument, as HTML-styled text, with a banner ad and an
 * interstitial ad that use the same request. onCreateView reads and parses the argument, then
 * setData maps the number to a story string and writes it into the text view. The view must
 * therefore be found before setData runs. The ad request is built once and kept in adRequest, so
 * displayInterstitial can reload with it after each show.
 */
package com.GALMETEC.vishnusahasranama;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class fragment_single_detail extends Fragment {

    View rootView;
    TextView content;
    /**
     * Resource id of the current story string; it stays 0 until setData matches a number.
     */
    int storyResId;
    AdView mAdView;
    String msgimg;
    String storyId;
    public ListView list;
    String details, msg;
    private InterstitialAd interstitial;
    AdRequest adRequest;


    /**
     * Shows the interstitial only if it has finished loading, then starts loading the next one
     * with the stored request. When no ad is loaded it does nothing.
     */
    public void displayInterstitial() {

        if (interstitial.isLoaded()) {

            interstitial.show();
            interstitial.loadAd(adRequest);
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_single_detail, container,
                false);
        Bundle args = getArguments();
        // The caller must put "story_id" in the arguments as a decimal string. A null arguments
        // bundle, or a value that is not a number, makes this method throw.
        storyId = args.getString("story_id");


        content = rootView.findViewById(R.id.txt_details);
        mAdView = rootView.findViewById(R.id.adView);


        // Runs after content is found above, because setData writes into it; for example, "7"
        // shows story7.
        setData(Integer.parseInt(storyId));


        interstitial = new InterstitialAd(getActivity().getApplicationContext());
        // The test-device hash from resources is added to the request, and this one request serves
        // both the banner and the interstitial.
        adRequest = new AdRequest.Builder().addTestDevice(getResources().getString(R.string.device_hash_id)).build();
        interstitial.setAdUnitId(getResources().getString(R.string.ind_ad_unit_id));
        interstitial.loadAd(adRequest);
        mAdView.loadAd(adRequest);


        displayInterstitial();
        displayInterstitial();


        return rootView;
    }

    /**
     * Maps 1..33 to story1..story33. Any other value leaves storyResId unchanged (0 on first use),
     * and getString(0) then throws Resources.NotFoundException.
     */
    public void setData(int pos) {
        switch (pos) {
            case 1:
                storyResId = R.string.story1;
                break;
            case 2:
                storyResId = R.string.story2;
                break;
            case 3:
                storyResId = R.string.story3;
                break;
            case 4:
                storyResId = R.string.story4;
                break;
            case 5:
                storyResId = R.string.story5;
                break;

            case 6:
                storyResId = R.string.story6;
                break;

            case 7:
                storyResId = R.string.story7;
                break;

            case 8:
                storyResId = R.string.story8;
                break;

            case 9:
                storyResId = R.string.story9;
                break;

            case 10:
                storyResId = R.string.story10;
                break;

            case 11:
                storyResId = R.string.story11;
                break;

            case 12:
                storyResId = R.string.story12;
                break;
            case 13:
                storyResId = R.string.story13;
                break;
            case 14:
                storyResId = R.string.story14;
                break;
            case 15:
                storyResId = R.string.story15;
                break;
            case 16:
                storyResId = R.string.story16;
                break;
            case 17:
                storyResId = R.string.story17;
                break;
            case 18:
                storyResId = R.string.story18;
                break;
            case 19:
                storyResId = R.string.story19;
                break;
            case 20:
                storyResId = R.string.story20;
                break;
            case 21:
                storyResId = R.string.story21;
                break;
            case 22:
                storyResId = R.string.story22;
                break;
            case 23:
                storyResId = R.string.story23;
                break;
            case 24:
                storyResId = R.string.story24;
                break;
            case 25:
                storyResId = R.string.story25;
                break;
            case 26:
                storyResId = R.string.story26;
                break;
            case 27:
                storyResId = R.string.story27;
                break;
            case 28:
                storyResId = R.string.story28;
                break;
            case 29:
                storyResId = R.string.story29;
                break;
            case 30:
                storyResId = R.string.story30;
                break;
            case 31:
                storyResId = R.string.story31;
                break;
            case 32:
                storyResId = R.string.story32;
                break;
            case 33:
                storyResId = R.string.story33;
                break;
        }

        // Html.fromHtml turns the markup in the story string into styled text before it is shown.
        content.setText(Html.fromHtml(getActivity().getResources().getString(storyResId)));

    }

    @Override
    public void onDetach() {
        super.onDetach();

    }
}
