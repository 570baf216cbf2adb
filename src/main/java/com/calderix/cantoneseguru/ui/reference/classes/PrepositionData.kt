/*
 * Serves Chinese grammar reference tables in ten interface languages. Each language has one table
 * of prepositions and one of auxiliary verbs, and each row gives the hanzi, tone-marked pinyin and
 * a gloss in that language. A caller passes a numeric language code to prepositions or
 * auxiliaryVerbs; a when picks a per-language getter, which returns a private companion property,
 * and any code without a branch gets English. The twenty tables are the only state and are
 * initialised together, so the first request builds every table, not just the one asked for.
 * Preposition glosses are plain text, while auxiliary-verb glosses hold inline HTML tags.
 */
package com.calderix.cantoneseguru.ui.reference.classes

import util.CharacterListUtil
import util.CharacterListUtil.asList
import util.CharacterListUtil.asReadOnlyList

/**
 * The class has no constructor parameters, fields or instance methods; every table and function
 * sits in the companion. Callers therefore write PrepositionData.prepositions(code) and never need
 * an instance. PrepositionData() still compiles, but the object it makes holds nothing and offers
 * nothing the class name does not already reach.
 */
class PrepositionData {

    /**
     * The companion is private, so only PrepositionData can read this table, and all instances share one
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

        /**
         * Static reference data. As a Kotlin object, PrepositionData builds this list once, on first access.
         */
        private val prepositionsRussian: List<List<String>> = asList(
            asList("按", "àn", "согласно, согласно, согласно, согласно, в силу"),
            asList("按照", "àn zhào", "согласно, согласно, согласно, согласно, в силу"),
            asList("把", "bǎ", "предлог, позволяющий предварять дополнение объекта перед глаголом"),
            asList("被", "bèi", "пассивный залог (+ дополнение агента)"),
            asList("比", "bǐ", "по сравнению с"),
            asList("朝", "cháo", "навстречу, повернутый, по направлению"),
            asList("趁", "chèn", "в течение"),
            asList("承", "chéng", "в (+ транспорт)"),
            asList("除了", "chú le", "кроме, кроме"),
            asList("从", "cóng", "так как, из, по (время и пространство)"),
            asList("打", "dǎ", "так как, из (пространственное значение, разговорный язык), эквивалент 从"),
            asList("当", "dāng", "когда"),
            asList("到", "dào", "до, пока (идея смещения)"),
            asList("对", "duì", "по отношению к, относительно, с"),
            asList("对于", "duì yú", "в отношении, в отношении"),
            asList("赶", "gǎn", "тем временем, чтобы (редко)"),
            asList("给", "gěi", "к, для (+ дополнение атрибуции), пассивный залог (+ дополнение агента)"),
            asList("跟", "gēn", "с, в компании, относительно, по отношению к"),
            asList("根据", "gēn jù", "согласно, согласно"),
            asList("关于", "guān yú", "относительно, относительно, относительно, относительно"),
            asList("和", "hé", "с"),
            asList("鉴于", "jiàn yú", "учитывая, учитывая, что, принимая во внимание (письменный язык)"),
            asList("将", "jiāng", "предлог, позволяющий предварять дополнение объекта перед глаголом"),
            asList("较", "jiào", "по сравнению с, по сравнению с"),
            asList("叫", "jiào", "от (+ дополнительный агент, язык общения)"),
            asList("经过", "jīng guò", "после, в конце, после"),
            asList("就", "jiù", "относительно"),
            asList("据", "jù", "согласно, согласно"),
            asList("距", "jù", "на расстоянии от, от (предлог, обозначающий расстояние во времени и пространстве, письменность)"),
            asList("靠", "kào", "полагаясь, полагаясь на"),
            asList("离", "lí", "от, так как (во времени и пространстве)"),
            asList("连", "lián", "включая"),
            asList("临", "lín", "Собираюсь"),
            asList("论", "lùn", "согласно, по, относительно, относительно, относительно"),
            asList("凭", "píng", "полагаться, полагаться, следовать"),
            asList("让", "ràng", "пассивный голос (+ дополнение агента)"),
            asList("顺", "shùn", "вслед, вдоль"),
            asList("随着", "suí zhe", "в результате, в результате, как и когда"),
            asList("替", "tì", "вместо"),
            asList("同", "tóng", "с (письменный стиль)"),
            asList("通过", "tōng guò", "посредством, через, с помощью"),
            asList("往", "wǎng", "в направлении, к"),
            asList("为", "wèi", "для, с целью, из-за, из-за"),
            asList("为了", "wèi le", "ибо, с целью"),
            asList("为着", "wèi zhe", "ибо, с целью"),
            asList("向", "xiàng", "в направлении, к"),
            asList("象", "xiàng", "подобный, такой, как"),
            asList("沿着", "yán zhe", "вдоль, рядом"),
            asList("依", "yī", "согласно, согласно (письменному стилю)"),
            asList("以", "yǐ", "с помощью, благодаря, из-за, из-за, из-за (письменный стиль)"),
            asList("依照", "yī zhào", "согласно, согласно"),
            asList("因", "yīn", "из-за, из-за, в результате, в зависимости от"),
            asList("因为", "yīn wèi", "из-за, в результате, в результате"),
            asList("用", "yòng", "с помощью, с, в"),
            asList("由", "yóu", "от, по"),
            asList("由于", "yóu yú", "из-за, из-за"),
            asList("于", "yú", "в, в, для (письменный стиль)"),
            asList("与", "yǔ", "с (письменный стиль)"),
            asList("在", "zài", "в, в, в"),
            asList("照", "zhào", "согласно, следуя, в соответствии с"),
            asList("至", "zhì", "до, пока"),
            asList("至于", "zhì yú", "что касается, что касается"),
            asList("自", "zì", "так как, из (используйте только пространственно-временные)"),
            asList("自从", "zì cóng", "так как, от (только для временного использования)"),
            asList("坐", "zuò", "в (+ транспорт)")
        )

        /**
         * Both tables are private to PrepositionData, so only code in this class can read them. They are
         * built once, when the companion object is first used, and the read-only List type exposes no
         * way to change them afterwards.
         */
        private val prepositionsGerman = listOf(
            listOf("按","àn","gemäß, gemäß, gemäß, aufgrund von"),
            listOf("按照","àn zhào","gemäß, gemäß, gemäß, aufgrund von"),
            listOf("把","bǎ","Präposition, die es ermöglicht, das Komplement des Objekts vor das Verb zu setzen"),
            listOf("被","bèi","durch (+ Komplement des Agenten)"),
            listOf("比","bǐ","verglichen mit"),
            listOf("朝","cháo","in Richtung, zugewandt, in Richtung von"),
            listOf("趁","chèn","während"),
            listOf("承","chéng","in (+ Transportmittel)"),
            listOf("除了","chú le","außer, außer"),
            listOf("从","cóng","seit, von, von (Zeit und Raum)"),
            listOf("打","dǎ","seit, von (räumliche Bedeutung, gesprochene Sprache), gleichwertig von 从"),
            listOf("当","dāng","Wenn"),
            listOf("到","dào","bis, bis (Idee der Verschiebung)"),
            listOf("对","duì","gegenüber, in Bezug auf, mit"),
            listOf("对于","duì yú","gegenüber, im Hinblick auf"),
            listOf("赶","gǎn","in der Zwischenzeit zu (selten)"),
            listOf("给","gěi","zu, für (+ Zuschreibungsergänzung), durch (+ Agentenergänzung)"),
            listOf("跟","gēn","mit, in Gesellschaft von, im Hinblick auf, gegenüber"),
            listOf("根据","gēn jù","laut, laut"),
            listOf("关于","guān yú","in Bezug auf, in Bezug auf, in Bezug auf, in Bezug auf"),
            listOf("和","hé","mit"),
            listOf("鉴于","jiàn yú","gegeben, in Anbetracht dessen (geschriebene Sprache)"),
            listOf("将","jiāng","Präposition, die es ermöglicht, das Komplement des Objekts vor das Verb zu stellen"),
            listOf("较","jiào","verglichen mit, verglichen mit"),
            listOf("叫","jiào","von (+ zusätzlicher Agent, gesprochene Sprache)"),
            listOf("经过","jīng guò","nach, am Ende, nach"),
            listOf("就","jiù","bezüglich"),
            listOf("据","jù","laut, laut"),
            listOf("距","jù","in einem Abstand von, von (Präposition, die zeitliche und räumliche Entfernung angibt, geschriebene Sprache)"),
            listOf("靠","kào","sich verlassen auf, sich verlassen auf"),
            listOf("离","lí","von, seit (in Zeit und Raum)"),
            listOf("连","lián","einschließlich"),
            listOf("临","lín","dabei"),
            listOf("论","lùn","nach, nach, in Bezug auf, in Bezug auf"),
            listOf("凭","píng","sich verlassen auf, sich verlassen auf, folgen"),
            listOf("让","ràng","durch (+ Komplement des Agenten)"),
            listOf("顺","shùn","folgen, entlang"),
            listOf("随着","suí zhe","als Ergebnis von, als Ergebnis von, als und wann"),
            listOf("替","tì","Anstatt von"),
            listOf("同","tóng","mit (geschriebener Stil)"),
            listOf("通过","tōng guò","durch, durch, mittels"),
            listOf("往","wǎng","in Richtung, zu"),
            listOf("为","wèi","für, im Hinblick auf, wegen, wegen"),
            listOf("为了","wèi le","für, im Hinblick auf"),
            listOf("为着","wèi zhe","für, im Hinblick auf"),
            listOf("向","xiàng","in Richtung, zu"),
            listOf("象","xiàng","ähnlich, so, wie"),
            listOf("沿着","yán zhe","entlang, weiter"),
            listOf("依","yī","nach, nach (Schriftart)"),
            listOf("以","yǐ","mittels, durch, in, dank, wegen, wegen, für (schriftlicher Stil)"),
            listOf("依照","yī zhào","laut, laut"),
            listOf("因","yīn","wegen, wegen, als Ergebnis von, abhängig von"),
            listOf("因为","yīn wèi","wegen, als Folge von, infolge von"),
            listOf("用","yòng","mittels, mit, in"),
            listOf("由","yóu","von, durch"),
            listOf("由于","yóu yú","wegen, wegen"),
            listOf("于","yú","zu, in, für (geschriebener Stil)"),
            listOf("与","yǔ","mit (geschriebener Stil)"),
            listOf("在","zài","bei, in, hinein"),
            listOf("照","zhào","nach, nach, nach"),
            listOf("至","zhì","zu, bis"),
            listOf("至于","zhì yú","wie für, wie für"),
            listOf("自","zì","seit, von (nur räumlich-zeitlich verwenden)"),
            listOf("自从","zì cóng","seit, von (nur vorübergehende Verwendung)"),
            listOf("坐","zuò","in (+ Transportmittel)"),
        )

        /**
         * Hungarian prepositions, returned by getPrepositionsHungarian for code 16. The element
         * type is not declared here; Kotlin infers it from the listOf calls. Because every cell is
         * a String literal, the inferred type is List<List<String>>, which is what the getter's
         * declared return type needs. A non-String cell in any row would change that inference and
         * break the getter at compile time. Rows follow the French table's hanzi order, so row 31
         * is 连 here too, with gloss "beleértve".
         */
        private val prepositionsHungarian = listOf(
            listOf("按","àn","szerint, szerint, szerint, alapján"),
            listOf("按照","àn zhào","szerint, szerint, szerint, alapján"),
            listOf("把","bǎ","elöljárószó, amely lehetővé teszi az objektum kiegészítésének az ige előtti antepózását"),
            listOf("被","bèi","által (+ az ügynök kiegészítése)"),
            listOf("比","bǐ","összehasonlítva"),
            listOf("朝","cháo","felé, felé fordulva, irányába"),
            listOf("趁","chèn","alatt"),
            listOf("承","chéng","in (+ közlekedési eszköz)"),
            listOf("除了","chú le","kivéve, kivéve"),
            listOf("从","cóng","mivel, from, by (idő és tér)"),
            listOf("打","dǎ","mivel, from (térjelentés, beszélt nyelv), egyenértékű a 从"),
            listOf("当","dāng","mikor"),
            listOf("到","dào","-ig, addig (elmozdulás ötlete)"),
            listOf("对","duì","felé, tekintettel, vele"),
            listOf("对于","duì yú","felé, tekintettel"),
            listOf("赶","gǎn","addig (ritka)"),
            listOf("给","gěi","to, for (+ attribúciós komplement), által (+ ágens komplement)"),
            listOf("跟","gēn","vele, társaságában, tekintettel, felé"),
            listOf("根据","gēn jù","szerint, szerint"),
            listOf("关于","guān yú","mint, körülbelül, tekintettel, tekintettel"),
            listOf("和","hé","val vel"),
            listOf("鉴于","jiàn yú","tekintettel, tekintettel arra, hogy (írott nyelv)"),
            listOf("将","jiāng","elöljárószó, amely lehetővé teszi az objektum kiegészítésének az ige előtti antepózását"),
            listOf("较","jiào","képest, képest"),
            listOf("叫","jiào","által (+ további ügynök, beszélt nyelv)"),
            listOf("经过","jīng guò","után, végén, után"),
            listOf("就","jiù","mint arra"),
            listOf("据","jù","szerint, szerint"),
            listOf("距","jù","távolságban, attól (időben és térben távolságot jelző előszó, írott nyelv)"),
            listOf("靠","kào","támaszkodva, támaszkodva"),
            listOf("离","lí","óta, óta (időben és térben)"),
            listOf("连","lián","beleértve"),
            listOf("临","lín","kb"),
            listOf("论","lùn","szerint, által, mint, tekintettel, tekintettel"),
            listOf("凭","píng","támaszkodva, támaszkodva, követve"),
            listOf("让","ràng","által (+ az ügynök kiegészítése)"),
            listOf("顺","shùn","követve, végig"),
            listOf("随着","suí zhe","eredményeként, eredményeként, ahogyan és mikor"),
            listOf("替","tì","ahelyett"),
            listOf("同","tóng","(írási stílussal)"),
            listOf("通过","tōng guò","által, keresztül, útján"),
            listOf("往","wǎng","irányába, felé"),
            listOf("为","wèi","mert, tekintettel, mert, mert"),
            listOf("为了","wèi le","számára, azzal a céllal, hogy"),
            listOf("为着","wèi zhe","számára, azzal a céllal, hogy"),
            listOf("向","xiàng","irányába, felé"),
            listOf("象","xiàng","hasonló, olyan, mint"),
            listOf("沿着","yán zhe","mellett, következő"),
            listOf("依","yī","szerint, szerint (írási stílus)"),
            listOf("以","yǐ","révén, által, be, köszönhetően, miatt, miatt, (írási stílus)"),
            listOf("依照","yī zhào","szerint, szerint"),
            listOf("因","yīn","miatt, miatt, következtében, attól függően"),
            listOf("因为","yīn wèi","miatt, eredményeként, következtében"),
            listOf("用","yòng","segítségével, vele, be"),
            listOf("由","yóu","től, által"),
            listOf("由于","yóu yú","miatt, miatt"),
            listOf("于","yú","to, in, for (írási stílus)"),
            listOf("与","yǔ","(írási stílussal)"),
            listOf("在","zài","at, be, be"),
            listOf("照","zhào","szerint, követve, összhangban"),
            listOf("至","zhì","hogy, amíg"),
            listOf("至于","zhì yú","amiért, amiért"),
            listOf("自","zì","mivel, from (csak térbeli-időbeli használata)"),
            listOf("自从","zì cóng","óta (csak ideiglenes használatra)"),
            listOf("坐","zuò","in (+ közlekedési eszköz)"),
        )

        /**
         * The list below is private, so only code inside PrepositionData can read it. Each inner list has
         * exactly three strings: the character(s), the pinyin and the Vietnamese meaning. The type is
         * List<String>, so nothing enforces that length; reading by index 0 to 2 depends on every
         * entry keeping all three. Pinyin is not a unique key: "jiào", "jù" and "xiàng" each appear
         * twice with different characters. Meanings repeat as well, so lookups should go by the
         * character string.
         */
        // Each entry: Chinese preposition, pinyin, Vietnamese meaning
        private val prepositionsVietnamese: List<List<String>> = listOf(
            listOf("按", "àn", "theo, bởi vì"),
            listOf("按照", "àn zhào", "theo, bởi vì"),
            listOf("把", "bǎ", "giới từ cho phép đối lập bổ ngữ của tân ngữ " +
                    "trước động từ"),
            listOf("被", "bèi", "bởi (+ phần bổ sung của tác nhân)"),
            listOf("比", "bǐ", "so với"),
            listOf("朝", "cháo", "hướng tới, quay về phía, theo hướng"),
            listOf("趁", "chèn", "suốt trong"),
            listOf("承", "chéng", "trong (+ phương tiện giao thông)"),
            listOf("除了", "chú le", "ngoại trừ"),
            listOf("从", "cóng", "kể từ, từ, bởi (thời gian và không gian)"),
            listOf("打", "dǎ", "kể từ, từ (ý nghĩa không gian, ngôn ngữ nói), " +
                    "tương đương với 从"),
            listOf("当", "dāng", "khi nào"),
            listOf("到", "dào", "đến, cho đến khi (ý tưởng về sự dịch chuyển)"),
            listOf("对", "duì", "đối với, liên quan đến, với"),
            listOf("对于", "duì yú", "đối với, liên quan đến"),
            listOf("赶", "gǎn", "trong khi chờ đợi, để (hiếm)"),
            listOf("给", "gěi", "cho (+ phần bổ sung thuộc tính), bởi " +
                    "(+ phần bổ sung tác nhân)"),
            listOf("跟", "gēn", "với, trong công ty, liên quan đến, " +
                    "hướng tới"),
            listOf("根据", "gēn jù", "theo"),
            listOf("关于", "guān yú", "về"),
            listOf("和", "hé", "với"),
            listOf("鉴于", "jiàn yú", "đưa ra, cho rằng, liên quan đến " +
                    "(ngôn ngữ viết)"),
            listOf("将", "jiāng", "giới từ cho phép đối lập bổ ngữ của " +
                    "tân ngữ trước động từ"),
            listOf("较", "jiào", "so với"),
            listOf("叫", "jiào", "bởi (+ tác nhân bổ sung, ngôn ngữ được nói)"),
            listOf("经过", "jīng guò", "sau khi kết thúc, sau khi"),
            listOf("就", "jiù", "giống như là"),
            listOf("据", "jù", "theoo"),
            listOf("距", "jù", "ở một khoảng cách từ, từ (giới từ chỉ " +
                    "khoảng cách về thời gian và không gian, ngôn ngữ viết)"),
            listOf("靠", "kào", "dựa vào"),
            listOf("离", "lí", "từ, kể từ (theo thời gian và không gian)"),
            listOf("连", "lián", "bao gồm"),
            listOf("临", "lín", "sắp sửa"),
            listOf("论", "lùn", "theo, liên quan"),
            listOf("凭", "píng", "dựa vào, làm theo"),
            listOf("让", "ràng", "bởi (+ phần bổ sung của tác nhân)"),
            listOf("顺", "shùn", "theo sau"),
            listOf("随着", "suí zhe", "là kết quả của, kết quả của, như" +
                    " và khi nào"),
            listOf("替", "tì", "thay vì"),
            listOf("同", "tóng", "với (văn phong)"),
            listOf("通过", "tōng guò", "bằng cách, thông qua"),
            listOf("往", "wǎng", "theo hướng, hướng tới"),
            listOf("为", "wèi", "vì, với quan điểm đến, bởi vì"),
            listOf("为了", "wèi le", "cho, với một cái nhìn"),
            listOf("为着", "wèi zhe", "cho, với một cái nhìn"),
            listOf("向", "xiàng", "theo hướng, hướng tới"),
            listOf("象", "xiàng", "tương tự như, chẳng hạn, như"),
            listOf("沿着", "yán zhe", "cùng, tiếp theo"),
            listOf("依", "yī", "theo (văn phong)"),
            listOf("以", "yǐ", "bằng cách, bằng, nhờ, do, vì (văn phong)"),
            listOf("依照", "yī zhào", "theo"),
            listOf("因", "yīn", "bởi vì, kết quả của, tùy thuộc vào"),
            listOf("因为", "yīn wèi", "bởi vì, do kết quả của"),
            listOf("用", "yòng", "bằng cách, bằng"),
            listOf("由", "yóu", "từ, bởi"),
            listOf("由于", "yóu yú", "bởi vì, do"),
            listOf("于", "yú", "đến, trong, cho (văn phong)"),
            listOf("与", "yǔ", "với (văn phong)"),
            listOf("在", "zài", "tại, vào, thành"),
            listOf("照", "zhào", "theo, theo sau, phù hợp với"),
            listOf("至", "zhì", "đến, cho đến khi"),
            listOf("至于", "zhì yú", "như cho"),
            listOf("自", "zì", "kể từ, từ (chỉ sử dụng không gian-thời gian)"),
            listOf("自从", "zì cóng", "kể từ (chỉ sử dụng tạm thời)"),
            listOf("坐", "zuò", "trong (+ phương tiện giao thông)")
        )

        /**
         * The list lives in the companion object, so it is built once per class load and is read
         * without creating a PrepositionData instance.
         */
        private val prepositionsThai = listOf(
            listOf(
                "按",
                "àn",
                "ตาม, โดยอาศัยอำนาจตาม"
            ),
            listOf(
                "按照",
                "àn zhào",
                "ตาม, โดยอาศัยอำนาจตาม"
            ),
            listOf(
                "把",
                "bǎ",
                "คำบุพบท อนุญาตให้ antepose ส่วนเติมเต็มของกรรมก่อนกริยา"
            ),
            listOf("被", "bèi", "โดย (+ ส่วนเติมเต็มของตัวแทน)"),
            listOf("比", "bǐ", "เปรียบเทียบกับ"),
            listOf("朝", "cháo", "ไปทาง, หันไปทาง, ในทิศทางของ"),
            listOf("趁", "chèn", "ในระหว่าง"),
            listOf("承", "chéng", "ใน (+ วิธีการขนส่ง)"),
            listOf("除了", "chú le", "ยกเว้น"),
            listOf("从", "cóng", "ตั้งแต่, จาก, โดย (เวลาและพื้นที่)"),
            listOf(
                "打",
                "dǎ",
                "เนื่องจาก จาก (ความหมายเชิงพื้นที่ ภาษาพูด) เทียบเท่ากับ 从"
            ),
            listOf("当", "dāng", "เมื่อไร"),
            listOf("到", "dào", "ถึง, จนกระทั่ง (ความคิดของการกระจัด)"),
            listOf("对", "duì", "ต่อ, เกี่ยวกับ, กับ"),
            listOf("对于", "duì yú", "ต่อ, เกี่ยวกับ"),
            listOf("赶", "gǎn", "ในขณะเดียวกัน ถึง (หายาก)"),
            listOf("给", "gěi", "ถึง สำหรับ (+ ส่วนประกอบเสริม) โดย (+ ส่วนเติมเต็มของตัวแทน)"),
            listOf("跟", "gēn", "กับ, ในบริษัทของ, เกี่ยวกับ, ต่อ"),
            listOf("根据", "gēn jù", "ตาม"),
            listOf("关于", "guān yú", "เกี่ยวกับ"),
            listOf("和", "hé", "กับ"),
            listOf("鉴于", "jiàn yú", "ให้โดยคำนึงถึง (ภาษาเขียน)"),
            listOf(
                "将",
                "jiāng",
                "คำบุพบททที่อนุญาตให้วางส่วนเติมเต็มของวัตถุหน้าคำกริยา"
            ),
            listOf("较", "jiào", "เมื่อเทียบกับเมื่อเทียบกับ"),
            listOf("叫", "jiào", "โดย (+ ตัวแทนเพิ่มเติม ภาษาพูด)"),
            listOf("经过", "jīng guò", "หลัง, ในตอนท้าย"),
            listOf("就", "jiù", "ตามที่"),
            listOf("据", "jù", "ตาม"),
            listOf("距", "jù", "ที่ระยะห่างจาก, จาก (บุพบทระบุระยะทางในเวลาและพื้นที่, ภาษาเขียน)"),
            listOf("靠", "kào", "พึ่ง"),
            listOf("离", "lí", "จากตั้งแต่ (ในเวลาและพื้นที่)"),
            listOf("连", "lián", "รวมทั้ง"),
            listOf("临", "lín", "เกี่ยวกับ"),
            listOf("论", "lùn", "ตาม, โดย, เกี่ยวกับ"),
            listOf("凭", "píng", "พึ่ง ตาม"),
            listOf("让", "ràng", "โดย (+ ส่วนเติมเต็มของตัวแทน)"),
            listOf("顺", "shùn", "ตามมาด้วย"),
            listOf("随着", "suí zhe", "อันเป็นผลจาก, เนื่องมาจาก, ในขณะและเมื่อ"),
            listOf("替", "tì", "แทน"),
            listOf("同", "tóng", "ด้วย (แบบเขียน)"),
            listOf("通过", "tōng guò", "โดย"),
            listOf("往", "wǎng", "ในทิศทางของ, ไปทาง"),
            listOf("为", "wèi", "สำหรับ, เนื่องจาก"),
            listOf("为了", "wèi le", "สำหรับ, เพื่อ"),
            listOf("为着", "wèi zhe", "สำหรับ, เพื่อ"),
            listOf("向", "xiàng", "ในทิศทางของ, ไปทาง"),
            listOf("象", "xiàng", "คล้ายกับเช่นเช่นเช่น"),
            listOf("沿着", "yán zhe", "กันต่อไป"),
            listOf("依", "yī", "ตาม (ลักษณะการเขียน)"),
            listOf("以", "yǐ", "โดย, ใน, ขอบคุณ, เนื่องจาก, สำหรับ (รูปแบบการเขียน)"),
            listOf("依照", "yī zhào", "ตาม"),
            listOf("因", "yīn", "เนื่องจาก, เนื่องมาจาก, ขึ้นอยู่กับ"),
            listOf("因为", "yīn wèi", "เนื่องจาก, อันเป็นผลมาจาก"),
            listOf("用", "yòng", "โดย, ด้วย, ใน"),
            listOf("由", "yóu", "จาก, โดย"),
            listOf("由于", "yóu yú", "เนื่องจาก"),
            listOf("于", "yú", "ถึง, ใน, สำหรับ (รูปแบบการเขียน)"),
            listOf("与", "yǔ", "ด้วย (แบบเขียน)"),
            listOf("在", "zài", "ที่, ใน, เป็น"),
            listOf("照", "zhào", "ตาม"),
            listOf("至", "zhì", "ถึง, จนกระทั่ง"),
            listOf("至于", "zhì yú", "ส่วนสำหรับ"),
            listOf("自", "zì", "ตั้งแต่, จาก (ใช้เฉพาะเชิงพื้นที่และเวลา)"),
            listOf("自从", "zì cóng", "ตั้งแต่, จาก (ใช้ชั่วคราวเท่านั้น)"),
            listOf("坐", "zuò", "ใน (+ วิธีการขนส่ง)")
        )

        /**
         * Because the tables live in the companion, each one is built a single time when the class is
         * initialised and is then shared by all uses. Creating more PrepositionData instances does not build
         * the tables again.
         */
        private val prepositionsTurkish: List<List<String>> = asReadOnlyList(
            asReadOnlyList("按", "àn", "göre, takip eden, göre, uygun olarak, altında"),
            asReadOnlyList("按照", "àn zhào", "göre, takip ederek, sonra, uygun olarak, altında"),
            asReadOnlyList("把", "bǎ", "fiilden önce nesne tümlecini önceleyen edat"),
            asReadOnlyList("被", "bèi", "tarafından (+ aracı tümleci)"),
            asReadOnlyList("比", "bǐ", "ile ilgili olarak"),
            asReadOnlyList("朝", "cháo", "doğru, yönelmiş, yönünde"),
            asReadOnlyList("趁", "chèn", "sırasında"),
            asReadOnlyList("承", "chéng", "içinde (+ ulaşım araçları)"),
            asReadOnlyList("除了", "chú le", "hariç"),
            asReadOnlyList("从", "cóng", "beri, itibaren, aracılığıyla (zaman ve mekan)"),
            asReadOnlyList("打", "dǎ", "çünkü, (uzamsal anlamda, konuşma dilinden), 从 ile eşdeğerdir"),
            asReadOnlyList("当", "dāng", "o zaman"),
            asReadOnlyList("到", "dào", "kadar (hareket etme fikri)"),
            asReadOnlyList("对", "duì", "doğru, ilgili olarak, ile"),
            asReadOnlyList("对于", "duì yú", "doğru, saygı ile"),
            asReadOnlyList("赶", "gǎn", "beklerken, (nadiren)"),
            asReadOnlyList("给", "gěi", "için, için (+ atıf tümleci), tarafından (+ aracı tümleci)"),
            asReadOnlyList("跟", "gēn", "ile, birlikte, ilişkin olarak, doğru"),
            asReadOnlyList("根据", "gēn jù", "göre, göre"),
            asReadOnlyList("关于", "guān yú", "olarak, ilgili olarak, ile ilgili olarak"),
            asReadOnlyList("和", "hé", "ile"),
            asReadOnlyList("鉴于", "jiàn yú", "verilen, göz önünde bulundurulan, (yazı dili) ile ilgili"),
            asReadOnlyList("将", "jiāng", "fiilden önce nesne tümlecini önceleyen edat"),
            asReadOnlyList("较", "jiào", "karşılaştırıldığında, ilişkili olarak"),
            asReadOnlyList("叫", "jiào", "tarafından (+ aracı tümleci, konuşma dili)"),
            asReadOnlyList("经过", "jīng guò", "sonra, sonuç olarak, takip eden"),
            asReadOnlyList("就", "jiù", "için olduğu gibi"),
            asReadOnlyList("据", "jù", "göre"),
            asReadOnlyList("距", "jù", "bir mesafede, çünkü (zaman ve mekanda uzaklık belirten edat, yazı dili)"),
            asReadOnlyList("靠", "kào", "güvenmek, dayanmak"),
            asReadOnlyList("离", "lí", "itibaren, çünkü (zaman ve mekan içinde)"),
            asReadOnlyList("连", "lián", "dahil"),
            asReadOnlyList("临", "lín", "hakkında"),
            asReadOnlyList("论", "lùn", "göre, tarafından, olarak, bakımından"),
            asReadOnlyList("凭", "píng", "dayalı, güvenerek, takip ederek"),
            asReadOnlyList("让", "ràng", "tarafından (+ ajan tamamlayıcısı)"),
            asReadOnlyList("顺", "shùn", "takip eden, birlikte"),
            asReadOnlyList("随着", "suí zhe", "aşağıdakilerin bir sonucu olarak"),
            asReadOnlyList("替", "tì", "yerine"),
            asReadOnlyList("同", "tóng", "ile (yazılı stil)"),
            asReadOnlyList("通过", "tōng guò", "tarafından, aracılığıyla, vasıtasıyla"),
            asReadOnlyList("往", "wǎng", "yönünde, doğru"),
            asReadOnlyList("为", "wèi", "için, açısından, nedeniyle, yüzünden"),
            asReadOnlyList("为了", "wèi le", "çünkü, göz önüne alındığında"),
            asReadOnlyList("为着", "wèi zhe", "çünkü, göz önüne alındığında"),
            asReadOnlyList("向", "xiàng", "doğru, için"),
            asReadOnlyList("象", "xiàng", "aynı, gibi"),
            asReadOnlyList("沿着", "yán zhe", "boyunca, takip"),
            asReadOnlyList("依", "yī", "göre, göre (yazı stili)"),
            asReadOnlyList("以", "yǐ", "vasıtasıyla, tarafından, içinde, yüzünden, yüzünden (yazı stili)"),
            asReadOnlyList("依照", "yī zhào", "göre, göre"),
            asReadOnlyList("因", "yīn", "yüzünden, nedeniyle, sonucu olarak, göre"),
            asReadOnlyList("因为", "yīn wèi", "yüzünden, nedeniyle, sonucu olarak"),
            asReadOnlyList("用", "yòng", "vasıtasıyla, ile, içinde"),
            asReadOnlyList("由", "yóu", "tarafından"),
            asReadOnlyList("由于", "yóu yú", "nedeniyle, yüzünden"),
            asReadOnlyList("于", "yú", "için, içinde (yazı stili)"),
            asReadOnlyList("与", "yǔ", "ile (yazı stili)"),
            asReadOnlyList("在", "zài", "için, içinde"),
            asReadOnlyList("照", "zhào", "göre, takip ederek, uygun olarak"),
            asReadOnlyList("至", "zhì", "kadar"),
            asReadOnlyList("至于", "zhì yú", "gelince"),
            asReadOnlyList("自", "zì", "beri (sadece uzay-zamanı kullanın)"),
            asReadOnlyList("自从", "zì cóng", "çünkü (sadece geçici kullanım)"),
            asReadOnlyList("坐", "zuò", "içinde (+ ulaşım araçları)"),
        )

        /**
         * Indonesian prepositions, built with the imported asReadOnlyList helper, like the Turkish
         * table, rather than with listOf. The explicit List<List<String>> annotation fixes the
         * property's type whatever the helper's own signature is, so getPrepositionsIndonesian can
         * return it unchanged. Code 15 selects this table. The rows keep the shared hanzi order,
         * so row 9 is 从 with gloss "sejak, dari, melalui (ruang dan waktu)".
         */
        private val prepositionsIndonesian: List<List<String>> = asReadOnlyList(
            asReadOnlyList("按", "àn", "menurut, mengikuti, sesuai dengan, di bawah"),
            asReadOnlyList("按照", "àn zhào", "menurut, setelah, sesuai dengan, di bawah"),
            asReadOnlyList("把", "bǎ", "preposisi untuk anteseden pelengkap objek sebelum kata kerja"),
            asReadOnlyList("被", "bèi", "oleh (+ agen pelengkap)"),
            asReadOnlyList("比", "bǐ", "dalam kaitannya dengan"),
            asReadOnlyList("朝", "cháo", "menuju, berbalik ke arah, ke arah"),
            asReadOnlyList("趁", "chèn", "selama"),
            asReadOnlyList("承", "chéng", "di (+ alat transportasi)"),
            asReadOnlyList("除了", "chú le", "kecuali"),
            asReadOnlyList("从", "cóng", "sejak, dari, melalui (ruang dan waktu)"),
            asReadOnlyList("打", "dǎ", "karena, dari (pengertian spasial, bahasa lisan), setara dengan 从"),
            asReadOnlyList("当", "dāng", "pada saat itu"),
            asReadOnlyList("到", "dào", "ke, sampai (ide untuk bergerak)"),
            asReadOnlyList("对", "duì", "terhadap, berkenaan dengan"),
            asReadOnlyList("对于", "duì yú", "menuju, sehubungan dengan"),
            asReadOnlyList("赶", "gǎn", "sambil menunggu, untuk (jarang)"),
            asReadOnlyList("给", "gěi", "untuk (+ pelengkap atribusi), oleh (+ pelengkap agen)"),
            asReadOnlyList("跟", "gēn", "dengan, di perusahaan, sehubungan dengan, terhadap"),
            asReadOnlyList("根据", "gēn jù", "menurut"),
            asReadOnlyList("关于", "guān yú", "mengenai, berkenaan dengan"),
            asReadOnlyList("和", "hé", "dengan"),
            asReadOnlyList("鉴于", "jiàn yú", "diberikan, dalam pandangan, berkenaan dengan (bahasa tertulis)"),
            asReadOnlyList("将", "jiāng", "preposisi untuk anteseden pelengkap objek sebelum kata kerja"),
            asReadOnlyList("较", "jiào", "dibandingkan dengan, dalam kaitannya dengan"),
            asReadOnlyList("叫", "jiào", "oleh (+ pelengkap agen, bahasa lisan)"),
            asReadOnlyList("经过", "jīng guò", "setelah, sebagai akibat dari, mengikuti"),
            asReadOnlyList("就", "jiù", "adapun"),
            asReadOnlyList("据", "jù", "menurut"),
            asReadOnlyList("距", "jù", "jauh dari, karena (preposisi yang menandai jarak dalam ruang dan waktu, bahasa tulis)"),
            asReadOnlyList("靠", "kào", "mengandalkan, mengandalkan"),
            asReadOnlyList("离", "lí", "dari, sejak (dalam ruang dan waktu)"),
            asReadOnlyList("连", "lián", "termasuk"),
            asReadOnlyList("临", "lín", "akan"),
            asReadOnlyList("论", "lùn", "menurut, oleh, sebagaimana, sehubungan dengan"),
            asReadOnlyList("凭", "píng", "berdasarkan, mengandalkan, mengikuti"),
            asReadOnlyList("让", "ràng", "oleh (+ pelengkap agen)"),
            asReadOnlyList("顺", "shùn", "mengikuti, bersama"),
            asReadOnlyList("随着", "suí zhe", "mengikuti, sebagai akibat dari"),
            asReadOnlyList("替", "tì", "bukan"),
            asReadOnlyList("同", "tóng", "dengan (gaya penulisan)"),
            asReadOnlyList("通过", "tōng guò", "oleh, melalui, dengan cara"),
            asReadOnlyList("往", "wǎng", "ke arah, menuju"),
            asReadOnlyList("为", "wèi", "untuk, mengingat, karena, sebab"),
            asReadOnlyList("为了", "wèi le", "untuk, mengingat"),
            asReadOnlyList("为着", "wèi zhe", "untuk, mengingat"),
            asReadOnlyList("向", "xiàng", "menuju, ke"),
            asReadOnlyList("象", "xiàng", "sama seperti, seperti"),
            asReadOnlyList("沿着", "yán zhe", "sepanjang, mengikuti"),
            asReadOnlyList("依", "yī", "menurut, sesuai dengan (gaya penulisan)"),
            asReadOnlyList("以", "yǐ", "dengan cara, oleh, dalam, karena (gaya penulisan)"),
            asReadOnlyList("依照", "yī zhào", "menurut, menurut"),
            asReadOnlyList("因", "yīn", "karena, karena, akibat, sebagai hasil dari, menurut"),
            asReadOnlyList("因为", "yīn wèi", "karena, akibat, sebagai akibat dari"),
            asReadOnlyList("用", "yòng", "dengan cara, dengan, di"),
            asReadOnlyList("由", "yóu", "dari, oleh"),
            asReadOnlyList("由于", "yóu yú", "karena"),
            asReadOnlyList("于", "yú", "untuk, di (gaya penulisan)"),
            asReadOnlyList("与", "yǔ", "dengan (gaya penulisan)"),
            asReadOnlyList("在", "zài", "untuk, di"),
            asReadOnlyList("照", "zhào", "menurut, mengikuti, sesuai dengan"),
            asReadOnlyList("至", "zhì", "untuk, sampai"),
            asReadOnlyList("至于", "zhì yú", "adapun, sehubungan dengan"),
            asReadOnlyList("自", "zì", "karena, pada (hanya menggunakan ruang-waktu)"),
            asReadOnlyList("自从", "zì cóng", "sejak, dari (hanya untuk penggunaan temporal)"),
            asReadOnlyList("坐", "zuò", "di (+ alat transportasi)"),
        )

        /**
         * Spanish prepositions, chosen by code 4. The last row, 坐, ends with a comma, and the
         * closing parenthesis sits on its own line after a blank line. Kotlin accepts a trailing
         * comma in an argument list, so no empty seventh-sixth row appears: the table still ends
         * at 坐 with 65 rows. Row 6 is 趁 with gloss "durante".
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
         * English prepositions, the fallback table. prepositions returns it for code 1 and for any
         * code without an explicit branch, such as 0, 3, 5, 8, 11 to 13, anything above 16 and
         * negative values. It therefore reaches more codes than any other table, and a short or
         * reordered table here would show through for all of them. Example: prepositions(3) skips
         * every branch, lands in else, and row 0 is [按, àn, "according to, in accordance with, by
         * virtue of"].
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
         * French auxiliary verbs, chosen by code 2. Each description is an HTML fragment. A <u>
         * span wraps the core translation, and <b> inside it marks the main sense. A cited hanzi
         * is followed by its pinyin in <i>, and <small> wraps the meaning of an example. Rows that
         * only point to another verb, such as 该 and 需要, have no <u> block. The \" escapes in the 想
         * row produce literal double quotes. A view that shows this text without parsing HTML
         * displays the tags themselves.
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
            listOf("许", "xǔ", "<u><b>autoriser à</b>, permettre de</u>. Souvent employé à la forme négative"),
            listOf("要", "yào", "<u><b>vouloir, devoir</b>, avoir envie de</u>. 不要 <i>bú yào</i> peut aussi exprimer un impératif négatif"),
            listOf("应当", "yīng dāng", "<u><b>il convient de</b>, il faut, devoir</u>. Équivaut à 应该 <i>yīng gāi</i>"),
            listOf("应该", "yīng gāi", "<u><b>falloir, devoir</b></u>. Sens atténué par rapport à 必须 <i>bì xū</i>. Souvent traduit par un conditionnel: <small>il faudrait, etc</small>. Souvent abrégé en 该 <i>gāi</i> en chinois parlé"),
            listOf("愿意", "yuàn yì", "<u><b>avoir envie de</b>, être disposé </u>"),
            listOf("值得", "zhí de", "<u><b>mériter de</b>, valoir la peine</u>"),
            listOf("准", "zhǔn", "<u><b>autoriser à</b>, permettre de</u>. Souvent utilisé à la forme négative. Équivaut à 许 <i>xǔ</i>"),
        )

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
                "<u><b>разрешить</b>, разрешить</u>. Часто используется в отрицательной форме"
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
                "<u><b>должен</b></u>. Ослабленное значение по сравнению с 必须 <i>bì xū</i>. Часто переводится условно: <small>следует и т.\u00a0д.</small>. Часто сокращается как 该 <i>gāi</i> в разговорном китайском языке."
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
         * German auxiliary verbs, chosen by code 6. Each row spreads its three arguments over
         * separate source lines. Kotlin ignores that layout, so every row is still one
         * three-string list. Row 4 is 敢 with description "<u><b>trauen</b></u>", the shortest form
         * a description here takes: a single main sense and no extra notes.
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
                "<u><b>zulassen</b></u>. Wird oft in der Negativform verwendet"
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
                "<u><b>muss</b></u>. Abgeschwächte Bedeutung im Vergleich zu 必须 <i>bì xū</i>. Oft mit Bedingung übersetzt: <small>sollte, etc</small>. Wird im gesprochenen Chinesisch oft als 该 <i>gāi</i> abgekürzt"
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

        // Auxiliary verb entries: characters, pinyin and an HTML description per language.
        private val auxiliaryVerbsHungarian: List<List<String>> = CharacterListUtil.listOf(
            CharacterListUtil.listOf("必须", "bì xū", "<u><b>kötelesnek lenni</b></u>. Az imperatívusz egyik formája. Az írott nyelvben ez az ige rövidíthető: 必 <i>bì</i> vagy 须 <i>xū</i>. A beszélt nyelvben a rövidítés csak negatív formában lehetséges: 不必 <i>bú bì</i>, <small>it is has to</small>, 不须 <i>bù xū</i>, <small>tilos</small>"),
            CharacterListUtil.listOf("打算", "dǎ suàn", "<u><b>tervezni</b>, elképzelni, elvárni</u>"),
            CharacterListUtil.listOf("得", "děi", "<u><b>kell</b>, köteles</u>. Főleg beszélt nyelvben használják. Nem létezik negatív formában"),
            CharacterListUtil.listOf("该", "gāi", "beszélt kínaiul. Lásd: 应该 <i>yīng gāi</i>"),
            CharacterListUtil.listOf("敢", "gǎn", "<u><b>mer</b></u>"),
            CharacterListUtil.listOf("会", "huì", "<u><b>tudja, tud</b>, képes rá</u>. Ugyanez az ige jelöli az eshetőséget is"),
            CharacterListUtil.listOf("可", "kě", "<u><b>lehet</b>, képes rá</u>. Lásd: 可以 <i>kě yǐ</i>"),
            CharacterListUtil.listOf("肯", "kěn", "<u><b>beleegyezés</b>, elfogadás, elfogadás</u>"),
            CharacterListUtil.listOf("可能", "kě néng", "<u><b>lehetséges</b>, talán</u>"),
            CharacterListUtil.listOf("可以", "kě yǐ", "<u><b>lehetségesnek lenni, képesnek lenni</b></u> (külső feltételektől függő lehetőség - tekintély, illendőség stb.)"),
            CharacterListUtil.listOf("能", "néng", "<u><b>képesnek lenni, tudni</b>, rendelkezni a képességgel</u> (az alany adottságától, személyes akaratától függő lehetőség)"),
            CharacterListUtil.listOf("能够", "néng gòu", "<u><b>képesnek lenni</b>, képességgel rendelkezni, képesnek lenni</u>. Többé-kevésbé egyenértékű a 能 <i>néng</i> igével"),
            CharacterListUtil.listOf("配", "pèi", "<u><b>tudni</b>, megfelelni</u>. Leginkább a beszélt nyelvben használják"),
            CharacterListUtil.listOf("想", "xiǎng", "<u><b> szándékozik, akarja</b></u>. Önmagában is használható, és gondolni is lehet"),
            CharacterListUtil.listOf("须要", "xū yào", "<u><b>kell</b>, szükséges</u>. Egyenértékű a 必须 <i>bì xū</i> igével"),
            CharacterListUtil.listOf("需要", "xū yào", "lásd: 须要 <i>xū yào</i>"),
            CharacterListUtil.listOf("许", "xǔ", "<u><b>engedélyezés</b></u>. Gyakran negatív formában használják"),
            CharacterListUtil.listOf("要", "yào", "<u><b>akarni</b></u>. A 不要 <i>bú yào</i> negatív felszólítást is kifejezhet"),
            CharacterListUtil.listOf("应当", "yīng dāng", "<u><b>kell</b></u>. Egyenértékű a 应该 <i>yīng gāi</i>-val"),
            CharacterListUtil.listOf("应该", "yīng gāi", "<u><b>kell</b></u>. Csillapított jelentés a 必须 <i>bì xū</i>-hoz képest. Gyakran feltételes feltétellel fordítják: <small>kell stb.</small>. A beszélt kínai nyelvben gyakran 该 <i>gāi</i>ként rövidítik"),
            CharacterListUtil.listOf("愿意", "yuàn yì", "<u><b>akarni</b>, hajlandónak lenni</u>"),
            CharacterListUtil.listOf("值得", "zhí de", "<u><b>megérdemlik</b>, érdemesnek lenni</u>"),
            CharacterListUtil.listOf("准", "zhǔn", "<u><b>engedélyezés</b></u>. Gyakran negatív formában használják. Egyenértékű: 许 <i>xǔ</i>")
        )
        /**
         * Vietnamese auxiliary verbs, chosen by code 10. Like the Hungarian table above, the outer
         * list and every row are made by calling CharacterListUtil.listOf through its qualified
         * name, not the bare listOf used by most tables here. The property carries an explicit
         * List<List<String>> type, so whatever that helper returns must fit the type
         * getAuxiliaryVerbsVietnamese declares.
         */
        private val auxiliaryVerbsVietnamese: List<List<String>> = CharacterListUtil.listOf(
            CharacterListUtil.listOf("必须", "bì xū", "<u><b>có nghĩa vụ</b></u>. Một trong những hình thức của mệnh lệnh. Trong ngôn ngữ viết, động từ này có thể được viết tắt là 必 <i>bì</i> hoặc 须 <i>xū</i>. Trong ngôn ngữ nói, cách viết tắt chỉ có thể ở dạng phủ định: 不必 <i>bú bì</i>, <small>vô ích để</small>, 不须 <i>bù xū</i>, <small>bị cấm</small>"),
            CharacterListUtil.listOf("打算", "dǎ suàn", "<u><b>kế hoạch</b>, hình dung, mong đợi</u>"),
            CharacterListUtil.listOf("得", "děi", "<u><b>phải</b>, có nghĩa vụ</u>. Chủ yếu được sử dụng trong văn nói. Không tồn tại ở dạng phủ định"),
            CharacterListUtil.listOf("该", "gāi", "nói tiếng Trung. Xem 应该 <i>yīng gāi</i>"),
            CharacterListUtil.listOf("敢", "gǎn", "<u><b>dám</b></u>"),
            CharacterListUtil.listOf("会", "huì", "<u><b>biết, có thể</b>, có khả năng</u>. Động từ tương tự cũng đánh dấu sự kiện"),
            CharacterListUtil.listOf("可", "kě", "<u><b>can</b>, có khả năng</u>. Xem 可以 <i>kě yǐ</i>"),
            CharacterListUtil.listOf("肯", "kěn", "<u><b>đồng ý</b>, đồng ý, đồng ý</u>"),
            CharacterListUtil.listOf("可能", "kě néng", "<u><b>có thể</b>, có thể</u>"),
            CharacterListUtil.listOf("可以", "kě yǐ", "<u><b>để có thể, để có thể</b>, có khả năng </u> (khả năng tùy thuộc vào các điều kiện bên ngoài - quyền hạn, quyền sở hữu, v.v.)"),
            CharacterListUtil.listOf("能", "néng", "<u><b>khả năng, khả năng</b>, khả năng</u> (khả năng được điều kiện bởi năng khiếu, ý chí cá nhân của đối tượng)"),
            CharacterListUtil.listOf("能够", "néng gòu", "<u><b>để có khả năng</b>, có khả năng, có thể</u>. Tương đương với động từ 能 <i>néng</i>"),
            CharacterListUtil.listOf("配", "pèi", "<u><b>có thể</b>, tương ứng với</u>. Được sử dụng chủ yếu trong ngôn ngữ nói"),
            CharacterListUtil.listOf("想", "xiǎng", "<u><b>dự định, muốn</b></u>. Cũng có thể được sử dụng một mình và có nghĩa là"),
            CharacterListUtil.listOf("须要", "xū yào", "<u><b>nó phải</b>, nó là cần thiết để</u>. Tương đương với động từ 必须 <i>bì xū</i>"),
            CharacterListUtil.listOf("需要", "xū yào", "xem 须要 <i>xū yào</i>"),
            CharacterListUtil.listOf("许", "xǔ", "<u><b>cho phép </b>, cho phép </u>. Thường dùng ở dạng phủ định"),
            CharacterListUtil.listOf("要", "yào", "<u><b>muốn, để</b>, muốn</u>.不要 <i>bú yào</i> cũng có thể thể hiện mệnh lệnh tiêu cực"),
            CharacterListUtil.listOf("应当", "yīng dāng", "<u><b>nó nên</b>, phải, nên</u>. Tương đương với 应该 <i>yīng gāi</i>"),
            CharacterListUtil.listOf("应该", "yīng gāi", "<u><b>phải, phải</b></u>. Ý nghĩa kém hơn so với 必须 <i>bì xū</i>. Thường được dịch theo điều kiện: <small>thì phải, v.v.</small>. Thường được viết tắt là 该 <i>gāi</i> trong tiếng Trung nói"),
            CharacterListUtil.listOf("愿意", "yuàn yì", "<u><b>muốn</b>, sẵn lòng</u>"),
            CharacterListUtil.listOf("值得", "zhí de", "<u><b>xứng đáng</b>, đáng giá</u>"),
            CharacterListUtil.listOf("准", "zhǔn", "<u><b>cho phép</b>, cho phép</u>. Thường dùng ở dạng phủ định. Tương đương với 许 <i>xǔ</i>")
        )

        // Reference lists of auxiliary verbs, here the Thai and Turkish entries,
        // each a list of word, pinyin and gloss fields.
        /**
         * The lists are built once, when PrepositionData's companion object is initialised, and are never
         * modified after that.
         */
        private val auxiliaryVerbsThai: List<List<String>> = listOf(
                listOf("必须","bì xū","<u><b>มีภาระผูกพัน</b></u> หนึ่งในรูปแบบของความจำเป็น ในภาษาเขียน กริยานี้สามารถย่อเป็น 必 <i>bì</i> หรือ 须 <i>xū</i> ในภาษาพูด คำย่อเป็นไปได้เฉพาะในรูปแบบเชิงลบ: 不必 <i>bú bì</i>, <small>มันไม่มีประโยชน์ที่จะ</small>, 不须 <i>bù xū</i>, <small>เป็นสิ่งต้องห้าม</small>"),
                listOf("打算","dǎ suàn","<u><b>วางแผน</b> จินตนาการ คาดหวัง</u>"),
                listOf("得","děi","<u><b>ต้อง</b> ต้อง</u> ส่วนใหญ่ใช้ในภาษาพูด ไม่มีอยู่ในรูปเชิงลบ"),
                listOf("该","gāi","พูดภาษาจีน ดู 应该 <i>yīng gāi</i>"),
                listOf("敢","gǎn","<u><b>กล้า</b></u>"),
                listOf("会","huì","<u><b>รู้ ทำได้</b> มีความสามารถ</u> กริยาเดียวกันยังทำเครื่องหมายเหตุการณ์ที่เกิดขึ้น"),
                listOf("可","kě","<u><b>สามารถ</b> มีความสามารถ</u> ดู 可以 <i>kě yǐ</i>"),
                listOf("肯","kěn","<u><b>ยินยอม</b>, ตกลง, ยินยอม</u>"),
                listOf("可能","kě néng","<u><b>เป็นไปได้</b> อาจจะ</u>"),
                listOf("可以","kě yǐ","<u><b>เป็นไปได้ ทำได้</b> มีความสามารถ</u> (ความเป็นไปได้ขึ้นอยู่กับเงื่อนไขภายนอก - อำนาจ ความเหมาะสม ฯลฯ)"),
                listOf("能","néng","<u><b>มีความสามารถ สามารถ</b> มีความสามารถในการ </u> (ความเป็นไปได้ขึ้นอยู่กับความถนัด เจตจำนงส่วนตัวของตัวแบบ)"),
                listOf("能够","néng gòu","<u><b>มีความสามารถ</b> มีความสามารถ สามารถ</u> เทียบเท่ากับกริยา 能 <i>néng</i> . มากหรือน้อย"),
                listOf("配","pèi","<u><b>สามารถ</b>, สอดคล้องกับ</u> ส่วนใหญ่ใช้ในภาษาพูด"),
                listOf("想","xiǎng","<u><b>ตั้งใจ ต้องการ</b></u> ใช้คนเดียวก็ได้ หมายถึง คิดถึง"),
                listOf("须要","xū yào","<u><b>ต้อง</b> จำเป็นต้อง</u> เทียบเท่ากับกริยา 必须 <i>bì xū</i>"),
                listOf("需要","xū yào","ดู 须要 <i>xū yào</i>"),
                listOf("许","xǔ","<u><b>อนุญาตให้</b> อนุญาตให้</u> มักใช้ในรูปแบบลบ"),
                listOf("要","yào","<u><b>ต้องการ ต้องการ</b> ต้องการ</u>不要 <i>bú yào</i> สามารถแสดงความจำเป็นเชิงลบได้เช่นกัน"),
                listOf("应当","yīng dāng","<u><b>ควร</b> ต้อง ควร</u> เทียบเท่ากับ 应该 <i>yīng gāi</i>"),
                listOf("应该","yīng gāi","<u><b>ต้อง ต้อง</b></u> ความหมายที่อ่อนลงเมื่อเทียบกับ 必须 <i>bì xū</i> มักแปลโดยเงื่อนไข: <small>ควร ฯลฯ</small> มักย่อว่า 该 <i>gāi</i> ในภาษาจีนพูด"),
                listOf("愿意","yuàn yì","<u><b>ต้องการ</b> เต็มใจ</u>"),
                listOf("值得","zhí de","<u><b>คู่ควร</b>คุ้มสุดๆ</u>"),
                listOf("准","zhǔn","<u><b>อนุญาตให้</b> อนุญาตให้</u> มักใช้ในรูปแบบเชิงลบ เทียบเท่ากับ 许 <i>xǔ</i>"),
            )

        /**
         * Turkish auxiliary verbs, chosen by code 14. The last row ends with a trailing comma and
         * the closing parenthesis is indented further. Both are only formatting, so the table
         * holds 23 rows, from 必须 to 准. Row 2 is 得 děi, whose description starts
         * "<u><b>beklemek</b>, gerekmek</u>" before the plain-text usage notes.
         */
        private val auxiliaryVerbsTurkish: List<List<String>> = listOf(
                listOf("必须","bì xū","<u><b>borçlu olmak</b></u>. Emir kipinin biçimlerinden biri. Yazı dilinde bu fiil 必 <i>bì</i> veya 须 <i>xū</i> olarak kısaltılabilir. Konuşma dilinde kısaltma yalnızca olumsuz biçimde mümkündür: 不必 <i>bú bì</i>, <small>it is useless to</small>, 不须 <i>bù xū</i>, <small>it is forbidden to</small>"),
                listOf("打算","dǎ suàn","<u><b>proje</b>, düşünmek, beklemek</u>"),
                listOf("得","děi","<u><b>beklemek</b>, gerekmek</u>. Çoğunlukla konuşma dilinde kullanılır. Olumsuz formda mevcut değildir"),
                listOf("该","gāi","konuşulan Çince. bkz. 应该 <i>yīng gāi</i>"),
                listOf("敢","gǎn","<u><b>cesaret etmek</b></u>"),
                listOf("会","huì","<u><b>bilmek, muktedir olmak</b>, muktedir olmak</u>. Aynı fiil olasılığı da işaret etmektedir"),
                listOf("可","kě","<u><b>yapabilmek</b>, yapabilmek</u>. Bkz. 可以 <i>kě yǐ</i>"),
                listOf("肯","kěn","<u><b>rıza göstermek</b>, kabul etmek, kabul etmek</u>"),
                listOf("可能","kě néng","<u><b>mümkün olabilir</b>, belki</u>"),
                listOf("可以","kě yǐ","<u><b>mümkün olmak, olabilir</b>, yapabilmek</u> (olasılık dış koşullara tabidir - yetki, uygunluk vb.)"),
                listOf("能","néng","<u><b>yapabilmek, muktedir olmak</b>, yeteneğe sahip olmak</u> (yetenek tarafından koşullandırılmış olasılık, öznenin kişisel iradesi)"),
                listOf("能够","néng gòu","<u><b>yapabiliyor olmak</b>, yeteneğine sahip</u>. 能 <i>néng</i> fiiline aşağı yukarı eşdeğerdir"),
                listOf("配","pèi","<u><b>yapabilmek</b>, uygun olmak</u>. Özellikle konuşma dilinde kullanılır"),
                listOf("想","xiǎng","<u><b>niyet etmek, istemek</b></u>. Tek başına da kullanılabilir ve \"düşünmek\" anlamına gelir"),
                listOf("须要","xū yào","<u><b>bu gereklidir</b>, bu gereklidir</u>. 必须 <i>bì xū</i> fiiline eşdeğerdir"),
                listOf("需要","xū yào","bkz. 须要 <i>xū yào</i>"),
                listOf("许","xǔ","<u><b>izin ver</b>, etkinleştir</u>. Genellikle olumsuz biçimde kullanılır"),
                listOf("要","yào","<u><b>istiyorum, yapmalıyım</b></u>. 不要 <i>bú yào</i> olumsuz bir emir kipini de ifade edebilir"),
                listOf("应当","yīng dāng","<u><b>uygun</b>, gerekir</u>. 应该 <i>yīng gāi</i> ile eşdeğerdir"),
                listOf("应该","yīng gāi","<u><b>yapmalı</b></u>. 必须 <i>bì xū</i> ile karşılaştırıldığında sessiz anlam. Genellikle koşullu olarak çevrilir: <small>öyle olmalı, vs.</small>. Konuşulan Çincede genellikle 该 <i>gāi</i> olarak kısaltılır."),
                listOf("愿意","yuàn yì","<u><b>istiyorum</b>, istekli olmak </u>"),
                listOf("值得","zhí de","<u><b>hak etmek</b>, değer olmak</u>"),
                listOf("准","zhǔn","<u><b>izin ver</b>, etkinleştir</u>. Genellikle olumsuz formda kullanılır. 许 <i>xǔ</i> ile eşdeğerdir"),

                )

        /**
         * These read-only lists live in the companion, so they are built once and read without an
         * instance. Every inner list has exactly three strings: characters, pinyin, then the
         * description. Code that reads them by position relies on that size.
         */
        // Each entry: characters, pinyin, HTML description.
        private val auxiliaryVerbsIndonesian = listOf(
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
            listOf("许", "xǔ", "<u><b>memungkinkan untuk</b></u>. Sering digunakan dalam bentuk negatif"),
            listOf("要", "yào", "<u><b>ingin, harus</b>, ingin</u>. 不要 <i>bú yào</i> juga dapat mengungkapkan imperatif negatif"),
            listOf("应当", "yīng dāng", "<u><b>itu sesuai untuk</b>, harus, mesti</u>. Setara dengan 应该 <i>yīng gāi</i>"),
            listOf("应该", "yīng gāi", "<u><b>harus</b></u>. Makna yang diredam dibandingkan dengan 必须 <i>bì xū</i>. Sering diterjemahkan sebagai kondisional: <small>seharusnya, dll</small>. Sering disingkat 该 <i>gāi</i> dalam bahasa Tionghoa lisan."),
            listOf("愿意", "yuàn yì", "<u><b>ingin</b>, bersedia </u>"),
            listOf("值得", "zhí de", "<u><b>diperlukan untuk</b>, bernilai</u>"),
            listOf("准", "zhǔn", "<u><b>memungkinkan untuk</b></u>. Sering digunakan dalam bentuk negatif. Setara dengan 许 <i>xǔ</i>")
        )

        /**
         * Spanish auxiliary verbs. Their type is inferred from listOf, with no annotation. Code 4
         * selects this table in auxiliaryVerbs and prepositionsSpanish in prepositions, so one
         * language setting always pairs these two Spanish tables. Changing the code in only one of
         * the two selectors would split them.
         */
        private val auxiliaryVerbsSpanish = listOf(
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
            listOf("许", "xǔ", "<u><b>permitir</b>, permitir</u>. A menudo se utiliza en forma negativa"),
            listOf("要", "yào", "<u><b>quiero, debo</b></u>. 不要 <i>bú yào</i> también puede expresar un imperativo negativo"),
            listOf("应当", "yīng dāng", "<u><b>es apropiado</b>, debe</u>. Equivalente a 应该 <i>yīng gāi</i>"),
            listOf("应该", "yīng gāi", "<u><b>caída, deber</b></u>. Significado apagado en comparación con 必须 <i>bì xū</i>. A menudo se traduce como un condicional: <small>debería, etc</small>. A menudo se abrevia como 该 <i>gāi</i> en chino hablado"),
            listOf("愿意", "yuàn yì", "<u><b>querer</b>, estar dispuesto </u>"),
            listOf("值得", "zhí de", "<u><b>merecer</b>, valer</u>"),
            listOf("准", "zhǔn", "<u><b>permitir</b></u>. A menudo se utiliza en forma negativa. Equivalente a 许 <i>xǔ</i>")
        )

        /**
         * English auxiliary verbs, the fallback for every code without a branch in auxiliaryVerbs.
         * Cross-references inside descriptions name hanzi, not indexes. Row 3, 该, points to 应该,
         * which is found by scanning column 0 and sits at row 19. Row 15, 需要, points to 须要 at row
         * 14. Moving rows leaves these references correct, while renaming a referenced hanzi does
         * not.
         */
        private val auxiliaryVerbsEnglish = listOf(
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
            listOf("许", "xǔ", "<u><b>to allow to</b>, to enable to</u>. Often used in the negative form"),
            listOf("要", "yào", "<u><b>want, must</b>, to have the desire to</u>. 不要 <i>bú yào</i> can also express a negative imperative"),
            listOf("应当", "yīng dāng", "<u><b>it is appropriate to</b>, must, should</u>. Equivalent to 应该 <i>yīng gāi</i>"),
            listOf("应该", "yīng gāi", "<u><b>to have to, must</b></u>. Diminished sense of 必须 <i>bì xū</i>. Often translated as a conditional: <small>should, etc</small>. Often abbreviated as 该 <i>gāi</i> in spoken Chinese."),
            listOf("愿意", "yuàn yì", "<u><b>want to</b>, be willing </u>."),
            listOf("值得", "zhí de", "<u><b>to deserve</b>, to be worth</u>."),
            listOf("准", "zhǔn", "<u><b>to allow to</b>, to enable to</u>. Often used in the negative form. Equivalent to 许 <i>xǔ</i>")
        )

        /**
         * Read access to the preposition tables, one getter per language, in the same form as
         * ClassifierData and AdverbData.
         */
        fun getPrepositionsEnglish(): List<List<String>> {
            // Returns the reference held by the property, so every call gives the same list
            // object, with no copy and no new allocation. Two calls compared with === are equal.
            return prepositionsEnglish
        }

        fun getPrepositionsFrench(): List<List<String>> {
            // The preposition tables list the same 65 hanzi in the same order. A row index found
            // in one language therefore names the same preposition here. For example, index 12 is
            // 到 in every table, and this one glosses it "à, jusqu'à (idée de déplacement)".
            return prepositionsFrench
        }

        /**
         * Returns the Russian preposition table; prepositions reaches it for code 7. The table is
         * built with asList, but its explicit annotation matches this return type exactly, so no
         * conversion happens here.
         */
        fun getPrepositionsRussian(): List<List<String>> {
            // Same stored reference on every call. Row 5 of this table is [朝, cháo, "навстречу,
            // повернутый, по направлению"], the same hanzi and pinyin as row 5 of every other
            // preposition table.
            return prepositionsRussian
        }

        /**
         * Returns the Vietnamese preposition table, which prepositions uses for code 10. Its
         * property declares List<List<String>> explicitly, the same type this function returns.
         */
        fun getPrepositionsVietnamese(): List<List<String>> {
            // Some Vietnamese glosses are written as two literals joined with +. Kotlin builds one
            // string from them, so no line break reaches the caller. Row 2, 把, arrives as "giới từ
            // cho phép đối lập bổ ngữ của tân ngữ trước động từ": the first literal ends in a
            // space and the second continues without one.
            return prepositionsVietnamese
        }

        /**
         * Returns the Thai preposition table, selected by code 9. The property's type is inferred
         * rather than declared, so this function's declared return type is what pins callers to
         * List<List<String>>.
         */
        fun getPrepositionsThai(): List<List<String>> {
            // Some Thai rows put each argument on its own line because the gloss is long. Each row
            // still yields three strings: row 0 is [按, àn, "ตาม, โดยอาศัยอำนาจตาม"].
            return prepositionsThai
        }

        /**
         * Returns the Turkish preposition table, reached for code 14. That table is built with
         * asReadOnlyList and annotated explicitly, matching this signature.
         */
        fun getPrepositionsTurkish(): List<List<String>> {
            // Stored reference, returned as is. Row 4 is 比 bǐ with gloss "ile ilgili olarak".
            // Index 4 holds 比 in every preposition table, so code comparing languages row by row
            // stays aligned.
            return prepositionsTurkish
        }

        /**
         * Returns the Indonesian preposition table, used by prepositions for code 15. This is the
         * only caller within the class.
         */
        fun getPrepositionsIndonesian(): List<List<String>> {
            // Gives back the single stored list, whose rows keep the shared hanzi order. A caller
            // holding index 23 gets 较 with gloss "dibandingkan dengan, dalam kaitannya dengan";
            // index 24 is the other jiào entry, 叫.
            return prepositionsIndonesian
        }

        /**
         * Returns the Spanish preposition table, the target of branch 4 in prepositions.
         */
        fun getPrepositionsSpanish(): List<List<String>> {
            return prepositionsSpanish
        }

        /**
         * Returns the German preposition table, which prepositions picks for code 6. Its property
         * type is inferred from listOf.
         */
        fun getPrepositionsGerman(): List<List<String>> {
            // Row 11 of this table is [当, dāng, "Wenn"]. Its commas have no spaces after them, but
            // the resulting strings are the same as with spaced commas.
            return prepositionsGerman
        }

        /**
         * Returns the Hungarian preposition table, reached for code 16, the highest code either
         * selector handles explicitly.
         */
        fun getPrepositionsHungarian(): List<List<String>> {
            // Returns the stored reference; callers that index column 2 get glosses such as
            // "beleértve" for 连 at row 31.
            return prepositionsHungarian
        }

        /**
         * Read access to the auxiliary verb tables. Their glosses hold inline HTML.
         */
        fun getAuxiliaryVerbsEnglish(): List<List<String>> {
            // Returns the English auxiliary-verb list itself, whose type is inferred from listOf.
            // Row 4 is 敢 with description "<u><b>to dare</b></u>", which needs HTML rendering to
            // show bold, underlined text instead of tags.
            return auxiliaryVerbsEnglish
        }

        /**
         * Returns the French auxiliary-verb table, selected by code 2 in auxiliaryVerbs, the same
         * code that selects the French prepositions.
         */
        fun getAuxiliaryVerbsFrench(): List<List<String>> {
            // Same reference on every call. Row 0, 必须, carries the longest French description,
            // with nested <u>, <b>, <i> and <small> tags. Any code that truncates or strips
            // descriptions should be tested against that row.
            return auxiliaryVerbsFrench
        }

        /**
         * Returns the Russian auxiliary-verb table, reached for code 7.
         */
        fun getAuxiliaryVerbsRussian(): List<List<String>> {
            return auxiliaryVerbsRussian
        }

        /**
         * Returns the Vietnamese auxiliary-verb table, built through the qualified
         * CharacterListUtil.listOf and chosen by code 10.
         */
        fun getAuxiliaryVerbsVietnamese(): List<List<String>> {
            // Stored reference, no copy. Row 15, 需要, holds only "xem 须要 <i>xū yào</i>", a pure
            // cross-reference with no <u> block. A caller that looks for the main sense inside <u>
            // finds none in such rows.
            return auxiliaryVerbsVietnamese
        }

        /**
         * Returns the Thai auxiliary-verb table, chosen by code 9 in auxiliaryVerbs.
         */
        fun getAuxiliaryVerbsThai(): List<List<String>> {
            // Row 4 is [敢, gǎn, "<u><b>กล้า</b></u>"]. This table separates sentences with spaces
            // rather than full stops, but the markup follows the same tag pattern as the other
            // languages.
            return auxiliaryVerbsThai
        }

        /**
         * Returns the Turkish auxiliary-verb table, the target of code 14.
         */
        fun getAuxiliaryVerbsTurkish(): List<List<String>> {
            // Same list object each time. All 23 rows come in the order shared by every
            // auxiliary-verb table, so index 2 is 得 děi here as in English.
            return auxiliaryVerbsTurkish
        }

        /**
         * Returns the Indonesian auxiliary-verb table, whose type is inferred from listOf;
         * auxiliaryVerbs reaches it for code 15.
         */
        fun getAuxiliaryVerbsIndonesian(): List<List<String>> {
            // Row 13, 想, contains \"memikirkan\". The backslashes are Kotlin escapes, so callers
            // receive plain double quotes around that word.
            return auxiliaryVerbsIndonesian
        }

        /**
         * Returns the Spanish auxiliary-verb table for code 4, the same code that selects the
         * Spanish prepositions.
         */
        fun getAuxiliaryVerbsSpanish(): List<List<String>> {
            // Row 22, 准, reads "<u><b>permitir</b></u>. A menudo se utiliza en forma negativa.
            // Equivalente a 许 <i>xǔ</i>". Its cross-reference to 许 resolves to row 16 by hanzi.
            return auxiliaryVerbsSpanish
        }

        /**
         * Returns the German auxiliary-verb table, selected by code 6.
         */
        fun getAuxiliaryVerbsGerman(): List<List<String>> {
            // Row 4 is 敢 with "<u><b>trauen</b></u>". The layout of the German rows over several
            // source lines has no effect on the returned strings.
            return auxiliaryVerbsGerman
        }

        /**
         * Returns the Hungarian auxiliary-verb table, the target of code 16, built through
         * CharacterListUtil.listOf.
         */
        fun getAuxiliaryVerbsHungarian(): List<List<String>> {
            // Stored reference. Row 4 is 敢 with "<u><b>mer</b></u>", aligned with row 4 of every
            // other auxiliary-verb table.
            return auxiliaryVerbsHungarian
        }

        /**
         * Picks the preposition table for an interface language code, as set by
         * MainActivity.applyLocale (1 en, 2 fr, 4 es, 6 de, 7 ru, 9 th, 10 vi, 14 tr, 15 id,
         * 16 hu). Any other code gets the English table.
         */
        fun prepositions(language: Int): List<List<String>> {
            // Evaluates the code once and returns the table of the matching constant branch.
            // Because the branches are distinct constants, their order does not change the result.
            // A repeated constant would never be reached, since the earlier branch matches first.
            // Trace: prepositions(9) matches branch 9, calls getPrepositionsThai and returns
            // prepositionsThai; prepositions(3) matches nothing and returns the English table.
            return when (language) {
                // Code 2 gives the French table. Code 3, just above it, has no branch and falls
                // through to English.
                2 -> getPrepositionsFrench()
                // Code 4 gives Spanish. Code 5 falls through to English.
                4 -> getPrepositionsSpanish()
                // Code 6 gives German. Code 8, after the Russian branch, has no branch and falls
                // to English.
                6 -> getPrepositionsGerman()
                // Code 7 gives Russian; prepositions(7)[5][2] is "навстречу, повернутый, по
                // направлению".
                7 -> getPrepositionsRussian()
                // Code 9 gives Thai; auxiliaryVerbs uses the same code for the Thai verbs.
                9 -> getPrepositionsThai()
                // Code 10 gives Vietnamese. Codes 11, 12 and 13 have no branch and return English.
                10 -> getPrepositionsVietnamese()
                // Code 14 gives Turkish.
                14 -> getPrepositionsTurkish()
                // Code 15 gives Indonesian.
                15 -> getPrepositionsIndonesian()
                // Code 16 gives Hungarian. Any higher code, such as 17, reaches else and returns
                // English.
                16 -> getPrepositionsHungarian()
                else -> getPrepositionsEnglish()
            }
        }

        /**
         * Picks the auxiliary verb table for an interface language code, falling back to
         * English like prepositions.
         */
        fun auxiliaryVerbs(language: Int): List<List<String>> {
            // Uses the same code set as prepositions, so a language that gets its own prepositions
            // also gets its own auxiliary verbs. A new language needs a branch in both selectors,
            // plus both tables and getters. Trace: auxiliaryVerbs(7) returns the Russian verbs;
            // auxiliaryVerbs(1) matches no branch and returns auxiliaryVerbsEnglish.
            return when (language) {
                // Code 2 gives the French verbs, whose descriptions are HTML, unlike the plain
                // preposition glosses for the same code.
                2 -> getAuxiliaryVerbsFrench()
                // Code 4 gives the Spanish verbs.
                4 -> getAuxiliaryVerbsSpanish()
                // Code 6 gives the German verbs.
                6 -> getAuxiliaryVerbsGerman()
                // Code 7 gives the Russian verbs, including the non-breaking space in row 19.
                7 -> getAuxiliaryVerbsRussian()
                // Code 9 gives the Thai verbs.
                9 -> getAuxiliaryVerbsThai()
                // Code 10 gives the Vietnamese verbs.
                10 -> getAuxiliaryVerbsVietnamese()
                // Code 14 gives the Turkish verbs.
                14 -> getAuxiliaryVerbsTurkish()
                // Code 15 gives the Indonesian verbs.
                15 -> getAuxiliaryVerbsIndonesian()
                // Code 16 gives the Hungarian verbs. Codes 3, 5, 8, 11 to 13 and any code outside
                // 1 to 16 fall through to English.
                16 -> getAuxiliaryVerbsHungarian()
                else -> getAuxiliaryVerbsEnglish()
            }
        }
    }
}
