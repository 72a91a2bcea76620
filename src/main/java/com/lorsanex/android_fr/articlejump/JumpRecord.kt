/*
 * Records one jump as mutable fields that default to zero, false or empty strings, and returns
 * each field through the JumpData or CommentJumpData getter of the same name.
 */
package com.lorsanex.android_fr.articlejump

/**
 *
 * 跳转数据记录
 *
 */
class JumpRecord:JumpData,CommentJumpData {
    /** 稿件类型  */
    var type:Int = 0
    /** 跳转模式（公共定义）  */
    var jumpType:Int = 0
    /** 是否超链  */
    var jumpLink:Boolean = false
    /** 跳转 ：关闭(0)  开启(1)  */
    var jumpToComment = 0
    /** 稿件id  */
    var jumpId = ""
    var jumpUrl = ""
    /** 跳转稿件评论id  */
    var starUuid = ""

    override fun type() = type
    override fun jumpType() = jumpType
    override fun jumpLink() = jumpLink
    override fun jumpToComment() = jumpToComment
    override fun jumpId() = jumpId
    override fun jumpUrl() = jumpUrl
    override fun starUuid() = starUuid
}
