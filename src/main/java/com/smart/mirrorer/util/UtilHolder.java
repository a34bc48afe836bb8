/*
 * Declares an empty final class with no declared fields or methods.
 */
package com.smart.mirrorer.util;

public final class UtilHolder {
}
