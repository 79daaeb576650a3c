/*
 * Two click callbacks keyed by list position; both default to doing nothing, so implementers
 * override only what they need.
 */
package com.pelrebex.all.language.translator.interfaces

interface CallBacks {
    fun convItemClick(position: Int){}
    fun langItemClick(position: Int){}

}
