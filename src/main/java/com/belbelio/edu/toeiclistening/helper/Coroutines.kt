package com.belbelio.edu.toeiclistening.helper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Runs doOnPre on the main thread, then doOnIO on the IO dispatcher, and hands its result to
 * onCompleted on the main thread.
 */
fun <T> execute(
    scope: CoroutineScope,
    doOnPre: suspend () -> Unit,
    doOnIO: suspend () -> T,
    onCompleted: (T) -> Unit
): Job = scope.launch(Dispatchers.Main) {
    doOnPre()
    onCompleted(withContext(Dispatchers.IO) { doOnIO() })
}

/** The same steps under the names the view models use: success, then request on IO, then result. */
@JvmName("executeIn")
fun <T> CoroutineScope.execute(
    success: () -> Unit,
    request: suspend () -> T,
    result: (T) -> Unit
): Job = execute(this, { success() }, request, result)
