package com.calderix.cantoneseguru.ui.reference.classes

import util.CharacterListUtil.asList

/**
 * Static reference data. As a Kotlin object, ListData3 builds this list once, on first access.
 */
object ListData3 {
    /**
     * Each row holds exactly three strings in a fixed order: the characters, their pinyin with
     * tone marks, and a Russian gloss that may list several comma-separated senses. Rows follow
     * pinyin alphabetical order with tones ignored, so a new entry belongs at its alphabetical
     * position. The pinyin is not unique (jiào, jù and xiàng each appear twice), so rows should be
     * matched by their characters, not by their reading. Notes in parentheses inside a gloss, such
     * as register or "+ транспорт", are part of the same third string, not a separate field.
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
}
