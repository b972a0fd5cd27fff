/*
 * Declares a field annotation that is kept at runtime and carries one required int value.
 */
package com.belrevio.jindouyun.binding;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)@Target(ElementType.FIELD)
public @interface Bind {
	int value();
}
