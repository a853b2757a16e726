/*
 * Base class holding a private mapper that appends each input string to a list.
 */
package app.core

open class ContextBase : UtilityHolder() {
    private class ListCollector(private val items: ArrayList<String>) :
        TypeMapper<String, kotlin.Unit> {
        override fun transform(param: String) {
            items.add(param)
        }
    }
}
