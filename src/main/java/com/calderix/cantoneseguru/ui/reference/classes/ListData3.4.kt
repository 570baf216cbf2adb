package com.calderix.cantoneseguru.ui.reference.classes

/**
 * Holds fixed reference data in a companion object, so the table belongs to the class rather than
 * to an instance and is never rebuilt per instance.
 */
class ListData3 {
    /**
     * The list below is private, so only code inside ListData3 can read it. Each inner list has
     * exactly three strings: the character(s), the pinyin and the Vietnamese meaning. The type is
     * List<String>, so nothing enforces that length; reading by index 0 to 2 depends on every
     * entry keeping all three. Pinyin is not a unique key: "jiào", "jù" and "xiàng" each appear
     * twice with different characters. Meanings repeat as well, so lookups should go by the
     * character string.
     */
    companion object {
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
    }
}
