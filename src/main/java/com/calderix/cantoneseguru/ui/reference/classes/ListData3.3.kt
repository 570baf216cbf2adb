package com.calderix.cantoneseguru.ui.reference.classes

/**
 * Holds the preposition reference tables, one per interface language, as plain nested lists of
 * strings rather than typed records.
 */
class ListData3 {
    /**
     * Both tables are private to ListData3, so only code in this class can read them. They are
     * built once, when the companion object is first used, and the read-only List type exposes no
     * way to change them afterwards.
     */
    companion object{
        /**
         * Each row is a positional triple: index 0 is the Chinese preposition, index 1 its pinyin
         * with tone marks (syllables split by spaces, as in "àn zhào"), index 2 the German gloss.
         * Readers index by position, so the field order must stay the same in every row.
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
         * Rows here line up one-to-one with prepositionsGerman: both lists hold 65 rows with the
         * same character and pinyin in the same position. So index i names the same preposition in
         * either language. Adding, removing or reordering a row in one list without doing the same
         * in the other would pair a character with another preposition's translation whenever the
         * two are read by a shared index.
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
    }
}
