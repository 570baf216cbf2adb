package com.calderix.cantoneseguru.ui.reference.classes

import util.CharacterListUtil

// Static table of Chinese conjunctions, each with its pinyin reading and Hungarian gloss.
object ListData4 {
    private val conjunctionsHungarian: List<List<String>> =

        CharacterListUtil.listOf(
            CharacterListUtil.listOf("比如", "bǐ rú", "például mint"),
            CharacterListUtil.listOf("并", "bìng", "és ráadásul (írási stílus)"),
            CharacterListUtil.listOf("并且", "bìng qiě", "és, sőt, ráadásul"),
            CharacterListUtil.listOf("不但", "bú dàn", "nem csak"),
            CharacterListUtil.listOf("不但…而且…", "bú dàn…èr qiě…", "nem csak, hanem újra…"),
            CharacterListUtil.listOf("不管…都…", "bù guǎn…dōu…", "mindegy, bármi, bármi… nem számít…"),
            CharacterListUtil.listOf("不管…也…", "bù guǎn…yě…", "mindegy, bármi, bármi… nem számít…"),
            CharacterListUtil.listOf("不过", "bú guò", "de, de csak, bár…"),
            CharacterListUtil.listOf("不论…都…", "bú lùn…dōu…", "mindegy, bármi, bármi… nem számít…"),
            CharacterListUtil.listOf("不论…也…", "bú lùn…yě…", "mindegy, bármi, bármi… nem számít…"),
            CharacterListUtil.listOf("不是…就是…", "bú shì…jiù shi…", "vagy...vagy..., ha nem...akkor..."),

            CharacterListUtil.listOf("除非", "chú fēi", "hacsak, hacsak"),
            CharacterListUtil.listOf("从而", "cóng ér", "így tehát, így, így"),

            CharacterListUtil.listOf("但", "dàn", "de mégis, de mégis (írási stílus)"),
            CharacterListUtil.listOf("但是", "dàn shì", "de azonban azonban mégis"),

            CharacterListUtil.listOf("而", "ér", "és (koordináció); de másrészt (korlátozás)"),
            CharacterListUtil.listOf("而况", "ér kuàng", "és ráadásul (írási stílus)"),
            CharacterListUtil.listOf("而且", "ér qiě", "de még mindig ezen felül"),

            CharacterListUtil.listOf("否则", "fǒu zé", "ha nem, ellenkező esetben, ennek hiányában"),

            CharacterListUtil.listOf("跟", "gēn", "és; val vel"),
            CharacterListUtil.listOf("故", "gù", "szóval, ez az oka annak (írási stílus)"),

            CharacterListUtil.listOf("还是", "hái shi", "vagy vagy"),
            CharacterListUtil.listOf("和", "hé", "és, valamint"),
            CharacterListUtil.listOf("何况", "hé kuàng", "sőt, ráadásul annál több okkal, a fortiori, annál inkább, mint"),

            CharacterListUtil.listOf("或", "huò", "vagy más (írási stílus)"),
            CharacterListUtil.listOf("或者", "huò zhě", "vagy vagy"),

            CharacterListUtil.listOf("及", "jí", "és, valamint (írási stílus)"),
            CharacterListUtil.listOf("即", "jí", "és mégpedig, azaz (írási stílus)"),
            CharacterListUtil.listOf("即便", "jí biàn", "annak ellenére"),
            CharacterListUtil.listOf("即或", "jí huò", "még ha (írási stílus)"),
            CharacterListUtil.listOf("即若", "jí ruò", "még ha (írási stílus)"),
            CharacterListUtil.listOf("即使", "jí shǐ", "annak ellenére"),
            CharacterListUtil.listOf("即是", "jí shì", "mint, mivel, tekintettel arra"),

            CharacterListUtil.listOf("既", "jì", "egyrészt tehát, mivel, mint tekintettel arra"),
            CharacterListUtil.listOf("既又", "jì yòu", "ugyanakkor…, valamint…, és…és…, egyrészt… másrészt…"),
            CharacterListUtil.listOf("既不…又不…", "jì bù…yòu bù…", "sem sem…"),
            CharacterListUtil.listOf("既然", "jì rán", "mint, mivel, tekintettel arra"),

            CharacterListUtil.listOf("假如", "jiǎ rú", "ha ezt feltételezve abban az esetben"),
            CharacterListUtil.listOf("假使", "jiǎ shǐ", "ha ezt feltételezve abban az esetben"),

            CharacterListUtil.listOf("兼", "jiān", "és ezzel egyidejűleg (csak funkciókombinációk esetén)"),

            CharacterListUtil.listOf("尽管", "jǐn guǎn", "bár, ha… hogy…"),

            CharacterListUtil.listOf("可是", "kě shì", "de azonban mégis ennek ellenére, ill"),
            CharacterListUtil.listOf("况且", "kuàng qiě", "azonkívül, ráadásul, ráadásul"),

            CharacterListUtil.listOf("例如", "lì rú", "például példaként, mint pl"),
            CharacterListUtil.listOf("免得", "miǎn de", "ezt elkerülni, ezt elkerülni"),

            CharacterListUtil.listOf("哪怕", "nǎ pà", "még ha, akkor is"),
            CharacterListUtil.listOf("宁", "nìng", "inkább… mint, jobb… mint…"),
            CharacterListUtil.listOf("宁可", "nìng kě", "inkább… mint, jobb… mint…"),
            CharacterListUtil.listOf("宁可…也不…", "nìng kě…yě bù…", "ahelyett…"),
            CharacterListUtil.listOf("宁可…也要…", "nìng kě…yě yào…", "még ha muszáj is… megtesszük…"),
            CharacterListUtil.listOf("宁肯", "nìng kěn", "inkább… mint, jobb… mint…"),
            CharacterListUtil.listOf("宁愿", "nìng yuàn", "inkább… mint, jobb… mint…"),

            CharacterListUtil.listOf("譬如", "pì rú", "például"),
            CharacterListUtil.listOf("然", "rán", "de, mindazonáltal, ezzel szemben, ennek ellenére azonban"),
            CharacterListUtil.listOf("然而", "rán ér", "de, mindazonáltal, ezzel szemben, ennek ellenére azonban"),
            CharacterListUtil.listOf("然后", "rán hòu", "akkor és utána"),

            CharacterListUtil.listOf("如", "rú", "például, tetszik, mint például (írási stílus)"),
            CharacterListUtil.listOf("如果", "rú guǒ", "ha adott esetben azt feltételezzük"),
            CharacterListUtil.listOf("尚且", "shàng qiě", "még ha és mégis (írott nyelv)"),

            CharacterListUtil.listOf("尚且…何况…", "shàng qiě…hé kuàng…", "még akkor is, ha…, a fortiori"),
            CharacterListUtil.listOf("甚而", "shèn ér", "odáig, hogy egészen, sőt (írási stílus)"),
            CharacterListUtil.listOf("甚或", "shèn huò", "odáig, hogy egészen, sőt (írási stílus)"),
            CharacterListUtil.listOf("甚至", "shèn zhì", "egészen estig"),

            CharacterListUtil.listOf("省的", "shěng de", "elkerülni, hogy… ne… ne"),

            CharacterListUtil.listOf("虽", "suī", "bár, bár, még mindig az (írási stílus)"),
            CharacterListUtil.listOf("虽然", "suī rán", "bár, bár, ha… az"),
            CharacterListUtil.listOf("所以", "suǒ yǐ", "ezért, ezért, így, is, ha"),

            CharacterListUtil.listOf("倘或", "tǎng huò", "ha ezt feltételezve (írási stílus)"),
            CharacterListUtil.listOf("倘若", "tǎng ruò", "ha ezt feltételezve (írási stílus)"),
            CharacterListUtil.listOf("倘使", "tǎng shǐ", "ha ezt feltételezve (írási stílus)"),

            CharacterListUtil.listOf("无论…都…", "wú lùn…dōu…", "bármi, bármi, bármi"),
            CharacterListUtil.listOf("无论…也…", "wú lùn…yě…", "bármi, bármi, bármi"),

            CharacterListUtil.listOf("要不", "yào bù", "ha nem, ellenkező esetben, ennek hiányában"),
            CharacterListUtil.listOf("要不然", "yào bù rán", "ha nem, ellenkező esetben, ennek hiányában"),
            CharacterListUtil.listOf("要么…要么…", "yào me…yào me…", "vagy…vagy…, vagy…vagy… (beszédnyelv)"),
            CharacterListUtil.listOf("要是", "yào shi", "ha adott esetben azt feltételezzük"),

            CharacterListUtil.listOf("以便", "yǐ biàn", "hát az, úgy az"),
            CharacterListUtil.listOf("以及", "yǐ jí", "valamint, és (írási stílus)"),
            CharacterListUtil.listOf("以免", "yǐ miǎn", "ezt elkerülni (írási stílus)"),
            CharacterListUtil.listOf("以至", "yǐ zhì", "addig, úgy, hogy, így, addig a pontig"),

            CharacterListUtil.listOf("因此", "yīn cǐ", "ezért, ezért, ezért (írási stílus)"),
            CharacterListUtil.listOf("因而", "yīn ér", "ezért, ezért, ezért (írási stílus)"),
            CharacterListUtil.listOf("因为", "yīn wèi", "mert, mert, mivel"),

            CharacterListUtil.listOf("因为…所以…", "yīn wèi…suǒ yǐ…", "[mint]…ezért…"),

            CharacterListUtil.listOf("与", "yǔ", "és (írási stílusban)"),
            CharacterListUtil.listOf("与其", "yǔ qí", "inkább mint"),
            CharacterListUtil.listOf("与其…不如…", "yǔ qí…bù rú…", "mint inkább…jobb…"),
            CharacterListUtil.listOf("与其…宁可…", "yǔ qí…nìng kě…", "mint inkább…jobb…"),

            CharacterListUtil.listOf("于是", "yú shì", "ezért, ezért, ezért (írási stílus)"),

            CharacterListUtil.listOf("只要…就…", "zhǐ yào…jiù…", "elég… szóval…, csak… úgy van…"),
            CharacterListUtil.listOf("只有…才…", "zhǐ yǒu…cái…", "csak abban van…"),
            CharacterListUtil.listOf("至于", "zhì yú", "számára, tekintettel arra")
        )

}
