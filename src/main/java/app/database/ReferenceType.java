package app.database;

/**
 * The reference tables of the Reference tab; a Course row opens the one its type names, and None
 * marks rows that open no table (headers).
 */
public enum ReferenceType {
    None,
    PinyinTable,
    PinyinJyutping,
    PinyinYale,
    PinyinRules,
    PinyinTones,
    Colors,
    Shapes,
    Numbers,
    Time,
    Date,
    Astrology,
    Measures,
    Classifiers,
    VariousUnits,
    Currency,
    Locatives,
    Expressions,
    Frequency,
    Standard,
    Radicals,
    HSKSentences,
    HSKGrammar,
    Adverbs,
    AuxiliaryVerbs,
    Conjunctions,
    DirectionalVerbs,
    Prepositions,
    Pronouns,
    ChinaPlaces,
    ChinaChronology,
    ChinaDynasties,
    Various
}
