/*
 * Reaches the contact screen and both boat forms from the home screen and checks their effects: an
 * email chooser wrapping a send intent, a saved record file with cleared fields, the next form
 * started, and fields mirrored into shared preferences only while a checkbox is checked. fromHome
 * clicks a home button, and started builds whatever activity that click recorded.
 */
package com.app.nico.snsm.snsm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.app.nico.snsm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** The contact mail and the two boat forms, reached from the home screen as a user reaches them. */
@RunWith(RobolectricTestRunner.class)
public class FormsTest {

    /**
     * Record entry i must be the text fill wrote into INFOS[i], in this order.
     */
    static final int[] INFOS = {R.id.editboatname, R.id.editmarque, R.id.editlongueur, R.id.editlargeur,
            R.id.edittirantdeau, R.id.editImmatriculation, R.id.editport, R.id.editcontact, R.id.editpanne,
            R.id.editposte, R.id.editpolice, R.id.editassurance};
    /**
     * VosInfos fields; entry i is stored under preference key KEYS[i], e.g. tirantdeau under
     * "tirant".
     */
    static final int[] VOS = {R.id.nameboat, R.id.brand, R.id.longueur, R.id.largeur, R.id.tirantdeau,
            R.id.immatriculation, R.id.port, R.id.contact, R.id.panne, R.id.poste, R.id.assurance, R.id.police};
    static final String[] KEYS = {"nameboat", "brand", "longueur", "largeur", "tirant", "immatriculation",
            "port", "contact", "panne", "poste", "assurance", "police"};

    /** Builds the activity that the last click in {@code from} started. */
    static <T extends Activity> T started(Activity from, Class<T> cls) {
        // Consumes a recorded start; with none recorded it is null and the next line throws a
        // NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static <T extends Activity> T fromHome(int button, Class<T> cls) throws Exception {
        MainActivity home = MainActivityTest.launch();
        MainActivityTest.shown(home).getView().findViewById(button).performClick();
        return started(home, cls);
    }

    static void fill(Activity activity, int[] ids, String prefix) {
        // Field i gets prefix, index and a trailing space, e.g. "v3 "; the space reveals whether
        // the code under test trims.
        for (int i = 0; i < ids.length; i++) {
            ((EditText) activity.findViewById(ids[i])).setText(prefix + i + " ");
        }
    }

    // Contact

    @Test
    public void contactSendsTheMessageThroughAnEmailChooser() throws Exception {
        Contact contact = fromHome(R.id.btncontact, Contact.class);
        ((EditText) contact.findViewById(R.id.etmsg)).setText("Bonjour");
        contact.findViewById(R.id.btnsend).performClick();
        // The mail intent must arrive wrapped in a chooser, carried as EXTRA_INTENT, not started
        // directly.
        Intent chooser = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Email", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("message/rfc822", mail.getType());
        assertArrayEquals(new String[] {"contact@station.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Bonjour", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    // EditInfos

    @Test
    public void editInfosSaveWritesOneRecordAndClearsTheFields() throws Exception {
        EditInfos form = fromHome(R.id.btninfos, EditInfos.class);
        // Save and next are children 12 and 13 of the fields' parent, after the twelve edit texts;
        // reordering the layout breaks these tests.
        ViewGroup fields = (ViewGroup) form.findViewById(R.id.editboatname).getParent();
        // Two saves in a row: the file must hold only the second, so each save replaces the file
        // rather than appending.
        fill(form, INFOS, "old");
        fields.getChildAt(12).performClick();
        fill(form, INFOS, "v");
        fields.getChildAt(12).performClick();

        File file = new File(form.getFilesDir(), "Code.txt");
        // Each field's text followed by the separator, trailing space kept, e.g. "v0 ##@@##@@##v1
        // ##@@##@@##" for the first two.
        String record = "";
        for (int i = 0; i < INFOS.length; i++) {
            record += "v" + i + " ##@@##@@##";
        }
        assertEquals(record, new String(Files.readAllBytes(file.toPath())));
        assertTrue(ShadowToast.getTextOfLatestToast().contains(form.getFilesDir().getPath()));
        for (int id : INFOS) {
            assertEquals("", ((EditText) form.findViewById(id)).getText().toString());
        }
    }

    /** Taps Next on a new EditInfos: VosInfos must be what it starts. */
    static VosInfos vosInfos() throws Exception {
        EditInfos form = fromHome(R.id.btninfos, EditInfos.class);
        ((ViewGroup) form.findViewById(R.id.editboatname).getParent()).getChildAt(13).performClick();
        // started already asserts the class, so editInfosNextOpensVosInfos passes just by
        // returning.
        return started(form, VosInfos.class);
    }

    @Test
    public void editInfosNextOpensVosInfos() throws Exception {
        vosInfos();
    }

    // VosInfos

    @Test
    public void vosInfosRemembersTheFieldsWhileChecked() throws Exception {
        VosInfos vos = vosInfos();
        SharedPreferences prefs = vos.getSharedPreferences("prefs", Activity.MODE_PRIVATE);
        fill(vos, VOS, "x");
        // Unchecked, typing stores no field, leaving only the remember flag, which is false.
        assertEquals("{remember=false}", prefs.getAll().toString());

        ((CheckBox) vos.findViewById(R.id.checkBox)).setChecked(true);
        // Checked, each change is saved as "v0" to "v11", without fill's trailing space.
        fill(vos, VOS, "v");
        assertTrue(prefs.getBoolean("remember", false));
        for (int i = 0; i < KEYS.length; i++) {
            assertEquals("v" + i, prefs.getString(KEYS[i], null));
        }

        VosInfos again = vosInfos();
        assertTrue(((CheckBox) again.findViewById(R.id.checkBox)).isChecked());
        for (int i = 0; i < VOS.length; i++) {
            assertEquals("v" + i, ((EditText) again.findViewById(VOS[i])).getText().toString());
        }

        ((CheckBox) again.findViewById(R.id.checkBox)).setChecked(false);
        // Unchecking must remove every stored field at once, not just stop saving.
        assertEquals("{remember=false}", prefs.getAll().toString());
        VosInfos cleared = vosInfos();
        assertFalse(((CheckBox) cleared.findViewById(R.id.checkBox)).isChecked());
        for (int id : VOS) {
            assertEquals("", ((EditText) cleared.findViewById(id)).getText().toString());
        }
    }
}
