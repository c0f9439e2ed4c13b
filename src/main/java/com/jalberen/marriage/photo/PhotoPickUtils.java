package com.jalberen.marriage.photo;

import android.app.Activity;

import java.util.ArrayList;

/**
 * Opens the picker of the device's images (PhotoPickerActivity)
 */
public class PhotoPickUtils
{
    public static final int REQUEST_CODE = 233;
    /** local paths of the picked photos, in the result intent and in SendNewerSayActivity's intent */
    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";
    /** ArrayList<PicData>, one per photo, in SendNewerSayActivity's intent */
    public static final String KEY_PIC_DATA_LIST = "picDataList";
    /** photos of a post */
    public static final int MAX_PHOTOS = 9;

    /**
     * Photos for a new post: the picked ones are added after selected (up to MAX_PHOTOS)
     * and SendNewerSayActivity opens with them
     */
    public static void startPick(Activity activity, ArrayList<String> selected)
    {
        activity.startActivity(PhotoPickerActivity.newIntent(activity, MAX_PHOTOS, selected, true));
    }

    /**
     * Up to max photos; activity.onActivityResult gets RESULT_OK and their paths under SELECTED_PHOTOS.
     * The device's picker can't show a choice made before: the picked photos replace selected
     */
    public static void selectPhoto(Activity activity, int max, ArrayList<String> selected)
    {
        activity.startActivityForResult(PhotoPickerActivity.newIntent(activity, max, selected, false), REQUEST_CODE);
    }
}
