/*
 * Renders rows of a Gson JsonArray whose elements are JSON objects with arbitrary keys: the first
 * key's value becomes the row title and the remaining entries become one text line. The array
 * arrives only through updateList, which has to run before the RecyclerView asks for the item
 * count, since the field has no initial value.
 */
package com.example.boletosexpress.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.boletosexpress.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Set;

public class EventGridAdapter extends RecyclerView.Adapter<EventGridAdapter.MyViewHolder> {
    private JsonArray list;
    Context context;

    public EventGridAdapter(Context context) {
        this.context = context;
    }

    @Override
    public EventGridAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.event_grid_item, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Each element has to be a JsonObject for this cast, and every value has to be readable by
        // getAsString; Gson keeps keys in insertion order, so the first key is the first one in
        // the JSON.
        JsonObject row = (JsonObject) list.get(position);
        Set<String> keys = row.keySet();
        String[] keyNames = keys.toArray(new String[keys.size()]);
        String title = "";
        String message = "";
        // The first key's value is the title; the rest are joined as "key: value" pairs
        for (int i=0; i < keyNames.length; i++) {
            if ( i == 0) {
                title = row.get(keyNames[i]).getAsString();
            } else {
                // For {"Event":"Gala","Sold":"10","Left":"5"} this yields title "Gala" and data
                // "Sold: 10/ Left: 5"; an object with a single key leaves the data line empty.
                if (TextUtils.isEmpty(message)) {
                    message = keyNames[i] + ": " + row.get(keyNames[i]).getAsString();
                } else {
                    message += "/ " + keyNames[i] + ": " + row.get(keyNames[i]).getAsString();
                }
            }
        }

        holder.tvTitle.setText(title);
        holder.tvData.setText(message);

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Keeps the caller's array reference itself, so later changes to that array show up at the
     * next bind or count.
     */
    public void updateList(JsonArray list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * One view type per position, so holders are recycled only within the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvTitle;
        private final TextView tvData;
        public MyViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvData = itemView.findViewById(R.id.tvData);
        }
    }
}
