package com.evlelio.ihnbzy.kao.util

import android.view.View

/**
 * Sets a click listener from a lambda.
 */
fun View.onClick(action: (View) -> Unit) = setOnClickListener { action(it) }
