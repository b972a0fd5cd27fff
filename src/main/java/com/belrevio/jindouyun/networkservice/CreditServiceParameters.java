/*
 * Declares an empty public class with no fields or methods.
 */
package com.belrevio.jindouyun.networkservice;

public class CreditServiceParameters {
}
