/*
 * Both methods give the RecyclerView a LinearLayoutManager built from the view's own context and
 * then attach the adapter. One lays items out vertically and the other horizontally.
 */
package com.sh.tjtour.utils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gives a RecyclerView a linear layout manager and its adapter.
 */
public class RecyclerViewUtils {

    public static void initGeneralRecyclerView(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
    }

    public static void initHorizontalRecyclerView(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        // The false argument turns off reverse layout, so items run left to right starting from
        // position 0.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
    }
}
