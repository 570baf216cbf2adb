package com.calderix.cantoneseguru.ui.reference.classes

import util.CharacterListUtil

// Auxiliary verb entries: characters, pinyin and an HTML description per language.
class ListData3 {
    /**
     * Held in the companion object, so each list is built once for the class rather than once per
     * instance.
     */
    companion object {
        /**
         * Each inner list holds exactly three strings in a fixed order: characters, pinyin, then
         * an HTML description. Readers of these lists depend on that position, not on names.
         * Pinyin is not unique: 须要 and 需要 both read "xū yào", so only the characters field tells
         * entries apart. Descriptions point to other entries by their characters and pinyin, for
         * example 需要 points to 须要 and 准 to 许. Renaming or removing an entry therefore means
         * editing those descriptions too. Within a description, the main gloss sits inside u and b
         * tags, pinyin inside i tags and short literal renderings inside small tags.
         */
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
            CharacterListUtil.listOf("许", "xǔ", "<u><b>engedélyezés</b><u>. Gyakran negatív formában használják"),
            CharacterListUtil.listOf("要", "yào", "<u><b>akarni</b></u>. A 不要 <i>bú yào</i> negatív felszólítást is kifejezhet"),
            CharacterListUtil.listOf("应当", "yīng dāng", "<u><b>kell</b></u>. Egyenértékű a 应该 <i>yīng gāi</i>-val"),
            CharacterListUtil.listOf("应该", "yīng gāi", "<u><b>kell</b></u>. Csillapított jelentés a 必须 <i>bì xū</i>-hoz képest. Gyakran feltételes feltétellel fordítják: <small>kell stb.</<small>. A beszélt kínai nyelvben gyakran 该 <i>gāi</i>ként rövidítik"),
            CharacterListUtil.listOf("愿意", "yuàn yì", "<u><b>akarni</b>, hajlandónak lenni</u>"),
            CharacterListUtil.listOf("值得", "zhí de", "<u><b>megérdemlik</b>, érdemesnek lenni</u>"),
            CharacterListUtil.listOf("准", "zhǔn", "<u><b>engedélyezés</b></u>. Gyakran negatív formában használják. Egyenértékű: 许 <i>xǔ</i>")
        )
        /**
         * This list has the same 23 verbs as the Hungarian list, in the same order, so index i
         * names the same verb in both languages. A verb added to or removed from one list needs
         * the same change at the same position in the other. The three-field layout and the
         * cross-references between entries follow the same rules as the Hungarian list.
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
            CharacterListUtil.listOf("许", "xǔ", "<u><b>cho phép </b>, cho phép <u>. Thường dùng ở dạng phủ định"),
            CharacterListUtil.listOf("要", "yào", "<u><b>muốn, để</b>, muốn</u>.不要 <i>bú yào</i> cũng có thể thể hiện mệnh lệnh tiêu cực"),
            CharacterListUtil.listOf("应当", "yīng dāng", "<u><b>nó nên</b>, phải, nên</u>. Tương đương với 应该 <i>yīng gāi</i>"),
            CharacterListUtil.listOf("应该", "yīng gāi", "<u><b>phải, phải</b></u>. Ý nghĩa kém hơn so với 必须 <i>bì xū</i>. Thường được dịch theo điều kiện: <small>thì phải, v.v.</<small>. Thường được viết tắt là 该 <i>gāi</i> trong tiếng Trung nói"),
            CharacterListUtil.listOf("愿意", "yuàn yì", "<u><b>muốn</b>, sẵn lòng</u>"),
            CharacterListUtil.listOf("值得", "zhí de", "<u><b>xứng đáng</b>, đáng giá</u>"),
            CharacterListUtil.listOf("准", "zhǔn", "<u><b>cho phép</b>, cho phép</u>. Thường dùng ở dạng phủ định. Tương đương với 许 <i>xǔ</i>")
        )
    }
}
