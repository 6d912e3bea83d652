package app.photos.upload.collectors

/**
 * Matches items whose id is in [ids].
 */
class ContainsIdPredicate(val ids: List<Int>) : (ListViewModel) -> Boolean {
    /**
     * List.contains scans linearly, so each call is O(ids.size); an empty list matches nothing.
     */
    override fun invoke(it: ListViewModel): Boolean {
        return ids.contains(it.id)
    }
}
