/*
 * Six training modes, each named as a pair of Chinese, Audio, Transcription and Translation.
 */
package app.database;

public enum TrainingMode {
    ChineseTranslation,
    AudioTranslation,
    TranscriptionTranslation,
    AudioChinese,
    TranscriptionChinese,
    ChineseTranscription
}
