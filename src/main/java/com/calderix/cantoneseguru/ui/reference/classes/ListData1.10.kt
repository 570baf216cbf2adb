package com.calderix.cantoneseguru.ui.reference.classes

/**
 * Static reference data for verbal classifiers, with one table per interface language.
 */
class ListData1 {
    companion object {
        /**
         * Each row holds four strings: the classifier (simplified form, with the traditional form
         * in parentheses where it differs), its pinyin with tone marks followed by the toneless
         * spelling in parentheses, a Thai gloss, and a fourth field that is empty in every row
         * here.
         */
        private val verbalClassifiersThai: List<List<String>> = listOf(
            listOf("遍", "biàn (bian)", "จำนวนครั้งที่ดำเนินการ", ""),
            listOf("场 (場)", "chǎng (chang)", "ระยะเวลาของเหตุการณ์ที่เกิดขึ้นระหว่างเหตุการณ์อื่น", ""),
            listOf("次", "cì (ci)", "ครั้ง (ต่างจาก 遍, 次 หมายถึงจำนวนครั้งโดยไม่คำนึงถึงความสมบูรณ์)", ""),
            listOf("顿 (頓)", "dùn (dun)", "การกระทำที่ไม่ซ้ำซากจำเจ", ""),
            listOf("回", "huí (hui)", "เหตุการณ์ที่เกิดขึ้น (ใช้เรียกขานในภาษาพูด)", ""),
            listOf("声 (聲)", "shēng (sheng)", "เสียง เสียง หรือร้องไห้ซ้ำๆ", ""),
            listOf("趟", "tàng (tang)", "ทริป เยี่ยมชม", ""),
            listOf("下", "xià (xia)", "การกระทำสั้นๆ กะทันหัน (กด 打两下 กด 摁一下) พบได้บ่อยในภาษากวางตุ้งมากกว่าภาษาทางเหนือ", "")
        )

        /**
         * Same eight classifiers in the same order as the Thai table. Only the third field is
         * translated, so row i names the same classifier in every language table. Add, remove or
         * reorder rows in all tables together so they stay aligned.
         */
        private val verbalClassifiersTurkish: List<List<String>> = listOf(
            listOf("遍", "biàn (bian)", "bir eylemin kaç kez gerçekleştirildiği", ""),
            listOf("场 (場)", "chǎng (chang)", "bir olayın başka bir olay sırasında gerçekleşme süresi", ""),
            listOf("次", "cì (ci)", "times (遍'den farklı olarak 次, başarıdan bağımsız olarak zaman sayısını ifade eder)", ""),
            listOf("顿 (頓)", "dùn (dun)", "tekrarı olmayan eylemler", ""),
            listOf("回", "huí (hui)", "oluşumlar (konuşma dilinde, konuşma dilinde kullanılır)", ""),
            listOf("声 (聲)", "shēng (sheng)", "bir gürültü, ses veya ağlamanın tekrarları", ""),
            listOf("趟", "tàng (tang)", "geziler, ziyaretler", ""),
            listOf("下", "xià (xia)", "kısa ve ani eylemler (vurmak 打两下, sıkmak 摁一下) Kantonca'da kuzey lehçelerine göre çok daha sık görülür", "")
        )

        /**
         * Indonesian glosses; rows line up with the Thai table.
         */
        private val verbalClassifiersIndonesian: List<List<String>> = listOf(
            listOf("遍", "biàn (bian)", "berapa kali suatu tindakan dilakukan", ""),
            listOf("场 (場)", "chǎng (chang)", "durasi dari suatu peristiwa yang terjadi selama peristiwa lain", ""),
            listOf("次", "cì (ci)", "kali (tidak seperti 遍, 次 mengacu pada jumlah kali terlepas dari pencapaian)", ""),
            listOf("顿 (頓)", "dùn (dun)", "tindakan tanpa pengulangan", ""),
            listOf("回", "huí (hui)", "kejadian (digunakan sehari-hari, dalam bahasa lisan)", ""),
            listOf("声 (聲)", "shēng (sheng)", "pengulangan suara, bunyi atau tangisan", ""),
            listOf("趟", "tàng (tang)", "perjalanan, kunjungan", ""),
            listOf("下", "xià (xia)", "tindakan singkat dan tiba-tiba (mengetuk 打两下, memeras 摁一下) lebih sering terjadi dalam bahasa Kanton daripada dialek utara", "")
        )

        /**
         * Spanish glosses; rows line up with the Thai table.
         */
        private val verbalClassifiersSpanish: List<List<String>> = listOf(
            listOf("遍", "biàn (bian)", "el número de veces que se ha completado una acción", ""),
            listOf("场 (場)", "chǎng (chang)", "la duración de un evento que tiene lugar durante otro evento", ""),
            listOf("次", "cì (ci)", "veces (a diferencia de 遍, 次 se refiere al número de veces sin tener en cuenta la realización)", ""),
            listOf("顿 (頓)", "dùn (dun)", "acciones sin repetición", ""),
            listOf("回", "huí (hui)", "ocurrencias (utilizadas coloquialmente, en el lenguaje hablado)", ""),
            listOf("声 (聲)", "shēng (sheng)", "repeticiones de un ruido, sonido o grito", ""),
            listOf("趟", "tàng (tang)", "viajes, visitas", ""),
            listOf("下", "xià (xia)", "acciones cortas y repentinas (golpear 打两下, apretar 摁一下) mucho más frecuentes en cantonés que en los dialectos del norte", "")
        )

        /**
         * German glosses; rows line up with the Thai table.
         */
        private val verbalClassifiersGerman: List<List<String>> = listOf(
            listOf("遍", "biàn (bian)", "wie oft eine Aktion ausgeführt wurde", ""),
            listOf("场 (場)", "chǎng (chang)", "die Dauer eines Ereignisses, das während eines anderen Ereignisses auftritt", ""),
            listOf("次", "cì (ci)", "Mal (im Gegensatz zu 遍 bezieht sich 次 auf die Anzahl der Male, unabhängig von der Fertigstellung)", ""),
            listOf("顿 (頓)", "dùn (dun)", "Aktionen ohne Wiederholung", ""),
            listOf("回", "huí (hui)", "Vorkommnisse (umgangssprachlich, in gesprochener Sprache verwendet)", ""),
            listOf("声 (聲)", "shēng (sheng)", "Wiederholungen eines Geräusches, Geräusches oder Schreis", ""),
            listOf("趟", "tàng (tang)", "Ausflüge, Besuche", ""),
            listOf("下", "xià (xia)", "kurze, plötzliche Aktionen (打两下 schlagen, 摁一下 drücken) sind auf Kantonesisch viel häufiger als in nördlichen Dialekten", "")
        )

        /**
         * Hungarian glosses; rows line up with the Thai table.
         */
        private val verbalClassifiersHungarian: List<List<String>> = listOf(
            listOf("遍", "biàn (bian)", "egy művelet végrehajtásának száma", ""),
            listOf("场 (場)", "chǎng (chang)", "egy másik esemény során bekövetkezett esemény időtartama", ""),
            listOf("次", "cì (ci)", "alkalommal (a 遍-val ellentétben a 次 az alkalmak számát jelenti, függetlenül a befejezéstől)", ""),
            listOf("顿 (頓)", "dùn (dun)", "ismétlés nélküli cselekvések", ""),
            listOf("回", "huí (hui)", "előfordulások (köznyelvben, beszélt nyelvben)", ""),
            listOf("声 (聲)", "shēng (sheng)", "ismétlődő zaj, hang vagy sírás", ""),
            listOf("趟", "tàng (tang)", "kirándulások, látogatások", ""),
            listOf("下", "xià (xia)", "a rövid, hirtelen cselekvések (a 打两下 ütése, a 摁一下 megnyomása) sokkal gyakoribbak a kantoni nyelvben, mint az északi dialektusokban", "")
        )
    }
}
