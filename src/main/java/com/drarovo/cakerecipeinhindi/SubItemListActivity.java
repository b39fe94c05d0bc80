package com.drarovo.cakerecipeinhindi;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.drarovo.cakerecipeinhindi.adapter.RecyclerAdapter;
import com.drarovo.cakerecipeinhindi.database.SQLiteHelper;

/**
 * Launcher screen: the recipes of Cake.db through RecyclerAdapter.
 */
public class SubItemListActivity extends Activity {
    /* taps counted by varniads() */
    public static int count_ads = 0;
    /* 0 on the full list: taps may show an ad or the rating dialog */
    public static int flag_ad = 0;
    private static SubItemListActivity instance;
    private RecyclerView recyclerView;
    private RecyclerAdapter adapter;

    public static SubItemListActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_item_list);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecyclerAdapter(this, new SQLiteHelper(this).dataOfCack());
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        instance = this;
        flag_ad = 0;
        // count_ads may have grown since the rows were bound, and the rate icon depends on it
        adapter.notifyDataSetChanged();
    }

    /**
     * Counts the tap; true (no ad this time) on odd counts, so every second tap shows the ad.
     */
    public boolean varniads() {
        count_ads++;
        return count_ads % 2 == 1;
    }
}
