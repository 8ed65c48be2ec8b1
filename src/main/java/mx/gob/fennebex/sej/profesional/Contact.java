/*
 * Runs the contact form: onCreate picks the recipient address from the "EMAIL" extra and binds the
 * submit button and three input fields, and onClick checks those fields. When all three hold text,
 * sendEmail trims their values and passes them, together with the recipient chosen earlier, to a
 * SendMail that it then executes. The recipient is set once per activity instance, so it stays
 * fixed for every send made from that screen.
 */
package mx.gob.fennebex.sej.profesional;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import java.util.Objects;

import mx.gob.fennebex.sej.profesional.utils.SendMail;

public class Contact extends AppCompatActivity implements View.OnClickListener{
    String EMAIL_TO_SEND = "";
    RelativeLayout form;
    RelativeLayout done_message;
    Button send;
    TextInputLayout name;
    TextInputLayout tel;
    TextInputLayout email;
    TextInputLayout message;


    String Name;
    String Tel;
    String Email;
    String TypeSubject;
    String Message;
    String Category;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // getExtras() is called without a null check, so the activity must be started with an
        // extras Bundle, as the Basica and Media fragments do.
        String temp_email = getIntent().getExtras().getString("EMAIL");
        // Only the exact value "MEDIA" selects the first address; "BASICA", any other string or a
        // missing key (null, which Objects.equals handles) selects the second.
        EMAIL_TO_SEND =  Objects.equals(temp_email, "MEDIA") ? "office.a@mail.example" : "office.b@mail.example";
        Log.i("EMAIL TO SEND", ""+EMAIL_TO_SEND);
        send = (Button) findViewById(R.id.submit);
        send.setOnClickListener(this);
        name = (TextInputLayout) findViewById(R.id.name);
        email = (TextInputLayout) findViewById(R.id.email);
        message = (TextInputLayout) findViewById(R.id.message);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if(id == R.id.submit){
            // The three checks run separately, so every empty field gets its own error in one
            // click instead of stopping at the first.
            if(Objects.equals(name.getEditText().getText().toString(), ""))
                name.setError("Este campo es onligatorio");
            if(Objects.equals(email.getEditText().getText().toString(), ""))
                email.setError("Este campo es onligatorio");
            if(Objects.equals(message.getEditText().getText().toString(), ""))
                message.setError("Este campo es onligatorio");
            // Sending needs all three fields non-empty; if any one is blank, only the error
            // messages above are shown.
            if(!Objects.equals(name.getEditText().getText().toString(), "") && !Objects.equals(email.getEditText().getText().toString(), "") && !Objects.equals(message.getEditText().getText().toString(), "")){
                sendEmail();
            }
        }
    }

    /**
     * Trims each value and hands recipient, name, sender address and message to SendMail in that
     * order, then starts it with execute().
     */
    private void sendEmail(){
        String name_send = name.getEditText().getText().toString().trim();
        String email_client = email.getEditText().getText().toString().trim();
        String message_send = message.getEditText().getText().toString().trim();
        SendMail sm = new SendMail(this, EMAIL_TO_SEND,name_send,email_client,message_send);
        sm.execute();
    }
}
