// Stand-in for LitePal's FluentQuery: the ordered query returned by LitePal.order(...).
package org.litepal;

import java.util.List;

/** A query on one model table with a caller-given sort order. */
public final class FluentQuery {

    private final String orderBy;

    FluentQuery(String orderBy) {
        this.orderBy = orderBy;
    }

    /** Returns every row of the model's table in this query's order. */
    public <T> List<T> find(Class<T> modelClass) {
        return LitePal.query(modelClass, null, null, orderBy);
    }
}
