/*
 * Generic callback type with no methods; it only carries the result type T.
 */
package cn.jiguang.privates.core;

public interface ResultCallback<T> {
}
