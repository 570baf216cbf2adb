/*
 * Holds the state of one study run: training mode, four DrawingStudy holders, review settings, the
 * current answer, a score and flags. The instance initializer gives each new instance its own
 * fresh holders and ReviewState, starts in ChineseTranslation and sets an empty answer.
 */
package app.database;

public final class LessonState extends BaseRecord {
    public DrawingStudy answeredCards;
    public String currentAnswer;
    public boolean isFinished;
    public boolean isMuted;
    public boolean isStarted;
    public DrawingStudy pendingCards;
    public DrawingStudy reviewCards;
    public ReviewState reviewState;
    public int score;
    public DrawingStudy skippedCards;
    public TrainingMode trainingMode;

    {
        this.trainingMode = TrainingMode.ChineseTranslation;
        this.pendingCards = new DrawingStudy();
        this.answeredCards = new DrawingStudy();
        this.skippedCards = new DrawingStudy();
        this.reviewCards = new DrawingStudy();
        this.reviewState = new ReviewState();
        this.currentAnswer = "";
    }
}
