/*
 * Declares no fields or methods, so instances carry no data of their own.
 */
package com.smart.mirrorer.bean.other;

public class UploadTokenBean {
}
