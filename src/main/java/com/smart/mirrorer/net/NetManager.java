/*
 * Declares an empty public class that holds no fields or methods.
 */
package com.smart.mirrorer.net;

public class NetManager {

}
