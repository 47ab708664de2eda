package app.base

import androidx.lifecycle.ViewModel

/** Base of the app's data screens' view models. */
abstract class BaseDataViewModel : ViewModel()
