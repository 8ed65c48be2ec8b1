/*
 * Backs a grid with a list of ItemGrid entries. getView puts each entry's title and subtitle into
 * two TextViews, loads its image with Picasso and sets a click listener. The listener starts the
 * WebView activity with the entry's link under the "URL" extra, which is the key WebView reads.
 */
package mx.gob.fennebex.sej.profesional.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import mx.gob.fennebex.sej.profesional.R;
import mx.gob.fennebex.sej.profesional.WebView;
import mx.gob.fennebex.sej.profesional.objects.ItemGrid;

/**
 * Shows each item's title, subtitle and image; a tap opens WebView with the item's link.
 */
public class GridAdapter extends BaseAdapter {
    private ArrayList<ItemGrid> items;
    private Context context;

    public GridAdapter(ArrayList<ItemGrid> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids stay stable only while the list is not reordered.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled view is reused as it is, and every field and the listener are set again
        // below, so nothing from the previous item stays on it.
        if (view == null)
            view = LayoutInflater.from(context).inflate(R.layout.item_grid, parent, false);
        final ItemGrid item = items.get(position);
        ((TextView) view.findViewById(R.id.title)).setText(item.title);
        ((TextView) view.findViewById(R.id.subtitle)).setText(item.subtitle);
        Picasso.with(context).load(item.image).into((ImageView) view.findViewById(R.id.image));
        // The listener holds this position's item, so a recycled view opens the link of the item
        // it now shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WebView.class);
                intent.putExtra("URL", item.link);
                context.startActivity(intent);
            }
        });
        return view;
    }
}
