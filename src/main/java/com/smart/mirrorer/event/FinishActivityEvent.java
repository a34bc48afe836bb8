/*
 * Payload-free event object whose meaning comes from its class alone.
 */
package com.smart.mirrorer.event;

public class FinishActivityEvent {

    public FinishActivityEvent() {

    }
}
