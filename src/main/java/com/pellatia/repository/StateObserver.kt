package com.pellatia.repository

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Observer
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.locks.ReentrantLock

class StateObserver<T>(var value: T?) {
    private val listLock = ReentrantLock(true)
    var observers:MutableList<Observer<T>> = CopyOnWriteArrayList()

    fun addObserver(observer: Observer<T>) {
        listLock.lock()
        // Adding the same observer twice keeps a single entry.
        if(!observers.contains(observer)) {
            observers.add(observer)
        }
        listLock.unlock()
    }

    fun observe(observer: Observer<T>) {
        addObserver(observer)
    }

    /**
     * Assignment and notification run later on the main thread, so callers may post from any
     * thread; putValue does both at once on the caller's thread.
     */
    fun postValue(newValue: T?) {
        val handler = Handler(Looper.getMainLooper())
        handler.post{
            listLock.lock()
            value = newValue
            observers.forEach{ observer ->
                value?.let {
                    observer.onChanged(it)
                }
            }
            listLock.unlock()

        }

    }

    fun putValue(newValue: T?) {
        listLock.lock()
        value = newValue
        observers.forEach{ observer ->
            value?.let {
                observer.onChanged(it)
            }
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
