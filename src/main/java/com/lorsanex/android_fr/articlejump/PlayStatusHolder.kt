/*
 * Lets an object expose and update an integer play status.
 */
package com.lorsanex.android_fr.articlejump

interface PlayStatusHolder {
    fun getPlayStatus(): Int
    fun setPlayStatus(status: Int)
}
