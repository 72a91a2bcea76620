/*
 * Declares an empty class with no fields, methods or constructors.
 */
package com.lorsanex.android_fr.holder2;

public class EmptyHolder {
}
