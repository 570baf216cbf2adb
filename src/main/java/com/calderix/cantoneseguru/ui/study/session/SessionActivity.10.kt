package com.calderix.cantoneseguru.ui.study.session

import android.annotation.SuppressLint
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.calderix.cantoneseguru.classes.ApplicationController
import com.calderix.cantoneseguru.classes.CustomActivity
import com.calderix.cantoneseguru.classes.Utils
import com.calderix.cantoneseguru.ui.study.ItemDetailsActivity
import com.calderix.cantoneseguru.ui.study.ItemDetailsPopupActivity
import app.database.ExerciseType
import app.database.SessionItem
import java.util.Calendar
import java.util.Locale

class SessionActivity : CustomActivity() {
    private var drawnRight = 0L
    private var drawnWrong = 0L
    private var translatedRight = 0L
    private var translatedWrong = 0L
    private var pinyinRight = 0L
    private var pinyinWrong = 0L
    private var pronunciationRight = 0L
    private var pronunciationWrong = 0L

    private var currentSessionItem = SessionItem(null, 3)
    var scoreCancelled: Boolean = false


    /**
     * Merges this session's counters into three running totals: today's row in
     * DRAWING_HISTORY_DAY, this month's row in DRAWING_HISTORY_MONTH and this year's row in
     * DRAWING_HISTORY_YEAR. The counter fields themselves are never changed here.
     */
    private fun setScoreHistory(timeSeconds: Long) {
        // Only the eight counters decide whether anything is saved, so a session with time spent
        // but no answers writes nothing.
        if (!(drawnRight > 0 || drawnWrong > 0 || translatedRight > 0 || translatedWrong > 0 || pinyinRight > 0 || pinyinWrong > 0 || pronunciationRight > 0 || pronunciationWrong > 0)
        )
            return

        val app: ApplicationController = ApplicationController.getInstance()
        val db:SQLiteDatabase = app.getDb().getWritableDatabase()

        // These are local copies, so each period can add its stored totals to them and then
        // restart from the session values.
        var points: Long = timeSeconds
        var drawnRight: Long = this.drawnRight
        var drawnWrong: Long = this.drawnWrong
        var translatedRight: Long = this.translatedRight
        var translatedWrong: Long = this.translatedWrong
        var pinyinRight: Long = this.pinyinRight
        var pinyinWrong: Long = this.pinyinWrong
        var pronunciationRight: Long = this.pronunciationRight
        var pronunciationWrong: Long = this.pronunciationWrong

        //save daily statistics

        var cal: Calendar = Calendar.getInstance(Locale.ENGLISH)
        // Today's local midnight in milliseconds is the day key, stored next to the year.
        cal.set(Calendar.HOUR_OF_DAY, 0)
        cal.set(Calendar.MINUTE, 0)
        cal.set(Calendar.SECOND, 0)
        cal.set(Calendar.MILLISECOND, 0)
        val day:Long =  cal.getTimeInMillis()
        // Pattern "M" gives an unpadded month, so March is 3. It is written unquoted, like year
        // and day.
        val month: String = Utils.formatDate(System.currentTimeMillis(), "M")
        val year: String = Utils.formatDate(System.currentTimeMillis(), "yyyy")

        var cursor: Cursor? = db.rawQuery(
            " SELECT " +
                    " HISTORY_TIME, " +
                    " DRAWN_RIGHT, " +
                    " DRAWN_WRONG, " +
                    " TRANSLATED_RIGHT, " +
                    " TRANSLATED_WRONG, " +
                    " PINYIN_RIGHT, " +
                    " PINYIN_WRONG, " +
                    " PRONUNCIATION_RIGHT, " +
                    " PRONUNCIATION_WRONG " +
                    " FROM " + "DRAWING_HISTORY_DAY" + " " +
                    " WHERE HISTORY_YEAR = " + year + " AND HISTORY_DAY = " + day + " ", arrayOf()
        )
        // Every row that matches is added in, so duplicate rows for the same day are folded into
        // the single row written below.
        while (cursor != null && cursor.moveToNext()) {
            points += if (cursor.isNull(0)) 0L else cursor.getLong(0)
            // Clamping after each add keeps totals at zero or above. A stored -5 plus this
            // session's 3 is saved as 0, not -2.
            points = Math.max(0, points)
            drawnRight += if (cursor.isNull(1)) 0L else cursor.getLong(1)
            drawnRight = Math.max(0, drawnRight)
            drawnWrong += if (cursor.isNull(2)) 0L else cursor.getLong(2)
            drawnWrong = Math.max(0, drawnWrong)
            translatedRight += if (cursor.isNull(3)) 0L else cursor.getLong(3)
            translatedRight = Math.max(0, translatedRight)
            translatedWrong += if (cursor.isNull(4)) 0L else cursor.getLong(4)
            translatedWrong = Math.max(0, translatedWrong)
            pinyinRight += if (cursor.isNull(5)) 0L else cursor.getLong(5)
            pinyinRight = Math.max(0, pinyinRight)
            pinyinWrong += if (cursor.isNull(6)) 0L else cursor.getLong(6)
            pinyinWrong = Math.max(0, pinyinWrong)
            pronunciationRight += if (cursor.isNull(7)) 0L else cursor.getLong(7)
            pronunciationRight = Math.max(0, pronunciationRight)
            pronunciationWrong += if (cursor.isNull(8)) 0L else cursor.getLong(8)
            pronunciationWrong = Math.max(0, pronunciationWrong)
        }

        // INSERT OR REPLACE only overwrites the existing row if the table has a unique key on
        // these key columns. Otherwise it adds another row, which the next merge sums again.
        var sql: StringBuilder = StringBuilder(" INSERT OR REPLACE INTO " + "DRAWING_HISTORY_DAY" + " ( ")
        sql.append(" HISTORY_YEAR, ")
        sql.append(" HISTORY_DAY, ")
        sql.append(" HISTORY_TIME, ")
        sql.append(" DRAWN_RIGHT, ")
        sql.append(" DRAWN_WRONG, ")
        sql.append(" TRANSLATED_RIGHT, ")
        sql.append(" TRANSLATED_WRONG, ")
        sql.append(" PINYIN_RIGHT, ")
        sql.append(" PINYIN_WRONG, ")
        sql.append(" PRONUNCIATION_RIGHT, ")
        sql.append(" PRONUNCIATION_WRONG ")
        sql.append(" ) VALUES ( ")
        sql.append(" " + year + ", ")
        sql.append(" " + day + ", ")
        sql.append(" " + points + ", ")
        sql.append(" " + drawnRight + ", ")
        sql.append(" " + drawnWrong + ", ")
        sql.append(" " + translatedRight + ", ")
        sql.append(" " + translatedWrong + ", ")
        sql.append(" " + pinyinRight + ", ")
        sql.append(" " + pinyinWrong + ", ")
        sql.append(" " + pronunciationRight + ", ")
        sql.append(" " + pronunciationWrong + " ")
        sql.append(" ) ")
        // A failed write is logged but does not stop the month and year totals from being saved.
        try {
            db.execSQL(sql.toString())
        }catch( ex: Exception ) {
            Utils.logError(ex, "saveScoreHistory()", sql.toString())
        } finally {
            // The day cursor is closed here, before the variable is reused for the month query.
            if(cursor != null)
                cursor.close()
        }

        //each period starts again from this session's values
        points = timeSeconds
        drawnRight = this.drawnRight
        drawnWrong = this.drawnWrong
        translatedRight = this.translatedRight
        translatedWrong = this.translatedWrong
        pinyinRight = this.pinyinRight
        pinyinWrong = this.pinyinWrong
        pronunciationRight = this.pronunciationRight
        pronunciationWrong = this.pronunciationWrong
        // The finally block closes the month cursor even if the query or the loop throws. The
        // exception still propagates and skips the yearly save.
        try {


            //save monthly statistics
            cursor = db.rawQuery(
                " SELECT " +
                        " HISTORY_TIME, " +
                        " DRAWN_RIGHT, " +
                        " DRAWN_WRONG, " +
                        " TRANSLATED_RIGHT, " +
                        " TRANSLATED_WRONG, " +
                        " PINYIN_RIGHT, " +
                        " PINYIN_WRONG, " +
                        " PRONUNCIATION_RIGHT, " +
                        " PRONUNCIATION_WRONG " +
                        " FROM " + "DRAWING_HISTORY_MONTH" + " " +
                        " WHERE HISTORY_YEAR = $year AND HISTORY_MONTH = $month ", arrayOf()
            )
            while (cursor != null && cursor.moveToNext()) {
                points += if (cursor.isNull(0)) 0L else cursor.getLong(0)
                points = Math.max(0, points)
                drawnRight += if ((cursor.isNull(1))) 0L else cursor.getLong(1)
                drawnRight = Math.max(0, drawnRight)
                drawnWrong += if ((cursor.isNull(2))) 0L else cursor.getLong(2)
                drawnWrong = Math.max(0, drawnWrong)
                translatedRight += if ((cursor.isNull(3))) 0L else cursor.getLong(3)
                translatedRight = Math.max(0, translatedRight)
                translatedWrong += if ((cursor.isNull(4))) 0L else cursor.getLong(4)
                translatedWrong = Math.max(0, translatedWrong)
                pinyinRight += if ((cursor.isNull(5))) 0L else cursor.getLong(5)
                pinyinRight = Math.max(0, pinyinRight)
                pinyinWrong += if ((cursor.isNull(6))) 0L else cursor.getLong(6)
                pinyinWrong = Math.max(0, pinyinWrong)
                pronunciationRight += if ((cursor.isNull(7))) 0L else cursor.getLong(7)
                pronunciationRight = Math.max(0, pronunciationRight)
                pronunciationWrong += if ((cursor.isNull(8))) 0L else cursor.getLong(8)
                pronunciationWrong = Math.max(0, pronunciationWrong)
            }
            sql = StringBuilder(" INSERT OR REPLACE INTO " + "DRAWING_HISTORY_MONTH" + " ( ")
            sql.append(" HISTORY_YEAR, ")
            sql.append(" HISTORY_MONTH, ")
            sql.append(" HISTORY_TIME, ")
            sql.append(" DRAWN_RIGHT, ")
            sql.append(" DRAWN_WRONG, ")
            sql.append(" TRANSLATED_RIGHT, ")
            sql.append(" TRANSLATED_WRONG, ")
            sql.append(" PINYIN_RIGHT, ")
            sql.append(" PINYIN_WRONG, ")
            sql.append(" PRONUNCIATION_RIGHT, ")
            sql.append(" PRONUNCIATION_WRONG ")
            sql.append(" ) VALUES ( ")
            sql.append(" $year, ")
            sql.append(" $month, ")
            sql.append(" $points, ")
            sql.append(" $drawnRight, ")
            sql.append(" $drawnWrong, ")
            sql.append(" $translatedRight, ")
            sql.append(" $translatedWrong, ")
            sql.append(" $pinyinRight, ")
            sql.append(" $pinyinWrong, ")
            sql.append(" $pronunciationRight, ")
            sql.append(" $pronunciationWrong ")
            sql.append(" ) ")
            try {
                db.execSQL(sql.toString())
            } catch (ex:Exception) {
                Utils.logError(ex, "saveScoreHistory()", sql.toString())
            }
        } finally {
            if(cursor != null)
                cursor.close()
        }

        // The yearly merge also starts from this session's values, not from the monthly totals.
        points = timeSeconds
        drawnRight = this.drawnRight
        drawnWrong = this.drawnWrong
        translatedRight = this.translatedRight
        translatedWrong = this.translatedWrong
        pinyinRight = this.pinyinRight
        pinyinWrong = this.pinyinWrong
        pronunciationRight = this.pronunciationRight
        pronunciationWrong = this.pronunciationWrong

        //save yearly statistics
        try {
            // Yearly rows are keyed by year alone, so there is at most one row to merge per year.
            cursor = db.rawQuery(
                " SELECT " +
                        " HISTORY_TIME, " +
                        " DRAWN_RIGHT, " +
                        " DRAWN_WRONG, " +
                        " TRANSLATED_RIGHT, " +
                        " TRANSLATED_WRONG, " +
                        " PINYIN_RIGHT, " +
                        " PINYIN_WRONG, " +
                        " PRONUNCIATION_RIGHT, " +
                        " PRONUNCIATION_WRONG " +
                        " FROM " + "DRAWING_HISTORY_YEAR" + " " +
                        " WHERE HISTORY_YEAR = $year ", arrayOf()
            )
            while (cursor != null && cursor.moveToNext()) {
                points += if (cursor.isNull(0)) 0L else cursor.getLong(0)
                points = Math.max(0, points)
                drawnRight += if ((cursor.isNull(1))) 0L else cursor.getLong(1)
                drawnRight = Math.max(0, drawnRight)
                drawnWrong += if ((cursor.isNull(2))) 0L else cursor.getLong(2)
                drawnWrong = Math.max(0, drawnWrong)
                translatedRight += if ((cursor.isNull(3))) 0L else cursor.getLong(3)
                translatedRight = Math.max(0, translatedRight)
                translatedWrong += if ((cursor.isNull(4))) 0L else cursor.getLong(4)
                translatedWrong = Math.max(0, translatedWrong)
                pinyinRight += if ((cursor.isNull(5))) 0L else cursor.getLong(5)
                pinyinRight = Math.max(0, pinyinRight)
                pinyinWrong += if ((cursor.isNull(6))) 0L else cursor.getLong(6)
                pinyinWrong = Math.max(0, pinyinWrong)
                pronunciationRight += if ((cursor.isNull(7))) 0L else cursor.getLong(7)
                pronunciationRight = Math.max(0, pronunciationRight)
                pronunciationWrong += if ((cursor.isNull(8))) 0L else cursor.getLong(8)
                pronunciationWrong = Math.max(0, pronunciationWrong)
            }
            sql = StringBuilder(" INSERT OR REPLACE INTO " + "DRAWING_HISTORY_YEAR" + " ( ")
            sql.append(" HISTORY_YEAR, ")
            sql.append(" HISTORY_TIME, ")
            sql.append(" DRAWN_RIGHT, ")
            sql.append(" DRAWN_WRONG, ")
            sql.append(" TRANSLATED_RIGHT, ")
            sql.append(" TRANSLATED_WRONG, ")
            sql.append(" PINYIN_RIGHT, ")
            sql.append(" PINYIN_WRONG, ")
            sql.append(" PRONUNCIATION_RIGHT, ")
            sql.append(" PRONUNCIATION_WRONG ")
            sql.append(" ) VALUES ( ")
            sql.append(" $year, ")
            sql.append(" $points, ")
            sql.append(" $drawnRight, ")
            sql.append(" $drawnWrong, ")
            sql.append(" $translatedRight, ")
            sql.append(" $translatedWrong, ")
            sql.append(" $pinyinRight, ")
            sql.append(" $pinyinWrong, ")
            sql.append(" $pronunciationRight, ")
            sql.append(" $pronunciationWrong ")
            sql.append(" ) ")
            try {
                db.execSQL(sql.toString())
            } catch (ex:Exception) {
                Utils.logError(ex, "saveScoreHistory()", sql.toString())
            }
        } finally {
            if(cursor != null)
                cursor.close()
        }
    }

    /**
     * Sets the shared detailsShown flag and decides whether opening details cancels this item's
     * score. Then it opens the details screen for the current item.
     */
    private fun showItemDetails() {
        detailsShown = true
        var onlyCancelScore = false
        // Learning items never cancel the score. If the preference is off, scoreCancelled is reset
        // to false.
        if (currentSessionItem.type != ExerciseType.Learning && ApplicationController.getInstance().preferences.cancelScoreOnDetails) {
            //a writing exercise with more than one mistake, or any other exercise with a mistake, cancels the score
            onlyCancelScore =
                (currentSessionItem.type == ExerciseType.Writing && currentSessionItem.item.getMistakeCount() > 1) || (currentSessionItem.type != ExerciseType.Writing && currentSessionItem.item.getMistakeCount() > 0)
        }
        // This is always assigned, so a cancel left from an earlier item is cleared when this item
        // does not qualify.
        scoreCancelled = onlyCancelScore

        val intent: Intent
        // Phones get the full-screen details activity and tablets get the popup variant. Both
        // receive the same extras.
        if (!Utils.isTablet())
            intent = Intent(this, ItemDetailsActivity::class.java)
        else
            intent = Intent(this, ItemDetailsPopupActivity::class.java)

        // The detail screens read the item from "source". "session" tells them they were opened
        // from a study session.
        intent.putExtra("source", currentSessionItem.item)
        intent.putExtra("session", true)
        startActivity(intent)
    }

    companion object {
        /**
         * This flag lives in the companion, so every SessionActivity instance in the process
         * shares it, and it survives the activity being recreated.
         */
        private var detailsShown: Boolean = false

        /**
         * Holding an Activity in a static field is normally flagged as a leak. Here that warning
         * is suppressed.
         */
        @SuppressLint("StaticFieldLeak")
        private var instance: SessionActivity? = null
    }

}
