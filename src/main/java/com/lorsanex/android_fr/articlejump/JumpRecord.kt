package com.lorsanex.android_fr.articlejump

/**
 *
 * 跳转数据记录
 *
 */
class JumpRecord:JumpData,CommentJumpData {
    /** 稿件类型  */
    override var type:Int = 0
    /** 跳转模式（公共定义）  */
    override var jumpType:Int = 0
    /** 是否超链  */
    override var jumpLink:Boolean = false
    /** 跳转 ：关闭(0)  开启(1)  */
    override var jumpToComment = 0
    /** 稿件id  */
    override var jumpId = ""
    /**
     * This has the same fields and defaults as AppDetailParams, including the empty jumpUrl.
     */
    override var jumpUrl = ""
    /** 跳转稿件评论id  */
    override var starUuid = ""
}
