/*
 * Supplies one Chinese conjunction reference table per interface language, each a list of rows
 * holding three strings: the Chinese form, its tone-marked pinyin, and a gloss in that language.
 * All the tables are private values of the companion object, so they are built together when
 * ConjunctionData is initialised, and no instance is needed to reach them. Callers read a table
 * either through its own getter or through conjunctions(language), which turns an integer language
 * code into one of those getters and uses English for every other code. Each getter hands back the
 * stored list itself, so every caller of the same language shares one object. No method changes a
 * table after it is built, and the calls need no particular order.
 */
package com.calderix.cantoneseguru.ui.reference.classes

import util.CharacterListUtil

/**
 * Holds no state and is never instantiated for its data. The list sits in the companion object so
 * callers read it as ConjunctionData.conjunctionsFrench, and it is built once when the class is first
 * loaded.
 */
class ConjunctionData {
    /**
     * Rows run roughly in pinyin order, not by character or stroke. Several characters share one
     * reading, such as 及 and 即 under "jí", and some French meanings repeat word for word, so
     * neither the pinyin nor the meaning can serve as a unique key. Only the characters differ
     * between rows. The type List<List<String>> does not enforce three items per row, so every new
     * row must keep characters, pinyin and meaning at positions 0, 1 and 2. In two-part
     * constructions such as "不但…而且…", the ellipsis "…" marks where a clause goes. It appears at
     * the same places in the characters, the pinyin and, where the French allows, the meaning.
     * listOf gives read-only lists and the property is a val, so callers cannot add, drop or
     * reassign rows at run time.
     */
    companion object {
        // Each entry: characters, pinyin, French meaning.
        private val conjunctionsFrench: List<List<String>> = listOf(
            listOf("比如", "bǐ rú", "par exemple, comme"),
            listOf("并", "bìng", "et, et de plus, d'ailleurs (style écrit)"),
            listOf("并且", "bìng qiě", "et, et de plus, d'ailleurs"),
            listOf("不但", "bú dàn", "non seulement"),
            listOf("不但…而且…", "bú dàn…èr qiě…", "non seulement…mais encore…"),
            listOf("不管…都…", "bù guǎn…dōu…", "quel…que, quelque…peu importe que…"),
            listOf("不管…也…", "bù guǎn…yě…", "quel…que, quelque…peu importe que…"),
            listOf("不过", "bú guò", "mais, seulement, cependant, quoique…"),
            listOf("不论…都…", "bú lùn…dōu…", "quel…que, quelque…peu importe que…"),
            listOf("不论…也…", "bú lùn…yě…", "quel…que, quelque…peu importe que…"),
            listOf("不是…就是…", "bú shì…jiù shi…", "ou bien…ou bien…, si ce n'est pas…alors c'est…"),
            listOf("除非", "chú fēi", "à moins que, sauf si"),
            listOf("从而", "cóng ér", "ainsi, donc, de cette façon, de ce fait"),
            listOf("但", "dàn", "mais, cependant, pourtant, toutefois (style écrit)"),
            listOf("但是", "dàn shì", "mais, cependant, pourtant, toutefois"),
            listOf("而", "ér", "et (coordination); mais, en revanche (restriction)"),
            listOf("而况", "ér kuàng", "et de surcroit (style écrit)"),
            listOf("而且", "ér qiě", "mais encore, de plus, de surcroît"),
            listOf("否则", "fǒu zé", "sinon, sans quoi, faute de quoi"),
            listOf("跟", "gēn", "et; avec"),
            listOf("故", "gù", "donc, c'est la raison pour laquelle (style écrit)"),
            listOf("还是", "hái shi", "ou, ou bien"),
            listOf("和", "hé", "et, ainsi que"),
            listOf("何况", "hé kuàng", "d'ailleurs, du reste, à plus forte raison, a fortiori, d'autant plus que"),
            listOf("或", "huò", "ou bien (style écrit)"),
            listOf("或者", "huò zhě", "ou, ou bien"),
            listOf("及", "jí", "et, ainsi que (style écrit)"),
            listOf("即", "jí", "et ainsi que, c'est-à-dire, à savoir (style écrit)"),
            listOf("即便", "jí biàn", "même si"),
            listOf("即或", "jí huò", "même si (style écrit)"),
            listOf("即若", "jí ruò", "même si (style écrit)"),
            listOf("即使", "jí shǐ", "même si"),
            listOf("即是", "jí shì", "comme, puisque, étant donné que"),
            listOf("既", "jì", "d'une part, dès lors, puisque, comme, étant donné que"),
            listOf("既又", "jì yòu", "à la fois…, aussi que…, et…et…, d'une part…d'autre part…"),
            listOf("既不…又不…", "jì bù…yòu bù…", "ni…ni…"),
            listOf("既然", "jì rán", "comme, puisque, étant donné que"),
            listOf("假如", "jiǎ rú", "si, à supposer que, au cas où"),
            listOf("假使", "jiǎ shǐ", "si, à supposer que, au cas où"),
            listOf("兼", "jiān", "et, et en même temps (seulement pour les \"cumuls de fonctions\")"),
            listOf("尽管", "jǐn guǎn", "quoique, bien que, si…que…"),
            listOf("可是", "kě shì", "mais, cependant, pourtant néanmoins, or"),
            listOf("况且", "kuàng qiě", "d'ailleurs, du reste, en outre"),
            listOf("例如", "lì rú", "par exemple, à titre d'exemple, tel que"),
            listOf("免得", "miǎn de", "pour éviter que, afin d'éviter que"),
            listOf("哪怕", "nǎ pà", "même si, quitte à"),
            listOf("宁", "nìng", "plutôt…que, mieux vaut…que…"),
            listOf("宁可", "nìng kě", "plutôt…que, mieux vaut…que…"),
            listOf("宁可…也不…", "nìng kě…yě bù…", "plutôt…que de…"),
            listOf("宁可…也要…", "nìng kě…yě yào…", "même s'il faut…on fera…"),
            listOf("宁肯", "nìng kěn", "plutôt…que, mieux vaut…que…"),
            listOf("宁愿", "nìng yuàn", "plutôt…que, mieux vaut…que…"),
            listOf("譬如", "pì rú", "par exemple"),
            listOf("然", "rán", "mais, pourtant, en revanche, néanmoins, cependant"),
            listOf("然而", "rán ér", "mais, pourtant, en revanche, néanmoins, cependant"),
            listOf("然后", "rán hòu", "ensuite, et après"),
            listOf("如", "rú", "par exemple, comme, tel que (style écrit)"),
            listOf("如果", "rú guǒ", "si, au cas où, à supposer que"),
            listOf("尚且", "shàng qiě", "même si, et pourtant (langue écrite)"),
            listOf("尚且…何况…", "shàng qiě…hé kuàng…", "même si…, a fortiori"),
            listOf("甚而", "shèn ér", "au point que, jusqu'à, et même (style écrit)"),
            listOf("甚或", "shèn huò", "au point que, jusqu'à, et même (style écrit)"),
            listOf("甚至", "shèn zhì", "jusqu'à ce que, même"),
            listOf("省的", "shěng de", "pour éviter que, pour que…ne…pas"),
            listOf("虽", "suī", "quoique, bien que, encore que (style écrit)"),
            listOf("虽然", "suī rán", "quoique, bien que, si…que"),
            listOf("所以", "suǒ yǐ", "c'est pourquoi, par conséquent, ainsi, aussi, si"),
            listOf("倘或", "tǎng huò", "si, à supposer que (style écrit)"),
            listOf("倘若", "tǎng ruò", "si, à supposer que (style écrit)"),
            listOf("倘使", "tǎng shǐ", "si, à supposer que (style écrit)"),
            listOf("无论…都…", "wú lùn…dōu…", "quel…que, quelque…peu importe que"),
            listOf("无论…也…", "wú lùn…yě…", "quel…que, quelque…peu importe que"),
            listOf("要不", "yào bù", "sinon, sans quoi, faute de quoi"),
            listOf("要不然", "yào bù rán", "sinon, sans quoi, faute de quoi"),
            listOf("要么…要么…", "yào me…yào me…", "ou…ou…, soit…soit… (langue parlée)"),
            listOf("要是", "yào shi", "si, au cas où, à supposer que"),
            listOf("以便", "yǐ biàn", "afin que, pour que"),
            listOf("以及", "yǐ jí", "ainsi que, et (style écrit)"),
            listOf("以免", "yǐ miǎn", "pour éviter que (style écrit)"),
            listOf("以至", "yǐ zhì", "jusqu'à ce que, si bien que, de sorte que, au point que"),
            listOf("因此", "yīn cǐ", "donc, par conséquent, c'est pourquoi (style écrit)"),
            listOf("因而", "yīn ér", "donc, par conséquent, c'est pourquoi (style écrit)"),
            listOf("因为", "yīn wèi", "car, parce que, puisque"),
            listOf("因为…所以…", "yīn wèi…suǒ yǐ…", "[comme]…c'est pourquoi…"),
            listOf("与", "yǔ", "et, avec (style écrit)"),
            listOf("与其", "yǔ qí", "plutôt que"),
            listOf("与其…不如…", "yǔ qí…bù rú…", "plutôt que…mieux vaut…"),
            listOf("与其…宁可…", "yǔ qí…nìng kě…", "plutôt que…mieux vaut…"),
            listOf("于是", "yú shì", "donc, par conséquent, c'est pourquoi (style écrit)"),
            listOf("只要…就…", "zhǐ yào…jiù…", "il suffit de…pour que…, il n'y a qu'à…pour que…"),
            listOf("只有…才…", "zhǐ yǒu…cái…", "c'est n'est qu'en…que…"),
            listOf("至于", "zhì yú", "pour, quant à, en ce qui concerne")
        )

        /**
         * Holds no instance state. The reference rows live in the companion object, so creating a
         * ConjunctionData never rebuilds them.
         */
        /**
         * The list is built once, when ConjunctionData is first loaded, and every caller shares that one
         * copy. It is private, so only code inside ConjunctionData can reach it. Every row must keep exactly
         * three strings in the order hanzi, pinyin, meaning. List<List<String>> does not enforce this,
         * so any code that reads row[2] fails on a shorter row. Rows are sorted by pinyin, ignoring
         * tones and spaces, so a new row belongs at its alphabetical place rather than at the end.
         * Pinyin is not unique ("jí" is used for both 及 and 即), and neither is the meaning text, so
         * only the hanzi tells rows apart. In paired constructions such as "不但…而且…", the single "…"
         * character marks each slot. The hanzi and the pinyin carry the same number of these marks, so
         * the two columns line up slot for slot. Meaning text sometimes uses three dots instead.
         */
        // German conjunctions: hanzi, pinyin, meaning
        private val conjunctionsGerman: List<List<String>> = listOf(
            listOf("比如", "bǐ rú", "zum Beispiel als"),
            listOf("并", "bìng", "und, und außerdem, außerdem (schriftlicher Stil)"),
            listOf("并且", "bìng qiě", "und darüber hinaus"),
            listOf("不但", "bú dàn", "nicht nur"),
            listOf("不但…而且…", "bú dàn…èr qiě…", "nicht nur, aber wieder …"),
            listOf("不管…都…", "bù guǎn…dōu…", "was auch immer, was auch immer ... es spielt keine Rolle, dass ..."),
            listOf("不管…也…", "bù guǎn…yě…", "was auch immer, was auch immer ... es spielt keine Rolle, dass ..."),
            listOf("不过", "bú guò", "aber, nur, jedoch, obwohl …"),
            listOf("不论…都…", "bú lùn…dōu…", "was auch immer, was auch immer ... es spielt keine Rolle, dass ..."),
            listOf("不论…也…", "bú lùn…yě…", "was auch immer, was auch immer ... es spielt keine Rolle, dass ..."),
            listOf("不是…就是…", "bú shì…jiù shi…", "entweder ... oder ..., wenn nicht ... dann ist es ..."),
            listOf("除非", "chú fēi", "es sei denn, es sei denn"),
            listOf("从而", "cóng ér", "also, also, auf diese Weise, auf diese Weise"),
            listOf("但", "dàn", "aber, jedoch, jedoch, jedoch (schriftlicher Stil)"),
            listOf("但是", "dàn shì", "aber, jedoch, jedoch, jedoch"),
            listOf("而", "ér", "und (Koordination); aber andererseits (Einschränkung)"),
            listOf("而况", "ér kuàng", "und darüber hinaus (schriftlicher Stil)"),
            listOf("而且", "ér qiě", "aber noch darüber hinaus"),
            listOf("否则", "fǒu zé", "wenn nicht, sonst fehlgeschlagen"),
            listOf("跟", "gēn", "und; mit"),
            listOf("故", "gù", "Das ist also der Grund, warum (geschriebener Stil)"),
            listOf("还是", "hái shi", "oder oder"),
            listOf("和", "hé", "und sowie"),
            listOf("何况", "hé kuàng", "außerdem, außerdem, mit umso mehr Grund, a fortiori, umso mehr als"),
            listOf("或", "huò", "oder sonst (geschriebener Stil)"),
            listOf("或者", "huò zhě", "oder oder"),
            listOf("及", "jí", "und, sowie (schriftlicher Stil)"),
            listOf("即", "jí", "und sowie, das heißt, nämlich (schriftlicher Stil)"),
            listOf("即便", "jí biàn", "wenngleich"),
            listOf("即或", "jí huò", "auch wenn (geschriebener Stil)"),
            listOf("即若", "jí ruò", "auch wenn (geschriebener Stil)"),
            listOf("即使", "jí shǐ", "wenngleich"),
            listOf("即是", "jí shì", "wie, da, da"),
            listOf("既", "jì", "einerseits also da, da, da"),
            listOf("既又", "jì yòu", "gleichzeitig…, sowie…, und…und…, einerseits…andererseits…"),
            listOf("既不…又不…", "jì bù…yòu bù…", "weder noch…"),
            listOf("既然", "jì rán", "wie, da, da"),
            listOf("假如", "jiǎ rú", "falls, vorausgesetzt, falls"),
            listOf("假使", "jiǎ shǐ", "falls, vorausgesetzt, falls"),
            listOf("兼", "jiān", "und gleichzeitig (nur bei Funktionskombinationen)"),
            listOf("尽管", "jǐn guǎn", "obwohl, obwohl, wenn … das …"),
            listOf("可是", "kě shì", "aber, aber, doch, oder"),
            listOf("况且", "kuàng qiě", "außerdem, außerdem, außerdem"),
            listOf("例如", "lì rú", "zum Beispiel, beispielhaft, wie z"),
            listOf("免得", "miǎn de", "um das zu vermeiden, um das zu vermeiden"),
            listOf("哪怕", "nǎ pà", "selbst wenn, selbst wenn"),
            listOf("宁", "nìng", "eher … als, besser … als …"),
            listOf("宁可", "nìng kě", "eher … als, besser … als …"),
            listOf("宁可…也不…", "nìng kě…yě bù…", "Anstatt von…"),
            listOf("宁可…也要…", "nìng kě…yě yào…", "auch wenn wir müssen… wir werden…"),
            listOf("宁肯", "nìng kěn", "eher … als, besser … als …"),
            listOf("宁愿", "nìng yuàn", "eher … als, besser … als …"),
            listOf("譬如", "pì rú", "zum Beispiel"),
            listOf("然", "rán", "aber dennoch, im gegensatz, dennoch jedoch"),
            listOf("然而", "rán ér", "aber dennoch, im gegensatz, dennoch jedoch"),
            listOf("然后", "rán hòu", "dann und danach"),
            listOf("如", "rú", "zum Beispiel, wie, wie (geschriebener Stil)"),
            listOf("如果", "rú guǒ", "wenn man davon ausgeht"),
            listOf("尚且", "shàng qiě", "auch wenn und doch (Schriftsprache)"),
            listOf("尚且…何况…", "shàng qiě…hé kuàng…", "auch wenn… erst recht"),
            listOf("甚而", "shèn ér", "bis zu dem Punkt, dass, und sogar (geschriebener Stil)"),
            listOf("甚或", "shèn huò", "bis zu dem Punkt, dass, und sogar (geschriebener Stil)"),
            listOf("甚至", "shèn zhì", "bis sogar"),
            listOf("省的", "shěng de", "um das zu vermeiden, damit … nicht … nicht"),
            listOf("虽", "suī", "obwohl, obwohl, immer noch das (geschriebener Stil)"),
            listOf("虽然", "suī rán", "obwohl, obwohl, wenn … das"),
            listOf("所以", "suǒ yǐ", "also, also, auch, wenn"),
            listOf("倘或", "tǎng huò", "wenn, vorausgesetzt, dass (geschriebener Stil)"),
            listOf("倘若", "tǎng ruò", "wenn, vorausgesetzt, dass (geschriebener Stil)"),
            listOf("倘使", "tǎng shǐ", "wenn, vorausgesetzt, dass (geschriebener Stil)"),
            listOf("无论…都…", "wú lùn…dōu…", "was auch immer, was auch immer"),
            listOf("无论…也…", "wú lùn…yě…", "was auch immer, was auch immer"),
            listOf("要不", "yào bù", "wenn nicht, sonst fehlgeschlagen"),
            listOf("要不然", "yào bù rán", "wenn nicht, sonst fehlgeschlagen"),
            listOf("要么…要么…", "yào me…yào me…", "oder…oder…, entweder…oder… (gesprochene Sprache)"),
            listOf("要是", "yào shi", "wenn man davon ausgeht"),
            listOf("以便", "yǐ biàn", "damit, damit"),
            listOf("以及", "yǐ jí", "sowie, und (schriftlicher Stil)"),
            listOf("以免", "yǐ miǎn", "um das zu vermeiden (Schreibstil)"),
            listOf("以至", "yǐ zhì", "bis, damit, damit, bis zu dem Punkt, dass"),
            listOf("因此", "yīn cǐ", "deshalb, deshalb, deshalb (geschriebener Stil)"),
            listOf("因而", "yīn ér", "deshalb, deshalb, deshalb (geschriebener Stil)"),
            listOf("因为", "yīn wèi", "weil, weil, da"),
            listOf("因为…所以…", "yīn wèi…suǒ yǐ…", "[wie]…deshalb…"),
            listOf("与", "yǔ", "und mit (geschriebenem Stil)"),
            listOf("与其", "yǔ qí", "statt"),
            listOf("与其…不如…", "yǔ qí…bù rú…", "statt … besser …"),
            listOf("与其…宁可…", "yǔ qí…nìng kě…", "statt … besser …"),
            listOf("于是", "yú shì", "deshalb, deshalb, deshalb (geschriebener Stil)"),
            listOf("只要…就…", "zhǐ yào…jiù…", "es genügt … damit …, es bleibt nur … damit …"),
            listOf("只有…才…", "zhǐ yǒu…cái…", "es ist nur in … dass …"),
            listOf("至于", "zhì yú", "für, in Bezug auf")
        )

        // Static table of Chinese conjunctions, each with its pinyin reading and Hungarian gloss.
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

        /**
         * Reference data for conjunctions. Each row is a three-element list read by position: index 0 is
         * the Chinese form, index 1 its pinyin with tone marks and syllables separated by spaces, and
         * index 2 the Vietnamese gloss, with alternative meanings separated by commas. The declared type
         * List<List<String>> does not enforce three elements, so a row with fewer would fail at run time
         * on the missing index. Paired constructions such as 不但…而且… mark each clause slot with "…" in both
         * the Chinese and pinyin columns. Pinyin is not a unique key: 及 and 即 both read "jí". Several rows
         * also share an identical gloss. The Chinese column has no repeats.
         */
        /**
         * Kept in the companion object so the list is built once, when the companion is initialised,
         * rather than for every ConjunctionData instance. listOf returns a read-only List, so this data
         * cannot be modified through this reference.
         */
        // Conjunctions with their pinyin and Vietnamese meanings.
        private val conjunctionsVietnamese: List<List<String>> = listOf(
            listOf("比如", "bǐ rú", "ví dụ, như"),
            listOf("并", "bìng", "và, và hơn thế nữa, bên cạnh đó (văn phong)"),
            listOf("并且", "bìng qiě", "và, và hơn thế nữa,"),
            listOf("不但", "bú dàn", "không chỉ"),
            listOf("不但…而且…", "bú dàn…èr qiě…", "không chỉ mà còn…"),
            listOf("不管…都…", "bù guǎn…dōu…", "bất cứ điều gì… điều đó không quan trọng…"),
            listOf("不管…也…", "bù guǎn…yě…", "bất cứ điều gì… điều đó không quan trọng…"),
            listOf("不过", "bú guò", "nhưng, chỉ, tuy nhiên, mặc dù…"),
            listOf("不论…都…", "bú lùn…dōu…", "bất cứ điều gì… điều đó không quan trọng…"),
            listOf("不论…也…", "bú lùn…yě…", "bất cứ điều gì… điều đó không quan trọng…"),
            listOf("不是…就是…", "bú shì…jiù shi…", "hoặc ... hoặc ..., nếu không ... thì đó là ..."),
            listOf("除非", "chú fēi", "trừ khi"),
            listOf("从而", "cóng ér", "do đó, theo cách này"),
            listOf("但", "dàn", "nhưng, tuy nhiên (văn phong)"),
            listOf("但是", "dàn shì", "nhưngtuy nhiên"),
            listOf("而", "ér", "và (phối hợp); nhưng, mặt khác (hạn chế)"),
            listOf("而况", "ér kuàng", "và hơn thế nữa (văn phong)"),
            listOf("而且", "ér qiě", "nhưng vẫn còn, hơn nữa, ngoài ra"),
            listOf("否则", "fǒu zé", "nếu không, ngược lại, thất bại"),
            listOf("跟", "gēn", "và; với"),
            listOf("故", "gù", "vì vậy, đây là lý do tại sao (văn phong)"),
            listOf("还是", "hái shi", "hoặc"),
            listOf("和", "hé", "và, cũng như"),
            listOf("何况", "hé kuàng", "hơn nữa, với tất cả lý do hơn nữa, một fortiori, tất cả càng"),
            listOf("或", "huò", "hoặc khác (kiểu viết)"),
            listOf("或者", "huò zhě", "hoặc"),
            listOf("及", "jí", "và, cũng như (văn phong)"),
            listOf("即", "jí", "và cũng như, có nghĩa là, cụ thể là (văn phong)"),
            listOf("即便", "jí biàn", "mặc dù"),
            listOf("即或", "jí huò", "ngay cả khi (văn phong)"),
            listOf("即若", "jí ruò", "ngay cả khi (văn phong)"),
            listOf("即使", "jí shǐ", "mặc dù"),
            listOf("即是", "jí shì", "như, kể từ, cho rằng"),
            listOf("既", "jì", "một mặt, do đó, vì, khi cho rằng"),
            listOf("既又", "jì yòu", "đồng thời…, cũng như…, và… và…, mặt khác… mặt khác…"),
            listOf("既不…又不…", "jì bù…yòu bù…", "cũng không…"),
            listOf("既然", "jì rán", "như, kể từ, cho rằng"),
            listOf("假如", "jiǎ rú", "nếu, giả sử rằng, trong trường hợp"),
            listOf("假使", "jiǎ shǐ", "nếu, giả sử rằng, trong trường hợp"),
            listOf("兼", "jiān", "và, đồng thời (chỉ cho sự kết hợp của các chức năng)"),
            listOf("尽管", "jǐn guǎn", "mặc dù, mặc dù, nếu… điều đó…"),
            listOf("可是", "kě shì", "nhưng, tuy nhiên, tuy nhiên, hoặc"),
            listOf("况且", "kuàng qiě", "ngoài ra, hơn nữa, hơn thế nữa"),
            listOf("例如", "lì rú", "ví dụ, bằng cách lấy ví dụ, chẳng hạn như"),
            listOf("免得", "miǎn de", "để tránh điều đó"),
            listOf("哪怕", "nǎ pà", "ngay cả khi"),
            listOf("宁", "nìng", "thay vì… hơn, tốt hơn… hơn là…"),
            listOf("宁可", "nìng kě", "thay vì… hơn, tốt hơn… hơn là…"),
            listOf("宁可…也不…", "nìng kě…yě bù…", "thay vì…"),
            listOf("宁可…也要…", "nìng kě…yě yào…", "ngay cả khi chúng ta phải… chúng ta sẽ…"),
            listOf("宁肯", "nìng kěn", "thay vì… hơn, tốt hơn… hơn là…"),
            listOf("宁愿", "nìng yuàn", "thay vì… hơn, tốt hơn… hơn là…"),
            listOf("譬如", "pì rú", "ví dụ"),
            listOf("然", "rán", "nhưng, tuy nhiên, ngược lại"),
            listOf("然而", "rán ér", "nhưng, tuy nhiên, ngược lại"),
            listOf("然后", "rán hòu", "sau đó, và sau đó"),
            listOf("如", "rú", "ví dụ, như, chẳng hạn như (văn phong)"),
            listOf("如果", "rú guǒ", "nếu, trong trường hợp, giả sử rằng"),
            listOf("尚且", "shàng qiě", "ngay cả khi, và chưa (ngôn ngữ viết)"),
            listOf("尚且…何况…", "shàng qiě…hé kuàng…", "ngay cả khi…, một fortiori"),
            listOf("甚而", "shèn ér", "đến mức, lên đến và thậm chí (văn phong)"),
            listOf("甚或", "shèn huò", "đến mức, lên đến và thậm chí (văn phong)"),
            listOf("甚至", "shèn zhì", "cho đến khi thậm chí"),
            listOf("省的", "shěng de", "để tránh điều đó, để ... không ... không"),
            listOf("虽", "suī", "mặc dù, vẫn là điều đó (văn phong)"),
            listOf("虽然", "suī rán", "mặc dù, nếu… điều đó"),
            listOf("所以", "suǒ yǐ", "do đó, cũng nếu"),
            listOf("倘或", "tǎng huò", "nếu, giả sử rằng (kiểu viết)"),
            listOf("倘若", "tǎng ruò", "nếu, giả sử rằng (kiểu viết)"),
            listOf("倘使", "tǎng shǐ", "nếu, giả sử rằng (kiểu viết)"),
            listOf("无论…都…", "wú lùn…dōu…", "bất cứ điều gì"),
            listOf("无论…也…", "wú lùn…yě…", "bất cứ điều gì"),
            listOf("要不", "yào bù", "nếu không, ngược lại, thất bại"),
            listOf("要不然", "yào bù rán", "nếu không, ngược lại, thất bại"),
            listOf("要么…要么…", "yào me…yào me…", "hoặc… hoặc… (ngôn ngữ nói)"),
            listOf("要是", "yào shi", "nếu, trong trường hợp, giả sử rằng"),
            listOf("以便", "yǐ biàn", "vì vậy mà"),
            listOf("以及", "yǐ jí", "cũng như, và (văn phong)"),
            listOf("以免", "yǐ miǎn", "để tránh điều đó (văn phong)"),
            listOf("以至", "yǐ zhì", "cho đến khi, đến mức đó, đến mức"),
            listOf("因此", "yīn cǐ", "do đó (văn phong)"),
            listOf("因而", "yīn ér", "do đó (văn phong)"),
            listOf("因为", "yīn wèi", "bởi vì, bởi vì, kể từ khi"),
            listOf("因为…所以…", "yīn wèi…suǒ yǐ…", "[như]… đó là lý do tại sao…"),
            listOf("与", "yǔ", "và, với (văn phong)"),
            listOf("与其", "yǔ qí", "còn hơn là"),
            listOf("与其…不如…", "yǔ qí…bù rú…", "hơn là… tốt hơn…"),
            listOf("与其…宁可…", "yǔ qí…nìng kě…", "hơn là… tốt hơn…"),
            listOf("于是", "yú shì", "do đó (văn phong)"),
            listOf("只要…就…", "zhǐ yào…jiù…", "nó đủ để… để…, chỉ có thể… để…"),
            listOf("只有…才…", "zhǐ yǒu…cái…", "nó chỉ trong… mà…"),
            listOf("至于", "zhì yú", "đối với, liên quan đến"),
        );

        /**
         * ConjunctionData holds reference data only and has no instance state, so creating an instance gives no
         * access to anything; the table lives in the companion object. Each row is a three-string list,
         * read by position: index 0 is the Chinese form, index 1 the tone-marked pinyin, and index 2 the
         * Thai gloss. The type does not enforce three elements per row, so any code that reads by index
         * relies on every row keeping that shape. All rows shown here have exactly three strings.
         */
        /**
         * The companion's list is built once, when the companion object is first initialized, and is
         * then shared by all callers. listOf gives a read-only List, so rows cannot be added or
         * removed through this reference. Pinyin is not a unique key: 及 and 即 are both "jí". Several
         * Thai glosses also repeat across rows. Lookups should therefore match on the Chinese form. A
         * "…" in a row marks a paired construction, such as 不但…而起…, where both parts are used
         * together.
         */
        // Conjunction entries as nested string lists: characters, pinyin and Thai gloss.
        private val conjunctionsThai = listOf(
            listOf("比如", "bǐ rú", "ตัวอย่างเช่น as"),
            listOf("并", "bìng", "และยิ่งกว่านั้น (แบบเขียน)"),
            listOf("并且", "bìng qiě", "และยิ่งไปกว่านั้น"),
            listOf("不但", "bú dàn", "ไม่เพียงแค่"),
            listOf("不但…而且…", "bú dàn…èr qiě…", "ไม่เพียงเท่านั้นแต่อีกครั้ง…"),
            listOf("不管…都…", "bù guǎn…dōu…", "อะไรก็ได้ อะไรก็ได้... ไม่สำคัญหรอกว่า..."),
            listOf("不管…也…", "bù guǎn…yě…", "อะไรก็ได้ อะไรก็ได้... ไม่สำคัญหรอกว่า..."),
            listOf("不过", "bú guò", "แต่อย่างไรก็ตามแม้ว่า..."),
            listOf("不论…都…", "bú lùn…dōu…", "อะไรก็ได้ อะไรก็ได้... ไม่สำคัญหรอกว่า..."),
            listOf("不论…也…", "bú lùn…yě…", "อะไรก็ได้ อะไรก็ได้... ไม่สำคัญหรอกว่า..."),
            listOf("不是…就是…", "bú shì…jiù shi…", "ไม่ว่า...หรือ...,ถ้าไม่ใช่...ก็คือ..."),
            listOf("除非", "chú fēi", "เว้นแต่ เว้นแต่"),
            listOf("从而", "cóng ér", "เพราะฉะนั้น, อย่างนี้, อย่างนี้เอง, อย่างนี้"),
            listOf("但", "dàn", "แต่อย่างไรก็ตามอย่างไรก็ตาม (รูปแบบการเขียน)"),
            listOf("但是", "dàn shì", "แต่อย่างไรก็ตามอย่างไรก็ตาม"),
            listOf("而", "ér", "และ (การประสานงาน); แต่ในทางกลับกัน (ข้อจำกัด)"),
            listOf("而况", "ér kuàng", "และยิ่งไปกว่านั้น (แบบเขียน)"),
            listOf("而且", "ér qiě", "แต่ถึงกระนั้น ยิ่งกว่านั้น"),
            listOf("否则", "fǒu zé", "ถ้าไม่ มิฉะนั้น ล้มเหลวซึ่ง"),
            listOf("跟", "gēn", "และ; กับ"),
            listOf("故", "gù", "นี่จึงเป็นเหตุผลว่าทำไม (แบบเขียน)"),
            listOf("还是", "hái shi", "หรือหรือ"),
            listOf("和", "hé", "และเช่นเดียวกับ"),
            listOf("何况", "hé kuàng", "ยิ่งกว่านั้น ยิ่งกว่านั้น ด้วยเหตุทั้งปวง ปราการยิ่งนัก"),
            listOf("或", "huò", "หรืออย่างอื่น (แบบเขียน)"),
            listOf("或者", "huò zhě", "หรือหรือ"),
            listOf("及", "jí", "และเช่นเดียวกับ (รูปแบบการเขียน)"),
            listOf("即", "jí", "และอีกนัยหนึ่งก็คือ (แบบเขียน)"),
            listOf("即便", "jí biàn", "แม้ว่า"),
            listOf("即或", "jí huò", "แม้ว่า (แบบเขียน)"),
            listOf("即若", "jí ruò", "แม้ว่า (แบบเขียน)"),
            listOf("即使", "jí shǐ", "แม้ว่า"),
            listOf("即是", "jí shì", "เนื่องจากเนื่องจากว่า"),
            listOf("既", "jì", "ประการหนึ่งเพราะฉะนั้นเนื่องจากว่า"),
            listOf("既又", "jì yòu", "ในเวลาเดียวกัน… เช่นเดียวกับ… และ…และ… ในอีกด้านหนึ่ง…ในทางกลับกัน…"),
            listOf("既不…又不…", "jì bù…yòu bù…", "ไม่ทั้งสอง…"),
            listOf("既然", "jì rán", "เนื่องจากเนื่องจากว่า"),
            listOf("假如", "jiǎ rú", "ถ้าสมมติว่าในกรณี"),
            listOf("假使", "jiǎ shǐ", "ถ้าสมมติว่าในกรณี"),
            listOf("兼", "jiān", "และและในขณะเดียวกัน (เฉพาะฟังก์ชันที่รวมกันเท่านั้น)"),
            listOf("尽管", "jǐn guǎn", "แม้ว่า, ถ้า…นั่น…"),
            listOf("可是", "kě shì", "แต่อย่างไรก็ตาม ถึงกระนั้น หรือ"),
            listOf("况且", "kuàng qiě", "นอกจากนั้น ยิ่งกว่านั้น"),
            listOf("例如", "lì rú", "ยกตัวอย่าง เช่น"),
            listOf("免得", "miǎn de", "เพื่อหลีกเลี่ยงสิ่งนั้นเพื่อหลีกเลี่ยงสิ่งนั้น"),
            listOf("哪怕", "nǎ pà", "แม้ว่าแม้ว่า"),
            listOf("宁", "nìng", "มากกว่า…กว่า ดีกว่า…กว่า…"),
            listOf("宁可", "nìng kě", "มากกว่า…กว่า ดีกว่า…กว่า…"),
            listOf("宁可…也不…", "nìng kě…yě bù…", "แทน…"),
            listOf("宁可…也要…", "nìng kě…yě yào…", "แม้ว่าเราจะต้อง… เราจะ…"),
            listOf("宁肯", "nìng kěn", "มากกว่า…กว่า ดีกว่า…กว่า…"),
            listOf("宁愿", "nìng yuàn", "มากกว่า…กว่า ดีกว่า…กว่า…"),
            listOf("譬如", "pì rú", "ตัวอย่างเช่น"),
            listOf("然", "rán", "แต่อย่างไรก็ตาม ในทางกลับกัน อย่างไรก็ตาม"),
            listOf("然而", "rán ér", "แต่อย่างไรก็ตาม ในทางกลับกัน อย่างไรก็ตาม"),
            listOf("然后", "rán hòu", "จากนั้นและหลังจากนั้น"),
            listOf("如", "rú", "เช่น ชอบ (ลักษณะการเขียน)"),
            listOf("如果", "rú guǒ", "ถ้าสมมุติว่า"),
            listOf("尚且", "shàng qiě", "แม้ว่าและ (ภาษาเขียน)"),
            listOf("尚且…何况…", "shàng qiě…hé kuàng…", "แม้ว่า…, ป้อมยาม"),
            listOf("甚而", "shèn ér", "จนถึงและแม้กระทั่ง (แบบเขียน)"),
            listOf("甚或", "shèn huò", "จนถึงและแม้กระทั่ง (แบบเขียน)"),
            listOf("甚至", "shèn zhì", "จนกระทั้ง"),
            listOf("省的", "shěng de", "เพื่อหลีกเลี่ยงสิ่งนั้น เพื่อว่า…ไม่…ไม่"),
            listOf("虽", "suī", "ถึงแม้ว่า ยังคงว่า (ลักษณะการเขียน)"),
            listOf("虽然", "suī rán", "แม้ว่า, ถ้า…นั่น"),
            listOf("所以", "suǒ yǐ", "ดังนั้น ถ้า"),
            listOf("倘或", "tǎng huò", "ถ้าสมมติว่า (ลักษณะการเขียน)"),
            listOf("倘若", "tǎng ruò", "ถ้าสมมติว่า (ลักษณะการเขียน)"),
            listOf("倘使", "tǎng shǐ", "ถ้าสมมติว่า (ลักษณะการเขียน)"),
            listOf("无论…都…", "wú lùn…dōu…", "อะไรก็ได้"),
            listOf("无论…也…", "wú lùn…yě…", "อะไรก็ได้"),
            listOf("要不", "yào bù", "ถ้าไม่ มิฉะนั้น ล้มเหลวซึ่ง"),
            listOf("要不然", "yào bù rán", "ถ้าไม่ มิฉะนั้น ล้มเหลวซึ่ง"),
            listOf("要么…要么…", "yào me…yào me…", "หรือ…หรือ…, อย่างใดอย่างหนึ่ง…หรือ… (ภาษาพูด)"),
            listOf("要是", "yào shi", "ถ้าสมมุติว่า"),
            listOf("以便", "yǐ biàn", "อย่างนั้น"),
            listOf("以及", "yǐ jí", "เช่นกัน และ (แบบเขียน)"),
            listOf("以免", "yǐ miǎn", "เพื่อหลีกเลี่ยงสิ่งนั้น (แบบเขียน)"),
            listOf("以至", "yǐ zhì", "จน, อย่างนั้น, จนถึงจุดที่"),
            listOf("因此", "yīn cǐ", "ดังนั้น (แบบเขียน)"),
            listOf("因而", "yīn ér", "ดังนั้น (แบบเขียน)"),
            listOf("因为", "yīn wèi", "เพราะ, ตั้งแต่"),
            listOf("因为…所以…", "yīn wèi…suǒ yǐ…", "[ชอบ]…นั่นเป็นเหตุผลว่าทำไม…"),
            listOf("与", "yǔ", "และด้วย (รูปแบบการเขียน)"),
            listOf("与其", "yǔ qí", "ค่อนข้างมากกว่า"),
            listOf("与其…不如…", "yǔ qí…bù rú…", "มากกว่า…ดีกว่า…"),
            listOf("与其…宁可…", "yǔ qí…nìng kě…", "มากกว่า…ดีกว่า…"),
            listOf("于是", "yú shì", "ดังนั้น ดังนั้น (แบบเขียน)"),
            listOf("只要…就…", "zhǐ yào…jiù…", "ก็เพียงพอแล้วที่จะ…เพื่อ… มีเพียงเพื่อ…เพื่อที่…"),
            listOf("只有…才…", "zhǐ yǒu…cái…", "มันอยู่ใน…ที่…"),
            listOf("至于", "zhì yú", "สำหรับ, เกี่ยวกับ")
        )

        // Chinese conjunctions, each entry giving the characters, their pinyin and a Turkish gloss.
        /**
         * Because the list lives in the companion object, it is built once, when ConjunctionData is first
         * initialized, and every later access reads that same list. It is private, so only code inside
         * ConjunctionData can reach it.
         */
        private val conjunctionsTurkish: List<List<String>> = CharacterListUtil.listOf(arrayOf(
                    // Bağlaçlar
                    CharacterListUtil.listOf(arrayOf("比如", "bǐ rú", "örneğin, gibi")),
                    CharacterListUtil.listOf(arrayOf("并", "bìng", "ve, dahası, ayrıca (yazılı stil)")),
                    CharacterListUtil.listOf(arrayOf("并且", "bìng qiě","ve, dahası, ayrıca")),
                    CharacterListUtil.listOf(arrayOf("不但", "bú dàn", "sadece")),
                    CharacterListUtil.listOf(arrayOf("不但...而且...", "bú dàn...ér qiě...", "sadece değil...aynı zamanda...")),
                    CharacterListUtil.listOf(arrayOf("不管...都...", "bù guǎn...dōu...", "ne...o, bazı...her neyse...")),
                    CharacterListUtil.listOf(arrayOf("不管...也...", "bù guǎn...yě...", "ki... o, bazı... boşver onu...")),
                    CharacterListUtil.listOf(arrayOf("不过", "bú guò", "ama, sadece, ancak, yine de...")),
                    CharacterListUtil.listOf(arrayOf("不论...都...", "bú lùn...dōu...", "ne...o, biraz...her neyse...")),
                    CharacterListUtil.listOf(arrayOf("不论...也...", "bú lùn...yě...", "ki... o, bazı... boşver onu...")),
                    CharacterListUtil.listOf(arrayOf("不是...就是...", "bú shì...jiù shi...", "yoksa... yoksa..., yoksa... o zaman...")),
                    CharacterListUtil.listOf(arrayOf("除非", "chú fēi", "eğer")),
                    CharacterListUtil.listOf(arrayOf("从而", "cóng ér", "böylece, bu nedenle, bu şekilde, sonuç olarak")),
                    CharacterListUtil.listOf(arrayOf("但", "dàn", "ama, ancak, yine de (yazılı stil)")),
                    CharacterListUtil.listOf(arrayOf("但是", "dàn shì", "ama, ancak, yine de")),
                    CharacterListUtil.listOf(arrayOf("而", "ér", "ve (koordinasyon); ancak (kısıtlama)")),
                    CharacterListUtil.listOf(arrayOf("而况", "ér kuàng", "ve dahası (yazılı stil)")),
                    CharacterListUtil.listOf(arrayOf("而且", "ér qiě","ama yine de, dahası")),
                    CharacterListUtil.listOf(arrayOf("否则", "fǒu zé","aksi halde ne, ne olmadan, neyin eksikliği için")),

                    CharacterListUtil.listOf(arrayOf("跟", "gēn","ve; ile")),
                    CharacterListUtil.listOf(arrayOf("故", "gù","işte bu yüzden (stil yazılı)")),
                    CharacterListUtil.listOf(arrayOf("还是", "hái shi","veya, veya başka")),
                    CharacterListUtil.listOf(arrayOf("和", "hé", "ve ayrıca")),
                    CharacterListUtil.listOf(arrayOf("何况", "hé kuàng","dahası, a fortiori, daha da fazlası")),
                    CharacterListUtil.listOf(arrayOf("或", "huò", "ya da başka (yazılı stil)")),
                    CharacterListUtil.listOf(arrayOf("或者", "huò zhě","veya, veya başka")),
                    CharacterListUtil.listOf(arrayOf("及", "jí","ve ayrıca (yazılı stil)")),
                    CharacterListUtil.listOf(arrayOf("即", "jí","ve böylece, yani (yazılı stil)")),
                    CharacterListUtil.listOf(arrayOf("即便", "jí biàn","bile")),
                    CharacterListUtil.listOf(arrayOf("即或", "jí huò", "bile (yazılı stil)")),
                    CharacterListUtil.listOf(arrayOf("即若", "jí ruò","bile (yazılı stil)")),
                    CharacterListUtil.listOf(arrayOf("即使", "jí shǐ", "bile")),
                    CharacterListUtil.listOf(arrayOf("即是", "jí shì", "gibi, beri, verilen")),
                    CharacterListUtil.listOf(arrayOf("既", "jì","bu nedenle, bir yandan")),
                    CharacterListUtil.listOf(arrayOf("既又", "jì yòu", "hem ..., hem de ..., ve ...ve ..., bir yandan ...diğer yandan ...")),
                    CharacterListUtil.listOf(arrayOf("既不...又不...", "jì bù...yòu bù...", "ne de... ne de...")),
                    CharacterListUtil.listOf(arrayOf("既然","jì rán", "gibi, çünkü, verilen")),
                    CharacterListUtil.listOf(arrayOf("假如","jiǎ rú", "eğer, varsayarak, durumunda")),
                    CharacterListUtil.listOf(arrayOf("假使","jiǎ shǐ", "eğer, varsayarak, durumunda")),
                    CharacterListUtil.listOf(arrayOf("兼", "jiān", "ve, ve aynı zamanda (yalnızca \"işlev birikimleri\" için)")),
                    CharacterListUtil.listOf(arrayOf("尽管", "jǐn guǎn","gerçi, eğer...bu...")),
                    CharacterListUtil.listOf(arrayOf("可是", "kě shì", "ama, ancak, yine de, veya")),
                    CharacterListUtil.listOf(arrayOf("况且", "kuàng qiě", "dahası, ayrıca")),

                    CharacterListUtil.listOf(arrayOf("例如", "lì rú", "örneğin, örnek olarak, gibi")),

                    // M - O
                    CharacterListUtil.listOf(arrayOf("免得", "miǎn de", "bundan kaçınmak için, bundan kaçınmak için")),
                    CharacterListUtil.listOf(arrayOf("哪怕","nǎ pà", "olsa bile")),
                    CharacterListUtil.listOf(arrayOf("宁", "nìng","daha ziyade..., daha iyi...")),
                    CharacterListUtil.listOf(arrayOf("宁可", "nìng kě","daha ziyade..., daha iyi...")),
                    CharacterListUtil.listOf(arrayOf("宁可 ... 也不 ...", "nìng kě ... yě bù ...", "...tercih ederim...")),
                    CharacterListUtil.listOf(arrayOf("宁可...也要...", "nìng kě...yě yào...", "mecbur kalsak bile... yapacağız...")),
                    CharacterListUtil.listOf(arrayOf("宁肯","nìng kěn","daha ziyade..., daha iyi...")),
                    CharacterListUtil.listOf(arrayOf("宁愿","nìng yuàn","daha ziyade..., daha iyi...")),

                    CharacterListUtil.listOf(arrayOf("譬如","pì rú", "örneğin")),
                    CharacterListUtil.listOf(arrayOf("然","rán", "ama, ancak, öte yandan, yine de")),
                    CharacterListUtil.listOf(arrayOf("然而","rán ér", "ama, ancak, öte yandan, yine de")),
                    CharacterListUtil.listOf(arrayOf("然后", "rán hòu", "sonra, ve sonra")),

                    // R - S
                    CharacterListUtil.listOf(arrayOf("如","rú", "örneğin, gibi, gibi (yazı stili)")),
                    CharacterListUtil.listOf(arrayOf("如果","rú guǒ", "eğer, bu durumda, varsayalım ki")),
                    CharacterListUtil.listOf(arrayOf("尚且","shàng qiě", "olsa bile, ve yine de (yazı dili)")),
                    CharacterListUtil.listOf(arrayOf("尚且 ...何况 ...","shàng qiě ...hé kuàng ...", "... olsa bile, a fortiori")),
                    CharacterListUtil.listOf(arrayOf("甚而", "shèn ér", "o ölçüde, kadar ve hatta (yazılı stil)")),
                    CharacterListUtil.listOf(arrayOf("甚或", "shèn huò", "o noktaya kadar ve hatta (yazılı stil)")),
                    CharacterListUtil.listOf(arrayOf("甚至", "shèn zhì", "kadar, hatta")),
                    CharacterListUtil.listOf(arrayOf("省的","shěng de", "bunu önlemek için, böylece... yapma...")),
                    CharacterListUtil.listOf(arrayOf("虽","suī", "yine de (yazılı stil)")),
                    CharacterListUtil.listOf(arrayOf("虽然","suī rán", "gerçi, eğer... bu")),
                    CharacterListUtil.listOf(arrayOf("所以","suǒ yǐ", "bu nedenle, bu yüzden, ayrıca, eğer")),

                    // T - W
                    CharacterListUtil.listOf(arrayOf("倘或","tǎng huò", "eğer, (yazılı stil) olduğunu varsayarsak")),
                    CharacterListUtil.listOf(arrayOf("倘若", "tǎng ruò", "eğer, varsayarak (yazı stili)")),
                    CharacterListUtil.listOf(arrayOf("倘使", "tǎng shǐ", "eğer, varsayarak (yazı stili)")),
                    CharacterListUtil.listOf(arrayOf("无论...都...", "wú lùn...dōu...", "ne...o, bazı...boşver onu")),
                    CharacterListUtil.listOf(arrayOf("无论...也...", "wú lùn...yě...", "ki... o, bazıları... boşver onu")),

                    // X - Z
                    CharacterListUtil.listOf(arrayOf("要不","yào bù", "aksi takdirde, ne olmadan, ne istemek için")),
                    CharacterListUtil.listOf(arrayOf("要不然","yào bù rán", "aksi takdirde, ne olmadan, neyin eksikliği için")),
                    CharacterListUtil.listOf(arrayOf("要么...要么...","yào me...yào me...", "ya...ya..., ya...ya da... (konuşulan dil)")),
                    CharacterListUtil.listOf(arrayOf("要是", "yào shi", "eğer, bu durumda, varsayalım ki")),
                    CharacterListUtil.listOf(arrayOf("以便", "yǐ biàn", "böylece")),
                    CharacterListUtil.listOf(arrayOf("以及", "yǐ jí", "öyle ki, ve (yazı stili)")),
                    CharacterListUtil.listOf(arrayOf("以免","yǐ miǎn", "bunu önlemek için (yazılı stil)")),
                    CharacterListUtil.listOf(arrayOf("以至", "yǐ zhì", "kadar, böylece, o noktaya kadar")),
                    CharacterListUtil.listOf(arrayOf("因此","yīn cǐ", "yani, bu nedenle, bu yüzden (yazı stili)")),
                    CharacterListUtil.listOf(arrayOf("因而","yīn ér", "yani, bu nedenle, bu yüzden (yazılı stil)")),
                    CharacterListUtil.listOf(arrayOf("因为","yīn wèi", "için, çünkü, beri")),
                    CharacterListUtil.listOf(arrayOf("因为...所以...","yīn wèi...suǒ yǐ...", "i\u0307şte bu yüzden...")),
                    CharacterListUtil.listOf(arrayOf("与","yǔ", "ve, ile (yazı stili)")),
                    CharacterListUtil.listOf(arrayOf("与其", "yǔ qí", "daha ziyade")),
                    CharacterListUtil.listOf(arrayOf("与其...不如...", "yǔ qí...bù rú...", "daha iyi...")),
                    CharacterListUtil.listOf(arrayOf("与其 ...宁可 ...", "yǔ qí ...nìng kě ...", "... daha iyi ... yerine")),
                    CharacterListUtil.listOf(arrayOf("于是", "yú shì", "bu nedenle, bu nedenle, bu nedenle (yazılı stil)")),

                    CharacterListUtil.listOf(arrayOf("只要...就...", "zhǐ yào...jiù...", "...için yeterlidir..., sadece ...için vardır...")),
                    CharacterListUtil.listOf(arrayOf("只有...才...", "zhǐ yǒu...cái...", "bu sadece...")),

                    // Z
                    CharacterListUtil.listOf(arrayOf("至于", "zhì yú", "için, bakımından"))

            ))

        // Indonesian conjunction entries, each a list of the term, its pinyin and its meaning.
        /**
         * Everything in the companion object is built once, the first time the class is loaded, and
         * then shared by every caller, so no caller pays to rebuild the table.
         */
        private val conjunctionsIndonesian: List<List<String>> =
            listOf(
                arrayOf("比如","bǐ rú","misalnya, sebagai").toList(),
                arrayOf("并","bìng","dan, selain itu, selain (gaya penulisan)").toList(),
                arrayOf("并且","bìng qiě","dan, apalagi, selain").toList(),
                arrayOf("不但","bú dàn","tidak hanya").toList(),
                arrayOf("不但...而且...","bú dàn...èr qiě...","tidak hanya...tetapi juga...").toList(),
                arrayOf("不管....都...","bù guǎn...dōu...","apa...itu, beberapa...apapun...").toList(),
                arrayOf("不管....也...","bù guǎn...yě...","yang...itu, beberapa...tidak apa-apa...").toList(),
                arrayOf("不过","bú guò","tapi, hanya, bagaimanapun, meskipun...").toList(),
                arrayOf("不论...都...","bú lùn...dōu...","apa...itu, beberapa...apapun...").toList(),
                arrayOf("不论...也...","bú lùn...yě...","yang...itu, beberapa...tidak apa-apa...").toList(),
                arrayOf("不是...就是...","bú shì...jiù shi...","atau yang lain...atau yang lain..., jika tidak...maka itu adalah...").toList(),
                arrayOf("除非","chú fēi","kecuali, kecuali jika").toList(),
                arrayOf("从而","cóng ér","dengan demikian, oleh karena itu, dengan cara ini, sebagai hasilnya").toList(),
                arrayOf("但","dàn","tetapi, namun (gaya penulisan)").toList(),
                arrayOf("但是","dàn shì","tetapi, bagaimanapun, namun").toList(),
                arrayOf("而","ér","dan (koordinasi); tetapi, bagaimanapun (pembatasan)").toList(),
                arrayOf("而况","ér kuàng","dan selanjutnya (gaya penulisan)").toList(),
                arrayOf("而且","ér qiě","tapi tetap saja, apalagi, apalagi").toList(),
                arrayOf("否则","fǒu zé","jika tidak apa, tanpa apa, karena kekurangan apa").toList(),
                arrayOf("跟","gēn","dan; dengan").toList(),
                arrayOf("故","gù","jadi, itulah sebabnya (gaya penulisan)").toList(),
                arrayOf("还是","hái shi","atau, atau lainnya").toList(),
                arrayOf("和","hé","dan, serta").toList(),
                arrayOf("何况","hé kuàng","apalagi,, a fortiori, lebih-lebih lagi").toList(),
                arrayOf("或","huò","atau yang lain (gaya penulisan)").toList(),
                arrayOf("或者","huò zhě","atau, atau lainnya").toList(),
                arrayOf("及","jí","dan, serta (gaya penulisan)").toList(),
                arrayOf("即","jí","dan agar, yaitu (gaya penulisan)").toList(),
                arrayOf("即便","jí biàn","bahkan jika").toList(),
                arrayOf("即或","jí huò","meskipun (gaya penulisan)").toList(),
                arrayOf("即若","jí ruò","bahkan jika (gaya penulisan)").toList(),
                arrayOf("即使","jí shǐ","bahkan jika").toList(),
                arrayOf("即是","jí shì","seperti, karena, mengingat bahwa").toList(),
                arrayOf("既","jì","di satu sisi, oleh karena itu, karena, karena, mengingat bahwa").toList(),
                arrayOf("既又","jì yòu","keduanya..., juga bahwa..., dan...dan..., di satu sisi...di sisi lain...").toList(),
                arrayOf("既不...又不...","jì bù...yòu bù...","tidak...tidak...").toList(),
                arrayOf("既然","jì rán","sebagai, karena, mengingat bahwa").toList(),
                arrayOf("假如","jiǎ rú","jika, dengan asumsi, seandainya").toList(),
                arrayOf("假使","jiǎ shǐ","jika, dengan asumsi bahwa, seandainya").toList(),
                arrayOf("兼","jiān","dan, dan pada saat yang sama (hanya untuk akumulasi fungsi)").toList(),
                arrayOf("尽管","jǐn guǎn","meskipun, walaupun, jika...itu...").toList(),
                arrayOf("可是","kě shì","namun, bagaimanapun, namun demikian, atau").toList(),
                arrayOf("况且","kuàng qiě","selain itu").toList(),
                arrayOf("例如","lì rú","misalnya, sebagai contoh, seperti").toList(),
                arrayOf("免得","miǎn de","untuk menghindari itu").toList(),
                arrayOf("哪怕","nǎ pà","bahkan jika").toList(),
                arrayOf("宁","nìng","lebih baik...daripada, lebih baik...daripada...").toList(),
                arrayOf("宁可","nìng kě","lebih baik...daripada, lebih baik...daripada...").toList(),
                arrayOf("宁可...也不...","nìng kě...yě bù...","lebih baik ... daripada ...").toList(),
                arrayOf("宁可...也要...","nìng kě...yě yào...","bahkan jika kita harus...kita akan melakukan...").toList(),
                arrayOf("宁肯","nìng kěn","lebih baik...daripada").toList(),
                arrayOf("宁愿","nìng yuàn","lebih baik...daripada").toList(),
                arrayOf("譬如","pì rú","misalnya").toList(),
                arrayOf("然","rán","tetapi, bagaimanapun, di sisi lain, namun demikian, bagaimanapun").toList(),
                arrayOf("然而","rán ér","tetapi, namun, di sisi lain, namun demikian, bagaimanapun juga").toList(),
                arrayOf("然后","rán hòu","kemudian, dan setelah").toList(),
                arrayOf("如","rú","misalnya, seperti, seperti (gaya penulisan)").toList(),
                arrayOf("如果","rú guǒ","jika, seandainya, dengan asumsi bahwa").toList(),
                arrayOf("尚且","shàng qiě","bahkan jika, namun (bahasa tertulis)").toList(),
                arrayOf("尚且...何况...","shàng qiě...hé kuàng...","bahkan jika..., a fortiori").toList(),
                arrayOf("甚而","shèn ér","sampai-sampai, sampai, dan bahkan (gaya penulisan)").toList(),
                arrayOf("甚或","shèn huò","sampai-sampai, sampai, dan bahkan (gaya penulisan)").toList(),
                arrayOf("甚至","shèn zhì","sampai, bahkan").toList(),
                arrayOf("省的","shěng de","untuk menghindari hal itu, sehingga...tidak...").toList(),
                arrayOf("虽","suī","meskipun, meskipun, masih (gaya penulisan)").toList(),
                arrayOf("虽然","suī rán","meskipun, walaupun, jika...itu").toList(),
                arrayOf("所以","suǒ yǐ","itulah sebabnya, oleh karena itu, jadi, juga, jika").toList(),
                arrayOf("倘或","tǎng huò","jika, dengan asumsi bahwa (gaya penulisan)").toList(),
                arrayOf("倘若","tǎng ruò","jika, dengan asumsi (gaya penulisan)").toList(),
                arrayOf("倘使","tǎng shǐ","jika, dengan asumsi (gaya penulisan)").toList(),
                arrayOf("无论...都...","wú lùn...dōu...","apa...itu, beberapa...tidak apa-apa").toList(),
                arrayOf("无论...也...","wú lùn...yě...","yang...itu, beberapa...tidak apa-apa").toList(),
                arrayOf("要不","yào bù","jika tidak, tanpa apa, karena ingin apa").toList(),
                arrayOf("要不然","yào bù rán","jika tidak, tanpa apa, karena kekurangan apa").toList(),
                arrayOf("要么....要么...","yào me....yào me...","atau...atau..., baik...atau... (bahasa lisan)").toList(),
                arrayOf("要是","yào shi","jika, seandainya, dengan asumsi bahwa").toList(),
                arrayOf("以便","yǐ biàn","sehingga, sehingga").toList(),
                arrayOf("以及","yǐ jí","sehingga, dan (gaya penulisan)").toList(),
                arrayOf("以免","yǐ miǎn","untuk menghindari itu (gaya penulisan)").toList(),
                arrayOf("以至","yǐ zhì","sampai, sehingga, sehingga, sampai-sampai").toList(),
                arrayOf("因此","yīn cǐ","jadi, oleh karena itu, itulah sebabnya (gaya penulisan)").toList(),
                arrayOf("因而","yīn ér","jadi, oleh karena itu, itulah sebabnya (gaya penulisan)").toList(),
                arrayOf("因为","yīn wèi","untuk, karena, sejak").toList(),
                arrayOf("因为...所以...","yīn wèi...suǒ yǐ...","[sebagai]...itulah sebabnya...").toList(),
                arrayOf("与","yǔ","dan, dengan (gaya penulisan)").toList(),
                arrayOf("与其","yǔ qí","daripada").toList(),
                arrayOf("与其...不如...","yǔ qí...bù rú...","daripada...lebih baik...").toList(),
                arrayOf("与其...宁可...","yǔ qí...nìng kě...","daripada...lebih baik...").toList(),
                arrayOf("于是","yú shì","oleh karena itu, oleh karena itu, oleh karena itu (gaya penulisan)").toList(),
                arrayOf("只要...就...","zhǐ yào...jiù...","cukup untuk...sehingga..., hanya ada untuk...sehingga...").toList(),
                arrayOf("只有...才...","zhǐ yǒu...cái...","hanya di...itu...").toList(),
                arrayOf("至于","zhì yú","untuk, sehubungan dengan, sehubungan dengan").toList(),
            )

        /**
         * ConjunctionData keeps no state of its own. All of its data sits in the companion object, so no
         * instance is needed to reach it.
         */
        /**
         * The companion object builds this table once, when ConjunctionData is first initialised, and every
         * caller shares that one read-only list.
         */
        /**
         * Each row holds exactly three strings in a fixed order: the Chinese characters, their
         * pinyin with tone marks and one space between syllables, and a Spanish gloss. Code
         * reading a row relies on indexes 0, 1 and 2, so adding a column or reordering one breaks
         * every reader. No row is empty and no field is blank. The characters are the only key
         * that stays unique: "及" and "即" share the pinyin "jí", so a lookup by pinyin can return
         * more than one row. An ellipsis "..." marks a paired construction, where a clause goes
         * between the two parts. The pinyin and the gloss repeat those gaps at the same spots, so
         * "不但...而且..." splits into two parts in every field. Some glosses contain escaped quotes,
         * and one holds a semicolon that divides senses. Splitting a gloss on commas or semicolons
         * gives fragments, not separate entries.
         */
        private val conjunctionsSpanish: List<List<String>> = listOf(
            listOf("比如", "bǐ rú", "por ejemplo, como"),
            listOf("并", "bìng", "y, además (estilo de escritura)"),
            listOf("并且", "bìng qiě", "y, además"),
            listOf("不但", "bú dàn", "no sólo"),
            listOf("不但...而且...", "bú dàn...èr qiě...", "no sólo...sino también..."),
            listOf("不管...都...", "bù guǎn...dōu...", "qué...eso, algo...lo que sea..."),
            listOf("不管...也...", "bù guǎn...yě...", "que...que, algunos...no importa que..."),
            listOf("不过", "bú guò", "pero, sólo, sin embargo, aunque..."),
            listOf("不论...都...", "bú lùn...dōu...", "qué...eso, algo...lo que sea..."),
            listOf("不论...也...", "bú lùn...yě...", "que...que, algunos...no importa que..."),
            listOf("不是...就是...", "bú shì...jiù shi...", "o bien...o bien..., si no...entonces es..."),
            listOf("除非", "chú fēi", "a menos que"),
            listOf("从而", "cóng ér", "así, por tanto, de esta manera, como resultado"),
            listOf("但", "dàn", "pero, sin embargo (estilo escrito)"),
            listOf("但是", "dàn shì", "pero, sin embargo, aún"),
            listOf("而", "ér", "y (coordinación); pero, sin embargo (restricción)"),
            listOf("而况", "ér kuàng", "y además (estilo escrito)"),
            listOf("而且", "ér qiě", "pero aún, además"),
            listOf("否则", "fǒu zé", "si no, qué, sin qué, a falta de qué"),
            listOf("跟", "gēn", "y; con"),
            listOf("故", "gù", "por eso (estilo escrito)"),
            listOf("还是", "hái shi", "o, o bien"),
            listOf("和", "hé", "y, además"),
            listOf("何况", "hé kuàng", "además, a fortiori, todo lo más"),
            listOf("或", "huò", "o bien (estilo escrito)"),
            listOf("或者", "huò zhě", "o, o bien"),
            listOf("及", "jí", "y, además (estilo de escritura)"),
            listOf("即", "jí", "y así, es decir, a saber (estilo escrito)"),
            listOf("即便", "jí biàn", "aunque"),
            listOf("即或", "jí huò", "aunque (estilo escrito)"),
            listOf("即若", "jí ruò", "aunque (estilo escrito)"),
            listOf("即使", "jí shǐ", "aunque"),
            listOf("即是", "jí shì", "como, ya que, dado que"),
            listOf("既", "jì", "por un lado, por tanto, ya que, como, dado que"),
            listOf("既又", "jì yòu", "tanto..., también que..., y...y..., por un lado...por otro..."),
            listOf("既不...又不...", "jì bù...yòu bù...", "ni...ni..."),
            listOf("既然", "jì rán", "como, ya que, dado que"),
            listOf("假如", "jiǎ rú", "si, suponiendo, por si"),
            listOf("假使", "jiǎ shǐ", "si, suponiendo que, en caso"),
            listOf("兼", "jiān", "y, y al mismo tiempo (sólo para \"acumulaciones de funciones\")"),
            listOf("尽管", "jǐn guǎn", "aunque, si... que..."),
            listOf("可是", "kě shì", "pero, sin embargo, o"),
            listOf("况且", "kuàng qiě", "además"),
            listOf("例如", "lì rú", "por ejemplo, como ejemplo, como"),
            listOf("免得", "miǎn de", "para evitar que"),
            listOf("哪怕", "nǎ pà", "aunque sea"),
            listOf("宁", "nìng", "más bien... que, mejor... que..."),
            listOf("宁可", "nìng kě", "más bien... que, mejor... que..."),
            listOf("宁可...也不...", "nìng kě...yě bù...", "más bien...que..."),
            listOf("宁可...也要...", "nìng kě...yě yào...", "aunque tengamos que... haremos..."),
            listOf("宁肯", "nìng kěn", "más bien... que, mejor... que..."),
            listOf("宁愿", "nìng yuàn", "más bien... que, mejor... que..."),
            listOf("譬如", "pì rú", "por ejemplo"),
            listOf("然", "rán", "pero, sin embargo, por otra parte, no obstante"),
            listOf("然而", "rán ér", "pero, sin embargo, por otra parte, no obstante"),
            listOf("然后", "rán hòu", "entonces, y después"),
            listOf("如", "rú", "por ejemplo, como (estilo de escritura)"),
            listOf("如果", "rú guǒ", "si, en caso, suponiendo que"),
            listOf("尚且", "shàng qiě", "incluso si, y sin embargo (lengua escrita)"),
            listOf("尚且...何况...", "shàng qiě...hé kuàng...", "aunque..., a fortiori"),
            listOf("甚而", "shèn ér", "en la medida en que, hasta, e incluso (estilo escrito)"),
            listOf("甚或", "shèn huò", "al punto que, hasta, e incluso (estilo escrito)"),
            listOf("甚至", "shèn zhì", "hasta, incluso"),
            listOf("省的", "shěng de", "para evitar eso, para que... no..."),
            listOf("虽", "suī", "aunque, si bien, todavía (estilo escrito)"),
            listOf("虽然", "suī rán", "aunque, si...eso"),
            listOf("所以", "suǒ yǐ", "por eso, por tanto, así, también, si"),
            listOf("倘或", "tǎng huò", "si, suponiendo que (estilo escrito)"),
            listOf("倘若", "tǎng ruò", "si, asumiendo (estilo escrito)"),
            listOf("倘使", "tǎng shǐ", "si, asumiendo (estilo escrito)"),
            listOf("无论...都...", "wú lùn...dōu...", "qué...eso, algo...no importa"),
            listOf("无论...也...", "wú lùn...yě...", "que...que, algunos...no importa que"),
            listOf("要不", "yào bù", "si no, sin qué, a falta de qué"),
            listOf("要不然", "yào bù rán", "si no, sin qué, a falta de qué"),
            listOf("要么...要么...", "yào me...yào me...", "o...o..., o...o... (lengua hablada)"),
            listOf("要是", "yào shi", "si, en caso, suponiendo que"),
            listOf("以便", "yǐ biàn", "para que"),
            listOf("以及", "yǐ jí", "para que, y (estilo escrito)"),
            listOf("以免", "yǐ miǎn", "para evitar que (estilo escrito)"),
            listOf("以至", "yǐ zhì", "hasta que, para que"),
            listOf("因此", "yīn cǐ", "por lo tanto, por eso (estilo de escritura)"),
            listOf("因而", "yīn ér", "por lo tanto, por eso (estilo de escritura)"),
            listOf("因为", "yīn wèi", "por, porque, ya que"),
            listOf("因为...所以...", "yīn wèi...suǒ yǐ...", "[as]...por eso..."),
            listOf("与", "yǔ", "y, con (estilo escrito)"),
            listOf("与其", "yǔ qí", "en lugar de"),
            listOf("与其...不如...", "yǔ qí...bù rú...", "en lugar de...mejor..."),
            listOf("与其...宁可...", "yǔ qí...nìng kě...", "en lugar de...mejor..."),
            listOf("于是", "yú shì", "por tanto, por lo tanto, por lo tanto (estilo escrito)"),
            listOf("只要...就...", "zhǐ yào...jiù...", "basta con...para que..., sólo hay que...para que..."),
            listOf("只有...才...", "zhǐ yǒu...cái...", "es sólo en...que..."),
            listOf("至于", "zhì yú", "para, en cuanto a, en cuanto a"),
        )

        /**
         * Holds the conjunctions reference table as static data. The class is never instantiated for it;
         * the table lives in the companion object, so it is read as ConjunctionData.conjunctionsEnglish.
         */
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
        //Conjunctions
        //里面存有表格内容的二维数组
        private val conjunctionsEnglish: List<List<String>> =
            listOf(
                listOf("比如", "bǐ rú", "for example; for instance; such as"),
                listOf("并", "bìng", "moreover, what's more, and (written Chinese)"),
                listOf("并且", "bìng qiě", "moreover, what's more, and"),
                listOf("不但", "bú dàn", "not only"),
                listOf("不但…而且…", "bú dàn…èr qiě…", "not only…but also…"),
                listOf("不管…都…", "bù guǎn…dōu…", "no matter…(what, who, how etc.), …"),
                listOf("不管…也…", "bù guǎn…yě…", "no matter…(what, who, how etc.), …"),
                listOf("不过", "bú guò", "but; however; only"),
                listOf("不论…都…", "bú lùn…dōu…", "no matter…(what, who, how etc.), …"),
                listOf("不论…也…", "bú lùn…yě…", "no matter…(what, who, how etc.), …"),
                listOf("不是…就是…", "bú shì…jiù shi…", "either…or…"),
                listOf("除非", "chú fēi", "unless, only if"),
                listOf("从而", "cóng ér", "thus, thereby"),
                listOf("但", "dàn", "but; yet; still; nevertheless (written Chinese)"),
                listOf("但是", "dàn shì", "but; yet; still; nevertheless"),
                listOf("而", "ér", "and (coordination); and yet (restriction)"),
                listOf("而况", "ér kuàng", "moreover; besides; in addition (written Chinese)"),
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
                listOf("如", "rú", "for instance; for example (e.g.); such as (written Chinese)"),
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

        /**
         * Read access to the conjunction tables, one getter per language, in the same form as
         * ClassifierData and AdverbData. There is no Russian table.
         */
        fun getConjunctionsEnglish(): List<List<String>> {
            // Returns the stored English list itself, not a copy, so repeated calls give the
            // identical object and a comparison with === holds between them. This is also the
            // table that conjunctions() returns for every code it does not name, so callers whose
            // language has no table of its own read these English rows. Each row keeps the
            // characters at index 0, the pinyin at 1 and the gloss at 2. Because it is built with
            // listOf at both levels, the list cannot be changed through the List type it is
            // returned as.
            return conjunctionsEnglish
        }

        fun getConjunctionsFrench(): List<List<String>> {
            // Hands back the French table as stored. Its paired constructions use the single
            // ellipsis character "…" in both the characters and the pinyin columns, as the English
            // table does. A character string such as "不但…而且…" is therefore written identically in
            // these two tables. Several French glosses repeat word for word across rows, such as
            // the four rows for 不管 and 不论. Code that builds a map keyed by gloss would therefore
            // keep only one of those rows.
            return conjunctionsFrench
        }

        /**
         * Returns the Vietnamese table. conjunctions() reaches it only for code 10. Like the other
         * listOf-built tables, it is typed List<List<String>>, and nothing checks that each inner
         * list has three items. A caller that reads row[2] depends on every row keeping the gloss
         * at that position, which all the rows written here do.
         */
        fun getConjunctionsVietnamese(): List<List<String>> {
            // The Vietnamese table ends its listOf call with a comma after the last row and then a
            // semicolon. Kotlin accepts the trailing comma, which adds no empty row, and it treats
            // the semicolon as an optional statement end. The last row is still the one for 至于,
            // just as in the English table. The Spanish and Indonesian tables also end with a
            // trailing comma and get the same result.
            return conjunctionsVietnamese
        }

        /**
         * Returns the Thai table. Its property is declared without an explicit type, but listOf
         * applied to lists of String literals infers List<List<String>>. That matches this return
         * type exactly, so the function returns the field without a cast or conversion. If a row
         * were ever written with a non-String value, the inferred type would widen and this getter
         * would stop compiling. The other tables declare their type explicitly and would fail at
         * the property instead.
         */
        fun getConjunctionsThai(): List<List<String>> {
            // Hands back the Thai list, which conjunctions() returns for code 9. Its first column
            // keeps the "…" slot marker of the English table, so a Thai row and an English row at
            // the same position carry the same character string. Only the pinyin and gloss columns
            // need to differ between them. The gloss text is Thai script, so any code that
            // measures or truncates it counts UTF-16 characters, not Latin letters.
            return conjunctionsThai
        }

        /**
         * Returns the Turkish table, which conjunctions() selects for code 14. Unlike the
         * listOf-built tables, this one comes from CharacterListUtil.listOf, which is called with
         * an arrayOf for the outer level and for each row. The List<List<String>> type of the
         * property fixes what the getter returns. How far the result can be changed after a cast
         * depends on what that helper builds, not on Kotlin's listOf.
         */
        fun getConjunctionsTurkish(): List<List<String>> {
            // Hands back the Turkish list as stored. Its slot marker is three ASCII dots rather
            // than "…", and some rows put spaces around it, for example "宁可 ... 也不 ..." and "与其
            // ...宁可 ...". So a Turkish character string is not equal to the English one for the
            // same conjunction. Code that relates rows across languages has to go by their
            // position in the list, or normalise the marker and spaces first, rather than compare
            // the first column directly.
            return conjunctionsTurkish
        }

        /**
         * Returns the Indonesian table, chosen by conjunctions() for code 15. Each row here is
         * written as arrayOf(...).toList(). toList copies the array's three strings into a new
         * List, so the array itself is not kept by the table. The result still has the characters,
         * pinyin and gloss at indexes 0, 1 and 2, so readers of this table index it the same way
         * as the listOf-built ones.
         */
        fun getConjunctionsIndonesian(): List<List<String>> {
            // Hands back the Indonesian list. Its marker is "..." and a few character strings use
            // four dots, such as "不管....都...". Splitting that string on "..." gives "不管", ".都" and
            // a trailing "". The stray dot shows up in the second part. Code that splits paired
            // constructions into parts sees this only in the Indonesian rows that contain four
            // dots.
            return conjunctionsIndonesian
        }

        /**
         * Returns the Spanish table, which conjunctions() picks for code 4. Its paired
         * constructions use three ASCII dots in the characters, the pinyin and the gloss. Some
         * glosses also carry extra dots of their own, such as "si... que...". Code that counts
         * slots by counting markers in the gloss can therefore get a different number than it gets
         * from the characters column of the same row.
         */
        fun getConjunctionsSpanish(): List<List<String>> {
            // Hands back the Spanish list as built. The gloss for 兼 is written with \" inside the
            // literal. Kotlin turns that escape into a plain double-quote character in the stored
            // string, so the gloss that callers receive contains real quote marks, not
            // backslashes. The French and Turkish glosses for 兼 are written the same way and give
            // the same result. Anything that writes these glosses into a format that treats quotes
            // specially has to escape them again there.
            return conjunctionsSpanish
        }

        /**
         * Returns the German table, the one conjunctions() gives for code 6. The table is built
         * with listOf at both levels, so like the English, French, Vietnamese and Spanish tables
         * it cannot be changed through the List type it is returned as. Every caller that asks for
         * German shares the one instance made when the companion was initialised.
         */
        fun getConjunctionsGerman(): List<List<String>> {
            // Hands back the German list. Its characters and pinyin columns use the "…" marker,
            // matching the English table. Some glosses still use three ASCII dots, for example
            // "was auch immer ... es spielt keine Rolle, dass ...". So a single row can mix both
            // markers, and a reader that looks for the slot marker in the gloss has to accept
            // either form.
            return conjunctionsGerman
        }

        /**
         * Returns the Hungarian table, which conjunctions() selects for code 16. Like the Turkish
         * table it comes from CharacterListUtil.listOf, but here the rows and the outer list are
         * passed as separate arguments rather than wrapped in arrayOf. The blank lines between
         * groups of rows inside that call are only whitespace. They add no rows.
         */
        fun getConjunctionsHungarian(): List<List<String>> {
            // Hands back the Hungarian list as stored. Its character strings use the "…" marker,
            // but a few glosses use ASCII dots, for example in the 不是…就是… row. The three-column
            // shape and the row order are the same as in the English table, so a screen that shows
            // columns by index needs no change to show Hungarian.
            return conjunctionsHungarian
        }

        /**
         * Picks the conjunction table for an interface language code, as set by
         * MainActivity.applyLocale (1 en, 2 fr, 4 es, 6 de, 9 th, 10 vi, 14 tr, 15 id, 16 hu).
         * Russian (7), which has no table, and any other code get the English table.
         */
        fun conjunctions(language: Int): List<List<String>> {
            // The when compares language with each constant in order and returns the first match,
            // so exactly one getter runs per call. Only the eight listed codes pick a table of
            // their own. Every other Int, including 1, 0, negative values and unused codes such as
            // 3, 5, 7, 8, 11, 12 and 13, falls to the else branch. Because else covers all
            // remaining values, the function always returns one of the stored tables and never
            // returns null. Adding a language means adding both a table with its getter and a
            // branch here, since a table without a branch is never returned.
            return when (language) {
                // Code 2 gives the French table. For example, conjunctions(2)[0] is the row ["比如",
                // "bǐ rú", "par exemple, comme"], so element [2] of that row is "par exemple,
                // comme". Code 1 has no branch of its own and reaches English only through else,
                // so conjunctions(1)[0][2] is "for example; for instance; such as".
                2 -> getConjunctionsFrench()
                // Code 4 gives the Spanish table. conjunctions(4)[4] is the row whose characters
                // are "不但...而且..." with ASCII dots. At the same position, the English table holds
                // "不但…而且…". The row position matches between the two languages, but the strings do
                // not, so comparing a selected row with English by characters fails for paired
                // constructions.
                4 -> getConjunctionsSpanish()
                // Code 6 gives the German table. conjunctions(6)[0][2] is "zum Beispiel als". The
                // branches call the getters rather than reading the private fields. Both routes
                // return the same object, so changing a getter's body would also change what
                // conjunctions() returns for that code.
                6 -> getConjunctionsGerman()
                // Code 9 gives the Thai table, so conjunctions(9)[22][0] is "和". That index counts
                // from 0 through the rows 比如, 并, 并且 and on to 和, the same position that character
                // holds in the English table. The stored list is returned, so a caller holding it
                // after a language change keeps the old Thai table until it calls conjunctions
                // again.
                9 -> getConjunctionsThai()
                // Code 10 gives the Vietnamese table. conjunctions(10)[0] is ["比如", "bǐ rú", "ví
                // dụ, như"], so a screen that shows columns 0, 1 and 2 for this row displays those
                // three strings. The code values are not contiguous, so a code between two
                // branches, such as 11, does not land on a nearby language. It goes to English
                // through else.
                10 -> getConjunctionsVietnamese()
                // Code 14 gives the Turkish table. conjunctions(14)[0][2] is "örneğin, gibi". Its
                // paired rows use ASCII dots and sometimes spaces, so conjunctions(14)[48][0] is
                // "宁可 ... 也不 ...". At the same position, the English table holds "宁可…也不…".
                14 -> getConjunctionsTurkish()
                // Code 15 gives the Indonesian table. conjunctions(15)[5][0] is "不管....都...", with
                // four dots before 都. At the same position, the English table holds "不管…都…". This
                // table is the only one whose rows are copied from arrays with toList, but the
                // returned type and indexes are the same as in the others.
                15 -> getConjunctionsIndonesian()
                // Code 16 gives the Hungarian table, so conjunctions(16)[0][2] is "például mint".
                // Code 16 is the highest value with a branch, and no range check applies: 17 and
                // Int.MAX_VALUE both fall through to else and return the English table, the same
                // list instance that getConjunctionsEnglish() returns.
                16 -> getConjunctionsHungarian()
                else -> getConjunctionsEnglish()
            }
        }
    }
}
