/*
 * Holds one generated integer constant, _all, with value zero.
 */
package com.belrevio.jindouyun;

public class BR {
    public static final int _all = 0;
}
