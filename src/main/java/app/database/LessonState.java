package app.database;

/**
 * The initializer runs for every instance, so each lesson starts in ChineseTranslation mode with
 * its own empty card sets, a new ReviewState and an empty answer.
 */
public final class LessonState extends BaseRecord {
    public Translation answeredCards;
    public String currentAnswer;
    public boolean isFinished;
    public boolean isMuted;
    public boolean isStarted;
    public Translation pendingCards;
    public Translation reviewCards;
    public ReviewState reviewState;
    public int score;
    public Translation skippedCards;
    public TrainingMode trainingMode;

    {
        this.trainingMode = TrainingMode.ChineseTranslation;
        this.pendingCards = new Translation();
        this.answeredCards = new Translation();
        this.skippedCards = new Translation();
        this.reviewCards = new Translation();
        this.reviewState = new ReviewState();
        this.currentAnswer = "";
    }
}
