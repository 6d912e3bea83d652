/*
 * Filter variants for styles: none, loading, by group indexes, by style ids, by a keyfrom string,
 * or gender combined with ids and keyfrom.
 */
package app.styles.model

sealed interface StyleFilter {

    class NoFilter : StyleFilter

    object LoadingFilter : StyleFilter

    class GroupIndexFilter(val groupIndexes: List<Int>? = null) : StyleFilter

    class StyleIdFilter(
        val styleIds: IntArray
    ) : StyleFilter

    class KeyFromFilter(
        val keyfrom: String
    ) : StyleFilter

    class GenderStyleFilter(
        val gender: String?,
        val styleIds: IntArray,
        val keyfrom: String
    ) : StyleFilter

}
