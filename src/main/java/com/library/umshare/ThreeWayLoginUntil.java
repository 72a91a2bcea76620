/*
 * Declares a final class with no members; it cannot be subclassed.
 */
package com.library.umshare;

public final class ThreeWayLoginUntil {
}
