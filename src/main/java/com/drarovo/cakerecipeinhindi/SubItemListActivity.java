package com.drarovo.cakerecipeinhindi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;

import com.drarovo.cakerecipeinhindi.adapter.RecyclerAdapter;
import com.drarovo.cakerecipeinhindi.database.SQLiteHelper;

/**
 * Launcher screen: the recipes of Cake.db through RecyclerAdapter; with the extra "favorites",
 * the favourite recipes only.
 */
public class SubItemListActivity extends Activity {
    /* taps counted by varniads() */
    public static int count_ads = 0;
    /* 0 on the full list: taps may show an ad or the rating dialog; 1 on the favourites */
    public static int flag_ad = 0;
    /**
     * Set on every resume. With the favourites list open it points there, not at the launcher
     * list.
     */
    private static SubItemListActivity instance;
    private RecyclerView recyclerView;
    private boolean favorites;

    public static SubItemListActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_item_list);
        favorites = getIntent().getBooleanExtra("favorites", false);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        if (favorites) {
            setTitle(R.string.favorite);
        } else {
            // The favourites list has no adapter until onResume, which always runs after onCreate.
            recyclerView.setAdapter(new RecyclerAdapter(this, new SQLiteHelper(this).dataOfCake()));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        instance = this;
        // This is static, so it follows whichever list resumed last.
        flag_ad = favorites ? 1 : 0;
        if (favorites) {
            // reloaded, so that a recipe unmarked on its screen is gone
            recyclerView.setAdapter(new RecyclerAdapter(this, new SQLiteHelper(this).dataOfFavorite()));
        } else {
            // count_ads may have grown since the rows were bound, and the rate icon depends on it
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (!favorites) {
            menu.add(R.string.favorite);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The menu holds only the favourites item, so any selection opens that list.
        startActivity(new Intent(this, SubItemListActivity.class).putExtra("favorites", true));
        return true;
    }

    /**
     * Counts the tap; true (no ad this time) on odd counts, so every second tap shows the ad.
     */
    public boolean varniads() {
        count_ads++;
        // The count is static and survives across screens. Starting from 0, the first tap makes 1
        // (true) and the second makes 2 (false).
        return count_ads % 2 == 1;
    }
}
