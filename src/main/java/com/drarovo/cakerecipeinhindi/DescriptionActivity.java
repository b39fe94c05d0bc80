/*
 * Shows one recipe picked from a list passed in the starting Intent and lets the user mark it as a
 * favourite. The image is found by its name among the drawable resources, and the mark is read and
 * written through one SQLiteHelper created in onCreate and captured by the click listener.
 */
package com.drarovo.cakerecipeinhindi;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarovo.cakerecipeinhindi.database.SQLiteHelper;
import com.drarovo.cakerecipeinhindi.model.DataModel;

import java.util.ArrayList;

/**
 * Recipe screen: the recipe at "position" of the list in "data", and its favourite mark.
 */
public class DescriptionActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_description);
        ArrayList<DataModel> arraylist = (ArrayList<DataModel>) getIntent().getSerializableExtra("data");
        // The whole list is deserialized, though only one element is shown; a missing "position"
        // extra falls back to 0, the first recipe.
        final DataModel dataModel = arraylist.get(getIntent().getIntExtra("position", 0));

        setTitle(dataModel.getName());
        ((ImageView) findViewById(R.id.image)).setImageResource(
                getResources().getIdentifier(dataModel.getImage(), "drawable", getPackageName()));
        ((TextView) findViewById(R.id.txt_time)).setText(dataModel.getTime());
        ((TextView) findViewById(R.id.txt_content)).setText(dataModel.getContent());
        ((TextView) findViewById(R.id.txt_method)).setText(dataModel.getMethod());

        final SQLiteHelper sqLiteHelper = new SQLiteHelper(this);
        View favorite = findViewById(R.id.favorite);
        // The mark starts from the stored state, so a recipe marked earlier opens already
        // selected.
        favorite.setSelected(sqLiteHelper.checkExists(dataModel.getId()));
        favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view is flipped first, so the value stored next is the new state: 1 when now
                // selected, 0 when cleared.
                v.setSelected(!v.isSelected());
                sqLiteHelper.updateFavorite(dataModel.getId(), v.isSelected() ? 1 : 0);
            }
        });
    }
}
