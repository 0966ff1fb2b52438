/*
 * Runs the database import at most once per ViewModel on the IO dispatcher, then sets
 * importComplete, which starts false, to true for observers.
 */
package lannotra.advreading.ui.splash

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import lannotra.advreading.model.database.DatabaseImporter

class SplashViewModel: ViewModel() {
    val importComplete = MutableLiveData(false)
    private var importStarted = false

    fun start(applicationContext: Context) {
        // Later calls, such as from a recreated screen that gets this same ViewModel, return here
        // without starting a second import.
        if (importStarted) return
        importStarted = true
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                DatabaseImporter(applicationContext).start()

                // postValue is needed because this runs off the main thread.
                importComplete.postValue(true)
            }
        }
    }
}
