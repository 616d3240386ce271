/*
 * Callback that receives a clicked view with its int position.
 */
package com.example.boletosexpress.interfaces;

import android.view.View;

public interface IRecyclerViewListener {
    void onItemClickListener(View view , int position);
}
