/*
 * Sends one contact message over SMTP in the background. doInBackground builds a mail from
 * Config.EMAIL to the given address, logs in with Config.EMAIL and Config.PASSWORD, and returns
 * whether the send completed without throwing. onPostExecute then shows the outcome in a long
 * Toast.
 */
package mx.gob.fennebex.sej.profesional.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import java.util.Properties;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Mails name, email and message from Config.EMAIL to the given address over SMTP, then says in a
 * Toast whether it was sent.
 */
public class SendMail extends AsyncTask<Void, Void, Boolean> {
    private Context context;
    private String to, name, email, message;

    public SendMail(Context context, String to, String name, String email, String message) {
        this.context = context;
        this.to = to;
        this.name = name;
        this.email = email;
        this.message = message;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        Properties props = new Properties();
        props.put("mail.smtp.host", Config.SMTP_HOST);
        props.put("mail.smtp.port", Config.SMTP_PORT);
        // Authentication is turned on so that Transport.send logs in with the user name and
        // password passed to it.
        props.put("mail.smtp.auth", "true");
        try {
            MimeMessage mail = new MimeMessage(Session.getInstance(props));
            mail.setFrom(new InternetAddress(Config.EMAIL));
            mail.setRecipient(Message.RecipientType.TO, new InternetAddress(to));
            // The subject is the prefix plus the name. The body has a Nombre line, a Correo line
            // with the email address as typed, a blank line and then the message text, all encoded
            // as UTF-8.
            mail.setSubject("Contacto: " + name, "UTF-8");
            mail.setText("Nombre: " + name + "\nCorreo: " + email + "\n\n" + message, "UTF-8");
            Transport.send(mail, Config.EMAIL, Config.PASSWORD);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean sent) {
        Toast.makeText(context, sent ? "Mensaje enviado" : "No se pudo enviar el mensaje", Toast.LENGTH_LONG).show();
    }
}
