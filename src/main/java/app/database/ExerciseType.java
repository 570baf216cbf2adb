/*
 * Names the kinds of exercise, with None standing for no exercise.
 */
package app.database;

public enum ExerciseType {
    Learning,
    Writing,
    Translation,
    Tones,
    Pronunciation,
    WritingTraining,
    None;

    private ExerciseType() {
    }
}
