/*
 * Lets the user type a message and hand it to an email app: a click on the send button reads the
 * message field and passes its text to sendEmail, which builds a send intent and opens an app
 * chooser.
 */
package com.app.nico.snsm.snsm;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.app.nico.snsm.R;

public class Contact extends AppCompatActivity {
    Button sendEmail;
    EditText msg;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);

        sendEmail = findViewById(R.id.btnsend);

        sendEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The message field is looked up again on every click, so msg always refers to the
                // latest lookup rather than one made in onCreate.
                msg = findViewById(R.id.etmsg);

                String messageTosend = msg.getText().toString();

                sendEmail(messageTosend);


            }
        });
    }

    protected void sendEmail(String messageTosend) {

        String[] TO = {"contact@station.example"};

        Intent emailIntent = new Intent(Intent.ACTION_SEND);

        emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);

        emailIntent.putExtra(Intent.EXTRA_TEXT, messageTosend);

        // The message/rfc822 type asks for apps that handle email messages rather than any app
        // that accepts shared text.
        emailIntent.setType("message/rfc822");

        startActivity(Intent.createChooser
                (emailIntent, "Email"));
    }

}
