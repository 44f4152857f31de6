package com.belbelio.edu.toeiclistening.helper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Runs exec0 on the main thread, then exec1 on the IO dispatcher, and hands its result to
 * onCompleted on the main thread.
 */
fun <T> execute(
    scope: CoroutineScope,
    exec0: suspend () -> Unit,
    exec1: suspend () -> T,
    onCompleted: (T) -> Unit
): Job = scope.launch(Dispatchers.Main) {
    exec0()
    onCompleted(withContext(Dispatchers.IO) { exec1() })
}

/** The same steps under the names the view models use: success, then request on IO, then result. */
@JvmName("executeIn")
fun <T> CoroutineScope.execute(
    success: () -> Unit,
    request: suspend () -> T,
    result: (T) -> Unit
): Job = execute(this, { success() }, request, result)
