/*
 * Declares a type with no fields and no methods.
 */
package com.dalrofen.pic.photoid.bean;

public class ImageMode {
}
