/*
 * Persists a list of favourite GuideList items as one Gson-encoded JSON string under a single key
 * in a private preferences file. addFavorite and removeFavorite each read the whole list through
 * getFavorites, change it in memory and write it back through saveFavorites, so every change
 * rewrites the full list.
 */
package com.renvatra.frmtcrd13.Config;

import android.content.Context;
import android.content.SharedPreferences;

import com.renvatra.frmtcrd13.model.GuideList;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SharedPreference {

    public static final String PREFS_NAME = "PRODUCT_APP";
    public static final String FAVORITES = "GuideList_Favorite";


    public SharedPreference(){
        super();
    }

    public void saveFavorites(Context context, List<GuideList> favorites) {
        SharedPreferences settings;
        SharedPreferences.Editor editor;

        settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        editor = settings.edit();

        Gson gson = new Gson();
        String jsonFavorites = gson.toJson(favorites);

        editor.putString(FAVORITES, jsonFavorites);

        // commit writes synchronously, so a getFavorites call right after sees the new list.
        editor.commit();
    }

    public void addFavorite(Context context, GuideList product) {
        List<GuideList> favorites = getFavorites(context);
        // getFavorites gives null when nothing is stored yet, so the first add starts from an
        // empty list.
        if (favorites == null)
            favorites = new ArrayList<GuideList>();
        // Duplicates are not checked; adding the same item twice stores it twice.
        favorites.add(product);
        saveFavorites(context, favorites);
    }

    public void removeFavorite(Context context, GuideList product) {
        ArrayList<GuideList> favorites = getFavorites(context);
        if (favorites != null) {
            // Removes only the first element equal to product by equals; when nothing is stored,
            // nothing is written.
            favorites.remove(product);
            saveFavorites(context, favorites);
        }
    }

    public ArrayList<GuideList> getFavorites(Context context) {
        SharedPreferences settings;
        List<GuideList> favorites;

        settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

        // Returns null rather than an empty list when the key is absent, so callers must check for
        // null.
        if (settings.contains(FAVORITES)) {
            String jsonFavorites = settings.getString(FAVORITES, null);
            Gson gson = new Gson();
            GuideList[] favoriteItems = gson.fromJson(jsonFavorites,
                    GuideList[].class);

            favorites = Arrays.asList(favoriteItems);
            // Arrays.asList is fixed-size; copying into an ArrayList lets addFavorite and
            // removeFavorite change it.
            favorites = new ArrayList<>(favorites);
        } else
            return null;

        return (ArrayList<GuideList>) favorites;
    }



}
