package util

/**
 * Builds the read-only rows and tables of the reference lists (ClassifierData, AdverbData,
 * PrepositionData, ConjunctionData): each function returns its elements, in order, as a List.
 */
object CharacterListUtil {
    @JvmName("listOfArray")
    fun <T> listOf(elements: Array<out T>): List<T> = elements.toList()

    fun <T> listOf(vararg elements: T): List<T> = elements.toList()

    fun <T> listOfValues(vararg elements: T): List<T> = elements.toList()

    fun <T> asList(vararg elements: T): List<T> = elements.toList()

    fun <T> asReadOnlyList(vararg elements: T): List<T> = elements.toList()
}
