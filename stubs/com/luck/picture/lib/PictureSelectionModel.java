// Stand-in for PictureSelector's PictureSelectionModel: collects the picking options (how many,
// single or multiple, the current selection) and starts PictureSelectorActivity for a result.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureSelectionModel {

    private final Activity activity;
    private int maxSelectNum = 9;
    private int selectionMode = PictureConfig.MULTIPLE;
    private final ArrayList<LocalMedia> selection = new ArrayList<>();

    PictureSelectionModel(Activity activity) {
        this.activity = activity;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    /** PictureConfig.SINGLE returns at the first tap; MULTIPLE lets several be ticked. */
    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    /** Files already chosen: they start ticked and stay in the result unless unticked. */
    public PictureSelectionModel selectionMedia(List<LocalMedia> selection) {
        this.selection.clear();
        if (selection != null) {
            this.selection.addAll(selection);
        }
        return this;
    }

    /** Accepted; this picker makes no compressed copies (LocalMedia.isCompressed stays false). */
    public PictureSelectionModel compress(boolean enable) {
        return this;
    }

    public void forResult(int requestCode) {
        boolean single = selectionMode == PictureConfig.SINGLE;
        Intent intent = new Intent(activity, PictureSelectorActivity.class)
                .putExtra(PictureSelectorActivity.EXTRA_MAX, single ? 1 : maxSelectNum)
                .putExtra(PictureSelectorActivity.EXTRA_SINGLE, single)
                .putExtra(PictureSelectorActivity.EXTRA_SELECTION, selection);
        activity.startActivityForResult(intent, requestCode);
    }
}
