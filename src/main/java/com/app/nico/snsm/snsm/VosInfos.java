/*
 * Shows a form of twelve boat details and keeps the values in shared preferences while a
 * "remember" checkbox is checked. onCreate restores the checkbox and each field from the "prefs"
 * file. It then registers this activity as the text watcher of every field and as the checkbox
 * listener. Every keystroke and every checkbox change calls managePrefs, which either writes all
 * twelve trimmed values plus the flag or clears the flag and removes the twelve keys. The editor
 * is created once in onCreate and reused by every call.
 */
package com.app.nico.snsm.snsm;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.app.nico.snsm.R;

public class VosInfos extends AppCompatActivity implements TextWatcher, CompoundButton.OnCheckedChangeListener {

    /**
     * Each KEY_ constant names one entry in the "prefs" file; the twelve field keys must match
     * across the restore in onCreate and the writes and removals in managePrefs.
     */
    private static final String PREF_NAME = "prefs";
    private static final String KEY_REMEMBER = "remember";
    private static final String KEY_NAMEBOAT = "nameboat";
    private static final String KEY_BRAND = "brand";
    private static final String KEY_LONGUEUR = "longueur";
    private static final String KEY_LARGEUR = "largeur";
    private static final String KEY_TIRANT = "tirant";
    private static final String KEY_IMMATRICULATION = "immatriculation";
    private static final String KEY_PORT = "port";
    private static final String KEY_CONTACT= "contact";
    private static final String KEY_PANNE = "panne";
    private static final String KEY_POSTE = "poste";
    private static final String KEY_POLICE = "police";
    private static final String KEY_ASSURANCE = "assurance";




    SharedPreferences sharedPreferences;
    /**
     * One editor is created in onCreate and shared by every managePrefs call; each call ends with
     * apply, which updates the in-memory preferences at once and writes them to disk in the
     * background.
     */
    SharedPreferences.Editor editor;
    private EditText etNameBoat;
    private EditText etBrand;
    private EditText etLongueur;
    private EditText etLargeur;
    private EditText etTirant;
    private EditText etImmatriculation;
    private EditText etPort;
    private EditText etContact;
    private EditText etPanne;
    private EditText etPoste;
    private EditText etAssurance;
    private EditText etPolice;



    private CheckBox cbRemember;





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vosinfos);

          sharedPreferences = getSharedPreferences(PREF_NAME, MODE_PRIVATE);
          editor = sharedPreferences.edit();

           etNameBoat = findViewById(R.id.nameboat);
           etBrand = findViewById(R.id.brand);
          etLongueur= findViewById(R.id.longueur);
          etLargeur= findViewById(R.id.largeur);
          etTirant= findViewById(R.id.tirantdeau);
        etImmatriculation= findViewById(R.id.immatriculation);
        etPort= findViewById(R.id.port);
          etContact= findViewById(R.id.contact);
          etPanne= findViewById(R.id.panne);
          etPoste= findViewById(R.id.poste);
          etAssurance= findViewById(R.id.assurance);
          etPolice= findViewById(R.id.police);
          cbRemember = findViewById(R.id.checkBox);

        // An absent flag reads as false, so on first launch the box starts unchecked.
        if (sharedPreferences.getBoolean(KEY_REMEMBER, false)) {
            cbRemember.setChecked(true);
        }

        else {
            cbRemember.setChecked(false);
        }
        // A missing key gives an empty field, which is what follows after the box was unchecked
        // and the keys were removed. The text is set before the watchers are registered below, so
        // restoring it does not call managePrefs.
        etNameBoat.setText(sharedPreferences.getString(KEY_NAMEBOAT, ""));
        etBrand.setText(sharedPreferences.getString(KEY_BRAND, ""));
        etLongueur.setText(sharedPreferences.getString(KEY_LONGUEUR, ""));
        etLargeur.setText(sharedPreferences.getString(KEY_LARGEUR, ""));
        etTirant.setText(sharedPreferences.getString(KEY_TIRANT, ""));
        etImmatriculation.setText(sharedPreferences.getString(KEY_IMMATRICULATION, ""));
        etPort.setText(sharedPreferences.getString(KEY_PORT, ""));
        etContact.setText(sharedPreferences.getString(KEY_CONTACT, ""));
        etPanne.setText(sharedPreferences.getString(KEY_PANNE, ""));
        etPoste.setText(sharedPreferences.getString(KEY_POSTE, ""));
        etAssurance.setText(sharedPreferences.getString(KEY_ASSURANCE, ""));
        etPolice.setText(sharedPreferences.getString(KEY_POLICE, ""));



        // The same watcher serves all twelve fields, so managePrefs rereads every field rather
        // than only the one that changed.
        etNameBoat.addTextChangedListener(this);
        etBrand.addTextChangedListener(this);
        etLongueur.addTextChangedListener(this);
        etLargeur.addTextChangedListener(this);
        etTirant.addTextChangedListener(this);
        etImmatriculation.addTextChangedListener(this);
        etPort.addTextChangedListener(this);
        etContact.addTextChangedListener(this);
        etPanne.addTextChangedListener(this);
        etPoste.addTextChangedListener(this);
        etAssurance.addTextChangedListener(this);
        etPolice.addTextChangedListener(this);

        // The listener is added after setChecked above, so restoring the checkbox state does not
        // trigger a save or a removal.
        cbRemember.setOnCheckedChangeListener(this);
    }



    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // This runs on every character typed, so while the box is checked the whole set is
        // rewritten after each keystroke.
        managePrefs();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        managePrefs();
    }


    private void managePrefs(){

        // Checking the box saves the values currently on screen at once, so text typed while it
        // was unchecked is kept. Typing while unchecked just repeats the removals.
        if (cbRemember.isChecked()) {

            // Values are trimmed before storing; "  Kea " is saved as "Kea", so the next onCreate
            // shows the trimmed text.
            editor.putString(KEY_NAMEBOAT, etNameBoat.getText().toString().trim());
            editor.putString(KEY_BRAND, etBrand.getText().toString().trim());
            editor.putString(KEY_LONGUEUR, etLongueur.getText().toString().trim());
            editor.putString(KEY_LARGEUR, etLargeur.getText().toString().trim());
            editor.putString(KEY_TIRANT, etTirant.getText().toString().trim());
            editor.putString(KEY_IMMATRICULATION, etImmatriculation.getText().toString().trim());
            editor.putString(KEY_PORT, etPort.getText().toString().trim());
            editor.putString(KEY_CONTACT, etContact.getText().toString().trim());
            editor.putString(KEY_PANNE, etPanne.getText().toString().trim());
            editor.putString(KEY_POSTE, etPoste.getText().toString().trim());
            editor.putString(KEY_ASSURANCE, etAssurance.getText().toString().trim());
            editor.putString(KEY_POLICE, etPolice.getText().toString().trim());
            editor.putBoolean(KEY_REMEMBER, true);
            editor.apply();

        }

        else {

            // The flag is stored as false rather than removed; onCreate treats false and absent
            // alike.
            editor.putBoolean(KEY_REMEMBER, false);
            editor.remove(KEY_BRAND);
            editor.remove(KEY_NAMEBOAT);
            editor.remove(KEY_LONGUEUR);
            editor.remove(KEY_LARGEUR);
            editor.remove(KEY_TIRANT);
            editor.remove(KEY_IMMATRICULATION);
            editor.remove(KEY_PORT);
            editor.remove(KEY_CONTACT);
            editor.remove(KEY_PANNE);
            editor.remove(KEY_POSTE);
            editor.remove(KEY_ASSURANCE);
            editor.remove(KEY_POLICE);
            editor.apply();
        }

    }

    /**
     * TextWatcher requires this method and afterTextChanged; only onTextChanged acts, so both are
     * left empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
