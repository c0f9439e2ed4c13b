/*
 * Replacement for LitePal's ClusterQuery (org.litepal.crud): the query DataSupport.where(...) returns.
 */
package org.litepal.crud;

import java.util.List;

public class ClusterQuery {

    private final String[] mConditions;

    ClusterQuery(String[] conditions) {
        mConditions = conditions;
    }

    /** Models of the class matching the conditions, in id order. */
    public <T> List<T> find(Class<T> modelClass) {
        return DataSupport.query(modelClass, DataSupport.clause(mConditions), DataSupport.args(mConditions));
    }

    public int count(Class<?> modelClass) {
        return DataSupport.count(modelClass, DataSupport.clause(mConditions), DataSupport.args(mConditions));
    }
}
