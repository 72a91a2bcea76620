/*
 * Holds article jump parameters as mutable fields and returns them through the JumpData and
 * CommentJumpData getters, where jumpLink() reads link and jumpId() reads uuid.
 */
package com.lorsanex.android_fr.articlejump

class AppDetailParams :JumpData, CommentJumpData {
    /** 稿件类型  */
    var type = 0
    /** 跳转模式（公共定义）  */
    var jumpType = 0
    /** 跳转 ：关闭(0)  开启(1)  */
    var jumpToComment = 0
    /** 是否超链  */
    var link = false
    /** 稿件id  */
    var uuid = ""
    /** 跳转稿件评论id  */
    var starUuid = ""
    var jumpUrl = ""

    override fun type() = type
    override fun jumpType() = jumpType
    override fun jumpToComment() = jumpToComment
    override fun jumpLink() = link
    override fun jumpId() = uuid
    override fun starUuid() = starUuid
    override fun jumpUrl() = jumpUrl
}
