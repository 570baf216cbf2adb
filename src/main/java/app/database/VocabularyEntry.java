/*
 * Holds one vocabulary word: id, characters, romanization, translation and an optional sort order.
 * Only translation is checked and throws on null; characters and romanization are stored as given,
 * and sortOrder may be null.
 */
package app.database;

import kotlin.jvm.internal.Intrinsics;

public final class VocabularyEntry {
    public final int id;
    public final String characters;
    public final String romanization;
    public final String translation;
    public final Integer sortOrder;

    public VocabularyEntry(int id, String characters, String romanization, String translation, Integer sortOrder) {
        Intrinsics.checkNotNullParameter(translation, "translation");
        this.id = id;
        this.characters = characters;
        this.romanization = romanization;
        this.translation = translation;
        this.sortOrder = sortOrder;
    }
}
