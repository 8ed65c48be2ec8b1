/*
 * Robolectric tests for the contact flow. A tab's chat button must start Contact, and submitting
 * its form must deliver one mail to a local GreenMail SMTP server; when fields are left empty, the
 * form must flag them and send nothing.
 */
package mx.gob.fennebex.sej.profesional;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

import javax.mail.internet.MimeMessage;

import mx.gob.fennebex.sej.profesional.utils.Config;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContactTest {
    /**
     * The server listens on the same host and port that SendMail reads from Config, so the mail
     * the app sends lands here.
     */
    GreenMail mail = new GreenMail(new ServerSetup(Integer.parseInt(Config.SMTP_PORT), Config.SMTP_HOST, "smtp"));

    @Before
    public void startMail() {
        // AsyncTasks run on the calling thread, so SendMail finishes inside the click and before
        // any assertion.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        mail.start();
        // Registers Config.EMAIL with Config.PASSWORD so that SendMail's authenticated login is
        // accepted.
        mail.setUser(Config.EMAIL, Config.EMAIL, Config.PASSWORD);
    }

    @After
    public void stopMail() {
        mail.stop();
    }

    Intent chat(int tab) {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // The fragment is picked by its index in the fragment manager, so tab must match the order
        // in which the pager added the pages.
        Fragment fragment = main.getSupportFragmentManager().getFragments().get(tab);
        fragment.getView().findViewById(R.id.target_chat).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Contact.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    Contact fill(Intent intent, String... values) {
        Contact contact = Robolectric.buildActivity(Contact.class, intent).setup().get();
        int[] fields = {R.id.name, R.id.email, R.id.message};
        // Values fill name, email and message in that order, and passing fewer values leaves the
        // later fields empty.
        for (int i = 0; i < values.length; i++)
            ((TextInputLayout) contact.findViewById(fields[i])).getEditText().setText(values[i]);
        contact.findViewById(R.id.submit).performClick();
        // Draining the main looper delivers onPostExecute, so the Toast already exists when a test
        // reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return contact;
    }

    @Test
    public void basicaChatMailsTheSecondAddress() throws Exception {
        Intent intent = chat(0);
        assertEquals("BASICA", intent.getStringExtra("EMAIL"));
        fill(intent, "Ana", "ana@mail.example", "Hola");
        MimeMessage[] received = mail.getReceivedMessages();
        assertEquals(1, received.length);
        assertEquals("office.b@mail.example", received[0].getAllRecipients()[0].toString());
        String body = GreenMailUtil.getBody(received[0]);
        assertTrue(body.contains("Ana") && body.contains("ana@mail.example") && body.contains("Hola"));
        assertEquals("Mensaje enviado", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyFieldsAreFlaggedAndNothingIsSent() {
        // Only the name is filled, so the email and message fields must show errors while the name
        // field shows none.
        Contact contact = fill(chat(0), "Ana");
        assertNull(((TextInputLayout) contact.findViewById(R.id.name)).getError());
        assertNotNull(((TextInputLayout) contact.findViewById(R.id.email)).getError());
        assertNotNull(((TextInputLayout) contact.findViewById(R.id.message)).getError());
        assertEquals(0, mail.getReceivedMessages().length);
    }

    @Test
    public void mediaChatMailsTheFirstAddress() throws Exception {
        fill(chat(1), "Luis", "luis@mail.example", "Consulta");
        assertEquals("office.a@mail.example", mail.getReceivedMessages()[0].getAllRecipients()[0].toString());
    }
}
