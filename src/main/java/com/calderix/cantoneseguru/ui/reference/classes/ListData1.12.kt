package com.calderix.cantoneseguru.ui.reference.classes

import app.database.Radical

/**
 * No state of its own; every accessor lives in the companion object, so callers use
 * ListData1.getRadicals() and the like without an instance.
 */
class ListData1 {
    companion object {

        /**
         * Nominal and verbal accessors cover the same ten languages, so adding a language means
         * adding one accessor of each kind.
         */
        fun getNominalClassifiersEnglish(): List<List<String>> {
            return nominalClassifiersEnglish
        }

        fun getNominalClassifiersRussian(): List<List<String>> {
            return nominalClassifiersRussian
        }

        fun getNominalClassifiersFrench(): List<List<String>> {
            return nominalClassifiersFrench
        }

        fun getNominalClassifiersVietnamese(): List<List<String>> {
            return nominalClassifiersVietnamese
        }

        fun getNominalClassifiersThai(): List<List<String>> {
            return nominalClassifiersThai
        }

        fun getNominalClassifiersTurkish(): List<List<String>> {
            return nominalClassifiersTurkish
        }

        fun getNominalClassifiersIndonesian(): List<List<String>> {
            return nominalClassifiersIndonesian
        }

        fun getNominalClassifiersSpanish(): List<List<String>> {
            return nominalClassifiersSpanish
        }

        fun getNominalClassifiersGerman(): List<List<String>> {
            return nominalClassifiersGerman
        }

        fun getNominalClassifiersHungarian(): List<List<String>> {
            return nominalClassifiersHungarian
        }

        /**
         * The declared List type is read-only, so callers cannot add or remove rows through it.
         */
        fun getVerbalClassifiersEnglish(): List<List<String>> {
            return verbalClassifiersEnglish
        }

        fun getVerbalClassifiersRussian(): List<List<String>> {
            return verbalClassifiersRussian
        }

        fun getVerbalClassifiersFrench(): List<List<String>> {
            return verbalClassifiersFrench
        }

        fun getVerbalClassifiersVietnamese(): List<List<String>> {
            return verbalClassifiersVietnamese
        }

        fun getVerbalClassifiersThai(): List<List<String>> {
            return verbalClassifiersThai
        }

        fun getVerbalClassifiersTurkish(): List<List<String>> {
            return verbalClassifiersTurkish
        }

        fun getVerbalClassifiersIndonesian(): List<List<String>> {
            return verbalClassifiersIndonesian
        }

        fun getVerbalClassifiersSpanish(): List<List<String>> {
            return verbalClassifiersSpanish
        }

        fun getVerbalClassifiersGerman(): List<List<String>> {
            return verbalClassifiersGerman
        }

        fun getVerbalClassifiersHungarian(): List<List<String>> {
            return verbalClassifiersHungarian
        }

        /**
         * Unlike the classifier tables, which are rows of strings, radicals come back as Radical
         * objects.
         */
        fun getRadicals(): List<Radical> {
            return radicals
        }

    }
}
