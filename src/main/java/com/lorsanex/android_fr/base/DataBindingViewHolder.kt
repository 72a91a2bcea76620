package com.lorsanex.android_fr.base

import android.view.View
import com.chad.library.b.a.e_2

/**
 * This class adds no members; all behaviour comes from the superclass.
 */
class DataBindingViewHolder(itemView: View) : e_2(itemView)
