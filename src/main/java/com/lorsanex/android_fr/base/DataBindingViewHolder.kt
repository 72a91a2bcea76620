/*
 * Wraps an item view in BaseViewHolder without adding any behaviour.
 */
package com.lorsanex.android_fr.base

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder

class DataBindingViewHolder(itemView: View) : BaseViewHolder(itemView)
