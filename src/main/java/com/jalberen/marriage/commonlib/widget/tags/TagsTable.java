/*
 * Names the tags table and its tag column; BaseColumns adds _ID and _COUNT.
 */
package com.jalberen.marriage.commonlib.widget.tags;

import android.provider.BaseColumns;

public class TagsTable implements BaseColumns {

    public static final String TABLE_NAME = "tags";
    public static final String TAG = "tag";

}
