/*
 * Inflates the home layout and gives its two buttons click listeners that each start a separate
 * activity through an explicit Intent.
 */
package com.app.nico.snsm.snsm;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.nico.snsm.R;

/**
 * The home screen. Its two buttons open the boat form (EditInfos) and the contact mail (Contact).
 */
public class MainFragment extends Fragment{

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);

        // Looked up on the inflated view, not the activity, because the view is not yet in the
        // activity's hierarchy here.
        view.findViewById(R.id.btninfos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is put in the Intent; each click stacks a new instance.
                startActivity(new Intent(getActivity(), EditInfos.class));
            }
        });
        view.findViewById(R.id.btncontact).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), Contact.class));
            }
        });

        return view;
    }
}
