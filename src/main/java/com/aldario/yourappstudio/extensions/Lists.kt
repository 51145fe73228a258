/*
 * Copies the elements of a read-only List, in order, into a new ArrayList.
 */
package com.aldario.yourappstudio.extensions

fun <T> List<T>.toArrayList(): ArrayList<T> {
    val list = arrayListOf<T>()
    list.addAll(this)
    return list
}
