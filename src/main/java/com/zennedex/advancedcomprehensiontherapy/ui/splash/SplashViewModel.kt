/*
 * Runs the database import once per view model on a background thread and reports completion
 * through importCompleted, which starts as false.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.splash

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zennedex.advancedcomprehensiontherapy.model.database.importdb.DatabaseImporterFactory

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SplashViewModel : ViewModel() {
    val importCompleted = MutableLiveData(false)
    private var importStarted = false

    fun start(applicationContext: Context) {
        // Later calls return here, so this instance launches the import at most once.
        if (importStarted) return
        importStarted = true
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                DatabaseImporterFactory().get(applicationContext).start()
                // postValue is used because this line runs on an IO thread rather than the main
                // thread.
                importCompleted.postValue(true)
            }
        }
    }

}
