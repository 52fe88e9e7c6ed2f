/*
 * Shared static state: a settings handler that stays null until initilize gets a context, and two
 * lists of house ads that other code fills and reads.
 */
package net.dorvatix.appcontrol.Functions;

import android.content.Context;

import java.util.ArrayList;

import net.dorvatix.appcontrol.Database.DatabaseHandler;
import net.dorvatix.appcontrol.Database.HouseAds;

public class Constants {
    public static DatabaseHandler databaseHandler = null;
    public static ArrayList<HouseAds> houseads = new ArrayList<>();
    public static ArrayList<HouseAds> interstitial = new ArrayList<>();

    public static void initilize(Context context) {
        databaseHandler = new DatabaseHandler(context);
    }
}
