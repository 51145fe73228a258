/*
 * Builds one shared Retrofit client on first use and hands out the YAEndPoints implementation it
 * generates. getEndPoints runs initRetrofit only while retrofit is unassigned. initRetrofit sets
 * up OkHttp with a Chuck interceptor and 10-second read, write and connect timeouts, points
 * Retrofit at BASE_PUBLIC_URL with a Gson converter, and creates the endpoint proxy. Both
 * functions are synchronized on the companion, so concurrent first calls build the client once.
 */
package com.aldario.yourappstudio.apis.retroApis

import com.aldario.yourappstudio.application.YAApplication
import com.aldario.yourappstudio.utils.YAEnvironment
import com.readystatesoftware.chuck.ChuckInterceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class RetrofitClientInstance {

    companion object
    {
        private lateinit var retrofit:Retrofit
        private lateinit var yaEndPoints: YAEndPoints
        // Endpoint paths are relative and resolve under this prefix, e.g. "version" becomes
        // <env>/v1/version; Retrofit's baseUrl rejects a URL without the trailing slash.
        val BASE_PUBLIC_URL: String = "${YAEnvironment.CURRENT_ENV_API_STRING}/v1/"

        @Synchronized
        private fun initRetrofit()
        {
            val okHttpBuilder = OkHttpClient.Builder()
            // YAApplication.application is lateinit, so the first getEndPoints call must come
            // after YAApplication.onCreate has assigned it.
            okHttpBuilder.addInterceptor(ChuckInterceptor(YAApplication.application))

            okHttpBuilder.readTimeout(10, TimeUnit.SECONDS)
            okHttpBuilder.writeTimeout(10, TimeUnit.SECONDS)
            okHttpBuilder.connectTimeout(10, TimeUnit.SECONDS)

            val retroBuilder = Retrofit.Builder()
            retroBuilder.baseUrl(BASE_PUBLIC_URL)
            retroBuilder.addConverterFactory(GsonConverterFactory.create())
            retroBuilder.client(okHttpBuilder.build())

            retrofit = retroBuilder.build()
            yaEndPoints = retrofit.create(YAEndPoints::class.java)
        }


        @Synchronized
        fun getEndPoints():YAEndPoints
        {
            // retrofit is assigned only in initRetrofit, so once it is set every later call
            // returns the same yaEndPoints object.
            if(!RetrofitClientInstance.Companion::retrofit.isInitialized)
                initRetrofit()

            return yaEndPoints
        }



    }
}
