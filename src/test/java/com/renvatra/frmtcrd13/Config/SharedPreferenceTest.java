/*
 * Checks the favourites store: it reads null before anything is saved and keeps items in the order
 * they were added. Removal works with an equal but separate object, which relies on
 * GuideList.equals. The stored form is one JSON array under a single preferences key.
 */
package com.renvatra.frmtcrd13.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.renvatra.frmtcrd13.model.GuideList;

import java.util.Arrays;
import java.util.Collections;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferenceTest {

    @Test
    public void favouritesAreOneJsonArrayAndRemovedByValue() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreference favourites = new SharedPreference();
        GuideList format = new GuideList("Format", "Wipe the card");
        GuideList backup = new GuideList("Backup", "Copy the files first");

        // An empty store gives null, not an empty list.
        assertNull(favourites.getFavorites(context));
        favourites.addFavorite(context, format);
        favourites.addFavorite(context, backup);
        // The list compares by GuideList.equals, so the items read back match the originals by
        // value and in order of addition.
        assertEquals(Arrays.asList(format, backup), favourites.getFavorites(context));

        // A new object with the same fields, not the one added, so removal has to match by value.
        favourites.removeFavorite(context, new GuideList("Format", "Wipe the card"));
        assertEquals(Collections.singletonList(backup), favourites.getFavorites(context));
        // Reads the raw string to check the storage format itself, not just what getFavorites
        // returns.
        String stored = context.getSharedPreferences("PRODUCT_APP", Context.MODE_PRIVATE)
                .getString("GuideList_Favorite", null);
        // One element left out of two shows the removal rewrote the stored array.
        assertEquals(1, new JSONArray(stored).length());
    }
}
