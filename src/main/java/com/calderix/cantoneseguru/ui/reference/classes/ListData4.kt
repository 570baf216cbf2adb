package com.calderix.cantoneseguru.ui.reference.classes

/**
 * Holds no state and is never instantiated for its data. The list sits in the companion object so
 * callers read it as ListData4.conjunctionsFrench, and it is built once when the class is first
 * loaded.
 */
class ListData4 {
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
        val conjunctionsFrench: List<List<String>> = listOf(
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
    }
}
