/*
 * Gives BaseActivity's view models a weak handle to their lifecycle owner and a set of LiveData
 * events. The activity injects the owner and observes each event in onCreate; a view model sets an
 * event's value to request a launch, a result or finishing, and overrides onActivityResult to
 * receive results.
 */
package com.dranemex.basemvvmlibrary

import android.app.Application
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import java.lang.ref.WeakReference

/**
 * View model of a [BaseActivity]: observes the activity's lifecycle and raises the UI events of
 * [uiChange], which the activity turns into navigation and results. Kotlin, so that the Kotlin
 * view models reach AndroidViewModel's getApplication through it.
 */
open class BaseViewModel<M : BaseModel>(application: Application) : AndroidViewModel(application),
    DefaultLifecycleObserver {

    /**
     * Weak, so a view model kept across configuration changes does not hold a destroyed activity;
     * getLifecycleProvider gives null before injection or after collection.
     */
    private var lifecycle: WeakReference<LifecycleOwner>? = null

    /**
     * Created on first access, which BaseActivity makes when it registers its observers.
     */
    val uiChange: UIChangeLiveData by lazy { UIChangeLiveData() }

    fun injectLifecycleProvider(lifecycle: LifecycleOwner) {
        this.lifecycle = WeakReference(lifecycle)
    }

    fun getLifecycleProvider(): LifecycleOwner? = lifecycle?.get()

    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    class UIChangeLiveData {
        val startActivityForResultEvent = MutableLiveData<Map<String, Any>>()
        val finishWithResultEvent = MutableLiveData<Int>()
        val finishEvent = MutableLiveData<Void>()
        val finishNoAnimationEvent = MutableLiveData<Void>()
        val onBackPressedEvent = MutableLiveData<Void>()
        val setResultEvent = MutableLiveData<Map<String, String>>()
    }

    /** Keys of the map sent through [UIChangeLiveData.startActivityForResultEvent]. */
    object ParameterKey {
        const val CLASS = "CLASS"
        const val BUNDLE = "BUNDLE"
        const val REQUEST_CODE = "REQUEST_CODE"
    }
}
