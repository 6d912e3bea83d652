package app.tutor.res

/**
 * Default texts for dialog buttons and list load states, supplied by the app (AppStrings) through
 * DefaultDialogTextsHolder.
 */
interface DefaultDialogTexts {
    val negativeButtonText: String
    val positiveButtonText: String
    val failedText: String
    val emptyText: String
    val retryText: String
    val appLabel: String
    val reloadText: String
    val loadMoreText: String
    val noMoreText: String?
        get() = null
}
