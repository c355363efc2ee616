/*
 * Publishes the running Application as instance in onCreate, which PreferenceManager needs before
 * it can be built, and lazily makes one PreferenceManager shared through the application.
 */
package id.melritix.app

import android.app.Application
import id.melritix.app.data.pref.PreferenceManager

class MelriTixApp : Application() {

    val preferenceManager by lazy { PreferenceManager() }

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        lateinit var instance: MelriTixApp
            private set
    }
}
