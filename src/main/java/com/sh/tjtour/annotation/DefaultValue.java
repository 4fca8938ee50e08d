/*
 * Runtime-retained field annotation carrying one default per primitive type and for String, read
 * by reflection when a model is constructed.
 */
package com.sh.tjtour.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface DefaultValue {
    long longValue() default 0;
    int intValue() default 0;
    String stringValue() default "";
    boolean booleanValue() default false;
    byte byteValue() default 0;
    short shortValue() default 0;
    float floatValue() default 0;
    double doubleValue() default 0;
    /**
     * The default is the digit character '0', not the zero code point.
     */
    char charValue() default '0';
}
