package com.calderix.cantoneseguru.ui.reference.classes

/**
 * Holds a fixed French reference table of Mandarin prepositions. The row order in the source is
 * the order of the list. The rows run roughly alphabetically by pinyin, and nothing here sorts
 * them, so a new row should be placed by hand to keep that order.
 */
class ListData3 {

    /**
     * The companion is private, so only ListData3 can read this table, and all instances share one
     * copy. Each row is an untyped list that is read by position, so a row with fewer than three
     * strings still compiles. Pinyin is not unique: "jiào", "jù" and "xiàng" each appear twice.
     * Hanzi are distinct, so lookups should key on index 0. Multi-syllable pinyin puts a space
     * between syllables, one per hanzi. Each meaning is a single string of comma-separated
     * alternatives.
     */
    companion object {
        // Each entry: hanzi, pinyin, French meaning
        private val prepositionsFrench = listOf(
            listOf("按", "àn", "selon, suivant, d'après, conformément à, en vertu de"),
            listOf("按照", "àn zhào", "selon, suivant, d'après, conformément à, en vertu de"),
            listOf("把", "bǎ", "préposition permettant d'antéposer le complément d'objet avant le verbe"),
            listOf("被", "bèi", "par (+ complément d'agent)"),
            listOf("比", "bǐ", "par rapport à"),
            listOf("朝", "cháo", "vers, tourné vers, en direction de"),
            listOf("趁", "chèn", "pendant"),
            listOf("承", "chéng", "en (+ moyen de transport)"),
            listOf("除了", "chú le", "sauf, excepté"),
            listOf("从", "cóng", "depuis, à partir de, par (temps et espace)"),
            listOf("打", "dǎ", "depuis, à partir de (sens spacial, langue parlée), équivalent de 从"),
            listOf("当", "dāng", "au moment où"),
            listOf("到", "dào", "à, jusqu'à (idée de déplacement)"),
            listOf("对", "duì", "envers, à l'égard de, avec"),
            listOf("对于", "duì yú", "envers, à l'égard de"),
            listOf("赶", "gǎn", "en attendant, à (rare)"),
            listOf("给", "gěi", "à, pour (+ complément d'attribution), par (+ complément d'agent)"),
            listOf("跟", "gēn", "avec, en compagnie de, à l'égard de, envers"),
            listOf("根据", "gēn jù", "d'après, selon"),
            listOf("关于", "guān yú", "quant à, au sujet de, en ce qui concerne, eu égard à"),
            listOf("和", "hé", "avec"),
            listOf("鉴于", "jiàn yú", "étant donné, vu que, eu égard à (langue écrite)"),
            listOf("将", "jiāng", "préposition permettant d'antéposer le complément d'objet avant le verbe"),
            listOf("较", "jiào", "comparé à, par rapport à"),
            listOf("叫", "jiào", "par (+ complément d'agent, langue parlée)"),
            listOf("经过", "jīng guò", "après, à l'issue de, à la suite de"),
            listOf("就", "jiù", "quant à"),
            listOf("据", "jù", "selon, d'après"),
            listOf("距", "jù", "à distance de, depuis (préposition marquant l'éloignement dans le temps et dans l'espace, langue écrite)"),
            listOf("靠", "kào", "en s'appuyant sur, en se fondant sur"),
            listOf("离", "lí", "de, depuis (dans le temps et dans l'espace)"),
            listOf("连", "lián", "y compris"),
            listOf("临", "lín", "sur le point de"),
            listOf("论", "lùn", "selon, par, quant à, en ce qui concerne, eu égard à"),
            listOf("凭", "píng", "en se fondant sur, en s'appuyant sur, suivant"),
            listOf("让", "ràng", "par (+ complément d'agent)"),
            listOf("顺", "shùn", "en suivant, le long de"),
            listOf("随着", "suí zhe", "suite à, par suite de, au fur et à mesure"),
            listOf("替", "tì", "à la place de"),
            listOf("同", "tóng", "avec (style écrit)"),
            listOf("通过", "tōng guò", "par, à travers, au moyen de"),
            listOf("往", "wǎng", "en direction de, vers"),
            listOf("为", "wèi", "pour, en vue de, du fait de, en raison de"),
            listOf("为了", "wèi le", "pour, en vue de"),
            listOf("为着", "wèi zhe", "pour, en vue de"),
            listOf("向", "xiàng", "en direction de, vers"),
            listOf("象", "xiàng", "pareil à, tel, comme"),
            listOf("沿着", "yán zhe", "le long de, suivant"),
            listOf("依", "yī", "selon, d'après (style écrit)"),
            listOf("以", "yǐ", "au moyen de, par, en, grâce à, en raison de, du fait de, pour (style écrit)"),
            listOf("依照", "yī zhào", "selon, d'après"),
            listOf("因", "yīn", "à cause de, du fait de, à la suite de, en fonction de"),
            listOf("因为", "yīn wèi", "à cause de, du fait de, à la suite de"),
            listOf("用", "yòng", "au moyen de, avec, en"),
            listOf("由", "yóu", "à partir de, par"),
            listOf("由于", "yóu yú", "du fait de, en raison de"),
            listOf("于", "yú", "à, en, pour (style écrit)"),
            listOf("与", "yǔ", "avec (style écrit)"),
            listOf("在", "zài", "à, dans, en"),
            listOf("照", "zhào", "d'après, suivant, conformément à"),
            listOf("至", "zhì", "à, jusqu'à"),
            listOf("至于", "zhì yú", "quant à, pour ce qui est de"),
            listOf("自", "zì", "depuis, à partir de (emploi uniquement spacio-temporel)"),
            listOf("自从", "zì cóng", "depuis, à partir de (emploi uniquement temporel)"),
            listOf("坐", "zuò", "en (+ moyen de transport)"),
        )
    }
}
