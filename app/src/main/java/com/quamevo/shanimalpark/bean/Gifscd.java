/*
 * Declares an empty Serializable type with no fields or methods.
 */
package com.quamevo.shanimalpark.bean;

import java.io.Serializable;

public class Gifscd implements Serializable {

}
