package com.calderix.cantoneseguru.ui.reference.classes

// Word table of Chinese adverbs with their pinyin romanisations and Hungarian glosses.
object ListData2 {

    private val adverbsHungarian = listOf(

        // ======================= B =======================
        listOf("白", "bái", "hiába, semmiért"),
        listOf("百般", " bǎi bān", "mindenképpen, minden áron"),
        listOf("本来", "běn lái", "kezdetben, az eredetben, az elején, az elején"),
        listOf("比较", "bǐ jiào", "viszonylag, inkább, egészen"),
        listOf("必定", "bì dìng", "kötelezően"),
        listOf("必然", "bì rán", "feltétlenül, kötelezően"),
        listOf("别", "bié", "nem (negatív kötelező érvényű)"),
        listOf("不", "bù", "ne, ne, ne, ne"),
        listOf("不断", "bú duàn", "szüntelenül, szakadatlanul, folyamatosan"),
        listOf("不日", "bú rì", "hamarosan, hamarosan, hamarosan"),

        // ======================= C =======================
        listOf("才", "cái", "alig, alig, csak akkor"),
        listOf("曾经", "céng jīng", "a múltban már"),
        listOf("差不多", "chà bu duō", "majdnem, nagyjából, hozzávetőlegesen"),
        listOf("差点儿", "chà diǎn r", "majdnem, majdnem"),
        listOf("常", "cháng", "gyakran, rendszeresen"),
        listOf("常常", "cháng cháng", "gyakran, rendszeresen"),
        listOf("重", "chóng", "újra..., megint"),
        listOf("处处", "chù chù", "mindenhol"),
        listOf("从来", "cóng lái", "mindig"),

        // ======================= D =======================
        listOf("大约", "dà yuē", "hozzávetőlegesen, nagyjából"),
        listOf("当然", "dāng rán", "nyilvánvalóan"),
        listOf("倒", "dào", "ellenkezőleg"),
        listOf("到底", "dào dǐ", "végül, a végén"),
        listOf("到处", "dào chù", "mindenhol"),
        listOf("的确", "dí què", "valóban, valójában, valójában, abszolút"),
        listOf("顶", "dǐng", "nagyon (beszélt nyelv)"),
        listOf("都", "dōu", "minden, minden, teljesen"),
        listOf("独", "dú", "egyedül, egyedül, egyedül"),
        listOf("多", "duō", "sok, ó hogy"),

        // ======================= F =======================
        listOf("反复", "fǎn fù", "Sokszor"),
        listOf("反正", "fǎn zhèng", "mindenesetre bármi legyen is az"),
        listOf("非", "fēi", "(a létezés tagadása)"),
        listOf("非常", "fēi cháng", "nagyon, rendkívül"),

        // ======================= G =======================
        listOf("敢情", "gān qíng", "őszintén, tényleg (beszélt nyelv)"),
        listOf("刚", "gāng", "alig, alig"),
        listOf("刚刚", "gāng gāng", "alig, alig"),
        listOf("格外", "gé wài", "rendkívüli, rendkívüli, kivételes"),
        listOf("更", "gèng", "többet, még többet"),
        listOf("更加", "gèng jiā", "többet, még többet"),
        listOf("姑且", "gū qiě", "addig is, pillanatnyilag"),
        listOf("故意", "gù yì", "szándékosan, szándékosan, szándékosan"),
        listOf("怪", "guài", "sok, a fenébe (beszédnyelv)"),
        listOf("果然", "guǒ rán", "valóban, valójában"),
        listOf("过分", "guò fèn", "túlzottan, felháborítóan, rendkívül"),

        // ======================= H =======================
        listOf("还", "hái", "újra, mindig"),
        listOf("还是", "hái shi", "még, még, még"),
        listOf("好", "hǎo", "nagyon-nagyon (beszélt nyelv)"),
        listOf("好久", "hǎo jiǔ", "sokáig, sokáig (múlt idő)"),
        listOf("很", "hěn", "nagyon"),
        listOf("横竖", "héng shù", "mindenesetre, bármi legyen is a helyzet (beszédnyelv)"),
        listOf("忽然", "hū rán", "hirtelen"),
        listOf("互相", "hù xiāng", "kölcsönösen, kölcsönösen"),

        // ======================= J =======================
        listOf("几乎", "jī hū", "majdnem, majdnem"),
        listOf("极其", "jí qí", "rendkívül (írásban)"),
        listOf("简直", "jiǎn zhí", "egészen egyszerűen"),
        listOf("间或", "jiàn huò", "mellesleg néha"),
        listOf("渐渐", "jiàn jiàn", "apránként, apránként, fokozatosan"),
        listOf("将 ", "jiāng", "hamarosan, (a jövő jele)"),
        listOf("将要", "jiāng yào", "hamarosan, (a jövő jele)"),
        listOf("皆", "jiē", "mind, mind"),
        listOf("仅", "jǐn", "csak, egyszerűen"),
        listOf("仅仅", "jǐn jǐn", "csak, egyszerűen"),
        listOf("究竟", "jiū jìng", "végül, a végén"),
        listOf("就", "jiù", "akkor pontosan"),
        listOf("居然", "jū rán", "minden esély ellenére, paradox módon"),
        listOf("决不", "jué bù", "semmi esetre sem, abszolút nem"),
        listOf("绝对", "jué duì", "teljesen"),

        // ======================= K =======================
        listOf("可", "kě", "sokat, tényleg"),

        // ======================= L =======================
        listOf("老", "lǎo", "még mindig"),
        listOf("立刻", "lì kè", "azonnal, azonnal"),
        listOf("屡次", "lǚ cì", "többször"),
        listOf("略", "lüè", "kicsit, enyhén, mérsékelten"),
        listOf("略微", "lüè wēi", "kicsit, enyhén, mérsékelten"),

        // ======================= M =======================
        listOf("马上", "mǎ shàng", "azonnal, azonnal"),
        listOf("没", "méi", "nem, nem (a birtokolni ige és a múlt idő tagadása)"),
        listOf("猛然", "měng rán", "hirtelen, hirtelen"),
        listOf("明明", "míng míng", "nyilvánvalóan, nyilvánvalóan, egyértelműen"),

        // ======================= N =======================
        listOf("难道", "nán dào", "a végén, végre"),

        // ======================= O =======================
        listOf("偶然", "ǒu rán", "véletlenül, véletlenül"),

        // ======================= P =======================
        listOf("偏偏", "piān piān", "paradox módon minden esély ellenére"),
        listOf("颇", "pō", "sokat, nagyon (írásos formában)"),

        // ======================= Q =======================
        listOf("其实", "qí shí", "valójában, a valóságban"),
        listOf("恰好", "qià hǎo", "véletlenül, pontosan"),
        listOf("千万", "qiān wàn", "minden áron, főleg"),
        listOf("亲自", "qīn zì", "személyesen, személyesen"),
        listOf("全", "quán", "teljesen, teljesen, teljesen"),
        listOf("却", "què", "másrészt másrészt"),

        // ======================= R =======================
        listOf("仍然", "réng rán", "mindig, folyamatosan"),

        // ======================= S =======================
        listOf("擅自", "shàn zì", "saját kezdeményezésére, saját kezdeményezésére, indokolatlanul"),
        listOf("稍", "shāo", "kicsit, kicsit"),
        listOf("稍微", "shāo wēi", "kicsit, kicsit"),
        listOf("十分", "shí fēn", "rendkívül, hatalmasan"),
        listOf("时时", "shí shí", "bármikor, bármikor"),
        listOf("实在", "shí zài", "igazán"),
        listOf("随处", "suí chù", "mindenhol, bárhol"),
        listOf("随地", "suí dì", "mindenhol, bárhol"),
        listOf("随时", "suí shí", "bármikor, bármikor"),
        listOf("索性", "suǒ xìng", "őszintén, egyszerűen"),

        // ======================= T =======================
        listOf("太", "tài", "is"),
        listOf("特别", "tè bié", "különösen, különösen"),
        listOf("特地", "tè dì", "különösen, különösen"),
        listOf("挺", "tǐng", "sokat, nagyon (beszélt nyelv)"),
        listOf("突然", "tū rán", "hirtelen"),

        // ======================= W =======================
        listOf("往往", "wǎng wǎng", "gyakran, rendszeresen"),
        listOf("未", "wèi", "nem (megtörtént)"),
        listOf("未必", "wèi bì", "nem feltétlenül, nem feltétlenül"),
        listOf("无", "wú", "(a birtoklás tagadása)"),
        listOf("勿", "wù", "nem, (negatív felszólító, írott forma)"),

        // ======================= X =======================
        listOf("先", "xiān", "először, először, mindenekelőtt"),
        listOf("相当", "xiāng dāng", "inkább elég"),
        listOf("幸亏", " xìng kuī", "szerencsére, szerencsére, szerencsére"),

        // ======================= Y =======================
        listOf("也", "yě", "szintén egyformán"),
        listOf("也许", "yě xǔ", "talán, valószínűleg"),
        listOf("依然", "yī rán", "szokás szerint, szokás szerint"),
        listOf("已", "yǐ", "már"),
        listOf("已经", "yǐ jīng", "már, már"),
        listOf("一", "yì", "amint, amint, alig"),
        listOf("亦", "yì", "is (írási stílus)"),
        listOf("异常", "yì cháng", "rendkívül, abnormálisan"),
        listOf("一道", "yí dào", "együtt, mint egy ember"),
        listOf("一定", "yí dìng", "biztosan, biztosan, hiba nélkül"),
        listOf("一共", "yí gòng", "összességében, összesen"),
        listOf("一块", "yí kuài", "együtt"),
        listOf("一齐", "yì qí", "együtt, kórusban"),
        listOf("一起", "yì qǐ", "együtt, társaságban"),
        listOf("一时", "yì shí", "egy darabig, egy pillanatra"),
        listOf("一同", "yì tóng", "együtt, egyformán"),
        listOf("一直", "yì zhí", "egyenesen előre, mindig"),
        listOf("永远", "yǒng yuǎn", "örökké, örökké, örökké"),
        listOf("尤其", "yóu qí", "különösen, különösen"),
        listOf("又", "yòu", "újra (egy ismétlődő művelethez)"),
        listOf("愈", "yù", "több, annál több (írott nyelv)"),
        listOf("原来", "yuán lái", "eredetileg, kezdetben"),
        listOf("越", "yuè", "több, annál több"),

        // ======================= Z =======================
        listOf("在", "zài", "folyamatában"),
        listOf("再", "zài", "újra..., megint"),
        listOf("再三", "zài sān", "többször"),
        listOf("暂时", "zàn shí", "átmenetileg, egyelőre, pillanatnyilag"),
        listOf("早", "zǎo", "korán, sokáig"),
        listOf("正", "zhèng", "folyamatában"),
        listOf("正在", "zhèng zài", "folyamatában"),
        listOf("只", "zhǐ", "csak, csak"),
        listOf("逐步", "zhú bù", "fokozatosan, apránként"),
        listOf("逐渐", "zhú jiàn", "apránként, apránként, fokozatosan"),
        listOf("准", "zhǔn", "biztosan, pontosan"),
        listOf("自然", "zì rán", "természetesen, spontán módon"),
        listOf("总", "zǒng", "mindig, szisztematikusan"),
        listOf("最", "zuì", "a legtöbb (szuperlatívusz)")
    )
}
