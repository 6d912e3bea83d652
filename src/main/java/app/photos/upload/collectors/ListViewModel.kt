package app.photos.upload.collectors

/** A list item as [ContainsIdPredicate] matches it: by its id. */
interface ListViewModel {
    val id: Int
}
