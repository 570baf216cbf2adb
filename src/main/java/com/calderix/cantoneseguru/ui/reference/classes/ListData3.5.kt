package com.calderix.cantoneseguru.ui.reference.classes

import util.CharacterListUtil

/**
 * Static reference data for the preposition list. Being private, the list is reachable only from
 * code inside this class.
 */
class ListData3 {

    /**
     * The list lives in the companion object, so it is built once per class load and is read
     * without creating a ListData3 instance.
     */
    companion object {

        /**
         * Each entry holds three strings in a fixed order: the Chinese preposition, its pinyin
         * with tone marks, then a Thai gloss. Multi-syllable pinyin separates syllables with a
         * space, as in "àn zhào". Entries are sorted by pinyin letters with tones ignored, so
         * "yī", "yǐ" and "yī zhào" sit together. A new entry should go at its alphabetical place
         * to keep that order. Pinyin is not unique: 较 and 叫 are both "jiào", 据 and 距 are both
         * "jù", and 向 and 象 are both "xiàng". Only the character string tells such entries apart,
         * so any lookup should key on the first field, not the second.
         */
        private val prepositionsThai = CharacterListUtil.listOf(
            CharacterListUtil.listOf(
                "按",
                "àn",
                "ตาม, โดยอาศัยอำนาจตาม"
            ),
            CharacterListUtil.listOf(
                "按照",
                "àn zhào",
                "ตาม, โดยอาศัยอำนาจตาม"
            ),
            CharacterListUtil.listOf(
                "把",
                "bǎ",
                "คำบุพบท อนุญาตให้ antepose ส่วนเติมเต็มของกรรมก่อนกริยา"
            ),
            CharacterListUtil.listOf("被", "bèi", "โดย (+ ส่วนเติมเต็มของตัวแทน)"),
            CharacterListUtil.listOf("比", "bǐ", "เปรียบเทียบกับ"),
            CharacterListUtil.listOf("朝", "cháo", "ไปทาง, หันไปทาง, ในทิศทางของ"),
            CharacterListUtil.listOf("趁", "chèn", "ในระหว่าง"),
            CharacterListUtil.listOf("承", "chéng", "ใน (+ วิธีการขนส่ง)"),
            CharacterListUtil.listOf("除了", "chú le", "ยกเว้น"),
            CharacterListUtil.listOf("从", "cóng", "ตั้งแต่, จาก, โดย (เวลาและพื้นที่)"),
            CharacterListUtil.listOf(
                "打",
                "dǎ",
                "เนื่องจาก จาก (ความหมายเชิงพื้นที่ ภาษาพูด) เทียบเท่ากับ 从"
            ),
            CharacterListUtil.listOf("当", "dāng", "เมื่อไร"),
            CharacterListUtil.listOf("到", "dào", "ถึง, จนกระทั่ง (ความคิดของการกระจัด)"),
            CharacterListUtil.listOf("对", "duì", "ต่อ, เกี่ยวกับ, กับ"),
            CharacterListUtil.listOf("对于", "duì yú", "ต่อ, เกี่ยวกับ"),
            CharacterListUtil.listOf("赶", "gǎn", "ในขณะเดียวกัน ถึง (หายาก)"),
            CharacterListUtil.listOf("给", "gěi", "ถึง สำหรับ (+ ส่วนประกอบเสริม) โดย (+ ส่วนเติมเต็มของตัวแทน)"),
            CharacterListUtil.listOf("跟", "gēn", "กับ, ในบริษัทของ, เกี่ยวกับ, ต่อ"),
            CharacterListUtil.listOf("根据", "gēn jù", "ตาม"),
            CharacterListUtil.listOf("关于", "guān yú", "เกี่ยวกับ"),
            CharacterListUtil.listOf("和", "hé", "กับ"),
            CharacterListUtil.listOf("鉴于", "jiàn yú", "ให้โดยคำนึงถึง (ภาษาเขียน)"),
            CharacterListUtil.listOf(
                "将",
                "jiāng",
                "คำบุพบททที่อนุญาตให้วางส่วนเติมเต็มของวัตถุหน้าคำกริยา"
            ),
            CharacterListUtil.listOf("较", "jiào", "เมื่อเทียบกับเมื่อเทียบกับ"),
            CharacterListUtil.listOf("叫", "jiào", "โดย (+ ตัวแทนเพิ่มเติม ภาษาพูด)"),
            CharacterListUtil.listOf("经过", "jīng guò", "หลัง, ในตอนท้าย"),
            CharacterListUtil.listOf("就", "jiù", "ตามที่"),
            CharacterListUtil.listOf("据", "jù", "ตาม"),
            CharacterListUtil.listOf("距", "jù", "ที่ระยะห่างจาก, จาก (บุพบทระบุระยะทางในเวลาและพื้นที่, ภาษาเขียน)"),
            CharacterListUtil.listOf("靠", "kào", "พึ่ง"),
            CharacterListUtil.listOf("离", "lí", "จากตั้งแต่ (ในเวลาและพื้นที่)"),
            CharacterListUtil.listOf("连", "lián", "รวมทั้ง"),
            CharacterListUtil.listOf("临", "lín", "เกี่ยวกับ"),
            CharacterListUtil.listOf("论", "lùn", "ตาม, โดย, เกี่ยวกับ"),
            CharacterListUtil.listOf("凭", "píng", "พึ่ง ตาม"),
            CharacterListUtil.listOf("让", "ràng", "โดย (+ ส่วนเติมเต็มของตัวแทน)"),
            CharacterListUtil.listOf("顺", "shùn", "ตามมาด้วย"),
            CharacterListUtil.listOf("随着", "suí zhe", "อันเป็นผลจาก, เนื่องมาจาก, ในขณะและเมื่อ"),
            CharacterListUtil.listOf("替", "tì", "แทน"),
            CharacterListUtil.listOf("同", "tóng", "ด้วย (แบบเขียน)"),
            CharacterListUtil.listOf("通过", "tōng guò", "โดย"),
            CharacterListUtil.listOf("往", "wǎng", "ในทิศทางของ, ไปทาง"),
            CharacterListUtil.listOf("为", "wèi", "สำหรับ, เนื่องจาก"),
            CharacterListUtil.listOf("为了", "wèi le", "สำหรับ, เพื่อ"),
            CharacterListUtil.listOf("为着", "wèi zhe", "สำหรับ, เพื่อ"),
            CharacterListUtil.listOf("向", "xiàng", "ในทิศทางของ, ไปทาง"),
            CharacterListUtil.listOf("象", "xiàng", "คล้ายกับเช่นเช่นเช่น"),
            CharacterListUtil.listOf("沿着", "yán zhe", "กันต่อไป"),
            CharacterListUtil.listOf("依", "yī", "ตาม (ลักษณะการเขียน)"),
            CharacterListUtil.listOf("以", "yǐ", "โดย, ใน, ขอบคุณ, เนื่องจาก, สำหรับ (รูปแบบการเขียน)"),
            CharacterListUtil.listOf("依照", "yī zhào", "ตาม"),
            CharacterListUtil.listOf("因", "yīn", "เนื่องจาก, เนื่องมาจาก, ขึ้นอยู่กับ"),
            CharacterListUtil.listOf("因为", "yīn wèi", "เนื่องจาก, อันเป็นผลมาจาก"),
            CharacterListUtil.listOf("用", "yòng", "โดย, ด้วย, ใน"),
            CharacterListUtil.listOf("由", "yóu", "จาก, โดย"),
            CharacterListUtil.listOf("由于", "yóu yú", "เนื่องจาก"),
            CharacterListUtil.listOf("于", "yú", "ถึง, ใน, สำหรับ (รูปแบบการเขียน)"),
            CharacterListUtil.listOf("与", "yǔ", "ด้วย (แบบเขียน)"),
            CharacterListUtil.listOf("在", "zài", "ที่, ใน, เป็น"),
            CharacterListUtil.listOf("照", "zhào", "ตาม"),
            CharacterListUtil.listOf("至", "zhì", "ถึง, จนกระทั่ง"),
            CharacterListUtil.listOf("至于", "zhì yú", "ส่วนสำหรับ"),
            CharacterListUtil.listOf("自", "zì", "ตั้งแต่, จาก (ใช้เฉพาะเชิงพื้นที่และเวลา)"),
            CharacterListUtil.listOf("自从", "zì cóng", "ตั้งแต่, จาก (ใช้ชั่วคราวเท่านั้น)"),
            CharacterListUtil.listOf("坐", "zuò", "ใน (+ วิธีการขนส่ง)")
        )

    }
}
