package com.calderix.cantoneseguru.ui.reference.classes

/**
 * Static reference tables, each a list of rows of three strings: the Chinese word, its tone-marked
 * pinyin, and a gloss. Consumers read the columns by position, so every row must keep exactly this
 * order and length; a row with fewer than three entries would fail on index access.
 */
class ListData3 {
    /**
     * The tables are built once, when the companion is first touched on the JVM, and are shared by
     * every caller. listOf returns a read-only List, so rows cannot be added or changed through
     * these references.
     */
    companion object {
        /**
         * Prepositions with Spanish glosses. The rows are the same words in the same order as
         * prepositionsEnglish, so index i names the same preposition in both lists. Any row added,
         * removed or moved here must be mirrored there, or the two languages stop lining up. The
         * rows run roughly alphabetically by pinyin. Pinyin is not a unique key: 据 and 距 are both
         * "jù", 较 and 叫 are both "jiào", and 向 and 象 are both "xiàng". Any lookup has to match on
         * the character column. Multi-character words carry one space-separated syllable per
         * character, as in "àn zhào" for 按照.
         */
        private val prepositionsSpanish: List<List<String>> = listOf(
            listOf("按", "àn", "según, siguiendo, conforme, bajo"),
            listOf("按照", "àn zhào", "según, después, de acuerdo con, bajo"),
            listOf("把", "bǎ", "preposición para anteceder el complemento del objeto antes del verbo"),
            listOf("被", "bèi", "por (+ complemento agente)"),
            listOf("比", "bǐ", "en relación con"),
            listOf("朝", "cháo", "hacia, girado hacia, en dirección a"),
            listOf("趁", "chèn", "durante"),
            listOf("承", "chéng", "en (+ medios de transporte)"),
            listOf("除了", "chú le", "excepto, exceptuado"),
            listOf("从", "cóng", "desde, desde, a través de (tiempo y espacio)"),
            listOf("打", "dǎ", "ya que, desde (sentido espacial, lenguaje hablado), equivale a 从"),
            listOf("当", "dāng", "en su momento"),
            listOf("到", "dào", "a, hasta (idea de moverse)"),
            listOf("对", "duì", "hacia, con respecto a, con"),
            listOf("对于", "duì yú", "hacia, con respecto a"),
            listOf("赶", "gǎn", "en espera, a (raro)"),
            listOf("给", "gěi", "a, para (+ complemento de atribución), por (+ complemento de agente)"),
            listOf("跟", "gēn", "con, en compañía de, respecto de, hacia"),
            listOf("根据", "gēn jù", "según"),
            listOf("关于", "guān yú", "en cuanto a, con respecto a"),
            listOf("和", "hé", "avec"),
            listOf("鉴于", "jiàn yú", "dado, en vista de, con respecto a (la lengua escrita)"),
            listOf("将", "jiāng", "preposición para anteceder el complemento de objeto antes del verbo"),
            listOf("较", "jiào", "en comparación con, en relación con"),
            listOf("叫", "jiào", "por (+ complemento agente, lengua hablada)"),
            listOf("经过", "jīng guò", "después de, como resultado de, a raíz de"),
            listOf("就", "jiù", "como para"),
            listOf("据", "jù", "según"),
            listOf("距", "jù", "a distancia de, ya que (preposición que marca la distancia en el tiempo y el espacio, lengua escrita)"),
            listOf("靠", "kào", "confiar en"),
            listOf("离", "lí", "desde, desde (en el tiempo y en el espacio)"),
            listOf("连", "lián", "incluyendo"),
            listOf("临", "lín", "a punto"),
            listOf("论", "lùn", "según, por, como, respecto a"),
            listOf("凭", "píng", "basado en, apoyándose en, siguiendo"),
            listOf("让", "ràng", "por (+ complemento agente)"),
            listOf("顺", "shùn", "seguir, junto"),
            listOf("随着", "suí zhe", "a raíz de"),
            listOf("替", "tì", "en lugar de"),
            listOf("同", "tóng", "con (estilo escrito)"),
            listOf("通过", "tōng guò", "por, a través de, mediante"),
            listOf("往", "wǎng", "en dirección a, hacia"),
            listOf("为", "wèi", "para, en vista de, a causa de"),
            listOf("为了", "wèi le", "para, en vista de"),
            listOf("为着", "wèi zhe", "para, en vista de"),
            listOf("向", "xiàng", "hacia, a"),
            listOf("象", "xiàng", "igual que, como"),
            listOf("沿着", "yán zhe", "a lo largo, siguiendo"),
            listOf("依", "yī", "según, según (estilo de escritura)"),
            listOf("以", "yǐ", "mediante, por, en, a causa de, debido a, por (estilo de escritura)"),
            listOf("依照", "yī zhào", "según, según"),
            listOf("因", "yīn", "a causa de, debido a, como resultado de, según"),
            listOf("因为", "yīn wèi", "a causa de, debido a, como resultado de"),
            listOf("用", "yòng", "mediante, con, en"),
            listOf("由", "yóu", "de, por"),
            listOf("由于", "yóu yú", "debido a, por"),
            listOf("于", "yú", "a, en, para (estilo escrito)"),
            listOf("与", "yǔ", "con (estilo escrito)"),
            listOf("在", "zài", "a, en, en"),
            listOf("照", "zhào", "según, siguiendo, de acuerdo con"),
            listOf("至", "zhì", "a, hasta"),
            listOf("至于", "zhì yú", "en cuanto a"),
            listOf("自", "zì", "desde, a partir de (utiliza sólo el espacio-tiempo)"),
            listOf("自从", "zì cóng", "desde, desde (uso temporal)"),
            listOf("坐", "zuò", "en (+ medios de transporte)"),

            )

        /**
         * English counterpart of prepositionsSpanish. It holds the same row count and order, so a
         * preposition sits at the same index in both lists. Plain text only, with no markup in the
         * gloss column.
         */
        private val prepositionsEnglish: List<List<String>> = listOf(
            listOf("按", "àn", "according to, in accordance with, by virtue of"),
            listOf("按照", "àn zhào", "according to, in accordance with, by virtue of"),
            listOf("把", "bǎ", "preposition allowing the object complement to be placed before the verb"),
            listOf("被", "bèi", "by (+ agent complement)"),
            listOf("比", "bǐ", "compared to"),
            listOf("朝", "cháo", "towards, turned towards, in the direction of"),
            listOf("趁", "chèn", "while"),
            listOf("承", "chéng", "in, by (+ means of transport)"),
            listOf("除了", "chú le", "except"),
            listOf("从", "cóng", "since, from (time and space)"),
            listOf("打", "dǎ", "since, from (spatial sense, spoken language), equivalent to 从"),
            listOf("当", "dāng", "at the time when"),
            listOf("到", "dào", "to, up to (idea of movement)"),
            listOf("对", "duì", "towards, in respect of, with"),
            listOf("对于", "duì yú", "towards, in respect of"),
            listOf("赶", "gǎn", "by, until, in the meantime (rare)"),
            listOf("给", "gěi", "to, for (+ attribution complement), by (+ agent complement)"),
            listOf("跟", "gēn", "with, in the company of, in respect of, towards"),
            listOf("根据", "gēn jù", "according to"),
            listOf("关于", "guān yú", "as to, about, with regard to, in respect of"),
            listOf("和", "hé", "with"),
            listOf("鉴于", "jiàn yú", "given that, in view of (written language)"),
            listOf("将", "jiāng", "preposition allowing the object complement to be placed before the verb"),
            listOf("较", "jiào", "compared to"),
            listOf("叫", "jiào", "by (+ agent complement, spoken language)"),
            listOf("经过", "jīng guò", "after, at the end of, following"),
            listOf("就", "jiù", "as for"),
            listOf("据", "jù", "according to"),
            listOf("距", "jù", "at a distance from, since (preposition marking distance in time and space, written language)"),
            listOf("靠", "kào", "relying on"),
            listOf("离", "lí", "from, since (in time and space)"),
            listOf("连", "lián", "including"),
            listOf("临", "lín", "about to"),
            listOf("论", "lùn", "according to, by, as to, in respect of"),
            listOf("凭", "píng", "on the basis of, relying on, following"),
            listOf("让", "ràng", "by (+ agent complement)"),
            listOf("顺", "shùn", "following, along"),
            listOf("随着", "suí zhe", "as a result of, as a consequence of, as and when"),
            listOf("替", "tì", "instead of"),
            listOf("同", "tóng", "with (written style)"),
            listOf("通过", "tōng guò", "by, through, by means of"),
            listOf("往", "wǎng", "in the direction of, towards"),
            listOf("为", "wèi", "for, in order to, because of"),
            listOf("为了", "wèi le", "in order to"),
            listOf("为着", "wèi zhe", "in order to"),
            listOf("向", "xiàng", "in the direction of, towards"),
            listOf("象", "xiàng", "same as, such as, like"),
            listOf("沿着", "yán zhe", "along, following"),
            listOf("依", "yī", "according to (written style)"),
            listOf("以", "yǐ", "by means of, by, in, because of, for (written style)"),
            listOf("依照", "yī zhào", "according to"),
            listOf("因", "yīn", "because of, as a result of, as a function of"),
            listOf("因为", "yīn wèi", "because of, as a result of"),
            listOf("用", "yòng", "by means of, with, in"),
            listOf("由", "yóu", "from, by"),
            listOf("由于", "yóu yú", "due to, because of"),
            listOf("于", "yú", "to, in, for (written style)"),
            listOf("与", "yǔ", "with (written style)"),
            listOf("在", "zài", "at, in"),
            listOf("照", "zhào", "according to, following, in accordance with"),
            listOf("至", "zhì", "to, until"),
            listOf("至于", "zhì yú", "as for"),
            listOf("自", "zì", "depuis, from (space-time use only)"),
            listOf("自从", "zì cóng", "since, from (temporal use only)"),
            listOf("坐", "zuò", "in, by (+ means of transport)"),
        )



        /**
         * Auxiliary verbs with French glosses. Unlike the preposition tables, the gloss column
         * holds inline HTML tags such as <u>, <b>, <i> and <small>. It has to go through an
         * HTML-aware renderer, or the tags show up as literal text. Several glosses point to other
         * rows by character and pinyin, for example 该 to 应该 and 需要 to 须要. Renaming or removing a
         * target row leaves those references dangling. 须要 and 需要 share the pinyin "xū yào", so
         * only the character column tells them apart. Embedded double quotes inside a gloss are
         * escaped with a backslash, as Kotlin string literals require.
         */
        private val auxiliaryVerbsFrench: List<List<String>> = listOf(
            listOf("必须", "bì xū", "<u><b>être obligé</b></u>. Une des formes de l'impératif. Dans la langue écrite, ce verbe peut être abrégé en 必 <i>bì</i> ou en 须 <i>xū</i>. Dans la langue parlée, l'abréviation n'est possible qu'à la forme négative : 不必 <i>bú bì</i>, <small>il est inutile de</small>, 不须 <i>bù xū</i>, <small>il est interdit de</small>"),
            listOf("打算", "dǎ suàn", "<u><b>projeter</b>, envisager, escompter</u>"),
            listOf("得", "děi", "<u><b>devoir</b>, être obligé de</u>. S'emploie surtout dans la langue parlée. N'existe pas à la forme négative"),
            listOf("该", "gāi", "chinois parlé. Voir 应该 <i>yīng gāi</i>"),
            listOf("敢", "gǎn", "<u><b>oser</b></u>"),
            listOf("会", "huì", "<u><b>savoir, pouvoir</b>, être capable de</u>. Le même verbe marque aussi l'éventualité"),
            listOf("可", "kě", "<u><b>pouvoir</b>, être capable de</u>. Voir 可以 <i>kě yǐ</i>"),
            listOf("肯", "kěn", "<u><b>consentir à</b>, accepter de, être d'accord pour</u>"),
            listOf("可能", "kě néng", "<u><b>être possible</b>, peut-être</u>"),
            listOf("可以", "kě yǐ", "<u><b>être possible, pouvoir</b>, être capable de</u> (possibilité soumise à des conditions extérieures - autorité, convenances, etc.)"),
            listOf("能", "néng", "<u><b>être capable de, pouvoir</b>, avoir la capacité de</u> (possibilité conditionnée par l'aptitude, la volonté personnalle du sujet)"),
            listOf("能够", "néng gòu", "<u><b>être capable de</b>, avoir la capacité de, pouvoir</u>. Équivaut plus ou moins au verbe 能 <i>néng</i>"),
            listOf("配", "pèi", "<u><b>être à même de</b>, correspondre à</u>. Employé surtout dans la langue parlée"),
            listOf("想", "xiǎng", "<u><b>avoir l'intention de, avoir envie de</b></u>. Peut aussi être utilisé seul et signifier \"penser à\""),
            listOf("须要", "xū yào", "<u><b>il faut</b>, il est nécessaire de</u>. Équivaut au verbe 必须 <i>bì xū</i>"),
            listOf("需要", "xū yào", "voir 须要 <i>xū yào</i>"),
            listOf("许", "xǔ", "<u><b>autoriser à</b>, permettre de<u>. Souvent employé à la forme négative"),
            listOf("要", "yào", "<u><b>vouloir, devoir</b>, avoir envie de</u>. 不要 <i>bú yào</i> peut aussi exprimer un impératif négatif"),
            listOf("应当", "yīng dāng", "<u><b>il convient de</b>, il faut, devoir</u>. Équivaut à 应该 <i>yīng gāi</i>"),
            listOf("应该", "yīng gāi", "<u><b>falloir, devoir</b></u>. Sens atténué par rapport à 必须 <i>bì xū</i>. Souvent traduit par un conditionnel: <small>il faudrait, etc</<small>. Souvent abrégé en 该 <i>gāi</i> en chinois parlé"),
            listOf("愿意", "yuàn yì", "<u><b>avoir envie de</b>, être disposé </u>"),
            listOf("值得", "zhí de", "<u><b>mériter de</b>, valoir la peine</u>"),
            listOf("准", "zhǔn", "<u><b>autoriser à</b>, permettre de</u>. Souvent utilisé à la forme négative. Équivaut à 许 <i>xǔ</i>"),
        )
    }
}
