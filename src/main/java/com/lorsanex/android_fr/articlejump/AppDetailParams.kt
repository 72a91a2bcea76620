package com.lorsanex.android_fr.articlejump

/**
 * This is a mutable holder for both jump interfaces. Every field starts at 0, false or empty.
 */
class AppDetailParams :JumpData, CommentJumpData {
    /** 稿件类型  */
    override var type = 0
    /** 跳转模式（公共定义）  */
    override var jumpType = 0
    /** 跳转 ：关闭(0)  开启(1)  */
    override var jumpToComment = 0
    /** 是否超链  */
    override var jumpLink = false
    /** 稿件id  */
    override var jumpId = ""
    /** 跳转稿件评论id  */
    override var starUuid = ""
    override var jumpUrl = ""
}
