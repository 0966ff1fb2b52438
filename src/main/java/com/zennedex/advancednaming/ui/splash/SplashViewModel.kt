/*
 * Runs the naming module's database import on an IO thread, at most once per ViewModel. It reports
 * completion through importCompleted, which starts false and becomes true after
 * DatabaseImporter.start returns.
 */
package com.zennedex.advancednaming.ui.splash

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zennedex.advancednaming.model.database.DatabaseImporter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SplashViewModel : ViewModel() {

    val importCompleted = MutableLiveData(false)
    private var importStarted = false

    fun start(applicationContext: Context) {
        // The flag is never reset, so later calls return at once even after the import has
        // finished.
        if (importStarted) return
        importStarted = true
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val databaseImporter = DatabaseImporter(applicationContext)
                databaseImporter.start()
                importCompleted.postValue(true)
            }
        }
    }

}
