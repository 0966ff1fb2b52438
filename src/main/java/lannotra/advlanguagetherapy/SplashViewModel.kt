/*
 * Imports the databases of four therapy modules one after another and reports through
 * importComplete when all are done. importDatabase may be called repeatedly, but the importStarted
 * flag lets only the first call on this ViewModel launch the work, which runs on Dispatchers.IO.
 */
package lannotra.advlanguagetherapy

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zennedex.advancedcomprehensiontherapy.model.database.importdb.DatabaseImporterFactory
import com.zennedex.advancednaming.model.database.DatabaseImporter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import lannotra.therapylib.util.BaseDatabaseImporter

class SplashViewModel : ViewModel() {
    val importComplete = MutableLiveData(false)
    private var importStarted = false

    fun importDatabase(applicationContext: Context) {
        if (importStarted) return
        importStarted = true
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // Each start() runs to completion before the next importer begins. An exception
                // from any of them leaves the loop, so importComplete is not posted.
                listOf<BaseDatabaseImporter>(
                    DatabaseImporterFactory().get(applicationContext),
                    DatabaseImporter(applicationContext),
                    lannotra.advreading.model.database.DatabaseImporter(applicationContext),
                    lannotra.advwriting.database.importDb.DatabaseImporter(applicationContext)
                ).forEach {
                    it.start()
                }
                // postValue is used because this runs off the main thread.
                importComplete.postValue(true)
            }
        }
    }

}
