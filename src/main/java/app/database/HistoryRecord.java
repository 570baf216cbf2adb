package app.database;

/**
 * One row of DRAWING_HISTORY_DAY, _MONTH or _YEAR, as read by DrawingStudyDatabase.getHistory:
 * the answers of one period per skill (drawn = writing, translated, pinyin = tones,
 * pronunciation), the items mastered in it, and time, the study time in milliseconds.
 */
public final class HistoryRecord {
    public int year;
    /** HISTORY_DAY: the day, as the epoch milliseconds of its midnight. */
    public long date;
    public long month;
    public long time;
    public long drawnRight;
    public long drawnWrong;
    public long translatedRight;
    public long translatedWrong;
    public long pinyinRight;
    public long pinyinWrong;
    public long pronunciationRight;
    public long pronunciationWrong;
    public long masteredDrawing;
    public long masteredTranslated;
    public long masteredPinyin;
    public long masteredPronunciation;

    // The same values under the names the progress screen uses; skills A to D as in DrawingStudy.
    public final int getYear() { return year; }
    public final long getMonth() { return month; }
    public final long getDay() { return date; }
    public final long getDuration() { return time; }
    public final long getCorrectA() { return drawnRight; }
    public final long getIncorrectA() { return drawnWrong; }
    public final long getCorrectB() { return translatedRight; }
    public final long getIncorrectB() { return translatedWrong; }
    public final long getCorrectC() { return pinyinRight; }
    public final long getIncorrectC() { return pinyinWrong; }
    public final long getCorrectD() { return pronunciationRight; }
    public final long getIncorrectD() { return pronunciationWrong; }
}
