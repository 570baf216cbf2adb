package com.calderix.cantoneseguru.ui.reference.classes

// Reference lists of auxiliary verbs, here the Thai and Turkish entries,
// each a list of word, pinyin and gloss fields.
class ListData3 {
    /**
     * The lists are built once, when ListData3's companion object is initialised, and are never
     * modified after that.
     */
    companion object {

        /**
         * Both lists hold the same 23 entries in the same order, with identical first and second
         * fields; only the third field is translated, so adding or removing an entry in one list
         * needs the matching change in the other. Each inner list always has exactly three fields:
         * the characters, the pinyin with tone marks, and the gloss. The pinyin is not a unique
         * key, since 须要 and 需要 both read "xū yào"; only the character field tells entries apart.
         * Entries run roughly in pinyin order, so a new verb belongs at its alphabetical place.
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
                listOf("许","xǔ","<u><b>อนุญาตให้</b> อนุญาตให้<u> มักใช้ในรูปแบบลบ"),
                listOf("要","yào","<u><b>ต้องการ ต้องการ</b> ต้องการ</u>不要 <i>bú yào</i> สามารถแสดงความจำเป็นเชิงลบได้เช่นกัน"),
                listOf("应当","yīng dāng","<u><b>ควร</b> ต้อง ควร</u> เทียบเท่ากับ 应该 <i>yīng gāi</i>"),
                listOf("应该","yīng gāi","<u><b>ต้อง ต้อง</b></u> ความหมายที่อ่อนลงเมื่อเทียบกับ 必须 <i>bì xū</i> มักแปลโดยเงื่อนไข: <small>ควร ฯลฯ</<small> มักย่อว่า 该 <i>gāi</i> ในภาษาจีนพูด"),
                listOf("愿意","yuàn yì","<u><b>ต้องการ</b> เต็มใจ</u>"),
                listOf("值得","zhí de","<u><b>คู่ควร</b>คุ้มสุดๆ</u>"),
                listOf("准","zhǔn","<u><b>อนุญาตให้</b> อนุญาตให้</u> มักใช้ในรูปแบบเชิงลบ เทียบเท่ากับ 许 <i>xǔ</i>"),
            )

        /**
         * The gloss field carries inline tags such as <u>, <b>, <i> and <small>, so it is markup,
         * not plain text. Some glosses point to other entries by their characters (for example, 该
         * to 应该, 需要 to 须要), so renaming or dropping an entry leaves those references without a
         * target.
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
                listOf("许","xǔ","<u><b>izin ver</b>, etkinleştir<u>. Genellikle olumsuz biçimde kullanılır"),
                listOf("要","yào","<u><b>istiyorum, yapmalıyım</b></u>. 不要 <i>bú yào</i> olumsuz bir emir kipini de ifade edebilir"),
                listOf("应当","yīng dāng","<u><b>uygun</b>, gerekir</u>. 应该 <i>yīng gāi</i> ile eşdeğerdir"),
                listOf("应该","yīng gāi","<u><b>yapmalı</b></u>. 必须 <i>bì xū</i> ile karşılaştırıldığında sessiz anlam. Genellikle koşullu olarak çevrilir: <small>öyle olmalı, vs.</<small>. Konuşulan Çincede genellikle 该 <i>gāi</i> olarak kısaltılır."),
                listOf("愿意","yuàn yì","<u><b>istiyorum</b>, istekli olmak </u>"),
                listOf("值得","zhí de","<u><b>hak etmek</b>, değer olmak</u>"),
                listOf("准","zhǔn","<u><b>izin ver</b>, etkinleştir</u>. Genellikle olumsuz formda kullanılır. 许 <i>xǔ</i> ile eşdeğerdir"),

                )
    }}
