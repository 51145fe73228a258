/*
 * String helpers for loosely typed values, plus a conversion from Boolean to 0 or 1.
 */
package com.aldario.yourappstudio.extensions

/**
 * Any text that parseInt rejects gives false, including "" and out-of-range values such as
 * "3000000000".
 */
fun String.isInteger(): Boolean {
    return try {
        Integer.parseInt(this)
        true
    } catch (e: Exception) {
        false
    }
}

/**
 * Also treats the literal "null" as empty, in any letter case.
 */
val String?.isNullOrEmptyString: Boolean get() {
    return this == null || this.isEmpty() || this.compareTo("null", ignoreCase = true) == 0
}

/**
 * Only "1", or "true" or "on" in any case, give true; "yes" and "0" give false.
 */
fun String.toBooleanFromVariety(): Boolean {
    return this.compareTo("1") == 0 || this.compareTo("true", ignoreCase = true) == 0 ||
            this.compareTo("on", ignoreCase = true) == 0
}

fun Boolean.toInt() = if (this) 1 else 0
