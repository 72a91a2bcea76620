package com.lorsanex.android_fr.articlejump

/**
 *
 * 评论跳转相关参数
 *
 */
interface CommentJumpData {
    /** 跳转 ：关闭(0)  开启(1)  */
    fun jumpToComment(): Int
    /** 跳转稿件评论id  */
    fun starUuid(): String
}
