/*
 * Declares an empty class that has no members of its own.
 */
package com.lorsanex.android_fr.utils;

public class EmptyHolder {
}
