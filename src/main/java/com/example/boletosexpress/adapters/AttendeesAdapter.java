/*
 * Shows attendees for manual check-in as RecyclerView rows: name, order number, ticket number,
 * quantity position and item, plus a check icon whose drawable reflects the checked-in state. Taps
 * on that icon go to the AdapterView.OnItemClickListener given at construction with the row
 * position, so the caller looks the attendee up in the same list this adapter holds.
 */
package com.example.boletosexpress.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.boletosexpress.R;
import com.example.boletosexpress.models.ManualCheckInResponse;

import java.util.List;

public class AttendeesAdapter extends RecyclerView.Adapter<AttendeesAdapter.MyViewHolder> {
    /**
     * Shared with the caller: updateList refills this same list object rather than replacing it.
     */
    private List<ManualCheckInResponse.Attendees> list;
    private AdapterView.OnItemClickListener listener;

    public AttendeesAdapter(List<ManualCheckInResponse.Attendees> list, AdapterView.OnItemClickListener listener) {
        this.list = list;
        this.listener = listener;
    }

    @Override
    public AttendeesAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.attendees_item, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ManualCheckInResponse.Attendees attendee = list.get(position);
        holder.tvName.setText(attendee.getName());
        holder.tvOrder.setText("Order# " + attendee.getOrder_item_id());
        holder.tvTicket.setText("Ticket# " + attendee.getTicket_num());
        // Shows this attendee's index against the order quantity, e.g. index 2 and qty 3 give
        // "Qty:  2/3", with two spaces after the colon.
        holder.tvQty.setText("Qty:  "+ attendee.getIndex() + "/" + attendee.getQty());
        holder.tvDesc.setText(attendee.getItem());

        // Both branches set an image, so a rebound row never keeps the icon of an attendee shown
        // in it before.
        if (attendee.isIs_checked_in()) {
            holder.imgCheck.setImageResource(R.drawable.ic_baseline_check_green_circle_24);
        } else {
            holder.imgCheck.setImageResource(R.drawable.ic_baseline_check_circle_24);
        }

        holder.imgCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is the one captured when this row was bound; the parent is passed
                // as null and the id as 0, so the listener can rely only on position and view.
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
     * Empties and refills the list given to the constructor in place, then redraws every row.
     */
    public void updateList(List<ManualCheckInResponse.Attendees> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Each position becomes its own view type, so a holder is reused only for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvName;
        private final TextView tvOrder;
        private final TextView tvTicket;
        private final TextView tvQty;
        private final TextView tvDesc;
        private final ImageView imgCheck;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvOrder = itemView.findViewById(R.id.tvOrder);
            tvTicket = itemView.findViewById(R.id.tvTicket);
            tvQty = itemView.findViewById(R.id.tvQty);
            tvDesc = itemView.findViewById(R.id.tvDesc);
            imgCheck = itemView.findViewById(R.id.imgCheck);

        }
    }
}
