package com.calderix.cantoneseguru.ui.reference.classes

/**
 * Holds reference data only and has no state of its own. The table lives in the companion object,
 * so callers read it through the class name and never create an instance.
 */
class ListData1 {

    /**
     * Kotlin initializes a companion object once, on first access, so the whole table below is
     * built a single time and shared by every reader after that.
     */
    companion object {

        /**
         * Each inner list is one classifier, read by position rather than by name. Slot 0 is the
         * character, with its traditional form in parentheses when it differs, as in "笔 (筆)". Slot
         * 1 is the tone-marked pinyin followed by the toneless spelling, as in "bǎ (ba)". Slot 2
         * is the Turkish description of what the classifier counts. Slot 3 is a comma-separated
         * list of example nouns, often with the Chinese word after the Turkish one, as in "kitap
         * 书". Nothing in the type fixes the length of an inner list, so any code that reads these
         * slots by index relies on every row keeping this same order. A row with no examples still
         * keeps slot 3 as an empty string, so the slot count does not change. Both levels are
         * built with listOf, which returns Kotlin's read-only List, so callers cannot add, remove
         * or reorder entries through this property.
         */
        val nominalClassifiersTurkish: List<List<String>> = listOf(
            listOf(
                "把",
                "bǎ (ba)",
                "handle-el ile kavranabilen, düz ve nispeten uzun nesneler",
                "bıçak 刀, makas, kılıç, anahtar 钥匙, şemsiye 伞, yelpaze 扇子, kaşık 勺子, çatal, diş fırçası, çekiç, asma kilit, makas, tabanca, silah, sandalye 椅子, bir avuç pirinç 一把米, bir avuç kum 一把沙, bir buket çiçek, bir avuç tohum, bir demet yemek çubuğu, iskelet, ateş, çaydanlık 茶壶"
            ),

            listOf(
                "班",
                "bān (ban)",
                "düzenli hizmetler (trenler vb.), insan grupları, bir öğrenci sınıfı",
                ""
            ),

            listOf(
                "包",
                "bāo (bao)",
                "paket, koli",
                "bomba, sigara 烟, şeker 糖, bisküvi"
            ),

            listOf(
                "杯",
                "bēi (bei)",
                "cup",
                "bardak-içecekler",
                "çay 茶, şarap, alkol 酒, su 水, süt 牛奶, meyve suyu 果汁, soda 汽水, Coca-Cola 可口可乐"
            ),

            listOf(
                "本",
                "běn (ben)",
                "kitaplar - basılı eserler",
                "kitap 书, dergi 杂志, roman 小说, kutsal kitap 经文, sözlük 字典, dizüstü bilgisayar 笔记本, el kitabı 课本"
            ),

            listOf(
                "笔 (筆)",
                "bǐ (bi)",
                "Çince karakter vuruşları; para toplamları",
                "12 vuruş 十二笔; büyük miktarda para 一笔钱; bir anlaşma 一笔交易"
            ),

            listOf(
                "部",
                "bù (bu)",
                "makineler, araçlar; yapımlar",
                "cep telefonu, telefon, cam 轿车, oyun 话剧, roman 小说, film 电影, opera 歌剧, edebi eser 著作"
            ),

            listOf(
                "册",
                "cè (ce)",
                "tomes, volumes (kitapların)",
                ""
            ),

            listOf(
                "层 (層)",
                "céng (ceng)",
                "lantai; berlapis-lapis di atas satu sama lain",
                "9 kat (bir binada) 九层楼; toz tabakası 一层灰, yedi katmanlı pasta 七层蛋糕, boya tabakası 一层油漆"
            ),

            listOf(
                "场 (場)",
                "chǎng (chang)",
                "bir olayın süresi; oturma",
                "halka açık seyirlik, oyun, kriz, savaş, felaket, bir hastalık 一场病, performans, gösteri 戏; bir yağmur yağışı 一场雨, kar yağışı"
            ),

            listOf(
                "串",
                "chuàn (chuan)",
                "sayı dizisi",
                "bir cep telefonu numarası 一串手机号码"
            ),

            listOf(
                "床",
                "chuáng (chuang)",
                "yatak",
                "battaniye, çarşaf"
            ),

            listOf(
                "次",
                "cì (ci)",
                "zamanlar - fırsatlar, kazalar",
                ""
            ),

            listOf(
                "出 (齣)",
                "chū (chu)",
                "oyunlar, operalar",
                ""
            ),

            listOf(
                "打",
                "dá (da)",
                "düzine",
                "kalemler 铅笔, yumurtalar 鸡蛋"
            ),

            listOf(
                "袋",
                "dài (dai)",
                "torbalar, keseler dolu",
                "şeker, un 面粉, pirinç 大米"
            ),

            listOf(
                "道",
                "dào (dao)",
                "çizgiler, nehirler, köprüler, geçitler, uzun nesneler, pişmiş yemekler (ilk anlamı: yol, Tao); doğrusal izdüşümler (ışık ışını vb.); bir otorite tarafından verilen emir, soru, not",
                ""
            ),

            listOf(
                "滴",
                "dī (di)",
                "damla su, kan, diğer sıvılar",
                ""
            ),

            listOf(
                "点 (點)",
                "diǎn (dian)",
                "fikirler, öneriler; biraz/biraz (sadece 一 ile)",
                "biraz çalışma 一点工作"
            ),

            listOf(
                "碟",
                "die (die)",
                "fincan tabağı (soya sosu)",
                ""
            ),

            listOf(
                "顶 (頂)",
                "dǐng (ding)",
                "çatı oluşturan nesneler (şapka, tahtırevan, cibinlik), birinin başına konulan şey",
                "şapka 帽子, çadır, cibinlik 蚊帐"
            ),

            listOf(
                "栋 (棟)",
                "dòng (dong)",
                "kelime anlamıyla \"kiriş\" (küçük konut, ev)",
                ""
            ),

            listOf(
                "堵",
                "dǔ (du)",
                "duvarlar (çatısız)",
                ""
            ),

            listOf(
                "段",
                "duàn (duan)",
                "segment, bölüm, streç, pasaj (bir eserin), mesafe - kablolar, yollar, tebeşir parçası, bir şarkının dizesi",
                ""
            ),

            listOf(
                "对 (對)",
                "duì (dui)",
                "çift, ikili",
                "bir çift (evli) 夫妇, küpeler, vazolar 花瓶"
            ),

            listOf(
                "顿 (頓)",
                "dùn (dun)",
                "kısa eylemler, yemek",
                "bir yemek 一顿饭, çatışma, kavga, kavga, azarlama"
            ),

            listOf(
                "朵",
                "duǒ (duo)",
                "çiçekler, çiçek benzeri nesneler",
                "bir çiçek 一朵花, bir bulut 一朵云彩, bir mantar 一朵木耳"
            ),

            listOf(
                "发",
                "fā (fa)",
                "\"yuvarlak\"",
                "mermi, mühimmat"
            ),

            listOf(
                "方",
                "fàng (fang)",
                "kare nesneler",
                "mürekkep taşı, pastırma"
            ),

            listOf(
                "份",
                "fèn (fen)",
                "porsiyonlar, çok sayfalı belgeler, pay, lot, sayı (gazete veya dergi)",
                "yemek servisi, bir gazete 一份报, bir iş 一份工作"
            ),

            listOf(
                "封",
                "fēng (feng)",
                "mektuplar, özlü sözler, hecelenebilen şeyler",
                "mektup 信, posta, telgraf 电报"
            ),

            listOf(
                "峰",
                "fēng",
                "humpbacked animals",
                "camel"
            ),

            listOf(
                "幅",
                "fú (fu)",
                "kumaşlar, tuvaller (sanatçıların resimleri)",
                "fotoğraf, resim 画, çizim, afiş 标语, sanat eseri, resim, paralel cümleler (iki şerit üzerine yazılmış, dikey ve simetrik ve karakterleri ikişer ikişer birbirine karşılık gelen), kapılarda 对联"
            ),

            listOf(
                "服",
                "fù (fu)",
                "doz - Çin tıbbı",
                ""
            ),

            listOf(
                "副",
                "fù (fu)",
                "çiftler halinde (eldiven, gözlük vb.) veya seri halinde (kart oyunları) kullanılan nesne, ayrıca performanslar için, bir paket kart, mahjong",
                ""
            ),

            listOf(
                "个 (個)",
                "ge/gè (ge)",
                "genel kullanımlar, bireyler, kişiler, insanlar, genel şeyler, ülkeler, sorular, sorunlar ve belirsiz kullanımlar (örneğin bilmediğimiz belirteçler için)",
                "kişi 人, ağabey 哥哥, öğrenci 学生, akraba 亲戚, düşünce tarzı 想法, öneri 建议, soru 问题, ulus, ülke 国家"
            ),

            listOf(
                "根",
                "gēn (gen)",
                "uzun ve oldukça ince nesneler",
                "iğne, kiriş, muz, uzun kızarmış parçalar, kızarmış tavuk budu, dondurma çubuğu, lolipop, yemek çubuğu, mum, tütsü; saç 头发, iplik 线, ip, sicim 绳"
            ),

            listOf(
                "股",
                "gǔ (gu)",
                "cesaret, yiğitlik, enerji, dolaşım (hava, ordeur, etki); parçalar, bölümler sınırlı miktarda puf (ısı, koku), teller (saç), demetler (çubuklar, vb.)",
                ""
            ),

            listOf(
                "挂",
                "guà (gua)",
                "boncuk kolyeler, ip dizileri, çekçek",
                "at ve araba"
            ),

            listOf(
                "罐",
                "guàn (guan)",
                "tencere, kavanoz, sürahi",
                "soda 汽水, meyve suyu, yemek, fasulye, yağ, bomba"
            ),

            listOf(
                "行",
                "háng (hang)",
                "satırlar, çizgiler (yazı), sektörler (faaliyet)",
                ""
            ),

            listOf(
                "盒",
                "hé (he)",
                "(küçük) \"kutu\"",
                "kaset, yemek 食物, kek 蛋糕, bonbom 糖果, çikolata 巧克力, oyuncak 玩具, kitap 书, sigara 烟, deterjan 洗衣粉, giysi 衣服"
            ),

            listOf(
                "户",
                "hù (hu)",
                "aileler, haneler",
                "30 aile 三十户家人"
            ),

            listOf(
                "伙",
                "huǒ (huo)",
                "grup veya topluluk, grup, klik, çete",
                ""
            ),

            listOf(
                "家",
                "jiā (jia)",
                "çeşitli kuruluşlar (mağazalar, restoranlar, oteller, sinemalar)",
                "aileler, toplum, şirketler 公司, mağaza, butik 商店, restoran 饭馆"
            ),

            listOf(
                "架",
                "jià (jia)",
                "cihaz, araç",
                "(uçak 飞机, piyano 钢琴, makineler, bilgisayarlar, mikroskoplar, TV'ler)"
            ),

            listOf(
                "间 (間)",
                "jiān (jian)",
                "odalar (bir evin), yatak odaları",
                "odalar 房间, yurt 宿舍, yatak odası 卧室, mutfak 厨房, sınıf 教室, ev 房子, okul 学校, şirket 公司, şapel 教堂"
            ),

            listOf(
                "件",
                "jiàn (jian)",
                "belirtilmeden kullanılan çeşitli eşyalar (bavullar, aletler, mobilyalar), giysiler (kazaklar, gömlekler, paltolar), resmi belgeler, etkinlikler, iş dünyası",
                "giysi (üst) 衣服, beden örgüsü 内衣, gömlek 衬衫, palto 大衣, çarşaf 床单, bavul 行李, hediye 礼物, iş 事"
            ),

            listOf(
                "讲",
                "jiǎng",
                "uzun kurs oturumu, sınıf",
                ""
            ),

            listOf(
                "节 (節)",
                "jié (jie)",
                "bölüm, segment, son, (okul) kursu",
                ""
            ),

            listOf(
                "届 (屆)",
                "jiè (jie)",
                "oturum, siyasi toplantılar",
                ""
            ),

            listOf(
                "句",
                "jù (ju)",
                "cümle, mısra (bir şiir için)",
                "成语 demek, ifade"
            ),

            listOf(
                "棵",
                "kē (ke)",
                "bitkiler (ağaçlar, sebzeler), silahlar",
                "çam 松树, gül 玫瑰"
            ),

            listOf(
                "颗 (顆)",
                "kē (ke)",
                "yuvarlak nesne, küçük, taneler, kalp",
                "boncuklar, dişler, elmas, tohumlar, uzak yıldız, uzak gezegenler"
            ),

            listOf(
                "课 (課)",
                "kè (ke)",
                "ders kitabındaki ders",
                "23 ders 二十三课课文"
            ),

            listOf(
                "口",
                "kǒu (kou)",
                "nüfus (100'den az), aile üyeleri, kuyu, ağız dolusu, geniş açıklığı olan nesneler",
                "5 kişi (aile üyeleri) 五口人"
            ),

            listOf(
                "块 (塊)",
                "kuài (kuai)",
                "parça (ekmek, sabun, tebeşir, kek), uç, kısım, blok (taş), topak (toprak)",
                "toprak, taş, tofu, sabun, parça/dilim kek 蛋糕, ekmek 面包, macun 西瓜, et 肉, peynir, pizza 比萨, sakız 口香糖, ense, saat 表, tütsü parçası"
            ),

            listOf(
                "类 (類)",
                "lèi (lei)",
                "tür, kategori, türler",
                ""
            ),

            listOf(
                "粒",
                "lì (li)",
                "\"tane\" (pirinç, tohum, kum)",
                "yer fıstığı 一粒花生, üzüm, longan, pişmemiş pirinç 米, tohum 种子, bombon 糖果, mermi 子弹, çikolata 巧克力"
            ),

            listOf(
                "辆 (輛)",
                "liàng (liang)",
                "arabalar, her türlü araç (otomobiller, bisikletler, tanklar vb.)",
                "bisiklet 自行车/脚踏车, araba 汽车"
            ),

            listOf(
                "列",
                "liè (lie)",
                "sıra yapılar (trenler, asker birlikleri)",
                ""
            ),

            listOf(
                "轮",
                "lún (lun)",
                "moon",
                ""
            ),

            listOf(
                "枚",
                "méi (mei)",
                "küçük nesneler (madalyalar, pullar, küçük meyveler vb.)",
                ""
            ),

            listOf(
                "门 (門)",
                "men (men)",
                "bilgi dalları, bilgi alanları, bilimler, teknikler (ilk anlamı: bir kapı); topçu (silah)",
                ""
            ),

            listOf(
                "面",
                "miàn (mian)",
                "düz veya yayılabilir nesneler (bayraklar, aynalar, duvar bölümleri, gonglar, kalkanlar) (ilk anlam: yüzey)",
                ""
            ),

            listOf(
                "名",
                "míng (ming)",
                "resen sayılan belirli sosyal grupların üyeleri (öğrenciler, gazeteciler) (ilk anlam: \"isim\")",
                "parti üyesi 党员, üniversite profesörü 大学教师"
            ),

            listOf(
                "排",
                "pái (pai)",
                "satır, hizalama, sıra",
                "sandalyeler, koltuklar 椅子, masalar 桌子, insan sıraları 人"
            ),

            listOf(
                "盘 (盤)",
                "pán (pan)",
                "dönen veya dönebilen nesneler",
                "bobinler, yel değirmenleri, manyetik bantlar"
            ),

            listOf(
                "批",
                "pī (pi)",
                "aynı özelliklere sahip veya birlikte sunulan nesneler dizisi)",
                ""
            ),

            listOf(
                "匹",
                "pǐ (pi)",
                "atlar, develer; kumaş ruloları",
                "at 马, kurt"
            ),

            listOf(
                "篇",
                "piān (pian)",
                "edebi eserler, gazete veya dergi makaleleri",
                "kağıt 论文, makale 文章, deneme, röportaj"
            ),

            listOf(
                "片",
                "piàn (pian)",
                "slice, plot, ground, stain (düzlem veya plaka olarak görülebilen herhangi bir nesne)",
                "harita, dudak 嘴唇, bulut, plaj, chewin-gum 口香糖, bir dilim ekmek 一片面包, et dilimi, peynir, karpuz dilimi, yaprak 叶子, çiçek yaprağı, tarla 麦田, göl, bir hap (ilaç) 一片药片, DVD"
            ),

            listOf(
                "瓶",
                "píng (ping)",
                "\"flask, bottle of\"",
                "alkol 酒, su 水, yağ 油, bira 啤酒, içecek 饮料, kazanmak, soda 汽水, süt 牛奶, şampuan 洗头水, Pepsi 百事可乐"
            ),

            listOf(
                "期",
                "qī (qi)",
                "dergiler",
                ""
            ),

            listOf(
                "群",
                "qún (qun)",
                "grup, sürü (balık)",
                "insanlar 一群人, bir sığır/fil/at sürüsü/grubu 一群牛、象、马、天鹅, bir kuş / kaz / tavuk/keçi/koyun/tavuk sürüsü/sürüsü 一群鸟, bir köpek / kurt sürüsü 一群猎狗, tilkiler 一群狐狸, aslanlar 一群狮子, yıldızlar 一群星, bir balık sürüsü 一群鱼, atlar 一群马, kazlar 一群鹅, bir sivrisinek/sinek sürüsü 一群蚊子／蝴蝶, bir karınca/arı kolonisi 一群（窝）蚂蚁, bir grup bina 一群建筑物"
            ),

            listOf(
                "任",
                "rèn (ren)",
                "görev süresi",
                "ikinci başkan 第二任总统"
            ),

            listOf(
                "扇",
                "shàn (shan)",
                "yapraklarına göre kapılar, pencereler (ilk anlamı: fan)",
                "pencere 窗, kapı 门"
            ),

            listOf(
                "首",
                "shǒu (shou)",
                "şiir, şarkı (ilk anlamı: baş)",
                "şarkı 歌, şiir 诗歌"
            ),

            listOf(
                "束",
                "shù (shu)",
                "buket, demet",
                "çiçekler 花"
            ),

            listOf(
                "双 (雙)",
                "shuāng (shuang)",
                "çift",
                "yemek çubukları 筷子, ayakkabılar 鞋, eldivenler 手套, gözler"
            ),

            listOf(
                "艘",
                "sōu (sou)",
                "gemiler (yazı stili)",
                "bir gemi 一艘船"
            ),

            listOf(
                "所",
                "suǒ (suo)",
                "küçük binalar, kurumlar, bazı üretken olmayan kamusal yerler (okullar, hastaneler), evler",
                "üniversite 大学, bireysel ev 房子"
            ),

            listOf(
                "台",
                "tái (tai)",
                "ağır nesneler, bazı makineler, bazı mekanizma cihazları",
                "televizyon 电视, bilgisayar 电脑, piyano, ev aletleri, uçak 飞机, tren 火车, araba 车, asansör 电梯; tiyatro performansı, oyun"
            ),

            listOf(
                "堂",
                "táng (tang)",
                "sınıflar, kurslar, yapıldıkları odaya göre",
                ""
            ),

            listOf(
                "趟",
                "tàng (tang)",
                "zamanlar, rota; sıra; karık; seyahat, düzenli ulaşım hizmetleri",
                ""
            ),

            listOf(
                "套",
                "tào (tao)",
                "seri, set, koleksiyon",
                "kitaplar, dergiler, koleksiyonlar, giysiler, daireler, süitler, pullar 邮票, mobilya 家具, madeni paralar 房间, takım elbise 一套西装"
            ),

            listOf(
                "题 (題)",
                "tí (ti)",
                "sorular",
                ""
            ),

            listOf(
                "条 (條)",
                "tiáo (tiao)",
                "uzun, dar ve esnek nesneler; uzunlamasına açılmış nesneler",
                "balık 鱼, yılan 蛇, ejderha 龙, solucan, köpek 狗, eşarp, yol 路, kurdele, nehir 河, kök, çubuk 线, ip, hizmetçi, pantolon 裤子, kravat 领带, gömlek 裙子, kanepe/bank, kahraman kişi 一条好汉, (küçük) bir tekne 一条船"
            ),

            listOf(
                "帖",
                "tiè (tie)",
                "yapışkan bandajlar",
                ""
            ),

            listOf(
                "通",
                "tõng (tong)",
                "belgeler, tam eserler, davul ruloları; steller",
                ""
            ),

            listOf(
                "桶",
                "tǒng (tong)",
                "sürahi, ibrik; kova, testi, küvet; fıçı; varil; fıçı",
                "bir süt sürahisi 一桶牛奶, bir varil yağ 一桶石油"
            ),

            listOf(
                "筒",
                "tǒng (tong)",
                "silindirik kutu, tüp",
                ""
            ),

            listOf(
                "头 (頭)",
                "tóu (tou)",
                "bir kafa - bazı hayvanlar",
                "domuz 猪, inek 牛, öküz, yak, katır, eşek, katır, leopar, dinozor"
            ),

            listOf(
                "团 (團)",
                "tuán (tuan)",
                "\"top, yığın\"",
                "karışık veya dağınık nesneler yığını",
                ""
            ),

            listOf(
                "碗",
                "wǎn (wan)",
                "\"bol\"",
                "pirinç 饭, erişte 面, çorba 汤"
            ),

            listOf(
                "位",
                "wèi (wei)",
                "insanlara saygı belirteci",
                "öğretmen 老师, müşteri 顾客, iş arkadaşı 同事"
            ),

            listOf(
                "项 (項)",
                "xiàng (xiang)",
                "projeler, belgeler, soyut terimler (teklifler, ödevler)",
                ""
            ),

            listOf(
                "些",
                "xiē (xie)",
                "bazıları (sadece 一, 这, 那, 哪)",
                ""
            ),

            listOf(
                "样 (樣)",
                "yàng (yang)",
                "tür, cinsiyet",
                ""
            ),

            listOf(
                "页 (頁)",
                "yè (ye)",
                "sayfa",
                "500 sayfadan fazla 五百多页"
            ),

            listOf(
                "则",
                "zé (ze)",
                "günlük",
                ""
            ),

            listOf(
                "扎",
                "zhā (zha)",
                "jar, pitcher - Kantonca'da shù (束) yerine kullanılır, örneğin bir demet çiçek",
                "bira, soda, meyve suyu vb. içecekler (İngilizce'den yakın zamanda ödünç alınmış, gayri resmi, hatta argo olarak kabul edilen bir kelime)"
            ),

            listOf(
                "盏 (盞)",
                "zhǎn (zhan)",
                "lambalar (ilk anlamı: bardak)",
                ""
            ),

            listOf(
                "站",
                "zhàn (zhan)",
                "istasyon, durak (otobüs veya trenlerin",
                "六站"
            ),

            listOf(
                "张 (張)",
                "zhāng (zhang)",
                "düz bir yüzeyi olan veya açılabilen nesneler",
                "kağıt 纸, masa 桌子, yatak 床, harita 卡, kanepe 沙发, CD/DVD, peçete, fotoğraf 照片, bilet 票, boya, takımyıldız, yüz, ağız, yay 弓"
            ),

            listOf(
                "阵 (陣)",
                "zhèn (zhen)",
                "\"fırtına\"",
                "- geçici fenomenler: patlama, kriz (hastalık, öfke); salgın (ateş); gust (rüzgar); squall; düşme (kar, dolu, yağmur); duş; squall; puf (duman); gust (rüzgar veya silah)",
                ""
            ),

            listOf(
                "支",
                "zhī (zhi)",
                "yuvarlak ve uzun nesneler",
                "kalem, kurşun kalem 铅笔, yemek çubukları 筷子, pipet (içmek için) 吸管, bambu 竹子, gül, tüfek, ok, mızrak, fişek (topçu), füze"
            ),

            listOf(
                "枝",
                "zhī (zhi)",
                "支'nin alternatif biçimi",
                ""
            ),

            listOf(
                "只 (隻)",
                "zhī (zhi)",
                "belirli hayvanlar (kediler, kedigiller, tilkiler, ayılar, sıçanlar, tavuklar, kuşlar, böcekler, suda yaşayan hayvanlar); belirli vücut parçaları (eller, ayaklar, kulaklar, gözler); belirli meyveler ve yiyecekler (elma, 包子); çeşitli nesneler (mobilya, ev eşyaları, küçük tekneler, küçük eğlence eşyaları)",
                "el 手, parmak 手指, göz 眼, ayak 脚, baş 头, çorap, eldiven, ayakkabı 鞋, küpe, gözlük; kuş, tavuk 鸡, kedi 猫, kaplan, köpek 狗, eşek, fil, koyun, fare, kelebek, kurbağa, bir böcek 一只虫, sinek 苍蝇"
            ),

            listOf(
                "种 (種)",
                "zhǒng (zhong)",
                "tür, çeşit",
                "şeyler, kitaplar, insanlar"
            ),

            listOf(
                "株",
                "zhū (zhu)",
                "küçük ağaçlar/bitkiler (ağaçlar, pirinç, buğday bitkisi)",
                ""
            ),

            listOf(
                "幢",
                "zhuáng (zhuang)",
                "binalar, çok katlı bina (楼房)",
                "evler, binalar, yapılar"
            ),

            listOf(
                "组 (組)",
                "zǔ (zu)",
                "koleksiyon, satırlar, seriler",
                ""
            ),

            listOf(
                "座",
                "zuò (zuo)",
                "dağlar, binalar",
                "dağlar, tepeler 山, yapı, büyük binalar 大楼, şehir, köprü, villa, gökdelen, kule, tapınak, konut 公寓"
            )

        )
    }
}
