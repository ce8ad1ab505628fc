/*
 * Declares an empty public class with no fields or methods.
 */
package com.torrorex.spring;

public class BeanMonitor {
}
