/*
 * Declares an empty class with no fields or methods.
 */
package com.daldalix.property.adapter;

public class IndicatorAdapter {
}
