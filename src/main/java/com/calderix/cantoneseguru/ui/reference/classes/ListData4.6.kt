package com.calderix.cantoneseguru.ui.reference.classes

import util.CharacterListUtil

// Chinese conjunctions, each entry giving the characters, their pinyin and a Turkish gloss.
class ListData4 {
    /**
     * Because the list lives in the companion object, it is built once, when ListData4 is first
     * initialized, and every later access reads that same list. It is private, so only code inside
     * ListData4 can reach it.
     */
    companion object {
        private val conjunctionsTurkish: List<List<String>> = CharacterListUtil.listOf(arrayOf(
                    // Bağlaçlar
                    CharacterListUtil.listOf(arrayOf("比如", "bǐ rú", "örneğin, gibi")),
                    CharacterListUtil.listOf(arrayOf("并", "bìng", "ve, dahası, ayrıca (yazılı stil)")),
                    CharacterListUtil.listOf(arrayOf("并且", "bìng qiě","ve, dahası, ayrıca")),
                    CharacterListUtil.listOf(arrayOf("不但", "bú dàn", "sadece")),
                    CharacterListUtil.listOf(arrayOf("不但...而且...", "bú dàn...ér qiě...", "sadece değil...aynı zamanda...")),
                    CharacterListUtil.listOf(arrayOf("不管...都...", "bù guǎn...dōu...", "ne...o, bazı...her neyse...")),
                    CharacterListUtil.listOf(arrayOf("不管...也...", "bù guǎn...yě...", "ki... o, bazı... boşver onu...")),
                    CharacterListUtil.listOf(arrayOf("不过", "bú guò", "ama, sadece, ancak, yine de...")),
                    CharacterListUtil.listOf(arrayOf("不论...都...", "bú lùn...dōu...", "ne...o, biraz...her neyse...")),
                    CharacterListUtil.listOf(arrayOf("不论...也...", "bú lùn...yě...", "ki... o, bazı... boşver onu...")),
                    CharacterListUtil.listOf(arrayOf("不是...就是...", "bú shì...jiù shi...", "yoksa... yoksa..., yoksa... o zaman...")),
                    CharacterListUtil.listOf(arrayOf("除非", "chú fēi", "eğer")),
                    CharacterListUtil.listOf(arrayOf("从而", "cóng ér", "böylece, bu nedenle, bu şekilde, sonuç olarak")),
                    CharacterListUtil.listOf(arrayOf("但", "dàn", "ama, ancak, yine de (yazılı stil)")),
                    CharacterListUtil.listOf(arrayOf("但是", "dàn shì", "ama, ancak, yine de")),
                    CharacterListUtil.listOf(arrayOf("而", "ér", "ve (koordinasyon); ancak (kısıtlama)")),
                    CharacterListUtil.listOf(arrayOf("而况", "ér kuàng", "ve dahası (yazılı stil)")),
                    CharacterListUtil.listOf(arrayOf("而且", "ér qiě","ama yine de, dahası")),
                    CharacterListUtil.listOf(arrayOf("否则", "fǒu zé","aksi halde ne, ne olmadan, neyin eksikliği için")),

                    CharacterListUtil.listOf(arrayOf("跟", "gēn","ve; ile")),
                    CharacterListUtil.listOf(arrayOf("故", "gù","işte bu yüzden (stil yazılı)")),
                    CharacterListUtil.listOf(arrayOf("还是", "hái shi","veya, veya başka")),
                    CharacterListUtil.listOf(arrayOf("和", "hé", "ve ayrıca")),
                    CharacterListUtil.listOf(arrayOf("何况", "hé kuàng","dahası, a fortiori, daha da fazlası")),
                    CharacterListUtil.listOf(arrayOf("或", "huò", "ya da başka (yazılı stil)")),
                    CharacterListUtil.listOf(arrayOf("或者", "huò zhě","veya, veya başka")),
                    CharacterListUtil.listOf(arrayOf("及", "jí","ve ayrıca (yazılı stil)")),
                    CharacterListUtil.listOf(arrayOf("即", "jí","ve böylece, yani (yazılı stil)")),
                    CharacterListUtil.listOf(arrayOf("即便", "jí biàn","bile")),
                    CharacterListUtil.listOf(arrayOf("即或", "jí huò", "bile (yazılı stil)")),
                    CharacterListUtil.listOf(arrayOf("即若", "jí ruò","bile (yazılı stil)")),
                    CharacterListUtil.listOf(arrayOf("即使", "jí shǐ", "bile")),
                    CharacterListUtil.listOf(arrayOf("即是", "jí shì", "gibi, beri, verilen")),
                    CharacterListUtil.listOf(arrayOf("既", "jì","bu nedenle, bir yandan")),
                    CharacterListUtil.listOf(arrayOf("既又", "jì yòu", "hem ..., hem de ..., ve ...ve ..., bir yandan ...diğer yandan ...")),
                    CharacterListUtil.listOf(arrayOf("既不...又不...", "jì bù...yòu bù...", "ne de... ne de...")),
                    CharacterListUtil.listOf(arrayOf("既然","jì rán", "gibi, çünkü, verilen")),
                    CharacterListUtil.listOf(arrayOf("假如","jiǎ rú", "eğer, varsayarak, durumunda")),
                    CharacterListUtil.listOf(arrayOf("假使","jiǎ shǐ", "eğer, varsayarak, durumunda")),
                    CharacterListUtil.listOf(arrayOf("兼", "jiān", "ve, ve aynı zamanda (yalnızca \"işlev birikimleri\" için)")),
                    CharacterListUtil.listOf(arrayOf("尽管", "jǐn guǎn","gerçi, eğer...bu...")),
                    CharacterListUtil.listOf(arrayOf("可是", "kě shì", "ama, ancak, yine de, veya")),
                    CharacterListUtil.listOf(arrayOf("况且", "kuàng qiě", "dahası, ayrıca")),

                    CharacterListUtil.listOf(arrayOf("例如", "lì rú", "örneğin, örnek olarak, gibi")),

                    // M - O
                    CharacterListUtil.listOf(arrayOf("免得", "miǎn de", "bundan kaçınmak için, bundan kaçınmak için")),
                    CharacterListUtil.listOf(arrayOf("哪怕","nǎ pà", "olsa bile")),
                    CharacterListUtil.listOf(arrayOf("宁", "nìng","daha ziyade..., daha iyi...")),
                    CharacterListUtil.listOf(arrayOf("宁可", "nìng kě","daha ziyade..., daha iyi...")),
                    CharacterListUtil.listOf(arrayOf("宁可 ... 也不 ...", "nìng kě ... yě bù ...", "...tercih ederim...")),
                    CharacterListUtil.listOf(arrayOf("宁可...也要...", "nìng kě...yě yào...", "mecbur kalsak bile... yapacağız...")),
                    CharacterListUtil.listOf(arrayOf("宁肯","nìng kěn","daha ziyade..., daha iyi...")),
                    CharacterListUtil.listOf(arrayOf("宁愿","nìng yuàn","daha ziyade..., daha iyi...")),

                    CharacterListUtil.listOf(arrayOf("譬如","pì rú", "örneğin")),
                    CharacterListUtil.listOf(arrayOf("然","rán", "ama, ancak, öte yandan, yine de")),
                    CharacterListUtil.listOf(arrayOf("然而","rán ér", "ama, ancak, öte yandan, yine de")),
                    CharacterListUtil.listOf(arrayOf("然后", "rán hòu", "sonra, ve sonra")),

                    // R - S
                    CharacterListUtil.listOf(arrayOf("如","rú", "örneğin, gibi, gibi (yazı stili)")),
                    CharacterListUtil.listOf(arrayOf("如果","rú guǒ", "eğer, bu durumda, varsayalım ki")),
                    CharacterListUtil.listOf(arrayOf("尚且","shàng qiě", "even if, and yet (yazı dili)")),
                    CharacterListUtil.listOf(arrayOf("尚且 ...何况 ...","shàng qiě ...hé kuàng ...", "... olsa bile, a fortiori")),
                    CharacterListUtil.listOf(arrayOf("甚而", "shèn ér", "o ölçüde, kadar ve hatta (yazılı stil)")),
                    CharacterListUtil.listOf(arrayOf("甚或", "shèn huò", "o noktaya kadar ve hatta (yazılı stil)")),
                    CharacterListUtil.listOf(arrayOf("甚至", "shèn zhì", "kadar, hatta")),
                    CharacterListUtil.listOf(arrayOf("省的","shěng of", "bunu önlemek için, böylece... yapma...")),
                    CharacterListUtil.listOf(arrayOf("虽","suī", "yine de (yazılı stil)")),
                    CharacterListUtil.listOf(arrayOf("虽然","suī rán", "gerçi, eğer... bu")),
                    CharacterListUtil.listOf(arrayOf("所以","suǒ yǐ", "bu nedenle, bu yüzden, ayrıca, eğer")),

                    // T - W
                    CharacterListUtil.listOf(arrayOf("倘或","tǎng huò", "eğer, (yazılı stil) olduğunu varsayarsak")),
                    CharacterListUtil.listOf(arrayOf("倘若", "tǎng ruò", "eğer, varsayarak (yazı stili)")),
                    CharacterListUtil.listOf(arrayOf("倘使", "tǎng shǐ", "eğer, varsayarak (yazı stili)")),
                    CharacterListUtil.listOf(arrayOf("无论...都...", "wú lùn...dōu...", "ne...o, bazı...boşver onu")),
                    CharacterListUtil.listOf(arrayOf("无论...也...", "wú lùn...yě...", "ki... o, bazıları... boşver onu")),

                    // X - Z
                    CharacterListUtil.listOf(arrayOf("要不","yào bù", "aksi takdirde, ne olmadan, ne istemek için")),
                    CharacterListUtil.listOf(arrayOf("要不然","yào bù rán", "aksi takdirde, ne olmadan, neyin eksikliği için")),
                    CharacterListUtil.listOf(arrayOf("要么...要么...","yào me...yào me...", "or...or..., either...or... (konuşulan dil)")),
                    CharacterListUtil.listOf(arrayOf("要是", "yào shi", "eğer, bu durumda, varsayalım ki")),
                    CharacterListUtil.listOf(arrayOf("以便", "yǐ biàn", "böylece")),
                    CharacterListUtil.listOf(arrayOf("以及", "yǐ jí", "öyle ki, ve (yazı stili)")),
                    CharacterListUtil.listOf(arrayOf("以免","yǐ miǎn", "bunu önlemek için (yazılı stil)")),
                    CharacterListUtil.listOf(arrayOf("以至", "yǐ zhì", "kadar, böylece, o noktaya kadar")),
                    CharacterListUtil.listOf(arrayOf("因此","yīn cǐ", "yani, bu nedenle, bu yüzden (yazı stili)")),
                    CharacterListUtil.listOf(arrayOf("因而","yīn ér", "yani, bu nedenle, bu yüzden (yazılı stil)")),
                    CharacterListUtil.listOf(arrayOf("因为","yīn wèi", "için, çünkü, beri")),
                    CharacterListUtil.listOf(arrayOf("因为...所以...","yīn wèi...suǒ yǐ...", "i\u0307şte bu yüzden...")),
                    CharacterListUtil.listOf(arrayOf("与","yǔ", "ve, ile (yazı stili)")),
                    CharacterListUtil.listOf(arrayOf("与其", "yǔ qí", "daha ziyade")),
                    CharacterListUtil.listOf(arrayOf("与其...不如...", "yǔ qí...bù rú...", "daha iyi...")),
                    CharacterListUtil.listOf(arrayOf("与其 ...宁可 ...", "yǔ qí ...nìng kě ...", "... daha iyi ... yerine")),
                    CharacterListUtil.listOf(arrayOf("于是", "yú shì", "bu nedenle, bu nedenle, bu nedenle (yazılı stil)")),

                    CharacterListUtil.listOf(arrayOf("只要...就...", "zhǐ yào...jiù...", "...için yeterlidir..., sadece ...için vardır...")),
                    CharacterListUtil.listOf(arrayOf("只有...才...", "zhǐ yǒu...cái...", "bu sadece...")),

                    // Z
                    CharacterListUtil.listOf(arrayOf("至于", "zhì yú", "için, bakımından"))

            ))
    }
}
