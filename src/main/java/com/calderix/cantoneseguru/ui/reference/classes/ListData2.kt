package com.calderix.cantoneseguru.ui.reference.classes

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
class ListData2 {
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
                "extraordinairement, anormalement."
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

    }
}
