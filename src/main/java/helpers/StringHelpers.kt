package helpers

/**
 * The length of the text without its leading and trailing whitespace: 0 for a blank text.
 */
fun CharSequence.trimmedLength(): Int = trim().length
