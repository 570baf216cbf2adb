package app.database;

/**
 * An example sentence as the reference lists (ReferenceListFragment's items and their click
 * listeners) hold it. The sentences read from TRANSLATIONS.EXAMPLES are ExampleSentences, so every
 * example the database returns is one.
 */
public class Example {
}
