/*
 * Shows a grid of items loaded from "remote-spd.json" and a chat button that opens the contact
 * form. onCreateView starts a GET through DataGetter with this fragment as delegate, and
 * processFinish later turns the JSON array reply into ItemGrid entries for a GridAdapter. Clicking
 * chat starts Contact with "EMAIL" set to "BASICA", which makes Contact use its non-"MEDIA"
 * address.
 */
package mx.gob.fennebex.sej.profesional.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import java.util.ArrayList;

import mx.gob.fennebex.sej.profesional.Contact;
import mx.gob.fennebex.sej.profesional.R;
import mx.gob.fennebex.sej.profesional.adapters.GridAdapter;
import mx.gob.fennebex.sej.profesional.objects.ItemGrid;
import mx.gob.fennebex.sej.profesional.services.AsyncResponse;
import mx.gob.fennebex.sej.profesional.services.DataGetter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Basica extends Fragment implements AdapterView.OnItemClickListener,View.OnClickListener,AsyncResponse {
    GridView grid;
    Button chat;
    /**
     * Read only by onButtonPressed and cleared in onDetach; while it is null, onButtonPressed does
     * nothing.
     */
    private OnFragmentInteractionListener mListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_basica, container, false);
        chat = (Button) view.findViewById(R.id.target_chat);
        chat.setOnClickListener(this);
        grid = (GridView) view.findViewById(R.id.grid);
        // Empty JSON object passed as the request body for the GET call.
        JSONObject obj = new JSONObject();
        DataGetter dataGetter = new DataGetter(this.getContext(),"", obj,"remote-spd.json", DataGetter.GET);
        // The delegate has to be set before send() so that the reply reaches processFinish on this
        // fragment.
        dataGetter.delegate = this;
        dataGetter.send();
        return view;
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        Bundle bundle = new Bundle();
            if(id == R.id.target_chat) {
                Intent intent = new Intent(getContext(), Contact.class);
                // Any value other than "MEDIA" sends the contact form to its second address.
                bundle.putString("EMAIL", "BASICA");
                intent.putExtras(bundle);
                startActivity(intent);
            }
    }

    @Override
    public void processFinish(String output, String url, String param) {
        // A null reply leaves the grid without an adapter, so nothing is shown and no message is
        // given.
        if(output != null){
            Log.i("DATA",output);
            ArrayList<ItemGrid> items = new ArrayList<ItemGrid>();
            JSONArray array = null;
            try {
                // The adapter is built after the catch, so a JSONException keeps the items already
                // collected. Example: with three elements where the second has no "link",
                // getString throws on it, the loop ends, and only the first item is shown.
                array = new JSONArray(output);
                for(int i = 0; i < array.length();i++){
                    JSONObject item = array.getJSONObject(i);
                    // getBoolean throws if "visible" is missing or not boolean-like, which ends
                    // the loop as above; elements with visible false are skipped.
                    if(item.getBoolean("visible")){
                        items.add(new ItemGrid(item.getString("title"), item.getString("subtitle"), item.getString("image"), item.getString("link")));
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            GridAdapter adapter = new GridAdapter(items, getContext());
            grid.setAdapter(adapter);
        }
    }

    private void NointernetDialog() {
    }

    /**
     * Callback a host can supply to receive a Uri from onButtonPressed.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
