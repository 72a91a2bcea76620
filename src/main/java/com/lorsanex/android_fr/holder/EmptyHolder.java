/*
 * An empty class with no fields or methods, so it holds no state.
 */
package com.lorsanex.android_fr.holder;

public class EmptyHolder {
}
