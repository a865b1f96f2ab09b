package com.belmevio.photo.editor.main.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.belmevio.photo.editor.R

/**
 * The launcher activity: hosts the app's screens, as fragments, in R.id.container.
 */
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
    }
}
