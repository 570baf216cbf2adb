package com.calderix.cantoneseguru.ui.reference.classes

/**
 * ListData4 keeps no state of its own. All of its data sits in the companion object, so no
 * instance is needed to reach it.
 */
class ListData4 {
    /**
     * The companion object builds this table once, when ListData4 is first initialised, and every
     * caller shares that one read-only list.
     */
    companion object {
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
    }
}
