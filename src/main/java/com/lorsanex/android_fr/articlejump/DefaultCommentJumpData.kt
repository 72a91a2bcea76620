/*
 * Fallback comment data that returns zero and an empty starUuid when the item lacks the JS jump
 * rule.
 */
package com.lorsanex.android_fr.articlejump

/**
 * 描 述: 未实现js跳转规则时使用的默认值
 */
class DefaultCommentJumpData : CommentJumpData{
    override fun jumpToComment(): Int {
        return 0
    }

    override fun starUuid(): String {
        return ""
    }

}
