/*
 * Holds a current value and pushes each new one to registered Observer callbacks. putValue
 * notifies on the caller's thread, and postValue notifies on the main looper. A fair lock guards
 * additions, removals and each notification pass, so these steps never interleave.
 */
package com.pellatia.repository

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Observer
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.locks.ReentrantLock

/** Observers hear only non-null values, unless [passesNull] is set: then a null posted reaches them too. */
class StateObserver<T>(var value: T?, private val passesNull: Boolean = false) {
    /**
     * Fair mode: waiting threads get the lock in arrival order.
     */
    private val listLock = ReentrantLock(true)
    /**
     * Iteration walks a snapshot, so changing the list during forEach does not throw
     * ConcurrentModificationException.
     */
    var observers:MutableList<Observer<T>> = CopyOnWriteArrayList()

    fun addObserver(observer: Observer<T>) {
        listLock.lock()
        // Duplicates are ignored, so an observer is called once per value.
        if(!observers.contains(observer)) {
            observers.add(observer)
        }
        listLock.unlock()
    }

    fun observe(observer: Observer<T>) {
        addObserver(observer)
    }

    fun postValue(newValue: T?) {
        // Both the assignment and the callbacks run later on the main thread, so value still reads
        // the old one until the posted block executes.
        val handler = Handler(Looper.getMainLooper())
        handler.post{
            listLock.lock()
            value = newValue
            observers.forEach{ observer ->
                @Suppress("UNCHECKED_CAST")
                if (value != null || passesNull) observer.onChanged(value as T)
            }
            listLock.unlock()

        }

    }

    /**
     * Updates value and notifies observers before it returns.
     */
    fun putValue(newValue: T?) {
        listLock.lock()
        value = newValue
        observers.forEach{ observer ->
            @Suppress("UNCHECKED_CAST")
            if (value != null || passesNull) observer.onChanged(value as T)
        }
        listLock.unlock()
    }

    fun removeObserver(observer: Observer<T>) {
        listLock.lock()
        if(observers.contains(observer)) {
            observers.remove(observer)
        }
        listLock.unlock()
    }
}
