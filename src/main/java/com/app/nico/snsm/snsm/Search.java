/*
 * Inflates a fixed layout as a drawer screen; no query handling lives here.
 */
package com.app.nico.snsm.snsm;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.nico.snsm.R;

/**
 * The Recherche screen of the drawer.
 */
public class Search extends Fragment{

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves adding the view to container to the fragment manager.
        return inflater.inflate(R.layout.fragment_search, container, false);
    }
}
