/*
 * Shows three buttons, each of which opens the WebView activity with a fixed URL in the "URL"
 * extra. onCreateView wires all three to the same onClick, which first asks NetworkUtils whether a
 * connection is available and then picks the URL by the clicked view's id. With no connection, a
 * click does nothing.
 */
package mx.gob.fennebex.sej.profesional.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import mx.gob.fennebex.sej.profesional.R;
import mx.gob.fennebex.sej.profesional.WebView;
import mx.gob.fennebex.sej.profesional.utils.NetworkUtils;

public class User extends Fragment implements View.OnClickListener {
    Button target_edu_red, target_pda, target_media;
    private OnFragmentInteractionListener mListener;

    /**
     * Both parameters are ignored; the result is the same as calling new User().
     */
    public static User newInstance(String param1, String param2) {
        return new User();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_user, container, false);
        target_pda = (Button) view.findViewById(R.id.target_pda);
        target_pda.setOnClickListener(this);
        target_media = (Button) view.findViewById(R.id.target_media);
        target_media.setOnClickListener(this);
        target_edu_red = (Button) view.findViewById(R.id.target_edu_red);
        target_edu_red.setOnClickListener(this);
        return view;
    }

    /**
     * Forwards the Uri to mListener only when a host has set it; onDetach clears it again.
     */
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
    public void onClick(View view) {
        int id = view.getId();
        // The intent and bundle are built on every click, but they are used only when the id
        // matches one of the three buttons.
        Intent intentWebView = new Intent(getContext(), WebView.class);
        Bundle bundle = new Bundle();
        NetworkUtils network = new NetworkUtils(getContext());
        // When offline the click is dropped silently, with no message to the user.
        if(network.isConnectingToInternet()){
            if(id == R.id.target_pda){
                // The target_pda button opens this URL.
                bundle.putString("URL", "http://portal-one.example/");
                intentWebView.putExtras(bundle);
                // FLAG_ACTIVITY_NEW_TASK starts WebView in a new task rather than the fragment's
                // current one; each of the three branches sets it.
                intentWebView.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intentWebView);
            }else if(id == R.id.target_edu_red){
                // The target_edu_red button opens this URL, using the same "URL" key that WebView
                // reads.
                bundle.putString("URL", "http://social-net.example/");
                intentWebView.putExtras(bundle);
                intentWebView.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intentWebView);
            }else if(id == R.id.target_media){
                // The target_media button opens this URL; any other id starts nothing.
                bundle.putString("URL", "http://portal-two.example/");
                intentWebView.putExtras(bundle);
                intentWebView.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intentWebView);
            }
        }
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
