/*
 * Callback contract that receives one result value of type T.
 */
package com.smart.mirrorer.setting;

public interface ResultHandler<T> {

    void handle(T data);
}
