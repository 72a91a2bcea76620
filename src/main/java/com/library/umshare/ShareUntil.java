/*
 * Declares an empty public class with no fields or methods.
 */
package com.library.umshare;

public class ShareUntil {
}
