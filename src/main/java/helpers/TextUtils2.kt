package helpers

import java.util.Random

/**
 * Text and chance helpers of the translation exercise.
 */
object TextUtils2 {
    /** A random source seeded with seed, for one round of choices. */
    fun newRandom(seed: Long): IndexRandom = IndexRandom(seed)

    /** The translation text of a card without the word itself, as TextHelpers.removeWord gives it. */
    fun formatTranslation(text: String, word: String): String = TextHelpers.removeWord(text, word)

    class IndexRandom(seed: Long) : Random(seed) {
        /** A random index of a list of the given size. */
        fun nextIndex(size: Int): Int = nextInt(size)
    }
}
