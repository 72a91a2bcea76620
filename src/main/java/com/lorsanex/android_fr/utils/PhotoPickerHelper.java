/*
 * Lazily created singleton that opens the PictureSelector library's picker from an activity. Its
 * overloads choose whether to crop and which request code the result comes back under.
 */
package com.lorsanex.android_fr.utils;

import android.app.Activity;

import com.wildma.pictureselector.PictureSelector;

/**
 * Every entry point ends in the same PictureSelector.create(...).selectPicture(...) call with 200,
 * 200, 1, 1. Only the boolean and the request code vary.
 */
public final class PhotoPickerHelper {
    private static PhotoPickerHelper instance;

    private PhotoPickerHelper() {
    }

    /**
     * Gets the singleton.
     *
     * @return the picker helper instance.
     */
    public static synchronized PhotoPickerHelper getInstance() {
        // getInstance is synchronized, so concurrent first calls still create only one instance.
        if (instance == null) {
            instance = new PhotoPickerHelper();
        }
        return instance;
    }

    public void openCropGallery(Activity mContext, int requestCode) {
        PictureSelector.create(mContext, requestCode).selectPicture(false, 200, 200, 1, 1);
    }

    /**
     * Crops by default and forwards the given request code.
     */
    public void openPickerDefault(Activity mContext, int type, int requestCode) {
        openPickerWithRequest(mContext, type, true, requestCode);
    }

    public void openCropPicker(Activity mContext) {
        // Uses the fixed request code 21, so the result must be matched against 21 in
        // onActivityResult.
        PictureSelector.create(mContext, 21).selectPicture(false, 200, 200, 1, 1);
    }

    public void openPickerCropped(Activity mContext, boolean crop) {
        PictureSelector.create(mContext, 21).selectPicture(crop, 200, 200, 1, 1);
    }

    public void openPickerWithRequest(Activity mContext, int type, boolean crop, int requestCode) {
        PictureSelector.create(mContext, requestCode).selectPicture(crop, 200, 200, 1, 1);
    }


    public void openPicker(Activity mContext,int requestCode) {
        openPickerWithCrop(mContext,true,requestCode);
    }

    public void openPickerWithCrop(Activity mContext, boolean crop, int requestCode) {
        PictureSelector.create(mContext, requestCode).selectPicture(crop, 200, 200, 1, 1);
    }

    /**
     * Same as openPickerWithCrop with its last two arguments in the other order.
     */
    public void openPickerFlagged(Activity mContext, int requestCode, boolean crop) {
        openPickerWithCrop(mContext,crop,requestCode);
    }
}
