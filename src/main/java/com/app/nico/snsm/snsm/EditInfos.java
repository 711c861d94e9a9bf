/*
 * Collects twelve boat details from a form and writes them as one delimited record to a private
 * app file, with a second button that opens VosInfos. The fields are bound once in onCreate. save
 * joins their text in a fixed order, writes the record, shows the file path and clears the form.
 * next only starts the other screen.
 */
package com.app.nico.snsm.snsm;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.app.nico.snsm.R;

import java.io.FileOutputStream;
import java.io.IOException;

public class EditInfos extends AppCompatActivity {

    /**
     * The twelve fields below are bound in onCreate and read and cleared by save, so save depends
     * on onCreate having run first.
     */
    EditText editname;
    EditText editmarque;
    EditText editlongueur;
    EditText editlargeur;
    EditText edittirant;
    EditText editImmatriculation;
    EditText editPort;
    EditText editContact;
    EditText editPanne;
    EditText editPoste;
    EditText editPolice;
    EditText editAssurance;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_infos);

        editname = findViewById(R.id.editboatname);
        editmarque = findViewById(R.id.editmarque);
        editlongueur = findViewById(R.id.editlongueur);
        editlargeur = findViewById(R.id.editlargeur);
        edittirant = findViewById(R.id.edittirantdeau);
        editImmatriculation = findViewById(R.id.editImmatriculation);
        editPort = findViewById(R.id.editport);
        editContact = findViewById(R.id.editcontact);
        editPanne = findViewById(R.id.editpanne);
        editPoste = findViewById(R.id.editposte);
        editPolice = findViewById(R.id.editpolice);
        editAssurance = findViewById(R.id.editassurance);

    }


    /**
     * Writes one record with each field followed by "##@@##@@##", the last field included. The
     * field order here is the record layout: name, marque, longueur, largeur, tirant,
     * immatriculation, port, contact, panne, poste, police, assurance.
     */
    public void save(View view) {

        // An empty field still adds its delimiter, which keeps the record at twelve fields. For
        // example, a name of "Kea" with every other field empty gives "Kea" followed by twelve
        // copies of "##@@##@@##".
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(editname.getText().toString()).append("##@@##@@##")
                .append(editmarque.getText().toString()).append("##@@##@@##")
                .append(editlongueur.getText().toString()).append("##@@##@@##")
                .append(editlargeur.getText().toString()).append("##@@##@@##")
                .append(edittirant.getText().toString()).append("##@@##@@##")
                .append(editImmatriculation.getText().toString()).append("##@@##@@##")
                .append(editPort.getText().toString()).append("##@@##@@##")
                .append(editContact.getText().toString()).append("##@@##@@##")
                .append(editPanne.getText().toString()).append("##@@##@@##")
                .append(editPoste.getText().toString()).append("##@@##@@##")
                .append(editPolice.getText().toString()).append("##@@##@@##")
                .append(editAssurance.getText().toString()).append("##@@##@@##");

                FileOutputStream fileOutputStream = null;
                try {
                    // MODE_PRIVATE replaces any earlier contents of Code.txt, so the file holds
                    // only the latest record, and the file belongs to this app alone.
                    fileOutputStream = openFileOutput("Code.txt", MODE_PRIVATE);
                    fileOutputStream.write(stringBuffer.toString().getBytes());
                    Toast.makeText(this, "Saved \nPath --" + getFilesDir() + "\tCode.txt", Toast.LENGTH_SHORT).show();
                    // The form is cleared only after the write has returned; if opening or writing
                    // throws, control jumps to the catch and the typed text stays on screen.
                    editname.setText("");
                    editmarque.setText("");
                    editlargeur.setText("");
                    editlongueur.setText("");
                    edittirant.setText("");
                    editImmatriculation.setText("");
                    editPort.setText("");
                    editContact.setText("");
                    editPanne.setText("");
                    editPoste.setText("");
                    editPolice.setText("");
                    editAssurance.setText("");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                finally {
                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

    }



    public void next(View view) {

        // No extras are attached, so VosInfos fills its own fields from its preferences file, not
        // from Code.txt.
        Intent intent = new Intent(this, VosInfos.class);
        startActivity(intent);


    }
}
