package app.database;

/**
 * A row of TRANSLATIONS.EXAMPLES, as read by DrawingStudyDatabase.getExamples: the sentence in
 * Chinese, its romanization and its translation in the current language, with its structure
 * (pattern, romanization, English and level).
 */
public final class ExampleSentence extends Example {
    public String exampleId = "";
    public String chinese = "";
    public String pinyin = "";
    public String english = "";
    public String structure = "";
    public String structurePinyin = "";
    public String structureEnglish = "";
    public String structureLevel = "";

    public final String getId() { return exampleId; }
    public final String getSentence() { return chinese; }
}
