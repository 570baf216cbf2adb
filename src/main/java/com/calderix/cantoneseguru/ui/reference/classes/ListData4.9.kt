package com.calderix.cantoneseguru.ui.reference.classes

/**
 * Holds the conjunctions reference table as static data. The class is never instantiated for it;
 * the table lives in the companion object, so it is read as ListData4.conjunctionsEnglish.
 */
class ListData4 {
    /**
     * Each inner list is one table row of exactly three strings, always in the order characters,
     * pinyin with tone marks, English gloss. Keep new rows to that same shape and order, because
     * nothing here checks row length or column meaning. Paired constructions such as 不但…而且… mark
     * each gap with the ellipsis character "…" in both the characters and the pinyin, so the two
     * columns line up slot for slot. Rows run roughly alphabetically by pinyin, with tones
     * ignored, from bǐ rú to zhì yú, and a new entry belongs at its place in that sequence. Pinyin
     * is not unique: 及 and 即 are both "jí". Several glosses repeat word for word, such as the four
     * 不管/不论 rows. Only the characters column tells rows apart, so nothing should key rows by
     * pinyin or gloss. Both levels are built with listOf, so the table is read-only through this
     * List type.
     */
    companion object {

        //Conjunctions
        //里面存有表格内容的二维数组
        val conjunctionsEnglish: List<List<String>> =
            listOf(
                listOf("比如", "bǐ rú", "for example; for instance; such as"),
                listOf("并", "bìng", "moreover, what's more, and (written Chinese)"),
                listOf("并且", "bìng qiě", "moreover, what's more, and"),
                listOf("不但", "bú dàn", "not only"),
                listOf("不但…而且…", "bú dàn…èr qiě…", "not only…but also…"),
                listOf("不管…都…", "bù guǎn…dōu…", "not only…(what, who, how etc.), …"),
                listOf("不管…也…", "bù guǎn…yě…", "not only…(what, who, how etc.), …"),
                listOf("不过", "bú guò", "but; however; only"),
                listOf("不论…都…", "bú lùn…dōu…", "not only…(what, who, how etc.), …"),
                listOf("不论…也…", "bú lùn…yě…", "not only…(what, who, how etc.), …"),
                listOf("不是…就是…", "bú shì…jiù shi…", "either…or…"),
                listOf("除非", "chú fēi", "unless, only if"),
                listOf("从而", "cóng ér", "thus, thereby"),
                listOf("但", "dàn", "but; yet; still; nevertheless (written Chinese)"),
                listOf("但是", "dàn shì", "but; yet; still; nevertheless"),
                listOf("而", "ér", "and (coordination); and yet (restriction)"),
                listOf("而况", "ér kuàng", "moreover; besides; in addition (style écrit)"),
                listOf("而且", "ér qiě", "much less; let alone; moreover; besides; in addition"),
                listOf("否则", "fǒu zé", "otherwise, or"),
                listOf("跟", "gēn", "and; with"),
                listOf("故", "gù", "hence; therefore; so; for this reason (written Chinese)"),
                listOf("还是", "hái shi", "or"),
                listOf("和", "hé", "and"),
                listOf("何况", "hé kuàng", "what's more, moreover, besides; much less; let alone"),
                listOf("或", "huò", "or; either… or… (written Chinese"),
                listOf("或者", "huò zhě", "or; either… or…"),
                listOf("及", "jí", "and; as well as (written Chinese)"),
                listOf("即", "jí", "and; even; even if/though (writter Chinese)"),
                listOf("即便", "jí biàn", "even if/though"),
                listOf("即或", "jí huò", "even if/though (writter Chinese)"),
                listOf("即若", "jí ruò", "even if/though (writter Chinese)"),
                listOf("即使", "jí shǐ", "even if/though"),
                listOf("即是", "jí shì", "that is"),
                listOf("既", "jì", "since; as; now that; both…and; as well as"),
                listOf("既又", "jì yòu", "since; as; now that; both…and; as well as"),
                listOf("既不…又不…", "jì bù…yòu bù…", "neither…nor…"),
                listOf("既然", "jì rán", "now that; since; as"),
                listOf("假如", "jiǎ rú", "if; supposing; in case"),
                listOf("假使", "jiǎ shǐ", "if; supposing; in case"),
                listOf("兼", "jiān", "and (holding two or more (official) posts at the same time)"),
                listOf("尽管", "jǐn guǎn", "though; even though; in spite of; despite"),
                listOf("可是", "kě shì", "but; yet; however"),
                listOf("况且", "kuàng qiě", "moreover; besides; in addition"),
                listOf("例如", "lì rú", "for instance; for example (e.g.); such as"),
                listOf("免得", "miǎn de", "so as not to; so as to avoid; lest"),
                listOf("哪怕", "nǎ pà", "even if/though; even; not matter how"),
                listOf("宁", "nìng", "rather…than, better…than…"),
                listOf("宁可", "nìng kě", "rather…than, better…than…"),
                listOf("宁可…也不…", "nìng kě…yě bù…", "rather…than…"),
                listOf("宁可…也要…", "nìng kě…yě yào…", "even if we have to…we will…"),
                listOf("宁肯", "nìng kěn", "rather…than, better…than…"),
                listOf("宁愿", "nìng yuàn", "rather…than, better…than…"),
                listOf("譬如", "pì rú", "for instance; for example (e.g.); such as"),
                listOf("然", "rán", "but; nevertheless; however (written Chinese)"),
                listOf("然而", "rán ér", "but; nevertheless; however"),
                listOf("然后", "rán hòu", "afterwards, and then"),
                listOf("如", "rú", "for instance; for example (e.g.); such as (style écrit)"),
                listOf("如果", "rú guǒ", "if; in case (of); in the event of; supposing that"),
                listOf("尚且", "shàng qiě", "even; still; yet (writter Chinese)"),
                listOf("尚且…何况…", "shàng qiě…hé kuàng…", "even if…,…"),
                listOf("甚而", "shèn ér", "(go) so far as to; so much so that (written Chinese)"),
                listOf("甚或", "shèn huò", "(go) so far as to; so much so that (written Chinese)"),
                listOf("甚至", "shèn zhì", "(go) so far as to; so much so that; even (to the extent that)"),
                listOf("省的", "shěng de", "to avoid that, so that...not..."),
                listOf("虽", "suī", "though; although; even if/though (written Chinese)"),
                listOf("虽然", "suī rán", "though; although; even if/though"),
                listOf("所以", "suǒ yǐ", "therefore; so; as a result"),
                listOf("倘或", "tǎng huò", "if; supposing that; in case (written Chinese)"),
                listOf("倘若", "tǎng ruò", "if; supposing that; in case (written Chinese)"),
                listOf("倘使", "tǎng shǐ", "if; supposing that; in case (written Chinese)"),
                listOf("无论…都…", "wú lùn…dōu…", "not only…(what, who, how etc.), …"),
                listOf("无论…也…", "wú lùn…yě…", "not only…(what, who, how etc.), …"),
                listOf("要不", "yào bù", "otherwise; or else; else; or"),
                listOf("要不然", "yào bù rán", "otherwise; or else; else; or"),
                listOf("要么…要么…", "yào me…yào me…", "either…or… (spoken Chinese)"),
                listOf("要是", "yào shi", "if; in case (of); in the event of; supposing that"),
                listOf("以便", "yǐ biàn", "so that; in order that"),
                listOf("以及", "yǐ jí", "as well as; along with; and (written Chinese)"),
                listOf("以免", "yǐ miǎn", "to avoid that (writter Chinese)"),
                listOf("以至", "yǐ zhì", "down to; up to; so as to"),
                listOf("因此", "yīn cǐ", "so; therefore; for this reason; consequently (written Chinese)"),
                listOf("因而", "yīn ér", "so; therefore; for this reason; consequently (written Chinese)"),
                listOf("因为", "yīn wèi", "because; as; owing to; because of"),
                listOf("因为…所以…", "yīn wèi…suǒ yǐ…", "[because]…therefore…"),
                listOf("与", "yǔ", "and, with (written Chinese)"),
                listOf("与其", "yǔ qí", "rahter than"),
                listOf("与其…不如…", "yǔ qí…bù rú…", "rather than…better than…"),
                listOf("与其…宁可…", "yǔ qí…nìng kě…", "rather than…better than…"),
                listOf("于是", "yú shì", "so, therefore, that is why (written Chinese)"),
                listOf("只要…就…", "zhǐ yào…jiù…", "so long as/provided that/if only…, then…"),
                listOf("只有…才…", "zhǐ yǒu…cái…", "only if…then…"),
                listOf("至于", "zhì yú", "for, as to, in respect of")
            )
    }
}
