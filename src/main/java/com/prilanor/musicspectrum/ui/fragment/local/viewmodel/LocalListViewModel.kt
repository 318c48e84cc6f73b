/*
 * Declares a view model that adds no fields or methods to what BaseAPPViewModel provides.
 */
package com.prilanor.musicspectrum.ui.fragment.local.viewmodel

import com.prilanor.musicspectrum.app.base.BaseAPPViewModel

class LocalListViewModel : BaseAPPViewModel()
