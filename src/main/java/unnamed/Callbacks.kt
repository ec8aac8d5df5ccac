package unnamed

/** A callback that is only told that something happened. */
typealias ActionCallback<R> = () -> R

/** A callback that is handed a result. */
typealias ResultCallback<T, R> = (T) -> R
