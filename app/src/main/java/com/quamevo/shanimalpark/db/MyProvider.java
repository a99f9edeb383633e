/*
 * Reuses FileProvider unchanged under the app's own class name.
 */
package com.quamevo.shanimalpark.db;

import android.support.v4.content.FileProvider;

public class MyProvider extends FileProvider {
}
