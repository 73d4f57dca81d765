/*
 * Holds an RxJava disposable and disposes of it when the observed lifecycle reaches ON_DESTROY,
 * also removing itself as an observer.
 */
package com.brareno.Utils.keyboardevent

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.disposables.Disposable

class KeyBoardVisibilityEventListener : LifecycleObserver {
    /**
     * Both fields must be set before ON_DESTROY fires, or reading them throws.
     */
    lateinit var owner: LifecycleOwner
    lateinit var listener: Disposable
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(){
        owner.lifecycle.removeObserver(this)
        listener.dispose()
    }
}
