package com.ralvelix.smartcard.data

/**
 * A generic class that holds a value with its loading status.
 *
 * [Success] is used if the task finished successfully, and the Result.data
 * holds the result
 * [Error] is used if the task failed for some reason, and the
 * [Error.exception] holds the Exception object
 */
sealed class Result<out T : Any> {
    data class Success<out T : Any>(val data: T) : Result<T>()
    /**
     * Result<Nothing> lets an Error stand in for any Result<T>, because T is declared out.
     */
    data class Error(val exception: Exception) : Result<Nothing>()

    override fun toString(): String {
        return when (this) {
            is Success<*> -> "Success[data=$data]"
            is Error -> "Error[exception=$exception]"
        }
    }
}
