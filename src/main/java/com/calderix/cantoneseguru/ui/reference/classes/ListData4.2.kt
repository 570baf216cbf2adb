package com.calderix.cantoneseguru.ui.reference.classes

/**
 * Holds no instance state. The reference rows live in the companion object, so creating a
 * ListData4 never rebuilds them.
 */
class ListData4 {

    /**
     * The list is built once, when ListData4 is first loaded, and every caller shares that one
     * copy. It is private, so only code inside ListData4 can reach it. Every row must keep exactly
     * three strings in the order hanzi, pinyin, meaning. List<List<String>> does not enforce this,
     * so any code that reads row[2] fails on a shorter row. Rows are sorted by pinyin, ignoring
     * tones and spaces, so a new row belongs at its alphabetical place rather than at the end.
     * Pinyin is not unique ("jí" is used for both 及 and 即), and neither is the meaning text, so
     * only the hanzi tells rows apart. In paired constructions such as "不但…而且…", the single "…"
     * character marks each slot. The hanzi and the pinyin carry the same number of these marks, so
     * the two columns line up slot for slot. Meaning text sometimes uses three dots instead.
     */
    companion object {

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
    }
}
