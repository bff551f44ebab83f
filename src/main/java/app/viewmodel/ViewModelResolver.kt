/*
 * Finds a ViewModel in a ViewModelStore by key. When the key is missing or holds a model of
 * another class, it has the factory create a new one and stores it under that key.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import kotlin.reflect.KClass

class ViewModelResolver(private val store: ViewModelStore, private val factory: ViewModelProvider.Factory, private val extras: CreationExtras) {
    /**
     * By default the key is the provider's default key plus the qualified class name, e.g. a class
     * a.B gives "androidx.lifecycle.ViewModelProvider.DefaultKey:a.B". A miss returns null, and
     * isInstance is false for null, so the !! below only runs on a stored model.
     */
    fun resolveVeiwModel(modelClass: KClass<out ViewModel>, key: String = defaultKey(modelClass)): ViewModel{
        val viewModel = store[key]
        if (modelClass.isInstance(viewModel)){
            if (factory is ViewModelProvider.OnRequeryFactory){
                factory.onRequery(viewModel!!)
            }
            return viewModel!!
        }

        // The key is added to a new mutable extras built from the shared extras, so the factory
        // can read it through VIEW_MODEL_KEY.
        val creationExtras = MutableCreationExtras(extras)
        creationExtras[ViewModelProvider.VIEW_MODEL_KEY] = key

        val viewModel2 = createViewModel(factory, modelClass, creationExtras)
        // This replaces any model of another class already held under the same key.
        store.put(key, viewModel2)
        return viewModel2
    }

}

/** The key ViewModelProvider stores a model under when none is given. */
private fun defaultKey(modelClass: KClass<out ViewModel>): String =
    "androidx.lifecycle.ViewModelProvider.DefaultKey:" + requireNotNull(modelClass.qualifiedName) {
        "Local and anonymous classes can not be ViewModels"
    }

/** Asks the factory for a new model of modelClass, passing it the creation extras. */
private fun createViewModel(factory: ViewModelProvider.Factory, modelClass: KClass<out ViewModel>, extras: CreationExtras): ViewModel =
    factory.create(modelClass, extras)
