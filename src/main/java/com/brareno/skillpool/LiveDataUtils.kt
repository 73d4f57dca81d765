package com.brareno.skillpool

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/**
 * Observing a LiveData with a plain lambda, under the names the poll screens call it by.
 */
object LiveDataUtils {
    fun <T> observe(liveData: LiveData<T>, owner: LifecycleOwner, observer: (T) -> Unit) {
        liveData.observe(owner) { observer(it) }
    }
}

fun <T> LiveData<T>.observeData(owner: LifecycleOwner, observer: (T) -> Unit) = LiveDataUtils.observe(this, owner, observer)

fun <T> LiveData<T>.observeResource(owner: LifecycleOwner, observer: (T) -> Unit) = LiveDataUtils.observe(this, owner, observer)

fun <T> LiveData<T>.observeResult(owner: LifecycleOwner, observer: (T) -> Unit) = LiveDataUtils.observe(this, owner, observer)

fun <T> LiveData<T>.observeLiveData(owner: LifecycleOwner, observer: (T) -> Unit) = LiveDataUtils.observe(this, owner, observer)

fun <T> LiveData<T>.observeToResource(owner: LifecycleOwner, observer: (T) -> Unit) = LiveDataUtils.observe(this, owner, observer)

/** The value is handed on as the type the observer asks for (callers pass Resource<Any> handlers). */
@Suppress("UNCHECKED_CAST")
@JvmName("observeResourceOf")
fun <T> observeResource(liveData: LiveData<*>, owner: LifecycleOwner, observer: (T) -> Unit) {
    liveData.observe(owner) { observer(it as T) }
}
