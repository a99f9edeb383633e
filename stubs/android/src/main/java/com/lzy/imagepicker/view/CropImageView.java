// Replacement of lzy ImagePicker (com.lzy.imagepicker) for this project: holds the crop shapes ImagePicker.setStyle takes.
package com.lzy.imagepicker.view;

public class CropImageView {

    public enum Style {
        RECTANGLE, CIRCLE
    }
}
