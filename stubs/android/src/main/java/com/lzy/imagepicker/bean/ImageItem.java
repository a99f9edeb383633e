// Replacement of lzy ImagePicker (com.lzy.imagepicker) for this project: one picked image.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {

    public String name;
    /** absolute file path */
    public String path;
}
