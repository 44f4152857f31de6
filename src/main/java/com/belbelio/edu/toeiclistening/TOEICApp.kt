package com.belbelio.edu.toeiclistening

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(Application::class)
class TOEICApp : Hilt_TOEICApp()
