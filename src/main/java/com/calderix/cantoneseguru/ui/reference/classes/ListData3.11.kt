package com.calderix.cantoneseguru.ui.reference.classes

/**
 * Holds no state of its own; all content is in the companion object.
 */
class ListData3 {


    /**
     * These read-only lists live in the companion, so they are built once and read without an
     * instance. Every inner list has exactly three strings: characters, pinyin, then the
     * description. Code that reads them by position relies on that size.
     */
    companion object {
        // Each entry: characters, pinyin, HTML description.
        val auxiliaryVerbsIndonesian = listOf(
            listOf("必须", "bì xū", "<u><b>diwajibkan</b></u>. Salah satu bentuk imperatif. Dalam bahasa tulisan, kata kerja ini dapat disingkat menjadi 必 <i>bì</i> atau 须 <i>xū</i>. Dalam bahasa lisan, singkatan hanya mungkin dalam bentuk negatif: 不必 <i>bú bì</i>, <small>tidak berguna untuk</small>, 不须 <i>bù xū</i>, <small>dilarang untuk</small>"),
            listOf("打算", "dǎ suàn", "<u><b>untuk merencanakan</b>, pertimbangkan, harapkan</u>"),
            listOf("得", "děi", "<u><b>untuk mengharapkan</b>, untuk diminta</u>. Sebagian besar digunakan dalam bahasa lisan. Tidak ada dalam bentuk negatif"),
            listOf("该", "gāi", "bahasa Mandarin lisan. Lihat 应该 <i>yīng gāi</i>"),
            listOf("敢", "gǎn", "<u><b>berani</b></u>"),
            listOf("会", "huì", "<u><b>tahu, mampu</b>, dapat</u>. Kata kerja yang sama juga menandai kemungkinan"),
            listOf("可", "kě", "<u><b>untuk dapat</b>, untuk mampu</u>. Lihat 可以 <i>kě yǐ</i>"),
            listOf("肯", "kěn", "<u><b>persetujuan untuk</b>, setuju, setuju untuk</u>"),
            listOf("可能", "kě néng", "<u><b>mungkin</b></u>"),
            listOf("可以", "kě yǐ", "<u><b>mungkin</b>, bisa</u> (kemungkinan tunduk pada kondisi eksternal - otoritas, kenyamanan, dll.)"),
            listOf("能", "néng", "<u><b> mampu, kekuasaan</b>, memiliki kemampuan untuk</u> (kemungkinan yang dikondisikan oleh kemampuan, kehendak pribadi subjek)"),
            listOf("能够", "néng gòu", "<u><b>bisa</b>, memiliki kemampuan untuk, bisa</u>. Kurang lebih setara dengan kata kerja 能 <i>néng</i>"),
            listOf("配", "pèi", "<u><b>bisa</b>, cocok untuk</u>. Digunakan terutama dalam bahasa lisan"),
            listOf("想", "xiǎng", "<u><b>untuk berniat, ingin</b></u>. Bisa juga digunakan sendiri dan berarti \"memikirkan\""),
            listOf("须要", "xū yào", "<u><b>itu perlu</b>, perlu</u>. Setara dengan kata kerja 必须 <i>bì xū</i>"),
            listOf("需要", "xū yào", "lihat 须要 <i>xū yào</i>"),
            listOf("许", "xǔ", "<u><b>memungkinkan untuk</b><u>. Sering digunakan dalam bentuk negatif"),
            listOf("要", "yào", "<u><b>ingin, harus</b>, ingin</u>. 不要 <i>bú yào</i> juga dapat mengungkapkan imperatif negatif"),
            listOf("应当", "yīng dāng", "<u><b>itu sesuai untuk</b>, harus, mesti</u>. Setara dengan 应该 <i>yīng gāi</i>"),
            listOf("应该", "yīng gāi", "<u><b>harus</b></u>. Makna yang diredam dibandingkan dengan 必须 <i>bì xū</i>. Sering diterjemahkan sebagai kondisional: <small>seharusnya, dll</<small>. Sering disingkat 该 <i>gāi</i> dalam bahasa Tionghoa lisan."),
            listOf("愿意", "yuàn yì", "<u><b>ingin</b>, bersedia </u>"),
            listOf("值得", "zhí de", "<u><b>diperlukan untuk</b>, bernilai</u>"),
            listOf("准", "zhǔn", "<u><b>memungkinkan untuk</b></u>. Sering digunakan dalam bentuk negatif. Setara dengan 许 <i>xǔ</i>")
        )

        /**
         * Same 23 rows in the same order as the Indonesian and English lists; only the third field
         * changes. Row i names the same verb in every language, so a verb added, removed or moved
         * in one list must be changed in all three at once.
         */
        val auxiliaryVerbsSpanish = listOf(
            listOf("必须", "bì xū", "<u><b>estar obligado</b></u>. Una de las formas del imperativo. En la lengua escrita, este verbo puede abreviarse como 必 <i>bì</i> o 须 <i>xū</i>. En el lenguaje hablado, la abreviación sólo es posible en la forma negativa: 不必 <i>bú bì</i>, <small>es inútil para</small>, 不须 <i>bù xū</i>, <small>está prohibido para</small>"),
            listOf("打算", "dǎ suàn", "<u><b>proyectar</b>, considerar, esperar</u>"),
            listOf("得", "děi", "<u><b>esperar</b>, ser requerido</u>. Se utiliza sobre todo en el lenguaje hablado. No existe en la forma negativa"),
            listOf("该", "gāi", "chino hablado. Ver 应该 <i>yīng gāi</i>"),
            listOf("敢", "gǎn", "<u><b>atreverse</b></u>"),
            listOf("会", "huì", "<u><b>saber, poder</b>, ser capaz de</u>. El mismo verbo también marca la posibilidad"),
            listOf("可", "kě", "<u><b>poder</b>, ser capaz de</u>. Ver 可以 <i>kě yǐ</i>"),
            listOf("肯", "kěn", "<u><b>consentir</b>, estar de acuerdo, aceptar</u>"),
            listOf("可能", "kě néng", "<u><b>ser posible</b>, quizás</u>"),
            listOf("可以", "kě yǐ", "<u><b>ser posible, puede</b>, ser capaz de</u> (posibilidad sujeta a condiciones externas - autoridad, conveniencia, etc.)"),
            listOf("能", "néng", "<u><b>poder</b>, tener la capacidad de</u> (posibilidad condicionada por la capacidad, la voluntad personal del sujeto)"),
            listOf("能够", "néng gòu", "<u><b>poder</b>, tener la capacidad de, poder</u>. Más o menos equivalente al verbo 能 <i>néng</i>"),
            listOf("配", "pèi", "<u><b>poder</b></u>. Se utiliza especialmente en el lenguaje hablado"),
            listOf("想", "xiǎng", "<u><b>tener la intención, querer</b></u>. También puede usarse solo y significar \"pensar en\""),
            listOf("须要", "xū yào", "<u><b>es necesario</b></u>. Equivalente al verbo 必须 <i>bì xū</i>"),
            listOf("需要", "xū yào", "ver 须要 <i>xū yào</i>"),
            listOf("许", "xǔ", "<u><b>permitir</b>, permitir<u>. A menudo se utiliza en forma negativa"),
            listOf("要", "yào", "<u><b>quiero, debo</b></u>. 不要 <i>bú yào</i> también puede expresar un imperativo negativo"),
            listOf("应当", "yīng dāng", "<u><b>es apropiado</b>, debe</u>. Equivalente a 应该 <i>yīng gāi</i>"),
            listOf("应该", "yīng gāi", "<u><b>caída, deber</b></u>. Significado apagado en comparación con 必须 <i>bì xū</i>. A menudo se traduce como un condicional: <small>debería, etc</<small>. A menudo se abrevia como 该 <i>gāi</i> en chino hablado"),
            listOf("愿意", "yuàn yì", "<u><b>querer</b>, estar dispuesto </u>"),
            listOf("值得", "zhí de", "<u><b>merecer</b>, valer</u>"),
            listOf("准", "zhǔn", "<u><b>permitir</b></u>. A menudo se utiliza en forma negativa. Equivalente a 许 <i>xǔ</i>")
        )

        /**
         * Rows run in pinyin order, from bì xū to zhǔn. 须要 and 需要 share the pinyin "xū yào", so
         * the pinyin field cannot identify a row; go by the characters or the index.
         */
        val auxiliaryVerbsEnglish = listOf(
            listOf("必须", "bì xū", "<u><b>must, have to</b></u>. One of the forms of the imperative. In the written language, this verb can be abbreviated to 必 <i>bì</i> or 须 <i>xū</i>. In spoken language, abbreviation is only possible in the negative form: 不必 <i>bú bì</i>, <small>it is useless to</small>, 不须 <i>bù xū</i>, <small>it is forbidden to</small>"),
            listOf("打算", "dǎ suàn", "<u><b>to plan</b>, to contemplate</u>"),
            listOf("得", "děi", "<u><b>to have to</b>, must, ought to</u>. Used mostly in spoken language. Does not exist in the negative form"),
            listOf("该", "gāi", "spoken Chinese. See 应该 <i>yīng gāi</i>"),
            listOf("敢", "gǎn", "<u><b>to dare</b></u>"),
            listOf("会", "huì", "<u><b>to know how to, can</b>, to be able to</u>. The same verb also marks the possibility"),
            listOf("可", "kě", "<u><b>can</b>, may, to be able to</u>. Voir 可以 <i>kě yǐ</i>"),
            listOf("肯", "kěn", "<u><b>to agree</b>, to consent, to be ready to</u>"),
            listOf("可能", "kě néng", "<u><b>may</b>, might, possible, possibly</u>"),
            listOf("可以", "kě yǐ", "<u><b>can</b>, may, to be able to</u> (possibility subject to external conditions - authority, convenience, etc.)"),
            listOf("能", "néng", "<u><b>can</b>,may, to have the ability to</u> (possibility conditioned by the ability, the personal will of the subject)"),
            listOf("能够", "néng gòu", "<u><b>to be able to</b>, to have the ability to</u>. More or less equivalent to the verb 能 <i>néng</i>"),
            listOf("配", "pèi", "<u><b>to be able to</b>, to correspond to</u>. Used especially in spoken language"),
            listOf("想", "xiǎng", "<u><b>to intend to, to have the desire to</b></u>. Can also be used alone and mean \"to think about.\""),
            listOf("须要", "xū yào", "<u><b>it is necessary</b></u>. Equivalent to the verb 必须 <i>bì xū</i>"),
            listOf("需要", "xū yào", "see 须要 <i>xū yào</i>"),
            listOf("许", "xǔ", "<u><b>to allow to</b>, to enable to<u>. Often used in the negative form"),
            listOf("要", "yào", "<u><b>want, must</b>, to have the desire to</u>. 不要 <i>bú yào</i> can also express a negative imperative"),
            listOf("应当", "yīng dāng", "<u><b>it is appropriate to</b>, must, should</u>. Equivalent to 应该 <i>yīng gāi</i>"),
            listOf("应该", "yīng gāi", "<u><b>to have to, must</b></u>. Diminished sense of 必须 <i>bì xū</i>. Often translated as a conditional: <small>should, etc</<small>. Often abbreviated as 该 <i>gāi</i> in spoken Chinese."),
            listOf("愿意", "yuàn yì", "<u><b>want to</b>, be willing </u>."),
            listOf("值得", "zhí de", "<u><b>to deserve</b>, to be worth</u>."),
            listOf("准", "zhǔn", "<u><b>to allow to</b>, to enable to</u>. Often used in the negative form. Equivalent to 许 <i>xǔ</i>")
        )


    }


}
