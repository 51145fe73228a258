/*
 * Parses a dotted "major.minor.patch" string and compares two versions part by part. If parsing
 * fails, the log records the error and any part not reached stays 0: "2.5" gives 2, 5, 0 and
 * "2.x.1" gives 2, 0, 0.
 */
package com.aldario.yourappstudio.models

import com.aldario.a35.a35logger.logging.A35Log

class VersionModel constructor(versionString: String) {
    private val TAG = "ya_" + VersionModel::class.simpleName

    private var major: Int = 0
    private var minor: Int = 0
    private var patch: Int = 0

    init {
        try {
            val parts = versionString.split(".")
            major = parts.get(0).toInt()
            minor = parts.get(1).toInt()
            patch = parts.get(2).toInt()
        } catch (e: Exception) {

            A35Log.e(TAG, "Failed parsing version string, error: " + e.message)
        }

    }

    /**
     * Returns 1 when this version is newer, 0 when all three parts match, and -1 otherwise,
     * comparing major, then minor, then patch. Example: 1.2.3 against 1.3.0 returns -1 at the
     * minor step.
     */
    public fun compareToVersion(compareModel: VersionModel): Int {
        if (this.major > compareModel.major)
            return 1
        else if (this.major <= compareModel.major) {
            if (this.major == compareModel.major) {
                if (this.minor > compareModel.minor)
                    return 1
                else if (this.minor <= compareModel.minor) {
                    if (this.minor == compareModel.minor) {
                        if (this.patch > compareModel.patch)
                            return 1
                        else if (this.patch <= compareModel.patch) {
                            if (this.patch == compareModel.patch)
                                return 0
                        }
                    }
                }
            }
        }
        return -1
    }
}
