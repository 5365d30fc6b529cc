/*
 * Serves a prebuilt SQLite database shipped in the app's assets. createDatabase copies the asset
 * file to a fixed databases path when no file exists there yet. The query methods then read or
 * update rows of one table and map each row to ItemDetails. openDatabase keeps one static
 * SQLiteDatabase that every instance of the helper shares, while getPrevItemId goes through
 * SQLiteOpenHelper's own connection instead. The favourite flag is written as text "1" or "0" and
 * read back as true for any value other than "0".
 */
package com.belvetix.VitaminsWellness.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.belvetix.VitaminsWellness.interfaces.Extras;
import com.belvetix.VitaminsWellness.models.ItemDetails;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DataBaseHelper extends SQLiteOpenHelper {

    /**
     * Serves as both the asset name that copyDataBase reads and the file name under DATABASE_PATH
     * that it writes.
     */
    public static final String DATABASE_NAME = "recipe.db";
    public static final String TABLE_NAME = "valentine";
    public static final String _ID = "valentineid";
    public static final String TITLE = "valentinetitle";
    public static final String ISFAVOURITE = "isfavourite";
    public static final String DESCRIPTION = "valentinedesc";

    public static final int DATABASE_VERSION = 1;
    /**
     * A fixed absolute path; checkDataBase, copyDataBase, openDatabase and db_delete all build the
     * file path from it rather than asking the Context.
     */
    public static final String DATABASE_PATH = "/data/data/com.belvetix.VitaminsWellness/databases/";
    /**
     * Static, so one open handle is shared by every DataBaseHelper instance, including the one
     * each ItemAdapter row holder creates.
     */
    private static SQLiteDatabase db;
    private Context mContext;

    public DataBaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        mContext = context;
    }

    public void createDatabase() {
        // Must run before the query methods, since openDatabase opens the file read-write without
        // a create flag and so needs the copied file to exist.
        boolean dbExist = checkDataBase();

        if (dbExist == false) {
            // Opening through SQLiteOpenHelper creates an empty database and its directory; close
            // then releases that handle before the copy overwrites the file.
            this.getReadableDatabase();

            try {
                this.close();
                this.copyDataBase();

            } catch (IOException e) {
                // Turns the checked IOException into an unchecked Error, so callers have no try
                // block to write.
                throw new Error("Error copying database");
            }
        }
    }

    private boolean checkDataBase() {
        boolean res = false;
        try {
            String myPath = DATABASE_PATH + DATABASE_NAME;
            // Only the file's existence is tested; an empty or partial file still counts as
            // present, and the copy is then skipped.
            res = new File(myPath).exists();

        } catch (SQLiteException e) {

        }

        return res;
    }

    public void copyDataBase() throws IOException {
        String outFileName = DATABASE_PATH + DATABASE_NAME;
        OutputStream myOutput = new FileOutputStream(outFileName);
        InputStream myInput = mContext.getAssets().open(DATABASE_NAME);
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at end of stream, which ends the loop; each pass writes only the bytes
        // actually read, up to 1024.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }

        // Close the streams
        myInput.close();
        myOutput.flush();
        myOutput.close();

    }


    @Override
    public void onCreate(SQLiteDatabase db) {


    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // SQLiteOpenHelper calls this only when DATABASE_VERSION exceeds the version stored in the
        // file it opens; onCreate then adds nothing.
        db.execSQL("DROP TABLE IF EXISTS beer_recipes");
        onCreate(db);
    }

    public int getCount() {

        int count = 0;
        try {

            // Query methods reopen into the shared static db, closing the previous handle.
            openDatabase();

            // Loads every row just to count them; any exception is printed and 0 returned, so 0
            // means either an empty table or a failure.
            Cursor c = db.rawQuery("select * from " + TABLE_NAME, null);
            count = c.getCount();
            c.close();


        } catch (Exception e) {

            e.printStackTrace();
        }
        return count;
    }


    public void db_delete() {
        // Removes only the file; the static handle, if open, is left as it is.
        File file = new File(DATABASE_PATH + DATABASE_NAME);
        if (file.exists()) {
            file.delete();
            System.out.println("delete database file.");
        }

    }

    public void openDatabase() throws SQLException {
        String myPath = DATABASE_PATH + DATABASE_NAME;
        // Closing first means repeated calls leave one open handle rather than one per call.
        if (db != null)
            db.close();
        db = SQLiteDatabase.openDatabase(myPath, null,
                SQLiteDatabase.OPEN_READWRITE);
    }

    public synchronized void closeDataBase() throws SQLException {
        if (db != null)
            db.close();

        // Closes the static handle shared by all instances and also this helper's own
        // SQLiteOpenHelper connection.
        super.close();
    }

    // Get All Records..
    public ArrayList<ItemDetails> getAllRecords() {

        openDatabase();
        Cursor c = db.rawQuery("select * from " + TABLE_NAME, null);

        ArrayList<ItemDetails> list = new ArrayList<ItemDetails>();
        // An empty table yields an empty list, never null.
        if (c.getCount() != 0) {
            if (c.moveToFirst()) {
                do {
                    ItemDetails item = new ItemDetails();
                    item.setId(c.getString(c.getColumnIndex(_ID)));
                    item.setTitle(c.getString(c.getColumnIndex(TITLE)));
                    item.setDescription(c.getString(c.getColumnIndex(DESCRIPTION)));
                    // The flag is compared as text: "0" gives false, while "1" or any other value
                    // gives true.
                    boolean isFav = !c.getString(c.getColumnIndex(ISFAVOURITE)).equals("0");
                    item.setFavorite(isFav);
                    list.add(item);
                } while (c.moveToNext());
            }
        }
        c.close();
        return list;
    }

    // Update
    public void updateFavourite(String id, Boolean isFavourite) {
        System.out.println("update id:" + id + "\t Val:" + isFavourite);
        openDatabase();
        ContentValues cValues = new ContentValues();
        if (isFavourite) {
            cValues.put(ISFAVOURITE, "1");
        } else {
            cValues.put(ISFAVOURITE, "0");
        }
        // The id is bound as a parameter; if no row matches, nothing changes and no error is
        // raised.
        db.update(TABLE_NAME, cValues, _ID + " = ?", new String[]{id});
    }

    public ItemDetails getRecordUsingid(String id) {
        openDatabase();
        Cursor c = db.query(
                TABLE_NAME,  // The table to query
                null,               // The columns to return
                _ID + " = ?",
                new String[]{id},
                null,               // don't group the rows
                null,               // don't filter by row groups
                null               // The sort order
        );

        // A fresh ItemDetails is returned even when no row matches, with its fields left at their
        // defaults; if several rows share the id, the last one read wins.
        ItemDetails item = new ItemDetails();
        if (c.getCount() != 0) {
            if (c.moveToFirst()) {
                do {
                    item.setId(c.getString(c.getColumnIndex(_ID)));
                    item.setTitle(c.getString(c.getColumnIndex(TITLE)));
                    item.setDescription(c.getString(c.getColumnIndex(DESCRIPTION)));
                    boolean isFav = !c.getString(c.getColumnIndex(ISFAVOURITE)).equals("0");
                    item.setFavorite(isFav);
                } while (c.moveToNext());
            }
        }
        c.close();

        return item;
    }

    public ArrayList<ItemDetails> getAllFavouritesRecords() {

        openDatabase();

        Cursor c = db.query(
                TABLE_NAME,  // The table to query
                null,               // The columns to return
                ISFAVOURITE + " =? ",
                new String[]{"1"},
                null,               // don't group the rows
                null,               // don't filter by row groups
                null               // The sort order
        );
        ArrayList<ItemDetails> list = new ArrayList<ItemDetails>();
        if (c.getCount() != 0) {
            if (c.moveToFirst()) {
                do {

                    ItemDetails item = new ItemDetails();
                    item.setId(c.getString(c.getColumnIndex(_ID)));
                    item.setTitle(c.getString(c.getColumnIndex(TITLE)));
                    item.setDescription(c.getString(c.getColumnIndex(DESCRIPTION)));
                    boolean isFav = !c.getString(c.getColumnIndex(ISFAVOURITE)).equals("0");
                    item.setFavorite(isFav);
                    list.add(item);

                } while (c.moveToNext());
            }

        }
        c.close();
        return list;
    }

    /**
     * Uses the shared db, so an open method must have run first. selection FAVOURITE_LIST
     * limits the search to favourites. Returns 0 when nothing lies above cId.
     */
    public int getNextItemId(int selection, int cId) {

        // cId is an int, so only digits reach the SQL text; every id above cId qualifies, and the
        // first row the cursor yields is returned.
        String query = "SELECT " + _ID + " FROM " + TABLE_NAME + " WHERE " + _ID + " > " + String.valueOf(cId);
        if (selection == Extras.FAVOURITE_LIST)
            query = "SELECT " + _ID + " FROM " + TABLE_NAME + " where " + ISFAVOURITE + " = 1 and " + _ID + " > " + String.valueOf(cId);
        System.out.println("cId:" + cId + "\t Sid:" + query);
        Cursor c = db.rawQuery(query, null);
        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
            // Ids are stored as text in ItemDetails but parsed to int here, so the caller gets a
            // number it can pass back as cId.
            int id = Integer.parseInt(c.getString(c.getColumnIndex(_ID)));
            c.close();
            return id;

        }
        if (c != null)
            c.close();
        return 0;

    }


    public int getPrevItemId(int selection, int cId) {

        // Descending order puts the largest id below cId first: with ids 2, 4 and 7 and cId 7, the
        // result is 4.
        String query = "SELECT " + _ID + " FROM " + TABLE_NAME + " where " + _ID + " < " + String.valueOf(cId) + " order by " + _ID + " desc";

        if (selection == Extras.FAVOURITE_LIST)
            query = "SELECT " + _ID + " FROM " + TABLE_NAME + " where " + ISFAVOURITE + " = 1 and " + _ID + " < " + String.valueOf(cId) + " order by " + _ID + " desc";


        // Uses SQLiteOpenHelper's connection rather than the static db, so this method does not
        // need openDatabase to have run.
        SQLiteDatabase myDataBase = this.getReadableDatabase();
        Cursor c = myDataBase.rawQuery(query, null);
        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
            int id = Integer.parseInt(c.getString(c.getColumnIndex(_ID)));
            c.close();
            return id;

        }
        if (c != null)
            c.close();
        // 0 signals that nothing was found, so a real id of 0 could not be told apart from no
        // result.
        return 0;

    }

}
