/*
 * Serves recipe rows from a prebuilt SQLite file shipped in assets as Cake.db. Unless
 * PrefUtils.LoadBoolean reports true, the constructor copies that asset into the app's databases
 * directory, and the copy stores Constants.sStoreBoolean as true. Read methods open the database
 * through SQLiteOpenHelper, map columns by position into DataModel objects and close the database.
 * A per-row favorite column keyed by id is written by updateFavorite and read by dataOfFavorite
 * and checkExists. onCreate and onUpgrade are empty at version 1, so the schema comes only from
 * the copied file.
 */
package com.drarovo.cakerecipeinhindi.database;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.drarovo.cakerecipeinhindi.Constants;
import com.drarovo.cakerecipeinhindi.PrefUtils;
import com.drarovo.cakerecipeinhindi.model.DataModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class SQLiteHelper extends SQLiteOpenHelper {
    String TAG = this.getClass().getSimpleName();
    private static final String TABLENAME = "cake1";
    public static String DataBaseName = "Cake.db";
    /**
     * Appended to dataDir, giving the path dataDir + "/databases/" + "Cake.db" for the copy
     * target.
     */
    private static String DB_PATH = "/databases/";
    Activity mContext;

    public SQLiteHelper(Activity context) {
        // Version 1 with an empty onUpgrade, so schema changes arrive only through a new asset
        // copy.
        super(context, DataBaseName, null, 1);
        try {
            this.mContext = context;
            // An IOException from the copy, such as a missing asset, is printed and construction
            // still completes.
            if (!PrefUtils.LoadBoolean(context)) {
                CopyDataBaseFromAsset();
            }

        } catch (IOException ioexp) {
            ioexp.printStackTrace();
        }
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }


    /*Copy data from asset folder to data base folder*/
    public void CopyDataBaseFromAsset() throws IOException {
        InputStream myInput;
        myInput = mContext.getAssets().open(DataBaseName);

        // Path to the just created empty db
        String outFileName = getDatabasePath();
        // if the path doesn't exist first, create it
        File f = new File(mContext.getApplicationInfo().dataDir + DB_PATH);
        // mkdir creates only this last directory level beneath the existing dataDir.
        if (!f.exists())
            f.mkdir();

        // Open the empty db as the output stream
        OutputStream myOutput = new FileOutputStream(outFileName);
        // transfer bytes from the input file to the output file
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at end of stream, which ends the loop; each pass writes just the bytes
        // read, so a final partial buffer of, say, 300 bytes writes 300.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }

        // Marks the copy as done so later constructions skip it.
        PrefUtils.SaveBoolean(Constants.sStoreBoolean, true, mContext);

        // Close the streams
        myOutput.flush();
        myOutput.close();
        myInput.close();
    }

    //get the path of data base
    public String getDatabasePath() {
        // Same path the copy writes to, built from the application's dataDir.
        return mContext.getApplicationInfo().dataDir + DB_PATH + DataBaseName;
    }

    /*read All Description in local data base*/
    public ArrayList<DataModel> dataOfCake() {
        ArrayList<DataModel> arrayList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        // Columns map by position: 0 name, 1 content, 2 method, 3 image, 4 id and 6 time, so this
        // depends on cake1's column order in the asset file.
        Cursor cursor = db.rawQuery("select * from cake1", null);
        if (cursor != null) {
            while (cursor.moveToNext()) {

                DataModel dataModel = new DataModel();
                dataModel.setName(cursor.getString(0));
                dataModel.setContent(cursor.getString(1));
                dataModel.setMethod(cursor.getString(2));
                dataModel.setImage(cursor.getString(3));
                dataModel.setId(cursor.getString(4));
                dataModel.setTime(cursor.getString(6));
                arrayList.add(dataModel);
            }
            cursor.close();
        }
        db.close();
        return arrayList;
    }

    /**
     * Returns only rows whose favorite column is 1, mapped by the same column positions as
     * dataOfCake.
     */
    public ArrayList<DataModel> dataOfFavorite() {
        ArrayList<DataModel> arrayList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        // Only rows whose favorite value equals 1 are returned.
        Cursor cursor = db.rawQuery("select * from cake1 WHERE favorite = 1", null);
        while (cursor.moveToNext()) {

            DataModel dataModel = new DataModel();
            dataModel.setName(cursor.getString(0));
            dataModel.setContent(cursor.getString(1));
            dataModel.setMethod(cursor.getString(2));
            dataModel.setImage(cursor.getString(3));
            dataModel.setId(cursor.getString(4));
            dataModel.setTime(cursor.getString(6));
            arrayList.add(dataModel);
        }
        cursor.close();
        db.close();
        return arrayList;
    }

    /**
     * Sets favorite on every row whose id matches; the id is bound as a parameter, and no match
     * changes zero rows without error.
     */
    public void updateFavorite(String id, int favorite) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("favorite", favorite);
        db.update(TABLENAME, cv, "id = ?",
                new String[]{id});
        db.close(); // Closing database connection
    }

    /**
     * Returns whether the row with this id has favorite equal to "1"; with several matches the
     * last row decides, and no match or any exception gives false.
     */
    public boolean checkExists(String id) {
        boolean is_fav = false;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery("SELECT * FROM " + TABLENAME + " WHERE id = ?", new String[]{id});
            while (cursor.moveToNext()) {
                Log.i("SQLite", "checkExists: " + id);
                // The column is found by name, so this check holds however the table's columns are
                // ordered.
                if (cursor.getString(cursor.getColumnIndex("favorite")).equals("1")) {
                    is_fav = true;
                } else {
                    is_fav = false;
                }

            }
            cursor.close();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return is_fav;
    }

}
