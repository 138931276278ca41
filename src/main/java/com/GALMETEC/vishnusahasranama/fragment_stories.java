/*
 * A list screen whose rows come from the stories string array. A tap builds a
 * fragment_single_detail carrying the 1-based row number as a string and hands it to
 * MainActivity.show, so this fragment works only inside MainActivity.
 */
package com.GALMETEC.vishnusahasranama;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.ListFragment;

/**
 * Lists the story titles. Tapping the Nth opens fragment_single_detail with "story_id" = "N".
 */
public class fragment_stories extends ListFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setListAdapter(new ArrayAdapter<>(view.getContext(), android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.stories)));
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        Bundle args = new Bundle();
        // position is 0-based, so tapping the fourth row (position 3) sends "4".
        args.putString("story_id", String.valueOf(position + 1));
        fragment_single_detail detail = new fragment_single_detail();
        detail.setArguments(args);
        ((MainActivity) getActivity()).show(detail);
    }
}
