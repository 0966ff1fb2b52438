/*
 * Abstract base that keeps an application Context for subclasses implementing start().
 */
package lannotra.therapylib.util

import android.content.Context

abstract class BaseDatabaseImporter(protected val applicationContext: Context) {
    abstract fun start()
}
