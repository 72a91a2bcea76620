/*
 * Declares the read-only jump parameters that AppDetailParams and JumpRecord both supply.
 */
package com.lorsanex.android_fr.articlejump

/**
 *
 * 跳转相关参数
 *
 */
interface JumpData {
    /** 稿件类型  */
    fun type(): Int
    /** 跳转模式（公共定义）  */
    fun jumpType(): Int
    /** 是否超链  */
    fun jumpLink(): Boolean
    /** 稿件id  */
    fun jumpId(): String
    fun jumpUrl(): String
}
