package com.calderix.cantoneseguru.ui.reference.classes

import util.CharacterListUtil.asReadOnlyList

/**
 * Holds fixed reference tables of Chinese prepositions, one for each translation language. Each
 * table is a list of rows that uses the same row layout and the same row order as the others. The
 * declared types are read-only Kotlin lists, so nothing here offers a way to change a table after
 * it is built.
 */
class ListData3 {
    /**
     * Because the tables live in the companion, each one is built a single time when the class is
     * initialised and is then shared by all uses. Creating more ListData3 instances does not build
     * the tables again.
     */
    companion object {
        /**
         * Each row holds exactly three strings: the character or characters, the pinyin with tone
         * marks and a space between syllables, and the translation. The pinyin is not unique, so
         * only the first column tells rows apart. For example, 较 and 叫 are both "jiào", 据 and 距
         * are both "jù", and 向 and 象 are both "xiàng". The translation is a comma-separated list
         * of senses, and a parenthetical note belongs to the sense before it. Some notes contain a
         * comma themselves, such as "(+ aracı tümleci, konuşma dili)" on 叫, so splitting the text
         * on every comma would cut that note in two. The 打 row names 从 by its character, so it
         * only points to something in the table while the 从 row remains. Some senses appear twice
         * in one row, such as "göre, göre".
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
         * These are the same 65 rows as the Turkish table, in the same order, with identical first
         * and second columns. Only the third column differs. A row index therefore names the same
         * character in both tables. Any row that is added, removed or moved here has to be changed
         * the same way in the Turkish table, or the two languages stop lining up.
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
    }
}
