package com.calderix.cantoneseguru.ui.reference.classes

/**
 * Holds the reference table of auxiliary verbs used with Chinese, kept as fixed data in two
 * translations. Nothing here is built at run time. The lists are fixed once the class loads, and
 * the type stops callers from adding to them.
 */
class ListData3 {
    /**
     * Both tables live in the companion object as private values, so each is created once per
     * class load rather than once per instance. Nothing outside this class can reach them
     * directly. Each table holds 23 entries. Entry i names the same verb in both languages,
     * because both lists use the same character and pinyin order. Keep that order in step when
     * adding or removing a verb, or the two languages will no longer line up by index. Pinyin is
     * not a unique key here: 须要 and 需要 both read "xū yào", so look entries up by their characters.
     * Several descriptions point to other entries by characters, such as 该 to 应该 and 需要 to 须要.
     * Renaming or dropping a verb leaves those cross-references pointing at nothing.
     */
    companion object {
        // Each entry: characters, pinyin, HTML description
        private val auxiliaryVerbsRussian : List<List<String>> = listOf(
            listOf("必须",
                "bì xū",
                "<u><b>быть обязанным</b></u>. Одна из форм императива. На письменном языке этот глагол может быть сокращен как 必 <i>bì</i> или 须 <i>xū</i>. В разговорном языке аббревиатура возможна только в отрицательной форме: 不必 <i>bú bì</i>, <small>бесполезно</small>, 不须 <i>bù xū</i>, <small>запрещено</small>"
            ),
            listOf("打算",
                "dǎ suàn",
                "<u><b>планировать</b>, предполагать, ожидать</u>"
            ),
            listOf("得",
                "děi",
                "<u><b>должен</b>, обязан</u>. В основном используется в разговорной речи. Не существует в отрицательной форме"
            ),
            listOf("该",
                "gāi",
                "разговорный китайский. См. 应该 <i>yīng gāi</i>"
            ),
            listOf("敢",
                "gǎn",
                "<u><b>решить</b></u>"
            ),
            listOf("会",
                "huì",
                "<u><b>знать, уметь</b>, быть способным</u>. Тот же глагол также обозначает возможность"
            ),
            listOf("可",
                "kě",
                "<u><b>может</b> быть способным</u>. См. 可以 <i>kě yǐ</i>"
            ),
            listOf("肯",
                "kěn",
                "<u><b>согласие</b>, согласен</u>"
            ),
            listOf("可能",
                "kě néng",
                "<u><b>возможно</b>, может быть</u>"
            ),
            listOf("可以",
                "kě yǐ",
                "<u><b>быть возможным, мочь</b>, быть способным</u> (возможность при внешних условиях - авторитет, приличие и т. д.)"
            ),
            listOf("能",
                "néng",
                "<u><b>быть способным, мочь</b>, иметь возможность</u> (возможность, обусловленная способностями, личной волей субъекта)"
            ),
            listOf("能够",
                "néng gòu",
                "<u><b>быть способным</b>, иметь возможность</u>. Более или менее эквивалентно глаголу 能 <i>néng</i>"
            ),
            listOf("配",
                "pèi",
                "<u><b>иметь</b> соответствие</u>. Используется в основном в разговорной речи"
            ),
            listOf("想",
                "xiǎng",
                "<u><b>намерены, хотят</b></u>. Может также использоваться в одиночку и означает думать о"
            ),
            listOf("须要",
                "xū yào",
                "<u><b>должен</b>, необходимо</u>. Эквивалент глагола 必须 <i>bì xū</i>"
            ),
            listOf("需要",
                "xū yào",
                "см. 须要 <i>xū yào</i>"
            ),
            listOf("许",
                "xǔ",
                "<u><b>разрешить</b>, разрешить<u>. Часто используется в отрицательной форме"
            ),
            listOf("要",
                "yào",
                "<u><b>хотеть</b></u>.不要 <i>bú yào</i> также может выражать отрицательный императив."
            ),
            listOf("应当",
                "yīng dāng",
                "<u><b>должен</b></u>. Эквивалентно 应该 <i>yīng gāi</i>"
            ),
            listOf("应该",
                "yīng gāi",
                "<u><b>должен</b></u>. Ослабленное значение по сравнению с 必须 <i>bì xū</i>. Часто переводится условно: <small>следует и т.\u00a0д.</<small>. Часто сокращается как 该 <i>gāi</i> в разговорном китайском языке."
            ),
            listOf("愿意",
                "yuàn yì",
                "<u><b>хотеть</b>, быть готовым</u>"
            ),
            listOf("值得",
                "zhí de",
                "<u><b>заслужить</b>, быть достойным</u>"
            ),
            listOf("准",
                "zhǔn",
                "<u><b>разрешить</b></u>. Часто употребляется в отрицательной форме. Эквивалент 许 <i>xǔ</i>"
            )
        )

        /**
         * The German table mirrors the Russian one entry for entry, with the same characters and
         * pinyin and only the description translated. The type does not enforce three strings per
         * entry, so any reader that takes the description at index 2 depends on every inner list
         * keeping exactly that shape. Descriptions carry inline HTML tags such as <u>, <b>, <i>
         * and <small>, so they need a view that renders HTML. As plain text, the tags would show
         * up literally.
         */
        private val auxiliaryVerbsGerman : List<List<String>> = listOf(
            listOf("必须",
                "bì xū",
                "<u><b>verpflichtet zu sein</b></u>. Eine der Formen des Imperativs. In der Schriftsprache kann dieses Verb mit 必 <i>bì</i> oder 须 <i>xū</i> abgekürzt werden. In der gesprochenen Sprache ist die Abkürzung nur in der negativen Form möglich: 不必 <i>bú bì</i>, <small>es ist nutzlos</small>, 不须 <i>bù xū</i>, <small>es ist verboten</small>"
            ),
            listOf("打算",
                "dǎ suàn",
                "<u><b>planen</b>, sich vorstellen, erwarten</u>"
            ),
            listOf("得",
                "děi",
                "<u><b>müssen</b>, verpflichtet sein</u>. Wird hauptsächlich in der gesprochenen Sprache verwendet. Existiert nicht in negativer Form"
            ),
            listOf("该",
                "gāi",
                "gesprochenes Chinesisch. Siehe 应该 <i>yīng gāi</i>"
            ),
            listOf("敢",
                "gǎn",
                "<u><b>trauen</b></u>"
            ),
            listOf("会",
                "huì",
                "<u><b>wissen, können</b></u>. Dasselbe Verb markiert auch die Eventualität"
            ),
            listOf("可",
                "kě",
                "<u><b>kann</b></u>. Siehe 可以 <i>kě yǐ</i>"
            ),
            listOf("肯",
                "kěn",
                "<u><b>zustimmen</b></u>"
            ),
            listOf("可能",
                "kě néng",
                "<u><b>möglich sein</b>, vielleicht</u>"
            ),
            listOf("可以",
                "kě yǐ",
                "<u><b>möglich sein, können</b>, fähig sein</u> (Möglichkeit abhängig von äußeren Bedingungen - Autorität, Anstand etc.)"
            ),
            listOf("能",
                "néng",
                "<u><b>fähig sein, können</b>, die Fähigkeit haben</u> (Möglichkeit bedingt durch die Eignung, den persönlichen Willen des Subjekts)"
            ),
            listOf("能够",
                "néng gòu",
                "<u><b>fähig sein</b>, die Fähigkeit haben, können</u>. Mehr oder weniger äquivalent zum Verb 能 <i>néng</i>"
            ),
            listOf("配",
                "pèi",
                "<u><b>können</b>, entsprechen</u>. Wird hauptsächlich in der gesprochenen Sprache verwendet"
            ),
            listOf("想",
                "xiǎng",
                "<u><b>beabsichtigen, wollen</b></u>. Kann auch alleine verwendet werden und bedeutet zu denken"
            ),
            listOf("须要",
                "xū yào",
                "<u><b>es muss</b>, es ist notwendig</u>. Entspricht dem Verb 必须 <i>bì xū</i>"
            ),
            listOf("需要",
                "xū yào",
                "siehe 须要 <i>xū yào</i>"
            ),
            listOf("许",
                "xǔ",
                "<u><b>zulassen</b><u>. Wird oft in der Negativform verwendet"
            ),
            listOf("要",
                "yào",
                "<u><b>wollen,</b></u>.不要 <i>bú yào</i> kann auch einen negativen Imperativ ausdrücken"
            ),
            listOf("应当",
                "yīng dāng",
                "<u><b>es soll</b>, muss, soll</u>. Entspricht 应该 <i>yīng gāi</i>"
            ),
            listOf("应该",
                "yīng gāi",
                "<u><b>muss</b></u>. Abgeschwächte Bedeutung im Vergleich zu 必须 <i>bì xū</i>. Oft mit Bedingung übersetzt: <small>sollte, etc</<small>. Wird im gesprochenen Chinesisch oft als 该 <i>gāi</i> abgekürzt"
            ),
            listOf("愿意",
                "yuàn yì",
                "<u><b>wollen</b>, bereit sein</u>"
            ),
            listOf("值得",
                "zhí de",
                "<u><b>verdienen</b>, sich lohnen</u>"
            ),
            listOf("准",
                "zhǔn",
                "<u><b>erlauben</b></u>. Wird oft in der Negativform verwendet. Entspricht 许 <i>xǔ</i>"
            )
        )
    }
}
