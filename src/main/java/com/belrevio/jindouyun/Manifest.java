/*
 * Declares the JPUSH_MESSAGE permission name as a nested string constant.
 */
package com.belrevio.jindouyun;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.belrevio.jindouyun.permission.JPUSH_MESSAGE";
  }
}
