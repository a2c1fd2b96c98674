// Stand-in for LitePal's LitePalSupport: the base class of models stored by LitePal.
package org.litepal.crud;

import org.litepal.LitePal;

/** Base class of database models; subclasses declare a long "id" field and their columns. */
public class LitePalSupport {

    /**
     * Inserts this object, or updates its row when the id is set and the row exists. After an
     * insert the id field holds the new row id. Returns false if the write failed.
     */
    public boolean save() {
        return LitePal.saveModel(this);
    }
}
