// Replacement of lzy ImagePicker (com.lzy.imagepicker) for this project: the picker settings ImageGridActivity reads.
package com.lzy.imagepicker;

import com.lzy.imagepicker.view.CropImageView;

public class ImagePicker {

    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    public static final int RESULT_CODE_ITEMS = 1004;

    private static final ImagePicker INSTANCE = new ImagePicker();

    private boolean multiMode = true;
    private boolean crop = true;
    private CropImageView.Style style = CropImageView.Style.RECTANGLE;

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    public boolean isMultiMode() {
        return multiMode;
    }

    public void setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
    }

    /** Single mode only: the picked image is cropped to a centred square (cacheDir/cropTemp/IMG_*.jpg). */
    public boolean isCrop() {
        return crop;
    }

    public void setCrop(boolean crop) {
        this.crop = crop;
    }

    /** The shape of the crop frame; the saved crop is the square around it either way. */
    public void setStyle(CropImageView.Style style) {
        this.style = style;
    }
}
