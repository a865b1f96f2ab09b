/*
 * Lazy value that keeps its first successful result in a volatile field and uses double-checked
 * locking on a given lock or on itself.
 */
package core

import java.io.Serializable

class SynchronizedLazy<T>(initializer: () -> T, lock: Any? = null) : Lazy<T>, Serializable {
  private var initializer: (() -> T)? = initializer
  @Volatile private var cachedValue: Any? = FormatItem.UNINITIALIZED
  private val lock = lock ?: this

  override val value: T
    get() {
      val _v1 = cachedValue
      // Once a value is stored, it is returned without taking the lock.
      if (_v1 !== FormatItem.UNINITIALIZED) {
        @Suppress("UNCHECKED_CAST")
        return _v1 as T
      }

      return synchronized(lock) {
        // The value is checked again under the lock, since another thread may have stored one
        // while this thread waited.
        val _v2 = cachedValue
        if (_v2 !== FormatItem.UNINITIALIZED) {
          @Suppress("UNCHECKED_CAST") (_v2 as T)
        }
        else {
          val typedValue = initializer!!()
          cachedValue = typedValue
          initializer = null
          typedValue
        }
      }
    }

  override fun isInitialized(): Boolean = cachedValue !== FormatItem.UNINITIALIZED

  override fun toString(): String = if (isInitialized()) value.toString() else "Lazy value not initialized yet."

}
