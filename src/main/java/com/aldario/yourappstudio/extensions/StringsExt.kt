package com.aldario.yourappstudio.extensions

/**
 * Case-insensitive. Stops at the first match; an empty array gives false, and an empty item
 * matches any string.
 */
fun String.containsAny(listOfStrings: Array<String>): Boolean {
    for (item in listOfStrings) {
        if (this.contains(item, ignoreCase = true)) {
            return true
        }
    }
    return false
}
