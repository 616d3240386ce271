/*
 * Shows sale line items, with name, unit price, quantity and line total, as RecyclerView rows. The
 * list starts empty, so no rows appear until updateList hands over data.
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

public class SalesAdapter extends RecyclerView.Adapter<SalesAdapter.MyViewHolder>{
    private List<SalesGrid> list = new ArrayList<>();

    public SalesAdapter() {
    }

    @Override
    public SalesAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sales_item, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        SalesGrid salesGrid = list.get(position);

        holder.tvName.setText(salesGrid.getName());
        // No number formatting happens here: each value is appended after its label and the "$"
        // sign exactly as Java string conversion renders the getter's result.
        holder.tvPrice.setText("Price: $"+salesGrid.getPrice());
        holder.tvQty.setText("Qty: "+salesGrid.getQty());
        holder.tvTotal.setText("Total: $"+salesGrid.getItem_total());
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

        private final TextView tvName;
        private final TextView tvPrice;
        private final TextView tvQty;
        private final TextView tvTotal;

        public MyViewHolder(View itemView) {
            super(itemView);

            tvName = itemView.findViewById(R.id.tvName);
            tvPrice = itemView.findViewById(R.id.tvPrice);
            tvQty = itemView.findViewById(R.id.tvQty);
            tvTotal = itemView.findViewById(R.id.tvTotal);

        }
    }
}
