/*
 * Shows per-promoter sales summaries, with promoter name, sale type, ticket count and ticket
 * amount, as RecyclerView rows. It uses the same SalesGrid model as SalesAdapter but reads
 * different fields from it. The list starts empty, so no rows appear until updateList supplies
 * data.
 */
package com.example.boletosexpress.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.boletosexpress.R;
import com.example.boletosexpress.models.SalesGrid;

import java.util.ArrayList;
import java.util.List;

public class SalesGridAdapter extends RecyclerView.Adapter<SalesGridAdapter.MyViewHolder> {
    private List<SalesGrid> list = new ArrayList<>();

    public SalesGridAdapter() {
    }

    @Override
    public SalesGridAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sales_grid_item, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        SalesGrid salesGrid = list.get(position);

        holder.tvPromoter.setText(salesGrid.getPromoter_name());
        holder.tvType.setText("Type: "+salesGrid.getSale_type());
        holder.tvTickets.setText("Tickets: "+salesGrid.getTicket_count());
        // Unlike the totals in SalesAdapter, the amount carries no "$" prefix; count and amount
        // are appended as Java string conversion renders them.
        holder.tvTotal.setText("Total: "+salesGrid.getTickets_amount());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Stores the given list itself and redraws all rows; the list must not be null, since
     * getItemCount reads its size.
     */
    public void updateList(List<SalesGrid> list) {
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

    /**
     * Holds the four text views found once per inflated row, so binding does no lookups.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvPromoter;
        private final TextView tvType;
        private final TextView tvTotal;
        private final TextView tvTickets;

        public MyViewHolder(View itemView) {
            super(itemView);

            tvPromoter = itemView.findViewById(R.id.tvPromoter);
            tvType = itemView.findViewById(R.id.tvType);
            tvTotal = itemView.findViewById(R.id.tvTotal);
            tvTickets = itemView.findViewById(R.id.tvTickets);

        }
    }
}
