/*
 * Holds static Cantonese lookup tables shared across the app. Numeral characters map to their
 * formal written forms and to Jyutping readings, and a list gives number readings by value. Four
 * parallel twelve-entry zodiac lists share one index order, which follows the year modulo 12. The
 * class also keeps mutable static state: a shared MediaPlayer with a play flag, and cache, history
 * and pending collections. It is abstract and has only static members, so it is used without an
 * instance.
 */
package app.database;

import android.media.MediaPlayer;

import com.calderix.cantoneseguru.R;
import com.calderix.cantoneseguru.classes.Utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;
import kotlin.Pair;


public abstract class CantoneseData {
    public static MediaPlayer mediaPlayer;
    /**
     * Boxed flag, so it is null until it is first assigned.
     */
    public static Boolean isPlaying;
    public static final Utils.Companion utils = Utils.Companion;
    /**
     * Maps each ordinary numeral character to its formal financial written form; 零, 萬 and 億 map to
     * themselves.
     */
    public static final Map<String, String> numeralMap = MapsKt.mapOf(new Pair("零", "零"), new Pair("一", "壹"), new Pair("二", "贰"), new Pair("三", "叁"), new Pair("四", "肆"), new Pair("五", "伍"), new Pair("六", "陆"), new Pair("七", "柒"), new Pair("八", "捌"), new Pair("九", "玖"), new Pair("十", "拾"), new Pair("百", "佰"), new Pair("千", "仟"), new Pair("萬", "萬"), new Pair("億", "億"));
    /**
     * Jyutping reading of each numeral character, with the tone digit last, e.g. 三 gives saam1.
     */
    public static final Map<String, String> jyutpingMap = MapsKt.mapOf(new Pair("零", "ling4"), new Pair("一", "jat1"), new Pair("二", "ji6"), new Pair("三", "saam1"), new Pair("四", "sei3"), new Pair("五", "ng5"), new Pair("六", "luk6"), new Pair("七", "cat1"), new Pair("八", "baat3"), new Pair("九", "gau2"), new Pair("十", "sap6"), new Pair("百", "baak3"), new Pair("千", "cin1"), new Pair("萬", "maan6"), new Pair("億", "jik1"));
    /**
     * Readings for 0 to 10 in value order, so index n holds the reading of n, e.g. index 3 is
     * saam1; unlike jyutpingMap, it stops at ten.
     */
    public static final List jyutpingList = CollectionsKt.listOf("ling4", "jat1", "ji6", "saam1", "sei3", "ng5", "luk6", "cat1", "baat3", "gau2", "sap6");
    /**
     * Ordered so that index = year % 12: 1956 % 12 = 0 gives 猴, and 2024 % 12 = 8 gives 龍.
     * zodiacIcons, zodiacIconsSecondary and zodiacYears use the same index order, so all four
     * lists must change together.
     */
    public static final List zodiacAnimals = CollectionsKt.listOf("猴", "雞", "狗", "豬", "鼠", "牛", "虎", "兔", "龍", "蛇", "馬", "羊");
    public static final List zodiacIcons = CollectionsKt.listOf(R.drawable.zodiac_monkey, R.drawable.zodiac_rooster, R.drawable.zodiac_dog, R.drawable.zodiac_pig, R.drawable.zodiac_rat, R.drawable.zodiac_ox, R.drawable.zodiac_tiger, R.drawable.zodiac_rabbit, R.drawable.zodiac_dragon, R.drawable.zodiac_snake, R.drawable.zodiac_horse, R.drawable.zodiac_goat);
    public static final List zodiacIconsSecondary = CollectionsKt.listOf(R.drawable.zodiac_monkey_secondary, R.drawable.zodiac_rooster_secondary, R.drawable.zodiac_dog_secondary, R.drawable.zodiac_pig_secondary, R.drawable.zodiac_rat_secondary, R.drawable.zodiac_ox_secondary, R.drawable.zodiac_tiger_secondary, R.drawable.zodiac_rabbit_secondary, R.drawable.zodiac_dragon_secondary, R.drawable.zodiac_snake_secondary, R.drawable.zodiac_horse_secondary, R.drawable.zodiac_goat_secondary);
    /**
     * Entry i lists the years with year % 12 == i, eight per string on two lines split by \n;
     * index 8 includes 2024.
     */
    public static final List zodiacYears = CollectionsKt.listOf("1956, 1968, 1980, 1992\n2004, 2016, 2028, 2040", "1957, 1969, 1981, 1993\n2005, 2017, 2029, 2041", "1958, 1970, 1982, 1994\n2006, 2018, 2030, 2042", "1959, 1971, 1983, 1995\n2007, 2019, 2031, 2043", "1948, 1960, 1972, 1984\n1996, 2008, 2020, 2032", "1949, 1961, 1973, 1985\n1997, 2009, 2021, 2033", "1950, 1962, 1974, 1986\n1998, 2010, 2022, 2034", "1951, 1963, 1975, 1987\n1999, 2011, 2023, 2035", "1952, 1964, 1976, 1988\n2000, 2012, 2024, 2036", "1953, 1965, 1977, 1989\n2001, 2013, 2025, 2037", "1954, 1966, 1978, 1990\n2002, 2014, 2026, 2038", "1955, 1967, 1979, 1991\n2003, 2015, 2027, 2039");
    public static final List greetings = CollectionsKt.listOf("歡迎！", "你好！", "");
    public static LinkedHashMap cache = new LinkedHashMap();
    public static final Map characterPairs = MapsKt.mapOf(new Pair("事", "情"));
    public static final ArrayList history = new ArrayList();
    public static final LinkedHashMap pendingMap = new LinkedHashMap();

    static {
        // Built but never stored
        MapsKt.mapOf(new Pair("", "-"), new Pair("ideographic", "idéographique"), new Pair("pictographic", "pictographique"), new Pair("pictophonetic", "pictophonétique"));
    }
}
