/*
 * Serializable type that declares no fields or methods.
 */
package com.norretro.bean;

import java.io.Serializable;

public class ChartMsg implements Serializable {
}
