/*
 * Exposes the API base URL, read once from the yas.apiBaseUrl system property, with a built-in
 * default.
 */
package com.aldario.yourappstudio.utils

class YAEnvironment {
    companion object {
        private var apiBaseUrl = System.getProperty("yas.apiBaseUrl", "https://api.prod.backend.example")

        val CURRENT_ENV_API_STRING: String
            get() {
                return apiBaseUrl
            }

        enum class Env {
            DEV,QA,STG,PRD
        }
    }
}
