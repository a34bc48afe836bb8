/*
 * Stateless class with only the implicit constructor; its type is its content.
 */
package com.smart.mirrorer.event.notice;

public class EmptyHolder {
}
