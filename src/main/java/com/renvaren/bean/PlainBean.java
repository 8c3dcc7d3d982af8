/*
 * ReflectiveBean subclass that adds no fields or methods of its own.
 */
package com.renvaren.bean;

public class PlainBean extends ReflectiveBean {
}
