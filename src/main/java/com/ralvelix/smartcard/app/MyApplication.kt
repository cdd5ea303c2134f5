/*
 * Holds the app-wide singleton that wires up networking, local storage and user data. setInstance
 * creates the single MyApplication and calls setContext. setContext keeps the Application, builds
 * the Retrofit service over OkHttp with the given base address, and opens the greenDAO session.
 * login and setLang write values into preferences through saveData, and retService later rebuilds
 * service against the same stored IP with logging turned on. Because instance, application,
 * service and mDaoSession are lateinit, setInstance must run before any other member is used.
 */
package com.ralvelix.smartcard.app

import android.app.Application
import android.content.Context
import android.content.res.Resources
import android.util.Log
import com.ralvelix.smartcard.dao.DaoMaster
import com.ralvelix.smartcard.dao.DaoSession
import com.ralvelix.smartcard.network.LogInterceptor
import com.draratro.common.baseapp.BaseApplication
import com.dalralio.common.utils.AUTH
import com.dalralio.common.utils.AVATAR
import com.dalralio.common.utils.IP
import com.dalralio.common.utils.ISADMIN
import com.dalralio.common.utils.ISAPPADMIN
import com.dalralio.common.utils.JMDTOKEN
import com.dalralio.common.utils.LANG
import com.dalralio.common.utils.NICKNAME
import com.dalralio.common.utils.PASSWORD
import com.dalralio.common.utils.USERNAME
import com.dalralio.common.utils.UUID
import com.dalralio.common.utils.saveData
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.greenrobot.greendao.database.Database
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class MyApplication {

    /**
     * Defaults to true until setInstance or setLang sets it; setLang keeps it in step with the
     * saved LANG value.
     */
    var isChina = true
    private val DB_NAME = "smart.db"

    lateinit var application : Application

    lateinit var mDaoSession : DaoSession

    /**
     * Throws UninitializedPropertyAccessException until setContext has assigned application, and
     * resources and getString depend on it too.
     */
    val context: Context get() = application

    val resources: Resources get() = context.resources
    fun getString(resId: Int): String = context.getString(resId)
    companion object {
        // Replaced with a new object each time setInstance runs, so references taken earlier keep
        // pointing at the old one.
        lateinit var instance : MyApplication
        @JvmName("instanceOf") fun getInstance() = instance
        @JvmStatic
        fun App() : MyApplication {
            return instance
        }
        @JvmStatic
        fun setInstance(application: Application, isChinas: Boolean, ip:String) {
            // instance is assigned before setContext runs, so it is already set even if setContext
            // throws partway.
            instance = MyApplication()
            instance.setContext(application, isChinas, ip)
        }
        @JvmStatic
        fun loginByUserInfo(context: Context, username:String, password:String, uuid:String, jmdtoken:String, nickName:String, isAdmin:String, bleCarAuthor:String, thumbAvatar:String, isRegistration:String) {
            // Only forwards to login, so instance must already exist.
            instance!!.login(context, username, password, uuid, jmdtoken, nickName, isAdmin, bleCarAuthor, thumbAvatar, isRegistration)
        }
        @JvmStatic
        fun setLang(context: Context, isChinas: Boolean) {
            // true stores "zh" and false stores "en".
            val str = if (isChinas) "zh" else "en"
            context.saveData(LANG, str)
            Companion.instance!!.isChina = isChinas
        }
    }

    lateinit var service : RetrofitService


    fun setContext (context: Application, isChinas: Boolean, ip: String) {
        application = context
        this.isChina = isChinas

        // Connecting gives up after 15 seconds, and reads and writes each give up after 30.
        // LogInterceptor is added as an application interceptor.
        val client = OkHttpClient.Builder()
            .connectTimeout(15L, TimeUnit.SECONDS)
            .writeTimeout(30L, TimeUnit.SECONDS)
            .readTimeout(30L, TimeUnit.SECONDS)
            .addInterceptor(LogInterceptor(context))

        // Discards every message, so the BODY level set below produces no output.
        val logger = object : HttpLoggingInterceptor.Logger {
            override fun log(message: String?) {
            }
        }
        val loggingInterceptor = HttpLoggingInterceptor(logger)
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        client.addNetworkInterceptor(loggingInterceptor)

        // Kept in the shared IP variable so retService can rebuild with the same base. Retrofit
        // rejects a base URL whose path does not end in a slash.
        IP = ip
        service = Retrofit.Builder()
            .client(client.build())
            .baseUrl(IP)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .build()
            .create(RetrofitService::class.java)

        // greenDAO's DevOpenHelper drops and recreates all tables when the schema version rises,
        // so stored rows do not survive an upgrade.
        val helper = DaoMaster.DevOpenHelper(context, DB_NAME,null)
        val db: Database = helper!!.writableDb
        mDaoSession = DaoMaster(db).newSession()

        // Runs last, after service and mDaoSession are ready.
        BaseApplication.setInstance(application)
    }

    fun login(context: Context, username:String, password:String, uuid:String, jmdtoken:String, nickName:String, isAdmin:String, bleCarAuthor:String, thumbAvatar:String, isRegistration:String) {
        var usernameStr = username
        var passwordStr = password
        var jmdtokenStr = jmdtoken

        // Each value goes under its own key: isAdmin is saved under ISAPPADMIN, and bleCarAuthor
        // under ISADMIN.
        context.saveData(USERNAME, usernameStr)
        context.saveData(PASSWORD, passwordStr)
        context.saveData(UUID, uuid)
        context.saveData(JMDTOKEN, jmdtokenStr)
        context.saveData(NICKNAME, nickName)
        context.saveData(ISAPPADMIN, isAdmin)
        context.saveData(ISADMIN, bleCarAuthor)
        context.saveData(AVATAR, thumbAvatar)
        context.saveData(AUTH, isRegistration.toString())
    }

    fun getData(key: String?, defValue: String?): String? {
        // Uses key as both the preferences file name and the entry name, so it only finds values
        // stored with that pairing. A missing entry returns defValue.
        return application!!.getSharedPreferences(key, Context.MODE_PRIVATE).getString(key, defValue)
    }

    /**
     * Needs setContext first, for context and IP. It replaces service, so anyone holding the old
     * reference keeps the old client.
     */
    fun retService() {
        val client = OkHttpClient.Builder()
            .connectTimeout(15L, TimeUnit.SECONDS)
            .writeTimeout(30L, TimeUnit.SECONDS)
            .readTimeout(30L, TimeUnit.SECONDS)
            .addInterceptor(LogInterceptor(context))

        val logger = object : HttpLoggingInterceptor.Logger {
            override fun log(message: String?) {
                Log.w("retrofit url", message)
            }
        }
        val loggingInterceptor = HttpLoggingInterceptor(logger)
        // BASIC logs the request line and the response status and size, without headers or bodies,
        // each through Log.w under the tag "retrofit url".
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC
        client.addNetworkInterceptor(loggingInterceptor)

        service = Retrofit.Builder()
            .client(client.build())
            .baseUrl(IP)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .build()
            .create(RetrofitService::class.java)
    }
}
