/*
 * Generic interface over a type T that declares no methods.
 */
package com.payu.india.Interfaces;

public interface V2ApiResponseListener<T> {
}
