/*
 * Empty class with no fields or methods.
 */
package com.payu.india.Model.fetchConvenienceFee;

public class VariableDynamicAttributes {
}
