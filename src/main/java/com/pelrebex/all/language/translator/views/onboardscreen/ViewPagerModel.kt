package com.pelrebex.all.language.translator.views.onboardscreen

import androidx.annotation.Keep

/**
 * Data model class representing the content to be displayed in the view
 * pager.
 */
@Keep
data class ViewPagerModel(val title:String? = null, val desc:String? = null, val drawable: Int)
