package com.calderix.cantoneseguru.ui.reference.classes

// Read access to the adverb lists and read/write access to the pronouns list.
class ListData2 {

    companion object {
        /**
         * Starts empty and lives in the companion object, so one list is shared app-wide. The type
         * is read-only, so callers replace the whole list rather than editing it in place.
         */
        var pronouns: List<List<String>> = listOf()

        /**
         * Each language has its own getter with the same shape; adding a language means adding a
         * matching getter here.
         */
        fun getAdverbsEnglish(): List<List<String>> {
            return adverbsEnglish
        }

        fun getAdverbsFrench(): List<List<String>> {
            return adverbsFrench
        }

        fun getAdverbsRussian(): List<List<String>> {
            return adverbsRussian
        }

        fun getAdverbsVietnamese(): List<List<String>> {
            return adverbsVietnamese
        }

        fun getAdverbsThai(): List<List<String>> {
            return adverbsThai
        }

        fun getAdverbsTurkish(): List<List<String>> {
            return adverbsTurkish
        }

        fun getAdverbsIndonesian(): List<List<String>> {
            return adverbsIndonesian
        }

        fun getAdverbsSpanish(): List<List<String>> {
            return adverbsSpanish
        }

        fun getAdverbsGerman(): List<List<String>> {
            return adverbsGerman
        }

        fun getAdverbsHungarian(): List<List<String>> {
            return adverbsHungarian
        }
    }
}
