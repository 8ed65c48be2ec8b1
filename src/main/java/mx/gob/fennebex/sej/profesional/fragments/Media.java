/*
 * Runs the same load-and-display flow as Basica, against a different JSON file. onCreateView sends
 * a GET through DataGetter with this fragment as delegate. processFinish keeps only elements whose
 * "visible" is true and shows them through a GridAdapter. Parsing stops at the first malformed
 * element, but items read before it are still displayed.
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

/**
 * Grid of visible items loaded from "remote-spd-convocatorias.json". The chat button opens Contact
 * tagged "MEDIA".
 */
public class Media extends Fragment implements AdapterView.OnItemClickListener, View.OnClickListener, AsyncResponse {
    GridView grid;
    Button chat;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        Log.i("MediaFragment", "true");
        View view = inflater.inflate(R.layout.fragment_media, container, false);
        chat = (Button) view.findViewById(R.id.target_chat);
        chat.setOnClickListener(this);
        grid = (GridView) view.findViewById(R.id.grid);
        JSONObject obj = new JSONObject();
        // Empty JSONObject body; the resource name is the only part that differs from Basica's
        // request.
        DataGetter dataGetter = new DataGetter(this.getContext(),"", obj,"remote-spd-convocatorias.json", DataGetter.GET);
        // Set before send() so the reply is delivered to processFinish below.
        dataGetter.delegate = this;
        dataGetter.send();
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        Bundle bundle = new Bundle();
        if(id == R.id.target_chat) {
            Intent intent = new Intent(getContext(), Contact.class);
            // "MEDIA" is the one value for which Contact picks its first recipient address.
            bundle.putString("EMAIL", "MEDIA");
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public void processFinish(String output, String url, String param) {
        // On a null reply the grid is never given an adapter and stays empty.
        if(output != null){
            ArrayList<ItemGrid> items = new ArrayList<ItemGrid>();
            JSONArray array = null;
            try {
                array = new JSONArray(output);
                for(int i = 0; i < array.length();i++){
                    JSONObject item = array.getJSONObject(i);
                    // Logs every raw element, including ones later skipped because "visible" is
                    // false.
                    Log.i("Item", ""+item);
                    if(item.getBoolean("visible")){
                        items.add(new ItemGrid(item.getString("title"), item.getString("subtitle"), item.getString("image"), item.getString("link")));
                    }

                }
            } catch (JSONException e) {
                // The exception is only printed; execution falls through so the partial list is
                // still shown.
                e.printStackTrace();
            }
            GridAdapter adapter = new GridAdapter(items, getContext());
            // Lets the GridView take part in nested scrolling with a scrolling parent, so both can
            // share scroll gestures.
            grid.setNestedScrollingEnabled(true);
            grid.setAdapter(adapter);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Declares a callback taking a Uri; this class holds no listener of this type.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
