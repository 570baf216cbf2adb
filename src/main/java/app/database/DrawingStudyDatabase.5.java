package app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import app.AppContainer;
import com.calderix.cantoneseguru.classes.Utils;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;
import selector.StudyKeySelector;
import util.ComparisonUtils;

public final class DrawingStudyDatabase extends SQLiteOpenHelper {
    public final LinkedHashMap characterIndex;
    public final LinkedHashMap studyIndex;
    public String currentFilter;
    public String prefixLabel;
    public String containsLabel;
    public String distinctColumns;
    public String historyColumns;
    public String favoriteColumns;
    public String charLevelLabel;
    public String joinClause;
    public String historyQuery;
    public String currentFilterSql;
    public final ArrayList drawingLists;
    public final String channel;

    // Runs the study search for the given search type and filters; rows sharing the same
    // traditional or simplified characters are grouped under the first one.
    public final ArrayList searchEntries(String search, int searchType, int form, int translationLanguage, int searchLanguage, boolean sorted, boolean limited, int dictionaryListType, int listId) {
        String searchText = search;
        String columns = channel;
        if (listId > 0) {
            LinkedHashMap newStudies = new LinkedHashMap<>();
            for (Map.Entry entry : (Set<Map.Entry>) characterIndex.entrySet()) {
                if (((Number) entry.getValue()).intValue() == listId) {
                    newStudies.put(entry.getKey(), "");
                }
            }
            markTmpStudies(newStudies);
        }
        SQLiteDatabase db = getReadableDatabase();
        if (searchLanguage == 3) {
            searchText = Utils.Companion.normalizeSearchText(search);
        }
        ArrayList<DrawingStudy> studies = new ArrayList<>();
        DrawingStudy previousStudy = null;
        Iterable results;
        if (searchType != 1 && searchType != 2) {
            if (searchType == 3) {
                ArrayList<String> arguments = new ArrayList<>();
                String frenchColumn = AppContainer.getController().getTranslationLanguage() == 2 ? " TD.FRENCH, " : "'',";
                String spanishColumn = AppContainer.getController().getTranslationLanguage() == 4 ? " TD.SPANISH, " : "'',";
                String turkishColumn = AppContainer.getController().getTranslationLanguage() == 14 ? " TD.TURKISH, " : "'',";
                String indonesianColumn = AppContainer.getController().getTranslationLanguage() == 15 ? " TD.INDONESIAN, " : "'',";
                String vietnameseColumn = AppContainer.getController().getTranslationLanguage() == 10 ? " TD.VIETNAMESE, " : "'',";
                String thaiColumn = AppContainer.getController().getTranslationLanguage() == 9 ? " TD.THAI, " : "'',";
                String germanColumn = AppContainer.getController().getTranslationLanguage() == 6 ? " TD.GERMAN, " : "'',";
                String hungarianColumn = AppContainer.getController().getTranslationLanguage() == 16 ? " TD.HUNGARIAN, " : "'',";
                String russianColumn = AppContainer.getController().getTranslationLanguage() == 7 ? " TD.RUSSIAN, " : "'',";
                StringBuilder builder = new StringBuilder(" SELECT  ");
                builder.append(columns)
                        .append(",  D.DICTIONARY_ID,  D.SIMPLIFIED,  D.TRADITIONAL,  D.JYUTPING1,  D.JYUTPING2,  D.YALE1,  D.YALE2,  TD.ENGLISH, ")
                        .append(frenchColumn).append(spanishColumn);
                builder.append(turkishColumn).append(indonesianColumn).append(vietnameseColumn).append(thaiColumn);
                String query = builder.append(germanColumn).append(hungarianColumn).append(russianColumn)
                        .append(" D.DISPLAY_ORDER,  D.FREQUENCY,  0,  DS.CUSTOM_TEXT  FROM  DICTIONARY D  JOIN TRANSLATIONS.DICTIONARY TD ON (TD.DICTIONARY_ID = D.DICTIONARY_ID) ")
                        .toString();
                String whereClause;
                String joinedQuery;
                if (form == 1) {
                    int length = searchText.length();
                    whereClause = "";
                    for (int i = 0; i < length; i++) {
                        char character = searchText.charAt(i);
                        whereClause = whereClause + (Intrinsics.areEqual(whereClause, "") ? "" : "")
                                + " (D.SIMPLIFIED LIKE ? AND D.SIMPLIFIED != ?) ";
                        arguments.add("%" + character + "%");
                        arguments.add(String.valueOf(character));
                    }
                    joinedQuery = query + " JOIN DRAWING_STUDY DS ON (DS.STUDY_ID = D.SIMPLIFIED) ";
                } else {
                    int length = searchText.length();
                    whereClause = "";
                    for (int i = 0; i < length; i++) {
                        char character = searchText.charAt(i);
                        whereClause = whereClause + (Intrinsics.areEqual(whereClause, "") ? "" : "")
                                + " (D.TRADITIONAL LIKE ? AND D.TRADITIONAL != ?) ";
                        arguments.add("%" + character + "%");
                        arguments.add(String.valueOf(character));
                    }
                    joinedQuery = query + " JOIN DRAWING_STUDY DS ON (DS.STUDY_ID = D.TRADITIONAL) ";
                }
                Cursor cursor = db.rawQuery(joinedQuery + " WHERE (" + whereClause + ") "
                                + " ORDER BY DS.IS_TRADITIONAL DESC, D.TRADITIONAL, D.SIMPLIFIED, LOWER(D.JYUTPING1) ",
                        arguments.toArray(new String[0]));
                while (cursor != null && cursor.moveToNext()) {
                    DrawingStudy study = Utils.Companion.studyFromCursor(cursor);
                    study.setDictionaryId(cursor.getString(16));
                    study.setSimplified(cursor.getString(17));
                    study.setTraditional(cursor.getString(18));
                    if (AppContainer.getController().getSettings().getRomanizationSystem() == 0) {
                        String romanization = cursor.getString(19);
                        if (romanization == null) {
                            romanization = "";
                        }
                        study.setRomanization(romanization);
                        String jyutping = cursor.getString(19);
                        if (jyutping == null) {
                            jyutping = "";
                        }
                        study.setJyutping(jyutping);
                        String romanizationPlain = cursor.getString(20);
                        if (romanizationPlain == null) {
                            romanizationPlain = "";
                        }
                        study.setRomanizationPlain(romanizationPlain);
                    } else {
                        String romanization = cursor.getString(21);
                        if (romanization == null) {
                            romanization = "";
                        }
                        study.setRomanization(romanization);
                        String jyutping = cursor.getString(19);
                        if (jyutping == null) {
                            jyutping = "";
                        }
                        study.setJyutping(jyutping);
                        String romanizationPlain = cursor.getString(22);
                        if (romanizationPlain == null) {
                            romanizationPlain = "";
                        }
                        study.setRomanizationPlain(romanizationPlain);
                    }
                    study.setEnglish(cursor.getString(23));
                    study.setFrench(cursor.getString(24));
                    study.setSpanish(cursor.getString(25));
                    study.setTurkish(cursor.getString(26));
                    study.setIndonesian(cursor.getString(27));
                    study.setVietnamese(cursor.getString(28));
                    study.setThai(cursor.getString(29));
                    study.setGerman(cursor.getString(30));
                    study.setHungarian(cursor.getString(31));
                    study.setRussian(cursor.getString(32));
                    study.setDisplayOrder(cursor.getInt(33));
                    if (!cursor.isNull(34)) {
                        cursor.getInt(34);
                    }
                    if (!cursor.isNull(35)) {
                        cursor.getInt(35);
                    }
                    String customText;
                    if (cursor.isNull(36)) {
                        customText = null;
                    } else {
                        customText = cursor.getString(36);
                    }
                    if (customText == null) {
                        customText = "";
                    }
                    study.customText = customText;
                    study.initialize();
                    studies.add(study);
                }
                ArrayList<DrawingStudy> duplicates = new ArrayList<>();
                int index = 0;
                for (DrawingStudy study : studies) {
                    study.setDisplayOrder(index);
                    if (previousStudy != null && (Intrinsics.areEqual(previousStudy.getTraditional(), study.getTraditional())
                            || Intrinsics.areEqual(previousStudy.getSimplified(), study.getSimplified()))) {
                        duplicates.add(study);
                        previousStudy.getVariants().put(study.getId(), study);
                    } else {
                        study.getVariants().put(study.getId(), study);
                        previousStudy = study;
                    }
                    index++;
                }
                for (DrawingStudy study : duplicates) {
                    studies.remove(study);
                }
                if (cursor != null) {
                    cursor.close();
                }
            } else if (searchType == 4) {
                ArrayList<String> arguments = new ArrayList<>();
                String frenchColumn = AppContainer.getController().getTranslationLanguage() == 2 ? " TD.FRENCH, " : "'',";
                String spanishColumn = AppContainer.getController().getTranslationLanguage() == 4 ? " TD.SPANISH, " : "'',";
                String turkishColumn = AppContainer.getController().getTranslationLanguage() == 14 ? " TD.TURKISH, " : "'',";
                String indonesianColumn = AppContainer.getController().getTranslationLanguage() == 15 ? " TD.INDONESIAN, " : "'',";
                String vietnameseColumn = AppContainer.getController().getTranslationLanguage() == 10 ? " TD.VIETNAMESE, " : "'',";
                String thaiColumn = AppContainer.getController().getTranslationLanguage() == 9 ? " TD.THAI, " : "'',";
                String germanColumn = AppContainer.getController().getTranslationLanguage() == 6 ? " TD.GERMAN, " : "'',";
                String hungarianColumn = AppContainer.getController().getTranslationLanguage() == 16 ? " TD.HUNGARIAN, " : "'',";
                String russianColumn = AppContainer.getController().getTranslationLanguage() == 7 ? " TD.RUSSIAN, " : "'',";
                StringBuilder builder = new StringBuilder(" SELECT  ");
                builder.append(columns)
                        .append(",  D.DICTIONARY_ID,  D.SIMPLIFIED,  D.TRADITIONAL,  D.JYUTPING1,  D.JYUTPING2,  D.YALE1,  D.YALE2,  TD.ENGLISH, ")
                        .append(frenchColumn).append(spanishColumn);
                builder.append(turkishColumn).append(indonesianColumn).append(vietnameseColumn).append(thaiColumn);
                String query = builder.append(germanColumn).append(hungarianColumn).append(russianColumn)
                        .append(" D.DISPLAY_ORDER,  D.FREQUENCY,  0  FROM  DICTIONARY D  JOIN TRANSLATIONS.DICTIONARY TD ON (TD.DICTIONARY_ID = D.DICTIONARY_ID) ")
                        .toString();
                String whereClause = "";
                for (String syllable : (List<String>) f8.h_2.Q(searchText, new String[]{"|"})) {
                    if (syllable.length() > 0) {
                        whereClause = whereClause + (Intrinsics.areEqual(whereClause, "") ? "" : "")
                                + " ('|'||D.JYUTPING1||'|' LIKE ?) ";
                        arguments.add("%|" + syllable + "|%");
                    }
                }
                Iterable syllables = (Iterable) f8.h_2.Q(searchText, new String[]{"|"});
                ArrayList convertedSyllables = new ArrayList<>(X6.n_2.E(syllables));
                for (String syllable : (Iterable<String>) syllables) {
                    convertedSyllables.add(Utils.Companion.convertJyutping(syllable));
                }
                for (String syllable : (List<String>) X6.l_2.Q(convertedSyllables)) {
                    if (syllable.length() > 0) {
                        whereClause = whereClause + (Intrinsics.areEqual(whereClause, "") ? "" : "")
                                + " ('|'||D.JYUTPING2||'|' LIKE ?) ";
                        arguments.add("%|" + syllable + "|%");
                    }
                }
                Cursor cursor = db.rawQuery(query + " JOIN DRAWING_STUDY DS ON (DS.STUDY_ID = D.SIMPLIFIED) "
                                + " WHERE (" + whereClause + ") "
                                + " ORDER BY DS.IS_TRADITIONAL DESC, D.TRADITIONAL, D.SIMPLIFIED, LOWER(D.JYUTPING1), D.DISPLAY_ORDER ",
                        arguments.toArray(new String[0]));
                while (cursor != null && cursor.moveToNext()) {
                    DrawingStudy study = Utils.Companion.studyFromCursor(cursor);
                    study.setDictionaryId(cursor.getString(16));
                    study.setSimplified(cursor.getString(17));
                    study.setTraditional(cursor.getString(18));
                    if (AppContainer.getController().getSettings().getRomanizationSystem() == 0) {
                        String romanization = cursor.getString(19);
                        if (romanization == null) {
                            romanization = "";
                        }
                        study.setRomanization(romanization);
                        String jyutping = cursor.getString(19);
                        if (jyutping == null) {
                            jyutping = "";
                        }
                        study.setJyutping(jyutping);
                        String romanizationPlain = cursor.getString(20);
                        if (romanizationPlain == null) {
                            romanizationPlain = "";
                        }
                        study.setRomanizationPlain(romanizationPlain);
                    } else {
                        String romanization = cursor.getString(21);
                        if (romanization == null) {
                            romanization = "";
                        }
                        study.setRomanization(romanization);
                        String jyutping = cursor.getString(19);
                        if (jyutping == null) {
                            jyutping = "";
                        }
                        study.setJyutping(jyutping);
                        String romanizationPlain = cursor.getString(22);
                        if (romanizationPlain == null) {
                            romanizationPlain = "";
                        }
                        study.setRomanizationPlain(romanizationPlain);
                    }
                    study.setEnglish(cursor.getString(23));
                    study.setFrench(cursor.getString(24));
                    study.setSpanish(cursor.getString(25));
                    study.setTurkish(cursor.getString(26));
                    study.setIndonesian(cursor.getString(27));
                    study.setVietnamese(cursor.getString(28));
                    study.setThai(cursor.getString(29));
                    study.setGerman(cursor.getString(30));
                    study.setHungarian(cursor.getString(31));
                    study.setRussian(cursor.getString(32));
                    study.setDisplayOrder(cursor.getInt(33));
                    if (!cursor.isNull(34)) {
                        cursor.getInt(34);
                    }
                    if (!cursor.isNull(35)) {
                        cursor.getInt(35);
                    }
                    study.initialize();
                    studies.add(study);
                }
                ArrayList<DrawingStudy> duplicates = new ArrayList<>();
                int index = 0;
                for (DrawingStudy study : studies) {
                    study.setDisplayOrder(index);
                    if (previousStudy != null && (Intrinsics.areEqual(previousStudy.getTraditional(), study.getTraditional())
                            || Intrinsics.areEqual(previousStudy.getSimplified(), study.getSimplified()))) {
                        duplicates.add(study);
                        previousStudy.getVariants().put(study.getId(), study);
                    } else {
                        study.getVariants().put(study.getId(), study);
                        previousStudy = study;
                    }
                    index++;
                }
                for (DrawingStudy study : duplicates) {
                    studies.remove(study);
                }
                if (cursor != null) {
                    cursor.close();
                }
            } else if (searchType == 5) {
                ArrayList<String> arguments = new ArrayList<>();
                String frenchColumn = AppContainer.getController().getTranslationLanguage() == 2 ? " TD.FRENCH, " : "'',";
                String spanishColumn = AppContainer.getController().getTranslationLanguage() == 4 ? " TD.SPANISH, " : "'',";
                String turkishColumn = AppContainer.getController().getTranslationLanguage() == 14 ? " TD.TURKISH, " : "'',";
                String indonesianColumn = AppContainer.getController().getTranslationLanguage() == 15 ? " TD.INDONESIAN, " : "'',";
                String vietnameseColumn = AppContainer.getController().getTranslationLanguage() == 10 ? " TD.VIETNAMESE, " : "'',";
                String thaiColumn = AppContainer.getController().getTranslationLanguage() == 9 ? " TD.THAI, " : "'',";
                String germanColumn = AppContainer.getController().getTranslationLanguage() == 6 ? " TD.GERMAN, " : "'',";
                String hungarianColumn = AppContainer.getController().getTranslationLanguage() == 16 ? " TD.HUNGARIAN, " : "'',";
                String russianColumn = AppContainer.getController().getTranslationLanguage() == 7 ? " TD.RUSSIAN, " : "'',";
                StringBuilder builder = new StringBuilder(" SELECT  ");
                builder.append(columns)
                        .append(",  D.DICTIONARY_ID,  D.SIMPLIFIED,  D.TRADITIONAL,  D.JYUTPING1,  D.JYUTPING2,  D.YALE1,  D.YALE2,  TD.ENGLISH, ")
                        .append(frenchColumn).append(spanishColumn);
                builder.append(turkishColumn).append(indonesianColumn).append(vietnameseColumn).append(thaiColumn);
                String query = builder.append(germanColumn).append(hungarianColumn).append(russianColumn)
                        .append(" D.DISPLAY_ORDER,  D.FREQUENCY,  0  FROM  DICTIONARY D  JOIN TRANSLATIONS.DICTIONARY TD ON (TD.DICTIONARY_ID = D.DICTIONARY_ID) ")
                        .toString();
                String whereClause = "";
                for (String word : (List<String>) f8.h_2.Q(searchText, new String[]{"\t"})) {
                    whereClause = whereClause + (Intrinsics.areEqual(whereClause, "") ? "" : "") + " (D.SIMPLIFIED = ?) ";
                    arguments.add(word);
                }
                Cursor cursor = db.rawQuery(query + " JOIN DRAWING_STUDY DS ON (DS.STUDY_ID = D.SIMPLIFIED) "
                                + " WHERE (" + whereClause + ") "
                                + " ORDER BY DS.IS_TRADITIONAL DESC, D.TRADITIONAL, D.SIMPLIFIED, LOWER(D.JYUTPING1) ",
                        arguments.toArray(new String[0]));
                while (cursor != null && cursor.moveToNext()) {
                    DrawingStudy study = Utils.Companion.studyFromCursor(cursor);
                    study.setDictionaryId(cursor.getString(16));
                    study.setSimplified(cursor.getString(17));
                    study.setTraditional(cursor.getString(18));
                    if (AppContainer.getController().getSettings().getRomanizationSystem() == 0) {
                        String romanization = cursor.getString(19);
                        if (romanization == null) {
                            romanization = "";
                        }
                        study.setRomanization(romanization);
                        String jyutping = cursor.getString(19);
                        if (jyutping == null) {
                            jyutping = "";
                        }
                        study.setJyutping(jyutping);
                        String romanizationPlain = cursor.getString(20);
                        if (romanizationPlain == null) {
                            romanizationPlain = "";
                        }
                        study.setRomanizationPlain(romanizationPlain);
                    } else {
                        String romanization = cursor.getString(21);
                        if (romanization == null) {
                            romanization = "";
                        }
                        study.setRomanization(romanization);
                        String jyutping = cursor.getString(19);
                        if (jyutping == null) {
                            jyutping = "";
                        }
                        study.setJyutping(jyutping);
                        String romanizationPlain = cursor.getString(22);
                        if (romanizationPlain == null) {
                            romanizationPlain = "";
                        }
                        study.setRomanizationPlain(romanizationPlain);
                    }
                    study.setEnglish(cursor.getString(23));
                    study.setFrench(cursor.getString(24));
                    study.setSpanish(cursor.getString(25));
                    study.setTurkish(cursor.getString(26));
                    study.setIndonesian(cursor.getString(27));
                    study.setVietnamese(cursor.getString(28));
                    study.setThai(cursor.getString(29));
                    study.setGerman(cursor.getString(30));
                    study.setHungarian(cursor.getString(31));
                    study.setRussian(cursor.getString(32));
                    study.setDisplayOrder(cursor.getInt(33));
                    if (!cursor.isNull(34)) {
                        cursor.getInt(34);
                    }
                    if (!cursor.isNull(35)) {
                        cursor.getInt(35);
                    }
                    study.initialize();
                    studies.add(study);
                }
                ArrayList<DrawingStudy> duplicates = new ArrayList<>();
                int index = 0;
                for (DrawingStudy study : studies) {
                    study.setDisplayOrder(index);
                    if (previousStudy != null && (Intrinsics.areEqual(previousStudy.getTraditional(), study.getTraditional())
                            || Intrinsics.areEqual(previousStudy.getSimplified(), study.getSimplified()))) {
                        duplicates.add(study);
                        previousStudy.getVariants().put(study.getId(), study);
                    } else {
                        study.getVariants().put(study.getId(), study);
                        previousStudy = study;
                    }
                    index++;
                }
                for (DrawingStudy study : duplicates) {
                    studies.remove(study);
                }
                if (cursor != null) {
                    cursor.close();
                }
            } else if (searchType == 6) {
                ArrayList<String> arguments = new ArrayList<>();
                String frenchColumn = AppContainer.getController().getTranslationLanguage() == 2 ? " TD.FRENCH, " : "'',";
                String spanishColumn = AppContainer.getController().getTranslationLanguage() == 4 ? " TD.SPANISH, " : "'',";
                String turkishColumn = AppContainer.getController().getTranslationLanguage() == 14 ? " TD.TURKISH, " : "'',";
                String indonesianColumn = AppContainer.getController().getTranslationLanguage() == 15 ? " TD.INDONESIAN, " : "'',";
                String vietnameseColumn = AppContainer.getController().getTranslationLanguage() == 10 ? " TD.VIETNAMESE, " : "'',";
                String thaiColumn = AppContainer.getController().getTranslationLanguage() == 9 ? " TD.THAI, " : "'',";
                String germanColumn = AppContainer.getController().getTranslationLanguage() == 6 ? " TD.GERMAN, " : "'',";
                String hungarianColumn = AppContainer.getController().getTranslationLanguage() == 16 ? " TD.HUNGARIAN, " : "'',";
                String russianColumn = AppContainer.getController().getTranslationLanguage() == 7 ? " TD.RUSSIAN, " : "'',";
                StringBuilder builder = new StringBuilder(" SELECT  ");
                builder.append(columns)
                        .append(",  D.DICTIONARY_ID,  D.SIMPLIFIED,  D.TRADITIONAL,  D.JYUTPING1,  D.JYUTPING2,  D.YALE1,  D.YALE2,  TD.ENGLISH, ")
                        .append(frenchColumn).append(spanishColumn);
                builder.append(turkishColumn).append(indonesianColumn).append(vietnameseColumn).append(thaiColumn);
                Cursor cursor = db.rawQuery(builder.append(germanColumn).append(hungarianColumn).append(russianColumn)
                                .append(" D.DISPLAY_ORDER,  D.FREQUENCY,  0  FROM  CHENGYU C  JOIN DICTIONARY D ON (D.TRADITIONAL = (SELECT D2.TRADITIONAL FROM DICTIONARY D2 WHERE D2.SIMPLIFIED = C.CHENGYU_ID))  JOIN TRANSLATIONS.DICTIONARY TD ON (TD.DICTIONARY_ID = D.DICTIONARY_ID)  JOIN DRAWING_STUDY DS ON (DS.STUDY_ID = D.TRADITIONAL) ")
                                .toString()
                                + " ORDER BY DS.IS_TRADITIONAL DESC, D.TRADITIONAL, D.SIMPLIFIED, LOWER(D.JYUTPING1) ",
                        arguments.toArray(new String[0]));
                while (cursor != null && cursor.moveToNext()) {
                    DrawingStudy study = Utils.Companion.studyFromCursor(cursor);
                    study.setDictionaryId(cursor.getString(16));
                    study.setSimplified(cursor.getString(17));
                    study.setTraditional(cursor.getString(18));
                    if (AppContainer.getController().getSettings().getRomanizationSystem() == 0) {
                        String romanization = cursor.getString(19);
                        if (romanization == null) {
                            romanization = "";
                        }
                        study.setRomanization(romanization);
                        String jyutping = cursor.getString(19);
                        if (jyutping == null) {
                            jyutping = "";
                        }
                        study.setJyutping(jyutping);
                        String romanizationPlain = cursor.getString(20);
                        if (romanizationPlain == null) {
                            romanizationPlain = "";
                        }
                        study.setRomanizationPlain(romanizationPlain);
                    } else {
                        String romanization = cursor.getString(21);
                        if (romanization == null) {
                            romanization = "";
                        }
                        study.setRomanization(romanization);
                        String jyutping = cursor.getString(19);
                        if (jyutping == null) {
                            jyutping = "";
                        }
                        study.setJyutping(jyutping);
                        String romanizationPlain = cursor.getString(22);
                        if (romanizationPlain == null) {
                            romanizationPlain = "";
                        }
                        study.setRomanizationPlain(romanizationPlain);
                    }
                    study.setEnglish(cursor.getString(23));
                    study.setFrench(cursor.getString(24));
                    study.setSpanish(cursor.getString(25));
                    study.setTurkish(cursor.getString(26));
                    study.setIndonesian(cursor.getString(27));
                    study.setVietnamese(cursor.getString(28));
                    study.setThai(cursor.getString(29));
                    study.setGerman(cursor.getString(30));
                    study.setHungarian(cursor.getString(31));
                    study.setRussian(cursor.getString(32));
                    study.setDisplayOrder(cursor.getInt(33));
                    if (!cursor.isNull(34)) {
                        cursor.getInt(34);
                    }
                    if (!cursor.isNull(35)) {
                        cursor.getInt(35);
                    }
                    study.initialize();
                    if (study.getWord().length() > 4) {
                        study.setMatchType(1);
                        study.setMatchLabel(favoriteColumns);
                    } else {
                        study.setMatchType(0);
                        study.setMatchLabel(charLevelLabel);
                    }
                    if (study.getWord().length() >= 4) {
                        studies.add(study);
                    }
                }
                ArrayList<DrawingStudy> duplicates = new ArrayList<>();
                int index = 0;
                for (DrawingStudy study : studies) {
                    study.setDisplayOrder(index);
                    if (!AppContainer.getController().getSettings().premium) {
                        study.locked = true;
                    }
                    if (previousStudy != null && (Intrinsics.areEqual(previousStudy.getTraditional(), study.getTraditional())
                            || Intrinsics.areEqual(previousStudy.getSimplified(), study.getSimplified()))) {
                        duplicates.add(study);
                        previousStudy.getVariants().put(study.getId(), study);
                    } else {
                        study.getVariants().put(study.getId(), study);
                        previousStudy = study;
                    }
                    index++;
                }
                for (DrawingStudy study : duplicates) {
                    studies.remove(study);
                }
                if (cursor != null) {
                    cursor.close();
                }
            } else if (searchType == 7) {
                ArrayList<String> arguments = new ArrayList<>();
                String frenchColumn = AppContainer.getController().getTranslationLanguage() == 2 ? " TD.FRENCH, " : "'',";
                String spanishColumn = AppContainer.getController().getTranslationLanguage() == 4 ? " TD.SPANISH, " : "'',";
                String turkishColumn = AppContainer.getController().getTranslationLanguage() == 14 ? " TD.TURKISH, " : "'',";
                String indonesianColumn = AppContainer.getController().getTranslationLanguage() == 15 ? " TD.INDONESIAN, " : "'',";
                String vietnameseColumn = AppContainer.getController().getTranslationLanguage() == 10 ? " TD.VIETNAMESE, " : "'',";
                String thaiColumn = AppContainer.getController().getTranslationLanguage() == 9 ? " TD.THAI, " : "'',";
                String germanColumn = AppContainer.getController().getTranslationLanguage() == 6 ? " TD.GERMAN, " : "'',";
                String hungarianColumn = AppContainer.getController().getTranslationLanguage() == 16 ? " TD.HUNGARIAN, " : "'',";
                String russianColumn = AppContainer.getController().getTranslationLanguage() == 7 ? " TD.RUSSIAN, " : "'',";
                StringBuilder builder = new StringBuilder(" SELECT  ");
                builder.append(columns)
                        .append(",  D.DICTIONARY_ID,  D.SIMPLIFIED,  D.TRADITIONAL,  D.JYUTPING1,  D.JYUTPING2,  D.YALE1,  D.YALE2,  TD.ENGLISH, ")
                        .append(frenchColumn).append(spanishColumn);
                builder.append(turkishColumn).append(indonesianColumn).append(vietnameseColumn).append(thaiColumn);
                Cursor cursor = db.rawQuery(builder.append(germanColumn).append(hungarianColumn).append(russianColumn)
                                .append(" D.DISPLAY_ORDER,  C.STANDARD,  D.FREQUENCY,  0  FROM  CHARACTERS C  JOIN DRAWING_STUDY DS ON (DS.STUDY_ID = C.CHARACTER)  JOIN DICTIONARY D ON ((DS.IS_TRADITIONAL = 0 AND D.SIMPLIFIED = DS.STUDY_ID) OR (DS.IS_TRADITIONAL = 1 AND D.TRADITIONAL = DS.STUDY_ID))  JOIN TRANSLATIONS.DICTIONARY TD ON (TD.DICTIONARY_ID = D.DICTIONARY_ID)  WHERE COALESCE(C.STANDARD, 0) > 0 ")
                                .toString() + " ORDER BY D.SIMPLIFIED, D.TRADITIONAL, LOWER(D.PINYIN2) ",
                        arguments.toArray(new String[0]));
                while (cursor != null && cursor.moveToNext()) {
                    DrawingStudy study = Utils.Companion.studyFromCursor(cursor);
                    study.setDictionaryId(cursor.getString(16));
                    study.setSimplified(cursor.getString(17));
                    study.setTraditional(cursor.getString(18));
                    if (AppContainer.getController().getSettings().getRomanizationSystem() == 0) {
                        String romanization = cursor.getString(19);
                        if (romanization == null) {
                            romanization = "";
                        }
                        study.setRomanization(romanization);
                        String jyutping = cursor.getString(19);
                        if (jyutping == null) {
                            jyutping = "";
                        }
                        study.setJyutping(jyutping);
                        String romanizationPlain = cursor.getString(20);
                        if (romanizationPlain == null) {
                            romanizationPlain = "";
                        }
                        study.setRomanizationPlain(romanizationPlain);
                    } else {
                        String romanization = cursor.getString(21);
                        if (romanization == null) {
                            romanization = "";
                        }
                        study.setRomanization(romanization);
                        String jyutping = cursor.getString(19);
                        if (jyutping == null) {
                            jyutping = "";
                        }
                        study.setJyutping(jyutping);
                        String romanizationPlain = cursor.getString(22);
                        if (romanizationPlain == null) {
                            romanizationPlain = "";
                        }
                        study.setRomanizationPlain(romanizationPlain);
                    }
                    study.setEnglish(cursor.getString(23));
                    study.setFrench(cursor.getString(24));
                    study.setSpanish(cursor.getString(25));
                    study.setTurkish(cursor.getString(26));
                    study.setIndonesian(cursor.getString(27));
                    study.setVietnamese(cursor.getString(28));
                    study.setThai(cursor.getString(29));
                    study.setGerman(cursor.getString(30));
                    study.setHungarian(cursor.getString(31));
                    study.setRussian(cursor.getString(32));
                    study.setDisplayOrder(cursor.getInt(33));
                    Integer standard;
                    if (cursor.isNull(34)) {
                        standard = null;
                    } else {
                        standard = cursor.getInt(34);
                    }
                    study.characterRank = standard != null ? standard.intValue() : 0;
                    if (!cursor.isNull(35)) {
                        cursor.getInt(35);
                    }
                    if (!cursor.isNull(36)) {
                        cursor.getInt(36);
                    }
                    study.initialize();
                    // Levels of the standard character list: up to 3500, up to 6500, and the rest
                    int rank = study.characterRank;
                    if (rank > 0 && rank < 3501) {
                        study.setMatchType(0);
                        study.setMatchLabel(joinClause);
                    } else if (rank > 3500 && rank < 6501) {
                        study.setMatchType(1);
                        study.setMatchLabel(historyQuery);
                    } else {
                        study.setMatchType(2);
                        study.setMatchLabel(currentFilterSql);
                    }
                    studies.add(study);
                }
                ArrayList<DrawingStudy> duplicates = new ArrayList<>();
                int index = 0;
                for (DrawingStudy study : studies) {
                    if (!AppContainer.getController().getSettings().premium) {
                        study.locked = true;
                    }
                    study.setDisplayOrder(index);
                    if (previousStudy != null && (Intrinsics.areEqual(previousStudy.getTraditional(), study.getTraditional())
                            || Intrinsics.areEqual(previousStudy.getSimplified(), study.getSimplified()))) {
                        duplicates.add(study);
                        previousStudy.getVariants().put(study.getId(), study);
                    } else {
                        study.getVariants().put(study.getId(), study);
                        previousStudy = study;
                    }
                    index++;
                }
                for (DrawingStudy study : duplicates) {
                    studies.remove(study);
                }
                if (cursor != null) {
                    cursor.close();
                }
            } else if (searchType == 8) {
                ArrayList<String> arguments = new ArrayList<>();
                String frenchColumn = AppContainer.getController().getTranslationLanguage() == 2 ? " TD.FRENCH, " : "'',";
                String spanishColumn = AppContainer.getController().getTranslationLanguage() == 4 ? " TD.SPANISH, " : "'',";
                String turkishColumn = AppContainer.getController().getTranslationLanguage() == 14 ? " TD.TURKISH, " : "'',";
                String indonesianColumn = AppContainer.getController().getTranslationLanguage() == 15 ? " TD.INDONESIAN, " : "'',";
                String vietnameseColumn = AppContainer.getController().getTranslationLanguage() == 10 ? " TD.VIETNAMESE, " : "'',";
                String thaiColumn = AppContainer.getController().getTranslationLanguage() == 9 ? " TD.THAI, " : "'',";
                String germanColumn = AppContainer.getController().getTranslationLanguage() == 6 ? " TD.GERMAN, " : "'',";
                String hungarianColumn = AppContainer.getController().getTranslationLanguage() == 16 ? " TD.HUNGARIAN, " : "'',";
                String russianColumn = AppContainer.getController().getTranslationLanguage() == 7 ? " TD.RUSSIAN, " : "'',";
                StringBuilder builder = new StringBuilder(" SELECT  ");
                builder.append(columns)
                        .append(",  D.DICTIONARY_ID,  D.SIMPLIFIED,  D.TRADITIONAL,  D.JYUTPING1,  D.JYUTPING2,  D.YALE1,  D.YALE2,  TD.ENGLISH, ")
                        .append(frenchColumn).append(spanishColumn);
                builder.append(turkishColumn).append(indonesianColumn).append(vietnameseColumn).append(thaiColumn);
                Cursor cursor = db.rawQuery(builder.append(germanColumn).append(hungarianColumn).append(russianColumn)
                                .append(" D.DISPLAY_ORDER,  C.FREQUENCY,  0,  0  FROM  CHARACTERS C  JOIN DICTIONARY D ON ((D.TRADITIONAL = C.CHARACTER) OR (D.SIMPLIFIED = C.CHARACTER))  JOIN TRANSLATIONS.DICTIONARY TD ON (TD.DICTIONARY_ID = D.DICTIONARY_ID)  JOIN DRAWING_STUDY DS ON (DS.STUDY_ID = D.TRADITIONAL)  WHERE COALESCE(C.FREQUENCY, 0) > 0 ")
                                .toString()
                                + " ORDER BY DS.IS_TRADITIONAL DESC, D.TRADITIONAL, D.SIMPLIFIED, LOWER(D.JYUTPING1) ",
                        arguments.toArray(new String[0]));
                while (cursor != null && cursor.moveToNext()) {
                    DrawingStudy study = Utils.Companion.studyFromCursor(cursor);
                    study.setDictionaryId(cursor.getString(16));
                    study.setSimplified(cursor.getString(17));
                    study.setTraditional(cursor.getString(18));
                    if (AppContainer.getController().getSettings().getRomanizationSystem() == 0) {
                        String romanization = cursor.getString(19);
                        if (romanization == null) {
                            romanization = "";
                        }
                        study.setRomanization(romanization);
                        String jyutping = cursor.getString(19);
                        if (jyutping == null) {
                            jyutping = "";
                        }
                        study.setJyutping(jyutping);
                        String romanizationPlain = cursor.getString(20);
                        if (romanizationPlain == null) {
                            romanizationPlain = "";
                        }
                        study.setRomanizationPlain(romanizationPlain);
                    } else {
                        String romanization = cursor.getString(21);
                        if (romanization == null) {
                            romanization = "";
                        }
                        study.setRomanization(romanization);
                        String jyutping = cursor.getString(19);
                        if (jyutping == null) {
                            jyutping = "";
                        }
                        study.setJyutping(jyutping);
                        String romanizationPlain = cursor.getString(22);
                        if (romanizationPlain == null) {
                            romanizationPlain = "";
                        }
                        study.setRomanizationPlain(romanizationPlain);
                    }
                    study.setEnglish(cursor.getString(23));
                    study.setFrench(cursor.getString(24));
                    study.setSpanish(cursor.getString(25));
                    study.setTurkish(cursor.getString(26));
                    study.setIndonesian(cursor.getString(27));
                    study.setVietnamese(cursor.getString(28));
                    study.setThai(cursor.getString(29));
                    study.setGerman(cursor.getString(30));
                    study.setHungarian(cursor.getString(31));
                    study.setRussian(cursor.getString(32));
                    study.setDisplayOrder(cursor.getInt(33));
                    Integer frequency;
                    if (cursor.isNull(34)) {
                        frequency = null;
                    } else {
                        frequency = cursor.getInt(34);
                    }
                    study.characterRank = frequency != null ? frequency.intValue() : 0;
                    if (!cursor.isNull(35)) {
                        cursor.getInt(35);
                    }
                    if (!cursor.isNull(36)) {
                        cursor.getInt(36);
                    }
                    study.initialize();
                    studies.add(study);
                }
                ArrayList<DrawingStudy> duplicates = new ArrayList<>();
                int index = 0;
                for (DrawingStudy study : studies) {
                    if (!AppContainer.getController().getSettings().premium) {
                        study.locked = true;
                    }
                    study.setDisplayOrder(index);
                    if (previousStudy != null && (Intrinsics.areEqual(previousStudy.getTraditional(), study.getTraditional())
                            || Intrinsics.areEqual(previousStudy.getSimplified(), study.getSimplified()))) {
                        duplicates.add(study);
                        previousStudy.getVariants().put(study.getId(), study);
                    } else {
                        study.getVariants().put(study.getId(), study);
                        previousStudy = study;
                    }
                    index++;
                }
                for (DrawingStudy study : duplicates) {
                    studies.remove(study);
                }
                if (cursor != null) {
                    cursor.close();
                }
            }
            results = studies;
        } else {
            String frenchColumn = AppContainer.getController().getTranslationLanguage() == 2 ? " TD.FRENCH, " : "'',";
            String spanishColumn = AppContainer.getController().getTranslationLanguage() == 4 ? " TD.SPANISH, " : "'',";
            String turkishColumn = AppContainer.getController().getTranslationLanguage() == 14 ? " TD.TURKISH, " : "'',";
            String indonesianColumn = AppContainer.getController().getTranslationLanguage() == 15 ? " TD.INDONESIAN, " : "'',";
            String vietnameseColumn = AppContainer.getController().getTranslationLanguage() == 10 ? " TD.VIETNAMESE, " : "'',";
            String thaiColumn = AppContainer.getController().getTranslationLanguage() == 9 ? " TD.THAI, " : "'',";
            String germanColumn = AppContainer.getController().getTranslationLanguage() == 6 ? " TD.GERMAN, " : "'',";
            String hungarianColumn = AppContainer.getController().getTranslationLanguage() == 16 ? " TD.HUNGARIAN, " : "'',";
            String russianColumn = AppContainer.getController().getTranslationLanguage() == 7 ? " TD.RUSSIAN, " : "'',";
            StringBuilder builder = new StringBuilder(" SELECT  ");
            builder.append(columns)
                    .append(",  D.DICTIONARY_ID,  D.SIMPLIFIED,  D.TRADITIONAL,  D.JYUTPING1,  D.JYUTPING2,  D.YALE1,  D.YALE2,  TD.ENGLISH, ")
                    .append(frenchColumn).append(spanishColumn);
            builder.append(turkishColumn).append(indonesianColumn).append(vietnameseColumn).append(thaiColumn);
            String query = builder.append(germanColumn).append(hungarianColumn).append(russianColumn)
                    .append(" D.DISPLAY_ORDER,  D.FREQUENCY,  0,  DS.CUSTOM_TEXT  FROM  DICTIONARY D  JOIN TRANSLATIONS.DICTIONARY TD ON (TD.DICTIONARY_ID = D.DICTIONARY_ID) ")
                    .toString();
            List toneDigits = X6.m_2.y(new String[]{"1", "2", "3", "4", "5", "6"});
            char[] toneMarks = "".toCharArray();
            String listJoin;
            if (searchText.length() == 0) {
                if (dictionaryListType != 1) {
                    if (dictionaryListType == 2) {
                        listJoin = " DS.HISTORY = 1 AND ";
                    } else if (dictionaryListType == 3) {
                        listJoin = " DS.FAVORITE = 1 AND ";
                    } else {
                        listJoin = "";
                    }
                } else if (listId != 0) {
                    listJoin = " DS.IS_TMP = 1 AND ";
                } else {
                    listJoin = "";
                }
            } else {
                listJoin = "";
            }
            String joinQuery = " JOIN DRAWING_STUDY DS ON (" + listJoin
                    + " ((DS.STUDY_ID = D.TRADITIONAL) OR (DS.STUDY_ID = D.SIMPLIFIED))) ";
            String additionalClause;
            if (searchText.length() > 0) {
                if (!sorted) {
                    joinQuery = joinQuery + " WHERE CUSTOM_TEXT LIKE ? OR D.TRADITIONAL = ? OR D.SIMPLIFIED = ? ";
                } else if (searchLanguage == 1) {
                    joinQuery = joinQuery + " WHERE CUSTOM_TEXT LIKE ? OR D.TRADITIONAL LIKE ? OR D.SIMPLIFIED LIKE ? ";
                } else if (searchLanguage != 2) {
                    if (searchLanguage == 3) {
                        joinQuery = joinQuery + languageWhereClause(translationLanguage) + " OR CUSTOM_TEXT GLOB ? ";
                    }
                } else {
                    // A tone digit in the search selects the numbered romanization column
                    if (AppContainer.getController().getSettings().getRomanizationSystem() == 0) {
                        if (f8.h_2.G(search, (Collection) toneDigits) != -1) {
                            additionalClause = " WHERE ' '||REPLACE(D.JYUTPING1, '|', ' ')||' ' LIKE ? ";
                        } else if (f8.h_2.F(search, toneMarks, 0, false) != -1) {
                            additionalClause = " WHERE ' '||REPLACE(D.JYUTPING2, '|', ' ')||' ' LIKE ? ";
                        } else {
                            additionalClause = " WHERE ' '||REPLACE(D.JYUTPING2, '|', ' ')||' ' LIKE ? ";
                        }
                    } else if (f8.h_2.G(search, (Collection) toneDigits) != -1) {
                        additionalClause = " WHERE ' '||REPLACE(D.YALE1, '|', ' ')||' ' LIKE ? ";
                    } else if (f8.h_2.F(search, toneMarks, 0, false) != -1) {
                        additionalClause = " WHERE ' '||REPLACE(D.YALE2, '|', ' ')||' ' LIKE ? ";
                    } else {
                        additionalClause = " WHERE ' '||REPLACE(D.YALE2, '|', ' ')||' ' LIKE ? ";
                    }
                    joinQuery = joinQuery + additionalClause;
                }
            } else if (dictionaryListType == 1 && listId == 0) {
                additionalClause = " JOIN DRAWING_LIST_STUDY DLS ON (DS.STUDY_ID = DLS.STUDY_ID)  JOIN DRAWING_LIST DL ON (DLS.LIST_ID = DL.LIST_ID AND DL.STUDY = 1) ";
                joinQuery = joinQuery + additionalClause;
            }
            String sortedQuery = query
                    + (joinQuery + " ORDER BY DS.IS_TRADITIONAL DESC, D.TRADITIONAL, D.SIMPLIFIED, LOWER(D.JYUTPING1) ")
                    + "";
            ArrayList<String> queryArguments = new ArrayList<>();
            if (searchText.length() > 0) {
                if (sorted) {
                    studies = new ArrayList<>();
                    if (searchLanguage == 3) {
                        sortedQuery = f8.p_2.s(sortedQuery, "?",
                                "'* " + f8.p_2.s(Utils.Companion.toGlobPattern(search), "'", "''") + " *'");
                    } else {
                        String likeArgument = "%" + searchText + "%";
                        queryArguments.add(likeArgument);
                        int placeholders = 0;
                        for (int i = 0; i < sortedQuery.length(); i++) {
                            if (sortedQuery.charAt(i) == '?') {
                                placeholders++;
                            }
                        }
                        if (placeholders > 1) {
                            queryArguments.add(likeArgument);
                        }
                        int placeholdersAgain = 0;
                        for (int i = 0; i < sortedQuery.length(); i++) {
                            if (sortedQuery.charAt(i) == '?') {
                                placeholdersAgain++;
                            }
                        }
                        if (placeholdersAgain > 2) {
                            queryArguments.add(likeArgument);
                        }
                    }
                    Cursor cursor = db.rawQuery(sortedQuery, queryArguments.toArray(new String[0]));
                    while (cursor.moveToNext()) {
                        DrawingStudy study = Utils.Companion.studyFromCursor(cursor);
                        study.setDictionaryId(cursor.getString(16));
                        study.setSimplified(cursor.getString(17));
                        study.setTraditional(cursor.getString(18));
                        if (AppContainer.getController().getSettings().getRomanizationSystem() == 0) {
                            String romanization = cursor.getString(19);
                            if (romanization == null) {
                                romanization = "";
                            }
                            study.setRomanization(romanization);
                            String jyutping = cursor.getString(19);
                            if (jyutping == null) {
                                jyutping = "";
                            }
                            study.setJyutping(jyutping);
                            String romanizationPlain = cursor.getString(20);
                            if (romanizationPlain == null) {
                                romanizationPlain = "";
                            }
                            study.setRomanizationPlain(romanizationPlain);
                        } else {
                            String romanization = cursor.getString(21);
                            if (romanization == null) {
                                romanization = "";
                            }
                            study.setRomanization(romanization);
                            String jyutping = cursor.getString(19);
                            if (jyutping == null) {
                                jyutping = "";
                            }
                            study.setJyutping(jyutping);
                            String romanizationPlain = cursor.getString(22);
                            if (romanizationPlain == null) {
                                romanizationPlain = "";
                            }
                            study.setRomanizationPlain(romanizationPlain);
                        }
                        study.setEnglish(cursor.getString(23));
                        study.setFrench(cursor.getString(24));
                        study.setSpanish(cursor.getString(25));
                        study.setTurkish(cursor.getString(26));
                        study.setIndonesian(cursor.getString(27));
                        study.setVietnamese(cursor.getString(28));
                        study.setThai(cursor.getString(29));
                        study.setGerman(cursor.getString(30));
                        study.setHungarian(cursor.getString(31));
                        study.setRussian(cursor.getString(32));
                        study.setDisplayOrder(cursor.getInt(33));
                        if (!cursor.isNull(34)) {
                            cursor.getInt(34);
                        }
                        if (!cursor.isNull(35)) {
                            cursor.getInt(35);
                        }
                        String customText;
                        if (cursor.isNull(36)) {
                            customText = null;
                        } else {
                            customText = cursor.getString(36);
                        }
                        if (customText == null) {
                            customText = "";
                        }
                        study.customText = customText;
                        study.initialize();
                        studies.add(study);
                    }
                    cursor.close();
                    if (searchLanguage == 1 || searchLanguage == 2) {
                        int size = studies.size();
                        for (int i = 0; i < size; i++) {
                            DrawingStudy study = studies.get(i);
                            if (searchLanguage != 1) {
                                String romanization = study.getRomanization();
                                String jyutping = study.jyutping;
                                String romanizationPlain = study.getRomanizationPlain();
                                if (!f8.h_2.u(romanization, '|')) {
                                    romanization = romanization.concat("|");
                                    jyutping = jyutping + "|";
                                    romanizationPlain = romanizationPlain + "|";
                                }
                                List jyutpingParts = f8.h_2.R(jyutping, new char[]{});
                                List plainParts = f8.h_2.R(romanizationPlain, new char[]{});
                                int partIndex = 0;
                                for (String part : (List<String>) f8.h_2.R(romanization, new char[]{})) {
                                    if (part.length() == 0) {
                                        continue;
                                    }
                                    study.setMatchType(5);
                                    if (!Intrinsics.areEqual(part, searchText)
                                            && !Intrinsics.areEqual(jyutpingParts.get(partIndex), searchText)
                                            && !Intrinsics.areEqual(plainParts.get(partIndex), searchText)) {
                                        if (!f8.p_2.t(part, searchText) && !f8.p_2.t((String) jyutpingParts.get(partIndex), searchText)
                                                && !f8.p_2.t((String) plainParts.get(partIndex), searchText)) {
                                            if (!f8.p_2.p(part, searchText) && !f8.p_2.p((String) jyutpingParts.get(partIndex), searchText)
                                                    && !f8.p_2.p((String) plainParts.get(partIndex), searchText)) {
                                                if (!f8.h_2.v(part, searchText)
                                                        && !f8.h_2.v((CharSequence) jyutpingParts.get(partIndex), searchText)
                                                        && !f8.h_2.v((CharSequence) plainParts.get(partIndex), searchText)) {
                                                    partIndex++;
                                                    continue;
                                                }
                                                study.setMatchLabel("2|" + distinctColumns + "" + Utils.Companion.formatLabel(searchText) + "");
                                                study.setMatchType(2);
                                                break;
                                            }
                                            study.setMatchLabel("3|" + containsLabel + "" + Utils.Companion.formatLabel(searchText) + "");
                                            study.setMatchType(3);
                                            break;
                                        }
                                        study.setMatchLabel("1|" + prefixLabel + "" + Utils.Companion.formatLabel(searchText) + "");
                                        study.setMatchType(1);
                                        break;
                                    }
                                    study.setMatchLabel("0|" + currentFilter + "" + Utils.Companion.formatLabel(searchText) + "");
                                    study.setMatchType(0);
                                    break;
                                }
                            } else {
                                study.setSearchText(searchText);
                                String value = study.getSimplified();
                                if (Intrinsics.areEqual(value, searchText)) {
                                    study.setMatchLabel("0|" + currentFilter + " " + searchText);
                                    study.setMatchType(0);
                                } else if (f8.p_2.t(value, searchText)) {
                                    study.setMatchLabel("1|" + prefixLabel + " " + searchText);
                                    study.setMatchType(1);
                                } else if (f8.p_2.p(value, searchText)) {
                                    study.setMatchLabel("3|" + containsLabel + " " + searchText);
                                    study.setMatchType(3);
                                } else if (f8.h_2.v(value, searchText)) {
                                    study.setMatchLabel("2|" + distinctColumns + " " + searchText);
                                    study.setMatchType(2);
                                }
                            }
                            if (f8.h_2.c0(study.getMatchLabel()).toString().length() == 0) {
                                study.setMatchLabel("4|" + historyColumns);
                            }
                        }
                    }
                } else {
                    int placeholders = 0;
                    for (int i = 0; i < sortedQuery.length(); i++) {
                        if (sortedQuery.charAt(i) == '?') {
                            placeholders++;
                        }
                    }
                    Cursor cursor;
                    if (placeholders == 2) {
                        cursor = db.rawQuery(sortedQuery,
                                new String[]{f8.h_2.c0(searchText).toString(), f8.h_2.c0(searchText).toString()});
                    } else {
                        int placeholdersAgain = 0;
                        for (int i = 0; i < sortedQuery.length(); i++) {
                            if (sortedQuery.charAt(i) == '?') {
                                placeholdersAgain++;
                            }
                        }
                        if (placeholdersAgain == 1) {
                            cursor = db.rawQuery(sortedQuery, new String[]{f8.h_2.c0(searchText).toString()});
                        } else {
                            cursor = db.rawQuery(sortedQuery, new String[0]);
                        }
                    }
                    while (cursor != null && cursor.moveToNext()) {
                        DrawingStudy study = Utils.Companion.studyFromCursor(cursor);
                        study.setDictionaryId(cursor.getString(16));
                        study.setSimplified(cursor.getString(17));
                        study.setTraditional(cursor.getString(18));
                        if (AppContainer.getController().getSettings().getRomanizationSystem() == 0) {
                            String romanization = cursor.getString(19);
                            if (romanization == null) {
                                romanization = "";
                            }
                            study.setRomanization(romanization);
                            String jyutping = cursor.getString(19);
                            if (jyutping == null) {
                                jyutping = "";
                            }
                            study.setJyutping(jyutping);
                            String romanizationPlain = cursor.getString(20);
                            if (romanizationPlain == null) {
                                romanizationPlain = "";
                            }
                            study.setRomanizationPlain(romanizationPlain);
                        } else {
                            String romanization = cursor.getString(21);
                            if (romanization == null) {
                                romanization = "";
                            }
                            study.setRomanization(romanization);
                            String jyutping = cursor.getString(19);
                            if (jyutping == null) {
                                jyutping = "";
                            }
                            study.setJyutping(jyutping);
                            String romanizationPlain = cursor.getString(22);
                            if (romanizationPlain == null) {
                                romanizationPlain = "";
                            }
                            study.setRomanizationPlain(romanizationPlain);
                        }
                        study.setEnglish(cursor.getString(23));
                        study.setFrench(cursor.getString(24));
                        study.setSpanish(cursor.getString(25));
                        study.setTurkish(cursor.getString(26));
                        study.setIndonesian(cursor.getString(27));
                        study.setVietnamese(cursor.getString(28));
                        study.setThai(cursor.getString(29));
                        study.setGerman(cursor.getString(30));
                        study.setHungarian(cursor.getString(31));
                        study.setRussian(cursor.getString(32));
                        study.setDisplayOrder(cursor.getInt(33));
                        if (!cursor.isNull(34)) {
                            cursor.getInt(34);
                        }
                        if (!cursor.isNull(35)) {
                            cursor.getInt(35);
                        }
                        String customText;
                        if (cursor.isNull(36)) {
                            customText = null;
                        } else {
                            customText = cursor.getString(36);
                        }
                        if (customText == null) {
                            customText = "";
                        }
                        study.customText = customText;
                        study.initialize();
                        studies.add(study);
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            } else {
                Cursor cursor = db.rawQuery(sortedQuery, new String[0]);
                while (cursor != null && cursor.moveToNext()) {
                    DrawingStudy study = Utils.Companion.studyFromCursor(cursor);
                    study.setDictionaryId(cursor.getString(16));
                    study.setSimplified(cursor.getString(17));
                    study.setTraditional(cursor.getString(18));
                    if (AppContainer.getController().getSettings().getRomanizationSystem() == 0) {
                        String romanization = cursor.getString(19);
                        study.setRomanization(romanization == null ? "" : romanization);
                        String jyutping = cursor.getString(19);
                        if (jyutping == null) {
                            jyutping = "";
                        }
                        study.setJyutping(jyutping);
                        String romanizationPlain = cursor.getString(20);
                        if (romanizationPlain == null) {
                            romanizationPlain = "";
                        }
                        study.setRomanizationPlain(romanizationPlain);
                    } else {
                        String romanization = cursor.getString(21);
                        study.setRomanization(romanization == null ? "" : romanization);
                        String jyutping = cursor.getString(19);
                        study.setJyutping(jyutping == null ? "" : jyutping);
                        String romanizationPlain = cursor.getString(22);
                        study.setRomanizationPlain(romanizationPlain == null ? "" : romanizationPlain);
                    }
                    study.setEnglish(cursor.getString(23));
                    study.setFrench(cursor.getString(24));
                    study.setSpanish(cursor.getString(25));
                    study.setTurkish(cursor.getString(26));
                    study.setIndonesian(cursor.getString(27));
                    study.setVietnamese(cursor.getString(28));
                    study.setThai(cursor.getString(29));
                    study.setGerman(cursor.getString(30));
                    study.setHungarian(cursor.getString(31));
                    study.setRussian(cursor.getString(32));
                    study.setDisplayOrder(cursor.getInt(33));
                    if (!cursor.isNull(34)) {
                        cursor.getInt(34);
                    }
                    if (!cursor.isNull(35)) {
                        cursor.getInt(35);
                    }
                    String customText;
                    if (cursor.isNull(36)) {
                        customText = null;
                    } else {
                        customText = cursor.getString(36);
                    }
                    study.customText = customText == null ? "" : customText;
                    study.initialize();
                    studies.add(study);
                }
                if (cursor != null) {
                    cursor.close();
                }
            }
            if (limited) {
                ArrayList<DrawingStudy> duplicates = new ArrayList<>();
                Iterator iterator = studies.iterator();
                int index = 0;
                while (iterator.hasNext()) {
                    DrawingStudy study = (DrawingStudy) iterator.next();
                    study.setDisplayOrder(index);
                    if (previousStudy != null && (Intrinsics.areEqual(previousStudy.getTraditional(), study.getTraditional())
                            || Intrinsics.areEqual(previousStudy.getSimplified(), study.getSimplified()))) {
                        duplicates.add(study);
                        previousStudy.getVariants().put(study.getId(), study);
                    } else {
                        study.getVariants().put(study.getId(), study);
                        previousStudy = study;
                    }
                    index++;
                }
                for (DrawingStudy study : duplicates) {
                    studies.remove(study);
                }
            } else {
                Iterator iterator = studies.iterator();
                int index = 0;
                while (iterator.hasNext()) {
                    DrawingStudy study = (DrawingStudy) iterator.next();
                    study.setDisplayOrder(index);
                    study.getVariants().put(study.getId(), study);
                    index++;
                }
            }
            if (dictionaryListType != 3 && dictionaryListType != 2) {
                if (AppContainer.getController().getSettings().altSortOrder) {
                    Comparator comparator = ComparisonUtils.compareBy(StudyItemGetter.altPrimaryKey, StudyItemGetter.altSecondaryKey);
                    results = X6.l_2.A0((Collection) X6.l_2.s0((Iterable) X6.l_2.y0(studies), comparator));
                } else {
                    Comparator comparator = ComparisonUtils.compareBy(StudyItemGetter.defaultPrimaryKey, StudyItemGetter.defaultSecondaryKey);
                    results = X6.l_2.A0((Collection) X6.l_2.s0((Iterable) X6.l_2.y0(studies), comparator));
                }
            } else if (dictionaryListType == 3) {
                StudyKeySelector selector = new StudyKeySelector(5);
                results = X6.l_2.A0((Collection) X6.l_2.s0((Iterable) X6.l_2.y0(studies), new SortComparator(selector, 0)));
            } else {
                StudyKeySelector selector = new StudyKeySelector(6);
                results = X6.l_2.A0((Collection) X6.l_2.s0((Iterable) X6.l_2.y0(studies), new SortComparator(selector, 1)));
            }
        }
        // Keep only the first entry for each study id
        HashSet seenIds = new HashSet<>();
        ArrayList uniqueResults = new ArrayList<>();
        for (Object item : results) {
            if (seenIds.add(((DrawingStudy) item).getId())) {
                uniqueResults.add(item);
            }
        }
        return uniqueResults;
    }
}
