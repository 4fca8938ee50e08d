/*
 * Integer ids naming data-binding variables: _all is 0 and baseModel is 1; the mapper's name
 * lookup uses the same pairs.
 */
package com.sh.tjtour;

public class BR {
    public static final int _all = 0;

    public static final int baseModel = 1;
}
