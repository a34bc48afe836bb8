/*
 * Holds only an integer status, which stays 0 when it was never set.
 */
package com.smart.mirrorer.bean.ask;

public class AskBean3 {
    private int status;

    public int getStatus() {
        return status;
    }
}
