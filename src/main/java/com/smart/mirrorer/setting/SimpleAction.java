/*
 * Callback contract for a parameterless action that returns nothing.
 */
package com.smart.mirrorer.setting;

public interface SimpleAction {

    void execute();
}
