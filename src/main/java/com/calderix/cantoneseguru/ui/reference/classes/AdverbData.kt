/*
 * Holds Chinese adverb reference tables, one per interface language, and hands one out by a
 * numeric language code. Each table is a private list of three-string rows in the companion
 * object, and the ten tables are written in the same headword order, so only the meaning column
 * changes with the language. Callers reach a table through its own getter or through
 * adverbs(language), which maps the code to a table with a when expression and falls back to
 * English. No method changes a table or reads more than one. The only mutable state is the shared
 * pronouns list, which nothing in this class reads.
 */
package com.calderix.cantoneseguru.ui.reference.classes

import util.CharacterListUtil
import util.CharacterListUtil.listOfValues

/**
 * Reference rows for the reference screens, kept as plain nested string lists instead of a data
 * class. Each row's meaning depends only on its position in the row, so the element order inside
 * every row has to stay the same. Each row is a List<String> of exactly three strings: index 0 is
 * the word in simplified Chinese characters, index 1 its pinyin with tone marks, and index 2 its
 * gloss. The type List<List<String>> does not check that count, so any code that reads index 2
 * depends on every row having all three entries. The character column differs in every row, but
 * pinyin and gloss are not unique. 在 and 再 are both "zài", and 一 and 亦 are both "yì", so a lookup
 * keyed on pinyin can match more than one row. 常 and 常常 share the gloss "often, frequently", as do
 * 略 and 略微.
 */
class AdverbData {
    /**
     * Every member sits in the companion, so callers write AdverbData.adverbs(...) or
     * AdverbData.getAdverbsGerman() and never need an instance; an AdverbData object itself
     * carries nothing. The ten tables are private vals, so the getters and adverbs() are the only
     * way to reach them. pronouns is the one public var here, and assigning it changes what every
     * reader sees from then on. Nothing in this companion reads pronouns or ties it to the adverb
     * tables.
     */
    companion object {
        // Adverbs
        private val adverbsEnglish = listOf(
            listOf(
                "白",
                "bái",
                "in vain, for nothing"
            ),
            listOf(
                "百般",
                " bǎi bān",
                "in every possible way, by all means"
                ),
            listOf(
                "本来",
                "běn lái",
                "originally, properly, legally"
                ),
            listOf(
                "比较",
                "bǐ jiào",
                "comparatively, relatively, fairly, quite"
                ),
            listOf(
                "必定",
                "bì dìng",
                "without fail, certainly, surely, definitely, inevitably, determinedly"
                ),
            listOf(
                "必然",
                "bì rán",
                "without fail, certainly, surely, definitely, inevitably"
                ),
            listOf(
                "别",
                "bié",
                "had better not, do not, don't"
                ),
            listOf(
                "不",
                "bù",
                "not, cannot, no"
                ),
            listOf(
                "不断",
                "bú duàn",
                "continuously, never-endingly"
                ),
            listOf(
                "不日",
                "bú rì",
                "in a few days"
                ),
            listOf(
                "才",
                "cái",
                "only, just, merely; only a short while ago, just; only after, only then, not ... until"
                ),
            listOf(
                "曾经",
                "céng jīng",
                "once, before, used to, in the past"
                ),
            listOf(
                "差不多",
                "chà bu duō",
                "almost, nearly"
                ),
            listOf(
                "差点儿",
                "chà diǎn r",
                "almost, nearly"
                ),
            listOf(
                "常",
                "cháng",
                "often, frequently"
                ),
            listOf(
                "常常",
                "cháng cháng",
                "often, frequently"
                ),
            listOf(
                "重",
                "chóng",
                "again, once more"
                ),
            listOf(
                "处处",
                "chù chù",
                "everywhere, in all respects"
                ),
            listOf(
                "从来",
                "cóng lái",
                "from the past until the present, all along, ever, never"
                ),
            listOf(
                "大约",
                "dà yuē",
                "approximately, about; probably"
                ),
            listOf(
                "当然",
                "dāng rán",
                "of course; surely"
                ),
            listOf(
                "倒",
                "dào",
                "contrary to expectation, conversely, on the contrary, instead"
                ),
            listOf(
                "到底",
                "dào dǐ",
                "actually, exactly, are or are not; after all, in the end, all in all; finally, in the end, when all is said and done"
                ),
            listOf(
                "到处",
                "dào chù",
                "everywhere"
                ),
            listOf(
                "的确",
                "dí què",
                "indeed, really"
                ),
            listOf(
                "顶",
                "dǐng",
                "most, exceedingly, best; very (spoken language)"
                ),
            listOf(
                "都",
                "dōu",
                "all, both; already"
                ),
            listOf(
                "独",
                "dú",
                "alone, single, solitary; only"
                ),
            listOf(
                "多",
                "duō",
                "many, much, a lot of, numerous; more"
                ),
            listOf(
                "反复",
                "fǎn fù",
                "again and again, repeatedly, time and time again"
                ),
            listOf(
                "反正",
                "fǎn zhèng",
                "anyway, in any case, whatever happens"
                ),
            listOf(
                "非",
                "fēi",
                "not be, is not, not"
                ),
            listOf(
                "非常",
                "fēi cháng",
                "extremely, very, highly"
                ),
            listOf(
                "敢情",
                "gān qíng",
                "of course; it turns out that..."
                ),
            listOf(
                "刚",
                "gāng",
                "just, exactly; only a short while ago, just; barely; as soon as"
                ),
            listOf(
                "刚刚",
                "gāng gāng",
                "just, just now, a moment ago; barely"
                ),
            listOf(
                "格外",
                "gé wài",
                "especially, particularly, specially; additionally; another; otherwise; different"
                ),
            listOf(
                "更",
                "gèng",
                "more; further; even more"
                ),
            listOf(
                "更加",
                "gèng jiā",
                "more; even more"
                ),
            listOf(
                "姑且",
                "gū qiě",
                "tentatively; for the time being"
                ),
            listOf(
                "故意",
                "gù yì",
                "intentionally, deliberately, purposely"
                ),
            listOf(
                "怪",
                "guài",
                "quite, rather (spoken language)"
                ),
            listOf(
                "果然",
                "guǒ rán",
                "as expected"
                ),
            listOf(
                "过分",
                "guò fèn",
                "excessive, undue, overboard, over-, too much, out of line"
                ),
            listOf(
                "还",
                "hái",
                "still, yet; also, as well; even more; passably, quite"
                ),
            listOf(
                "还是",
                "hái shi",
                "still; nevertheless, yet; had better"
                ),
            listOf(
                "好",
                "hǎo",
                "properly, carefully; very, a lot (spoken language)"
                ),
            listOf(
                "好久",
                "hǎo jiǔ",
                "for a long time; for ages (in the past)"
                ),
            listOf(
                "很",
                "hěn",
                "very"
                ),
            listOf(
                "横竖",
                "héng shù",
                "anyway, in any case, regardless (spoken language)"
                ),
            listOf(
                "忽然",
                "hū rán",
                "suddenly"
                ),
            listOf(
                "互相",
                "hù xiāng",
                "mutually, each other, one another"
                ),
            listOf(
                "几乎",
                "jī hū",
                "almost, nearly, all but"
                ),
            listOf(
                "极其",
                "jí qí",
                "extremely, very"
                ),
            listOf(
                "简直",
                "jiǎn zhí",
                "simply, really, utterly, at all"
                ),
            listOf(
                "间或",
                "jiàn huò",
                "sometimes, occasionally, now and then"
                ),
            listOf(
                "渐渐",
                "jiàn jiàn",
                "gradually, little by little, step by step, progressively"
                ),
            listOf(
                "将 ",
                "jiāng",
                "will, going to, in the near future"
                ),
            listOf(
                "将要",
                "jiāng yào",
                "be going to, will, shall"
                ),
            listOf(
                "皆",
                "jiē",
                "all, every, everybody"
                ),
            listOf(
                "仅",
                "jǐn",
                "only, merely"
                ),
            listOf(
                "仅仅",
                "jǐn jǐn",
                "merely, only, just"
                ),
            listOf(
                "究竟",
                "jiū jìng",
                "after all, in the end, all in all; actually, exactly, are or are not"
                ),
            listOf(
                "就",
                "jiù",
                "then; only, merely, just"
                ),
            listOf(
                "居然",
                "jū rán",
                "unexpectedly, actually, to one's surprise"
                ),
            listOf(
                "决不",
                "jué bù",
                "definitely not, by no means, under no circumstances "
                ),
            listOf(
                "绝对",
                "jué duì",
                "absolutely, totally, unconditionally, definitely"
                ),
            listOf(
                "可",
                "kě",
                "a lot, really"
                ),
            listOf(
                "老",
                "lǎo",
                "always, all the time"
                ),
            listOf(
                "立刻",
                "lì kè",
                "immediately, at once"
                ),
            listOf(
                "屡次",
                "lǚ cì",
                "repeatedly, time and time again, many times"
                ),
            listOf(
                "略",
                "lüè",
                "slightly, marginally; approximately, roughly"
                ),
            listOf(
                "略微",
                "lüè wēi",
                "slightly, marginally; approximately, roughly"
                ),
            listOf(
                "马上",
                "mǎ shàng",
                "at once, immediately, without delay, in a minute"
                ),
            listOf(
                "没",
                "méi",
                "not have, there is not, to be without; have not or did not (negative prefix for verbs, translated into other languages with verbs in the past tense)"
                ),
            listOf(
                "猛然",
                "měng rán",
                "suddenly, abruptly"
                ),
            listOf(
                "明明",
                "míng míng",
                "obviously, plainly, clearly"
                ),
            listOf(
                "难道",
                "nán dào",
                "indicates a rhetorical question: surely it doesn't mean that..., is it possible that..."
                ),
            listOf(
                "偶然",
                "ǒu rán",
                "accidentally, coincidentally, by chance, fortuitously"
                ),
            listOf(
                "偏偏",
                "piān piān",
                "wilfully, insistently, persistently; contrary to expectation: but, unfortunately "
                ),
            listOf(
                "颇",
                "pō",
                "very, rather (written language)"
                ),
            listOf(
                "其实",
                "qí shí",
                "actually, as a matter of fact, in fact"
                ),
            listOf(
                "恰好",
                "qià hǎo",
                "just right, as luck would have it, as it turns out, by lucky coincidence"
                ),
            listOf(
                "千万",
                "qiān wàn",
                "absolutely, by all means, must, (when used negatively) under no circumstances, don't ever, for goodness' sake please don't "
                ),
            listOf(
                "亲自",
                "qīn zì",
                "personally, in person, oneself"
                ),
            listOf(
                "全",
                "quán",
                "completely, wholly; everything, complete"
                ),
            listOf(
                "却",
                "què",
                "but, yet, however"
                ),
            listOf(
                "仍然",
                "réng rán",
                "still, yet"
                ),
            listOf(
                "擅自",
                "shàn zì",
                "without permission or authorization; on one's own initiative"
                ),
            listOf(
                "稍",
                "shāo",
                "a little, slightly; rather"
                ),
            listOf(
                "稍微",
                "shāo wēi",
                "slightly, a little, somewhat"
                ),
            listOf(
                "十分",
                "shí fēn",
                "very, extremely, utterly, absolutely"
                ),
            listOf(
                "时时",
                "shí shí",
                "often, constantly"
                ),
            listOf(
                "实在",
                "shí zài",
                "really, truly, indeed; actually, as a matter of fact, in fact"
                ),
            listOf(
                "随处",
                "suí chù",
                "everywhere, anywhere"
                ),
            listOf(
                "随地",
                "suí dì",
                "anywhere, everywhere"
                ),
            listOf(
                "随时",
                "suí shí",
                "at any time, whenever necessary"
                ),
            listOf(
                "索性",
                "suǒ xìng",
                "might as well, simply, just"
                ),
            listOf(
                "太",
                "tài",
                "too, so; (usually in negative sentences) very, quite; most, utmost"
                ),
            listOf(
                "特别",
                "tè bié",
                "especially, particularly; specially, purposely"
                ),
            listOf(
                "特地",
                "tè dì",
                "specially, purposely"
                ),
            listOf(
                "挺",
                "tǐng",
                "quite, rather, pretty; very (colloquial)"
                ),
            listOf(
                "突然",
                "tū rán",
                "suddenly, abruptly"
                ),
            listOf(
                "往往",
                "wǎng wǎng",
                "often; everywhere (classical Chinese)"
                ),
            listOf(
                "未",
                "wèi",
                "to have not, not yet"
                ),
            listOf(
                "未必",
                "wèi bì",
                "may not, not necessarily"
                ),
            listOf(
                "无",
                "wú",
                "to not have something, there is not ..."
                ),
            listOf(
                "勿",
                "wù",
                "do not, don't"
                ),
            listOf(
                "先",
                "xiān",
                "first, ahead of time, before, beforehand"
                ),
            listOf(
                "相当",
                "xiāng dāng",
                "quite, rather, considerably"
                ),
            listOf(
                "幸亏",
                " xìng kuī",
                "fortunately, luckily"
                ),
            listOf(
                "也",
                "yě",
                "also, too, as well; (in negative sentences) neither, either"
                ),
            listOf(
                "也许",
                "yě xǔ",
                "possibly, perhaps, maybe"
                ),
            listOf(
                "依然",
                "yī rán",
                "as it was before, still"
                ),
            listOf(
                "已",
                "yǐ",
                "already, have done something"
                ),
            listOf(
                "已经",
                "yǐ jīng",
                "already, anymore"
                ),
            listOf(
                "一",
                "yì",
                "once, as soon as, upon"
                ),
            listOf(
                "亦",
                "yì",
                "also, too, likewise; only; although; already"
                ),
            listOf(
                "异常",
                "yì cháng",
                "extraordinarily, abnormally"
            ),
            listOf(
                "一道",
                "yí dào",
                "together, alongside"
                ),
            listOf(
                "一定",
                "yí dìng",
                "definitely, certainly, surely"
                ),
            listOf(
                "一共",
                "yí gòng",
                "altogether, in total, in all, in sum"
                ),
            listOf(
                "一块",
                "yí kuài",
                "(chiefly Mandarin) together"
                ),
            listOf(
                "一齐",
                "yì qí",
                "all at the same time, in unison; together"
                ),
            listOf(
                "一起",
                "yì qǐ",
                "together, with; in the same place; altogether, in all"
                ),
            listOf(
                "一时",
                "yì shí",
                "for a short while, for a time, temporarily, momentarily, once; from time to time; occasionally"
                ),
            listOf(
                "一同",
                "yì tóng",
                "together, at the same time"
                ),
            listOf(
                "一直",
                "yì zhí",
                "straight, straight ahead; all along, always, constantly, long, the entire time"
                ),
            listOf(
                "永远",
                "yǒng yuǎn",
                "forever, always, permanently"
                ),
            listOf(
                "尤其",
                "yóu qí",
                "especially, particularly"
                ),
            listOf(
                "又",
                "yòu",
                "again, once more; also, in addition; and, too"
                ),
            listOf(
                "愈",
                "yù",
                "more and more, even more"
                ),
            listOf(
                "原来",
                "yuán lái",
                "originally; as it turns out, in fact"
                ),
            listOf(
                "越",
                "yuè",
                "more, -er"
                ),
            listOf(
                "在",
                "zài",
                "during, in; be ...-ing"
                ),
            listOf(
                "再",
                "zài",
                "again, once again, a second time, re-"
                ),
            listOf(
                "再三",
                "zài sān",
                "again and again, repeatedly"
                ),
            listOf(
                "暂时",
                "zàn shí",
                "temporarily; for the time being, for now"
                ),
            listOf(
                "早",
                "zǎo",
                "early, in advance; soon; long ago, for a long time"
                ),
            listOf(
                "正",
                "zhèng",
                "just now, right now, in the process of;  be ...-ing"
                ),
            listOf(
                "正在",
                "zhèng zài",
                "in the process of, currently (similar to English -ing), in progress;  be ...-ing"
                ),
            listOf(
                "只",
                "zhǐ",
                "only, just, simply, merely"
                ),
            listOf(
                "逐步",
                "zhú bù",
                "gradually, little by little, step by step, progressively"
                ),
            listOf(
                "逐渐",
                "zhú jiàn",
                "gradually, little by little, step by step, progressively"
                ),
            listOf(
                "准",
                "zhǔn",
                "certainly, surely"
                ),
            listOf(
                "自然",
                "zì rán",
                "naturally, in a natural manner; naturally, of course, as a matter of course"
                ),
            listOf(
                "总",
                "zǒng",
                "overall, altogether; always"
                ),
            listOf(
                "最",
                "zuì",
                "most, -est; the most ... thing; the best"
            ),
        )


        // Adverbs as rows of (characters, pinyin, French meaning)
        /**
         * The table lives in the companion object, so it is built once, when the class is first used,
         * and every instance shares it. Because it is private, only AdverbData can read it.
         */
        /**
         * Each row is a read-only list of exactly three strings: the characters at index 0, the
         * pinyin at index 1 and the French meaning at index 2. Code that reads a row uses these
         * fixed positions, so a new row must keep the same order and count. Only the characters
         * column is unique. Pinyin repeats for different characters ("yì" for 一 and 亦, "zài" for 在
         * and 再), and meanings repeat too ("souvent, régulièrement" appears three times). A lookup
         * keyed on pinyin or meaning can therefore match more than one row. The meaning field can
         * hold several French equivalents separated by ", ". Notes on register or usage are in
         * parentheses, such as "(langue parlée)", and are part of the string itself. Rows roughly
         * follow pinyin order, but nothing here sorts them, so the order they are written in is
         * the order any consumer sees. The strings are stored exactly as typed and nothing here
         * trims them, so a few values carry a leading or trailing space; code that compares them
         * exactly should allow for that.
         */
        private val adverbsFrench = listOf(
            listOf("白", "bái", "en vain, pour rien"),
            listOf("百般", " bǎi bān", "par tous les moyens, à tout prix"),
            listOf("本来", "běn lái", "initialement, à l'origine, au depart, au debut"),
            listOf("比较", "bǐ jiào", "relativement, plutôt, assez"),
            listOf("必定", "bì dìng", "obligatoirement"),
            listOf("必然", "bì rán", "forcement, obligatoirement"),
            listOf("别", "bié", "ne pas (imperatif negatif)"),
            listOf("不", "bù", "non, ne pas, ne, pas"),
            listOf("不断", "bú duàn", "sans cesse, sans interruption, continuellement"),
            listOf("不日", "bú rì", "dans peu de temps, incessamment, sous peu"),
            listOf("才", "cái", "tout juste, à peine, alors seulement"),
            listOf("曾经", "céng jīng", "par le passé, déjà"),
            listOf("差不多", "chà bu duō", "quasiment, à peu près, approximativement"),
            listOf("差点儿", "chà diǎn r", "à peu de choses près, presque"),
            listOf("常", "cháng", "souvent, régulièrement"),
            listOf("常常", "cháng cháng", "souvent, régulièrement"),
            listOf("重", "chóng", "re..., à nouveau"),
            listOf("处处", "chù chù", "partout"),
            listOf("从来", "cóng lái", "depuis toujours"),
            listOf("大约", "dà yuē", "environ, grosso modo"),
            listOf("当然", "dāng rán", "évidemment"),
            listOf("倒", "dào", "au contraire"),
            listOf("到底", "dào dǐ", "finalement, en fin de compte"),
            listOf("到处", "dào chù", "partout"),
            listOf("的确", "dí què", "effectivement, en effet, de fait, tout à fait"),
            listOf("顶", "dǐng", "très (langue parlée)"),
            listOf("都", "dōu", "tout, tous, en totalité"),
            listOf("独", "dú", "tout seul, seul, uniquement"),
            listOf("多", "duō", "beaucoup, ô combien"),
            listOf("反复", "fǎn fù", "à plusieurs reprises"),
            listOf("反正", "fǎn zhèng", "en tout cas, quoi qu'il en soit"),
            listOf("非", "fēi", "(négation de être)"),
            listOf("非常", "fēi cháng", "très, extrêmement"),
            listOf("敢情", "gān qíng", "carrément, vraiment (langue parlée)"),
            listOf("刚", "gāng", "tout juste, à peine"),
            listOf("刚刚", "gāng gāng", "tout juste, à peine"),
            listOf("格外", "gé wài", "hors norme, extrêmement, exceptionnellement"),
            listOf("更", "gèng", "davantage, encore plus"),
            listOf("更加", "gèng jiā", "davantage, encore plus"),
            listOf("姑且", "gū qiě", "en attendant, pour le moment"),
            listOf("故意", "gù yì", "intentionnellement, à dessein, exprès"),
            listOf("怪", "guài", "beaucoup, bigrement (langue parlée)"),
            listOf("果然", "guǒ rán", "en effet, effectivement"),
            listOf("过分", "guò fèn", "excessivement, outrancièrement, énormément"),
            listOf("还", "hái", "encore, toujours"),
            listOf("还是", "hái shi", "encore, toujours, quand même"),
            listOf("好", "hǎo", "très, beaucoup (langue parlée)"),
            listOf("好久", "hǎo jiǔ", "depuis bien longtemps, pendant longtemps (au passé)"),
            listOf("很", "hěn", "très"),
            listOf("横竖", "héng shù", "en tout cas, quoiqu'il en soit (langue parlée)"),
            listOf("忽然", "hū rán", "tout à coup"),
            listOf("互相", "hù xiāng", "mutuellement, réciproquement"),
            listOf("几乎", "jī hū", "presque, quasiment"),
            listOf("极其", "jí qí", "extrêmement (à l'écrit)"),
            listOf("简直", "jiǎn zhí", "carrément, tout simplement"),
            listOf("间或", "jiàn huò", "incidemment, parfois"),
            listOf("渐渐", "jiàn jiàn", "peu à peu, petit à petit, progressivement"),
            listOf("将 ", "jiāng", "sur le point de, (marque de futur)"),
            listOf("将要", "jiāng yào", "sur le point de, (marque de futur)"),
            listOf("皆", "jiē", "tout, tous"),
            listOf("仅", "jǐn", "seulement, simplement"),
            listOf("仅仅", "jǐn jǐn", "seulement, simplement"),
            listOf("究竟", "jiū jìng", "finalement, in fine"),
            listOf("就", "jiù", "alors, précisement"),
            listOf("居然", "jū rán", "contre toute attente, paradoxalement"),
            listOf("决不", "jué bù", "en aucun cas, absolument pas"),
            listOf("绝对", "jué duì", "absolument"),
            listOf("可", "kě", "beaucoup, vraiment"),
            listOf("老", "lǎo", "toujours"),
            listOf("立刻", "lì kè", "aussitôt, immediatement"),
            listOf("屡次", "lǚ cì", "de multiples fois"),
            listOf("略", "lüè", "un peu, légèrement, médiocrement"),
            listOf("略微", "lüè wēi", "un peu, légèrement, médiocrement"),
            listOf("马上", "mǎ shàng", "aussitôt, tout de suite"),
            listOf("没", "méi", "non, ne pas (négation du verbe avoir et du passé)"),
            listOf("猛然", "měng rán", "brutalement, de manière abrupte"),
            listOf("明明", "míng míng", "de toute évidence, manifestement, clairement"),
            listOf("难道", "nán dào", "en fin de compte, finalement"),
            listOf("偶然", "ǒu rán", "par hasard, fortuitement"),
            listOf("偏偏", "piān piān", "paradoxalerent, contre toute attente"),
            listOf("颇", "pō", "beaucoup, très (forme écrite)"),
            listOf("其实", "qí shí", "en fait, en réalité"),
            listOf("恰好", "qià hǎo", "par chance, justement"),
            listOf("千万", "qiān wàn", "à tout prix, surtout"),
            listOf("亲自", "qīn zì", "personnellement, en personne"),
            listOf("全", "quán", "entièrement, complètement, totalement"),
            listOf("却", "què", "par contre, en revanche"),
            listOf("仍然", "réng rán", "toujours, continuellement"),
            listOf("擅自", "shàn zì", "de son propre chef, de sa propre initiative, indûment"),
            listOf("稍", "shāo", "un peu, légèrement"),
            listOf("稍微", "shāo wēi", "un peu, légèrement"),
            listOf("十分", "shí fēn", "extrêmement, énormement"),
            listOf("时时", "shí shí", "à tout moment, tout le temps"),
            listOf("实在", "shí zài", "vraiment"),
            listOf("随处", "suí chù", "partout, n'importe où"),
            listOf("随地", "suí dì", "partout, n'importe où"),
            listOf("随时", "suí shí", "à tout moment, à n'importe quel moment"),
            listOf("索性", "suǒ xìng", "carrément, tout bonnement"),
            listOf("太", "tài", "trop"),
            listOf("特别", "tè bié", "particulièrement, notamment"),
            listOf("特地", "tè dì", "spécialement, tout particulièrement"),
            listOf("挺", "tǐng", "beaucoup, très (langue parlée)"),
            listOf("突然", "tū rán", "soudain"),
            listOf("往往", "wǎng wǎng", "souvent, régulièrement"),
            listOf("未", "wèi", "ne pas (avoir eu lieu)"),
            listOf("未必", "wèi bì", "pas forcément, pas obligatoirement"),
            listOf("无", "wú", "(négation de avoir)"),
            listOf("勿", "wù", "ne pas, (impératif négatif, forme écrite)"),
            listOf("先", "xiān", "en premier, d'abord, au premier chef"),
            listOf("相当", "xiāng dāng", "assez, plutôt"),
            listOf("幸亏", " xìng kuī", "par chance, heureusement, par bonheur"),
            listOf("也", "yě", "aussi, également"),
            listOf("也许", "yě xǔ", "peut-être, probablement"),
            listOf("依然", "yī rán", "comme d'habitude, comme à l'ordinaire"),
            listOf("已", "yǐ", "déjà"),
            listOf("已经", "yǐ jīng", "déjà, d'ores et déjà"),
            listOf("一", "yì", "dès que, sitôt que, à peine"),
            listOf("亦", "yì", "aussi (style écrit)"),
            listOf("异常", "yì cháng", "extraordinairement, anormalement"),
            listOf("一道", "yí dào", "ensemble, comme un seul homme"),
            listOf("一定", "yí dìng", "certainement, assurément, sans faute"),
            listOf("一共", "yí gòng", "en tout, au total"),
            listOf("一块", "yí kuài", "ensemble"),
            listOf("一齐", "yì qí", "ensemble, en choeur"),
            listOf("一起", "yì qǐ", "ensemble, en compagnie"),
            listOf("一时", "yì shí", "pendant un temps, momentanément"),
            listOf("一同", "yì tóng", "ensemble, pareillement"),
            listOf("一直", "yì zhí", "en droite ligne, toujours"),
            listOf("永远", "yǒng yuǎn", "éternellement, à jamais, pour toujours"),
            listOf("尤其", "yóu qí", "particulièrement, notamment"),
            listOf("又", "yòu", "à nouveau (pour une action qui se répète)"),
            listOf("愈", "yù", "plus, d'autant plus (langue écrite)"),
            listOf("原来", "yuán lái", "à l'origine, initialement"),
            listOf("越", "yuè", "plus, d'autant plus"),
            listOf("在", "zài", "en train de"),
            listOf("再", "zài", "re..., à nouveau"),
            listOf("再三", "zài sān", "à de multiples reprises"),
            listOf("暂时", "zàn shí", "provisoirement, pour le moment, momentanément"),
            listOf("早", "zǎo", "tôt, depuis longtemps"),
            listOf("正", "zhèng", "en train de"),
            listOf("正在", "zhèng zài", "en train de"),
            listOf("只", "zhǐ", "seulement, ne que"),
            listOf("逐步", "zhú bù", "progressivement, peu à peu"),
            listOf("逐渐", "zhú jiàn", "petit à petit, peu à peu, progressivement"),
            listOf("准", "zhǔn", "certainement, avec exactitude"),
            listOf("自然", "zì rán", "naturellement, spontanément"),
            listOf("总", "zǒng", "toujours, systématiquement"),
            listOf("最", "zuì", "le plus (superlatif)"),
        )

        // Russian adverb entries: character, pinyin, translation.
        /**
         * The list lives in the companion object, so it is built once, when AdverbData is first
         * initialized, and every instance shares it. AdverbData itself holds no per-instance state.
         */
        /**
         * Each row is positional: index 0 is the Chinese headword, index 1 its pinyin with tone
         * marks and syllables separated by spaces, and index 2 the Russian gloss. Readers rely on
         * that order, so a new row must keep all three fields in this order. The pinyin is not
         * unique across rows: "zài" belongs to both 在 and 再, and "yì" to both 一 and 亦. Any lookup
         * should therefore use the headword rather than the pinyin. Neutral-tone syllables carry
         * no mark ("bu" in 差不多, "shi" in 还是), and the erhua suffix is written as its own syllable
         * "r" (差点儿 is "chà diǎn r"). The gloss can hold several comma-separated meanings, and
         * parentheses mark register or grammar notes such as spoken, written, or negative
         * imperative.
         */
        private val adverbsRussian: List<List<String>> = CharacterListUtil.listOf(arrayOf(
            CharacterListUtil.listOf(arrayOf("白", "bái", "зря, зря")),
            CharacterListUtil.listOf(arrayOf("百般", " bǎi bān", "во что бы то ни стало, любой ценой")),
            CharacterListUtil.listOf(arrayOf("本来", "běn lái", "изначально, в начале, в начале, в начале")),
            CharacterListUtil.listOf(arrayOf("比较", "bǐ jiào", "относительно, скорее, вполне")),
            CharacterListUtil.listOf(arrayOf("必定", "bì dìng", "обязательно")),
            CharacterListUtil.listOf(arrayOf("必然", "bì rán", "обязательно, обязательно")),
            CharacterListUtil.listOf(arrayOf("别", "bié", "не (отрицательный императив)")),
            CharacterListUtil.listOf(arrayOf("不", "bù", "нет, не надо, не надо")),
            CharacterListUtil.listOf(arrayOf("不断", "bú duàn", "непрестанно, беспрерывно, беспрерывно")),
            CharacterListUtil.listOf(arrayOf("不日", "bú rì", "скоро, скоро, скоро")),
            CharacterListUtil.listOf(arrayOf("才", "cái", "едва, едва, только тогда")),
            CharacterListUtil.listOf(arrayOf("曾经", "céng jīng", "в прошлом, уже")),
            CharacterListUtil.listOf(arrayOf("差不多", "chà bu duō", "почти, примерно, приблизительно")),
            CharacterListUtil.listOf(arrayOf("差点儿", "chà diǎn r", "почти, почти")),
            CharacterListUtil.listOf(arrayOf("常", "cháng", "часто, регулярно")),
            CharacterListUtil.listOf(arrayOf("常常", "cháng cháng", "часто, регулярно")),
            CharacterListUtil.listOf(arrayOf("重", "chóng", "ре..., снова")),
            CharacterListUtil.listOf(arrayOf("处处", "chù chù", "везде")),
            CharacterListUtil.listOf(arrayOf("从来", "cóng lái", "всегда")),
            CharacterListUtil.listOf(arrayOf("大约", "dà yuē", "примерно, грубо говоря")),
            CharacterListUtil.listOf(arrayOf("当然", "dāng rán", "очевидно")),
            CharacterListUtil.listOf(arrayOf("倒", "dào", "с другой стороны")),
            CharacterListUtil.listOf(arrayOf("到底", "dào dǐ", "наконец, в конце концов")),
            CharacterListUtil.listOf(arrayOf("到处", "dào chù", "везде")),
            CharacterListUtil.listOf(arrayOf("的确", "dí què", "действительно, на самом деле, на самом деле, абсолютно")),
            CharacterListUtil.listOf(arrayOf("顶", "dǐng", "очень (разговорный язык)")),
            CharacterListUtil.listOf(arrayOf("都", "dōu", "все, все, полностью")),
            CharacterListUtil.listOf(arrayOf("独", "dú", "совсем один, один, один")),
            CharacterListUtil.listOf(arrayOf("多", "duō", "много, ну как")),
            CharacterListUtil.listOf(arrayOf("反复", "fǎn fù", "Много раз")),
            CharacterListUtil.listOf(arrayOf("反正", "fǎn zhèng", "в любом случае, что бы это ни было")),
            CharacterListUtil.listOf(arrayOf("非", "fēi", "(отрицание бытия)")),
            CharacterListUtil.listOf(arrayOf("非常", "fēi cháng", "очень, чрезвычайно")),
            CharacterListUtil.listOf(arrayOf("敢情", "gān qíng", "откровенно говоря, действительно (разговорный язык)")),
            CharacterListUtil.listOf(arrayOf("刚", "gāng", "едва, едва")),
            CharacterListUtil.listOf(arrayOf("刚刚", "gāng gāng", "едва, едва")),
            CharacterListUtil.listOf(arrayOf("格外", "gé wài", "необыкновенный, чрезвычайно, исключительно")),
            CharacterListUtil.listOf(arrayOf("更", "gèng", "больше, даже больше")),
            CharacterListUtil.listOf(arrayOf("更加", "gèng jiā", "больше, даже больше")),
            CharacterListUtil.listOf(arrayOf("姑且", "gū qiě", "тем временем, на данный момент")),
            CharacterListUtil.listOf(arrayOf("故意", "gù yì", "умышленно, нарочно, нарочно")),
            CharacterListUtil.listOf(arrayOf("怪", "guài", "много, блин (разговорный язык)")),
            CharacterListUtil.listOf(arrayOf("果然", "guǒ rán", "действительно, на самом деле")),
            CharacterListUtil.listOf(arrayOf("过分", "guò fèn", "чрезмерно, возмутительно, чрезмерно")),
            CharacterListUtil.listOf(arrayOf("还", "hái", "снова, всегда")),
            CharacterListUtil.listOf(arrayOf("还是", "hái shi", "еще, еще, еще")),
            CharacterListUtil.listOf(arrayOf("好", "hǎo", "очень, очень (разговорный язык)")),
            CharacterListUtil.listOf(arrayOf("好久", "hǎo jiǔ", "давно, давно (прошедшее время)")),
            CharacterListUtil.listOf(arrayOf("很", "hěn", "очень")),
            CharacterListUtil.listOf(arrayOf("横竖", "héng shù", "в любом случае, в любом случае (разговорный язык)")),
            CharacterListUtil.listOf(arrayOf("忽然", "hū rán", "вдруг, внезапно")),
            CharacterListUtil.listOf(arrayOf("互相", "hù xiāng", "взаимно, взаимно")),
            CharacterListUtil.listOf(arrayOf("几乎", "jī hū", "почти, почти")),
            CharacterListUtil.listOf(arrayOf("极其", "jí qí", "крайне (письменно)")),
            CharacterListUtil.listOf(arrayOf("简直", "jiǎn zhí", "довольно просто")),
            CharacterListUtil.listOf(arrayOf("间或", "jiàn huò", "кстати, иногда")),
            CharacterListUtil.listOf(arrayOf("渐渐", "jiàn jiàn", "мало-помалу, мало-помалу, постепенно")),
            CharacterListUtil.listOf(arrayOf("将 ", "jiāng", "собирается, (знак будущего)")),
            CharacterListUtil.listOf(arrayOf("将要", "jiāng yào", "собирается, (знак будущего)")),
            CharacterListUtil.listOf(arrayOf("皆", "jiē", "все, все")),
            CharacterListUtil.listOf(arrayOf("仅", "jǐn", "только, просто")),
            CharacterListUtil.listOf(arrayOf("仅仅", "jǐn jǐn", "только, просто")),
            CharacterListUtil.listOf(arrayOf("究竟", "jiū jìng", "наконец, в конце концов")),
            CharacterListUtil.listOf(arrayOf("就", "jiù", "тогда точно")),
            CharacterListUtil.listOf(arrayOf("居然", "jū rán", "вопреки всему, как ни парадоксально")),
            CharacterListUtil.listOf(arrayOf("决不", "jué bù", "ни в коем случае, ни в коем случае")),
            CharacterListUtil.listOf(arrayOf("绝对", "jué duì", "абсолютно")),
            CharacterListUtil.listOf(arrayOf("可", "kě", "много, правда")),
            CharacterListUtil.listOf(arrayOf("老", "lǎo", "Все еще")),
            CharacterListUtil.listOf(arrayOf("立刻", "lì kè", "немедленно, немедленно")),
            CharacterListUtil.listOf(arrayOf("屡次", "lǚ cì", "много раз")),
            CharacterListUtil.listOf(arrayOf("略", "lüè", "немного, слегка, умеренно")),
            CharacterListUtil.listOf(arrayOf("略微", "lüè wēi", "немного, слегка, умеренно")),
            CharacterListUtil.listOf(arrayOf("马上", "mǎ shàng", "немедленно, немедленно")),
            CharacterListUtil.listOf(arrayOf("没", "méi", "нет, не (отрицание глагола to have и прошедшего времени)")),
            CharacterListUtil.listOf(arrayOf("猛然", "měng rán", "резко, внезапно")),
            CharacterListUtil.listOf(arrayOf("明明", "míng míng", "явно, явно, явно")),
            CharacterListUtil.listOf(arrayOf("难道", "nán dào", "в конце концов, наконец")),
            CharacterListUtil.listOf(arrayOf("偶然", "ǒu rán", "случайно, случайно")),
            CharacterListUtil.listOf(arrayOf("偏偏", "piān piān", "как ни парадоксально, вопреки всему")),
            CharacterListUtil.listOf(arrayOf("颇", "pō", "много, очень (письменная форма)")),
            CharacterListUtil.listOf(arrayOf("其实", "qí shí", "на самом деле, на самом деле")),
            CharacterListUtil.listOf(arrayOf("恰好", "qià hǎo", "случайно, именно")),
            CharacterListUtil.listOf(arrayOf("千万", "qiān wàn", "любой ценой, особенно")),
            CharacterListUtil.listOf(arrayOf("亲自", "qīn zì", "лично, лично")),
            CharacterListUtil.listOf(arrayOf("全", "quán", "полностью, полностью, полностью")),
            CharacterListUtil.listOf(arrayOf("却", "què", "с другой стороны, с другой стороны")),
            CharacterListUtil.listOf(arrayOf("仍然", "réng rán", "всегда, непрерывно")),
            CharacterListUtil.listOf(arrayOf("擅自", "shàn zì", "по собственной инициативе, по собственной инициативе, необоснованно")),
            CharacterListUtil.listOf(arrayOf("稍", "shāo", "немного, слегка")),
            CharacterListUtil.listOf(arrayOf("稍微", "shāo wēi", "немного, слегка")),
            CharacterListUtil.listOf(arrayOf("十分", "shí fēn", "чрезвычайно, чрезвычайно")),
            CharacterListUtil.listOf(arrayOf("时时", "shí shí", "в любое время, в любое время")),
            CharacterListUtil.listOf(arrayOf("实在", "shí zài", "В самом деле")),
            CharacterListUtil.listOf(arrayOf("随处", "suí chù", "везде, где угодно")),
            CharacterListUtil.listOf(arrayOf("随地", "suí dì", "везде, где угодно")),
            CharacterListUtil.listOf(arrayOf("随时", "suí shí", "в любое время, в любое время")),
            CharacterListUtil.listOf(arrayOf("索性", "suǒ xìng", "откровенно говоря, просто")),
            CharacterListUtil.listOf(arrayOf("太", "tài", "слишком")),
            CharacterListUtil.listOf(arrayOf("特别", "tè bié", "в частности, в частности")),
            CharacterListUtil.listOf(arrayOf("特地", "tè dì", "особенно, особенно")),
            CharacterListUtil.listOf(arrayOf("挺", "tǐng", "много, очень (разговорный язык)")),
            CharacterListUtil.listOf(arrayOf("突然", "tū rán", "вдруг, внезапно")),
            CharacterListUtil.listOf(arrayOf("往往", "wǎng wǎng", "часто, регулярно")),
            CharacterListUtil.listOf(arrayOf("未", "wèi", "не (имели место)")),
            CharacterListUtil.listOf(arrayOf("未必", "wèi bì", "не обязательно, не обязательно")),
            CharacterListUtil.listOf(arrayOf("无", "wú", "(отрицание наличия)")),
            CharacterListUtil.listOf(arrayOf("勿", "wù", "не, (отрицательный императив, письменная форма)")),
            CharacterListUtil.listOf(arrayOf("先", "xiān", "первый, первый, главный")),
            CharacterListUtil.listOf(arrayOf("相当", "xiāng dāng", "достаточно, скорее")),
            CharacterListUtil.listOf(arrayOf("幸亏", " xìng kuī", "к счастью, к счастью, к счастью")),
            CharacterListUtil.listOf(arrayOf("也", "yě", "также в равной степени")),
            CharacterListUtil.listOf(arrayOf("也许", "yě xǔ", "может быть, наверное")),
            CharacterListUtil.listOf(arrayOf("依然", "yī rán", "как обычно, как обычно")),
            CharacterListUtil.listOf(arrayOf("已", "yǐ", "уже")),
            CharacterListUtil.listOf(arrayOf("已经", "yǐ jīng", "уже, уже")),
            CharacterListUtil.listOf(arrayOf("一", "yì", "как только, как только, едва")),
            CharacterListUtil.listOf(arrayOf("亦", "yì", "также (письменный стиль)")),
            CharacterListUtil.listOf(arrayOf("异常", "yì cháng", "необычайно, ненормально")),
            CharacterListUtil.listOf(arrayOf("一道", "yí dào", "вместе как один человек")),
            CharacterListUtil.listOf(arrayOf("一定", "yí dìng", "обязательно, непременно, непременно")),
            CharacterListUtil.listOf(arrayOf("一共", "yí gòng", "вообще, совсем")),
            CharacterListUtil.listOf(arrayOf("一块", "yí kuài", "вместе")),
            CharacterListUtil.listOf(arrayOf("一齐", "yì qí", "вместе, хором")),
            CharacterListUtil.listOf(arrayOf("一起", "yì qǐ", "вместе, в компании")),
            CharacterListUtil.listOf(arrayOf("一时", "yì shí", "какое-то время, на мгновение")),
            CharacterListUtil.listOf(arrayOf("一同", "yì tóng", "вместе, одинаково")),
            CharacterListUtil.listOf(arrayOf("一直", "yì zhí", "прямо, всегда")),
            CharacterListUtil.listOf(arrayOf("永远", "yǒng yuǎn", "навсегда, навсегда, навсегда")),
            CharacterListUtil.listOf(arrayOf("尤其", "yóu qí", "в частности, в частности")),
            CharacterListUtil.listOf(arrayOf("又", "yòu", "снова (для повторяющегося действия)")),
            CharacterListUtil.listOf(arrayOf("愈", "yù", "больше, тем более (письменный язык)")),
            CharacterListUtil.listOf(arrayOf("原来", "yuán lái", "изначально, первоначально")),
            CharacterListUtil.listOf(arrayOf("越", "yuè", "больше, тем более")),
            CharacterListUtil.listOf(arrayOf("在", "zài", "в процессе")),
            CharacterListUtil.listOf(arrayOf("再", "zài", "ре..., снова")),
            CharacterListUtil.listOf(arrayOf("再三", "zài sān", "несколько раз")),
            CharacterListUtil.listOf(arrayOf("暂时", "zàn shí", "временно, временно, временно")),
            CharacterListUtil.listOf(arrayOf("早", "zǎo", "рано, надолго")),
            CharacterListUtil.listOf(arrayOf("正", "zhèng", "в процессе")),
            CharacterListUtil.listOf(arrayOf("正在", "zhèng zài", "в процессе")),
            CharacterListUtil.listOf(arrayOf("只", "zhǐ", "только, только")),
            CharacterListUtil.listOf(arrayOf("逐步", "zhú bù", "постепенно, мало-помалу")),
            CharacterListUtil.listOf(arrayOf("逐渐", "zhú jiàn", "мало-помалу, мало-помалу, постепенно")),
            CharacterListUtil.listOf(arrayOf("准", "zhǔn", "конечно, точно")),
            CharacterListUtil.listOf(arrayOf("自然", "zì rán", "естественно, спонтанно")),
            CharacterListUtil.listOf(arrayOf("总", "zǒng", "всегда, систематически")),
            CharacterListUtil.listOf(arrayOf("最", "zuì", "самый (в превосходной степени)"))
        ))

        // Reference word lists, including the Vietnamese adverb table built from Chinese, pinyin and Vietnamese entries.
        /**
         * The table lives in the companion object, so one copy is built when AdverbData is first loaded
         * and is shared by every instance, rather than rebuilt per object.
         */
        private val adverbsVietnamese = listOf(
            listOf("白", "bái", "vô ích, không có gì"),
            listOf("百般", " bǎi bān", "bằng mọi cách, bằng mọi giá"),
            listOf("本来", "běn lái", "ban đầu, ở điểm gốc, lúc bắt đầu, lúc bắt đầu")
            , listOf("比较", "bǐ jiào", "tương đối, đúng hơn, khá")
            , listOf("必定", "bì dìng", "bắt buộc")
            , listOf("必然", "bì rán", "nhất thiết, bắt buộc")
            , listOf("别", "bié", "không (mệnh lệnh phủ định)")
            , listOf("不", "bù", "không, đừng")
            , listOf("不断", "bú duàn", "liên tục")
            , listOf("不日", "bú rì", "sớm, sớm thôi")
            , listOf("才", "cái", "hầu như không, chỉ sau đó")
            , listOf("曾经", "céng jīng", "trong quá khứ, đã")
            , listOf("差不多", "chà bu duō", "gần như, đại khái, xấp xỉ")
            , listOf("差点儿", "chà diǎn r", "gần như")
            , listOf("常", "cháng", "thường xuyên")
            , listOf("常常", "cháng cháng", "thường xuyên")
            , listOf("重", "chóng", "lại ..., một lần nữa")
            , listOf("处处", "chù chù", "mọi nơi")
            , listOf("从来", "cóng lái", "luôn luôn")
            , listOf("大约", "dà yuē", "xấp xỉ, nói một cách đại khái")
            , listOf("当然", "dāng rán", "rõ ràng")
            , listOf("倒", "dào", "ngược lại")
            , listOf("到底", "dào dǐ", "cuối cùng")
            , listOf("到处", "dào chù", "mọi nơi")
            , listOf("的确", "dí què", "thực sự, trên thực tế, hoàn toàn")
            , listOf("顶", "dǐng", "rất (ngôn ngữ nói)")
            , listOf("都", "dōu", "tất cả, hoàn toàn")
            , listOf("独", "dú", "tất cả một mình, một mình")
            , listOf("多", "duō", "rất nhiều, ồ bằng cách nào")
            , listOf("反复", "fǎn fù", "nhiều lần")
            , listOf("反正", "fǎn zhèng", "trong mọi trường hợp, bất kể nó là gì")
            , listOf("非", "fēi", "(phủ định hiện hữu)")
            , listOf("非常", "fēi cháng", "rất, vô cùng")
            , listOf("敢情", "gān qíng", "thẳng thắn, thực sự (ngôn ngữ nói)")
            , listOf("刚", "gāng", "hầu như không")
            , listOf("刚刚", "gāng gāng", "hầu như không")
            , listOf("格外", "gé wài", "phi thường, cực kỳ, đặc biệt")
            , listOf("更", "gèng", "nhiều hơn, thậm chí nhiều hơn")
            , listOf("更加", "gèng jiā", "nhiều hơn, thậm chí nhiều hơn")
            , listOf("姑且", "gū qiě", "trong khi chờ đợi, vào lúc này")
            , listOf("故意", "gù yì", "có chủ đích")
            , listOf("怪", "guài", "rất nhiều, chết tiệt (ngôn ngữ nói)")
            , listOf("果然", "guǒ rán", "thực sự")
            , listOf("过分", "guò fèn", "quá mức, thái quá, to lớn")
            , listOf("还", "hái", "một lần nữa, luôn luôn")
            , listOf("还是", "hái shi", "vẫn")
            , listOf("好", "hǎo", "rất, rất nhiều (ngôn ngữ nói)")
            , listOf("好久", "hǎo jiǔ", "trong một thời gian dài (thì quá khứ)")
            , listOf("很", "hěn", "rất")
            , listOf("横竖", "héng shù", "trong mọi trường hợp, bất kể trường hợp nào (ngôn ngữ nói)")
            , listOf("忽然", "hū rán", "đột ngột")
            , listOf("互相", "hù xiāng", "lẫn nhau, có đi có lại")
            , listOf("几乎", "jī hū", "gần như")
            , listOf("极其", "jí qí", "cực kỳ (bằng văn bản)")
            , listOf("简直", "jiǎn zhí", "khá đơn giản")
            , listOf("间或", "jiàn huò", "tình cờ, đôi khi")
            , listOf("渐渐", "jiàn jiàn", "từng chút một, dần dần")
            , listOf("将 ", "jiāng", "sắp, (dấu hiệu của tương lai)")
            , listOf("将要", "jiāng yào", "sắp, (dấu hiệu của tương lai)")
            , listOf("皆", "jiē", "tất cả")
            , listOf("仅", "jǐn", "chỉ, đơn giản")
            , listOf("仅仅", "jǐn jǐn", "chỉ, đơn giản")
            , listOf("究竟", "jiū jìng", "cuối cùng")
            , listOf("就", "jiù", "sau đó, chính xác")
            , listOf("居然", "jū rán", "chống lại tất cả các tỷ lệ cược, nghịch lý là")
            , listOf("决不", "jué bù", "trong mọi trường hợp, hoàn toàn không")
            , listOf("绝对", "jué duì", "chắc chắn rồi")
            , listOf("可", "kě", "rất nhiều, thực sự")
            , listOf("老", "lǎo", "còn")
            , listOf("立刻", "lì kè", "ngay lập tức ngay lập tức")
            , listOf("屡次", "lǚ cì", "nhiều lần")
            , listOf("略", "lüè", "một chút, vừa phải")
            , listOf("略微", "lüè wēi", "một chút, vừa phải")
            , listOf("马上", "mǎ shàng", "ngay lập tức")
            , listOf("没", "méi", "không, không phải (phủ định của động từ có và thì quá khứ)")
            , listOf("猛然", "měng rán", "đột ngột")
            , listOf("明明", "míng míng", "rõ ràng, hiển nhiên")
            , listOf("难道", "nán dào", "cuối cùng")
            , listOf("偶然", "ǒu rán", "tình cờ, tình cờ")
            , listOf("偏偏", "piān piān", "nghịch lý thay, chống lại tất cả các tỷ lệ cược")
            , listOf("颇", "pō", "rất nhiều (dạng viết)")
            , listOf("其实", "qí shí", "trên thực tế")
            , listOf("恰好", "qià hǎo", "tình cờ, chính xác")
            , listOf("千万", "qiān wàn", "bằng mọi giá, đặc biệt")
            , listOf("亲自", "qīn zì", "cá nhân, trực tiếp")
            , listOf("全", "quán", "hoàn toàn")
            , listOf("却", "què", "mặt khác")
            , listOf("仍然", "réng rán", "luôn luôn, liên tục")
            , listOf("擅自", "shàn zì", "về sáng kiến của riêng mình, quá mức")
            , listOf("稍", "shāo", "một chút")
            , listOf("稍微", "shāo wēi", "một chút")
            , listOf("十分", "shí fēn", "cực kỳ, to lớn")
            , listOf("时时", "shí shí", "bất cứ lúc nào")
            , listOf("实在", "shí zài", "thật sự")
            , listOf("随处", "suí chù", "mo\u0323i nơi bât cư nơi nao")
            , listOf("随地", "suí dì", "mo\u0323i nơi bât cư nơi nao")
            , listOf("随时", "suí shí", "bất cứ lúc nào")
            , listOf("索性", "suǒ xìng", "thẳng thắn, đơn giản")
            , listOf("太", "tài", "cũng vậy")
            , listOf("特别", "tè bié", "đặc biệt")
            , listOf("特地", "tè dì", "đặc biệt")
            , listOf("挺", "tǐng", "rất nhiều (ngôn ngữ nói)")
            , listOf("突然", "tū rán", "đột ngột")
            , listOf("往往", "wǎng wǎng", "thường xuyên")
            , listOf("未", "wèi", "không (đã diễn ra)")
            , listOf("未必", "wèi bì", "không nhất thiết")
            , listOf("无", "wú", "(phủ định của có)")
            , listOf("勿", "wù", "không, (mệnh lệnh phủ định, dạng viết)")
            , listOf("先", "xiān", "đầu tiên, quan trọng nhất")
            , listOf("相当", "xiāng dāng", "đủ, đúng hơn")
            , listOf("幸亏", " xìng kuī", "may mắn")
            , listOf("也", "yě", "cũng như nhau")
            , listOf("也许", "yě xǔ", "có lẽ")
            , listOf("依然", "yī rán", "như thường lệ")
            , listOf("已", "yǐ", "đã sẵn sàng")
            , listOf("已经", "yǐ jīng", "đã, đã")
            , listOf("一", "yì", "càng sớm càng tốt, hầu như không")
            , listOf("亦", "yì", "cũng (văn phong)")
            , listOf("异常", "yì cháng", "bất thường")
            , listOf("一道", "yí dào", "cùng nhau như một người đàn ông")
            , listOf("一定", "yí dìng", "chắc chắn, không có thất bại")
            , listOf("一共", "yí gòng", "nói chung, hoàn toàn")
            , listOf("一块", "yí kuài", "cùng với nhau")
            , listOf("一齐", "yì qí", "cùng nhau, trong điệp khúc")
            , listOf("一起", "yì qǐ", "cùng nhau, trong công ty")
            , listOf("一时", "yì shí", "trong một thời gian, trong giây lát")
            , listOf("一同", "yì tóng", "cùng nhau, giống nhau")
            , listOf("一直", "yì zhí", "thẳng về phía trước, luôn luôn")
            , listOf("永远", "yǒng yuǎn", "mãi mãi")
            , listOf("尤其", "yóu qí", "đặc biệt")
            , listOf("又", "yòu", "một lần nữa (đối với một hành động lặp lại)")
            , listOf("愈", "yù", "hơn thế nữa (ngôn ngữ viết)")
            , listOf("原来", "yuán lái", "ban đầu")
            , listOf("越", "yuè", "nhiều hơn nữa, hơn thế nữa")
            , listOf("在", "zài", "trong quá trình")
            , listOf("再", "zài", "lại ..., một lần nữa")
            , listOf("再三", "zài sān", "nhiều lần")
            , listOf("暂时", "zàn shí", "tạm thời, trong lúc này, trong giây lát")
            , listOf("早", "zǎo", "sớm, trong một thời gian dài")
            , listOf("正", "zhèng", "trong quá trình")
            , listOf("正在", "zhèng zài", "trong quá trình")
            , listOf("只", "zhǐ", "duy nhất, chỉ")
            , listOf("逐步", "zhú bù", "dần dần, từng chút một")
            , listOf("逐渐", "zhú jiàn", "từng chút một, dần dần")
            , listOf("准", "zhǔn", "chắc chắn, chính xác")
            , listOf("自然", "zì rán", "một cách tự nhiên")
            , listOf("总", "zǒng", "luôn luôn, một cách có hệ thống")
            , listOf("最", "zuì", "nhiều nhất (so sánh nhất) "),
        )

        /**
         * Constant table of Thai explanations for adverbs, each entry giving the
         * character, its pinyin and the Thai gloss.
         */
        /**
         * The table lives in the companion object, so one copy is built when the class is loaded and
         * every AdverbData instance shares it. Being private, it can only be read from inside
         * AdverbData.
         */
     /**
      * Each row is a read-only list of exactly three strings, read by position: index 0 is the
      * character, index 1 the pinyin with syllables separated by spaces, and index 2 the Thai
      * gloss. Code that reads a row must use those fixed positions, because the row type does not
      * name the fields. Indexing past 2 throws IndexOutOfBoundsException.
      */
     private val adverbsThai =
        listOf(
            listOf("白","bái",
                "เปล่า ๆ เพื่ออะไร"),
            listOf("百般", " bǎi bān",
                "ทุกวิถีทาง"),
            listOf("本来",
                "běn lái",
                "เบื้องต้น, ที่ต้นทาง, ที่จุดเริ่มต้น"),
            listOf("比较",
                "bǐ jiào",
                "ค่อนข้าง"),
            listOf("必定",
                "bì dìng",
                "บังคับ"),
            listOf("必然",
                "bì rán",
                "จำเป็น, บังคับ"),
            listOf("别",
                "bié",
                "ไม่ (ความจำเป็นเชิงลบ)"),
            listOf("不", "bù",
                "ไม่ อย่า"),
            listOf("不断",
                "bú duàn",
                "ไม่หยุดหย่อนอย่างต่อเนื่อง"),
            listOf("不日",
                "bú rì",
                "เร็วๆ นี้"),
            listOf("才",
                "cái",
                "แทบ แทบ เท่านั้น แล้ว"),
            listOf("曾经",
                "céng jīng",
                "ที่ผ่านมาแล้ว"),
            listOf("差不多",
                "chà bu duō",
                "เกือบ, ประมาณ"),
            listOf("差点儿",
                "chà diǎn r",
                "เกือบเกือบ"),
            listOf("常",
                "cháng",
                "บ่อยๆ สม่ำเสมอ"),
            listOf("常常",
                "cháng cháng",
                "บ่อยๆ สม่ำเสมอ"),
            listOf("重",
                "chóng",
                "อีกครั้ง..."),
            listOf("处处",
                "chù chù",
                "ทุกที่"),
            listOf("从来",
                "cóng lái",
                "เสมอ"),
            listOf("大约",
                "dà yuē",
                "ประมาณพูดคร่าวๆ"),
            listOf("当然",
                "dāng rán",
                "อย่างชัดเจน"),
            listOf("倒",
                "dào",
                "ในทางตรงกันข้าม"),
            listOf("到底",
                "dào dǐ",
                "ในที่สุด"),
            listOf("到处",
                "dào chù",
                "ทุกที่"),
            listOf("的确",
                "dí què",
                "แท้จริงแล้ว อย่างแน่นอน"),
            listOf("顶",
                "dǐng",
                "มาก (ภาษาพูด)"),
            listOf("都",
                "dōu",
                "ทั้งหมด"),
            listOf("独",
                "dú",
                "คนเดียว"),
            listOf("多",
                "duō",
                "มาก โอ้ ยังไง"),
            listOf("反复",
                "fǎn fù",
                "หลายครั้ง"),
            listOf("反正",
                "fǎn zhèng",
                "ไม่ว่าในกรณีใด ๆ ก็ตาม"),
            listOf("非",
                "fēi",
                "(ปฏิเสธการเป็น)"),
            listOf("非常",
                "fēi cháng",
                "มาก สุดๆ"),
            listOf("敢情",
                "gān qíng",
                "พูดตรงๆ เลย (ภาษาพูด)"),
            listOf("刚",
                "gāng",
                "แทบจะไม่"),
            listOf("刚刚",
                "gāng gāng",
                "แทบจะไม่"),
            listOf("格外",
                "gé wài",
                "พิเศษสุด สุดแสนพิเศษ"),
            listOf("更",
                "gèng",
                "มากยิ่งขึ้นไปอีก"),
            listOf("更加",
                "gèng jiā",
                "มากยิ่งขึ้นไปอีก"),
            listOf("姑且",
                "gū qiě",
                "ในระหว่างนี้ ชั่วขณะหนึ่ง"),
            listOf("故意",
                "gù yì",
                "โดยตั้งใจ, โดยเจตนา"),
            listOf("怪",
                "guài",
                "เยอะจัง (ภาษาพูด)"),
            listOf("果然",
                "guǒ rán",
                "จริงๆแล้ว"),
            listOf("过分",
                "guò fèn",
                "มากเกินไป, อุกอาจ, อย่างมหาศาล"),
            listOf("还",
                "hái",
                "อีกครั้งเสมอ"),
            listOf("还是",
                "hái shi",
                "นิ่ง"),
            listOf("好",
                "hǎo",
                "มาก (ภาษาพูด)"),
            listOf("好久",
                "hǎo jiǔ",
                "เป็นเวลานานเป็นเวลานาน (อดีตกาล)"),
            listOf("很",
                "hěn",
                "มาก"),
            listOf("横竖",
                "héng shù",
                "ไม่ว่าในกรณีใด (ภาษาพูด)"),
            listOf("忽然",
                "hū rán",
                "กะทันหัน"),
            listOf("互相",
                "hù xiāng",
                "ซึ่งกันและกัน"),
            listOf("几乎",
                "jī hū",
                "เกือบเกือบ"),
            listOf("极其",
                "jí qí",
                "อย่างยิ่ง (เป็นลายลักษณ์อักษร)"),
            listOf("简直",
                "jiǎn zhí",
                "ค่อนข้างง่าย"),
            listOf("间或",
                "jiàn huò",
                "โดยบังเอิญบางครั้ง"),
            listOf("渐渐",
                "jiàn jiàn",
                "ทีละน้อย"),
            listOf("将 ",
                "jiāng",
                "เกี่ยวกับ, (เครื่องหมายแห่งอนาคต)"),
            listOf("将要",
                "jiāng yào",
                "เกี่ยวกับ, (เครื่องหมายแห่งอนาคต)"),
            listOf("皆",
                "jiē",
                "ทั้งหมด"),
            listOf("仅",
                "jǐn",
                "เท่านั้น ง่ายๆ"),
            listOf("仅仅",
                "jǐn jǐn",
                "เท่านั้น ง่ายๆ"),
            listOf("究竟",
                "jiū jìng",
                "ในที่สุด"),
            listOf("就",
                "jiù",
                "แล้วแม่นๆ"),
            listOf("居然",
                "jū rán",
                "กับทุกอัตราต่อรอง, ขัดแย้งกัน"),
            listOf("决不",
                "jué bù",
                "ไม่ว่าในกรณีใด"),
            listOf("绝对",
                "jué duì",
                "อย่างแน่นอน"),
            listOf("可",
                "kě",
                "มากจริงๆ"),
            listOf("老",
                "lǎo",
                "นิ่ง"),
            listOf("立刻",
                "lì kè",
                "ทันทีทันใด"),
            listOf("屡次",
                "lǚ cì",
                "หลายครั้ง"),
            listOf("略",
                "lüè",
                "เล็กน้อย ปานกลาง"),
            listOf("略微",
                "lüè wēi",
                "เล็กน้อย ปานกลาง"),
            listOf("马上",
                "mǎ shàng",
                "ทันทีทันใด"),
            listOf("没",
                "méi",
                "no, not (การปฏิเสธคำกริยาที่มีและอดีตกาล)"),
            listOf("猛然",
                "měng rán",
                "กะทันหัน"),
            listOf("明明",
                "míng míng",
                "อย่างชัดแจ้ง"),
            listOf("难道",
                "nán dào",
                "ในที่สุด"),
            listOf("偶然",
                "ǒu rán",
                "บังเอิญ"),
            listOf("偏偏",
                "piān piān",
                "ขัดแย้งกับอัตราต่อรองทั้งหมด"),
            listOf("颇",
                "pō",
                "มาก มาก (แบบเขียน)"),
            listOf("其实",
                "qí shí",
                "ในความเป็นจริง"),
            listOf("恰好",
                "qià hǎo",
                "โดยบังเอิญอย่างแม่นยำ"),
            listOf("千万",
                "qiān wàn",
                "โดยเฉพาะอย่างยิ่ง"),
            listOf("亲自",
                "qīn zì",
                "เป็นการส่วนตัว"),
            listOf("全",
                "quán",
                "โดยสิ้นเชิง"),
            listOf("却",
                "què",
                "ในทางกลับกัน"),
            listOf("仍然",
                "réng rán",
                "เสมอ ต่อเนื่อง"),
            listOf("擅自",
                "shàn zì",
                "ด้วยความคิดริเริ่มของตนเอง, อย่างไม่สมควร"),
            listOf("稍",
                "shāo",
                "เล็กน้อย เล็กน้อย"),
            listOf("稍微",
                "shāo wēi",
                "เล็กน้อย"),
            listOf("十分",
                "shí fēn",
                "อย่างมาก มหาศาล"),
            listOf("时时",
                "shí shí",
                "ทุกที่ทุกเวลา"),
            listOf("实在",
                "shí zài",
                "จริงๆ"),
            listOf("随处",
                "suí chù",
                "ทุกที่ ทุกเวลา"),
            listOf("随地",
                "suí dì",
                "ทุกที่ ทุกเวลา"),
            listOf("随时",
                "suí shí",
                "ทุกที่ทุกเวลา"),
            listOf("索性",
                "suǒ xìng",
                "ตรงไปตรงมา ง่ายๆ"),
            listOf("太",
                "tài",
                "ด้วย"),
            listOf("特别",
                "tè bié",
                "โดยเฉพาะอย่างยิ่ง"),
            listOf("特地",
                "tè dì",
                "โดยเฉพาะอย่างยิ่ง"),
            listOf("挺",
                "tǐng",
                "มาก มาก (ภาษาพูด)"),
            listOf("突然",
                "tū rán",
                "กะทันหัน"),
            listOf("往往",
                "wǎng wǎng",
                "บ่อยๆ สม่ำเสมอ"),
            listOf("未",
                "wèi",
                "ไม่ได้ (ได้เกิดขึ้น)"),
            listOf("未必",
                "wèi bì",
                "ไม่จำเป็น"),
            listOf("无",
                "wú",
                "(ปฏิเสธการมี)"),
            listOf("勿",
                "wù",
                "ไม่ (ความจำเป็นเชิงลบ, แบบฟอร์มการเขียน)"),
            listOf("先",
                "xiān",
                "ก่อน, สำคัญที่สุด"),
            listOf("相当",
                "xiāng dāng",
                "เพียงพอแล้ว"),
            listOf("幸亏",
                " xìng kuī",
                "โชคดี"),
            listOf("也",
                "yě",
                "เท่ากัน"),
            listOf("也许",
                "yě xǔ",
                "อาจจะ"),
            listOf("依然",
                "yī rán",
                "ตามปกติเช่นเคย"),
            listOf("已",
                "yǐ",
                "แล้ว"),
            listOf("已经",
                "yǐ jīng",
                "แล้ว"),
            listOf("一",
                "yì",
                "ทันทีทันใด แทบไม่ทัน"),
            listOf("亦",
                "yì",
                "ยัง (รูปแบบการเขียน)"),
            listOf("异常",
                "yì cháng",
                "อย่างผิดปกติ"),
            listOf("一道",
                "yí dào",
                "รวมกันเป็นผู้ชายคนหนึ่ง"),
            listOf("一定",
                "yí dìng",
                "แน่นอน ไม่ล้มเหลว"),
            listOf("一共",
                "yí gòng",
                "โดยสิ้นเชิง"),
            listOf("一块",
                "yí kuài",
                "ด้วยกัน"),
            listOf("一齐",
                "yì qí",
                "พร้อมกันในคอรัส"),
            listOf("一起",
                "yì qǐ",
                "ด้วยกันในบริษัท"),
            listOf("一时",
                "yì shí",
                "ชั่วขณะ"),
            listOf("一同",
                "yì tóng",
                "เหมือนกัน"),
            listOf("一直",
                "yì zhí",
                "ตรงไปข้างหน้าเสมอ"),
            listOf("永远",
                "yǒng yuǎn",
                "ตลอดไป"),
            listOf("尤其",
                "yóu qí",
                "โดยเฉพาะอย่างยิ่ง"),
            listOf("又",
                "yòu",
                "อีกครั้ง (สำหรับการกระทำที่ทำซ้ำ)"),
            listOf("愈",
                "yù",
                "มากขึ้นทุกที (ภาษาเขียน)"),
            listOf("原来",
                "yuán lái",
                "เดิมที, ในตอนแรก"),
            listOf("越",
                "yuè",
                "มากขึ้นทุกที"),
            listOf("在",
                "zài",
                "ในกระบวนการของ"),
            listOf("再",
                "zài",
                "อีกครั้ง..."),
            listOf("再三",
                "zài sān",
                "ซ้ำแล้วซ้ำเล่า"),
            listOf("暂时",
                "zàn shí",
                "ชั่วคราว ชั่วขณะ"),
            listOf("早",
                "zǎo",
                "ในช่วงต้นเป็นเวลานาน"),
            listOf("正",
                "zhèng",
                "ในกระบวนการของ"),
            listOf("正在",
                "zhèng zài",
                "ในกระบวนการของ"),
            listOf("只",
                "zhǐ",
                "เท่านั้น"),
            listOf("逐步",
                "zhú bù",
                "ค่อยเป็นค่อยไป"),
            listOf("逐渐",
                "zhú jiàn",
                "ทีละน้อย"),
            listOf("准",
                "zhǔn",
                "แน่นอน"),
            listOf("自然",
                "zì rán",
                "อย่างเป็นธรรมชาติ"),
            listOf("总",
                "zǒng",
                "อย่างเป็นระบบเสมอ"),
            listOf("最",
                "zuì",
                "ที่สุด (สุดยอด)")

        )

        // Adverb reference data.
        // Each entry: Chinese characters, pinyin, Turkish meaning.
        private val adverbsTurkish: List<List<String>> = listOf(
            listOf("\u767d", "b\u00e1i", "bo\u015funa, hi\u00e7bir \u015fey i\u00e7in"),
            listOf("\u767e\u822c", "b\u01cei b\u0101n", "herhangi bir \u015fekilde, herhangi bir maliyetle"),
            listOf("\u672c\u6765", "b\u011bn l\u00e1i", "ba\u015flang\u0131\u00e7ta"),
            listOf("\u6bd4\u8f83", "b\u01d0 ji\u00e0o", "nispeten, olduk\u00e7a"),
            listOf("\u5fc5\u5b9a", "b\u00ec d\u00ecng", "mutlaka"),
            listOf("\u5fc5\u7136", "b\u00ec r\u00e1n", "zorunlu olarak, mutlaka"),
            listOf("\u522b", "bi\u00e9", "de\u011fil (emir kipi olumsuz)"),
            listOf("\u4e0d", "b\u00f9", "Hay\u0131r, yapma, olmaz."),
            listOf("\u4e0d\u65ad", "b\u00fa du\u00e0n", "durmaks\u0131z\u0131n, kesintisiz, s\u00fcrekli"),
            listOf("\u4e0d\u65e5", "b\u00fa r\u00ec", "k\u0131sa s\u00fcrede, aral\u0131ks\u0131z, k\u0131saca"),
            listOf("\u624d", "c\u00e1i", "sadece \u015fimdi, zar zor, sadece o zaman"),
            listOf("\u66fe\u7ecf", "c\u00e9ng j\u012bng", "ge\u00e7mi\u015fte, zaten"),
            listOf("\u5dee\u4e0d\u591a", "ch\u00e0 bu du\u014d", "neredeyse, yakla\u015f\u0131k, yakla\u015f\u0131k olarak"),
            listOf("\u5dee\u70b9\u513f", "ch\u00e0 di\u01cen r", "yakla\u015f\u0131k, neredeyse"),
            listOf("\u5e38", "ch\u00e1ng", "s\u0131k s\u0131k, d\u00fczenli olarak"),
            listOf("\u5e38\u5e38", "ch\u00e1ng ch\u00e1ng", "s\u0131k s\u0131k, d\u00fczenli olarak"),
            listOf("\u91cd", "ch\u00f3ng", "tekrar"),
            listOf("\u5904\u5904", "ch\u00f9 ch\u00f9", "her yerde"),
            listOf("\u4ece\u6765", "c\u00f3ng l\u00e1i", "\u00e7\u00fcnk\u00fc her zaman"),
            listOf("\u5927\u7ea6", "d\u00e0 yu\u0113", "yakla\u015f\u0131k, kabaca"),
            listOf("\u5f53\u7136", "d\u0101ng r\u00e1n", "tabii ki"),
            listOf("\u5012", "d\u00e0o", "tam tersine"),
            listOf("\u5230\u5e95", "d\u00e0o d\u01d0", "nihayet, sonunda"),
            listOf("\u5230\u5904", "d\u00e0o ch\u00f9", "her yerde"),
            listOf("\u7684\u786e", "d\u00ed qu\u00e8", "ger\u00e7ekten"),
            listOf("\u9876", "d\u01d0ng", "\u00e7ok (konu\u015fulan dil)"),
            listOf("\u90fd", "d\u014du", "hepsi, tam olarak"),
            listOf("\u72ec", "d\u00fa", "hepsi, yaln\u0131z, sadece"),
            listOf("\u591a", "du\u014d", "\u00e7ok, \u00e7ok fazla"),
            listOf("\u53cd\u590d", "f\u01cen f\u00f9", "bir\u00e7ok kez"),
            listOf("\u53cd\u6b63", "f\u01cen zh\u00e8ng", "her durumda, ka\u00e7 kez olursa olsun"),
            listOf("\u975e", "f\u0113i", "(be'nin olumsuzu)"),
            listOf("\u975e\u5e38", "f\u0113i ch\u00e1ng", "\u00e7ok, son derece"),
            listOf("\u6562\u60c5", "g\u0101n q\u00edng", "d\u00fcped\u00fcz, ger\u00e7ekten (konu\u015fma dili)"),
            listOf("\u521a", "g\u0101ng", "zar zor"),
            listOf("\u521a\u521a", "g\u0101ng g\u0101ng", "zar zor"),
            listOf("\u683c\u5916", "ge w\u00e0i", "s\u0131ra d\u0131\u015f\u0131, son derece, istisnai olarak"),
            listOf("\u66f4", "g\u00e8ng", "daha fazla, daha da fazla"),
            listOf("\u66f4\u52a0", "g\u00e8ng ji\u0101", "daha fazla, daha da fazla"),
            listOf("\u59d1\u4e14", "g\u016b qi\u011b", "bu arada, \u015fimdilik"),
            listOf("\u6545\u610f", "g\u00f9 y\u00ec", "kas\u0131tl\u0131 olarak, tasarlayarak, bilerek"),
            listOf("\u602a", "gu\u00e0i", "\u00e7ok, b\u00fcy\u00fck (konu\u015fma dili)"),
            listOf("\u679c\u7136", "gu\u01d2 r\u00e1n", "ger\u00e7ekten, etkili bir \u015fekilde"),
            listOf("\u8fc7\u5206", "gu\u00f2 f\u00e8n", "a\u015f\u0131r\u0131, \u00f6l\u00e7\u00fcs\u00fcz, muazzam"),
            listOf("\u8fd8", "h\u00e1i", "hala, her zaman"),
            listOf("\u8fd8\u662f", "h\u00e1i shi", "hala, her zaman, her neyse"),
            listOf("\u597d", "h\u01ceo", "\u00e7ok, \u00e7ok (konu\u015fulan dil)"),
            listOf("\u597d\u4e45", "h\u01ceo ji\u01d4", "uzun bir s\u00fcre (ge\u00e7mi\u015f zaman)"),
            listOf("\u5f88", "h\u011bn", "\u00e7ok"),
            listOf("\u6a2a\u7ad6", "h\u00e9ng sh\u00f9", "her durumda, her ne olursa olsun (konu\u015fulan dil)"),
            listOf("\u5ffd\u7136", "h\u016b r\u00e1n", "aniden"),
            listOf("\u4e92\u76f8", "h\u00f9 xi\u0101ng", "kar\u015f\u0131l\u0131kl\u0131 olarak, kar\u015f\u0131l\u0131kl\u0131 olarak"),
            listOf("\u51e0\u4e4e", "j\u012b h\u016b", "neredeyse,"),
            listOf("\u6781\u5176", "j\u00ed q\u00ed", "son derece (yaz\u0131l\u0131 olarak)"),
            listOf("\u7b80\u76f4", "ji\u01cen zh\u00ed", "d\u00fcped\u00fcz, basit\u00e7e"),
            listOf("\u95f4\u6216", "ji\u00e0n hu\u00f2", "tesad\u00fcfen, bazen"),
            listOf("\u6e10\u6e10", "ji\u00e0n ji\u00e0n", "azar azar, yava\u015f yava\u015f"),
            listOf("\u5c06 ", "ji\u0101ng", "hakk\u0131nda, (gelecek i\u015fareti)"),
            listOf("\u5c06\u8981", "ji\u0101ng y\u00e0o", "hakk\u0131nda, (gelecek i\u015fareti)"),
            listOf("\u7686", "ji\u0113", "hepsi"),
            listOf("\u4ec5", "j\u01d0n", "sadece, basit\u00e7e"),
            listOf("\u4ec5\u4ec5", "j\u01d0n j\u01d0n", "sadece"),
            listOf("\u7a76\u7adf", "ji\u016b j\u00ecng", "son olarak, iyi"),
            listOf("\u5c31", "ji\u00f9", "then, tam olarak"),
            listOf("\u5c45\u7136", "j\u016b r\u00e1n", "her \u015feye ra\u011fmen, paradoksal olarak"),
            listOf("\u51b3\u4e0d", "ju\u00e9 b\u00f9", "hi\u00e7bir \u015fekilde, kesinlikle de\u011fil"),
            listOf("\u7edd\u5bf9", "ju\u00e9 du\u00ec", "kesinlikle"),
            listOf("\u53ef", "k\u011b", "\u00e7ok, ger\u00e7ekten"),
            listOf("\u8001", "l\u01ceo", "her zaman"),
            listOf("\u7acb\u523b", "l\u00ec k\u00e8", "hemen, derhal"),
            listOf("\u5c61\u6b21", "l\u01da c\u00ec", "bir\u00e7ok kez"),
            listOf("\u7565", "l\u00fc\u00e8", "biraz, hafif, vasat"),
            listOf("\u7565\u5fae", "l\u00fc\u00e8 w\u0113i", "biraz, birazc\u0131k, zay\u0131f"),
            listOf("\u9a6c\u4e0a", "m\u01ce sh\u00e0ng", "hemen, derhal"),
            listOf("\u6ca1", "mei", "hay\u0131r, yapma. (sahip olmak fiilinin olumsuzu ve ge\u00e7mi\u015f zaman)"),
            listOf("\u731b\u7136", "m\u011bng r\u00e1n", "ac\u0131mas\u0131zca, aniden"),
            listOf("\u660e\u660e", "m\u00edng m\u00edng", "a\u00e7\u0131k\u00e7a, apa\u00e7\u0131k, net bir \u015fekilde"),
            listOf("\u96be\u9053", "n\u00e1n d\u00e0o", "sonunda, nihayet"),
            listOf("\u5076\u7136", "\u01d2u r\u00e1n", "\u015fans eseri, tesad\u00fcfen"),
            listOf("\u504f\u504f", "pi\u0101n pi\u0101n", "paradoxalerent, her \u015feye ra\u011fmen"),
            listOf("\u9887", "p\u014d", "\u00e7ok, \u00e7ok (yaz\u0131l\u0131 bi\u00e7im)"),
            listOf("\u5176\u5b9e", "q\u00ed sh\u00ed", "asl\u0131nda, ger\u00e7ekte"),
            listOf("\u6070\u597d", "qi\u00e0 h\u01ceo", "\u015fans eseri, tam olarak"),
            listOf("\u5343\u4e07", "qi\u0101n w\u00e0n", "her ne pahas\u0131na olursa olsun, \u00f6zellikle"),
            listOf("\u4eb2\u81ea", "q\u012bn z\u00ec", "\u015fahsen, bizzat"),
            listOf("\u5168", "qu\u00e1n", "tamamen"),
            listOf("\u5374", "qu\u00e8", "di\u011fer yandan"),
            listOf("\u4ecd\u7136", "r\u00e9ng r\u00e1n", "her zaman, s\u00fcrekli"),
            listOf("\u64c5\u81ea", "sh\u00e0n z\u00ec", "kendi iste\u011fiyle, kendi inisiyatifiyle, usuls\u00fczce"),
            listOf("\u7a0d", "sh\u0101o", "biraz, hafif\u00e7e"),
            listOf("\u7a0d\u5fae", "sh\u0101o w\u0113i", "biraz, hafif\u00e7e"),
            listOf("\u5341\u5206", "sh\u00ed f\u0113n", "son derece, muazzam"),
            listOf("\u65f6\u65f6", "sh\u00ed sh\u00ed", "her zaman"),
            listOf("\u5b9e\u5728", "sh\u00ed z\u00e0i", "ger\u00e7ekten"),
            listOf("\u968f\u5904", "su\u00ed ch\u00f9", "her yerde"),
            listOf("\u968f\u5730", "su\u00ed d\u00ec", "her yerde"),
            listOf("\u968f\u65f6", "su\u00ed sh\u00ed", "her zaman, her yerde"),
            listOf("\u7d22\u6027", "su\u01d2 x\u00ecng", "d\u00fcped\u00fcz, aynen b\u00f6yle"),
            listOf("\u592a", "t\u00e0i", "\u00e7ok fazla"),
            listOf("\u7279\u522b", "t\u00e8 bi\u00e9", "\u00f6zellikle"),
            listOf("\u7279\u5730", "t\u00e8 d\u00ec", "\u00f6zellikle"),
            listOf("\u633a", "t\u01d0ng", "\u00e7ok, \u00e7ok fazla (konu\u015fulan dil)"),
            listOf("\u7a81\u7136", "t\u016b r\u00e1n", "ani"),
            listOf("\u5f80\u5f80", "w\u01ceng w\u01ceng", "s\u0131k s\u0131k, d\u00fczenli olarak"),
            listOf("\u672a", "w\u00e8i", "yok (olmu\u015f)"),
            listOf("\u672a\u5fc5", "w\u00e8i b\u00ec", "mutlaka de\u011fil, mutlaka de\u011fil"),
            listOf("\u65e0", "w\u00fa", "(sahip olman\u0131n olumsuzu)"),
            listOf("\u52ff", "w\u00f9", "de\u011fil, (olumsuz emir kipi, yaz\u0131l\u0131 bi\u00e7im)"),
            listOf("\u5148", "xi\u0101n", "first, her \u015feyden \u00f6nce"),
            listOf("\u76f8\u5f53", "xi\u0101ng d\u0101ng", "olduk\u00e7a"),
            listOf("\u5e78\u4e8f", "x\u00ecng ku\u012b", "\u015fans eseri, neyse ki"),
            listOf("\u4e5f", "y\u011b", "ayr\u0131ca"),
            listOf("\u4e5f\u8bb8", "y\u011b x\u01d4", "belki, muhtemelen"),
            listOf("\u4f9d\u7136", "y\u012b r\u00e1n", "her zamanki gibi, s\u0131radan"),
            listOf("\u5df2", "y\u01d0", "zaten"),
            listOf("\u5df2\u7ecf", "y\u01d0 j\u012bng", "zaten, \u015fu an itibariyle"),
            listOf("\u4e00", "y\u00ec", "en k\u0131sa s\u00fcrede, ancak"),
            listOf("\u4ea6", "y\u00ec", "ayr\u0131ca (yaz\u0131l\u0131 stil)"),
            listOf("\u5f02\u5e38", "y\u00ec ch\u00e1ng", "ola\u011fan\u00fcst\u00fc, anormal"),
            listOf("\u4e00\u9053", "y\u00ed d\u00e0o", "birlikte, bir olarak"),
            listOf("\u4e00\u5b9a", "y\u00ed d\u00ecng", "kesinlikle, mutlaka"),
            listOf("\u4e00\u5171", "y\u00ed g\u00f2ng", "toplamda"),
            listOf("\u4e00\u5757", "y\u00ed ku\u00e0i", "birlikte"),
            listOf("\u4e00\u9f50", "y\u00ec q\u00ed", "birlikte, koro halinde"),
            listOf("\u4e00\u8d77", "y\u00ec q\u01d0", "birlikte, \u015firket i\u00e7inde"),
            listOf("\u4e00\u65f6", "y\u00ec sh\u00ed", "bir s\u00fcreli\u011fine, anl\u0131k olarak"),
            listOf("\u4e00\u540c", "y\u00ec t\u00f3ng", "birlikte, benzer \u015fekilde"),
            listOf("\u4e00\u76f4", "y\u00ec zh\u00ed", "d\u00fcz bir \u00e7izgide, her zaman"),
            listOf("\u6c38\u8fdc", "y\u01d2ng yu\u01cen", "ebediyen, sonsuza dek"),
            listOf("\u5c24\u5176", "y\u00f3u q\u00ed", "\u00f6zellikle"),
            listOf("\u53c8", "y\u00f2u", "tekrar (tekrarlanan bir eylem i\u00e7in)"),
            listOf("\u6108", "y\u00f9", "daha fazlas\u0131, hepsi (yaz\u0131 dili)"),
            listOf("\u539f\u6765", "yu\u00e1n l\u00e1i", "ba\u015flang\u0131\u00e7ta"),
            listOf("\u8d8a", "yu\u00e8", "daha fazla"),
            listOf("\u5728", "z\u00e0i", "s\u00fcre\u00e7 i\u00e7inde"),
            listOf("\u518d", "z\u00e0i", "tekrar"),
            listOf("\u518d\u4e09", "z\u00e0i s\u0101n", "bir\u00e7ok kez"),
            listOf("\u6682\u65f6", "z\u00e0n sh\u00ed", "ge\u00e7ici olarak, \u015fu an i\u00e7in, anl\u0131k olarak"),
            listOf("\u65e9", "z\u01ceo", "erken, uzun zaman \u00f6nce"),
            listOf("\u6b63", "zh\u00e8ng", "\u015fimdi"),
            listOf("\u6b63\u5728", "zh\u00e8ng z\u00e0i", "s\u00fcre\u00e7 i\u00e7inde"),
            listOf("\u53ea", "zh\u01d0", "sadece"),
            listOf("\u9010\u6b65", "zh\u00fa b\u00f9", "yava\u015f yava\u015f, azar azar"),
            listOf("\u9010\u6e10", "zh\u00fa ji\u00e0n", "azar azaryava\u015f yava\u015f"),
            listOf("\u51c6", "zh\u01d4n", "kesinlikle, do\u011fru"),
            listOf("\u81ea\u7136", "z\u00ec r\u00e1n", "do\u011fal olarak, kendili\u011finden"),
            listOf("\u603b", "z\u01d2ng", "her zaman, sistematik olarak"),
            listOf("\u6700", "zu\u00ec", "en (\u00fcst\u00fcnl\u00fck)"))

        // Constant table of Indonesian adverb entries, each row giving the Chinese characters,
        // the pinyin and the Indonesian meaning.
        /**
         * The table lives in the companion object, so it is built once, when the companion is first
         * initialised, and every AdverbData instance shares that one copy. Being private, only code
         * inside AdverbData can read it.
         */
        /**
         * Each row holds three strings at fixed positions: index 0 is the Chinese characters,
         * index 1 the pinyin with tone marks, and index 2 the Indonesian meaning. Code that
         * indexes into a row relies on this order, so a row with fewer than three values would
         * fail on index 2. Pinyin cannot serve as a lookup key. 在 and 再 are both "zài", and 一 and
         * 亦 are both "yì". The characters column is what tells rows apart. Some pinyin carry no
         * tone mark on neutral-tone syllables, such as "chà bu duō" and "hái shi", so code that
         * compares pinyin must not assume every syllable has a mark. The meaning column can list
         * several senses separated by commas, with notes in parentheses such as "(bahasa lisan)".
         * Rows run mostly in pinyin order, but not strictly: 异常 "yì cháng" comes before 一道 "yí
         * dào". Code that needs a sorted list should sort it itself.
         */
        private val adverbsIndonesian: List<List<String>> = listOfValues(
            listOfValues("白", "bái", "sia-sia, tanpa hasil"),
            listOfValues("百般", "bǎi bān", "dengan cara apapun, dengan biaya apapun"),
            listOfValues("本来", "běn lái", "awalnya, di awal"),
            listOfValues("比较", "bǐ jiào", "relatif, agak, cukup"),
            listOfValues("必定", "bì dìng", "tentu saja"),
            listOfValues("必然", "bì rán", "tentu"),
            listOfValues("别", "bié", "tidak (imperatif negatif)"),
            listOfValues("不", "bù", "tidak, jangan"),
            listOfValues("不断", "bú duàn", "tanpa henti, tanpa terputus, terus menerus"),
            listOfValues("不日", "bú rì", "dalam waktu singkat, tanpa henti, segera"),
            listOfValues("才", "cái", "baru saja"),
            listOfValues("曾经", "céng jīng", "di masa lalu, sudah"),
            listOfValues("差不多", "chà bu duō", "hampir, sekitar, kira-kira"),
            listOfValues("差点儿", "chà diǎn r", "tentang, hampir"),
            listOfValues("常", "cháng", "sering, secara teratur"),
            listOfValues("常常", "cháng cháng", "sering, secara teratur"),
            listOfValues("重", "chóng", "masih"),
            listOfValues("处处", "chù chù", "di mana-mana"),
            listOfValues("从来", "cóng lái", "sejak dulu"),
            listOfValues("大约", "dà yuē", "tentang, kira-kira"),
            listOfValues("当然", "dāng rán", "jelas"),
            listOfValues("倒", "dào", "sebaliknya"),
            listOfValues("到底", "dào dǐ", "akhirnya, pada akhirnya"),
            listOfValues("到处", "dào chù", "di mana-mana"),
            listOfValues("的确", "dí què", "memang"),
            listOfValues("顶", "dǐng", "sangat (bahasa lisan)"),
            listOfValues("都", "dōu", "semua, seluruhnya"),
            listOfValues("独", "dú", "semua, sendiri, hanya"),
            listOfValues("多", "duō", "banyak, oh begitu banyak"),
            listOfValues("反复", "fǎn fù", "berkali-kali"),
            listOfValues("反正", "fǎn zhèng", "bagaimanapun juga, berapa kalipun"),
            listOfValues("非", "fēi", "(negasi dari be)"),
            listOfValues("非常", "fēi cháng", "sangat"),
            listOfValues("敢情", "gān qíng", "langsung, benar-benar (bahasa lisan)"),
            listOfValues("刚", "gāng", "nyaris"),
            listOfValues("刚刚", "gāng gāng", "nyaris"),
            listOfValues("格外", "ge wài", "di luar kebiasaan, sangat, luar biasa"),
            listOfValues("更", "gèng", "lebih banyak, bahkan lebih"),
            listOfValues("更加", "gèng jiā", "lebih banyak, lebih banyak lagi"),
            listOfValues("姑且", "gū qiě", "sementara itu, untuk saat ini"),
            listOfValues("故意", "gù yì", "dengan sengaja, dengan desain"),
            listOfValues("怪", "guài", "banyak, besar (bahasa lisan)"),
            listOfValues("果然", "guǒ rán", "memang, efektif"),
            listOfValues("过分", "guò fèn", "secara berlebihan, keterlaluan, sangat besar"),
            listOfValues("还", "hái", "masih, selalu"),
            listOfValues("还是", "hái shi", "masih, selalu, bagaimanapun"),
            listOfValues("好", "hǎo", "sangat, banyak (bahasa lisan)"),
            listOfValues("好久", "hǎo jiǔ", "untuk waktu yang lama, untuk waktu yang lama (bentuk lampau)"),
            listOfValues("很", "hěn", "sangat"),
            listOfValues("横竖", "héng shù", "bagaimanapun juga, apa pun (bahasa lisan)"),
            listOfValues("忽然", "hū rán", "tiba-tiba"),
            listOfValues("互相", "hù xiāng", "saling, timbal balik"),
            listOfValues("几乎", "jī hū", "hampir"),
            listOfValues("极其", "jí qí", "sangat (tertulis)"),
            listOfValues("简直", "jiǎn zhí", "langsung, sederhana"),
            listOfValues("间或", "jiàn huò", "kebetulan, kadang-kadang"),
            listOfValues("渐渐", "jiàn jiàn", "sedikit demi sedikit, secara bertahap"),
            listOfValues("将 ", "jiāng", "akan, (tanda masa depan)"),
            listOfValues("将要", "jiāng yào", "akan, (tanda masa depan)"),
            listOfValues("皆", "jiē", "semua, semua"),
            listOfValues("仅", "jǐn", "hanya, cukup"),
            listOfValues("仅仅", "jǐn jǐn", "hanya, cukup"),
            listOfValues("究竟", "jiū jìng", "akhirnya, dengan baik"),
            listOfValues("就", "jiù", "lalu, tepatnya"),
            listOfValues("居然", "jū rán", "melawan segala rintangan, secara paradoks"),
            listOfValues("决不", "jué bù", "sama sekali tidak"),
            listOfValues("绝对", "jué duì", "benar-benar"),
            listOfValues("可", "kě", "banyak, kok"),
            listOfValues("老", "lǎo", "selalu"),
            listOfValues("立刻", "lì kè", "sekaligus, segera"),
            listOfValues("屡次", "lǚ cì", "berkali-kali"),
            listOfValues("略", "lüè", "sedikit, biasa-biasa saja"),
            listOfValues("略微", "lüè wēi", "sedikit, kurang baik"),
            listOfValues("马上", "mǎ shàng", "segera"),
            listOfValues("没", "mei", "tidak, jangan (negasi dari kata kerja memiliki dan bentuk lampau)"),
            listOfValues("猛然", "měng rán", "secara brutal, tiba-tiba"),
            listOfValues("明明", "míng míng", "jelas, nyata"),
            listOfValues("难道", "nán dào", "pada akhirnya, akhirnya"),
            listOfValues("偶然", "ǒu rán", "secara kebetulan"),
            listOfValues("偏偏", "piān piān", "paradoxalerent, melawan segala rintangan"),
            listOfValues("颇", "pō", "banyak, sangat (bentuk tertulis)"),
            listOfValues("其实", "qí shí", "pada kenyataannya"),
            listOfValues("恰好", "qià hǎo", "secara kebetulan, tepat"),
            listOfValues("千万", "qiān wàn", "dengan segala cara, terutama"),
            listOfValues("亲自", "qīn zì", "secara pribadi, secara langsung"),
            listOfValues("全", "quán", "seluruhnya, sepenuhnya,"),
            listOfValues("却", "què", "di sisi lain"),
            listOfValues("仍然", "réng rán", "selalu, terus-menerus"),
            listOfValues("擅自", "shàn zì", "atas kemauan sendiri, atas inisiatif sendiri, tidak sepatutnya"),
            listOfValues("稍", "shāo", "sedikit,"),
            listOfValues("稍微", "shāo wēi", "sedikit,"),
            listOfValues("十分", "shí fēn", "sangat, sangat besar"),
            listOfValues("时时", "shí shí", "setiap saat, setiap waktu"),
            listOfValues("实在", "shí zài", "benar-benar"),
            listOfValues("随处", "suí chù", "di mana saja"),
            listOfValues("随地", "suí dì", "di mana saja"),
            listOfValues("随时", "suí shí", "kapan saja, di mana saja"),
            listOfValues("索性", "suǒ xìng", "langsung, begitu saja"),
            listOfValues("太", "tài", "terlalu banyak"),
            listOfValues("特别", "tè bié", "khususnya, terutama"),
            listOfValues("特地", "tè dì", "terutama, khususnya"),
            listOfValues("挺", "tǐng", "sangat, sangat banyak (bahasa lisan)"),
            listOfValues("突然", "tū rán", "tiba-tiba"),
            listOfValues("往往", "wǎng wǎng", "sering, secara teratur"),
            listOfValues("未", "wèi", "tidak (telah terjadi)"),
            listOfValues("未必", "wèi bì", "belum tentu"),
            listOfValues("无", "wú", "(negasi dari memiliki)"),
            listOfValues("勿", "wù", "tidak, (imperatif negatif, bentuk tertulis)"),
            listOfValues("先", "xiān", "pertama, pertama dan terutama"),
            listOfValues("相当", "xiāng dāng", "cukup, agak"),
            listOfValues("幸亏", "xìng kuī", "kebetulan, untungnya"),
            listOfValues("也", "yě", "juga, juga"),
            listOfValues("也许", "yě xǔ", "mungkin"),
            listOfValues("依然", "yī rán", "seperti biasa"),
            listOfValues("已", "yǐ", "sudah"),
            listOfValues("已经", "yǐ jīng", "sudah, sampai sekarang"),
            listOfValues("一", "yì", "secepatnya, nyaris"),
            listOfValues("亦", "yì", "juga (gaya penulisan)"),
            listOfValues("异常", "yì cháng", "luar biasa, tidak normal"),
            listOfValues("一道", "yí dào", "bersama, sebagai satu"),
            listOfValues("一定", "yí dìng", "pasti, tanpa gagal"),
            listOfValues("一共", "yí gòng", "seluruhnya, secara total"),
            listOfValues("一块", "yí kuài", "bersama"),
            listOfValues("一齐", "yì qí", "bersama-sama, dalam paduan suara"),
            listOfValues("一起", "yì qǐ", "bersama, dalam perusahaan"),
            listOfValues("一时", "yì shí", "untuk sementara waktu, sesaat"),
            listOfValues("一同", "yì tóng", "bersama-sama, sama halnya"),
            listOfValues("一直", "yì zhí", "dalam garis lurus, selalu"),
            listOfValues("永远", "yǒng yuǎn", "kekal, selamanya, untuk selama-lamanya"),
            listOfValues("尤其", "yóu qí", "terutama"),
            listOfValues("又", "yòu", "lagi (untuk tindakan yang diulang)"),
            listOfValues("愈", "yù", "lebih banyak, lebih banyak lagi (bahasa tertulis)"),
            listOfValues("原来", "yuán lái", "awalnya"),
            listOfValues("越", "yuè", "lebih banyak, semua lebih"),
            listOfValues("在", "zài", "dalam proses"),
            listOfValues("再", "zài", "lagi"),
            listOfValues("再三", "zài sān", "berkali-kali"),
            listOfValues("暂时", "zàn shí", "untuk sementara, untuk saat ini, sesaat"),
            listOfValues("早", "zǎo", "awal, waktu yang lama"),
            listOfValues("正", "zhèng", "sekarang"),
            listOfValues("正在", "zhèng zài", "dalam proses"),
            listOfValues("只", "zhǐ", "hanya"),
            listOfValues("逐步", "zhú bù", "secara bertahap, sedikit demi sedikit"),
            listOfValues("逐渐", "zhú jiàn", "sedikit demi sedikit, secara bertahap"),
            listOfValues("准", "zhǔn", "pasti, akurat"),
            listOfValues("自然", "zì rán", "secara alamiah, spontan"),
            listOfValues("总", "zǒng", "selalu, sistematis"),
            listOfValues("最", "zuì", "yang paling (superlatif)")
        )

        // Table of adverbs, each with its characters, pinyin and Spanish gloss.
        /**
         * The companion object holds the table, so it is built once and shared by every AdverbData
         * instance rather than rebuilt for each one.
         */
        /**
         * Each row is a three-string list in a fixed order: characters at index 0, pinyin at index
         * 1 and the Spanish gloss at index 2. Readers address the columns by position, so a new
         * row must keep that order and exactly three entries. A row with fewer entries would throw
         * IndexOutOfBoundsException when the gloss is read.
         */
        private val adverbsSpanish: List<List<String>> = listOf(
            listOf("白", "bái", "en vano, pues nada"),
            listOf("百般", " bǎi bān", "por todos los medios, a toda costa"),
            listOf("本来", "běn lái", "inicialmente, originalmente, al principio"),
            listOf("比较", "bǐ jiào", "relativamente, más bien, bastante"),
            listOf("必定", "bì dìng", "necesariamente"),
            listOf("必然", "bì rán", "necesariamente"),
            listOf("别", "bié", "no (imperativo negativo)"),
            listOf("不", "bù", "no"),
            listOf("不断", "bú duàn", "continuamente, ininterrumpidamente"),
            listOf("不日", "bú rì", "en poco tiempo, incesantemente, en breve"),
            listOf("才", "cái", "apenas, sólo entonces"),
            listOf("曾经", "céng jīng", "en el pasado, ya"),
            listOf("差不多", "chà bu duō", "casi, sobre, aproximadamente"),
            listOf("差点儿", "chà diǎn r", "casi hasta el punto de"),
            listOf("常", "cháng", "a menudo, regularmente"),
            listOf("常常", "cháng cháng", "a menudo, regularmente"),
            listOf("重", "chóng", "volver a ..., de nuevo"),
            listOf("处处", "chù chù", "en todas partes"),
            listOf("从来", "cóng lái", "desde el principio"),
            listOf("大约", "dà yuē", "sobre, a grandes rasgos"),
            listOf("当然", "dāng rán", "obviamente"),
            listOf("倒", "dào", "por el contrario"),
            listOf("到底", "dào dǐ", "en última instancia, al final"),
            listOf("到处", "dào chù", "en todas partes"),
            listOf("的确", "dí què", "de hecho, bastante"),
            listOf("顶", "dǐng", "muy (lengua hablada)"),
            listOf("都", "dōu", "todos"),
            listOf("独", "dú", "solo"),
            listOf("多", "duō", "mucho"),
            listOf("反复", "fǎn fù", "varias veces"),
            listOf("反正", "fǎn zhèng", "en cualquier caso, sea cual sea el caso"),
            listOf("非", "fēi", "(negación de ser)"),
            listOf("非常", "fēi cháng", "muy, extremadamente"),
            listOf("敢情", "gān qíng", "realmente, de verdad (lengua hablada)"),
            listOf("刚", "gāng", "sólo, apenas"),
            listOf("刚刚", "gāng gāng", "sólo, apenas"),
            listOf("格外", "gé wài", "fuera de lo común, extremadamente, excepcionalmente"),
            listOf("更", "gèng", "más, incluso más"),
            listOf("更加", "gèng jiā", "más, incluso más"),
            listOf("姑且", "gū qiě", "mientras tanto, por el momento"),
            listOf("故意", "gù yì", "intencionalmente, a propósito"),
            listOf("怪", "guài", "mucho (lenguaje hablado)"),
            listOf("果然", "guǒ rán", "en efecto, en realidad"),
            listOf("过分", "guò fèn", "excesivamente, escandalosamente, enormemente"),
            listOf("还", "hái", "de nuevo, siempre"),
            listOf("还是", "hái shi", "todavía, aún"),
            listOf("好", "hǎo", "mucho (lengua hablada)"),
            listOf("好久", "hǎo jiǔ", "durante mucho, mucho tiempo (tiempo pasado)"),
            listOf("很", "hěn", "muy"),
            listOf("横竖", "héng shù", "en cualquier caso, sea lo que sea (lengua hablada)"),
            listOf("忽然", "hū rán", "de repente"),
            listOf("互相", "hù xiāng", "mutuamente, recíprocamente"),
            listOf("几乎", "jī hū", "casi, apenas"),
            listOf("极其", "jí qí", "extremadamente (por escrito)"),
            listOf("简直", "jiǎn zhí", "simplemente"),
            listOf("间或", "jiàn huò", "por cierto, a veces"),
            listOf("渐渐", "jiàn jiàn", "poco a poco, gradualmente"),
            listOf("将 ", "jiāng", "a punto de (marca de futuro)"),
            listOf("将要", "jiāng yào", "a punto de (marca de futuro)"),
            listOf("皆", "jiē", "todo, todos"),
            listOf("仅", "jǐn", "sólo, simplemente"),
            listOf("仅仅", "jǐn jǐn", "sólo, simplemente"),
            listOf("究竟", "jiū jìng", "por fin, al final"),
            listOf("就", "jiù", "entonces, precisamente"),
            listOf("居然", "jū rán", "contra todo pronóstico, paradójicamente"),
            listOf("决不", "jué bù", "de ninguna manera, absolutamente no"),
            listOf("绝对", "jué duì", "absolutamente"),
            listOf("可", "kě", "mucho, realmente"),
            listOf("老", "lǎo", "siempre"),
            listOf("立刻", "lì kè", "inmediatamente, de inmediatot"),
            listOf("屡次", "lǚ cì", "muchas veces"),
            listOf("略", "lüè", "un poco, ligeramente, mediocre"),
            listOf("略微", "lüè wēi", "un poco, ligeramente, mediocre"),
            listOf("马上", "mǎ shàng", "inmediatamente, en seguida"),
            listOf("没", "méi", "no (negación del verbo tener y del tiempo pasado)"),
            listOf("猛然", "měng rán", "bruscamente, abruptamente"),
            listOf("明明", "míng míng", "claramente, obviamente, evidentemente"),
            listOf("难道", "nán dào", "al final, finalmente"),
            listOf("偶然", "ǒu rán", "por casualidad, fortuitamente"),
            listOf("偏偏", "piān piān", "paradójico, contra todo pronóstico"),
            listOf("颇", "pō", "muy (forma escrita)"),
            listOf("其实", "qí shí", "de hecho, en la realidad"),
            listOf("恰好", "qià hǎo", "por casualidad, de hecho"),
            listOf("千万", "qiān wàn", "a toda costa, especialmente"),
            listOf("亲自", "qīn zì", "personalmente, en persona"),
            listOf("全", "quán", "enteramente, completamente, totalmente"),
            listOf("却", "què", "por otro lado"),
            listOf("仍然", "réng rán", "siempre, continuamente"),
            listOf("擅自", "shàn zì", "por su propia voluntad, por su propia iniciativa, indebidamente"),
            listOf("稍", "shāo", "un poco, ligeramente"),
            listOf("稍微", "shāo wēi", "un poco, ligeramente"),
            listOf("十分", "shí fēn", "extremadamente, enormemente"),
            listOf("时时", "shí shí", "en todo momento, todo el tiempo"),
            listOf("实在", "shí zài", "realmente"),
            listOf("随处", "suí chù", "en todas partes, en cualquier lugar"),
            listOf("随地", "suí dì", "en todas partes, en cualquier lugar"),
            listOf("随时", "suí shí", "en cualquier momento, en cualquier lugar"),
            listOf("索性", "suǒ xìng", "de golpe, así"),
            listOf("太", "tài", "demasiado"),
            listOf("特别", "tè bié", "particularmente, especialmente"),
            listOf("特地", "tè dì", "especialmente, particularmente"),
            listOf("挺", "tǐng", "muy, (lengua hablada)"),
            listOf("突然", "tū rán", "súbito"),
            listOf("往往", "wǎng wǎng", "a menudo, regularmente"),
            listOf("未", "wèi", "no (han ocurrido)"),
            listOf("未必", "wèi bì", "no necesariamente, no necesariamente"),
            listOf("无", "wú", "(negación de tener)"),
            listOf("勿", "wù", "no, (imperativo negativo forma escrita)"),
            listOf("先", "xiān", "primero, ante todo"),
            listOf("相当", "xiāng dāng", "bastante, más bien"),
            listOf("幸亏", "xìng kuī", "por casualidad, afortunadamente"),
            listOf("也", "yě", "también, también"),
            listOf("也许", "yě xǔ", "quizá, probablemente"),
            listOf("依然", "yī rán", "como siempre, como de costumbre"),
            listOf("已", "yǐ", "ya"),
            listOf("已经", "yǐ jīng", "ya, desde ahora"),
            listOf("一", "yì", "tan pronto como, apenas"),
            listOf("亦", "yì", "también (estilo escrito)"),
            listOf("异常", "yì cháng", "extraordinariamente, anormalmente"),
            listOf("一道", "yí dào", "juntos, como uno"),
            listOf("一定", "yí dìng", "ciertamente, seguramente, sin falta"),
            listOf("一共", "yí gòng", "en todo, en total"),
            listOf("一块", "yí kuài", "juntos"),
            listOf("一齐", "yì qí", "juntos, a coro"),
            listOf("一起", "yì qǐ", "juntos, en compañía"),
            listOf("一时", "yì shí", "por un tiempo, momentáneamente"),
            listOf("一同", "yì tóng", "juntos, de forma similar"),
            listOf("一直", "yì zhí", "en línea recta, siempre"),
            listOf("永远", "yǒng yuǎn", "eternamente, para siempre, por siempre"),
            listOf("尤其", "yóu qí", "especialmente, notablemente"),
            listOf("又", "yòu", "de nuevo (para una acción que se repite)"),
            listOf("愈", "yù", "más, todo lo más (lengua escrita)"),
            listOf("原来", "yuán lái", "originalmente, inicialmente"),
            listOf("越", "yuè", "más, todo lo más"),
            listOf("在", "zài", "en proceso de"),
            listOf("再", "zài", "volver a ..., otra vez"),
            listOf("再三", "zài sān", "muchas veces"),
            listOf("暂时", "zàn shí", "temporalmente, por el momento, momentáneamente"),
            listOf("早", "zǎo", "hace mucho tiempo"),
            listOf("正", "zhèng", "ahora"),
            listOf("正在", "zhèng zài", "en proceso de"),
            listOf("只", "zhǐ", "sólo, sólo"),
            listOf("逐步", "zhú bù", "gradualmente, poco a poco"),
            listOf("逐渐", "zhú jiàn", "poco a poco, gradualmente"),
            listOf("准", "zhǔn", "ciertamente, con precisión"),
            listOf("自然", "zì rán", "naturalmente, espontáneamente"),
            listOf("总", "zǒng", "siempre, sistemáticamente"),
            listOf("最", "zuì", "los más (superlativo)"),
            )

        /**
         * AdverbData holds no instance state. Its data lives in the companion object, so it is built once
         * per class load and shared by every caller rather than rebuilt per instance.
         */
        /**
         * The companion's vals are initialized together the first time the companion is touched.
         * Adding more large lists here makes that first access pay for all of them.
         */
        private val adverbsGerman = listOf(
            listOf("白", "bái", "umsonst, umsonst"),
            listOf("百般", " bǎi bān", "auf jeden Fall, um jeden Preis"),
            listOf("本来", "běn lái", "anfangs, am ursprung, am anfang, am anfang"),
            listOf("比较", "bǐ jiào", "relativ, eher, ziemlich"),
            listOf("必定", "bì dìng", "obligatorisch"),
            listOf("必然", "bì rán", "unbedingt, obligatorisch"),
            listOf("别", "bié", "nicht (negativer Imperativ)"),
            listOf("不", "bù", "nein, nicht, nicht, nicht"),
            listOf("不断", "bú duàn", "unaufhörlich, ununterbrochen, kontinuierlich"),
            listOf("不日", "bú rì", "bald, bald, in Kürze"),
            listOf("才", "cái", "kaum, kaum, nur dann"),
            listOf("曾经", "céng jīng", "in der Vergangenheit schon"),
            listOf("差不多", "chà bu duō", "fast, ungefähr, ungefähr"),
            listOf("差点儿", "chà diǎn r", "fast, fast"),
            listOf("常", "cháng", "oft, regelmäßig"),
            listOf("常常", "cháng cháng", "oft, regelmäßig"),
            listOf("重", "chóng", "wieder ..., wieder"),
            listOf("处处", "chù chù", "überall, überallhin, allerorts"),
            listOf("从来", "cóng lái", "stets"),
            listOf("大约", "dà yuē", "ungefähr, grob gesagt"),
            listOf("当然", "dāng rán", "offensichtlich"),
            listOf("倒", "dào", "andererseits"),
            listOf("到底", "dào dǐ", "endlich, endlich"),
            listOf("到处", "dào chù", "überall, überallhin, allerorts"),
            listOf("的确", "dí què", "in der Tat, in der Tat, in der Tat, absolut"),
            listOf("顶", "dǐng", "sehr (gesprochene Sprache)"),
            listOf("都", "dōu", "alles, alles, total"),
            listOf("独", "dú", "ganz allein, allein, allein"),
            listOf("多", "duō", "viel, oh wie"),
            listOf("反复", "fǎn fù", "Viele Male"),
            listOf("反正", "fǎn zhèng", "in jedem Fall, was auch immer es ist"),
            listOf("非", "fēi", "(Verneinung des Seins)"),
            listOf("非常", "fēi cháng", "sehr, extrem"),
            listOf("敢情", "gān qíng", "Ehrlich gesagt, wirklich (gesprochene Sprache)"),
            listOf("刚", "gāng", "kaum, kaum"),
            listOf("刚刚", "gāng gāng", "kaum, kaum"),
            listOf("格外", "gé wài", "außerordentlich, außerordentlich, außergewöhnlich"),
            listOf("更", "gèng", "mehr, noch mehr"),
            listOf("更加", "gèng jiā", "mehr, noch mehr"),
            listOf("姑且", "gū qiě", "in der Zwischenzeit, für den Moment"),
            listOf("故意", "gù yì", "absichtlich, absichtlich, absichtlich"),
            listOf("怪", "guài", "viel, verdammt (gesprochene Sprache)"),
            listOf("果然", "guǒ rán", "ja eigentlich"),
            listOf("过分", "guò fèn", "exzessiv, unverschämt, enorm"),
            listOf("还", "hái", "wieder, immer"),
            listOf("还是", "hái shi", "immer noch, immer noch"),
            listOf("好", "hǎo", "sehr, sehr viel (gesprochene Sprache)"),
            listOf("好久", "hǎo jiǔ", "für eine lange Zeit, für eine lange Zeit (Vergangenheitsform)"),
            listOf("很", "hěn", "sehr"),
            listOf("横竖", "héng shù", "in jedem Fall, wie auch immer (gesprochene Sprache)"),
            listOf("忽然", "hū rán", "plötzlich"),
            listOf("互相", "hù xiāng", "gegenseitig, wechselseitig"),
            listOf("几乎", "jī hū", "fast, fast"),
            listOf("极其", "jí qí", "extrem (schriftlich)"),
            listOf("简直", "jiǎn zhí", "Recht einfach"),
            listOf("间或", "jiàn huò", "übrigens manchmal"),
            listOf("渐渐", "jiàn jiàn", "nach und nach, nach und nach"),
            listOf("将 ", "jiāng", "im Begriff, (Zeichen der Zukunft)"),
            listOf("将要", "jiāng yào", "im Begriff, (Zeichen der Zukunft)"),
            listOf("皆", "jiē", "alles alles"),
            listOf("仅", "jǐn", "nur, einfach"),
            listOf("仅仅", "jǐn jǐn", "nur, einfach"),
            listOf("究竟", "jiū jìng", "endlich, endlich"),
            listOf("就", "jiù", "dann, genau"),
            listOf("居然", "jū rán", "entgegen allen Widrigkeiten, paradoxerweise"),
            listOf("决不", "jué bù", "auf keinen Fall, absolut nicht"),
            listOf("绝对", "jué duì", "unbedingt"),
            listOf("可", "kě", "viel, wirklich"),
            listOf("老", "lǎo", "still"),
            listOf("立刻", "lì kè", "sofort sofort"),
            listOf("屡次", "lǚ cì", "mehrmals"),
            listOf("略", "lüè", "ein wenig, leicht, mäßig"),
            listOf("略微", "lüè wēi", "ein wenig, leicht, mäßig"),
            listOf("马上", "mǎ shàng", "sofort, sofort"),
            listOf("没", "méi", "nein, nicht (Negation des Verbs to have und der Vergangenheitsform)"),
            listOf("猛然", "měng rán", "abrupt, abrupt"),
            listOf("明明", "míng míng", "offensichtlich, offenkundig, klar"),
            listOf("难道", "nán dào", "am Ende, endlich"),
            listOf("偶然", "ǒu rán", "zufällig, zufällig"),
            listOf("偏偏", "piān piān", "paradoxerweise allen Widrigkeiten zum Trotz"),
            listOf("颇", "pō", "viel, sehr (Schriftform)"),
            listOf("其实", "qí shí", "in der Tat, in Wirklichkeit"),
            listOf("恰好", "qià hǎo", "zufällig, genau"),
            listOf("千万", "qiān wàn", "um jeden Preis, besonders"),
            listOf("亲自", "qīn zì", "persönlich, persönlich"),
            listOf("全", "quán", "ganz, ganz, ganz"),
            listOf("却", "què", "andererseits, auf der anderen Seite"),
            listOf("仍然", "réng rán", "immer, fortwährend"),
            listOf("擅自", "shàn zì", "aus eigener Initiative, aus eigener Initiative, zu Unrecht"),
            listOf("稍", "shāo", "ein wenig, leicht"),
            listOf("稍微", "shāo wēi", "ein wenig, leicht"),
            listOf("十分", "shí fēn", "extrem, enorm"),
            listOf("时时", "shí shí", "jederzeit, jederzeit"),
            listOf("实在", "shí zài", "Ja wirklich"),
            listOf("随处", "suí chù", "überall, überall"),
            listOf("随地", "suí dì", "überall, überall"),
            listOf("随时", "suí shí", "jederzeit, jederzeit"),
            listOf("索性", "suǒ xìng", "ehrlich gesagt einfach"),
            listOf("太", "tài", "zu"),
            listOf("特别", "tè bié", "besonders, insbesondere"),
            listOf("特地", "tè dì", "besonders, besonders"),
            listOf("挺", "tǐng", "viel, sehr (gesprochene Sprache)"),
            listOf("突然", "tū rán", "plötzlich"),
            listOf("往往", "wǎng wǎng", "oft, regelmäßig"),
            listOf("未", "wèi", "nicht (stattgefunden)"),
            listOf("未必", "wèi bì", "nicht unbedingt, nicht unbedingt"),
            listOf("无", "wú", "(Negation von Haben)"),
            listOf("勿", "wù", "nicht, (negativer Imperativ, Schriftform)"),
            listOf("先", "xiān", "zuerst, in erster Linie"),
            listOf("相当", "xiāng dāng", "genug, eher"),
            listOf("幸亏", " xìng kuī", "zum Glück, zum Glück, zum Glück"),
            listOf("也", "yě", "auch gleich"),
            listOf("也许", "yě xǔ", "vielleicht, wahrscheinlich"),
            listOf("依然", "yī rán", "wie immer, wie immer"),
            listOf("已", "yǐ", "schon"),
            listOf("已经", "yǐ jīng", "schon, schon"),
            listOf("一", "yì", "sobald, sobald, kaum"),
            listOf("亦", "yì", "auch (geschriebener Stil)"),
            listOf("异常", "yì cháng", "außerordentlich, abnorm"),
            listOf("一道", "yí dào", "zusammen wie ein Mann"),
            listOf("一定", "yí dìng", "gewiss, gewiss, unbedingt"),
            listOf("一共", "yí gòng", "überhaupt, insgesamt"),
            listOf("一块", "yí kuài", "zusammen"),
            listOf("一齐", "yì qí", "zusammen, im Chor"),
            listOf("一起", "yì qǐ", "zusammen, in Gesellschaft"),
            listOf("一时", "yì shí", "für eine Weile, momentan"),
            listOf("一同", "yì tóng", "zusammen, gleich"),
            listOf("一直", "yì zhí", "geradeaus, immer"),
            listOf("永远", "yǒng yuǎn", "für immer, für immer, für immer"),
            listOf("尤其", "yóu qí", "besonders, insbesondere"),
            listOf("又", "yòu", "erneut (für eine Aktion, die sich wiederholt)"),
            listOf("愈", "yù", "mehr, umso mehr (Schriftsprache)"),
            listOf("原来", "yuán lái", "ursprünglich, anfangs"),
            listOf("越", "yuè", "mehr, umso mehr"),
            listOf("在", "zài", "im Verfahren"),
            listOf("再", "zài", "wieder ..., wieder"),
            listOf("再三", "zài sān", "wiederholt"),
            listOf("暂时", "zàn shí", "zeitweilig, vorerst, momentan"),
            listOf("早", "zǎo", "früh, lange"),
            listOf("正", "zhèng", "im Verfahren"),
            listOf("正在", "zhèng zài", "im Verfahren"),
            listOf("只", "zhǐ", "nur"),
            listOf("逐步", "zhú bù", "nach und nach, nach und nach"),
            listOf("逐渐", "zhú jiàn", "nach und nach, nach und nach"),
            listOf("准", "zhǔn", "sicherlich, genau"),
            listOf("自然", "zì rán", "natürlich, spontan"),
            listOf("总", "zǒng", "immer, systematisch"),
            listOf("最", "zuì", "am meisten (Superlativ)")
        )

        // Word table of Chinese adverbs with their pinyin romanisations and Hungarian glosses.
        private val adverbsHungarian = listOf(

            // ======================= B =======================
            listOf("白", "bái", "hiába, semmiért"),
            listOf("百般", " bǎi bān", "mindenképpen, minden áron"),
            listOf("本来", "běn lái", "kezdetben, az eredetben, az elején, az elején"),
            listOf("比较", "bǐ jiào", "viszonylag, inkább, egészen"),
            listOf("必定", "bì dìng", "kötelezően"),
            listOf("必然", "bì rán", "feltétlenül, kötelezően"),
            listOf("别", "bié", "nem (negatív kötelező érvényű)"),
            listOf("不", "bù", "ne, ne, ne, ne"),
            listOf("不断", "bú duàn", "szüntelenül, szakadatlanul, folyamatosan"),
            listOf("不日", "bú rì", "hamarosan, hamarosan, hamarosan"),

            // ======================= C =======================
            listOf("才", "cái", "alig, alig, csak akkor"),
            listOf("曾经", "céng jīng", "a múltban már"),
            listOf("差不多", "chà bu duō", "majdnem, nagyjából, hozzávetőlegesen"),
            listOf("差点儿", "chà diǎn r", "majdnem, majdnem"),
            listOf("常", "cháng", "gyakran, rendszeresen"),
            listOf("常常", "cháng cháng", "gyakran, rendszeresen"),
            listOf("重", "chóng", "újra..., megint"),
            listOf("处处", "chù chù", "mindenhol"),
            listOf("从来", "cóng lái", "mindig"),

            // ======================= D =======================
            listOf("大约", "dà yuē", "hozzávetőlegesen, nagyjából"),
            listOf("当然", "dāng rán", "nyilvánvalóan"),
            listOf("倒", "dào", "ellenkezőleg"),
            listOf("到底", "dào dǐ", "végül, a végén"),
            listOf("到处", "dào chù", "mindenhol"),
            listOf("的确", "dí què", "valóban, valójában, valójában, abszolút"),
            listOf("顶", "dǐng", "nagyon (beszélt nyelv)"),
            listOf("都", "dōu", "minden, minden, teljesen"),
            listOf("独", "dú", "egyedül, egyedül, egyedül"),
            listOf("多", "duō", "sok, ó hogy"),

            // ======================= F =======================
            listOf("反复", "fǎn fù", "Sokszor"),
            listOf("反正", "fǎn zhèng", "mindenesetre bármi legyen is az"),
            listOf("非", "fēi", "(a létezés tagadása)"),
            listOf("非常", "fēi cháng", "nagyon, rendkívül"),

            // ======================= G =======================
            listOf("敢情", "gān qíng", "őszintén, tényleg (beszélt nyelv)"),
            listOf("刚", "gāng", "alig, alig"),
            listOf("刚刚", "gāng gāng", "alig, alig"),
            listOf("格外", "gé wài", "rendkívüli, rendkívüli, kivételes"),
            listOf("更", "gèng", "többet, még többet"),
            listOf("更加", "gèng jiā", "többet, még többet"),
            listOf("姑且", "gū qiě", "addig is, pillanatnyilag"),
            listOf("故意", "gù yì", "szándékosan, szándékosan, szándékosan"),
            listOf("怪", "guài", "sok, a fenébe (beszédnyelv)"),
            listOf("果然", "guǒ rán", "valóban, valójában"),
            listOf("过分", "guò fèn", "túlzottan, felháborítóan, rendkívül"),

            // ======================= H =======================
            listOf("还", "hái", "újra, mindig"),
            listOf("还是", "hái shi", "még, még, még"),
            listOf("好", "hǎo", "nagyon-nagyon (beszélt nyelv)"),
            listOf("好久", "hǎo jiǔ", "sokáig, sokáig (múlt idő)"),
            listOf("很", "hěn", "nagyon"),
            listOf("横竖", "héng shù", "mindenesetre, bármi legyen is a helyzet (beszédnyelv)"),
            listOf("忽然", "hū rán", "hirtelen"),
            listOf("互相", "hù xiāng", "kölcsönösen, kölcsönösen"),

            // ======================= J =======================
            listOf("几乎", "jī hū", "majdnem, majdnem"),
            listOf("极其", "jí qí", "rendkívül (írásban)"),
            listOf("简直", "jiǎn zhí", "egészen egyszerűen"),
            listOf("间或", "jiàn huò", "mellesleg néha"),
            listOf("渐渐", "jiàn jiàn", "apránként, apránként, fokozatosan"),
            listOf("将 ", "jiāng", "hamarosan, (a jövő jele)"),
            listOf("将要", "jiāng yào", "hamarosan, (a jövő jele)"),
            listOf("皆", "jiē", "mind, mind"),
            listOf("仅", "jǐn", "csak, egyszerűen"),
            listOf("仅仅", "jǐn jǐn", "csak, egyszerűen"),
            listOf("究竟", "jiū jìng", "végül, a végén"),
            listOf("就", "jiù", "akkor pontosan"),
            listOf("居然", "jū rán", "minden esély ellenére, paradox módon"),
            listOf("决不", "jué bù", "semmi esetre sem, abszolút nem"),
            listOf("绝对", "jué duì", "teljesen"),

            // ======================= K =======================
            listOf("可", "kě", "sokat, tényleg"),

            // ======================= L =======================
            listOf("老", "lǎo", "még mindig"),
            listOf("立刻", "lì kè", "azonnal, azonnal"),
            listOf("屡次", "lǚ cì", "többször"),
            listOf("略", "lüè", "kicsit, enyhén, mérsékelten"),
            listOf("略微", "lüè wēi", "kicsit, enyhén, mérsékelten"),

            // ======================= M =======================
            listOf("马上", "mǎ shàng", "azonnal, azonnal"),
            listOf("没", "méi", "nem, nem (a birtokolni ige és a múlt idő tagadása)"),
            listOf("猛然", "měng rán", "hirtelen, hirtelen"),
            listOf("明明", "míng míng", "nyilvánvalóan, nyilvánvalóan, egyértelműen"),

            // ======================= N =======================
            listOf("难道", "nán dào", "a végén, végre"),

            // ======================= O =======================
            listOf("偶然", "ǒu rán", "véletlenül, véletlenül"),

            // ======================= P =======================
            listOf("偏偏", "piān piān", "paradox módon minden esély ellenére"),
            listOf("颇", "pō", "sokat, nagyon (írásos formában)"),

            // ======================= Q =======================
            listOf("其实", "qí shí", "valójában, a valóságban"),
            listOf("恰好", "qià hǎo", "véletlenül, pontosan"),
            listOf("千万", "qiān wàn", "minden áron, főleg"),
            listOf("亲自", "qīn zì", "személyesen, személyesen"),
            listOf("全", "quán", "teljesen, teljesen, teljesen"),
            listOf("却", "què", "másrészt másrészt"),

            // ======================= R =======================
            listOf("仍然", "réng rán", "mindig, folyamatosan"),

            // ======================= S =======================
            listOf("擅自", "shàn zì", "saját kezdeményezésére, saját kezdeményezésére, indokolatlanul"),
            listOf("稍", "shāo", "kicsit, kicsit"),
            listOf("稍微", "shāo wēi", "kicsit, kicsit"),
            listOf("十分", "shí fēn", "rendkívül, hatalmasan"),
            listOf("时时", "shí shí", "bármikor, bármikor"),
            listOf("实在", "shí zài", "igazán"),
            listOf("随处", "suí chù", "mindenhol, bárhol"),
            listOf("随地", "suí dì", "mindenhol, bárhol"),
            listOf("随时", "suí shí", "bármikor, bármikor"),
            listOf("索性", "suǒ xìng", "őszintén, egyszerűen"),

            // ======================= T =======================
            listOf("太", "tài", "is"),
            listOf("特别", "tè bié", "különösen, különösen"),
            listOf("特地", "tè dì", "különösen, különösen"),
            listOf("挺", "tǐng", "sokat, nagyon (beszélt nyelv)"),
            listOf("突然", "tū rán", "hirtelen"),

            // ======================= W =======================
            listOf("往往", "wǎng wǎng", "gyakran, rendszeresen"),
            listOf("未", "wèi", "nem (megtörtént)"),
            listOf("未必", "wèi bì", "nem feltétlenül, nem feltétlenül"),
            listOf("无", "wú", "(a birtoklás tagadása)"),
            listOf("勿", "wù", "nem, (negatív felszólító, írott forma)"),

            // ======================= X =======================
            listOf("先", "xiān", "először, először, mindenekelőtt"),
            listOf("相当", "xiāng dāng", "inkább elég"),
            listOf("幸亏", " xìng kuī", "szerencsére, szerencsére, szerencsére"),

            // ======================= Y =======================
            listOf("也", "yě", "szintén egyformán"),
            listOf("也许", "yě xǔ", "talán, valószínűleg"),
            listOf("依然", "yī rán", "szokás szerint, szokás szerint"),
            listOf("已", "yǐ", "már"),
            listOf("已经", "yǐ jīng", "már, már"),
            listOf("一", "yì", "amint, amint, alig"),
            listOf("亦", "yì", "is (írási stílus)"),
            listOf("异常", "yì cháng", "rendkívül, abnormálisan"),
            listOf("一道", "yí dào", "együtt, mint egy ember"),
            listOf("一定", "yí dìng", "biztosan, biztosan, hiba nélkül"),
            listOf("一共", "yí gòng", "összességében, összesen"),
            listOf("一块", "yí kuài", "együtt"),
            listOf("一齐", "yì qí", "együtt, kórusban"),
            listOf("一起", "yì qǐ", "együtt, társaságban"),
            listOf("一时", "yì shí", "egy darabig, egy pillanatra"),
            listOf("一同", "yì tóng", "együtt, egyformán"),
            listOf("一直", "yì zhí", "egyenesen előre, mindig"),
            listOf("永远", "yǒng yuǎn", "örökké, örökké, örökké"),
            listOf("尤其", "yóu qí", "különösen, különösen"),
            listOf("又", "yòu", "újra (egy ismétlődő művelethez)"),
            listOf("愈", "yù", "több, annál több (írott nyelv)"),
            listOf("原来", "yuán lái", "eredetileg, kezdetben"),
            listOf("越", "yuè", "több, annál több"),

            // ======================= Z =======================
            listOf("在", "zài", "folyamatában"),
            listOf("再", "zài", "újra..., megint"),
            listOf("再三", "zài sān", "többször"),
            listOf("暂时", "zàn shí", "átmenetileg, egyelőre, pillanatnyilag"),
            listOf("早", "zǎo", "korán, sokáig"),
            listOf("正", "zhèng", "folyamatában"),
            listOf("正在", "zhèng zài", "folyamatában"),
            listOf("只", "zhǐ", "csak, csak"),
            listOf("逐步", "zhú bù", "fokozatosan, apránként"),
            listOf("逐渐", "zhú jiàn", "apránként, apránként, fokozatosan"),
            listOf("准", "zhǔn", "biztosan, pontosan"),
            listOf("自然", "zì rán", "természetesen, spontán módon"),
            listOf("总", "zǒng", "mindig, szisztematikusan"),
            listOf("最", "zuì", "a legtöbb (szuperlatívusz)")
        )

        // Read access to the adverb lists and read/write access to the pronouns list.
        /**
         * Starts empty and lives in the companion object, so one list is shared app-wide. The type
         * is read-only, so callers replace the whole list rather than editing it in place.
         */
        var pronouns: List<List<String>> = listOf()

        /**
         * Each language has its own getter with the same shape; adding a language means adding a
         * matching getter here.
         */
        fun getAdverbsEnglish(): List<List<String>> {
            // Returns the stored list itself, so repeated calls return the very same object, with
            // rows in the order they are written above. adverbs() also lands here for every code
            // it does not list, so this is the table that any unknown or unset language shows. Its
            // rows span several source lines each, but each listOf still gets exactly three
            // strings, so row[2] is the English meaning; for 白 that is "in vain, for nothing".
            return adverbsEnglish
        }

        /**
         * French counterpart, reached from adverbs() when the code is 2. Like every getter here it
         * takes no argument and does no work beyond reading a field. The companion's tables are
         * all built before any of its functions can run, so the call cannot find the list missing.
         * Example: adverbs(2) returns this table, and its row for 很 is ("很", "hěn", "très").
         */
        fun getAdverbsFrench(): List<List<String>> {
            // Hands back the companion's reference rather than a copy. The declared return type
            // List<List<String>> only offers read operations to the caller. Each French row is one
            // listOf(character, pinyin, meaning) call on a single line, which makes it easy to
            // check a row against the row at the same position in the English table.
            return adverbsFrench
        }

        /**
         * Russian counterpart, chosen by adverbs() for code 7. Example: adverbs(7) returns this
         * table, and its row for 很 is ("很", "hěn", "очень"). Code 8, just above, has no branch in
         * adverbs() and therefore gets the English table rather than this one.
         */
        fun getAdverbsRussian(): List<List<String>> {
            // adverbsRussian is built differently from most of the other tables. Both the outer
            // list and every row go through CharacterListUtil.listOf(arrayOf(...)) instead of
            // Kotlin's own listOf. The explicit List<List<String>> annotation on the field forces
            // whatever that helper returns to fit this getter's declared return type. A new row
            // must therefore use the same helper call, or a plain List<String> of three entries,
            // to stay assignable.
            return adverbsRussian
        }

        /**
         * Vietnamese counterpart, chosen by adverbs() for code 10. Example: adverbs(10) returns
         * this table, and its row for 很 is ("很", "hěn", "rất"). Codes 11 to 13 have no branch of
         * their own and fall through to English rather than landing here.
         */
        fun getAdverbsVietnamese(): List<List<String>> {
            // Returns the stored Vietnamese list unchanged. From the fourth row onward the source
            // puts the separating comma at the start of each line (", listOf(...)"). That layout
            // has no effect on the result: it is still one flat list with one three-string row per
            // listOf call. A new row added in the middle needs a comma on one side of it,
            // whichever layout is used.
            return adverbsVietnamese
        }

        /**
         * Thai counterpart, chosen by adverbs() for code 9. Example: adverbs(9) returns this
         * table, and its row for 很 is ("很", "hěn", "มาก"). Code 9 sits between the Russian (7) and
         * Vietnamese (10) branches. Code 8 is not listed and so still shows English.
         */
        fun getAdverbsThai(): List<List<String>> {
            // Returns the stored Thai list without copying. Most Thai rows are split over three
            // source lines, and the two-element start of a row, such as listOf("白","bái", can sit
            // on one line. When editing, count the string arguments inside each listOf rather than
            // the lines, because readers index the meaning at position 2 regardless of layout.
            return adverbsThai
        }

        fun getAdverbsTurkish(): List<List<String>> {
            // Returns the stored Turkish list. Because this table's source uses escapes, a text
            // search of the source for a literal headword will not find the Turkish row, even
            // though the value is equal at runtime. Edits here have to keep the escape form
            // consistent or switch whole rows to literal text. The explicit List<List<String>>
            // type on the field keeps the getter's return type matching.
            return adverbsTurkish
        }

        /**
         * Indonesian counterpart, chosen by adverbs() for code 15. Example: adverbs(15) returns
         * this table, and its row for 很 is ("很", "hěn", "sangat"). The table is built with
         * listOfValues, imported directly from CharacterListUtil, for both the outer list and each
         * row.
         */
        fun getAdverbsIndonesian(): List<List<String>> {
            // Returns the stored Indonesian list. The field carries an explicit List<List<String>>
            // type, so whatever listOfValues produces must fit this getter's return type. A new
            // row should be written as listOfValues(character, pinyin, meaning) with exactly three
            // strings, like its neighbours. Mixing in a plain listOf row would also satisfy that
            // type.
            return adverbsIndonesian
        }

        /**
         * Spanish counterpart, chosen by adverbs() for code 4. Example: adverbs(4) returns this
         * table, and its row for 很 is ("很", "hěn", "muy"). Codes 3 and 5, on either side, have no
         * branch and show English.
         */
        fun getAdverbsSpanish(): List<List<String>> {
            // Returns the stored Spanish list itself. The field is annotated List<List<String>>
            // and built with Kotlin's listOf. The closing parenthesis sits on its own line after a
            // trailing comma, which Kotlin accepts, so a row appended at the end needs no change
            // to the line before it.
            return adverbsSpanish
        }

        /**
         * German counterpart, chosen by adverbs() for code 6. Example: adverbs(6) returns this
         * table, and its row for 很 is ("很", "hěn", "sehr"). The German field has no type
         * annotation. Its type is inferred from the listOf calls as List<List<String>>, which is
         * what this getter declares.
         */
        fun getAdverbsGerman(): List<List<String>> {
            // Returns the stored German list. The German field's type is inferred rather than
            // written out. A row given a non-String value would therefore change the inferred type
            // and stop this return from matching List<List<String>>, instead of failing where the
            // row was written.
            return adverbsGerman
        }

        /**
         * Hungarian counterpart, chosen by adverbs() for code 16, the highest code adverbs()
         * lists. Example: adverbs(16) returns this table, and its row for 很 is ("很", "hěn",
         * "nagyon"). The Hungarian table is split by banner comments grouped on the pinyin's first
         * letter.
         */
        fun getAdverbsHungarian(): List<List<String>> {
            // Returns the stored Hungarian list. The banner comments inside it ("B", "C" and so
            // on) are ordinary comments, not entries: they add no rows and do not sort anything. A
            // row placed under the wrong banner still works and simply appears at that position.
            // Like the German table, its type is inferred from the listOf calls.
            return adverbsHungarian
        }

        /**
         * Picks the adverb table for an interface language code, as set by
         * MainActivity.applyLocale (1 en, 2 fr, 4 es, 6 de, 7 ru, 9 th, 10 vi, 14 tr, 15 id,
         * 16 hu). Any other code gets the English table.
         */
        fun adverbs(language: Int): List<List<String>> {
            // The when is used as an expression, and its else branch covers every Int not listed,
            // so every call returns one of the ten tables. Nothing is null and nothing throws,
            // whatever the input. There is no range check: 0, negative numbers and large values
            // all reach else. Code 1 also has no branch of its own and gets the English table
            // through else. Each branch calls the getter rather than reading the field, so a
            // change made in a getter applies here too.
            return when (language) {
                // Code 2 returns the French table. Branches are tried top to bottom and the first
                // matching constant wins. The listed codes are all distinct, so their order here
                // does not change any result. Only else has to stay last. Example:
                // adverbs(2)[0][2] is "en vain, pour rien".
                2 -> getAdverbsFrench()
                // Code 4 returns the Spanish table. Codes 3 and 5 sit on either side of it without
                // branches, so adverbs(3) and adverbs(5) return the English table. Example:
                // adverbs(4)[0][2] is "en vano, pues nada".
                4 -> getAdverbsSpanish()
                // Code 6 returns the German table. Example: adverbs(6)[0][2] is "umsonst,
                // umsonst". A new language needs its own branch here as well as a getter, or it
                // keeps falling to English.
                6 -> getAdverbsGerman()
                // Code 7 returns the Russian table, the first of the two tables built through
                // CharacterListUtil helpers. Code 8 has no branch, so adverbs(8) returns the
                // English table.
                7 -> getAdverbsRussian()
                // Code 9 returns the Thai table. Example: its row for 很 ends with "มาก", while
                // adverbs(8) would show "very" for the same row from the English table.
                9 -> getAdverbsThai()
                // Code 10 returns the Vietnamese table. The next listed code is 14, so
                // adverbs(11), adverbs(12) and adverbs(13) all return the English table through
                // else.
                10 -> getAdverbsVietnamese()
                14 -> getAdverbsTurkish()
                // Code 15 returns the Indonesian table, the second of the two tables built through
                // CharacterListUtil helpers. Example: its row for 很 is ("很", "hěn", "sangat").
                15 -> getAdverbsIndonesian()
                // Code 16 returns the Hungarian table. It is the last explicit branch, so 17 and
                // every larger value, like any negative value, reach else and return the English
                // table. Example: adverbs(16)[0][2] is "hiába, semmiért", while adverbs(17)[0][2]
                // is "in vain, for nothing".
                16 -> getAdverbsHungarian()
                else -> getAdverbsEnglish()
            }
        }
    }
}
