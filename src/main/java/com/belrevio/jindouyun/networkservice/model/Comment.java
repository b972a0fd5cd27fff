/*
 * Empty type with no fields or methods; only its name is defined.
 */
package com.belrevio.jindouyun.networkservice.model;

public class Comment {
}
