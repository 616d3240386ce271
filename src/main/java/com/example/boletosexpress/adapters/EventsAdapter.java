/*
 * Lists events as RecyclerView rows with name, date-time text, venue name and a thumbnail loaded
 * through GlideManager from the event's URL. A tap anywhere on a row calls the
 * AdapterView.OnItemClickListener given at construction with that row's position, which the caller
 * maps back to its own list of EventData. updateList swaps in a new list and redraws all rows.
 */
package com.example.boletosexpress.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.boletosexpress.R;
import com.example.boletosexpress.managers.GlideManager;
import com.example.boletosexpress.models.EventData;

import java.util.List;

public class EventsAdapter extends RecyclerView.Adapter<EventsAdapter.MyViewHolder> {
    private List<EventData> list;
    private AdapterView.OnItemClickListener listener;
    Context context;

    public EventsAdapter(Context context, List<EventData> list, AdapterView.OnItemClickListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    @Override
    public EventsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.event_item, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        EventData eventData = list.get(position);
        holder.tvName.setText(eventData.getName());
        holder.tvDateTime.setText(eventData.getDatetime());
        holder.tvVenue.setText(eventData.getVenueName());
        // The image load uses the row view's context, not the stored context field.
        GlideManager.setGlideImage(holder.itemView.getContext(), eventData.getThumbnailUrl(), holder.imgEvent);
        // Position is fixed at bind time; the parent argument is null and the id 0, so only
        // position and view carry meaning for the listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(null, view, position, 0);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Stores the caller's list reference itself, so edits the caller makes afterwards are seen on
     * the next bind or count.
     */
    public void updateList(List<EventData> list) {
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

        private final ImageView imgEvent;
        private final TextView tvDateTime;
        private final TextView tvName;
        private final TextView tvVenue;

        public MyViewHolder(View itemView) {
            super(itemView);
            imgEvent = itemView.findViewById(R.id.imgEvent);
            tvDateTime = itemView.findViewById(R.id.tvDateTime);
            tvName = itemView.findViewById(R.id.tvName);
            tvVenue = itemView.findViewById(R.id.tvVenue);

        }
    }
}
