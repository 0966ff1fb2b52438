/*
 * Runs the writing database import at most once per ViewModel on the IO dispatcher, then sets
 * importComplete, which starts false, to true for observers.
 */
package lannotra.advwriting.splash

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import lannotra.advwriting.database.importDb.DatabaseImporter

class SplashViewModel: ViewModel() {
    val importComplete = MutableLiveData(false)
    private var importStarted = false

    fun importDatabase(applicationContext: Context) {
        // Later calls return here without starting a second import.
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
