/*
 * Fallback jump data that returns zero, empty strings and false for every field. A jumpType of 0
 * means no next-level jump.
 */
package com.lorsanex.android_fr.articlejump

/**
 * 描 述: 未传入跳转数据时使用的默认值
 */
class DefaultJumpData : JumpData {
    override fun jumpType(): Int {
        return 0
    }

    override fun type(): Int {
        return 0
    }

    override fun jumpUrl(): String {
        return ""
    }

    override fun jumpId(): String {
        return ""
    }

    override fun jumpLink(): Boolean {
        return false
    }


}
