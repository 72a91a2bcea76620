package com.lorsanex.android_fr.articlejump

/**
 *
 * 跳转相关参数
 *
 */
interface JumpData {
    /** 稿件类型  */
    val type : Int
    /** 跳转模式（公共定义）  */
    val jumpType : Int
    /** 是否超链  */
    val jumpLink : Boolean
    /** 稿件id  */
    val jumpId : String
    /**
     * Both implementations shown default this to an empty string.
     */
    val jumpUrl : String
}
