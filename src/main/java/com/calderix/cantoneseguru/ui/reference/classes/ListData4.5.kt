package com.calderix.cantoneseguru.ui.reference.classes

/**
 * ListData4 holds reference data only and has no instance state, so creating an instance gives no
 * access to anything; the table lives in the companion object. Each row is a three-string list,
 * read by position: index 0 is the Chinese form, index 1 the tone-marked pinyin, and index 2 the
 * Thai gloss. The type does not enforce three elements per row, so any code that reads by index
 * relies on every row keeping that shape. All rows shown here have exactly three strings.
 */
class ListData4 {
    /**
     * The companion's list is built once, when the companion object is first initialized, and is
     * then shared by all callers. listOf gives a read-only List, so rows cannot be added or
     * removed through this reference. Pinyin is not a unique key: 及 and 即 are both "jí". Several
     * Thai glosses also repeat across rows. Lookups should therefore match on the Chinese form. A
     * "…" in a row marks a paired construction, such as 不但…而起…, where both parts are used
     * together.
     */
    companion object {
        // Conjunction entries as nested string lists: characters, pinyin and Thai gloss.
        private val conjunctionsThai = listOf(
            listOf("比如", "bǐ rú", "ตัวอย่างเช่น as"),
            listOf("并", "bìng", "และยิ่งกว่านั้น (แบบเขียน)"),
            listOf("并且", "bìng qiě", "และยิ่งไปกว่านั้น"),
            listOf("不但", "bú dàn", "ไม่เพียงแค่"),
            listOf("不但…而且…", "bú dàn…èr qiě…", "ไม่เพียงเท่านั้นแต่อีกครั้ง…"),
            listOf("不管…都…", "bù guǎn…dōu…", "อะไรก็ได้ อะไรก็ได้... ไม่สำคัญหรอกว่า..."),
            listOf("不管…也…", "bù guǎn…yě…", "อะไรก็ได้ อะไรก็ได้... ไม่สำคัญหรอกว่า..."),
            listOf("不过", "bú guò", "แต่อย่างไรก็ตามแม้ว่า..."),
            listOf("不论…都…", "bú lùn…dōu…", "อะไรก็ได้ อะไรก็ได้... ไม่สำคัญหรอกว่า..."),
            listOf("不论…也…", "bú lùn…yě…", "อะไรก็ได้ อะไรก็ได้... ไม่สำคัญหรอกว่า..."),
            listOf("不是…就是…", "bú shì…jiù shi…", "ไม่ว่า...หรือ...,ถ้าไม่ใช่...ก็คือ..."),
            listOf("除非", "chú fēi", "เว้นแต่ เว้นแต่"),
            listOf("从而", "cóng ér", "เพราะฉะนั้น, อย่างนี้, อย่างนี้เอง, อย่างนี้"),
            listOf("但", "dàn", "แต่อย่างไรก็ตามอย่างไรก็ตาม (รูปแบบการเขียน)"),
            listOf("但是", "dàn shì", "แต่อย่างไรก็ตามอย่างไรก็ตาม"),
            listOf("而", "ér", "และ (การประสานงาน); แต่ในทางกลับกัน (ข้อจำกัด)"),
            listOf("而况", "ér kuàng", "และยิ่งไปกว่านั้น (แบบเขียน)"),
            listOf("而且", "ér qiě", "แต่ถึงกระนั้น ยิ่งกว่านั้น"),
            listOf("否则", "fǒu zé", "ถ้าไม่ มิฉะนั้น ล้มเหลวซึ่ง"),
            listOf("跟", "gēn", "และ; กับ"),
            listOf("故", "gù", "นี่จึงเป็นเหตุผลว่าทำไม (แบบเขียน)"),
            listOf("还是", "hái shi", "หรือหรือ"),
            listOf("和", "hé", "และเช่นเดียวกับ"),
            listOf("何况", "hé kuàng", "ยิ่งกว่านั้น ยิ่งกว่านั้น ด้วยเหตุทั้งปวง ปราการยิ่งนัก"),
            listOf("或", "huò", "หรืออย่างอื่น (แบบเขียน)"),
            listOf("或者", "huò zhě", "หรือหรือ"),
            listOf("及", "jí", "และเช่นเดียวกับ (รูปแบบการเขียน)"),
            listOf("即", "jí", "และอีกนัยหนึ่งก็คือ (แบบเขียน)"),
            listOf("即便", "jí biàn", "แม้ว่า"),
            listOf("即或", "jí huò", "แม้ว่า (แบบเขียน)"),
            listOf("即若", "jí ruò", "แม้ว่า (แบบเขียน)"),
            listOf("即使", "jí shǐ", "แม้ว่า"),
            listOf("即是", "jí shì", "เนื่องจากเนื่องจากว่า"),
            listOf("既", "jì", "ประการหนึ่งเพราะฉะนั้นเนื่องจากว่า"),
            listOf("既又", "jì yòu", "ในเวลาเดียวกัน… เช่นเดียวกับ… และ…และ… ในอีกด้านหนึ่ง…ในทางกลับกัน…"),
            listOf("既不…又不…", "jì bù…yòu bù…", "ไม่ทั้งสอง…"),
            listOf("既然", "jì rán", "เนื่องจากเนื่องจากว่า"),
            listOf("假如", "jiǎ rú", "ถ้าสมมติว่าในกรณี"),
            listOf("假使", "jiǎ shǐ", "ถ้าสมมติว่าในกรณี"),
            listOf("兼", "jiān", "และและในขณะเดียวกัน (เฉพาะฟังก์ชันที่รวมกันเท่านั้น)"),
            listOf("尽管", "jǐn guǎn", "แม้ว่า, ถ้า…นั่น…"),
            listOf("可是", "kě shì", "แต่อย่างไรก็ตาม ถึงกระนั้น หรือ"),
            listOf("况且", "kuàng qiě", "นอกจากนั้น ยิ่งกว่านั้น"),
            listOf("例如", "lì rú", "ยกตัวอย่าง เช่น"),
            listOf("免得", "miǎn de", "เพื่อหลีกเลี่ยงสิ่งนั้นเพื่อหลีกเลี่ยงสิ่งนั้น"),
            listOf("哪怕", "nǎ pà", "แม้ว่าแม้ว่า"),
            listOf("宁", "nìng", "มากกว่า…กว่า ดีกว่า…กว่า…"),
            listOf("宁可", "nìng kě", "มากกว่า…กว่า ดีกว่า…กว่า…"),
            listOf("宁可…也不…", "nìng kě…yě bù…", "แทน…"),
            listOf("宁可…也要…", "nìng kě…yě yào…", "แม้ว่าเราจะต้อง… เราจะ…"),
            listOf("宁肯", "nìng kěn", "มากกว่า…กว่า ดีกว่า…กว่า…"),
            listOf("宁愿", "nìng yuàn", "มากกว่า…กว่า ดีกว่า…กว่า…"),
            listOf("譬如", "pì rú", "ตัวอย่างเช่น"),
            listOf("然", "rán", "แต่อย่างไรก็ตาม ในทางกลับกัน อย่างไรก็ตาม"),
            listOf("然而", "rán ér", "แต่อย่างไรก็ตาม ในทางกลับกัน อย่างไรก็ตาม"),
            listOf("然后", "rán hòu", "จากนั้นและหลังจากนั้น"),
            listOf("如", "rú", "เช่น ชอบ (ลักษณะการเขียน)"),
            listOf("如果", "rú guǒ", "ถ้าสมมุติว่า"),
            listOf("尚且", "shàng qiě", "แม้ว่าและ (ภาษาเขียน)"),
            listOf("尚且…何况…", "shàng qiě…hé kuàng…", "แม้ว่า…, ป้อมยาม"),
            listOf("甚而", "shèn ér", "จนถึงและแม้กระทั่ง (แบบเขียน)"),
            listOf("甚或", "shèn huò", "จนถึงและแม้กระทั่ง (แบบเขียน)"),
            listOf("甚至", "shèn zhì", "จนกระทั้ง"),
            listOf("省的", "shěng de", "เพื่อหลีกเลี่ยงสิ่งนั้น เพื่อว่า…ไม่…ไม่"),
            listOf("虽", "suī", "ถึงแม้ว่า ยังคงว่า (ลักษณะการเขียน)"),
            listOf("虽然", "suī rán", "แม้ว่า, ถ้า…นั่น"),
            listOf("所以", "suǒ yǐ", "ดังนั้น ถ้า"),
            listOf("倘或", "tǎng huò", "ถ้าสมมติว่า (ลักษณะการเขียน)"),
            listOf("倘若", "tǎng ruò", "ถ้าสมมติว่า (ลักษณะการเขียน)"),
            listOf("倘使", "tǎng shǐ", "ถ้าสมมติว่า (ลักษณะการเขียน)"),
            listOf("无论…都…", "wú lùn…dōu…", "อะไรก็ได้"),
            listOf("无论…也…", "wú lùn…yě…", "อะไรก็ได้"),
            listOf("要不", "yào bù", "ถ้าไม่ มิฉะนั้น ล้มเหลวซึ่ง"),
            listOf("要不然", "yào bù rán", "ถ้าไม่ มิฉะนั้น ล้มเหลวซึ่ง"),
            listOf("要么…要么…", "yào me…yào me…", "หรือ…หรือ…, อย่างใดอย่างหนึ่ง…หรือ… (ภาษาพูด)"),
            listOf("要是", "yào shi", "ถ้าสมมุติว่า"),
            listOf("以便", "yǐ biàn", "อย่างนั้น"),
            listOf("以及", "yǐ jí", "เช่นกัน และ (แบบเขียน)"),
            listOf("以免", "yǐ miǎn", "เพื่อหลีกเลี่ยงสิ่งนั้น (แบบเขียน)"),
            listOf("以至", "yǐ zhì", "จน, อย่างนั้น, จนถึงจุดที่"),
            listOf("因此", "yīn cǐ", "ดังนั้น (แบบเขียน)"),
            listOf("因而", "yīn ér", "ดังนั้น (แบบเขียน)"),
            listOf("因为", "yīn wèi", "เพราะ, ตั้งแต่"),
            listOf("因为…所以…", "yīn wèi…suǒ yǐ…", "[ชอบ]…นั่นเป็นเหตุผลว่าทำไม…"),
            listOf("与", "yǔ", "และด้วย (รูปแบบการเขียน)"),
            listOf("与其", "yǔ qí", "ค่อนข้างมากกว่า"),
            listOf("与其…不如…", "yǔ qí…bù rú…", "มากกว่า…ดีกว่า…"),
            listOf("与其…宁可…", "yǔ qí…nìng kě…", "มากกว่า…ดีกว่า…"),
            listOf("于是", "yú shì", "ดังนั้น ดังนั้น (แบบเขียน)"),
            listOf("只要…就…", "zhǐ yào…jiù…", "ก็เพียงพอแล้วที่จะ…เพื่อ… มีเพียงเพื่อ…เพื่อที่…"),
            listOf("只有…才…", "zhǐ yǒu…cái…", "มันอยู่ใน…ที่…"),
            listOf("至于", "zhì yú", "สำหรับ, เกี่ยวกับ")
        )
    }
}
