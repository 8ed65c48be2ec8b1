/*
 * Downloads one file off the main thread. send starts the task, and doInBackground reads the whole
 * response body as UTF-8 text. onPostExecute then runs on the main thread and passes the text, the
 * file name and param to delegate, so delegate must be set before send.
 */
package mx.gob.fennebex.sej.profesional.services;

import android.content.Context;
import android.os.AsyncTask;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import mx.gob.fennebex.sej.profesional.utils.Config;

/**
 * Fetches a file from the data server (Config.URL) off the main thread and hands its body to
 * delegate, or null when the request fails.
 */
public class DataGetter extends AsyncTask<Void, Void, String> {
    public static final int GET = 0;
    public AsyncResponse delegate;
    private String param;
    private String file;

    public DataGetter(Context context, String param, JSONObject body, String file, int method) {
        this.param = param;
        this.file = file;
    }

    public void send() {
        execute();
    }

    @Override
    protected String doInBackground(Void... voids) {
        try {
            // The address is Config.URL with file appended and no separator added; getResponseCode
            // is what performs the request.
            HttpURLConnection connection = (HttpURLConnection) new URL(Config.URL + file).openConnection();
            // Any status other than 200 gives null, the same result as an exception.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                return null;
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; )
                out.write(buffer, 0, n);
            in.close();
            return out.toString("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(String output) {
        delegate.processFinish(output, file, param);
    }
}
