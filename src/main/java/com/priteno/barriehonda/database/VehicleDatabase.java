/*
 * Reads vehicles for a category from the dealer's ShiftDB.db SQLite file and maps each row by
 * column position to a CarModel. Image paths are made absolute with the dealer package directory.
 * The database handle is a field: each loadVehicles call opens it, queries and closes it before
 * returning normally.
 */
package com.priteno.barriehonda.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torrirel.utils.AppHelper;
import com.torrirel.utils.CarModel;

import java.util.ArrayList;

public class VehicleDatabase {

    Context context;
    /**
     * Set by open and released by close. It holds whatever the last open produced.
     */
    SQLiteDatabase database;

    public VehicleDatabase(Context context) {
        this.context = context;
    }

    /**
     * Opens the existing file read-write and does not create it. A failure is only printed, and
     * this object is returned anyway.
     */
    public VehicleDatabase open() {

        try {
            database = SQLiteDatabase.openDatabase(AppHelper.getDealerPackageDirectory(context)
                    + "ShiftDB.db", null, SQLiteDatabase.OPEN_READWRITE);
            // Android's SQLiteDatabase expects an android_metadata table for locale data, so it is
            // created if the file lacks one.
            String oldDb = "CREATE TABLE IF NOT EXISTS android_metadata(LOCALE TEXT)";
            database.execSQL(oldDb);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Returns an empty list when nothing matches. If an exception occurs partway, it returns the
     * rows read up to that point.
     */
    public ArrayList<CarModel> loadVehicles(int catID) {
        open();
        String query = "select * from NEW_VEHICLE where VcatID = '" + catID + "';";

        ArrayList<CarModel> vehiclesList = new ArrayList<CarModel>();

        String assetDirectory = AppHelper.getDealerPackageDirectory(context);

        try {
            Cursor cursor = database.rawQuery(query, null);
            // Columns are read by position from select *, so reordering the table's columns
            // changes the mapping. The order is 0 id, 2 new flag, 3 title, 4 image, 5 thumbnail, 8
            // price, 9 mileage, 10 engine, 11 transmission, 12 fuel type, 13 colour, 14 body, 15
            // has sub-models, 16 has details, 17 wheels, 18 seating, 19 colour folder, 20 rotate
            // folder link.
            if (cursor != null && cursor.getCount() > 0) {
                // The cursor starts before the first row, so moveToNext visits every row in turn.
                while (cursor.moveToNext()) {
                    CarModel car = new CarModel();
                    car.modelId = cursor.getInt(0);
                    car.name = cursor.getString(3);

                    // Image and thumbnail columns hold names relative to the dealer package
                    // directory.
                    car.imagePath = assetDirectory + cursor.getString(4);
                    car.logoPath = assetDirectory + cursor.getString(5);
                    // Any nonzero value in the new flag column counts as new.
                    if (cursor.getInt(2) == 0) {
                        car.isNew = false;
                    } else {
                        car.isNew = true;
                    }
                    car.fuelType = cursor.getString(12);
                    car.body = cursor.getString(14);
                    car.colors = cursor.getString(13);
                    car.driveTrainType = cursor.getString(11);
                    car.mileage = cursor.getString(9);
                    car.price = cursor.getString(8);
                    car.engineType = cursor.getString(10);
                    car.hasSubModels = cursor.getInt(15) != 0;
                    car.hasDetails = cursor.getInt(16) != 0;
                    car.wheelsType = cursor.getString(17);
                    car.seatingCapacity = cursor.getString(18);
                    car.colorDirectory = cursor.getString(19);
                    car.rotateFolderLink = cursor.getString(20);
                    vehiclesList.add(car);
                }
                cursor.close();
                close();
                return vehiclesList;
            }
            // Reached when the query returns no rows. The cursor and database are still closed
            // before the empty list is returned.
            cursor.close();
            close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return vehiclesList;
    }

    public void close() {
        // Closes the handle from the most recent open.
        database.close();
    }

    /**
     * The top-level models: loadVehicles(0).
     */
    public ArrayList<CarModel> loadDefaultVehicles() {
        return loadVehicles(0);
    }

}
