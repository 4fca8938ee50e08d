/*
 * Empty public class with no fields, constructors or methods.
 */
package com.sh.tjtour;

public class DataBindingTriggerClass {
}
