/*
 * Collects a snapshot of the device: carrier, network type, model, OS version, manufacturer, root
 * signs and product. It keeps that snapshot in one process-wide instance. The init block fills
 * each field through a read method and maps empty text to the unknown marker. Each read method
 * returns its own error text when its system call throws. getInstance builds the instance once,
 * and later calls only change the context and re-run the network reading. toString formats the
 * stored fields.
 */
package com.aldario.yourappstudio.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import com.aldario.a35.a35logger.logging.A35Log
import com.aldario.a35.a35logger.utils.A35LDeviceUUIDFactory
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.util.UUID

class DeviceInfo(context: Context) {
     @Transient
     private val tag: String = DeviceInfo::class.java.simpleName
     /**
      * Every reading that comes back empty is replaced with this value by valueOrUnknown.
      */
     private val unknownText: String = "unknown"
     /**
      * This property has no initializer, which Kotlin allows because the init block assigns it
      * before the constructor returns.
      */
     var deviceOsVersion: String
          private set
     var deviceCarrier: String = ""
          private set
     var deviceInternetProvider: String
          private set
     var deviceModel: String = ""
          private set
     var deviceManufacturer: String = ""
          private set
     /**
      * JvmName makes the Java getter getIsDeviceRooted instead of the default isDeviceRooted.
      */
     @get:JvmName("getIsDeviceRooted")
     var isDeviceRooted: Boolean = false
          private set
     /**
      * This is assigned as the last step of init, so only toString, through getDeviceProduct,
      * reads it, after construction has finished.
      */
     private lateinit  var deviceProduct: String
     @get:JvmName("getIsConnectedToInternet")
     var isConnectedToInternet: Boolean = false
          private set

     /**
      * The read methods dereference this with !!, so init must assign it before calling any of
      * them.
      */
     @Transient
     private var context: Context?
          private set

     /**
      * The command and its argument go to exec as separate array items and are not parsed by a
      * shell. Any output line means that which found an su binary.
      */
     private enum class ShellCommand(val command: Array<String?>) {
          check_su_binary(arrayOf(
                  "/system/xbin/which", "su")
          );

     }

     /**
      * Returns null if the process cannot start or its stdout cannot be read. Otherwise it returns
      * the stdout lines, which may be an empty list. It never waits for the process to exit; the
      * reader is closed and the process destroyed once its output is read.
      */
     private fun executeCommand(shellCommand: ShellCommand): ArrayList<String>? {
          val fullResponse = ArrayList<String>()
          val process: Process
          try {
               process = Runtime.getRuntime().exec(shellCommand.command)
          } catch (e: Exception) {
               return null
          }
          var reader: BufferedReader? = null
          try {
               reader = BufferedReader(InputStreamReader(process.getInputStream()))

               var line: String?
               while (reader.readLine().also { line = it } != null) {
                    fullResponse.add(line!!)
               }
          } catch (ex: Exception) {
               return null
          } finally {
               // The reader is closed first and then the process is killed, whether the read
               // succeeded or failed.
               reader?.close()
               process.destroy()
          }
          A35Log.v(tag, """--> Full response was: $fullResponse""")
          return fullResponse
     }
     private fun readCarrierName(): String {
          var carrierName: String = "Error Didn't Get Carrier Name"
          try {
               val manager = context!!.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
               carrierName = manager.networkOperatorName
               // An operator name that comes back empty becomes "None", so valueOrUnknown never
               // turns a carrier reading into the unknown marker.
               if (TextUtils.isEmpty(carrierName)) {
                    carrierName = "None"
               }
          } catch (e: Exception) {
               A35Log.e(tag, "getCarrier: " + e.toString());
          }


          return carrierName
     }
     private fun readInternetProvider(): String {
          var internetProvider: String = "Error Didn't Get Internet Provider"
          var isConnected = false
          try {
               val manager = (context!!.getSystemService(Context.CONNECTIVITY_SERVICE)) as ConnectivityManager
               // Below API 24 the Wi-Fi and mobile links are queried one by one. From API 24 on,
               // only the active network is checked.
               if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    val wifiCom = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
                    val mobileCom = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
                    var isWIFI = false
                    var isMobile = false
                    if (mobileCom != null) {
                         isMobile = mobileCom.isConnected
                    }
                    if (wifiCom != null) {
                         isWIFI = wifiCom.isConnected
                    }
                    // Mobile connected with Wi-Fi also connected gives "Wi-Fi*". Mobile connected
                    // alone gives the mobile subtype name. Both links count as connected.
                    if (isMobile) {
                         if (!isWIFI) {
                              internetProvider = mobileCom!!.subtypeName
                         } else {
                              internetProvider = "Wi-Fi*"
                         }
                         isConnected = true
                    } else if (!isWIFI) {
                         internetProvider = "No Internet"
                    } else {
                         internetProvider = "Wi-Fi"
                         isConnected = true
                    }
               } else {
                    val activeNetwork =
                            manager.getNetworkInfo(manager.activeNetwork)

                    if (activeNetwork != null) {
                         isConnected = activeNetwork.isConnected
                         if (isConnected) {
                              // If the capabilities come back null, the !! throws, and the catch
                              // below returns the error text.
                              val capability = manager.getNetworkCapabilities(manager.activeNetwork)!!
                              if (capability.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                                   internetProvider = "Wi-Fi"
                              } else if (capability.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                                   internetProvider = activeNetwork.subtypeName
                              } else {
                                   internetProvider = "No Internet"
                              }
                         } else {
                              internetProvider = "No Internet"
                         }

                    } else {
                         internetProvider = "No Internet"
                    }
               }


               // The flag is set only when no exception occurs, so a failed reading keeps the
               // previous connection state.
               isConnectedToInternet = isConnected
          } catch (e: Exception) {
               A35Log.e(tag, e.toString())
               internetProvider = "Error Didn't Get Internet Provider"
          }
          return internetProvider
     }
     /**
      * This method and the Build readers below it each return a fixed error text if reading the
      * Build field throws.
      */
     private fun readManufacturer():  String {
          var manufacturer: String = "Error Didn't Get Device Manufacturer"
          try {
               manufacturer = Build.MANUFACTURER
          } catch (e: Exception) {
               A35Log.e(tag, "getDeviceManufacturer: " + e.toString())
          }
          return manufacturer
     }
     private fun readModel(): String {
          var model: String = "Error Didn't Get DeviceModel"
          try {
               model = Build.MODEL
          } catch (e: Exception) {
               A35Log.e(tag, "getDeviceModel: " + e.toString())
          }
          return model
     }
     private fun readOsVersion():  String {
          var osVersion: String = "Error Didn't Get Version"
          try {
               osVersion = Build.VERSION.RELEASE
          } catch (e: Exception) {
               A35Log.e(tag, "getOsVersion: " + e.toString())
          }
          return osVersion
     }

     private fun getDeviceProduct(): String {
          return deviceProduct;
     }
     private fun readProduct():  String {
          var product: String = "Error Didn't Get product"
          try {
               product = Build.PRODUCT
          } catch (e: Exception) {
               A35Log.e(tag, "getProduct: " + e.toString())
          }
          return product
     }

     /**
      * The device counts as rooted if any of three signs is found, and it counts as not rooted if
      * the check itself throws.
      */
     private fun checkIsRooted(): Boolean {
          var isRooted: Boolean = false
          try {
               val buildTags = Build.TAGS
               // && binds tighter than ||, so a null Build.TAGS skips only the test-keys test. A
               // null or empty result from the su lookup counts as not found.
               if (buildTags != null && buildTags.contains("test-keys") || File("/system/app/Superuser.apk").exists() || !executeCommand(ShellCommand.check_su_binary).isNullOrEmpty()) {
                    isRooted = true
               }
          } catch (e: Exception) {
               A35Log.e(tag, "getIsMyPhoneRooted: " + e.toString())
          }
          return isRooted
     }
     /**
      * TextUtils.isEmpty treats only an empty string as missing, so a value made only of spaces is
      * kept.
      */
     private fun valueOrUnknown(value: String): String {
          return if (TextUtils.isEmpty(value)) {
               unknownText
          } else {
               value
          }
     }

     private fun isAirplaneModeOn(): Boolean {
          // A missing setting defaults to 0, and any nonzero value counts as airplane mode being
          // on.
          return Settings.Global.getInt(context!!.contentResolver, Settings.Global.AIRPLANE_MODE_ON, 0) != 0
     }

     private fun storeDeviceUuid(uuid: UUID) {
          // Currently does nothing
     }

     private fun storeAirplaneMode(isAirplaneModeOn: Boolean) {
          // Currently does nothing
     }

     /**
      * The report has seven newline-terminated lines and leaves out isConnectedToInternet.
      */
     override fun toString(): String {
          var statusReport = ""
          statusReport += "Carrier: " + deviceCarrier + "\n"
          statusReport += "Manufacturer: " + deviceManufacturer + "\n"
          statusReport += "Model: " + deviceModel + "\n"
          statusReport += "OS Version: " + deviceOsVersion + "\n"
          statusReport += "Network: " + deviceInternetProvider + "\n"
          statusReport += "isRooted: " + isDeviceRooted + "\n"
          statusReport += "Product: " + getDeviceProduct() + "\n"
          return statusReport
     }

     init {
          // The context is set first because every read method below goes through it.
          this.context = context
          deviceCarrier = valueOrUnknown(readCarrierName())
          deviceInternetProvider = valueOrUnknown(readInternetProvider())
          deviceModel = valueOrUnknown(readModel())
          deviceOsVersion = valueOrUnknown(readOsVersion())
          deviceManufacturer = valueOrUnknown(readManufacturer())
          val deviceUuid = A35LDeviceUUIDFactory.getInstance(context).deviceUuid
          storeDeviceUuid(deviceUuid)
          isDeviceRooted = checkIsRooted()
          storeAirplaneMode(isAirplaneModeOn())
          deviceProduct = valueOrUnknown(readProduct())
     }

     companion object {

          private var instance: DeviceInfo? = null

          /**
           * The first caller's context builds the instance. Later calls replace the stored context
           * and read the connectivity again; the other collected values keep their first readings.
           */
          @Synchronized
          fun getInstance(context: Context): DeviceInfo {
               if (instance == null) {
                    instance = DeviceInfo(context)
               } else {
                    instance!!.context = context;
                    // The returned text is discarded, so deviceInternetProvider keeps its first
                    // value and only isConnectedToInternet changes.
                    instance!!.readInternetProvider()
               }
               return instance!!
          }
     }
}
