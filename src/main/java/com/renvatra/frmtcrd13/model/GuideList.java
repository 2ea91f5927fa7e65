/*
 * Value holder for a guide's title and description, compared field by field.
 */
package com.renvatra.frmtcrd13.model;

import java.util.Objects;

/**
 * One guide entry, stored by SharedPreference as an element of the favourites JSON array.
 */
public class GuideList {

    private String title;
    private String description;

    public GuideList(String title, String description) {
        this.title = title;
        this.description = description;
    }

    /**
     * Items read back from prefs are new objects, so removeFavorite needs equality by value.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof rejects null and also admits subclasses.
        if (!(o instanceof GuideList)) return false;
        GuideList other = (GuideList) o;
        // Objects.equals lets null fields match, so two entries with the same title and both
        // descriptions null are equal.
        return Objects.equals(title, other.title) && Objects.equals(description, other.description);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields as equals, so equal entries always get equal hashes.
        return Objects.hash(title, description);
    }
}
