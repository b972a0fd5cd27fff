/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.norretro.bean;

public class Img {
}
