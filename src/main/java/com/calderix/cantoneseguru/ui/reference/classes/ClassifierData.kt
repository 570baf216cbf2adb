/*
 * Supplies fixed reference data for Chinese classifiers and radicals: per-language tables of
 * nominal classifiers, per-language tables of verbal classifiers, and one list of Radical objects,
 * all held as private values in the companion object. Each classifier row is a List<String> read
 * by position; the character comes first, usually followed by its pinyin, a gloss in the table's
 * language and an examples string. Callers reach the data only through the companion's getters, or
 * through nominalClassifiers and verbalClassifiers, which map an integer language code to one
 * table and fall back to English for any code they do not list. Nothing here writes to a table
 * after it is built, so every call hands back the same shared list.
 */
package com.calderix.cantoneseguru.ui.reference.classes

import app.database.Radical

/**
 * Holds reference data on Chinese nominal classifiers as a private list of four-string rows:
 * classifier, pinyin, usage, examples. Code inside ClassifierData reads a row's fields by position, so
 * every row has to keep exactly four strings in that order. Adding a field or dropping one would
 * shift the meaning of every later index. Rows don't mark a missing field with null. An empty
 * string in the examples slot means the row gives no examples. The usage text may contain escaped
 * double quotes around glossed words such as "cup" or "sheet". The examples text mixes English and
 * Chinese in one comma-separated string, so it is meant for display rather than splitting into
 * pairs.
 */
class ClassifierData {

    /**
     * Because the list sits in the companion object, it is built once and shared by every
     * ClassifierData instance instead of being rebuilt per object. Being private, it is reachable only
     * from code inside ClassifierData. The pinyin field is not a unique key. Several rows share a
     * reading, such as fēng for 封 and 峰, kē for 棵 and 颗, and zhī for 支, 枝 and 只. Look rows up by
     * the classifier field instead. The classifier field holds the simplified form, sometimes
     * followed by the traditional form in parentheses, as in "层 (層)". Matching against a single
     * character therefore needs to use only the leading character rather than the whole string.
     * The pinyin field usually ends with a toneless form in parentheses, as in "bǎ (ba)", but a
     * few rows such as 峰 and 讲 give only the toned reading. One row, 个, lists two readings
     * separated by a slash.
     */
    companion object {
        // Each entry: classifier, pinyin, usage, examples.
        private val nominalClassifiersEnglish: List<List<String>> = listOf(
            listOf("把", "bǎ (ba)", "\"handful\" — objects that can be held, relatively long and flat objects", "knife 刀, scissors, sword, key 钥匙, umbrella 伞, fan 扇子, spoon 勺子, fork, toothbrush, hammer, padlock, pair of scissors, pistol, rifle, chair 椅子, handful of rice 一把米, handful of sand 一把沙, bunch of flowers, handful of seeds, bunch of chopsticks, skeleton, fire, teapot 茶壶"),
            listOf("班", "bān (ban)", "scheduled services (trains, etc.), group of people, a class as in pupils", ""),
            listOf("包", "bāo (bao)", "packet, package, bundle", "sweets, cigarettes 烟, sugar 糖, cookies"),
            listOf("杯", "bēi (bei)", "\"cup\", \"glass\" — drinks/beverages", "tea 茶, wine, alcohol 酒, water 水, milk 牛奶, fruit juice 果汁, soda 汽水, Coca -cola 可口可乐"),
            listOf("本", "běn (ben)", "\"volume\" — bound print matter", "book 书, magazine 杂志, novel 小说, scripture 经文, dictionary 字典, notepad 笔记本, textbook 课本"),
            listOf("笔 (筆)", "bǐ (bi)", "strokes of characters; large quantities of money", "12 strokes 十二笔; a large quantity of money 一笔钱; a deal 一笔交易"),
            listOf("部", "bù (bu)", "machinery, vehicles; productions", "mobile phone, telephone, car 轿车, play 话剧, novel 小说, movie/film/motion picture 电影, opera 歌剧, literary work 著作"),
            listOf("册", "cè (ce)", "volumes of books", ""),
            listOf("层 (層)", "céng (ceng)", "\"floor\"/\"story\"; \"layer\"", "9 stories (in a building) 九层楼; layer of dust 一层灰, seven layer cake 七层蛋糕, coat of paint 一层油漆"),
            listOf("场 (場)", "chǎng (chang)", "short duration event; precipitation", "public spectacle, game, crisis, war, catastrophe, an illness 一场病, performance, play 戏; a rainfall/rain shower 一场雨, snowfall"),
            listOf("串", "chuàn (chuan)", "sets of numbers", "a cell phone/mobile number 一串手机号码"),
            listOf("床", "chuáng (chuang)", "\"bed\"", "blankets, sheets"),
            listOf("次", "cì (ci)", "\"time\" — opportunities, accidents", ""),
            listOf("出 (齣)", "chū (chu)", "acts in a play", ""),
            listOf("打", "dá (da)", "dozen", "pencils 铅笔, eggs 鸡蛋"),
            listOf("袋", "dài (dai)", "sackfuls, pouchfuls, bagfuls, pocketfuls", "sugar, flour 面粉, rice 大米"),
            listOf("道", "dào (dao)", "linear projections (light rays, etc.); order given by an authority figure, question, memo; course (of food); long crooked things (mountain ridge, flash of lightning)", ""),
            listOf("滴", "dī (di)", "\"droplet\" water, blood, other such fluids", ""),
            listOf("点 (點)", "diǎn (dian)", "ideas, suggestions; \"a bit\"/\"some\" (only with 一)", "a bit of work 一点点工作"),
            listOf("碟", "dié (die)", "saucer (soy sauce)", ""),
            listOf("顶 (頂)", "dǐng (ding)", "objects with protruding top, something to put over one''s head", "hat 帽子, tent, mosquito net 蚊帐"),
            listOf("栋 (棟)", "dòng (dong)", "literally \"pillar\" (smaller building, house)", ""),
            listOf("堵", "dǔ (du)", "encompassing fixtures (wall without roof)", ""),
            listOf("段", "duàn (duan)", "\"adjoining length\" — cables, roadways, piece of chalk, part of a song", ""),
            listOf("对 (對)", "duì (dui)", "\"couple\", \"matched pair\" (for certain things) couplets", "a (married) couple 夫妇, earrings, vases 花瓶"),
            listOf("顿 (頓)", "dùn (dun)", "short duration actions", "a meal 一顿饭, conflict, beating, quarrel, scolding"),
            listOf("朵", "duǒ (duo)", "flower-like things", "a flower 一朵花, a cloud 一朵云彩, a mushroom 一朵木耳"),
            listOf("发", "fā (fa)", "\"round\"", "bullet, ammunition"),
            listOf("方", "fàng (fang)", "square things", "ink stone, bacon"),
            listOf("份", "fèn (fen)", "portions, multi-page documents", "serving of food, a newspaper 一份报, a job 一份工作"),
            listOf("封", "fēng (feng)", "things that can be sealed", "letter 信, mail, telegram 电报"),
            listOf("峰", "fēng", "humped animals", "camel"),
            listOf("幅", "fú (fu)", "picture-like objects", "photo, painting 画, drawing, banner 标语, work of art, picture, door poster 对联"),
            listOf("服", "fù (fu)", "\"dose\" — (Chinese) medicine", ""),
            listOf("副", "fù (fu)", "objects which come in pairs (gloves, etc.) also for spectacles, a pack of cards, mahjong", ""),
            listOf("个 (個)", "ge/gè (ge)", "individual things, people — general, catch-all measure word (usage of this classifier in conjunction with any noun is generally accepted if the person does not know the proper classifier)", "person 人, elder brother 哥哥, student 学生, relative 亲戚, way of thinking 想法, suggestion 建议, question 问题, nation 国家"),
            listOf("根", "gēn (gen)", "thin, slender objects; thin, flexible strands", "needle, pillar, banana, fried dough stick, fried chicken leg, popsicle, lollipop, chopstick, candle, incense; hair 头发, thread 线, string 绳"),
            listOf("股", "gǔ (gu)", "flows (of air, smell, influence)....", ""),
            listOf("挂", "guà (gua)", "multi-component things", "horse and cart"),
            listOf("罐", "guàn (guan)", "Small to medium \"can of\"", "soda 汽水, juice, food, beans, oil, candy"),
            listOf("行", "háng (hang)", "objects which form lines (words, etc.)", ""),
            listOf("盒", "hé (he)", "(small) \"box of\"", "tape, food 食物, cake 蛋糕, candy 糖果, chocolate 巧克力, toys 玩具, books 书, cigarettes 烟, detergent 洗衣粉, clothing 衣服"),
            listOf("户", "hù (hu)", "households", "thirty households 三十户家人"),
            listOf("伙", "huǒ (huo)", "generally derogatory classifier for bands of people such as gangs or hoodlums", ""),
            listOf("家", "jiā (jia)", "gathering of people, establishments", "families, companies 公司, store, shop 商店, restaurant 饭馆"),
            listOf("架", "jià (jia)", "machinery, vehicle", "aircraft, airplane 飞机, piano 钢琴, machines, computers"),
            listOf("间 (間)", "jiān (jian)", "rooms, spaces", "room 房间, dorm 宿舍, bedroom 卧室, kitchen 厨房, classroom 教室, house 房子, school 学校, company 公司, chapel 教堂"),
            listOf("件", "jiàn (jian)", "matters (affairs), clothing (tops), furniture", "clothing (top) 衣服, undershirt 内衣, shirt 衬衫, coat 大衣, bed sheet 床单, luggage 行李, present 礼物, issue/matter/thing 事"),
            listOf("讲", "jiǎng", "long class periods", ""),
            listOf("节 (節)", "jié (jie)", "\"section\" (of bamboo, short class period)", ""),
            listOf("届 (屆)", "jiè (jie)", "regularly scheduled sessions or meetings, year-groups in a school (e.g. Class of 2006)", ""),
            listOf("句", "jù (ju)", "lines of poems, sentences", "saying 成语, idiom"),
            listOf("棵", "kē (ke)", "trees and other such flora", "pine tree 松树, rose 玫瑰"),
            listOf("颗 (顆)", "kē (ke)", "small objects, objects appearing small", "hearts, pearls, teeth, diamonds, seeds, distant stars, distant planets"),
            listOf("课 (課)", "kè (ke)", "lessons in a text", "23 lessons 二十三课课文"),
            listOf("口", "kǒu (kou)", "population of villages (numbers less than 100), family members, wells, mouthfuls of food", "five people (population of a family) 五口人"),
            listOf("块 (塊)", "kuài (kuai)", "irregularly shaped \"chunk\", \"lump\", \"piece\"", "land, stone, tofu, soap, piece/slice of cake 蛋糕, bread (not slices) 面包, watermelon 西瓜, meat 肉, cheese, pizza 比萨, gum 口香糖, tablecloth, wristwatch 表, block of incense"),
            listOf("类 (類)", "lèi (lei)", "objects of the same type or nature", ""),
            listOf("粒", "lì (li)", "\"grain\"", "a (single) peanut 一粒花生, grape, longan, uncooked rice 米, seed 种子, candy 糖果, bullet 子弹, chocolate 巧克力"),
            listOf("辆 (輛)", "liàng (liang)", "wheeled vehicles (not trains)", "automobile, bicycle 自行车/脚踏车, car 汽车"),
            listOf("列", "liè (lie)", "trains", ""),
            listOf("轮", "lún (lun)", "moon", ""),
            listOf("枚", "méi (mei)", "medals, small flat things like stamps, banana peels, rings, badges, rockets, missiles", ""),
            listOf("门 (門)", "mén (men)", "objects pertaining to academics (courses, majors, subjects, etc.); artillery (cannon)", ""),
            listOf("面", "miàn (mian)", "flat and smooth objects (mirror, flag, wall with roof, shield)", ""),
            listOf("名", "míng (ming)", "high-ranking persons (doctors, lawyers, politicians, royalty, etc.), members; in formal language, can also be used for any type of person (not necessarily high-ranking)", "party member 党员, university professor 大学教师"),
            listOf("排", "pái (pai)", "\"rows of\", \"lines of\" — objects grouped in rows", "chairs, seats 椅子, tables 桌子, lines of people 人"),
            listOf("盘 (盤)", "pán (pan)", "flat objects or reels (video or audio cassette, small plate, coil of incense)", ""),
            listOf("批", "pī (pi)", "people, goods, etc.", ""),
            listOf("匹", "pǐ (pi)", "horses and other mounts; rolls/bolts of cloth", "horse 马, wolf"),
            listOf("篇", "piān (pian)", "writings", "paper 论文, article 文章, essay, report"),
            listOf("片", "piàn (pian)", "\"slice\" — thin, flat, sometimes irregular objects", "card, lip 嘴唇, cloud, beach, gum 口香糖, a slice of bread 一片面包, slice of meat, cracker, cheese, slice of watermelon, leaf 叶子, flower petal, field 麦田, lake, a pill (tablet of medicine) 一片药片, DVD"),
            listOf("瓶", "píng (ping)", "\"bottle of\"", "alcohol 酒, water 水, oil 油, beer 啤酒, drink 饮料, wine, soda 汽水, milk 牛奶, shampoo 洗头水, Pepsi 百事可乐"),
            listOf("期", "qī (qi)", "magazines", ""),
            listOf("群", "qún (qun)", "\"group\" (incl. people), \"herd\", \"crowd\", \"throng\", \"swarm\", etc", "people 一群人, a herd of cattle/elephants/horses/swans 一群牛、象、马、天鹅, a flock of birds/geese/hens/goats/swallows/sheep/chickens 一群鸟, a pack of hounds/wolves/grouse 一群猎狗, a skulk of foxes 一群狐狸, a pride of lions 一群狮子, a cluster of stars 一群星星, a school/shoal of fish/shrimps 一群鱼, a stud/drove of horses 一群马, a gaggle/flock of geese 一群鹅, a swarm of mosquitoes/butterflies 一群蚊子／蝴蝶, a colony of ants/bees 一群（窝）蚂蚁, a clump/complex of buildings 一群建筑物"),
            listOf("任", "rèn (ren)", "terms of office", "second president 第二任总统, terms"),
            listOf("扇", "shàn (shan)", "things that open and close on hinges", "window 窗, door 门"),
            listOf("首", "shǒu (shou)", "things with verses", "musical song 歌, poem 诗歌"),
            listOf("束", "shù (shu)", "bunches of", "flowers 花"),
            listOf("双 (雙)", "shuāng (shuang)", "pair of objects which naturally come in pairs", "chopsticks 筷子, shoes 鞋, gloves 手套, eyes"),
            listOf("艘", "sōu (sou)", "ships", "a ship 一艘船"),
            listOf("所", "suǒ (suo)", "small buildings, institutions", "university 大学, detached house 房子"),
            listOf("台", "tái (tai)", "heavy objects, especially machines; performances", "TV 电视, computer 电脑, piano, appliance, airplane 飞机, train 火车, car 车, elevator 电梯; theater performance, play"),
            listOf("堂", "táng (tang)", "periods of classes, suites of furniture", "I have two classes today, lesson 课, lecture"),
            listOf("趟", "tàng (tang)", "trips, scheduled transportation services", ""),
            listOf("套", "tào (tao)", "\"set(s) of\"", "books, magazines, collectibles, clothes, multiple-room houses/apartments, suites, stamps 邮票, furniture 家具, rooms 房间, a suit 一套西装"),
            listOf("题 (題)", "tí (ti)", "classifier for questions", ""),
            listOf("条 (條)", "tiáo (tiao)", "long, narrow, flexible objects", "fish 鱼, snake 蛇, dragon 龙, worm, dog 狗, scarf, road 路, ribbon, river 河, root, stem 线, rope, comforter, towel, floss, trousers/pants 裤子, necktie 领带, skirt 裙子, sofa/bench, heroic person 一条好汉, a (smaller) boat 一条船"),
            listOf("帖", "tiè (tie)", "adhesive bandages", ""),
            listOf("通", "tõng (tong)", "conversation, lecture", ""),
            listOf("桶", "tǒng (tong)", "jug, bucket, barrel", "jug of milk 一桶牛奶, barrel of oil 一桶石油"),
            listOf("头 (頭)", "tóu (tou)", "\"a head\" — certain animals; hair", "pig 猪, cow 牛, oxen, yak, sheep, donkey, mule, leopard, dinosaur; hair"),
            listOf("团 (團)", "tuán (tuan)", "\"ball\" — rotund and wound objects (balls of yarn, etc.)", ""),
            listOf("碗", "wǎn (wan)", "\"bowl of\"", "rice 饭, noodles 面, soup 汤"),
            listOf("位", "wèi (wei)", "polite, respectful classifier for people", "teacher 老师, customer 顾客, colleague 同事"),
            listOf("项 (項)", "xiàng (xiang)", "projects", ""),
            listOf("些", "xiē (xie)", "some (only with 一, 这, 那, 哪)", ""),
            listOf("样 (樣)", "yàng (yang)", "general items of differing attributes", ""),
            listOf("页 (頁)", "yè (ye)", "page", "more than five hundred pages 五百多页"),
            listOf("则", "zé (ze)", "journal, day log, diary", ""),
            listOf("扎", "zhā (zha)", "\"jar\", \"jug\" — In Cantonese usage, this is used in lieu of shù (束), e.g. a bundle of flowers", "drinks such as beer, soda, juice, etc. (A recent loan-word from English, it may be considered informal or slang.)"),
            listOf("盏 (盞)", "zhǎn (zhan)", "light fixtures (usually lamps), pot of tea etc.", ""),
            listOf("站", "zhàn (zhan)", "stop (for buses and trains", "六站"),
            listOf("张 (張)", "zhāng (zhang)", "\"sheet\" — flat or paper objects", "paper 纸, table 桌子, bed 床, card 卡, sofa 沙发, CD/DVD, napkin, snapshot, photograph 照片, ticket 票, painting, constellation, face, mouth, bow 弓"),
            listOf("阵 (陣)", "zhèn (zhen)", "\"gust\", \"burst\" — events with short durations (lightning storms, gusts of wind, instance of rain); uproar, peal of applause", ""),
            listOf("支", "zhī (zhi)", "fairly long, stick-like objects", "pen, pencil 铅笔, chopstick 筷子, drinking straw 吸管, bamboo 竹子, rose, rifle, arrow, spear, artillery shell, missile, more humble songs (ditty)"),
            listOf("枝", "zhī (zhi)", "alternative form of 支 (\"stalk\"): can be used for rifles and roses", ""),
            listOf("只 (隻)", "zhī (zhi)", "one of a pair; animals", "hand 手, finger 手指, eye, foot 脚, head 头, sock, glove, shoe 鞋, earring, eyeglasses; bird, chicken 鸡, cat 猫, tiger, dog 狗, monkey, elephant, sheep, mouse, butterfly, frog, bug 一只虫, fly 苍蝇"),
            listOf("种 (種)", "zhǒng (zhong)", "\"types of\", \"kinds of\"", "things, books, people"),
            listOf("株", "zhū (zhu)", "smaller trees/plants (tree, rice plant, wheat plant)", ""),
            listOf("幢", "zhuàng (zhuang)", "multi-story building (楼房)", ""),
            listOf("组 (組)", "zǔ (zu)", "sets, rows, series, batteries (military)", ""),
            listOf("座", "zuò (zuo)", "mountain, building", "mountain, hill 山, structure, large building 大楼, city, bridge, villa, high-rise, tower, temple, apartment block 公寓")
        )

        // French-language table of nominal classifiers: character, pinyin, meaning and usage examples.
        /**
         * The companion object holds one copy of the table for the whole class rather than one per
         * ClassifierData instance. Because the property is private, only ClassifierData and this companion can
         * read it. Any other screen that needs the rows has to go through a member declared here.
         */
        private val nominalClassifiersFrench = listOf(
            listOf(
                "把",  "bǎ (ba)", "\"poignée\" — objets à saisir avec la main, objets plats et relativement longs", "couteau 刀, ciseaux, épée, clé 钥匙, parapluie 伞, éventail 扇子, cuillière 勺子, fourchette, brosse à dent, marteau, cadenas, paire de ciseaux, pistolet, fusil, chaise 椅子, poignée de riz 一把米, poignée de sable 一把沙, bouquet de fleurs, poignée de graine, un paquet de baguettes, squelette, feu, théière 茶壶"
            ),
            listOf(
                "班",  "bān (ban)", "services réguliers (trains, etc.), groupes de personnes, une classe d'élèves", ""
            ),
            listOf(
                "包",  "bāo (bao)", "paquet, colis", "de bonbons, cigarettes 烟, sucre 糖, biscuits"
            ),
            listOf(
                "杯",  "bēi (bei)", "\"tasse\", \"verre\" — boissons", "thé 茶, vin, alcool 酒, eau 水, lait 牛奶, jus de fruit 果汁, soda 汽水, Coca -cola 可口可乐"
            ),
            listOf(
                "本",  "běn (ben)", "\"livres\" — ouvrages imprimés", "livre 书, magazine 杂志, roman 小说, écritures 经文, dictionnaire 字典, ordinateur portable 笔记本, manuel 课本"
            ),
            listOf(
                "笔 (筆)", "bǐ (bi)", "traits d'un caractère chinois; sommes d'argent", "12 traits 十二笔; une grande quantité d'argent 一笔钱; une affaire 一笔交易"
            ),
            listOf(
                "部", "bù (bu)", "machines, véhicules; productions", "téléphone portable, téléphone, voitre 轿车, pièce de théâtre 话剧, roman 小说, film 电影, opéra 歌剧, oeuvre littéraire 著作"
            ),
            listOf(
                "册", "cè (ce)", "tomes, volumes (de livres)", ""
            ),
            listOf(
                "层 (層)", "céng (ceng)", "\"étages\"; \"couches superposées\"", "9 étages (dans un bâtiment) 九层楼; couche de poussière 一层灰, gâteau à sept couches 七层蛋糕, couche de peinture 一层油漆"
            ),
            listOf(
                "场 (場)", "chǎng (chang)", "durée d'un évènement; séance", "spectable publique, jeu, crise, guerre, catastrophe, une maladie 一场病, représentation, spectacle 戏; une averse de pluie 一场雨, chute de neige"
            ),
            listOf(
                "串", "chuàn (chuan)", "série de nombres", "une numéro de portable 一串手机号码"
            ),
            listOf(
                "床", "chuáng (chuang)", "\"lit\"", "couvertures, draps"
            ),
            listOf(
                "次", "cì (ci)", "\"fois\" — opportunités, accidents", ""
            ),
            listOf(
                "出 (齣)", "chū (chu)", "pièces de théâtre, opéras", ""
            ),
            listOf(
                "打", "dá (da)", "douzaine", "crayons 铅笔, oeufs 鸡蛋"
            ),
            listOf(
                "袋", "dài (dai)", "sacs, poches remplis", "sucre, farine 面粉, riz 大米"
            ),
            listOf(
                "道", "dào (dao)", "lignes, rivières, ponts, passes, objets longs, plats cuisinés (premier sens : \"la voie, le Tao\"); projections linéaires (rayon de lumière, etc.); ordre donné par une autorité, question, memo", ""
            ),
            listOf(
                "滴", "dī (di)", "\"goutte\" d'eau, de sang, autres liquides", ""
            ),
            listOf(
                "点 (點)", "diǎn (dian)", "idées, suggestions; \"un peu\"/\"quelques\" (seulement avec 一)", "un peu de travail 一点工作"
            ),
            listOf(
                "碟", "dié (die)", "soucoupe (sauce soja)", ""
            ),
            listOf(
                "顶 (頂)", "dǐng (ding)", "objets formant toit (chapeaux, palanquins, moustiquaires), quelque chose à mettre sur la tête de quelqu'un", "chapeau 帽子, tente, moustiquaire 蚊帐"
            ),
            listOf(
                "栋 (棟)", "dòng (dong)", "littéralement \"poutre\" (petite habitation, maison)", ""
            ),
            listOf(
                "堵", "dǔ (du)", "mûrs (sans toit)", ""
            ),
            listOf(
                "段", "duàn (duan)", "\"segment, section, tronçon, passage (d'une oeuvre), distance\" — cables, routes, morceau de craie, couplet d'une chanson", ""
            ),
            listOf(
                "对 (對)", "duì (dui)", "\"couple\", \"paire\", \"duo\"", "un couple (marié) 夫妇, boucles d'oreilles, vases 花瓶"
            ),
            listOf(
                "顿 (頓)", "dùn (dun)", "actions courtes, repas", "un repas 一顿饭, conflit, bagarre, dispute, réprimande"
            ),
            listOf(
                "朵", "duǒ (duo)", "fleurs, objets ressemblant à des fleurs", "une fleur 一朵花, un nuage 一朵云彩, un champignon 一朵木耳"
            ),
            listOf(
                "发", "fā (fa)", "\"rond\"", "balle, munition"
            ),
            listOf(
                "方", "fàng (fang)", "objets carrés", "pierre à encre, bacon"
            ),
            listOf(
                "份", "fèn (fen)", "portions, documents à plusieurs pages, part, lot, numéro (de journal ou de revue)", "service d enourriture, un journal 一份报, un travail 一份工作"
            ),
            listOf(
                "封", "fēng (feng)", "lettres, missives, choses qui peuvent être scélées", "lettre 信, courrier, télégramme 电报"
            ),
            listOf(
                "峰", "fēng", "animaux à bosse", "chameau"
            ),
            listOf(
                "幅", "fú (fu)", "tissus, toiles (tableaux d'artistes)", "photo, peinture 画, dessin, bannière 标语, oeuvre d'art, image, sentences parallèles (inscrites sur deux bandes, verticales et symétriques, et dont les caractères se correspondent deux à deux), sur des portes 对联"
            ),
            listOf(
                "服", "fù (fu)", "\"dose\" — médicine chinoise", ""
            ),
            listOf(
                "副", "fù (fu)", "objet employés par paires (gants, lunettes, etc.) ou en série (jeux de cartes),  également pour les spectacles, une paquet de cartes, le mahjong", ""
            ),
            listOf(
                "个 (個)", "ge/gè (ge)", "emplois généraux, individus, personnes, gens, choses generales, pays, questions, problèmes, et usages incertains (par exemple pour les spécificatifs qu'on ignore)", "personne 人, frère aîné 哥哥, étudiant 学生, proche 亲戚, manière de penser 想法, suggestion 建议, question 问题, nation, pays 国家"
            ),
            listOf(
                "根", "gēn (gen)", "objets longs et plutôt fins", "aiguille, poutre, banane, long morceaux frit, cuisses de poulet frites, glace en bâtonnet, sucette, baguette, bougie, encens; cheveux 头发, fil 线, corde, ficelle 绳"
            ),
            listOf(
                "股", "gǔ (gu)", "courage, bravoure, énergie, circulation (de l'air, ordeur, influence); parties, sections quantités limitées de bouffées (de chaleur, d'odeur), des mèches (de cheveux), des faisceaux (de bâtonnets, etc.)", ""
            ),
            listOf(
                "挂", "guà (gua)", "colliers de perles, chapelets d'objets enfilés, pousse-pousse", "cheval et charrette"
            ),
            listOf(
                "罐", "guàn (guan)", "poterie, pot, jarre, cruche", "soda 汽水, jus, nourriture, haricots, huile, bombon"
            ),
            listOf(
                "行", "háng (hang)", "rangées, lignes (d'écriture), secteurs (d'activité)", ""
            ),
            listOf(
                "盒", "hé (he)", "(petite) \"boîte de\"", "cassette, nourriture 食物, gâteau 蛋糕, bonbons 糖果, chocolat 巧克力, jouets 玩具, livres 书, cigarettes 烟, détergent 洗衣粉, habits 衣服"
            ),
            listOf(
                "户", "hù (hu)", "familles, foyers", "30 familles 三十户家人"
            ),
            listOf(
                "伙", "huǒ (huo)", "groupe ou société, bande, clique, gang", ""
            ),
            listOf(
                "家", "jiā (jia)", "établissements divers (magasins, restaurants, hôtels, cinémas)", "familles, société, compagnies 公司, magasin, boutique 商店, restaurant 饭馆"
            ),
            listOf(
                "架", "jià (jia)", "appareil, vehicule", "(avion 飞机, piano 钢琴, machines, ordinateurs, microscopes, téléviseurs)"
            ),
            listOf(
                "间 (間)", "jiān (jian)", "pièces (d'une maison), chambres", "pièces 房间, dortoir 宿舍, chambre 卧室, cuisine 厨房, salle de classe 教室, maison 房子, école 学校, compagnie 公司, chapelle 教堂"
            ),
            listOf(
                "件", "jiàn (jian)", "objets divers employés sans spécification (valises, outils, meubles), vêtements (pulls, chemises, manteaux), documents officiels, événements, affaires", "vêtements (haut) 衣服, tricot de corps 内衣, chemise 衬衫, manteau 大衣, drap 床单, valise 行李, cadeau 礼物, affaire 事"
            ),
            listOf(
                "讲", "jiǎng", "longue session de cours, classe", ""
            ),
            listOf(
                "节 (節)", "jié (jie)", "\"section, segment, bout, cours (scolaire)\" (de bambou)", ""
            ),
            listOf(
                "届 (屆)", "jiè (jie)", "session, réunions politiques", ""
            ),
            listOf(
                "句", "jù (ju)", "phrase, vers (pour un poème)", "dicton 成语, expression"
            ),
            listOf(
                "棵", "kē (ke)", "plantes (arbres, légumes), armes", "pin 松树, rose 玫瑰"
            ),
            listOf(
                "颗 (顆)", "kē (ke)", "objet rond, petit, grains, coeur", "perles, dents, diamant, graines, étoile lointaine, planètes lointaine"
            ),
            listOf(
                "课 (課)", "kè (ke)", "leçon dans un manuel", "23 leçons 二十三课课文"
            ),
            listOf(
                "口", "kǒu (kou)", "populations (moins de 100), membres d'une famille, puits, bouchée, objets à large orifice", "5 personnes (membres d'une famille) 五口人"
            ),
            listOf(
                "块 (塊)", "kuài (kuai)", "morceau (pain, savon, craie, gâteaup), bout, part, bloc (de pierre), motte (de terre)", "terre, pierre, tofu, savon, morceau/tranche de gâteau 蛋糕, pain 面包, pasteque 西瓜, viande 肉, fromage, pizza 比萨, chewing-gum 口香糖, nape, montre 表, morceau d'encens"
            ),
            listOf(
                "类 (類)", "lèi (lei)", "sorte, catégorie, espèce", ""
            ),
            listOf(
                "粒", "lì (li)", "\"grain\" (riz, semences, sable)", "une cacahuète 一粒花生, raisin, longane, riz pas cuit 米, graine 种子, bombon 糖果, balle 子弹, chocolat 巧克力"
            ),
            listOf(
                "辆 (輛)", "liàng (liang)", "voitures, véhicules de toutes sortes (automobiles, vélos, tanks, etc.)", "bicyclette 自行车/脚踏车, voiture 汽车"
            ),
            listOf(
                "列", "liè (lie)", "structures en rangées (trains, troupes de soldats)", ""
            ),
            listOf(
                "轮", "lún (lun)", "lune", ""
            ),
            listOf(
                "枚", "méi (mei)", "objets de petite taille (médailles, timbres, petits fruits etc.)", ""
            ),
            listOf(
                "门 (門)", "mén (men)", "branches du savoir, domaines de la connaissance, sciences, techniques (premier sens : \"une porte\"); artillerie (canon)", ""
            ),
            listOf(
                "面", "miàn (mian)", "objets plats ou susceptibles d'être étendus (drapeaux, miroirs, pans de mur, gongs, bouclier) (premier sens : \"surface\")", ""
            ),
            listOf(
                "名", "míng (ming)", "membres de certains groupes sociaux, comptés ès qualités (étudiants, journalistes) (premier sens : \"nom\")", " membre de parti 党员, professeur d'université 大学教师"
            ),
            listOf(
                "排", "pái (pai)", "\"rangée, alignement, rang\"", "chaises, sièges 椅子, tables 桌子, rangées de personnes 人"
            ),
            listOf(
                "盘 (盤)", "pán (pan)", "objets en spirale ou susceptibles de tourner", "serpentins, moulins, bandes magnétiques"
            ),
            listOf(
                "批", "pī (pi)", "série d'objets de même caractéristiques ou présentés ensemble)", ""
            ),
            listOf(
                "匹", "pǐ (pi)", "chevaux, chameaux; rouleaux de tissus", "cheval 马, loup"
            ),
            listOf(
                "篇", "piān (pian)", "oeuvres littéraires, articles de presse ou de revues", "papier 论文, article 文章, essai, reportage"
            ),
            listOf(
                "片", "piàn (pian)", "\"tranche\", parcelle, terrain, tache (tous objets pouvant être vus comme des plans ou des plaques)", "carte, lèvre 嘴唇, nuage, plage, chewin-gum 口香糖, une tranche de pain 一片面包, tranche de viande, fromage, tranche de pastèque, feuille 叶子, pétal de fleur, champ 麦田, lac, une pillule (médicament) 一片药片, DVD"
            ),
            listOf(
                "瓶", "píng (ping)", "\"flacon, bouteille de\"", "alcool 酒, eau 水, huile 油, bière 啤酒, boisson 饮料, win, soda 汽水, lait 牛奶, shampoing 洗头水, Pepsi 百事可乐"
            ),
            listOf(
                "期", "qī (qi)", "magazines", ""
            ),
            listOf(
                "群", "qún (qun)", "\"groupe\", troupeau, essaim, banc (poissons)", "gens 一群人, une troupeau/groupe de bétail/éléphants/chevaux/oies 一群牛、象、马、天鹅, un vol/troupeau d'oiseaux/oies/poules/chèvres/moutons/poulets 一群鸟, une meute de chiens/loups 一群猎狗, de renard 一群狐狸, de lions 一群狮子, d'étoiles 一群星星, un banc de poissons 一群鱼, de chevaux 一群马, d'oies 一群鹅, un essaim de moustiques/mouches 一群蚊子／蝴蝶, une colonie de fourmis/abeilles 一群（窝）蚂蚁, une groupe de bâtiments 一群建筑物"
            ),
            listOf(
                "任", "rèn (ren)", "mandat à une charge", "deuxième président 第二任总统"
            ),
            listOf(
                "扇", "shàn (shan)", "portes, fenêtres quant à leurs battants (premier sens : \"éventail\")", "fenêtre 窗, porte 门"
            ),
            listOf(
                "首", "shǒu (shou)", "poème, chanson (premier sens : \"la tête\")", "chanson 歌, poème 诗歌"
            ),
            listOf(
                "束", "shù (shu)", "bouquet, botte", "fleurs 花"
            ),
            listOf(
                "双 (雙)", "shuāng (shuang)", "paire", "baguettes 筷子, chaussures 鞋, gants 手套, yeux"
            ),
            listOf(
                "艘", "sōu (sou)", "navires (style écrit)", "un navire 一艘船"
            ),
            listOf(
                "所", "suǒ (suo)", "petits bâtiments, institutions, cetains lieux publics non productifs (écoles, hôpitaux), maisons", "université 大学, maison individuelles 房子"
            ),
            listOf(
                "台", "tái (tai)", "objets lourds, certaines machines, certains appareils à mécanisme", "télévision 电视, ordinateur 电脑, piano, électro-ménager, avion 飞机, train 火车, voiture 车, ascenseur 电梯; performance théâtrale, pièce"
            ),
            listOf(
                "堂", "táng (tang)", "classes, cours, quant à la salle où ils se tiennent", ""
            ),
            listOf(
                "趟", "tàng (tang)", "fois, trajet; rangée; sillon; voyages, services de transports réguliers", ""
            ),
            listOf(
                "套", "tào (tao)", "\"série\", ensemble, collection", "livres, magazines, collections, vêtements, appartements, suites, timbres 邮票, meubles 家具, pièces 房间, costume 一套西装"
            ),
            listOf(
                "题 (題)", "tí (ti)", "questions", ""
            ),
            listOf(
                "条 (條)", "tiáo (tiao)", "objets longs, étroits et flexibles; objets déroulés en longueur", "poisson 鱼, serpent 蛇, dragon 龙, vers, chien 狗, écharpe, route 路, ruban, rivière 河, racime, tige 线, corde, serviète, pantalons 裤子, cravates 领带, chemise 裙子, canapé/banc, personne héroïque 一条好汉, un (petit) bateau 一条船"
            ),
            listOf(
                "帖", "tiè (tie)", "bandages adhésifs", ""
            ),
            listOf(
                "通", "tõng (tong)", "documents, ouvrages complets, roulements de tambour; stèles", ""
            ),
            listOf(
                "桶", "tǒng (tong)", "carafe, pichet; seau, bidon, baquet; cuve; tonneau; baril", "un pot de lait 一桶牛奶, un baril de pétrole 一桶石油"
            ),
            listOf(
                "筒", "tǒng (tong)", "boîte cylindrique, tube", ""
            ),
            listOf(
                "头 (頭)", "tóu (tou)", "\"une tête\" — certains animaux", "cochon 猪, vache 牛, boeufs, yack, monton, âne, mule, léopard, dinosaure"
            ),
            listOf(
                "团 (團)", "tuán (tuan)", "\"boule, tas\", entassement d'objets emmêlés ou en désordre", ""
            ),
            listOf(
                "碗", "wǎn (wan)", "\"bol\"", "riz 饭, nouilles 面, soupe 汤"
            ),
            listOf(
                "位", "wèi (wei)", "spécificatif de respect pour les personnes", "professeur 老师, client 顾客, collègue 同事"
            ),
            listOf(
                "项 (項)", "xiàng (xiang)", "projecs, documentss, termes abstraits (propositions, missions)", ""
            ),
            listOf(
                "些", "xiē (xie)", "quelques (seulement avec 一, 这, 那, 哪)", ""
            ),
            listOf(
                "样 (樣)", "yàng (yang)", "sorte, genre", ""
            ),
            listOf(
                "页 (頁)", "yè (ye)", "page", "plus de 500 pages 五百多页"
            ),
            listOf(
                "则", "zé (ze)", "journal initime, journal, agenda", ""
            ),
            listOf(
                "扎", "zhā (zha)", "\"bocal\", \"pichet\" — utilisé en cantonnais au lieu de shù (束), e.g. un bouquet de fleurs", "boissons telles que la bières, le soda, jus, etc. (mot emprunté récemment à l'anglais, considéré comme informel, voire argotique.)"
            ),
            listOf(
                "盏 (盞)", "zhǎn (zhan)", "lampes (premier sens : \"coupelle\")", ""
            ),
            listOf(
                "站", "zhàn (zhan)", "station, arrêt (de bus ou trains", "六站"
            ),
            listOf(
                "张 (張)", "zhāng (zhang)", "objets présentant une surface plane, ou pouvant se déployer", "papier 纸, table 桌子, lit 床, carte 卡, canapé 沙发, CD/DVD, serviette, photo 照片, ticket 票, peinture, constellation, visage, bouche, arc 弓"
            ),
            listOf(
                "阵 (陣)", "zhèn (zhen)", "\"bourrasque\", \"averse\" — phénomènes passagers : accès, crise (de maladie, de colère); poussée (de fièvre); coup (de vent); bourrasque; chute (de neige, de grêle, de pluie); averse; grain; bouffée (de fumée); rafale (de vent ou d’arme à feu)", ""
            ),
            listOf(
                "支", "zhī (zhi)", "objets de forme ronde et allongée", "stylo, crayon 铅笔, baguettes 筷子, paille (pour boire) 吸管, bambou 竹子, rose, fusil, flèche, lance, cartouge (artillerie), missile"
            ),
            listOf(
                "枝", "zhī (zhi)", "forme alternative de 支", ""
            ),
            listOf(
                "只 (隻)", "zhī (zhi)", "certains animaux (chats, félins, renards, ours, rats, poules, oiseaux, insectes, animaux aquatiques); certaines parties du corps (mains, pieds, oreilles, yeux); certains fruits et aliments (pommes, 包子); objets divers (meubles, ustensiles domestiques, petites embarcations, petits objets de divertissement)", "main 手, doigt 手指, oeil 眼, pied 脚, tête 头, chaussette, gant, chaussure 鞋, boucle d'oreille, lunettes; oiseau, poulet 鸡, chat 猫, tigre, chien 狗, âne, éléphant, mouton, souris, papillon, grenouille, un insecte 一只虫, mouche 苍蝇"
            ),
            listOf(
                "种 (種)", "zhǒng (zhong)", "\"sorte, variété, espèce\"", "choses, livres, personnes"
            ),
            listOf(
                "株", "zhū (zhu)", "petits arbres/plantes (arbres, riz, plante de blé)", ""
            ),
            listOf(
                "幢", "zhuàng (zhuang)", "édifices, immeuble à  plusieurs étages (楼房)", "maisons, immeubles, bâtiments"
            ),
            listOf(
                "组 (組)", "zǔ (zu)", "collection, rangées, séries", ""
            ),
            listOf(
                "座", "zuò (zuo)", "montagnes, constructions", "montagnes, collines 山, structure, grandes constructions 大楼, ville, pont, villa, gratte-ciel, tour, temple, résidence 公寓"
            )

        )

        /**
         * Holds Vietnamese-language reference data for Chinese nominal classifiers. The table lives in the
         * companion object, so it is built once per class load rather than per instance, and no ClassifierData
         * needs to be created to hold it. Nothing in this class copies, sorts or filters the rows: their
         * order is exactly the order written below.
         */
        // Each entry: classifier, pinyin, usage, examples
        private val nominalClassifiersVietnamese =
            listOf(
                listOf("把", "bǎ (ba)", "tay cầm - đồ vật có thể cầm nắm bằng tay, đồ vật bằng phẳng và tương đối dài", "dao 刀, cái kéo, thanh kiếm, chìa khóa 钥匙, ô 伞, cái quạt 扇子, cái thìa 勺子, cái nĩa, bàn chải đánh răng, cái búa, ổ khóa, cái kéo, súng lục, súng trường, cái ghế 椅子, một nắm gạo 一把米, một nắm cát 一把沙, bó hoa, một nắm hạt, một bó đũa, bộ xương, ngọn lửa, ấm trà 茶壶"),
                listOf("班", "bān (ban)", "dịch vụ thông thường (xe lửa, v.v.), nhóm người, lớp học sinh", ""),
                listOf("包", "bāo (bao)", "gói, gói", "kẹo, thuốc lá 烟, đường 糖, bánh quy"),
                listOf("杯", "bēi (bei)", "cốc, ly - đồ uống", "trà 茶, rượu, cồn 酒, nước 水, sữa 牛奶, nước hoa quả 果汁, soda 汽水, Coca -cola 可口可乐"),
                listOf("本", "běn (ben)", "sách - tác phẩm in", "sách 书, tạp chí 杂志, tiểu thuyết 小说, văn, từ điển 字典, máy tính xách tay 笔记本, sách giáo khoa 课本"),
                listOf("笔 (筆)", "bǐ (bi)", "nét của một ký tự Trung Quốc; số tiền", "12 nét 十二笔; một số tiền lớn 一笔钱; một trường hợp 一笔交易"),
                listOf("部", "bù (bu)", "máy móc, phương tiện đi lại; sản xuất", "điện thoại di động, điện thoại, ô tô 轿车, vở kịch 话剧, tiểu thuyết 小说, phim 电影, opera 歌剧, tác phẩm văn học 著作"),
                listOf("册", "cè (ce)", "chủ đề, tập (sách)", ""),
                listOf("层 (層)", "céng (ceng)", "các tầng lầu; các lớp chồng lên nhau", "9 tầng (trong một tòa nhà) 九层楼; lớp bụi 一层灰, lớp bánh bảy lớp 七层蛋糕, lớp sơn 一层油漆"),
                listOf("场 (場)", "chǎng (chang)", "thời gian của một sự kiện; phiên họp", "cảnh tượng công cộng, trò chơi, khủng hoảng, chiến tranh, thảm họa, bệnh tật 一场病, đại diện, cảnh tượng 戏; mưa rào 一场雨, tuyết rơi"),
                listOf("串", "chuàn (chuan)", "dãy số", "một số điện thoại di động 一串手机号码"),
                listOf("床", "chuáng (chuang)", "Giường", "chăn, ga trải giường"),
                listOf("次", "cì (ci)", "thời gian - cơ hội, tai nạn", ""),
                listOf("出 (齣)", "chū (chu)", "vở kịch, vở opera", ""),
                listOf("打", "dá (da)", "tá", "bút chì 铅笔, trứng 鸡蛋"),
                listOf("袋", "dài (dai)", "túi, túi đầy", "đường, bột mì 面粉, gạo 大米"),
                listOf("道", "dào (dao)", "đường, sông, cầu, đèo, vật dài, món nấu (nghĩa thứ nhất: con đường, đạo); các phép chiếu tuyến tính (tia sáng, v.v.); lệnh được đưa ra bởi một cơ quan có thẩm quyền, câu hỏi, bản ghi nhớ", ""),
                listOf("滴", "dī (di)", "giọt nước, máu, chất lỏng khác", ""),
                listOf("点 (點)", "diǎn (dian)", "ý tưởng, đề xuất; một ít/một ít (chỉ với 一)", "một công việc nhỏ 一点工作"),
                listOf("碟", "dié (die)", "đĩa (nước tương)", ""),
                listOf("顶 (頂)", "dǐng (ding)", "vật lợp (mũ, kiệu, màn chống muỗi), vật gì đó để đội lên đầu ai đó", "mũ 帽子, lều, mùng"),
                listOf("栋 (棟)", "dòng (dong)", "nghĩa đen là chùm (nhà nhỏ, nhà)", ""),
                listOf("堵", "dǔ (du)", "chín (không có mái che)", ""),
                listOf("段", "duàn (duan)", "đoạn, đoạn, đoạn, đoạn (của một tác phẩm), khoảng cách - dây cáp, con đường, mảnh phấn, đoạn thơ của một bài hát", ""),
                listOf("对 (對)", "duì (dui)", "cặp đôi, cặp đôi, bộ đôi", "một cặp vợ chồng (đã kết hôn) 夫妇, bông tai, lọ hoa 花瓶"),
                listOf("顿 (頓)", "dùn (dun)", "hành động ngắn, bữa ăn", "một bữa ăn 一顿饭, xung đột, chiến đấu, tranh chấp, khiển trách"),
                listOf("朵", "duǒ (duo)", "hoa, vật giống hoa", "một bông hoa 一朵花, một đám mây 一朵云彩, một cây nấm 一朵木耳"),
                listOf("发", "fā (fa)", "vòng", "đạn, đạn dược"),
                listOf("方", "fàng (fang)", "đồ vật hình vuông", "mực, thịt xông khói"),
                listOf("份", "fèn (fen)", "các phần, tài liệu nhiều trang, một phần, lô, số (của tạp chí hoặc tạp chí)", "dịch vụ ăn uống, một tờ báo 一份报, một công việc 一份工作"),
                listOf("封", "fēng (feng)", "thư, công việc, những thứ có thể được niêm phong", "thư 信, thư, điện tín 电报"),
                listOf("峰", "fēng", "động vật lưng gù", "con lạc đà"),
                listOf("幅", "fú (fu)", "vải, bạt (tranh của nghệ sĩ)", "ảnh, bức vẽ 画, bản vẽ, biểu ngữ 标语, tác phẩm nghệ thuật, hình ảnh, câu đối (được khắc trên hai dải, dọc và đối xứng, và các ký tự của nó tương ứng với hai bởi hai), trên cửa ra vào 对联"),
                listOf("服", "fù (fu)", "liều lượng - y học trung quốc", ""),
                listOf("副", "fù (fu)", "đối tượng được sử dụng theo cặp (găng tay, kính, v.v.) hoặc theo bộ (trò chơi bài), cũng cho các chương trình, một gói bài, mạt chược", ""),
                listOf("个 (個)", "ge/gè (ge)", "mục đích sử dụng chung, cá nhân, con người, con người, những thứ chung chung, quốc gia, câu hỏi, vấn đề và cách sử dụng không chắc chắn (ví dụ: đối với các từ cụ thể không xác định)", "người 人, anh trai 哥哥, học sinh 学生, họ hàng 亲戚, cách suy nghĩ 想法, gợi ý 建议, câu hỏi 问题, quốc gia, đất nước 国家"),
                listOf("根", "gēn (gen)", "vật dài và khá mỏng", "kim châm, chùm ngây, chuối, miếng dài chiên, đùi gà chiên, kem que, kẹo mút, bánh mì baguette, nến, nhang; tóc 头发, chỉ 线, dây thừng, dây 绳"),
                listOf("股", "gǔ (gu)", "can đảm, dũng cảm, nghị lực, tuần hoàn (của khí, mùi, ảnh hưởng); các bộ phận, các phần có lượng xả hạn chế (do nhiệt, mùi), các sợi (của tóc), các bó (của que, v.v.)", ""),
                listOf("挂", "guà (gua)", "dây chuyền ngọc trai, chuỗi vật thể xâu, xe kéo", "ngựa và xe"),
                listOf("罐", "guàn (guan)", "gốm, nồi, lọ, bình", "soda 汽水, nước trái cây, thực phẩm, đậu, dầu, kẹo"),
                listOf("行", "háng (hang)", "hàng, dòng (viết), các ngành (hoạt động)", ""),
                listOf("盒", "hé (he)", "(nhỏ) hộp", "băng keo, đồ ăn 食物, bánh, kẹo 糖果, sô cô la 巧克力, đồ chơi 玩具, sách 书, thuốc lá 烟, chất tẩy rửa 洗衣粉, quần áo 衣服"),
                listOf("户", "hù (hu)", "gia đình, hộ gia đình", "30 gia đình 三十户家人"),
                listOf("伙", "huǒ (huo)", "nhóm hoặc xã hội, ban nhạc, bè phái, băng đảng", ""),
                listOf("家", "jiā (jia)", "các cơ sở khác nhau (cửa hàng, nhà hàng, khách sạn, rạp chiếu phim)", "gia đình, xã hội, công ty 公司, cửa hàng, cửa hiệu 商店, nhà hàng 饭馆"),
                listOf("架", "jià (jia)", "thiết bị, phương tiện", "(máy bay 飞机, đàn piano 钢琴, máy móc, máy tính, kính hiển vi, tivi)"),
                listOf("间 (間)", "jiān (jian)", "phòng (của một ngôi nhà), phòng ngủ", "phòng 房间, ký túc xá 宿舍, phòng ngủ 卧室, nhà bếp 厨房, phòng học 教室, nhà 房子, trường học 学校, công ty 公司, nhà nguyện 教堂"),
                listOf("件", "jiàn (jian)", "các đồ vật linh tinh được sử dụng mà không có đặc điểm kỹ thuật (vali, dụng cụ, đồ nội thất), quần áo (áo len, áo sơ mi, áo khoác), tài liệu chính thức, sự kiện, kinh doanh", "quần áo (trên cùng) 衣服, áo lót 内衣, áo sơ mi 衬衫, áo khoác 大衣, tấm 床单, vali 行李, quà tặng 礼物, hộp đựng 事"),
                listOf("讲", "jiǎng", "khóa học dài hạn, lớp học", ""),
                listOf("节 (節)", "jié (jie)", "khúc, khúc, khúc, (trường) nhiên (tre)", ""),
                listOf("届 (屆)", "jiè (jie)", "phiên họp, các cuộc họp chính trị", ""),
                listOf("句", "jù (ju)", "cụm từ, dòng (cho một bài thơ)", "成语 nói, biểu hiện"),
                listOf("棵", "kē (ke)", "thực vật (cây, rau), vũ khí", "cây thông 松树, hoa hồng 玫瑰"),
                listOf("颗 (顆)", "kē (ke)", "đối tượng tròn, nhỏ, ngũ cốc, trái tim", "ngọc trai, răng, kim cương, hạt giống, ngôi sao xa xôi, hành tinh xa xôi"),
                listOf("课 (課)", "kè (ke)", "bài học trong sách giáo khoa", "23 bài học 二十三课课文"),
                listOf("口", "kǒu (kou)", "dân số (ít hơn 100), các thành viên trong gia đình, những đối tượng tốt, mồm mép, miệng rộng", "5 người (thành viên trong gia đình) 五口人"),
                listOf("块 (塊)", "kuài (kuai)", "mảnh (bánh mì, xà phòng, phấn, bánh), mảnh, bộ phận, khối (bằng đá), cục (bằng đất)", "đất, đá, đậu phụ, xà phòng, miếng/miếng bánh 蛋糕, bánh mì 面包, dưa hấu 西瓜, thịt 肉, pho mát, pizza 比萨, kẹo cao su 口香糖, gáy, đồng hồ 表, mẩu hương"),
                listOf("类 (類)", "lèi (lei)", "sắp xếp, phân loại, loài", ""),
                listOf("粒", "lì (li)", "ngũ cốc (gạo, hạt, cát)", "đậu phộng 一粒花生, nho, nhãn, gạo chưa nấu chín 米, hạt, kẹo 糖果, bi, sô cô la 巧克力"),
                listOf("辆 (輛)", "liàng (liang)", "ô tô, xe các loại (ô tô, xe đạp, xe tăng, v.v.)", "xe đạp 自行车/脚踏车, ô tô 汽车"),
                listOf("列", "liè (lie)", "cấu trúc hàng (xe lửa, quân lính)", ""),
                listOf("轮", "lún (lun)", "mặt trăng", ""),
                listOf("枚", "méi (mei)", "đồ vật nhỏ (huy chương, tem, trái cây nhỏ, v.v.)", ""),
                listOf("门 (門)", "mén (men)", "các nhánh kiến thức, lĩnh vực kiến thức, khoa học, kỹ thuật (nghĩa thứ nhất: một cánh cửa); pháo (đại bác)", ""),
                listOf("面", "miàn (mian)", "vật phẳng hoặc có thể co giãn (cờ, gương, các phần tường, cổng, khiên) (nghĩa thứ nhất: bề mặt)", ""),
                listOf("名", "míng (ming)", "thành viên của các nhóm xã hội nhất định, được tính là chính thức (sinh viên, nhà báo) (nghĩa đầu tiên: danh từ)", " đảng viên 党员, giáo sư đại học 大学教师"),
                listOf("排", "pái (pai)", "hàng, căn chỉnh, xếp hạng", "ghế, ghế 椅子, bàn 桌子, hàng người 人"),
                listOf("盘 (盤)", "pán (pan)", "vật thể xoắn ốc hoặc xoay", "cuộn dây, nhà máy, băng"),
                listOf("批", "pī (pi)", "một loạt các đối tượng có cùng đặc điểm hoặc được trình bày cùng nhau)", ""),
                listOf("匹", "pǐ (pi)", "ngựa, lạc đà; cuộn vải", "ngựa 马, sói"),
                listOf("篇", "piān (pian)", "tác phẩm văn học, bài báo hoặc tạp chí", "giấy 论文, bài báo 文章, bài luận, báo cáo"),
                listOf("片", "piàn (pian)", "lát, thửa, địa hình, miếng vá (bất kỳ đối tượng nào có thể được xem như bản thiết kế hoặc tấm)", "bản đồ, môi 嘴唇, đám mây, bãi biển, kẹo cao su 口香糖, một lát bánh mì 一片面包, lát thịt, pho mát, lát dưa hấu, lá 叶子, cánh hoa, cánh đồng 麦田, hồ nước, một viên thuốc (thuốc) 一片药片, DVD"),
                listOf("瓶", "píng (ping)", "bình, chai", "rượu 酒, nước 水, dầu 油, bia 啤酒, đồ uống 饮料, giải khát, nước ngọt 汽水, sữa 牛奶, dầu gội đầu 洗头水, Pepsi 百事可乐"),
                listOf("期", "qī (qi)", "tạp chí thời sự", ""),
                listOf("群", "qún (qun)", "nhóm, bầy đàn, bầy đàn, bãi cạn (cá)", "người 一群人, một đàn/đàn gia súc/voi/ngựa/ngỗng 一群牛 、 象 、 马 、 天鹅, một bầy/đàn chim/ngỗng/gà mái/dê/cừu/gà 一群鸟, một bầy chó/sói一群猎狗, cáo 一群狐狸, sư tử 一群狮子, sao 一群星星, đàn cá 一群鱼, ngựa 一群马, ngỗng 一群鹅, bầy muỗi/ruồi 蝶孝芶孝, đàn kiến/ong 一群 （窝） 蚂蚁, một nhóm các tòa nhà 一群建筑物"),
                listOf("任", "rèn (ren)", "kỳ hạn làm việc", "tổng thống thứ hai 第二任总统"),
                listOf("扇", "shàn (shan)", "cửa ra vào, cửa sổ như lá của chúng (nghĩa đầu tiên: cái quạt)", "cửa sổ 窗, cửa ra vào 门"),
                listOf("首", "shǒu (shou)", "bài thơ, bài hát (nghĩa thứ nhất: cái đầu)", "bài hát 歌, bài thơ 诗歌"),
                listOf("束", "shù (shu)", "bó, bó", "những bông hoa"),
                listOf("双 (雙)", "shuāng (shuang)", "đôi", "đũa 筷子, giày 鞋, găng tay 手套, mắt"),
                listOf("艘", "sōu (sou)", "tàu (văn phong)", "một con tàu 一艘船"),
                listOf("所", "suǒ (suo)", "các tòa nhà nhỏ, cơ quan, một số nơi công cộng phi sản xuất (trường học, bệnh viện), nhà ở", "trường đại học 大学, nhà ở riêng lẻ 房子"),
                listOf("台", "tái (tai)", "vật nặng, máy móc nhất định, thiết bị cơ khí nhất định", "tivi 电视, máy tính 电脑, đàn piano, đồ gia dụng, máy bay 飞机, tàu hỏa 火车, ô tô 车, thang máy 电梯; biểu diễn sân khấu, vở kịch"),
                listOf("堂", "táng (tang)", "các lớp học, khóa học, cũng như căn phòng nơi chúng được tổ chức", ""),
                listOf("趟", "tàng (tang)", "thời gian, hành trình; hàng ngang; xới đất; các chuyến đi, dịch vụ vận tải thông thường", ""),
                listOf("套", "tào (tao)", "loạt, bộ, bộ sưu tập", "sách, tạp chí, bộ sưu tập, quần áo, căn hộ, dãy phòng, tem 邮票, đồ nội thất 家具, tiền xu 房间, trang phục 一套西装"),
                listOf("题 (題)", "tí (ti)", "Câu hỏi", ""),
                listOf("条 (條)", "tiáo (tiao)", "vật dài, hẹp và linh hoạt; các đối tượng được tung ra theo chiều dài", "cá 鱼, rắn 蛇, rồng 龙, sâu, chó 狗, khăn quàng cổ, đường 路, ruy băng, sông 河, gốc, thanh 线, dây thừng, khăn tắm, quần 裤子, cà vạt 领带, áo sơ mi 裙子, ghế sô pha/băng ghế, người anh hùng 一条好汉, một chiếc thuyền (nhỏ) 一条船"),
                listOf("帖", "tiè (tie)", "băng dính", ""),
                listOf("通", "tõng (tong)", "tài liệu, tác phẩm hoàn chỉnh, cuộn trống; tấm bia", ""),
                listOf("桶", "tǒng (tong)", "carafe, bình đựng rượu; thùng, lon, bồn tắm; xe tăng; cái thùng; thùng", "một bình sữa 一桶牛奶, một thùng dầu 一桶石油"),
                listOf("筒", "tǒng (tong)", "hộp hình trụ, ống", ""),
                listOf("头 (頭)", "tóu (tou)", "một cái đầu - một số động vật", "lợn 猪, bò 牛, bò, yak, monton, lừa, la, báo, khủng long"),
                listOf("团 (團)", "tuán (tuan)", "bóng, đống, đống đồ vật lộn xộn hoặc mất trật tự", ""),
                listOf("碗", "wǎn (wan)", "bát", "cơm 饭, mì 面, súp 汤"),
                listOf("位", "wèi (wei)", "đặc điểm kỹ thuật của sự tôn trọng đối với mọi người", "giáo viên 老师, khách hàng 顾客, đồng nghiệp 同事"),
                listOf("项 (項)", "xiàng (xiang)", "dự án, tài liệu, thuật ngữ trừu tượng (đề xuất, sứ mệnh)", ""),
                listOf("些", "xiē (xie)", "một số ít (chỉ với 一, 这, 那, 哪)", ""),
                listOf("样 (樣)", "yàng (yang)", "tốt bụng", ""),
                listOf("页 (頁)", "yè (ye)", "trang", "hơn 500 trang 五百多页"),
                listOf("则", "zé (ze)", "nhật ký, nhật ký, nhật ký", ""),
                listOf("扎", "zhā (zha)", "bình, bình - được dùng trong tiếng Quảng Đông thay vì shù (束), ví dụ: một bó hoa", "đồ uống như bia, soda, nước trái cây, v.v. (một từ gần đây được mượn từ tiếng Anh, được coi là không chính thức, thậm chí là tiếng lóng.)"),
                listOf("盏 (盞)", "zhǎn (zhan)", "đèn (nghĩa đầu tiên: cốc)", ""),
                listOf("站", "zhàn (zhan)", "nhà ga, trạm dừng (của xe buýt hoặc xe lửa", "六站"),
                listOf("张 (張)", "zhāng (zhang)", "các đối tượng có bề mặt phẳng hoặc có thể triển khai", "giấy 纸, bàn 桌子, giường 床, bản đồ 卡, ghế sofa 沙发, CD/DVD, khăn tắm, ảnh 照片, vé 票, tranh vẽ, chòm sao, khuôn mặt, miệng, cung 弓"),
                listOf("阵 (陣)", "zhèn (zhen)", "tiếng ồn ào, cơn mưa như trút - hiện tượng đi qua: tiếp cận, khủng hoảng (bệnh tật, tức giận); bùng phát (sốt); Cơn lốc); kêu nhỏ; mùa thu (tuyết, mưa đá, mưa); mưa rào; ngũ cốc; dập tắt thuốc lá đi); gió giật (gió hoặc súng)", ""),
                listOf("支", "zhī (zhi)", "vật tròn và dài", "bút, bút chì 铅笔, đũa 筷子, ống hút (để uống) 吸管, tre 竹子, bông hồng, súng, mũi tên, giáo, hộp mực (pháo), tên lửa"),
                listOf("枝", "zhī (zhi)", "dạng thay thế của 支", ""),
                listOf("只 (隻)", "zhī (zhi)", "một số động vật (mèo, mèo, cáo, gấu, chuột, gà mái, chim, côn trùng, động vật sống dưới nước); một số bộ phận của cơ thể (tay, chân, tai, mắt); một số loại trái cây và thực phẩm (táo, 包子); các mặt hàng khác (bàn ghế, đồ dùng gia đình, thuyền nhỏ, đồ giải trí nhỏ)", "tay 手, ngón tay 手指, mắt 眼, chân 脚, đầu 头, tất, găng tay, giày 鞋, bông tai, kính; chim, gà 鸡, mèo 猫, hổ, chó 狗, lừa, voi, cừu, chuột, bướm, ếch, côn trùng 一只虫, bay 苍蝇"),
                listOf("种 (種)", "zhǒng (zhong)", "sắp xếp, đa dạng, loài", "những thứ, sách, con người"),
                listOf("株", "zhū (zhu)", "cây/cây nhỏ (cây cối, cây lúa, cây lúa mì)", ""),
                listOf("幢", "zhuáng (zhuang)", "tòa nhà, tòa nhà nhiều tầng (楼房)", "nhà ở, tòa nhà, tòa nhà"),
                listOf("组 (組)", "zǔ (zu)", "bộ sưu tập, hàng, loạt", ""),
                listOf("座", "zuò (zuo)", "núi, tòa nhà", "núi, đồi 山, cấu trúc, nhà cao tầng 大楼, thành phố, cầu, biệt thự, nhà chọc trời, tháp, ngôi đền, nơi ở 公寓 "),
            )

        /**
         * Holds reference data only and has no state of its own. The table lives in the companion object,
         * so callers read it through the class name and never create an instance.
         */
        /**
         * Kotlin initializes a companion object once, on first access, so the whole table below is
         * built a single time and shared by every reader after that.
         */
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
        private val nominalClassifiersTurkish: List<List<String>> = listOf(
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

        // Each entry: classifier, pinyin, meaning in Indonesian, usage examples
        private val nominalClassifiersIndonesian: List<List<String>> = listOf(
            listOf("\u628a",
                "b\u01ce (ba)", "benda untuk digenggam dengan tangan, benda datar dan relatif panjang",
                "pisau \u5200, gunting, pedang, kunci \u94a5\u5319, payung \u4f1e, kipas angin \u6247\u5b50, sendok \u52fa\u5b50, garpu, sikat gigi, palu, gembok, gunting, pistol, pistol, kursi, segenggam beras, segenggam pasir, buket bunga, segenggam benih, seikat sumpit, kerangka, api, teko, teko \u8336\u58f6"),
            listOf("\u73ed", "b\u0101n (ban)",
                "layanan reguler (kereta api, dll.), kelompok orang, kelas siswa", ""),
            listOf("\u5305", "b\u0101o (bao)", "paket, parsel", "bom, rokok \u70df, gula \u7cd6, biskuit"),
            listOf("\u676f", "b\u0113i (bei)", "cangkir", "gelas", "minuman",
                "teh \u8336, anggur, alkohol \u9152, air \u6c34, susu \u725b\u5976, jus buah \u679c\u6c41, soda \u6c7d\u6c34, Coca-Cola \u53ef\u53e3\u53ef\u4e50"),
            listOf("\u672c", "b\u011bn (ben)", "buku-karya cetak",
                "buku \u4e66, majalah \u6742\u5fd7, novel \u5c0f\u8bf4, kitab suci \u7ecf\u6587, kamus \u5b57\u5178, laptop \u7b14\u8bb0\u672c, manual \u8bfe\u672c"),
            listOf("\u7b14 (\u7b46)", "b\u01d0 (bi)", "goresan karakter Cina; sejumlah uang",
                "12 goresan \u5341\u4e8c\u7b14; sejumlah besar uang \u4e00\u7b14\u94b1; kesepakatan \u4e00\u7b14\u4ea4\u6613"),
            listOf("\u90e8", "b\u00f9 (bu)", "mesin, kendaraan; produksi",
                "telepon genggam, telepon, kaca \u8f7f\u8f66, drama \u8bdd\u5267, novel \u5c0f\u8bf4, film \u7535\u5f71, opera \u6b4c\u5267, karya sastra \u8457\u4f5c"),
            listOf("\u518c", "c\u00e8 (ce)", "volume (buku)", ""),
            listOf("\u5c42 (\u5c64)", "\u5c64 (\u5c64)", "c\u00e9ng (ceng)",
                "lantai; lapisan di atas satu sama lain",
                "9 lantai (dalam gedung) \u4e5d\u5c42\u697c; lapisan debu \u4e00\u5c42\u7070, kue tujuh lapis \u4e03\u5c42\u86cb\u7cd5, lapisan cat \u4e00\u5c42\u6cb9\u6f06"),
            listOf("\u573a (\u5834)", "ch\u01ceng (chang)", "durasi suatu peristiwa; duduk",
                "tontonan umum, permainan, krisis, perang, bencana, penyakit \u4e00\u573a\u75c5, pertunjukan, pertunjukan \u620f; hujan deras \u4e00\u573a\u96e8, hujan salju"),
            listOf("\u4e32", "chu\u00e0n (chuan)", "rangkaian angka",
                "nomor ponsel \u4e00\u4e32\u624b\u673a\u53f7\u7801"),
            listOf("\u5e8a", "chu\u00e1ng (chuang)", "tempat tidur", "selimut, seprai"),
            listOf("\u6b21", "c\u00ec (ci)", "kali - peluang, kecelakaan", ""),
            listOf("\u51fa (\u9f63)", "ch\u016b (chu)", "drama, opera", ""),
            listOf("\u6253", "d\u00e1 (da)", "dozen", "pensil \u94c5\u7b14, telur \u9e21\u86cb"),
            listOf("\u888b", "d\u00e0i (dai)", "kantong, kantong berisi",
                "gula, tepung \u9762\u7c89, beras \u5927\u7c73"),
            listOf("\u9053", "d\u00e0o (dao)",
                "garis, sungai, jembatan, lintasan, benda panjang, masakan yang dimasak (makna pertama: jalan, Tao); proyeksi linier (sinar cahaya, dll.); perintah yang diberikan oleh otoritas, pertanyaan, memo",
                ""),
            listOf("\u6ef4", "d\u012b (di)", "tetes air, darah, cairan lain", ""),
            listOf("\u70b9 (\u9ede)", "di\u01cen (dian)",
                "ide, saran; sedikit/beberapa (hanya dengan \u4e00)", "sedikit pekerjaan \u4e00\u70b9\u5de5\u4f5c"),
            listOf("\u789f", "di\u00e9 (die)", "cawan (kecap asin)", ""),
            listOf("\u9876 (\u9802)", "d\u01d0ng (ding)",
                "benda pembentuk atap (topi, tandu, kelambu), sesuatu yang diletakkan di atas kepala seseorang",
                "topi \u5e3d\u5b50, tenda, kelambu \u868a\u5e10"),
            listOf("\u680b (\u68df)", "d\u00f2ng (dong)",
                "secara harfiah balok (tempat tinggal kecil, rumah)", ""),
            listOf("\u5835", "d\u01d4 (du)", "dinding (tanpa atap)", ""),
            listOf("\u6bb5", "du\u00e0n (duan)",
                "segmen, bagian, bentangan, bagian (dari suatu karya), jarak - kabel, jalan, potongan kapur, syair lagu",
                ""),
            listOf("\u5bf9 (\u5c0d)", "du\u00ec (dui)", "pasangan, duo",
                "pasangan (menikah) \u592b\u5987, anting-anting, vas \u82b1\u74f6"),
            listOf("\u987f (\u9813)", "d\u00f9n (dun)", "tindakan singkat, makan",
                "makan \u4e00\u987f\u996d, konflik, perkelahian, pertengkaran, omelan"),
            listOf("\u6735", "du\u01d2 (duo)", "bunga, benda yang mirip bunga",
                "bunga \u4e00\u6735\u82b1, awan \u4e00\u6735\u4e91\u5f69, jamur \u4e00\u6735\u6728\u8033"),
            listOf("\u53d1", "f\u0101 (fa)", "rond", "peluru, amunisi"),
            listOf("\u65b9", "f\u00e0ng (fang)", "benda persegi", "batu tinta, daging"),
            listOf("\u4efd", "f\u00e8n (fen)",
                "porsi, dokumen multi-halaman, bagian, banyak, edisi (surat kabar atau majalah)",
                "layanan makanan, surat kabar \u4e00\u4efd\u62a5, pekerjaan \u4e00\u4efd\u5de5\u4f5c"),
            listOf("\u5c01", "f\u0113ng (feng)", "surat, missives, hal-hal yang dapat di-scan",
                "surat \u4fe1, surat, telegram \u7535\u62a5"),
            listOf("\u5cf0", "f\u0113ng", "hewan bungkuk", "unta"),
            listOf("\u5e45", "f\u00fa (fu)", "kain, kanvas (lukisan seniman)",
                "foto, lukisan \u753b, gambar, spanduk \u6807\u8bed, karya seni, gambar, kalimat paralel (ditulis pada dua strip, vertikal dan simetris, dan yang karakternya sesuai satu sama lain dua per dua), di pintu \u5bf9\u8054"),
            listOf("\u670d", "f\u00f9 (fu)", "dosis - Pengobatan Cina", ""),
            listOf("\u526f", "f\u00f9 (fu)",
                "benda yang digunakan berpasangan (sarung tangan, kacamata, dll.) atau seri (permainan kartu), juga untuk pertunjukan, satu pak kartu, mahjong",
                ""),
            listOf("\u4e2a (\u500b)", "ge/g\u00e8 (ge)",
                "penggunaan umum, individu, orang, orang, hal umum, negara, pertanyaan, masalah, dan penggunaan yang tidak pasti (misalnya untuk penentu yang tidak kita ketahui)",
                "orang \u4eba, kakak \u54e5\u54e5, siswa \u5b66\u751f, saudara \u4eb2\u621a, cara berpikir \u60f3\u6cd5, saran \u5efa\u8bae, pertanyaan \u95ee\u9898, bangsa, negara \u56fd\u5bb6"),
            listOf("\u6839", "g\u0113n (gen)", "benda yang panjang dan agak tipis",
                "jarum, balok, pisang, gorengan yang panjang, kaki ayam goreng, stik es krim, permen lolipop, sumpit, lilin, dupa; rambut \u5934\u53d1, benang garis, tali, tali \u7ef3"),
            listOf("\u80a1", "g\u01d4 (gu)",
                "keberanian, keberanian, energi, sirkulasi (udara, ordeur, pengaruh); bagian, bagian yang terbatas jumlah embusannya (panas, bau), helai (rambut), bundel (tongkat, dll.)",
                ""),
            listOf("\u6302", "gu\u00e0 (gua)", "kalung manik-manik, untaian senar, becak",
                "kuda dan gerobak"),
            listOf("\u7f50", "gu\u00e0n (guan)", "pot, toples, kendi",
                "soda \u6c7d\u6c34, jus, makanan, kacang, minyak, bom"),
            listOf("\u884c", "h\u00e1ng (hang)", "baris, garis (tulisan), sektor (aktivitas)", ""),
            listOf("\u76d2", "h\u00e9 (he)", "(kecil) kotak",
                "kaset, makanan \u98df\u7269, kue \u86cb\u7cd5, bonbom \u7cd6\u679c, coklat \u5de7\u514b\u529b, mainan \u73a9\u5177, buku \u4e66, rokok \u70df, deterjen \u6d17\u8863\u7c89, pakaian \u8863\u670d"),
            listOf("\u6237", "h\u00f9 (hu)", "keluarga, rumah tangga",
                "30 keluarga \u4e09\u5341\u6237\u5bb6\u4eba"),
            listOf("\u4f19", "hu\u01d2 (huo)", "kelompok atau masyarakat, band, klik, geng", ""),
            listOf("\u5bb6", "ji\u0101 (jia)", "bermacam-macam perusahaan (toko, restoran, hotel, bioskop)",
                "keluarga, masyarakat, perusahaan \u516c\u53f8, toko, butik \u5546\u5e97, restoran \u996d\u9986"),
            listOf("\u67b6", "ji\u00e0 (jia)", "perangkat, kendaraan",
                "(pesawat \u98de\u673a, piano \u94a2\u7434, mesin, komputer, mikroskop, TV)"),
            listOf("\u95f4 (\u9593)", "ji\u0101n (jian)", "kamar (rumah), kamar tidur",
                "kamar \u623f\u95f4, asrama \u5bbf\u820d, kamar tidur \u5367\u5ba4, dapur \u53a8\u623f, kelas \u6559\u5ba4, rumah \u623f\u5b50, sekolah \u5b66\u6821, perusahaan \u516c\u53f8, kapel \u6559\u5802"),
            listOf("\u4ef6", "ji\u00e0n (jian)",
                "barang lain-lain yang dipekerjakan tanpa spesifikasi (koper, perkakas, perabotan), pakaian (jumper, kemeja, mantel), dokumen resmi, acara, bisnis",
                "pakaian (atasan) \u8863\u670d, rajutan badan \u8863, kemeja \u886c\u886b, mantel \u5927\u8863, seprai \u5e8a\u5355, koper \u884c\u674e, kado \u793c\u7269, bisnis \u4e8b"),
            listOf("\u8bb2", "ji\u01ceng", "sesi kursus panjang, kelas", ""),
            listOf("\u8282 (\u7bc0)", "ji\u00e9 (jie)", "bagian, segmen, akhir, (sekolah) saja", ""),
            listOf("\u5c4a (\u5c46)", "ji\u00e8 (jie)", "sesi, pertemuan politik", ""),
            listOf("\u53e5", "j\u00f9 (ju)", "kalimat, syair (untuk puisi)",
                "mengatakan \u6210\u8bed, ekspresi"),
            listOf("\u68f5", "k\u0113 (ke)", "tanaman (pohon, sayuran), senjata",
                "pinus \u677e\u6811, mawar \u73ab\u7470"),
            listOf("\u9897 (\u9846)", "k\u0113 (ke)", "benda bulat, kecil, biji-bijian, hati",
                "manik-manik, gigi, berlian, biji-bijian, bintang jauh, planet jauh"),
            listOf("\u8bfe (\u8ab2)", "k\u00e8 (ke)", "pelajaran dalam buku teks",
                "23 pelajaran \u4e8c\u5341\u4e09\u8bfe\u8bfe\u6587"),
            listOf("\u53e3", "k\u01d2u (kou)",
                "populasi (kurang dari 100), anggota keluarga, sumur, mulut, benda dengan bukaan besar",
                "5 orang (anggota keluarga) \u4e94\u53e3\u4eba"),
            listOf("\u5757 (\u584a)", "ku\u00e0i (kuai)",
                "sepotong (roti, sabun, kapur, cakep), ujung, bagian, balok (batu), gumpalan (tanah)",
                "tanah, batu, tahu, sabun, sepotong / sepotong kue \u86cb\u7cd5, roti \u9762\u5305, pasteque \u897f\u74dc, daging \u8089, keju, pizza \u6bd4\u8428, permen karet \u53e3\u9999\u7cd6, tengkuk, jam tangan \u8868, sepotong dupa"),
            listOf("\u7c7b (\u985e)", "l\u00e8i (lei)", "jenis, kategori, spesies", ""),
            listOf("\u7c92", "l\u00ec (li)", "biji-bijian (beras, biji-bijian, pasir)",
                "kacang tanah \u4e00\u7c92\u82b1\u751f, anggur, kelengkeng, beras mentah \u7c73, biji \u79cd\u5b50, bombon \u7cd6\u679c, bola \u5b50\u5f39, coklat \u5de7\u514b\u529b"),
            listOf("\u8f86 (\u8f1b)", "li\u00e0ng (liang)",
                "mobil, kendaraan dari segala jenis (mobil, sepeda, tank, dll.)",
                "sepeda \u81ea\u884c\u8f66/\u811a\u8e0f\u8f66, mobil \u6c7d\u8f66"),
            listOf("\u5217", "li\u00e8 (lie)", "struktur dalam barisan (kereta api, pasukan tentara)", ""),
            listOf("\u8f6e", "l\u00fan (lun)", "bulan", ""),
            listOf("\u679a", "mei (mei)", "benda-benda kecil (medali, perangko, buah-buahan kecil dll.)",
                ""),
            listOf("\u95e8 (\u9580)", "m\u00e9n (men)",
                "cabang pengetahuan, bidang pengetahuan, ilmu pengetahuan, teknologi (makna pertama: pintu); artileri (meriam)",
                ""),
            listOf("\u9762", "mi\u00e0n (mian)",
                "benda-benda datar atau yang dapat disebarkan (bendera, cermin, bagian dinding, gong, perisai) (makna pertama: permukaan)",
                ""),
            listOf("\u540d", "m\u00edng (ming)",
                "anggota kelompok sosial tertentu, dihitung secara ex officio (mahasiswa, jurnalis) (arti pertama: nom)",
                "anggota partai \u515a\u5458, profesor universitas \u5927\u5b66\u6559\u5e08"),
            listOf("\u6392", "p\u00e1i (pai)", "baris, sejajar, pangkat",
                "kursi, tempat duduk \u6905\u5b50, meja \u684c\u5b50, barisan orang \u4eba"),
            listOf("\u76d8 (\u76e4)", "p\u00e1n (pan)", "benda-benda yang berputar atau dapat berputar",
                "kumparan, kincir angin, kaset magnetik"),
            listOf("\u6279", "p\u012b (pi)",
                "rangkaian objek dengan karakteristik yang sama atau disajikan bersama-sama)", ""),
            listOf("\u5339", "p\u01d0 (pi)", "kuda, unta; gulungan kain", "kuda \u9a6c, serigala"),
            listOf("\u7bc7", "pi\u0101n (pian)", "karya sastra, artikel koran atau majalah",
                "paper \u8bba\u6587, artikel \u6587\u7ae0, esai, reportase"),
            listOf("\u7247", "pi\u00e0n (pian)",
                "slice, plot, ground, stain (benda apa pun yang dapat dilihat sebagai bidang atau pelat)",
                "map, lip \u5634\u5507, cloud, beach, chewin-gum \u53e3\u9999\u7cd6, sepotong roti \u4e00\u7247\u9762\u5305, sepotong daging, keju, sepotong semangka, daun \u53f6\u5b50, kelopak bunga, ladang \u9ea6\u7530, danau, pil (obat) \u4e00\u7247\u836f\u7247, DVD"),
            listOf("\u74f6", "p\u00edng (ping)", "termos, botol",
                "alkohol \u9152, air \u6c34, minyak \u6cb9, bir \u5564\u9152, minuman \u996e\u6599, win, soda \u6c7d\u6c34, susu \u725b\u5976, shampoo \u6d17\u5934\u6c34, Pepsi \u767e\u4e8b\u53ef\u4e50"),
            listOf("\u671f", "q\u012b (qi)", "majalah", ""),
            listOf("\u7fa4", "q\u00fan (qun)", "kelompok", "kawanan, kawanan, kawanan, kawanan (ikan)",
                "orang \u4e00\u7fa4\u4eba, kawanan/kelompok sapi/gajah/kuda/ies \u4e00\u7fa4\u725b\u3001\u8c61\u3001\u9a6c\u3001\u5929\u9e45, kawanan burung/angsa/ayam/ kambing/domba/ayam \u4e00\u7fa4\u9e1f, sekawanan anjing/serigala \u4e00\u7fa4\u730e\u72d7, rubah \u4e00\u7fa4\u72d0\u72f8, singa \u4e00\u7fa4\u72ee\u5b50, bintang \u4e00\u7fa4\u661f\u661f, sekumpulan ikan \u4e00\u7fa4\u9c7c, kuda \u4e00\u7fa4\u9a6c, angsa \u4e00\u7fa4\u9e45, segerombolan nyamuk/lalat \u4e00\u7fa4\u868a\u5b50\uff0f\u8774\u8776, koloni semut/lebah \u4e00\u7fa4\uff08\u7a9d\uff09\u8682\u8681, sekumpulan bangunan \u4e00\u7fa4\u5efa\u7b51\u7269"),
            listOf("\u4efb", "r\u00e8n (ren)", "masa jabatan",
                "presiden kedua \u7b2c\u4e8c\u4efb\u603b\u7edf"),
            listOf("\u6247", "sh\u00e0n (shan)", "pintu, jendela seperti daunnya (makna pertama: kipas)",
                "jendela \u7a97, pintu \u95e8"),
            listOf("\u9996", "sh\u01d2u (shou)", "syair, lagu (arti pertama: kepala)",
                "lagu \u6b4c, syair \u8bd7\u6b4c"),
            listOf("\u675f", "sh\u00f9 (shu)", "bouquet, bunch", "flowers \u82b1"),
            listOf("\u53cc (\u96d9)", "shu\u0101ng (shuang)", "sepasang",
                "sumpit \u7b77\u5b50, sepatu \u978b, sarung tangan \u624b\u5957, mata"),
            listOf("\u8258", "s\u014du (sou)", "kapal (gaya penulisan)", "kapal \u4e00\u8258\u8239"),
            listOf("\u6240", "su\u01d2 (suo)",
                "bangunan kecil, institusi, beberapa tempat umum non-produktif (sekolah, rumah sakit), rumah",
                "universitas \u5927\u5b66, rumah individu \u623f\u5b50"),
            listOf("\u53f0", "t\u00e1i (tai)",
                "benda-benda berat, beberapa mesin, beberapa perangkat mekanisme",
                "televisi \u7535\u89c6, komputer \u7535\u8111, piano, peralatan rumah tangga, pesawat \u7535\u8111\u673a, kereta api \u706b\u8f66, mobil \u7535\u68af, lift \u7535\u68af; pertunjukan teater, drama"),
            listOf("\u5802", "t\u00e1ng (tang)",
                "kelas, kursus, sesuai dengan ruangan tempat mereka diadakan", ""),
            listOf("\u8d9f", "t\u00e0ng (tang)",
                "kali, rute; baris; alur; perjalanan, layanan transportasi reguler", ""),
            listOf("\u5957", "t\u00e0o (tao)", "seri, set, koleksi",
                "buku, majalah, koleksi, pakaian, flat, suite, perangko \u90ae\u7968, perabotan \u5bb6\u5177, koin \u623f\u95f4, setelan \u4e00\u5957\u897f\u88c5"),
            listOf("\u9898 (\u984c)", "t\u00ed (ti)", "pertanyaan", ""),
            listOf("\u6761 (\u689d)", "ti\u00e1o (tiao)",
                "benda yang panjang, sempit dan fleksibel; benda-benda yang tidak digulung memanjang",
                "ikan \u9c7c, ular \u86c7, naga \u9f99, cacing, anjing \u72d7, syal, jalan \u8def, pita, sungai \u6cb3, akar, batang, tali, pelayan, celana panjang \u88e4\u5b50, dasi \u9886\u5e26, kemeja \u88d9\u5b50, sofa/meja, orang yang heroik \u4e00\u6761\u597d\u6c49, perahu (kecil) \u4e00\u6761\u8239"),
            listOf("\u5e16", "ti\u00e8 (tie)", "perban perekat", ""),
            listOf("\u901a", "t\u00f5ng (tong)", "dokumen, karya lengkap, gulungan drum; tugu", ""),
            listOf("\u6876", "t\u01d2ng (tong)", "teko, kendi; ember, kendi, bak; tong; tong",
                "kendi susu \u4e00\u6876\u725b\u5976, tong minyak \u4e00\u6876\u77f3\u6cb9"),
            listOf("\u7b52", "t\u01d2ng (tong)", "kotak silinder, tabung", ""),
            listOf("\u5934 (\u982d)", "t\u00f3u (tou)", "kepala -beberapa hewan",
                "babi \u732a, sapi \u725b, lembu, yak, bagal, keledai, keledai, keledai, macan tutul, dinosaurus"),
            listOf("\u56e2 (\u5718)", "tu\u00e1n (tuan)", "bola, tas, tumpukan benda kusut atau berantakan",
                ""),
            listOf("\u7897", "w\u01cen (wan)", "mangkuk", "nasi \u996d, mie \u9762, sup \u6c64"),
            listOf("\u4f4d", "w\u00e8i (wei)", "penghormatan terhadap orang lain",
                "guru \u8001\u5e08, pelanggan \u987e\u5ba2, rekan kerja \u540c\u4e8b"),
            listOf("\u9879 (\u9805)", "xi\u00e0ng (xiang)",
                "projecs, dokumen, istilah abstrak (proposal, tugas)", ""),
            listOf("\u4e9b", "xi\u0113 (xie)", "beberapa (hanya dengan \u4e00,\u8fd9, \u90a3, \u54ea)", ""),
            listOf("\u6837 (\u6a23)", "y\u00e0ng (yang)", "jenis, gender", ""),
            listOf("\u9875 (\u9801)", "y\u00e8 (ye)", "halaman",
                "lebih dari 500 halaman \u4e94\u767e\u591a halaman"),
            listOf("\u5219", "z\u00e9 (ze)", "jurnal initime, jurnal, agenda", ""),
            listOf("\u624e", "zh\u0101 (zha)", "jar",
                "pitcher - digunakan dalam bahasa Kanton sebagai pengganti sh\u00f9 (\u675f), misalnya seikat bunga",
                "minuman seperti bir, soda, jus, dll (kata yang baru saja dipinjam dari bahasa Inggris, dianggap tidak formal, bahkan gaul.)"),
            listOf("\u76cf (\u76de)", "zh\u01cen (zhan)", "lampu (arti pertama: coupelle)", ""),
            listOf("\u7ad9", "zh\u00e0n (zhan)", "stasiun, pemberhentian (bus atau kereta", "\u516d\u7ad9"),
            listOf("\u5f20 (\u5f35)", "zh\u0101ng (zhang)",
                "benda-benda dengan permukaan datar, atau yang dapat dibuka",
                "kertas \u7eb8, meja \u684c\u5b50, tempat tidur \u5e8a, peta \u5361, sofa \u6c99\u53d1, CD/DVD, serbet, foto \u7167\u7247, tiket \u7968, cat, konstelasi, wajah, mulut, busur \u5f13"),
            listOf("\u9635 (\u9663)", "zh\u00e8n (zhen)", "squall",
                "shower - fenomena sementara: ledakan, krisis (penyakit, kemarahan); wabah (demam); hembusan (angin); squall; jatuh (salju, hujan es, hujan); shower; squall; embusan (asap); hembusan (angin atau senjata)",
                ""),
            listOf("\u652f", "zh\u012b (zhi)", "benda bulat dan memanjang",
                "pena, pensil \u94c5\u7b14, sumpit \u7b77\u5b50, sedotan (untuk minum) \u5438\u7ba1, bambu \u7af9\u5b50, mawar, senapan, panah, tombak, peluru (artileri), misil"),
            listOf("\u679d", "zh\u012b (zhi)", "bentuk alternatif dari \u652f", ""),
            listOf("\u53ea (\u96bb)", "zh\u012b (zhi)",
                "hewan tertentu (kucing, kucing, rubah, beruang, tikus, ayam, burung, serangga, hewan air); bagian tubuh tertentu (tangan, kaki, telinga, mata); buah dan makanan tertentu (apel, \u5305\u5b50); benda-benda lain-lain (perabotan, peralatan rumah tangga, perahu kecil, barang-barang hiburan kecil)",
                "tangan \u624b, jari \u624b\u6307, mata \u773c, kaki \u811a, kepala \u5934, kaus kaki, sarung tangan, sepatu \u978b, anting-anting, kacamata; burung, ayam \u9e21, kucing \u732b, harimau, anjing \u72d7, keledai, gajah, domba, tikus, kupu-kupu, katak, serangga \u4e00\u53ea\u866b, lalat \u82cd\u8747"),
            listOf("\u79cd (\u7a2e)", "zh\u01d2ng (zhong)", "jenis, variasi", "benda, buku, orang"),
            listOf("\u682a", "zh\u016b (zhu)", "pohon/tanaman kecil (pohon, padi, tanaman gandum)", ""),
            listOf("\u5e62", "zhu\u00e1ng (zhuang)", "bangunan, gedung bertingkat (\u697c\u623f)",
                "rumah, gedung, bangunan"),
            listOf("\u7ec4 (\u7d44)", "z\u01d4 (zu)", "koleksi, baris, seri", ""),
            listOf("\u5ea7", "zu\u00f2 (zuo)", "gunung, bangunan",
                "gunung, bukit \u5c71, struktur, bangunan besar \u5927\u697c, kota, jembatan, vila, gedung pencakar langit, menara, kuil, tempat tinggal \u516c\u5bd3")
        )

        /**
         * Keeping the list in the companion object makes it a single shared value for the class rather
         * than one copy per instance. On the JVM it is built once, when ClassifierData is first
         * initialised, and every later access reuses that same list. Because the property is private,
         * only code inside ClassifierData and this companion can read it, and no outside caller sees the
         * raw rows. The declared type List<List<String>> exposes no mutating methods, so code here can
         * read the rows but cannot add, remove or reorder them through that type.
         */
        // ─────────────────────────────────────────────────────────────────────
        //  NOMINAL CLASSIFIERS (SPANISH)
        //  Each entry: character, pinyin, usage, examples.
        // ─────────────────────────────────────────────────────────────────────

        private val nominalClassifiersSpanish: List<List<String>> = listOf(
            listOf(
                "把","b\u01ce (ba)",
                "\"mango\" - objetos que se agarran con la mano, objetos planos y relativamente largos",
                "cuchillo 刀, tijeras, espada, llave 钥匙, " +
                        "paraguas 伞, abanico 扇子, cuchara 勺子, tenedor, " +
                        "cepillo de dientes, martillo, candado, tijeras, pistola, revólver, " +
                        "silla 椅子, puñado de arroz 一把米, puñado de arena 一把沙, " +
                        "ramo de flores, puñado de semillas, paquete de palillos, " +
                        "esqueleto, fuego, tetera 茶壶"
            ),
            listOf(
                "班","b\u0101n (ban)",
                "servicios regulares (trenes, etc.), grupos de personas, una clase de estudiantes",
                ""
            ),
            listOf(
                "包","b\u0101o (bao)",
                "paquete, paquete",
                "de caramelos, cigarrillos 烟, azúcar 糖, galletas"
            ),
            listOf(
                "杯","b\u0113i (bei)",
                "\"taza\", \"vaso\" - bebidas",
                "té 茶, vino, alcohol 酒, agua 水, leche 牛奶, zumo de frutas 果汁, refresco 汽水, Coca-Cola 可口可乐"
            ),
            listOf(
                "本","b\u011bn (ben)",
                "\"libros\" — obras impresas",
                "libro 书, revista 杂志, novela 小说, escritos 经文, diccionario 字典, ordenador portátil 笔记本, manual 课本"
            ),
            listOf(
                "笔 (筆)","b\u01d0 (bi)",
                "rasgos de un carácter chino; sumas de dinero",
                "12 rasgos 十二笔; una gran cantidad de dinero 一笔钱; un caso 一笔交易"
            ),
            listOf(
                "部","b\u00f9 (bu)",
                "máquinas, vehículos; producciones",
                "teléfono móvil, teléfono, vidrio 轿车, obra de teatro 话剧, novela 小说, película 电影, ópera 歌剧, obra literaria 著作"
            ),
            listOf(
                "册","c\u00e8 (ce)",
                "tomos, volúmenes (de libros)",
                ""
            ),
            listOf(
                "层 (層)","c\u00e9ng (ceng)",
                "\"pisos\"; \"capas superpuestas\".",
                "9 pisos (en un edificio) 九层楼; capa de polvo 一层灰, pastel de siete capas 七层蛋糕, capa de pintura 一层油漆"
            ),
            listOf(
                "场 (場)","ch\u01ceng (chang)",
                "duración de un evento; sesión",
                "espectáculo público, juego, crisis, guerra, catástrofe, una enfermedad 一场病, actuación, espectáculo 戏; una lluvia 一场雨, nevada"
            ),
            listOf(
                "串","chu\u00e0n (chuan)",
                "serie de números",
                "un número de teléfono móvil 一串手机号码"
            ),
            listOf(
                "床","chu\u00e1ng (chuang)",
                "\"cama\"",
                "mantas, sábanas"
            ),
            listOf(
                "次","c\u00ec (ci)",
                "\"vez\" — oportunidades, accidentes",
                ""
            ),
            listOf(
                "出 (齣)","ch\u016b (chu)",
                "obras de teatro, óperas",
                ""
            ),
            listOf(
                "打","d\u00e1 (da)",
                "docena",
                "lápices 铅笔, huevos 鸡蛋"
            ),
            listOf(
                "袋","d\u00e0i (dai)",
                "bolsas llenas, bolsillos",
                "azúcar, harina 面粉, arroz 大米"
            ),
            listOf(
                "道","d\u00e0o (dao)",
                "líneas, ríos, puentes, pasos, objetos largos, platos (primer significado: \"el camino, el Tao\"); proyecciones lineales (rayo de luz, etc.); orden dada por una autoridad, pregunta, memorándum",
                ""
            ),
            listOf(
                "滴","d\u012b (di)",
                "\"gota\" de agua, sangre, otros líquidos",
                ""
            ),
            listOf(
                "点 (點)","di\u01cen (dian)",
                "ideas, sugerencias; \"algunos\"/\"algunas\" (sólo con 一)",
                "un poco de trabajo 一点工作"
            ),
            listOf(
                "碟","di\u00e9 (die)",
                "platillo (salsa de soja)",
                ""
            ),
            listOf(
                "顶 (頂)","d\u01d0ng (ding)",
                "objetos de techo (sombreros, palanquines, mosquiteras), algo para poner en la cabeza de alguien",
                "sombrero 帽子, tienda de campaña, mosquitero 蚊帐"
            ),
            listOf(
                "栋 (棟)","d\u00f2ng (dong)",
                "literalmente \"viga\" (pequeña vivienda, casa)",
                ""
            ),
            listOf(
                "堵","d\u01d4 (du)",
                "paredes (sin techo)",
                ""
            ),
            listOf(
                "段","du\u00e0n (duan)",
                "\"segmento, sección, tramo, pasaje (de una obra), distancia\" - cables, caminos, trozo de tiza, verso de una canción",
                ""
            ),
            listOf(
                "对 (對)","du\u00ec (dui)",
                "\"pareja\", \"par\", \"dúo\".",
                "una pareja (casada) \u592b\u5987, pendientes, jarrones 花瓶"
            ),
            listOf(
                "顿 (頓)","d\u00f9n (dun)",
                "acciones cortas, comidas",
                "una comida 一顿饭, conflicto, pelea, disputa, reprimenda"
            ),
            listOf(
                "朵","du\u01d2 (duo)",
                "flores, objetos parecidos a las flores",
                "una flor 一朵花, una nube 一朵云彩, una seta 一朵木耳"
            ),
            listOf(
                "发","f\u0101 (fa)",
                "\"redondo\"",
                "bala, munición"
            ),
            listOf(
                "方","f\u00e0ng (fang)",
                "objetos cuadrados",
                "piedra de tinta, baconpiedra de tinta, bacon"
            ),
            listOf(
                "份","f\u00e8n (fen)",
                "porciones, documentos de varias páginas, compartir, lote, número (de periódico o revista)",
                "servicio de comida, un periódico 一份报, un trabajo 一份工作"
            ),
            listOf(
                "封","f\u0113ng (feng)",
                "cartas, misivas, cosas que se pueden estafar",
                "carta 信, correo, telegrama 电报"
            ),
            listOf(
                "峰", "f\u0113ng",
                "animales jorobados\n",
                "camello"
            ),
            listOf(
                "幅","f\u00fa (fu)",
                "telas, lienzos (pinturas de artistas)",
                "foto, pintura 画, dibujo, pancarta 标语, obra de arte, imagen, frases paralelas (escritas en dos tiras, verticales y simétricas, y cuyos caracteres se corresponden por parejas), en puertas 对联"
            ),
            listOf(
                "服","f\u00f9 (fu)",
                "\"dosis\" — medicina china",
                ""
            ),
            listOf(
                "副","f\u00f9 (fu)",
                "objetos utilizados por parejas (guantes, gafas, etc.) o en serie (juegos de cartas), también para actuaciones, una baraja de cartas, mahjong",
                ""
            ),
            listOf(
                "个 (個)","ge/g\u00e8 (ge)",
                "usos generales, individuos, personas, gente, cosas generales, países, asuntos, problemas y usos inciertos (por ejemplo, para los especificadores que no conocemos)",
                "persona 人, hermano mayor 哥哥, estudiante 学生, pariente 亲戚, forma de pensar 想法, sugerencia 建议, asunto 问题, nación, país 国家"
            ),
            listOf(
                "根","g\u0113n (gen)",
                "objetos largos y más bien delgados",
                "aguja, viga, plátano, trozos largos fritos, muslos de pollo fritos, palo de paleta, piruleta, baguette, vela, incienso; pelo 头发, hilo 线, cuerda, cordel 绳"
            ),
            listOf(
                "股","g\u01d4 (gu)",
                "coraje, valentía, energía, circulación (de aire, olor, influencia); partes, cantidades limitadas de bocanadas (de calor, olor), hebras (de pelo), manojos (de palos, etc.)",
                ""
            ),
            listOf(
                "挂","gu\u00e0 (gua)",
                "collares de cuentas, cuerdas de objetos ensartados, calesas",
                "caballo y carro"
            ),
            listOf(
                "罐","gu\u00e0n (guan)",
                "cerámica, tarro, jarra",
                "refresco 汽水, zumo, comida, judías, aceite, caramelo"
            ),
            listOf(
                "行","h\u00e1ng (hang)",
                "filas, líneas (de escritura), sectores (de actividad)",
                ""
            ),
            listOf(
                "盒","h\u00e9 (he)",
                "(pequeña) \"caja de\"",
                "cassette, comida 食物, pastel 蛋糕, bonbom 糖果, chocolate 巧克力, juguetes 玩具, libros 书, cigarrillos 烟, detergente 洗衣粉, ropa 衣服"
            ),
            listOf(
                "户","h\u00f9 (hu)",
                "familias, hogares",
                "30 familias 三十户家人"
            ),
            listOf(
                "伙","hu\u01d2 (huo)",
                "grupo o sociedad, banda, camarilla, pandilla",
                ""
            ),
            listOf(
                "家","ji\u0101 (jia)",
                "varios establecimientos (tiendas, restaurantes, hoteles, cines)",
                "familias, sociedad, empresas 公司, tienda 商店, restaurante 饭馆"
            ),
            listOf(
                "架","ji\u00e0 (jia)",
                "dispositivo, vehículo",
                "(avión 飞机, piano 钢琴, máquinas, ordenadores, microscopios, televisores)"
            ),
            listOf(
                "间 (間)","ji\u0101n (jian)",
                "habitaciones (de una casa), dormitorios",
                "habitaciones 房间, dormitorio 宿舍, dormitorio 卧室, cocina 厨房, aula 教室, casa 房子, escuela 学校, empresa 公司, capilla 教堂"
            ),
            listOf(
                "件","ji\u00e0n (jian)",
                "objetos diversos utilizados sin especificar (maletas, herramientas, muebles), ropa (jerseys, camisas, abrigos), documentos oficiales, eventos, negocios",
                "ropa (top) 衣服, cuerpo de punto 内衣, camisa 衬衫, abrigo 大衣, sábana 床单, maleta 行李, regalo 礼物, estuche 事"
            ),
            listOf(
                "讲","ji\u01ceng",
                "sesión larga, clase",
                ""
            ),
            listOf(
                "节 (節)","ji\u00e9 (jie)",
                "\"sección, segmento, final, curso (escuela)\" (de bambú)",
                ""
            ),
            listOf(
                "\u5c4a (\u5c46)","ji\u00e8 (jie)",
                "sesión, reuniones políticas",
                ""
            ),
            listOf(
                "句","j\u00f9 (ju)",
                "frase, línea (para un poema)",
                "diciendo 成语, expresión"
            ),
            listOf(
                "棵","k\u0113 (ke)",
                "plantas (árboles, verduras), armas",
                "pino 松树, rosa 玫瑰"
            ),
            listOf(
                "颗 (顆)","k\u0113 (ke)",
                "objeto redondo, pequeño, granos, corazón",
                "cuentas, dientes, diamante, semillas, estrella lejana, planetas lejanos"
            ),
            listOf(
                "课 (課)","k\u00e8 (ke)",
                "lección en un libro de texto",
                "23 lecciones 二十三课课文"
            ),
            listOf(
                "口","k\u01d2u (kou)",
                "poblaciones (menos de 100), familiares, pozos, tapones, objetos de gran orificio",
                "5 personas (miembros de la familia) 五口人"
            ),
            listOf(
                "块 (塊)","ku\u00e0i (kuai)",
                "trozo (de pan, jabón, tiza, cakep), extremo, parte, bloque (de piedra), bulto (de tierra)",
                "tierra, piedra, tofu, jabón, trozo/rebanada de pastel 蛋糕, pan 面包, pasteque 西瓜, carne 肉, queso, pizza 比萨, chicle 口香糖, nuca, reloj 表, trozo de incienso"
            ),
            listOf(
                "类 (類)","l\u00e8i (lei)",
                "tipo, categoría, especie",
                ""
            ),
            listOf(
                "粒","l\u00ec (li)",
                "\"grano\" (arroz, semillas, arena)",
                "un cacahuete 一粒花生, uva, longan, arroz crudo 米, semilla 种子, bombón 糖果, bola 子弹, chocolate 巧克力"
            ),
            listOf(
                "辆 (輛)","li\u00e0ng (liang)",
                "coches, vehículos de todo tipo (coches, motos, tanques, etc.)",
                "bicyclette bicicleta/pedal, voiture car"
            ),
            listOf(
                "列","li\u00e8 (lie)",
                "estructuras en fila (trenes, tropas de soldados)",
                ""
            ),
            listOf(
                "轮","l\u00fan (lun)",
                "luna",
                ""
            ),
            listOf(
                "枚","m\u00e9i (mei)",
                "objetos pequeños (medallas, sellos, frutas pequeñas, etc.)",
                ""
            ),
            listOf(
                "门 (門)","m\u00e9n (men)",
                "ramas del saber, campos del conocimiento, ciencia, tecnología (primera acepción: \"una puerta\"); artillería (cañón)",
                ""
            ),
            listOf(
                "面","mi\u00e0n (mian)",
                "objetos planos o extensibles (banderas, espejos, paredes, gongs, escudos) (primera acepción: \"superficie\")",
                ""
            ),
            listOf(
                "名","m\u00edng (ming)",
                "miembros de ciertos grupos sociales, contados como tales (estudiantes, periodistas) (primera acepción: \"nombre\")",
                " miembro del partido 党员, profesor universitario 大学教师"
            ),
            listOf(
                "排","p\u00e1i (pai)",
                "\"fila, alineación, rango\"",
                "sillas, asientos 椅子, mesas 桌子, filas de personas 人"
            ),
            listOf(
                "盘 (盤)","p\u00e1n (pan)",
                "objetos en espiral o giratorios",
                "bobinas, molinos de viento, bandas magnéticas"
            ),
            listOf(
                "批","p\u012b (pi)",
                "serie de objetos con las mismas características o presentados juntos)",
                ""
            ),
            listOf(
                "匹","p\u01d0 (pi)",
                "caballos, camellos; rollos de tela",
                "caballo 马, lobo"
            ),
            listOf(
                "篇","pi\u0101n (pian)",
                "obras literarias, artículos de prensa o de revistas",
                "papel 论文, artículo 文章, ensayo, reportaje"
            ),
            listOf(
                "片","pi\u00e0n (pian)",
                "\"rebanada\", parcela, terreno, mancha (todos los objetos que pueden verse como planos o placas)",
                "tarjeta, labio 嘴唇, nube, playa, chicle 口香糖, una rebanada de pan 一片面包, rebanada de carne, queso, rebanada de sandía, hoja 叶子, pétalo de flor, campo 麦田, lago, una píldora (medicina) 一片药片, DVD"
            ),
            listOf(
                "瓶","p\u00edng (ping)",
                "\"botella, botella de\"",
                "alcohol 酒, agua 水, aceite 油, cerveza 啤酒, bebida 饮料, vino, refresco 汽水, leche 牛奶, champú 洗头水, Pepsi 百事可乐"
            ),
            listOf(
                "期","q\u012b (qi)",
                "revistas",
                ""
            ),
            listOf(
                "群","q\u00fan (qun)",
                "\"grupo\", manada, enjambre, cardumen (peces)",
                "personas 一群人, un rebaño/grupo de ganado/elefantes/caballos 一群牛、象、马、天鹅, una bandada/rebaño de pájaros/gallinas/cabras/pollos 一群鸟, una jauría de perros/lobos 一群猎狗, zorros 一群狐狸, leones 一群狮子, de estrellas 一群星星, un banco de peces 一群鱼, caballos 一群马, gansos 一群鹅, un enjambre de mosquitos/moscas 一群蚊子／\u8774\u8776, una colonia de hormigas/abejas 一群（窝）蚂蚁, un grupo de edificios 一群建筑物"
            ),
            listOf(
                "任","r\u00e8n (ren)",
                "mandato a un cargo",
                "segundo presidente 第二任总统"
            ),
            listOf(
                "扇","sh\u00e0n (shan)",
                "puertas, ventanas en cuanto a sus hojas (primer significado: \"abanico\")",
                "ventana 窗, puerta 门"
            ),
            listOf(
                "首","sh\u01d2u (shou)",
                "poema, canción (primera acepción: \"la cabeza\")",
                "canción 歌, poema 诗歌"
            ),
            listOf(
                "束","sh\u00f9 (shu)",
                "ramo, ramillete",
                "flores 花"
            ),
            listOf(
                "双 (雙)","shu\u0101ng (shuang)",
                "pareja",
                "palillos 筷子, zapatos 鞋, guantes 手套, ojos"
            ),
            listOf(
                "艘","s\u014du (sou)",
                "barcos (estilo escrito)",
                "una nave 一艘船"
            ),
            listOf(
                "所","su\u01d2 (suo)",
                "pequeños edificios, instituciones, algunos lugares públicos no productivos (escuelas, hospitales), casas",
                "universidad 大学, casa individual 房子"
            ),
            listOf(
                "台","t\u00e1i (tai)",
                "objetos pesados, ciertas máquinas, ciertos aparatos con mecanismos",
                "televisión 电视, ordenador 电脑, piano, electrodomésticos, avión 飞机, tren 火车, coche 车, ascensor 电梯; representación teatral, obra de teatro"
            ),
            listOf(
                "堂","t\u00e1ng (tang)",
                "clases, cursos, en cuanto a la sala donde se imparten",
                ""
            ),
            listOf(
                "趟","t\u00e0ng (tang)",
                "veces, ruta; fila; camino; trayectos, servicios de transporte regular",
                ""
            ),
            listOf(
                "套","t\u00e0o (tao)",
                "\"serie\", conjunto, colección",
                "libros, revistas, colecciones, ropa, pisos, suites, sellos 邮票, muebles 家具, monedas 房间, trajes 一套西装"
            ),
            listOf(
                "题 (題)","t\u00ed (ti)",
                "preguntas",
                ""
            ),
            listOf(
                "条 (條)","ti\u00e1o (tiao)",
                "objetos largos, estrechos y flexibles; objetos enrollados longitudinalmente",
                "pez 鱼, serpiente 蛇, dragón 龙, gusano, perro 狗, bufanda, camino 路, cinta, río 河, racimo, vara 线, cuerda, sirviente, pantalones 裤子, corbatas 领带, camisa 裙子, sofá/banco, persona heroica 一条好汉, un barco (pequeño) 一条船"
            ),
            listOf(
                "帖","ti\u00e8 (tie)",
                "vendas adhesivas",
                ""
            ),
            listOf(
                "通","t\u00f5ng (tong)",
                "documentos, obras completas, rollos de tambor; estelas",
                ""
            ),
            listOf(
                "桶","t\u01d2ng (tong)",
                "garrafa, jarra; cubo, lata, tina; cuba; barril",
                "un tarro de leche 一桶牛奶, un barril de aceite 一桶石油"
            ),
            listOf(
                "筒","t\u01d2ng (tong)",
                "caja cilíndrica, tubo",
                ""
            ),
            listOf(
                "头 (頭)","t\u00f3u (tou)",
                "\"una cabeza\" - algunos animales",
                "cerdo 猪, vaca 牛, buey, yak, mula, burro, mula, leopardo, dinosaurio"
            ),
            listOf(
                "团 (團)","tu\u00e1n (tuan)",
                "\"bola, montón\", montones de objetos enredados o desordenados",
                ""
            ),
            listOf(
                "碗","w\u01cen (wan)",
                "\"tazón\"",
                "arroz 饭, fideos 面, sopa 汤"
            ),
            listOf(
                "位","w\u00e8i (wei)",
                "respeto específico a las personas",
                "profesor 老师, cliente 顾客, colega 同事"
            ),
            listOf(
                "项 (項)","xi\u00e0ng (xiang)",
                "proyectos, documentos, términos abstractos (propuestas, misiones)",
                ""
            ),
            listOf(
                "些","xi\u0113 (xie)",
                "algunos (sólo con 一, 这, 那, 哪)",
                ""
            ),
            listOf(
                "样 (樣)","y\u00e0ng (yang)",
                "clase, tipo",
                ""
            ),
            listOf(
                "页 (頁)","y\u00e8 (ye)",
                "página",
                "más de 500 páginas 五百多页"
            ),
            listOf(
                "则","z\u00e9 (ze)",
                "diario, agenda",
                ""
            ),
            listOf(
                "扎","zh\u0101 (zha)",
                "\"jarra\", \"jarro\" - se utiliza en cantonés en lugar de sh\u00f9 (束), por ejemplo, un ramo de flores",
                "bebidas como la cerveza, los refrescos, los zumos, etc. (una palabra tomada recientemente del inglés, considerada informal, incluso de la jerga)."
            ),
            listOf(
                "\u76cf (\u76de)","zh\u01cen (zhan)",
                "lámparas (primer significado: \"taza\")",
                ""
            ),
            listOf(
                "站","zh\u00e0n (zhan)",
                "estación, parada (autobús o tren)",
                "六站"
            ),
            listOf(
                "张 (張)","zh\u0101ng (zhang)",
                "objetos con una superficie plana, o que puedan desplegarse",
                "papel 纸, mesa 桌子, cama 床, mapa 卡, sofá 沙发, CD/DVD, servilleta, foto 照片, billete 票, pintura, constelación, cara, boca, arco 弓"
            ),
            listOf(
                "阵 (陣)","zh\u00e8n (zhen)",
                "\"borrasca\", \"lluvia\" - fenómenos transitorios: estallido, crisis (de enfermedad, ira); brote (de fiebre); vendaval (de viento); borrasca; caída (de nieve, granizo, lluvia); chubasco; borrasca; bocanada (de humo); ráfaga (de viento o de fuego)",
                ""
            ),
            listOf(
                "支","zh\u012b (zhi)",
                "objetos redondos y alargados",
                "bolígrafo, lápiz 铅笔, palillos 筷子, paja (para beber) 吸管, bambú 竹子, rosa, pistola, flecha, lanza, cartucho (artillería), misil"
            ),
            listOf(
                "枝","zh\u012b (zhi)",
                "forma alternativa de 支",
                ""
            ),
            listOf(
                "只 (隻)","zh\u012b (zhi)",
                "ciertos animales (gatos, felinos, zorros, osos, ratas, pollos, pájaros, insectos, animales acuáticos); ciertas partes del cuerpo (manos, pies, orejas, ojos); ciertas frutas y alimentos (manzanas, 包子); objetos diversos (muebles, utensilios domésticos, pequeñas embarcaciones, pequeños artículos de entretenimiento)",
                "mano 手, dedo 手指, ojo 眼, pie 脚, cabeza 头, calcetín, guante, zapato 鞋, pendiente, gafas; pájaro, pollo 鸡, gato 猫, tigre, perro 狗, burro, elefante, oveja, ratón, mariposa, rana, un insecto 一只虫, mosca 苍蝇"
            ),
            listOf(
                "种 (種)","zh\u01d2ng (zhong)",
                "\"tipo, variedad, especie\"",
                "cosas, libros, personas"
            ),
            listOf(
                "株","zh\u016b (zhu)",
                "pequeños árboles/plantas (árboles, arroz, planta de trigo)",
                ""
            ),
            listOf(
                "幢","zhu\u00e1ng (zhuang)",
                "edificios, edificio de varios pisos (楼房)",
                "casas, edificios"
            ),
            listOf(
                "组 (組)","z\u01d4 (zu)",
                "colección, filas, series",
                ""
            ),
            listOf(
                "座","zu\u00f2 (zuo)",
                "montañas, edificios",
                "montañas, colinas 山, estructura, grandes edificios 大楼, ciudad, puente, villa, rascacielos, torre, templo, residencia 公寓"
            )
        )

        // German nominal classifiers: character, pinyin, usage, examples.
        private val nominalClassifiersGerman: List<List<String>> = listOf(
            listOf("把", "bǎ (ba)","Griff — Gegenstände, die mit der Hand gegriffen werden sollen, flache und relativ lange Gegenstände", "Messer 刀, Schere, Schwert, Schlüssel 钥匙, Regenschirm 伞, Fächer 扇子, Löffel 勺子, Gabel, Zahnbürste, Hammer, Vorhängeschloss, Schere, Pistole, Gewehr, Stuhl 椅子, Handvoll Reis 一把米, Handvoll Sand一把沙, Blumenstrauß, eine Handvoll Samen, ein Bündel Essstäbchen, Skelett, Feuer, Teekanne 茶壶"),
            listOf("班", "bān (ban)","Linienverkehr (Züge usw.), Personengruppen, eine Schulklasse", ""),
            listOf("包", "bāo (bao)","Paket, Paket", "Süßigkeiten, Zigaretten 烟, Zucker 糖, Kekse"),
            listOf("杯", "bēi (bei)","Tasse, Glas – Getränke","Tee 茶, Wein, Alkohol 酒, Wasser 水, Milch 牛奶, Fruchtsaft 果汁, Limonade 汽水, Coca -cola 可口可乐"),
            listOf("本", "běn (ben)","Bücher — gedruckte Werke", "Buch 书, Zeitschrift 杂志, Roman 小说, Schriften 经文, Wörterbuch 字典, Laptop 笔记本, Lehrbuch 课本"),
            listOf("笔 (筆)","bǐ (bi)","Striche eines chinesischen Schriftzeichens; Geldbeträge","12 Striche 十二笔; eine große Menge Geld 一笔钱; ein Fall 一笔交易"),
            listOf("部", "bù (bu)","Maschinen, Fahrzeuge; Produktionen","Handy, Telefon, Auto 轿车, Theaterstück 话剧, Roman 小说, Film 电影, Oper 歌剧, literarisches Werk 著作"),
            listOf("册", "cè (ce)","Wälzer, Bände (von Büchern)",""),
            listOf("层 (層)", "céng (ceng)","Fußböden; überlappende Schichten","9 Stockwerke (in einem Gebäude) 九层楼; Staubschicht 一层灰, siebenschichtiger Kuchen 七层蛋糕, Farbschicht 一层油漆"),
            listOf("场 (場)", "chǎng (chang)","Dauer eines Ereignisses; Sitzung","öffentliches Spektakel, Spiel, Krise, Krieg, Katastrophe, Krankheit 一场病, Repräsentation, Spektakel 戏; ein Regenschauer 一场雨, Schneefall"),
            listOf("串", "chuàn (chuan)","Reihe von Zahlen","eine Handynummer 一串手机号码"),
            listOf("床", "chuáng (chuang)","Bett","Decken, Laken" ),
            listOf("次", "cì (ci)","Zeiten — Gelegenheiten, Unfälle",""),
            listOf("出 (齣)", "chū (chu)","Theaterstücke, Opern",""),
            listOf("打", "dá (da)","Dutzend","Bleistifte 铅笔, Eier 鸡蛋"),
            listOf("袋", "dài (dai)","Taschen, Taschen gefüllt","Zucker, Mehl 面粉, Reis 大米"),
            listOf("道", "dào (dao)","Linien, Flüsse, Brücken, Pässe, lange Gegenstände, gekochte Gerichte (erste Bedeutung: der Weg, das Tao); lineare Projektionen (Lichtstrahl usw.); Befehl einer Behörde, Frage, Notiz",""),
            listOf("滴", "dī (di)","Wassertropfen, Blut, andere Flüssigkeiten",""),
            listOf("点 (點)", "diǎn (dian)","Ideen, Vorschläge; ein bisschen/wenig (nur mit 一)","ein wenig Arbeit 一点工作"),
            listOf("碟", "dié (die)","Untertasse (Sojasauce)",""),
            listOf("顶 (頂)", "dǐng (ding)","Gegenstände zum Bedachen (Hüte, Sänften, Moskitonetze), etwas, das man jemandem auf den Kopf setzt","Hut 帽子, Zelt, Moskitonetz 蚊帐"),
            listOf("栋 (棟)", "dòng (dong)","buchstäblich Balken (kleine Wohnung, Haus)",""),
            listOf("堵", "dǔ (du)","reif (kein Dach)",""),
            listOf("段", "duàn (duan)","Segment, Abschnitt, Strecke, Passage (eines Werkes), Entfernung – Kabel, Straßen, Kreidestück, Liedstrophe",""),
            listOf("对 (對)", "duì (dui)","Paar, Paar, Duo","ein (Ehe-)Paar 夫妇, Ohrringe, Vasen 花瓶"),
            listOf("顿 (頓)", "dùn (dun)","kurze Aktionen, Mahlzeit","eine Mahlzeit 一顿饭, Konflikt, Streit, Streit, Rüge"),
            listOf("朵", "duǒ (duo)","Blumen, blumenähnliche Objekte","eine Blume 一朵花, eine Wolke 一朵云彩, ein Pilz 一朵木耳"),
            listOf("发", "fā (fa)","runden","Kugel, Munition"),
            listOf("方", "fàng (fang)","quadratische Objekte","Tintenstein, Speck"),
            listOf("份", "fèn (fen)","Portionen, mehrseitige Dokumente, Teil, Los, Nummer (von Zeitschrift oder Zeitschrift)","Gastronomie, eine Zeitung 一份报, ein Job 一份工作"),
            listOf("封", "fēng (feng)","Briefe, Sendschreiben, Dinge, die versiegelt werden können","Brief 信, Post, Telegramm 电报"),
            listOf("峰", "fēng","Buckeltiere","Kamel"),
            listOf("幅", "fú (fu)","Stoffe, Leinwände (Künstlerbilder)","Foto, Gemälde 画, Zeichnung, Spruchband 标语, Kunstwerk, Bild, parallele Sätze (auf zwei Bändern eingeschrieben, vertikal und symmetrisch, und deren Zeichen zwei mal zwei entsprechen), auf Türen 对联"),
            listOf("服", "fù (fu)","dosis — chinesische medizin",""),
            listOf("副", "fù (fu)","Gegenstand, der paarweise (Handschuhe, Brille etc.) oder in Reihe (Kartenspiele) verwendet wird, auch für Shows, ein Kartenspiel, Mahjong",""),
            listOf("个 (個)", "ge/gè (ge)","allgemeine Verwendungen, Personen, Personen, Personen, allgemeine Dinge, Länder, Fragen, Probleme und unsichere Verwendungen (z. B. für unbekannte Spezifizierer)","Person 人, älterer Bruder 哥哥, Student 学生, Verwandter 亲戚, Denkweise 想法, Vorschlag 建议, Frage 问题, Nation, Land 国家"),
            listOf("根", "gēn (gen)","lange und eher dünne Gegenstände","Nadel, Balken, Banane, gebratene lange Stücke, gebratene Hähnchenkeulen, Eis am Stiel, Lutscher, Baguette, Kerze, Weihrauch; Haar 头发, Faden 线, Seil, Schnur 绳"),
            listOf("股", "gǔ (gu)","Mut, Tapferkeit, Energie, Zirkulation (von Luft, Geruch, Einfluss); Teile, Abschnitte begrenzte Mengen von Hitzewallungen (von Hitze, Geruch), Strähnen (von Haaren), Bündel (von Stöcken usw.)",""),
            listOf("挂", "guà (gua)","Perlenketten, Schnüre von aufgereihten Gegenständen, Rikschas","Pferd und Kutsche"),
            listOf("罐", "guàn (guan)","Keramik, Topf, Krug, Krug","Soda 汽水, Saft, Lebensmittel, Bohnen, Öl, Süßigkeiten"),
            listOf("行", "háng (hang)","Reihen, Linien (der Schrift), Sektoren (der Tätigkeit)",""),
            listOf("盒", "hé (he)","(kleine) Schachtel","Klebeband, Essen 食物, Kuchen 蛋糕, Süßigkeiten 糖果, Schokolade 巧克力, Spielzeug 玩具, Bücher 书, Zigaretten 烟, Waschmittel 洗衣粉, Kleidung 衣服"),
            listOf("户", "hù (hu)","Familien, Häuser","30 Familien 三十户家人"),
            listOf("伙", "huǒ (huo)","Gruppe oder Gesellschaft, Band, Clique, Bande",""),
            listOf("家", "jiā (jia)","verschiedene Einrichtungen (Geschäfte, Restaurants, Hotels, Kinos)","Familien, Gesellschaft, Unternehmen 公司, Geschäft, Geschäft 商店, Restaurant 饭馆"),
            listOf("架", "jià (jia)","Gerät, Fahrzeug","(Flugzeug 飞机, Klavier 钢琴, Maschinen, Computer, Mikroskope, Fernseher)"),
            listOf("间 (間)", "jiān (jian)","Zimmer (eines Hauses), Schlafzimmer","Zimmer 房间, Schlafsaal 宿舍, Schlafzimmer 卧室, Küche 厨房, Klassenzimmer 教室, Haus 房子, Schule 学校, Firma 公司, Kapelle 教堂"),
            listOf("件", "jiàn (jian)","diverse Gegenstände ohne Angabe (Koffer, Werkzeuge, Möbel), Bekleidung (Pullover, Hemden, Mäntel), offizielle Dokumente, Veranstaltungen, Geschäfte","Kleidung (Oberteil) 衣服, Unterhemd 内衣, Hemd 衬衫, Mantel 大衣, Laken 床单, Koffer 行李, Geschenk 礼物, Koffer 事"),
            listOf("讲", "jiǎng","lange Kurssitzung, Klasse",""),
            listOf("节 (節)", "jié (jie)","Abschnitt, Segment, Stummel, (Schul-) Gang (aus Bambus)",""),
            listOf("届 (屆)", "jiè (jie)","Sitzung, politische Sitzungen",""),
            listOf("句", "jù (ju)","Phrase, Zeile (für ein Gedicht)","成语 Sprichwort, Ausdruck"),
            listOf("棵", "kē (ke)","Pflanzen (Bäume, Gemüse), Waffen","Kiefer 松树, Rose 玫瑰"),
            listOf("颗 (顆)", "kē (ke)","rundes Objekt, klein, Körner, Herz","Perlen, Zähne, Diamanten, Samen, ferne Sterne, ferne Planeten"),
            listOf("课 (課)", "kè (ke)","Lektion in einem Lehrbuch","23 Lektionen 二十三课课文"),
            listOf("口", "kǒu (kou)","Populationen (weniger als 100), Familienmitglieder, gut, mundvoll, Objekte mit großem Mund","5 Personen (Familienmitglieder) 五口人"),
            listOf("块 (塊)", "kuài (kuai)","Stück (Brot, Seife, Kreide, Kuchen), Stück, Teil, Block (aus Stein), Klumpen (aus Erde)","Erde, Stein, Tofu, Seife, Kuchenstück 蛋糕, Brot 面包, Wassermelone 西瓜, Fleisch 肉, Käse, Pizza 比萨, Kaugummi 口香糖, Nacken, Uhr 表, Räucherstück"),
            listOf("类 (類)", "lèi (lei)","Sorte, Kategorie, Art",""),
            listOf("粒", "lì (li)","Getreide (Reis, Samen, Sand)","eine Erdnuss 一粒花生, Traube, Longan, ungekochter Reis 米, Samen 种子, Süßigkeiten 糖果, Kugel 子弹, Schokolade 巧克力"),
            listOf("辆 (輛)", "liàng (liang)","Autos, Fahrzeuge aller Art (Automobile, Fahrräder, Panzer etc.)","Fahrrad 自行车/脚踏车, Auto 汽车"),
            listOf("列", "liè (lie)","Reihenstrukturen (Züge, Soldatentruppen)",""),
            listOf("轮", "lún (lun)","Mond",""),
            listOf("枚", "méi (mei)","kleine Gegenstände (Medaillen, Briefmarken, kleine Früchte etc.)",""),
            listOf("门 (門)", "mén (men)","Wissenszweige, Wissensgebiete, Wissenschaften, Techniken (erste Bedeutung: eine Tür); Artillerie (Kanone)",""),
            listOf("面", "miàn (mian)","flache oder dehnbare Gegenstände (Fahnen, Spiegel, Mauerstücke, Gongs, Schild) (erste Bedeutung: Fläche)",""),
            listOf("名", "míng (ming)","Angehörige bestimmter sozialer Gruppen, von Amts wegen gezählt (Studenten, Journalisten) (erste Bedeutung: Substantiv)"," Parteimitglied 党员, Universitätsprofessor 大学教师"),
            listOf("排", "pái (pai)","Reihe, Ausrichtung, Rang","Stühle, Sitze 椅子, Tische 桌子, Menschenreihen 人"),
            listOf("盘 (盤)", "pán (pan)","spiralförmige oder rotierende Objekte","Coils, Mühlen, Bänder"),
            listOf("批", "pī (pi)","Reihe von Objekten mit gleichen Eigenschaften oder zusammen präsentiert)",""),
            listOf("匹", "pǐ (pi)","Pferde, Kamele; Stoffrollen","Pferd 马, Wolf"),
            listOf("篇", "piān (pian)","literarische Werke, Presse- oder Zeitschriftenartikel","Papier 论文, Artikel 文章, Aufsatz, Bericht"),
            listOf("片", "piàn (pian)","Slice, Parzelle, Terrain, Patch (alle Objekte, die als Blaupausen oder Platten gesehen werden können)","Karte, Lippe 嘴唇, Wolke, Strand, Kaugummi 口香糖, eine Scheibe Brot 一片面包, Scheibe Fleisch, Käse, Scheibe Wassermelone, Blatt 叶子, Blütenblatt, Feld 麦田, See, eine Pille (Medizin) 一片药片, DVDs"),
            listOf("瓶", "píng (ping)","Flasche, Flasche","Alkohol 酒, Wasser 水, Öl 油, Bier 啤酒, Getränk 饮料, Gewinn, Limonade 汽水, Milch 牛奶, Shampoo 洗头水, Pepsi 百事可乐"),
            listOf("期", "qī (qi)","Zeitschriften",""),
            listOf("群", "qún (qun)","Gruppe, Herde, Schwarm, Schwarm (Fisch)","Menschen 一群人, eine Herde/Gruppe von Rindern/Elefanten/Pferden/Gänsen 一群牛、象、马、天鹅, ein Schwarm/Herde von Vögeln/Gänsen/Hennen/Ziegen/Schafen/Hühnern 一群鸟, ein Rudel von Hunden/Wölfen 一群猎狗, von Füchsen 一群狐狸, von Löwen 丁, von Sternen 一群星星, ein Fischschwarm 一群鱼, Pferde 一群马, Gänse 一群鹅, ein Schwarm Mücken/Fliegen 一群蚊子／蝴蝶, eine Ameisen-/Bienenkolonie 一群（窝）蚂蚁, eine Gruppe von Gebäuden 一群建筑物"),
            listOf("任", "rèn (ren)","Amtszeit","zweiter Präsident 第二任总统"),
            listOf("扇", "shàn (shan)","Türen, Fenster bis auf ihre Blätter (erste Bedeutung: Fächer)","Fenster 窗, Tür 门"),
            listOf("首", "shǒu (shou)","Gedicht, Lied (erste Bedeutung: der Kopf)","Lied 歌, Gedicht 诗歌"),
            listOf("束", "shù (shu)","Strauß, Strauß","Blumen"),
            listOf("双 (雙)", "shuāng (shuang)","Paar","Stäbchen 筷子, Schuhe 鞋, Handschuhe 手套, Augen"),
            listOf("艘", "sōu (sou)","Schiffe (geschriebener Stil)","ein Schiff 一艘船"),
            listOf("所", "suǒ (suo)","kleine Gebäude, Institutionen, einige nicht produktive öffentliche Orte (Schulen, Krankenhäuser), Häuser","Universität 大学, einzelne Häuser 房子"),
            listOf("台", "tái (tai)","schwere Gegenstände, bestimmte Maschinen, bestimmte mechanische Geräte","Fernsehen 电视, Computer 电脑, Klavier, Haushaltsgeräte, Flugzeug 飞机, Zug 火车, Auto 车, Fahrstuhl 电梯; Theateraufführung, Schauspiel"),
            listOf("堂", "táng (tang)","Klassen, Kurse, in Bezug auf den Raum, in dem sie abgehalten werden",""),
            listOf("趟", "tàng (tang)","Zeiten, Reise; die Zeile; Furche; Reisen, regelmäßige Transportdienste",""),
            listOf("套", "tào (tao)","Serie, Satz, Sammlung","Bücher, Zeitschriften, Sammlungen, Kleider, Wohnungen, Suiten, Briefmarken 邮票, Möbel 家具, Münzen 房间, Kostüme 一套西装"),
            listOf("题 (題)", "tí (ti)","Fragen",""),
            listOf("条 (條)", "tiáo (tiao)","lange, schmale und flexible Objekte; Gegenstände längs ausgerollt","Fisch 鱼, Schlange 蛇, Drache 龙, Würmer, Hund 狗, Schal, Straße 路, Band, Fluss 河, Wurzel, Rute 线, Seil, Handtuch, Hose 裤子, Krawatten 领带, Hemd 裙子, Sofa/Bank, heroische Person 一条好汉, ein (kleines) Boot 一条船"),
            listOf("帖", "tiè (tie)","Klebeverbände",""),
            listOf("通", "tõng (tong)","Dokumente, Gesamtwerke, Trommelwirbel; Stelen",""),
            listOf("桶", "tǒng (tong)","Karaffe, Krug; Eimer, Dose, Wanne; Panzer; Fass; Fass","ein Krug Milch 一桶牛奶, ein Fass Öl 一桶石油"),
            listOf("筒", "tǒng (tong)","zylindrischer Kasten, Rohr",""),
            listOf("头 (頭)", "tóu (tou)","ein Kopf – bestimmte Tiere","Schwein 猪, Kuh 牛, Ochse, Yak, Monton, Esel, Maultier, Leopard, Dinosaurier"),
            listOf("团 (團)", "tuán (tuan)","Ball, Haufen, Haufen verhedderter oder ungeordneter Gegenstände",""),
            listOf("碗", "wǎn (wan)","Schüssel","Reis 饭, Nudeln 面, Suppe 汤"),
            listOf("位", "wèi (wei)","Spezifikation des Respekts vor Menschen","Lehrer 老师, Klient 顾客, Kollege 同事"),
            listOf("项 (項)", "xiàng (xiang)","Projekte, Dokumente, abstrakte Begriffe (Vorschläge, Missionen)",""),
            listOf("些", "xiē (xie)","ein paar (nur mit 一, 这, 那, 哪)",""),
            listOf("样 (樣)", "yàng (yang)","nett, nett",""),
            listOf("页 (頁)", "yè (ye)","Seite","mehr als 500 Seiten 五百多页"),
            listOf("则", "zé (ze)","Tagebuch, Tagebuch, Tagebuch",""),
            listOf("扎", "zhā (zha)","Krug, Krug – im Kantonesischen anstelle von shù (束) verwendet, zB ein Blumenstrauß","Getränke wie Bier, Soda, Saft usw. (ein Wort, das kürzlich aus dem Englischen entlehnt wurde und als informell, sogar als Slang gilt.)"),
            listOf("盏 (盞)", "zhǎn (zhan)","Lampen (erste Bedeutung: Tasse)",""),
            listOf("站", "zhàn (zhan)","Bahnhof, Haltestelle (von Bussen oder Zügen","六站"),
            listOf("张 (張)", "zhāng (zhang)","Objekte mit einer ebenen Oberfläche oder die sich entfalten können","Papier 纸, Tisch 桌子, Bett 床, Karte 卡, Sofa 沙发, CD/DVD, Handtuch, Foto 照片, Fahrkarte 票, Malerei, Sternbild, Gesicht, Mund, Bogen 弓"),
            listOf("阵 (陣)", "zhèn (zhen)","Sturmböe, Platzregen – vorübergehende Phänomene: Zugang, Krise (von Krankheit, Wut); Ausbruch (von Fieber); Sturm); Bö; fallen (von Schnee, Hagel, Regen); Platzregen; Getreide; Rauchwolke); Böe (von Wind oder Gewehr)",""),
            listOf("支", "zhī (zhi)","runde und längliche Objekte","Kugelschreiber, Bleistift 铅笔, Essstäbchen 筷子, Strohhalm (zum Trinken) 吸管, Bambus 竹子, Rose, Gewehr, Pfeil, Speer, Patrone (Artillerie), Rakete"),
            listOf("枝", "zhī (zhi)","alternative Form von 支",""),
            listOf("只 (隻)", "zhī (zhi)","bestimmte Tiere (Katzen, Katzen, Füchse, Bären, Ratten, Hühner, Vögel, Insekten, Wassertiere); bestimmte Körperteile (Hände, Füße, Ohren, Augen); bestimmte Früchte und Lebensmittel (Äpfel, 包子); Sonstiges (Möbel, Haushaltsgeräte, kleine Boote, kleine Unterhaltungsartikel)","Hand 手, Finger 手指, Auge 眼, Fuß 脚, Kopf 头, Socke, Handschuh, Schuh 鞋, Ohrring, Brille; Vogel, Huhn 鸡, Katze 猫, Tiger, Hund 狗, Esel, Elefant, Schaf, Maus, Schmetterling, Frosch, Insekt 一只虫, Fliege 苍蝇"),
            listOf("种 (種)", "zhǒng (zhong)","Sorte, Sorte, Art","Dinge, Bücher, Menschen"),
            listOf("株", "zhū (zhu)","kleine Bäume/Pflanzen (Bäume, Reis, Weizenpflanze)",""),
            listOf("幢", "zhuáng (zhuang)","Gebäude, mehrstöckiges Gebäude (楼房)","Häuser, Gebäude, Gebäude"),
            listOf("组 (組)", "zǔ (zu)","Sammlung, Reihen, Serien",""),
            listOf("座", "zuò (zuo)","Berge, Gebäude","Berge, Hügel 山, Struktur, hohe Gebäude 大楼, Stadt, Brücke, Villa, Wolkenkratzer, Turm, Tempel, Residenz 公寓")
            )

        // Each row: classifier, pinyin, Hungarian meaning, examples.
        private val nominalClassifiersHungarian: List<List<String>> = listOf(
            listOf("把", "bǎ (ba)", "fogantyú – kézzel megfogható tárgyak, lapos és viszonylag hosszú tárgyak",
                "kés 刀, olló, kard, kulcs 钥匙, esernyő 伞, legyező 扇子, kanál 勺子, villa, fogkefe, kalapács, lakat, olló, pisztoly, pisztoly, szék 椅子, marék rizs 一把米, marék homok 一把沙, csokor virág, marék mag, egy csomag evőpálcika, csontváz, tűz, teáskanna 茶壶"),
            listOf("班", "bān (ban)", "rendszeres járatok (vonatok stb.), embercsoportok, tanulóosztály", ""),
            listOf("包", "bāo (bao)", "csomag, csomag", "cukorka, cigaretta 烟, cukor 糖, sütemény"),
            listOf("杯", "bēi (bei)", "csésze, pohár — italok", "tea 茶, bor, alkohol 酒, víz 水, tej 牛奶, gyümölcslé 果汁, szóda 汽水, Coca -cola 可口可乐"),
            listOf("本", "běn (ben)", "könyvek — nyomtatott munkák", "könyv 书, folyóirat 杂志, regény 小说, írások 经文, szótár 字典, laptop 笔记本, tankönyv 课本"),
            listOf("笔 (筆)", "bǐ (bi)", "kínai karakter vonások; pénzösszegeket", "12 ütés 十二笔; nagy mennyiségű pénz 一笔钱; egy tok 一笔交易"),
            listOf("部", "bù (bu)", "gépek, járművek; produkciók", "mobiltelefon, telefon, autó 轿车, színdarab 话剧, regény 小说, film 电影, opera 歌剧, irodalmi mű 著作"),
            listOf("册", "cè (ce)", "könyvek, kötetek (könyvek)", ""),
            listOf("层 (層)", "céng (ceng)", "padlók; átfedő rétegek", "9 emelet (egy épületben) 九层楼; porréteg 一层灰, hétrétegű torta 七层蛋糕, festékréteg 一层油漆"),
            listOf("场 (場)", "chǎng (chang)", "egy esemény időtartama; ülés",
                "nyilvános látványosság, játék, válság, háború, katasztrófa, betegség 一场病, reprezentáció, látványosság 戏; esőzápor 一场雨, hóesés"),
            listOf("串", "chuàn (chuan)", "számsorok", "egy mobilszám 一串手机号码"),
            listOf("床", "chuáng (chuang)", "ágy", "takarók, lepedők"),
            listOf("次", "cì (ci)", "idők — lehetőségek, balesetek", ""),
            listOf("出 (齣)", "chū (chu)", "színdarabok, operák", ""),
            listOf("打", "dá (da)", "tucat", "ceruzák 铅笔, tojás 鸡蛋"),
            listOf("袋", "dài (dai)", "táskák, zsebek tele", "cukor, liszt 面粉, rizs 大米"),
            listOf("道", "dào (dao)", "vonalak, folyók, hidak, hágók, hosszú tárgyak, főtt ételek (első jelentése: az út, a Tao); lineáris vetületek (fénysugár stb.); hatóság által adott parancs, kérdés, feljegyzés", ""),
            listOf("滴", "dī (di)", "csepp víz, vér, egyéb folyadék", ""),
            listOf("点 (點)", "diǎn (dian)", "ötletek, javaslatok; egy kicsit / néhány (csak 一-vel)", "egy kis munka 一点工作"),
            listOf("碟", "dié (die)", "csészealj (szójaszósz)", ""),
            listOf("顶 (頂)", "dǐng (ding)", "tetőfedő tárgyak (sapka, palankin, szúnyogháló), valami, amit valakinek a fejére kell tenni", "sapka 帽子, sátor, szúnyogháló 蚊帐"),
            listOf("栋 (棟)", "dòng (dong)", "szó szerint gerenda (kis lakás, ház)", ""),
            listOf("堵", "dǔ (du)", "érett (nincs tető)", ""),
            listOf("段", "duàn (duan)", "szegmens, szakasz, szakasz, átjáró (egy mű), távolság – kábelek, utak, krétadarab, egy dal versszaka", ""),
            listOf("对 (對)", "duì (dui)", "pár, pár, duó", "(házas)pár 夫妇, fülbevalók, vázák 花瓶"),
            listOf("顿 (頓)", "dùn (dun)", "rövid akciók, étkezések", "étkezés 一顿饭, konfliktus, harc, vita, feddés"),
            listOf("朵", "duǒ (duo)", "virágok, virágszerű tárgyak", "egy virág 一朵花, egy felhő 一朵云彩, egy gomba 一朵木耳"),
            listOf("发", "fā (fa)", "kerek", "golyó, lőszer"),
            listOf("方", "fàng (fang)", "négyzet alakú tárgyak", "tintakő, szalonna"),
            listOf("份", "fèn (fen)", "részek, többoldalas dokumentumok, rész, tétel, száma (napló vagy napló)", "étkeztetés, újság 一份报, munka 一份工作"),
            listOf("封", "fēng (feng)", "levelek, küldemények, lepecsételhető dolgok", "信 levél, levél, távirat 电报"),
            listOf("峰", "fēng", "púpos állatok", "teve"),
            listOf("幅", "fú (fu)", "szövetek, vásznak (művészek festményei)", "fotó, festmény 画, rajz, transzparens 标语, műalkotás, kép, párhuzamos mondatok (két sávra írva, függőleges és szimmetrikus, és karakterei kettesével megegyeznek), ajtókon 对联"),
            listOf("服", "fù (fu)", "adag — kínai orvoslás", ""),
            listOf("副", "fù (fu)", "párban (kesztyű, szemüveg stb.) vagy sorozatban (kártyajátékok) használt tárgy, bemutatókhoz is, kártyacsomag, mahjong", ""),
            listOf("个 (個)", "ge/gè (ge)", "általános felhasználások, egyének, személyek, emberek, általános dolgok, országok, kérdések, problémák és bizonytalan felhasználási módok (pl. ismeretlen specifikációk esetén)",
                "személy 人, idősebb testvér 哥哥, diák 学生, rokon 亲戚, gondolkodásmód 想法, javaslat 建议, kérdés 问题, nemzet, ország 国家"),
            listOf("根", "gēn (gen)", "hosszú és meglehetősen vékony tárgyak", "tű, gerenda, banán, rántott hosszú darabok, sült csirkecomb, fagylaltrúd, nyalóka, bagett, gyertya, tömjén; haj 头发, cérna 线, kötél, húr 绳"),
            listOf("股", "gǔ (gu)", "bátorság, bátorság, energia, keringés (levegő, szag, befolyás); részek, szakaszok korlátozott mennyiségű öblítés (hő, szag), szálak (haj), kötegek (rudak stb.)", ""),
            listOf("挂", "guà (gua)", "gyöngy nyakláncok, felfűzött tárgyak füzérei, riksák", "ló és kocsi"),
            listOf("罐", "guàn (guan)", "kerámia, fazék, korsó, kancsó", "szóda 汽水, gyümölcslé, élelmiszer, bab, olaj, cukorka"),
            listOf("行", "háng (hang)", "sorok, sorok (írás), szektorok (tevékenység)", ""),
            listOf("盒", "hé (he)", "(kis) doboz", "szalag, élelmiszer 食物, torta 蛋糕, édességek 糖果, csokoládé 巧克力, játékok 玩具, könyvek 书, cigaretta 烟, mosószer 洗衣粉, ruhák 衣服"),
            listOf("户", "hù (hu)", "családok, otthonok", "30 család 三十户家人"),
            listOf("伙", "huǒ (huo)", "csoport vagy társadalom, zenekar, klikk, banda", ""),
            listOf("家", "jiā (jia)", "különböző létesítmények (üzletek, éttermek, szállodák, mozik)", "családok, társadalom, cégek 公司, üzlet, üzlet 商店, étterem 饭馆"),
            listOf("架", "jià (jia)", "eszköz, jármű", "(repülőgép 飞机, zongora 钢琴, gépek, számítógépek, mikroszkópok, televíziók)"),
            listOf("间 (間)", "jiān (jian)", "szobák (egy ház), hálószobák", "szobák 房间, kollégium 宿舍, hálószoba 卧室, konyha 厨房, tanterem 教室, ház 房子, iskola 学校, cég 公司, kápolna 教堂"),
            listOf("件", "jiàn (jian)", "különféle specifikáció nélkül használt tárgyak (bőröndök, szerszámok, bútorok), ruházat (pulóverek, ingek, kabátok), hivatalos dokumentumok, rendezvények, üzlet",
                "ruhák (felső) 衣服, alsóing 内衣, ing 衬衫, kabát 大衣, lepedő 床单, bőrönd 行李, ajándék 礼物, tok 事"),
            listOf("讲", "jiǎng", "hosszú tanfolyami foglalkozás, óra", ""),
            listOf("节 (節)", "jié (jie)", "szakasz, szegmens, csonk, (iskolai) tanfolyam (bambuszból)", ""),
            listOf("届 (屆)", "jiè (jie)", "ülésszak, politikai találkozók", ""),
            listOf("句", "jù (ju)", "kifejezés, sor (vershez)", "成语 mondás, kifejezés"),
            listOf("棵", "kē (ke)", "növények (fák, zöldségek), fegyverek", "fenyő 松树, rózsa 玫瑰"),
            listOf("颗 (顆)", "kē (ke)", "kerek tárgy, kicsi, szemcsék, szív", "gyöngyök, fogak, gyémánt, magvak, távoli csillagok, távoli bolygók"),
            listOf("课 (課)", "kè (ke)", "lecke egy tankönyvben", "23 óra 二十三课课文"),
            listOf("口", "kǒu (kou)", "populációk (100-nál kevesebb), családtagok, nos, falatnyi, nagyszájú tárgyak", "5 fő (családtag) 五口人"),
            listOf("块 (塊)", "kuài (kuai)", "darab (kenyér, szappan, kréta, torta), darab, rész, tömb (kőből), rög (földből)", "föld, kő, tofu, szappan, tortadarab/szelet 蛋糕, kenyér 面包, görögdinnye 西瓜, hús 肉, sajt, pizza 比萨, rágógumi 口香糖, tarkó, óra 表, tömjéndarab"),
            listOf("类 (類)", "lèi (lei)", "fajta, kategória, faj", ""),
            listOf("粒", "lì (li)", "gabona (rizs, magvak, homok)", "földimogyoró 一粒花生, szőlő, longan, nyers rizs 米, mag 种子, cukorka 糖果, golyó 子弹, csokoládé 巧克力"),
            listOf("辆 (輛)", "liàng (liang)", "autók, mindenféle jármű (autók, kerékpárok, tankok stb.)", "kerékpár 自行车/脚踏车, autó 汽车"),
            listOf("列", "liè (lie)", "sorszerkezetek (vonatok, katonacsapatok)", ""),
            listOf("轮", "lún (lun)", "hold", ""),
            listOf("枚", "méi (mei)", "apró tárgyak (érmek, bélyegek, apró gyümölcsök stb.)", ""),
            listOf("门 (門)", "mén (men)", "tudáságak, tudásterületek, tudományok, technikák (első jelentése: ajtó); tüzérség (ágyú)", ""),
            listOf("面", "miàn (mian)", "lapos vagy nyújtható tárgyak (zászlók, tükrök, falrészletek, gongok, pajzs) (első jelentése: felület)", ""),
            listOf("名", "míng (ming)", "bizonyos társadalmi csoportok tagjai, hivatalból számítva (diákok, újságírók) (első jelentése: főnév)", " párttag 党员, egyetemi tanár 大学教师"),
            listOf("排", "pái (pai)", "sor, igazítás, rang", "székek, ülések 椅子, asztalok 桌子, embersorok 人"),
            listOf("盘 (盤)", "pán (pan)", "spirális vagy forgó tárgyak", "tekercsek, malmok, szalagok"),
            listOf("批", "pī (pi)", "azonos jellemzőkkel rendelkező vagy együtt bemutatott tárgyak sorozata)", ""),
            listOf("匹", "pǐ (pi)", "lovak, tevék; szövettekercsek", "ló 马, farkas"),
            listOf("篇", "piān (pian)", "irodalmi művek, sajtó- vagy folyóiratcikkek", "papír 论文, cikk 文章, esszé, jelentés"),
            listOf("片", "piàn (pian)", "szelet, parcella, terep, folt (bármilyen objektum, amely tervrajznak vagy lemeznek tekinthető)", "térkép, ajak 嘴唇, felhő, tengerpart, rágógumi 口香糖, egy szelet kenyér 一片面包, szelet hús, sajt, szelet görögdinnye, levél 叶子, virágszirom, mező 麦田, 片片田, 片燇s"),
            listOf("瓶", "píng (ping)", "lombik, üveg", "alkohol 酒, víz 水, olaj 油, sör 啤酒, ital 饮料, nyers, szóda 汽水, tej 牛奶, sampon 洗头水, Pepsi 百事可乐"),
            listOf("期", "qī (qi)", "folyóiratok", ""),
            listOf("群", "qún (qun)", "csoport, csorda, raj, raj (hal)", "emberek 一群人, egy csorda/csorda szarvasmarha/elefánt/ló/lovak 一群牛、象、马、天鹅, egy csapat madár/liba/tyúk/kecske/juh/csirkék 一群鸟, egy csapat kutya/farkas 一群猎狗, róka 一群狐狸, oroszlán 一群狮子, csillagok 一群星星, egy csapat hal 一群鱼, lovak 一群马, libák 一群鹅, egy csapat szúnyog/légy 一群蚊子／蝴蝶, egy kolónia hangya/méhek 一群（窝）蚂蚁, egy csoport épület 一群建筑物"),
            listOf("任", "rèn (ren)", "hivatali ideje", "második elnök 第二任总统"),
            listOf("扇", "shàn (shan)", "ajtók, ablakok a szárnyaik szerint (első jelentése: ventilátor)", "ablak 窗, ajtó 门"),
            listOf("首", "shǒu (shou)", "vers, dal (első jelentése: a fej)", "dal 歌, vers 诗歌"),
            listOf("束", "shù (shu)", "csokor, csokor", "virágok"),
            listOf("双 (雙)", "shuāng (shuang)", "pár", "pálcika 筷子, cipő 鞋, kesztyű 手套, szemek"),
            listOf("艘", "sōu (sou)", "hajók (írásos stílusban)", "egy hajó 一艘船"),
            listOf("所", "suǒ (suo)", "kis épületek, intézmények, néhány nem termelő közterület (iskolák, kórházak), házak", "egyetemi 大学, egyéni házak 房子"),
            listOf("台", "tái (tai)", "nehéz tárgyak, bizonyos gépek, bizonyos mechanikai eszközök", "televízió 电视, számítógép 电脑, zongora, háztartási gépek, repülőgép 飞机, vonat 火车, autó 车, lift 电梯; színházi előadás, színdarab"),
            listOf("堂", "táng (tang)", "osztályok, tanfolyamok, a teremben, ahol tartják", ""),
            listOf("趟", "tàng (tang)", "idők, utazás; sor; barázda; kirándulások, rendszeres közlekedési szolgáltatások", ""),
            listOf("套", "tào (tao)", "sorozat, készlet, kollekció", "könyvek, magazinok, gyűjtemények, ruhák, lakások, lakosztályok, bélyegek 邮票, bútorok 家具, érmék 房间, jelmez 一套西装"),
            listOf("题 (題)", "tí (ti)", "Kérdések", ""),
            listOf("条 (條)", "tiáo (tiao)", "hosszú, keskeny és rugalmas tárgyak; hosszában kigördült tárgyak", "hal 鱼, kígyó 蛇, sárkány 龙, férgek, kutya 狗, sál, út 路, szalag, folyó 河, gyökér, rúd 线, kötél, törölköző, nadrág 裤子, nyakkendő 领带, ing 裙子, kanapé/pad , (kis)hajó 一条船"),
            listOf("帖", "tiè (tie)", "öntapadó kötszerek", ""),
            listOf("通", "tõng (tong)", "dokumentumok, komplett munkák, dobhengerek; sztélék", ""),
            listOf("桶", "tǒng (tong)", "kancsó, kancsó; vödör, kanna, kád; tartály; hordó; hordó", "egy kancsó tej 一桶牛奶, egy hordó olaj 一桶石油"),
            listOf("筒", "tǒng (tong)", "hengeres doboz, cső", ""),
            listOf("头 (頭)", "tóu (tou)", "egy fej – bizonyos állatok", "sertés 猪, tehén 牛, ökrök, jak, Monton, szamár, öszvér, leopárd, dinoszaurusz"),
            listOf("团 (團)", "tuán (tuan)", "labda, kupac, összegubancolódott vagy rendezetlen tárgyak kupacja", ""),
            listOf("碗", "wǎn (wan)", "tál", "rizs 饭, tészta 面, leves 汤"),
            listOf("位", "wèi (wei)", "az emberek iránti tisztelet meghatározása", "tanár 老师, ügyfél 顾客, kolléga 同事"),
            listOf("项 (項)", "xiàng (xiang)", "projektek, dokumentumok, absztrakt kifejezések (javaslatok, küldetések)", ""),
            listOf("些", "xiē (xie)", "néhány (csak a következőkkel: 一, 这, 那, 哪)", ""),
            listOf("样 (樣)", "yàng (yang)", "kedves, kedves", ""),
            listOf("页 (頁)", "yè (ye)", "oldalon", "több mint 500 oldal 五百多页"),
            listOf("则", "zé (ze)", "napló, napló, napló", ""),
            listOf("扎", "zhā (zha)", "tégely, kancsó – kantoni nyelven a shù (束) helyett használják, pl. egy csokor virág", "italok, például sör, szóda, gyümölcslé stb. (A szó nemrégiben angolból kölcsönzött, informálisnak, sőt szlengnek számít.)"),
            listOf("盏 (盞)", "zhǎn (zhan)", "lámpák (első jelentése: csésze)", ""),
            listOf("站", "zhàn (zhan)", "állomás, megálló (buszok vagy vonatok).", "六站"),
            listOf("张 (張)", "zhāng (zhang)", "sík felületű, vagy kivehető tárgyakat", "papír 纸, asztal 桌子, ágy 床, térkép 卡, kanapé 沙发, CD/DVD, törölköző, fénykép 照片, jegy 票, festmény, csillagkép, arc, száj, masni 弓"),
            listOf("阵 (陣)", "zhèn (zhen)", "zivatar, felhőszakadás — múló jelenségek: hozzáférés, válság (betegség, harag); járvány (láz); Szélvihar); szélroham; ősz (hó, jégeső, eső); felhőszakadás; gabona; puff (füstből); széllökés (szél vagy fegyver)", ""),
            listOf("支", "zhī (zhi)", "kerek és hosszúkás tárgyak", "toll, ceruza 铅笔, pálcika 筷子, szalma (ivásra) 吸管, bambusz 竹子, rózsa, fegyver, nyíl, lándzsa, töltény (tüzérség), rakéta"),
            listOf("枝", "zhī (zhi)", "a 支 alternatív formája", ""),
            listOf("只 (隻)", "zhī (zhi)", "bizonyos állatok (macskák, macskafélék, rókák, medvék, patkányok, tyúkok, madarak, rovarok, vízi állatok); bizonyos testrészek (kezek, lábak, fülek, szemek); bizonyos gyümölcsök és ételek (alma, 包子); különféle cikkek (bútorok, háztartási eszközök, kis csónakok, kisebb szórakoztató cikkek)",
                "kéz 手, ujj 手指, szem 眼, láb 脚, fej 头, zokni, kesztyű, cipő 鞋, fülbevaló, szemüveg; madár, csirke 鸡, macska 猫, tigris, kutya 狗, szamár, elefánt, birka, egér, pillangó, béka, rovar 一只虫, légy 苍蝇"),
            listOf("种 (種)", "zhǒng (zhong)", "fajta, fajta, faj", "dolgok, könyvek, emberek"),
            listOf("株", "zhū (zhu)", "kis fák/növények (fák, rizs, búzanövény)", ""),
            listOf("幢", "zhuáng (zhuang)", "épületek, többszintes épület (楼房)", "házak, épületek, épületek"),
            listOf("组 (組)", "zǔ (zu)", "gyűjtemények, sorok, sorozatok", ""),
            listOf("座", "zuò (zuo)", "hegyek, épületek", "hegyek, dombok 山, szerkezet, magas épületek 大楼, város, híd, villa, felhőkarcolók, torony, templom, lakóhely 公寓")
        )

        /**
         * Holds no instance state. All data sits in the companion object, so every instance shares one
         * copy of the tables.
         */
        /**
         * Rows are sorted by toneless pinyin (bian, chang, ci, dun, hui, sheng, tang, xia). The
         * classifier column gives the traditional form in parentheses only where it differs.
         */
        // Each row: classifier, pinyin, meaning, and an empty last column
        private val verbalClassifiersEnglish = listOf(
            listOf("遍", "biàn (bian)", "the number of times an action has been completed", ""),
            listOf("场 (場)", "chǎng (chang)", "a length of an event taking place within another event", ""),
            listOf("次", "cì (ci)", "times (unlike 遍, 次 refers to the number of times regardless of whether or not it was completed)", ""),
            listOf("顿 (頓)", "dùn (dun)", "actions without repetition", ""),
            listOf("回", "huí (hui)", "occurrences (used colloquially)", ""),
            listOf("声 (聲)", "shēng (sheng)", "cries, shouts, utterances", ""),
            listOf("趟", "tàng (tang)", "trips, visitations", ""),
            listOf("下", "xià (xia)", "brief and often sudden actions (hit 打两下, press 摁一下) much more common in Cantonese than in North dialects", "")
        )

        /**
         * Only the meaning column is translated. The classifier and pinyin columns match the
         * English list, so row i names the same classifier in every language.
         */
        private val verbalClassifiersFrench = listOf(
            listOf("遍", "biàn (bian)", "le nombre de fois qu'une action a été accomplie", ""),
            listOf("场 (場)", "chǎng (chang)", "la durée d'un évènement ayant lieu pendant un autre évènement", ""),
            listOf("次", "cì (ci)", "fois (contrairement à 遍, 次 se rapporte aux nombres de fois sans tenir compte de l'accomplissment)", ""),
            listOf("顿 (頓)", "dùn (dun)", "actions sans répétition", ""),
            listOf("回", "huí (hui)", "occurrences (utilisé familièrement, dans la langue parlée)", ""),
            listOf("声 (聲)", "shēng (sheng)", "répétitions d'un bruit, d'un son ou d'un cri", ""),
            listOf("趟", "tàng (tang)", "voyages, visites", ""),
            listOf("下", "xià (xia)", "actions brèves et soudaines (frapper 打两下, presser 摁一下) beaucoup plus fréquent en cantonnais que dans les dialectes du nord", "")
        )

        /**
         * Keep the same eight rows in the same order as the other lists when adding or removing an
         * entry.
         */
        private val verbalClassifiersRussian = listOf(
            listOf("遍", "biàn (bian)", "количество раз, когда действие было выполнено", ""),
            listOf("场 (場)", "chǎng (chang)", "продолжительность события, происходящего во время другого события", ""),
            listOf("次", "cì (ci)", "раз (в отличие от 遍, 次 относится к количеству раз независимо от завершения)", ""),
            listOf("顿 (頓)", "dùn (dun)", "действия без повторения", ""),
            listOf("回", "huí (hui)", "явления (используется в разговорной речи, в разговорной речи)", ""),
            listOf("声 (聲)", "shēng (sheng)", "повторение шума, звука или крика", ""),
            listOf("趟", "tàng (tang)", "поездки, визиты", ""),
            listOf("下", "xià (xia)", "короткие, внезапные действия (удар 打两下, нажатие 摁一下) гораздо чаще встречаются в кантонском диалекте, чем в северных диалектах", "")
        )

        /**
         * Same row order and column layout as the English list, with four strings per row.
         */
        private val verbalClassifiersVietnamese = listOf(
            listOf("遍", "biàn (bian)", "số lần một hành động đã được thực hiện", ""),
            listOf("场 (場)", "chǎng (chang)", "thời gian của một sự kiện xảy ra trong một sự kiện khác", ""),
            listOf("次", "cì (ci)", "lần (không giống như 遍, 次 dùng để chỉ số lần bất kể hoàn thành)", ""),
            listOf("顿 (頓)", "dùn (dun)", "hành động không lặp lại", ""),
            listOf("回", "huí (hui)", "lần xuất hiện (được sử dụng một cách thông tục, trong ngôn ngữ nói)", ""),
            listOf("声 (聲)", "shēng (sheng)", "sự lặp lại của một tiếng ồn, âm thanh hoặc tiếng kêu", ""),
            listOf("趟", "tàng (tang)", "chuyến đi, chuyến thăm", ""),
            listOf("下", "xià (xia)", "Các hành động ngắn, đột ngột (nhấn 打两下, nhấn 摁一下) trong tiếng Quảng Đông phổ biến hơn nhiều so với các phương ngữ miền Bắc", "")
        )

        /**
         * Static reference data for verbal classifiers, with one table per interface language.
         */
        /**
         * Each row holds four strings: the classifier (simplified form, with the traditional form
         * in parentheses where it differs), its pinyin with tone marks followed by the toneless
         * spelling in parentheses, a Thai gloss, and a fourth field that is empty in every row
         * here.
         */
        private val verbalClassifiersThai: List<List<String>> = listOf(
            listOf("遍", "biàn (bian)", "จำนวนครั้งที่ดำเนินการ", ""),
            listOf("场 (場)", "chǎng (chang)", "ระยะเวลาของเหตุการณ์ที่เกิดขึ้นระหว่างเหตุการณ์อื่น", ""),
            listOf("次", "cì (ci)", "ครั้ง (ต่างจาก 遍, 次 หมายถึงจำนวนครั้งโดยไม่คำนึงถึงความสมบูรณ์)", ""),
            listOf("顿 (頓)", "dùn (dun)", "การกระทำที่ไม่ซ้ำซากจำเจ", ""),
            listOf("回", "huí (hui)", "เหตุการณ์ที่เกิดขึ้น (ใช้เรียกขานในภาษาพูด)", ""),
            listOf("声 (聲)", "shēng (sheng)", "เสียง เสียง หรือร้องไห้ซ้ำๆ", ""),
            listOf("趟", "tàng (tang)", "ทริป เยี่ยมชม", ""),
            listOf("下", "xià (xia)", "การกระทำสั้นๆ กะทันหัน (กด 打两下 กด 摁一下) พบได้บ่อยในภาษากวางตุ้งมากกว่าภาษาทางเหนือ", "")
        )

        /**
         * Same eight classifiers in the same order as the Thai table. Only the third field is
         * translated, so row i names the same classifier in every language table. Add, remove or
         * reorder rows in all tables together so they stay aligned.
         */
        private val verbalClassifiersTurkish: List<List<String>> = listOf(
            listOf("遍", "biàn (bian)", "bir eylemin kaç kez gerçekleştirildiği", ""),
            listOf("场 (場)", "chǎng (chang)", "bir olayın başka bir olay sırasında gerçekleşme süresi", ""),
            listOf("次", "cì (ci)", "times (遍'den farklı olarak 次, başarıdan bağımsız olarak zaman sayısını ifade eder)", ""),
            listOf("顿 (頓)", "dùn (dun)", "tekrarı olmayan eylemler", ""),
            listOf("回", "huí (hui)", "oluşumlar (konuşma dilinde, konuşma dilinde kullanılır)", ""),
            listOf("声 (聲)", "shēng (sheng)", "bir gürültü, ses veya ağlamanın tekrarları", ""),
            listOf("趟", "tàng (tang)", "geziler, ziyaretler", ""),
            listOf("下", "xià (xia)", "kısa ve ani eylemler (vurmak 打两下, sıkmak 摁一下) Kantonca'da kuzey lehçelerine göre çok daha sık görülür", "")
        )

        /**
         * Indonesian glosses; rows line up with the Thai table.
         */
        private val verbalClassifiersIndonesian: List<List<String>> = listOf(
            listOf("遍", "biàn (bian)", "berapa kali suatu tindakan dilakukan", ""),
            listOf("场 (場)", "chǎng (chang)", "durasi dari suatu peristiwa yang terjadi selama peristiwa lain", ""),
            listOf("次", "cì (ci)", "kali (tidak seperti 遍, 次 mengacu pada jumlah kali terlepas dari pencapaian)", ""),
            listOf("顿 (頓)", "dùn (dun)", "tindakan tanpa pengulangan", ""),
            listOf("回", "huí (hui)", "kejadian (digunakan sehari-hari, dalam bahasa lisan)", ""),
            listOf("声 (聲)", "shēng (sheng)", "pengulangan suara, bunyi atau tangisan", ""),
            listOf("趟", "tàng (tang)", "perjalanan, kunjungan", ""),
            listOf("下", "xià (xia)", "tindakan singkat dan tiba-tiba (mengetuk 打两下, memeras 摁一下) lebih sering terjadi dalam bahasa Kanton daripada dialek utara", "")
        )

        /**
         * Spanish glosses; rows line up with the Thai table.
         */
        private val verbalClassifiersSpanish: List<List<String>> = listOf(
            listOf("遍", "biàn (bian)", "el número de veces que se ha completado una acción", ""),
            listOf("场 (場)", "chǎng (chang)", "la duración de un evento que tiene lugar durante otro evento", ""),
            listOf("次", "cì (ci)", "veces (a diferencia de 遍, 次 se refiere al número de veces sin tener en cuenta la realización)", ""),
            listOf("顿 (頓)", "dùn (dun)", "acciones sin repetición", ""),
            listOf("回", "huí (hui)", "ocurrencias (utilizadas coloquialmente, en el lenguaje hablado)", ""),
            listOf("声 (聲)", "shēng (sheng)", "repeticiones de un ruido, sonido o grito", ""),
            listOf("趟", "tàng (tang)", "viajes, visitas", ""),
            listOf("下", "xià (xia)", "acciones cortas y repentinas (golpear 打两下, apretar 摁一下) mucho más frecuentes en cantonés que en los dialectos del norte", "")
        )

        /**
         * German glosses; rows line up with the Thai table.
         */
        private val verbalClassifiersGerman: List<List<String>> = listOf(
            listOf("遍", "biàn (bian)", "wie oft eine Aktion ausgeführt wurde", ""),
            listOf("场 (場)", "chǎng (chang)", "die Dauer eines Ereignisses, das während eines anderen Ereignisses auftritt", ""),
            listOf("次", "cì (ci)", "Mal (im Gegensatz zu 遍 bezieht sich 次 auf die Anzahl der Male, unabhängig von der Fertigstellung)", ""),
            listOf("顿 (頓)", "dùn (dun)", "Aktionen ohne Wiederholung", ""),
            listOf("回", "huí (hui)", "Vorkommnisse (umgangssprachlich, in gesprochener Sprache verwendet)", ""),
            listOf("声 (聲)", "shēng (sheng)", "Wiederholungen eines Geräusches, Geräusches oder Schreis", ""),
            listOf("趟", "tàng (tang)", "Ausflüge, Besuche", ""),
            listOf("下", "xià (xia)", "kurze, plötzliche Aktionen (打两下 schlagen, 摁一下 drücken) sind auf Kantonesisch viel häufiger als in nördlichen Dialekten", "")
        )

        /**
         * Hungarian glosses; rows line up with the Thai table.
         */
        private val verbalClassifiersHungarian: List<List<String>> = listOf(
            listOf("遍", "biàn (bian)", "egy művelet végrehajtásának száma", ""),
            listOf("场 (場)", "chǎng (chang)", "egy másik esemény során bekövetkezett esemény időtartama", ""),
            listOf("次", "cì (ci)", "alkalommal (a 遍-val ellentétben a 次 az alkalmak számát jelenti, függetlenül a befejezéstől)", ""),
            listOf("顿 (頓)", "dùn (dun)", "ismétlés nélküli cselekvések", ""),
            listOf("回", "huí (hui)", "előfordulások (köznyelvben, beszélt nyelvben)", ""),
            listOf("声 (聲)", "shēng (sheng)", "ismétlődő zaj, hang vagy sírás", ""),
            listOf("趟", "tàng (tang)", "kirándulások, látogatások", ""),
            listOf("下", "xià (xia)", "a rövid, hirtelen cselekvések (a 打两下 ütése, a 摁一下 megnyomása) sokkal gyakoribbak a kantoni nyelvben, mint az északi dialektusokban", "")
        )

        /**
         * Holds a fixed, in-code table of the 214 radicals. No entry is read from storage or changed at
         * run time, so any edit to the list below ships as a code change.
         */
        /**
         * Being in the companion object, the table is built once, when the companion is first
         * initialized, and one instance is shared by every ClassifierData. Because it is private, only
         * members of ClassifierData and its companion can reach it.
         */
        /**
         * listOf returns a read-only List, so callers can index and iterate it but cannot add,
         * remove or reorder entries. Any correction means editing this literal.
         */
        private val radicals = listOf(
            Radical(1,"一","yī","un|one|uno|satu|bir|một|เอ|eines|egy|один",1),
            Radical(2,"丨","gǔn","ligne|line|línea|garis|hat|hàng|ไลน์|Linie|vonal|линия",1),
            Radical(3,"丶","zhǔ","point|dot|punto|point|nokta|điểm|จุด|Mitgift|hozomány|приданое",1),
            Radical(4,"丿乀乁","piē","oblique|slash|barra|garis miring|eğik çizgi|xiên|เฉียง|Schrägstrich|vágás|косая черта",1),
            Radical(5,"乙乚乛","yì","second|second|segundo|kedua|ikinci|thứ hai|ที่สอง|zweite|második|второй",1),
            Radical(6,"亅","jué","crochet|hook|gancho|kait|kanca|cái móc|ตะขอ|Haken|horog|крюк",1),
            Radical(7,"二","èr","deux|two|dos|deux|iki|của họ|ของพวกเขา|zwei|két|два",2),
            Radical(8,"亠","tóu","couvercle|lid|tapa|penutup|kapak|Nắp|ฝา|Deckel|fedő|крышка",2),
            Radical(9,"人亻","rén","homme|person|persona|orang|kişi|Đàn ông|ชาย|Person|személy|человек",2),
            Radical(10,"儿","ér","fils|son|hijo|anak|oğlum|con trai|ลูกชาย|sohn|fiú|сын|figlio|filho|ابن|बेटा",2),
            Radical(11,"入","rù","entrer|enter|entrar|masuk|girmek|đi vào|เดินเข้า|Eintreten|belép|войти",2),
            Radical(12,"八 丷","bā","huit|eight|ocho|delapan|sekiz|tám|แปด|acht|nyolc|восемь",2),
            Radical(13,"冂","jiǒng","boîte|down box|caja|kotak|kutu|hộp|กล่อง|untere Kiste|lefelé doboz|вниз ящик",2),
            Radical(14,"冖","mì","sur|cover|sobre|pada|üzerinde|trên|บน|Startseite|borító|покрытие",2),
            Radical(15,"冫","bīng","glace|ice|hielo|es|buz|Nước đá|น้ำแข็ง|Eis|jégkrém|мороженое",2),
            Radical(16,"几","jī","table|table|mesa|meja|masa|bàn|โต๊ะ|Tisch|asztal|стол",2),
            Radical(17,"凵","qǔ","boîte ouverte|open box|caja abierta|kotak terbuka|açık kutu|mở hộp|เปิดกล่อง|offene Box|nyitott doboz|открытая коробка",2),
            Radical(18,"刀刂","dāo","couteau|knife|cuchillo|pisau|bıçak|dao|มีด|Messer|kés|нож",2),
            Radical(19,"力","lì","force|power|fuerza|kekuatan|kuvvet|sức mạnh|ความแข็งแกร่ง|Energie|erő|сила",2),
            Radical(20,"勹","bāo","envelopper|wrap|envolver|bungkus|sarın|bọc|ห่อ|wickeln|betakar|сворачивать",2),
            Radical(21,"匕","bǐ","cuillère|ladle|cuchara|sendok|kaşık|thìa|ช้อน|Kelle|merítőkanál|ковш",2),
            Radical(22,"匚","fāng","boîte ouverte (sur la droite)|right open box|caja abierta (a la derecha)|kotak terbuka (di sebelah kanan)|açık kutu (sağda)|mở hộp (bên phải)|เปิดกล่อง (ด้านขวา)|rechtes offenes Kästchen|jobbra nyitott doboz|правая открытая коробка",2),
            Radical(23,"匸","xǐ","enceinte cachée|hiding enclosure|recinto oculto|kandang tersembunyi|gizli muhafaza|mang thai ẩn|ซ่อนเร้น ตั้งครรภ์|verstecktes Gehege|rejtőzködő burkolat|скрытое ограждение",2),
            Radical(24,"十","shí","dix|ten|diez|sepuluh|on|mười|สิบ|zehn|tíz|10",2),
            Radical(25,"卜","bǔ","divination|divination|adivinación|ramalan|kehanet|thuật bói toán|ดูดวง|Divination|jövőbelátás|гадание",2),
            Radical(26,"卩","jié","sceau|seal|sello|segel|mühür|niêm phong|ผนึก|Siegel|fóka|печать",2),
            Radical(27,"厂","hàn","falaise|cliff|acantilado|tebing|uçurum|vách đá|หน้าผา|Cliff|szikla|утес",2),
            Radical(28,"厶","sī","privé|private|privado|pribadi|özel|riêng|ส่วนตัว|Privatgelände|magán|частный",2),
            Radical(29,"又","yòu","encore|again|todavía|masih|masih|Lại|อีกครั้ง|wieder|újra|опять таки",2),
            Radical(30,"口","kǒu","bouche|mouth|boca|mulut|ağız|ngột ngạt|อุดอู้|Mund|száj|рот",3),
            Radical(31,"囗","wéi","enclos|enclosure|recinto|kandang|muhafaza|bao vây|กรงขัง|Gehege|burkolat|ограждение",3),
            Radical(32,"土","tǔ","terre|earth|tierra|bumi|toprak|Trái đất|โลก|Erde|föld|земной шар",3),
            Radical(33,"士","shì","érudit|scholar|erudito|sarjana|âlim|học giả|นักวิชาการ|Gelehrte|tudós|ученый",3),
            Radical(34,"夂","suī","aller|go|ir|pergi ke|şuraya git|đi|ไป|gehen|megy|идти",3),
            Radical(35,"夊","zhi","aller lentement|go slowly|ir despacio|pergi perlahan-lahan|yavaş git|đi chậm|ไปช้าๆ|geh langsam|lassan menj|идти медленно",3),
            Radical(36,"夕","xì","soir|night|noche|malam hari|akşam|tối|ตอนเย็น|Nacht|éjszaka|ночь",3),
            Radical(37,"大","dà","grand|big|grande|besar|büyük|to lớn|ใหญ่|groß|nagy|большой",3),
            Radical(38,"女","nǚ","femme|woman|mujer|wanita|kadın|những người phụ nữ|ผู้หญิง|Frau|nő|женщина",3),
            Radical(39,"子","zǐ","enfant|child|niño|anak|çocuk|đứa trẻ|เด็ก|Kind|gyermek|ребенок",3),
            Radical(40,"宀","mián","toit|roof|techo|atap|çatı|mái nhà|หลังคา|Dach|tető|крыша",3),
            Radical(41,"寸","cùn","pouce (unité de longueur)|inch|pulgada (unidad de longitud)|inci (satuan panjang)|inç (uzunluk birimi)|inch (đơn vị chiều dài)|นิ้ว (หน่วยความยาว)|Zoll|hüvelyk|дюймы",3),
            Radical(42,"小","xiǎo","petit|small|pequeño|kecil|küçük|nhỏ bé|เล็กน้อย|klein|kicsi|маленький",3),
            Radical(43,"尢 尣","wāng","estropier|lame|mutilar|melukai|sakatlama|què quặt|คนพิการ|Klinge|penge|лезвие",3),
            Radical(44,"尸","shī","corps|corpse|cuerpo|tubuh|vücut|thân hình|ร่างกาย|Karosserie|test|тело",3),
            Radical(45,"屮","chè","germer|sprout|germinar|bertunas|filiz|nảy mầm|งอก|sprießen|hajtás|росток",3),
            Radical(46,"山","shān","montagne|mountain|montaña|gunung|dağ|Núi|ภูเขา|Berg|hegy|гора",3),
            Radical(47,"川巛巜","chuān","rivière|river|río|sungai|nehir|con sông|แม่น้ำ|Fluss|folyó|река",3),
            Radical(48,"工","gōng","travail|work|trabajo|bekerja|iş|công việc|งาน|Arbeit|munka|Работа",3),
            Radical(49,"己","jǐ","soi-même|oneself|sí mismo|diri sendiri|kendisi|bản thân|ตัวเอง|man selbst|magát|себя",3),
            Radical(50,"巾","jīn","turban|towel|turbante|serban|türban|khăn xếp|ผ้าโพกหัว|Handtuch|törülköző|полотенце",3),
            Radical(51,"干","gān","sec|dry|seco|kering|kuru|khô|แห้ง|trocken|száraz|сухой",3),
            Radical(52,"幺","yāo","fil court|thread|cable corto|kabel pendek|kısa kablo|dây ngắn|สายสั้น|Faden|cérna|нить",3),
            Radical(53,"广","yǎn","falaise avec un point|shelter|acantilado con un punto|tebing dengan sebuah titik|uçlu alaise|vách đá với một điểm|หน้าผาที่มีจุด|Schutz|menedék|приют",3),
            Radical(54,"廴","yǐn","grande enjambée|stride|zancada larga|langkah panjang|uzun adım|sải chân dài|ก้าวยาว|Schritte|lépésekkel|успехи",3),
            Radical(55,"廾","gǒng","deux mains|hands joined|dos manos|dua tangan|iki el|hai tay|สองมือ|Hände verbunden|kezek összefogtak|руки соединены",3),
            Radical(56,"弋","yì","tirer|shoot with a bow|disparar|menembak|yay ile ateş etmek|sự lôi kéo|ดึง|mit einem Bogen schießen|íjjal lőni|стрелять из лука",3),
            Radical(57,"弓","gōng","arc|bow|arco|busur|yay|cây cung|คันธนู|Verneigung|íj|лук",3),
            Radical(58,"彐彑","jì","museau|snout|hocico|moncong|namlu|rọ mõm|ปากกระบอกปืน|Schnauze|ormány|морда",3),
            Radical(59,"彡","shān","hérisser|hair|erizar|kerut|fırfır|lông cứng|ขนแปรง|hassen|gyűlöl|ненавидеть",3),
            Radical(60,"彳","chì","pas|step|paso|langkah|adım|không phải|ไม่|Schritte|lépések|шаги",3),
            Radical(61,"心忄","xīn","coeur|heart|corazón|hati|kalp|trái tim|หัวใจ|Herz|szív|сердце",4),
            Radical(62,"戈","gē","hallebarde|spear|alabarda|tombak|mızrak|dây súng|ง้าว|Speer|lándzsa|копье",4),
            Radical(63,"戶","hù","porte|door|puerta|pintu|kapı|cổng|ประตู|Tür|ajtó|дверь",4),
            Radical(64,"手扌","shǒu","main|hand|mano|tangan|el|tay|มือ|Hand|kéz|рука",4),
            Radical(65,"支","zhī","branche|branch|rama|cabang|şube|cắm|เสียบปลั๊ก|Zweig|ág|ответвляться",4),
            Radical(66,"攴攵","bū","toquer|rap|tocar|mengetuk|vurmak|gõ|ที่จะเคาะ|Rap|rap|рэп",4),
            Radical(67,"文","wén","écriture|script|escritura|menulis|yazı|viết|การเขียน|Skript|forgatókönyv|сценарий",4),
            Radical(68,"斗","dǒu","louche|dipper|cucharón|sendok|kepçe|khả nghi|สงสัย|tauchen|BEMÁRT|окунать",4),
            Radical(69,"斤","jīn","épée|axe|espada|pedang|kılıç|thanh kiếm|ดาบ|Achse|tengely|ось",4),
            Radical(70,"方","fāng","carré|square|cuadrado|persegi|kare|Quảng trường|สี่เหลี่ยม|Quadrat|négyzet|площадь",4),
            Radical(71,"无","wú","sans|not|sin|tanpa|değil|không có|ปราศจาก|nicht|nem|нет",4),
            Radical(72,"日","rì","Soleil|sun|sol|matahari|güneş|Mặt trời|ดวงอาทิตย์|Sonne|nap|солнце",4),
            Radical(73,"曰","yuē","dire|say|decir|katakanlah|söyle|Nói|พูด|sagen|mond|сказать",4),
            Radical(74,"月","yuè","Lune|moon|luna|bulan|ay|Mặt trăng|ดวงจันทร์|Mond|hold|луна",4),
            Radical(75,"木","mù","arbre|tree|árbol|pohon|ağaç|cây|ต้นไม้|Baum|fa|дерево",4),
            Radical(76,"欠","qiàn","manquer de|lack|falta|kurangnya|eksiklik|thiếu|ขาด|Mangel|hiány|недостаток",4),
            Radical(77,"止","zhǐ","arrêter|stop|parar|berhenti|dur|Dừng lại|หยุด|Pause|állj meg|остановка",4),
            Radical(78,"歹","dǎi","mort|death|muerte|kematian|ölüm|chết|ตาย|Tod|halál|смерть",4),
            Radical(79,"殳","shū","arme|weapon|arma|senjata|si̇lah|vũ trang|ติดอาวุธ|Waffen|fegyverek|оружие",4),
            Radical(80,"毋","mú","mère|mother|madre|ibu|anne|mẹ|แม่|Mutter|anya|мать",4),
            Radical(81,"比","bǐ","comparer|compare|comparar|bandingkan|karşılaştırın|so sánh|เปรียบเทียบ|verglichen|ahhoz képest|по сравнению",4),
            Radical(82,"毛","máo","fourrure|fur|piel, cuero|bulu|kürk|lông thú|ขน|wie|mint|в качестве",4),
            Radical(83,"氏","shì","clan|clan|clan|klan|klan|gia tộc|ตระกูล|Clan|klán|клан",4),
            Radical(84,"气","qì","vapeur|steam|vapor|uap|buhar|hơi nước|ไอน้ำ|Dampf|gőz|готовить на пару",4),
            Radical(85,"水氵","shuì","eau|water|agua|air|su|nước|น้ำ|Wasser|víz|вода",4),
            Radical(86,"火灬","huǒ","feu|fire|fuego|api|yangın|Cháy|ไฟ|Feuer|Tűz|Огонь",4),
            Radical(87,"爪爫","zhǎo","griffe|claw|zarpa|cakar|pençe|móng vuốt|กรงเล็บ|Klaue|karom|коготь",4),
            Radical(88,"父","fù","père|father|padre|ayah|baba|bố|พ่อ|Vater|apa|отец",4),
            Radical(89,"爻","yáo","double|lines on a trigram|doble|ganda|çift|kép|สองเท่า|Linien auf einem Trigramm|vonalak egy trigramon|линии на триграмме",4),
            Radical(90,"爿丬","qiáng","moitié de tronc d'arbre|half of a tree trunk|mitad de un tronco de árbol|setengah batang pohon|yarım ağaç gövdesi|nửa thân cây|ครึ่งลำต้น|Hälfte eines Baumstammes|egy fatörzs fele|половина ствола дерева",4),
            Radical(91,"片","piàn","tranche|slice|tramo|tahap|dilim|lát cắt|ชิ้น|Scheibe|szelet|ломтик",4),
            Radical(92,"牙","yá","dent|tooth|diente|gigi|diş|răng|ฟัน|Zahn|fog|зуб",4),
            Radical(93,"牛牜","niú","vache|cow|vaca|sapi|inek|con bò|วัว|Kuh|tehén|корова",4),
            Radical(94,"犬犭","quǎn","chien|dog|perro|anjing|köpek|chú chó |หมา |Hund|kutya|собака",4),
            Radical(95,"玄","xuán","profond|profound|profundo|dalam|derin|sâu|ลึก|tief|mély|глубокий",5),
            Radical(96,"玉王","yù","jade|jade|jade|giok|yeşim taşı|ngọc bích|หยก|Jade|jáde|нефрит",5),
            Radical(97,"瓜","guā","melon|melon|melón|melon|kavun|dưa gang|แตงโม|Melone|dinnye|дыня",5),
            Radical(98,"瓦","wǎ","tuile|tile|azulejo|ubin|kiremit|ngói|กระเบื้อง|Fliese|csempe|кафельная плитка",5),
            Radical(99,"甘","gān","doux|sweet|dulce|manis|tatlı|mềm|อ่อน|süß|édes|сладкий",5),
            Radical(100,"生","shēng","vie|life|vida|kehidupan|hayat|đời sống|ชีวิต|Leben|élet|жизнь",5),
            Radical(101,"用","yòng","utiliser|use|utilizar|gunakan|kullanım|tận dụng|ใช้ประโยชน์|getragen|kopott|изношенный",5),
            Radical(102,"田","tián","champs|field|campo|bidang|alanlar|lĩnh vực|ทุ่งนา|aufstellen|terület|поле",5),
            Radical(103,"疋","pǐ","fermeture d'un habit|cloth|cierre de un traje|menutup jas|bir davayı kapatmak|đóng một bộ đồ|การปิดคดี|Stoff|szövet|ткань",5),
            Radical(104,"疒","chuáng","maladie|ill|enfermedad|penyakit|hastalık|bệnh tật|โรคภัยไข้เจ็บ|er|ő|он",5),
            Radical(105,"癶","bò","tente à pointe|foot steps|tienda de campaña con pinchos|tenda berduri|çivili çadır|lều nhọn|เต็นท์แหลม|Schritte|láb lépései|шаги",5),
            Radical(106,"白","bái","blanc|white|blanco|putih|beyaz|Trắng|สีขาว|Weiß|fehér|белый",5),
            Radical(107,"皮","pí","peau|skin|piel|kulit|cilt|làn da|ผิว|Haut|bőr|кожа",5),
            Radical(108,"皿","mǐn","récipient|dish|contenedor|wadah|konteyner|thùng đựng hàng|คอนเทนเนอร์|Gericht|tál|блюдо",5),
            Radical(109,"目","mù","œil|eye|ojo|mata|göz|con mắt|ดวงตา|Auge|szem|глаз",5),
            Radical(110,"矛","máo","lance|spear|lanza|tombak|mızrak|thương|หอก|Speer|lándzsa|копье",5),
            Radical(111,"矢","shǐ","arc|arrow|arco|busur|yay|cây cung|คันธนู|Pfeil|nyíl|стрелка",5),
            Radical(112,"石","shí","pierre|stone|piedra|batu|taş|Pierre|ปิแอร์|Stein|kő|камень",5),
            Radical(113,"示礻","shì","esprit|spirit|espíritu|semangat|ruh|tinh thần|วิญญาณ|Geist|szellem|дух",5),
            Radical(114,"禸","rǒu","piste|track|pista|lacak|parça|theo dõi|ติดตาม|Spur|vágány|отслеживать",5),
            Radical(115,"禾","hé","grain|grain|grano|biji-bijian|tane|ngũ cốc|ธัญพืช|Getreide|gabona|зерно",5),
            Radical(116,"穴","xuè","cavité|cave|cavidad|rongga|boşluk|lỗ|โพรง|Keller|pince|подвал",5),
            Radical(117,"立","lì","debout|stand|de pie|berdiri|ayağa kalk|ngay thẳng|ตรง|Stand|állvány|стоять",5),
            Radical(118,"竹⺮","zhú","bambou|bamboo|bambú|bambu|bambu|cây tre |ไม้ไผ่|Bambus|bambusz|бамбук",6),
            Radical(119,"米","mǐ","riz|rice|arroz|beras|pirinç|cơm|ข้าว|Reis|rizs|рис",6),
            Radical(120,"糸纟","mì","soie|silk|seda|sutra|i̇pek|lụa|ผ้าไหม|Seide|selyem|шелк",6),
            Radical(121,"缶","fǒu","jarre|jar|jarra|jar|kavanoz|cái lọ|ไห|Krug|befőttes üveg|банка",6),
            Radical(122,"网 罒","wǎng","filet|net|red|catatan|ağ|mạng lưới|สุทธิ|Netz|háló|сеть",6),
            Radical(123,"羊","yáng","mouton|sheep|oveja|domba|koyun|con cừu|แกะ|Schaf|juh|овец",6),
            Radical(124,"羽","yǔ","plume|feather|pluma|bulu|tüy|lông vũ|ขนนก|Feder|madártoll|пух Перо",6),
            Radical(125,"老","lǎo","vieux|old|viejo|tua|eski|cũ|เก่า|alt|régi|старый",6),
            Radical(126,"而","ér","et|and|y|dan|ve|và|และ|und|és|а также",6),
            Radical(127,"耒","lěi","labourer|plow|arar|bajak|saban|cày|ไถ|Pflug|eke|плуг",6),
            Radical(128,"耳","ěr","oreille|ear|oreja|telinga|kulak|tai|หู|Ohr|fül|ухо",6),
            Radical(129,"聿","yù","pinceau|brush|pincel|sikat|fırça|chải|แปรง|Bürste|kefe|щетка",6),
            Radical(130,"肉","ròu","viande|meat|carne|daging|et|thịt|เนื้อ|Fleisch|hús|мясо",6),
            Radical(131,"臣","chén","ministre|minister|ministro|menteri|bakan|bộ trưởng, mục sư|รัฐมนตรี|Minister|miniszter|министр",6),
            Radical(132,"自","zì","soi-même|oneself|sí mismo|diri sendiri|kendisi|bản thân|ตัวเอง|man selbst|magát|себя",6),
            Radical(133,"至","zhì","atteindre|arrive|llegar|mencapai|ulaşmak|với tới|เข้าถึง|angekommen|megérkezett|прибыли",6),
            Radical(134,"臼","jiù","mortier|mortar|mortero|mortar|harç|cối|ปูน|Granatwerfer|habarcs|миномет",6),
            Radical(135,"舌","shé","langue|tongue|lengua|bahasa|dil|ngôn ngữ|ภาษา|Zunge|nyelv|язык",6),
            Radical(136,"舛","chuǎn","s'opposer|contrary|oponerse|menentang|karşı çıkmak|phản đối|ต่อต้าน|Gegenteil|ellentétes|вопреки",6),
            Radical(137,"舟","zhōu","bâteau|boat|barco|perahu|tekne|con thuyền|เรือ|Boot|hajó|лодка",6),
            Radical(138,"艮","gèn","arrêt|mountain|para|berhenti|dur|dừng lại|หยุด|Berg|hegy|гора",6),
            Radical(139,"色","sè","couleur|color|color|warna|renk|màu sắc|สี|Farbe|szín|цвет",6),
            Radical(140,"艸艹","cǎo","herbe|grass|hierba|rumput|çimen|cỏ|หญ้า|Gras|fű|трава",6),
            Radical(141,"虍","hū","tigre|tiger|tigre|harimau|kaplan|con hổ|เสือ|Tiger|tigris|тигр",6),
            Radical(142,"虫","chóng","bestiole|insect|insecto|serangga|böcek|sinh vật|critter|Insekt|rovar|насекомое",6),
            Radical(143,"血","xuě","sang|blood|sangre|darah|kan|máu|เลือด|Blut|vér|кровь",6),
            Radical(144,"行","xíng","marcher, enclôt|walk|caminar|berjalan, mengunci|yürü, kilitle|đi bộ, bao vây|เดิน ล้อม|Spaziergang|séta|ходить",6),
            Radical(145,"衣衤","yī","habit|clothes|vestidos|pakaian|elbise|mặc quần áo|ชุด|Kleidung|ruhák|одежда",6),
            Radical(146,"襾覀","yà","ouest|west|ouest|barat|batı|hướng Tây|ตะวันตก|Western|nyugati|вестерн",6),
            Radical(147,"見 (见)","jiàn","voir|see|ver|lihat|görmek|hiểu|ดู|sehen|lát|видеть",7),
            Radical(148,"角","jué","corne|horn|cuerno|tanduk|boynuz|sừng|แตร|Horn|kürt|рог",7),
            Radical(149,"言讠","yán","discours|speech|discurso|pidato|konuşma|lời nói|คำพูด|Rede|beszéd|речь",7),
            Radical(150,"谷","gǔ","vallée|valley|valle|lembah|vadi̇|thung lũng|หุบเขา|Senke|völgy|долина",7),
            Radical(151,"豆","dòu","pois|bean|guisante|kacang polong|bezelye|đậu Hà Lan|เมล็ดถั่ว|Bohne|bab|фасоль",7),
            Radical(152,"豕","shǐ","cochon|pig|cerdo|babi|domuz|lợn|หมู|Schwein|malac|свинья",7),
            Radical(153,"豸","zhì","blaireau|badger|tejón|musang|porsuk|con lửng|แบดเจอร์|Dachs|borz|барсук",7),
            Radical(154,"貝 (贝)","bèi","coquillage|shell|concha|cangkang|kabuk|động vật có vỏ|หอย|Hülse|héj|оболочка",7),
            Radical(155,"赤","chì","rouge|red|rojo|merah|kırmızı|màu đỏ|สีแดง|rot|piros|красный",7),
            Radical(156,"走","zǒu","marcher|walk|caminar|berjalan kaki|yürümek|đi bộ|เดิน|Spaziergang|séta|ходить",7),
            Radical(157,"足","zú","pied|foot|pie|kaki|ayak|Bàn Chân|เท้า|Fußball|futball|футбол",7),
            Radical(158,"身","shēn","corps|body|cuerpo|tubuh|vücut|thân hình|ร่างกาย|Karosserie|test|тело",7),
            Radical(159,"車 (车)","chē","carriole|cart|carro|gerobak|araba|xe đẩy|รถเข็น|Karte|kártya|открытка",7),
            Radical(160,"辛","xīn","amer|bitter|amargo|pahit|acı|vị đắng|ขม|bitter|keserű|горький",7),
            Radical(161,"辰","chén","matin|morning|mañana|pagi hari|sabah|buổi sáng|เช้า|Morgen|reggel|утро",7),
            Radical(162,"辵辶","chuò","marche|walk|caminar|berjalan kaki|yürümek|đi dạo|ที่เดิน|Spaziergang|séta|ходить",7),
            Radical(163,"邑阝","yì","ville|city|ciudad|kota|şehir|thị trấn|เมือง|Stadt|város|город",7),
            Radical(164,"酉","yǒu","vin|wine|vino|anggur|şarap|rượu|ไวน์|Wein|bor|вино",7),
            Radical(165,"釆","biàn","distinguer|distinguish|distinguir|membedakan|ayırt etmek|phân biệt|แยกแยะ|unterscheiden|megkülönböztetni|выделить",7),
            Radical(166,"里","lǐ","village|village|pueblo|desa|köy|thị trấn|เมือง|Stadt, Dorf|város|городок",7),
            Radical(167,"金","jīn","or|metal|oro|emas|altın|vàng|ทอง|Metall|fém|металл",8),
            Radical(168,"長 (长)","cháng","long|long|largo|panjang|uzun|Dài|ยาว|lang|hosszú|длинная",8),
            Radical(169,"門 (门)","mén","porte|gate|puerta|pintu|kapı|cổng|ประตู|verwöhnt|elkényeztetett|испорченный",8),
            Radical(170,"阜阝","fù","butte|mound|montículo|gundukan|tümsek|gò đất|เนิน|Hügel|halom|насыпь",8),
            Radical(171,"隶","dài","esclave|slave|esclavo|budak|köle|nô lệ|ทาส|Slawisch|szláv|славянский",8),
            Radical(172,"隹","zhuī","oiseau à queue courte|short-tailed bird|pájaro de cola corta|burung berekor pendek|kısa kuyruklu kuş|chim đuôi ngắn|นกหางสั้น|kurzschwänziger Vogel|rövid farkú madár|короткохвостая птица",8),
            Radical(173,"雨","yǔ","pluie|rain|lluvia|hujan|yağmur|cơn mưa|ฝน|Regen|eső|дождь",8),
            Radical(174,"青","qīng","bleu, vert|blue|azul, verde|biru, hijau|mavi, yeşil|Xanh lam|ฟ้าเขียว|blau|kék|синий",8),
            Radical(175,"非","fēi","faute|wrong|error|kesalahan|hata|sai lầm, điều sai, ngộ nhận|ความผิดพลาด|falsch|rossz|неправильный",8),
            Radical(176,"面","miàn","face|face|rostro|wajah|yüz|đối mặt|ใบหน้า|Gesicht|arc|лицо",9),
            Radical(177,"革","gé","cuir|leather|cuero|kulit|deri|da|หนัง|Leder|Bőr|кожа",9),
            Radical(178,"韋 (韦)","wéi","cuir tanné|soft leather|cuero curtido|kulit kecokelatan|tabaklanmış deri|da rám nắng|หนังฟอก|weiches Leder|puha bőr|мягкая кожа",9),
            Radical(179,"韭","jiǔ","poireau|leek|puerro|daun bawang|pırasa|tỏi tây|กระเทียมหอม|Lauch|póréhagyma|лук-порей",9),
            Radical(180,"音","yīn","son|sound|sonido|suara|ses|của anh|ของเขา|Klang|hang|звук",9),
            Radical(181,"頁 (页)","yè","feuille|page|hoja|lembar|levha|tờ giấy|แผ่น|Seite|oldalon|страница",9),
            Radical(182,"風 (风)","fēng","vent|wind|viento|angin|rüzgar|gió|ลม|Wind|szél|ветер",9),
            Radical(183,"飛 (飞)","fēi","voler|fly|volar|terbang|uçmak|ăn cắp|ขโมย|fliegen|légy|летать",9),
            Radical(184,"食飠饣","shí","manger|eat|comer|makan|yemek|ăn|กิน|Essen|eszik|есть",9),
            Radical(185,"首","shǒu","tête|head|cabeza|kepala|kafa|cái đầu|ศีรษะ|Kopf|fej|глава",9),
            Radical(186,"香","xiāng","parfum|fragrant|perfume|keharuman|koku|hương thơm|กลิ่น|duftend|illatos|ароматный",9),
            Radical(187,"馬 (马)","mǎ","cheval|horse|caballo|kuda|at|ngựa|ม้า|Pferd|ló|лошадь",10),
            Radical(188,"骨","gǔ","os|bone|hueso|tulang|kemik|xương|กระดูก|Knochen|csont|кость",10),
            Radical(189,"高","gāo","haut|high|alto|atas|üst|cao|สูง|hoch|magas|высокая",10),
            Radical(190,"髟","biāo","cheveux|long hair|cabellos|rambut|saç|tóc|ผม|lange Haare|hosszú haj|длинные волосы",10),
            Radical(191,"鬥","dòu","combat|fight|combate|pertempuran|savaş|Đánh nhau|ต่อสู้|Kampf|harc|Борьба",10),
            Radical(192,"鬯","chàng","vin de sacrifice|sacrificial wine|vino de sacrificio|dalam pengorbanan|kurbanlık şarap|rượu hiến tế|ไวน์บูชายัญ|Opferwein|áldozati bor|жертвенное вино",10),
            Radical(193,"鬲","lì","chaudron|cauldron|caldero|kuali|kazan|cái vạc|หม้อน้ำ|Kessel|üst|котел",10),
            Radical(194,"鬼","guǐ","fantôme|ghost|fantasma|hantu|hayalet|ma|ผี|Geist|szellem|призрак",10),
            Radical(195,"魚 (鱼)","yú","poisson|fish|pescado|ikan|balık|cá|ปลา|Fische|hal|рыбы",11),
            Radical(196,"鳥 (鸟)","niǎo","oiseau|bird|pájaro|burung|kuş|chim|นก|Vogel|madár|птица",11),
            Radical(197,"鹵","lǔ","sel|salty|sal|garam|tuz|Muối|เกลือ|salzig|sós|соленый",11),
            Radical(198,"鹿","lù","daim|deer|gamuza|rusa|süet|da lộn|หนังนิ่ม|Hirsch|szarvas|олень",11),
            Radical(199,"麥 (麦)","mài","blé|wheat|trigo|gandum|buğday|lúa mì|ข้าวสาลี|Weizen|búza|пшеница",11),
            Radical(200,"麻","má","chanvre|hemp|cáñamo|rami|kenevir|cây gai dầu|กัญชา|Hanf|kender|конопля",11),
            Radical(201,"黃","huáng","jaune|yellow|amarillo|kuning|sarı|màu vàng|สีเหลือง|gelb|sárga|желтый",12),
            Radical(202,"黍","shǔ","millet|millet|mijo|jawawut|darı|cây kê|ข้าวฟ่าง|Hirse|köles|просо",12),
            Radical(203,"黑","hēi","noir|black|negro|hitam|siyah|màu đen|สีดำ|Schwarz|fekete|черный",12),
            Radical(204,"黹","zhǐ","broderie|embroidery|bordado|sulaman|nakış|nghề thêu|เย็บปักถักร้อย|Stickerei|hímzés|вышивка",12),
            Radical(205,"黽 (黾)","mǐn","grenouille|frog|rana|katak|kurbağa|con ếch|กบ|Frosch|béka|лягушка",13),
            Radical(206,"鼎","dǐng","tripode|tripod|trípode|tripod|tripod|giá ba chân|ขาตั้งกล้อง|Stativ|háromlábú|штатив",13),
            Radical(207,"鼓","gǔ","tambour|drum|tambor|drum|tambur|cái trống|กลอง|Trommel|dob|барабан",13),
            Radical(208,"鼠","shǔ","souris|rat|ratón|tikus|fare|con chuột|หนู|Ratte|patkány|крыса",13),
            Radical(209,"鼻","bí","nez|nose|nariz|hidung|burun|mũi|จมูก|Nase|orr|нос",14),
            Radical(210,"齊 (齐)","qǐ","régulier|even|regular|reguler|düzenli|thường xuyên|ปกติ|eben|még|даже",14),
            Radical(211,"齒 (齿)","chǐ","dent|tooth|diente|gigi|diş|răng|ฟัน|Zahn|fog|зуб",14),
            Radical(212,"龍 (龙)","lóng","dragon|dragon|dragón|naga|ejderha|rồng|มังกร|Drachen|sárkány|Дракон",14),
            Radical(213,"龜 (龟)","guī","tortue|turtle|tortuga|kura-kura|kaplumbağa|con rùa|เต้า|Schildkröte|teknősbéka|черепаха",14),
            Radical(214,"龠","yuè","flûte|flute|flauta|seruling|flüt|ống sáo|ขลุ่ย|Flöte|fuvola|флейта",14)
        )

        /**
         * No state of its own; every accessor lives in the companion object, so callers use
         * ClassifierData.getRadicals() and the like without an instance.
         */
        /**
         * Nominal and verbal accessors cover the same ten languages, so adding a language means
         * adding one accessor of each kind.
         */
        fun getNominalClassifiersEnglish(): List<List<String>> {
            // Returns the English nominal table itself, not a copy, so two calls give the same
            // object and a === comparison between them holds. This same object is what
            // getNominalClassifiersRussian and getNominalClassifiersThai return and what
            // nominalClassifiers yields for any code it does not list, so an edit to an English
            // row also shows up under those language codes.
            return nominalClassifiersEnglish
        }

        // There is no Russian table of nominal classifiers (only the verbal ones were translated),
        // so Russian readers get the English table.
        fun getNominalClassifiersRussian(): List<List<String>> {
            // Hands back the same object as getNominalClassifiersEnglish. nominalClassifiers(7)
            // therefore shows English glosses and examples, while verbalClassifiers(7) returns the
            // Russian verbal table, so the two classifier lists can appear in different languages
            // for the same code.
            return nominalClassifiersEnglish
        }

        /**
         * Serves the French nominal table, which nominalClassifiers selects for code 2. Its rows
         * follow the English table in the same order up to 桶, then add a 筒 row that the English
         * table does not have. From that point the same index names different classifiers in the
         * two tables: 头 sits one position later in the French list than in the English one. Match
         * rows across languages by their first field, not by index.
         */
        fun getNominalClassifiersFrench(): List<List<String>> {
            // nominalClassifiersFrench has no declared type, but listOf over lists of string
            // literals infers List<List<String>>, which is why it can be returned here as is.
            // Putting a value of another type into any French row would change the inferred type,
            // and this return would then no longer compile against the declared
            // List<List<String>>.
            return nominalClassifiersFrench
        }

        /**
         * Backs code 10 in nominalClassifiers. Like the French table, the Vietnamese one has a 筒
         * row between 桶 and 头, which the English table lacks, so an index taken from the English
         * list does not carry over to this one.
         */
        fun getNominalClassifiersVietnamese(): List<List<String>> {
            // The first call to this getter, or to any other member of the companion, initializes
            // the whole companion. That builds all eight nominal tables, all ten verbal tables and
            // the radical list in the order they are declared. After that, each call only reads a
            // field, so calling it repeatedly costs nothing extra.
            return nominalClassifiersVietnamese
        }

        // There is no Thai table of nominal classifiers either, so Thai readers get the English one.
        fun getNominalClassifiersThai(): List<List<String>> {
            // Code 9 reaches this getter through nominalClassifiers and gets the English rows.
            // verbalClassifiers(9), by contrast, returns the Thai verbal table, so a Thai
            // interface shows nominal classifiers with English glosses and verbal classifiers with
            // Thai ones.
            return nominalClassifiersEnglish
        }

        /**
         * Selected by code 14. Unlike nominalClassifiersFrench, the Turkish table declares
         * List<List<String>> explicitly, so a row containing a non-String value is rejected where
         * the row is written rather than at this return.
         */
        fun getNominalClassifiersTurkish(): List<List<String>> {
            // From Kotlin this reads as ClassifierData.getNominalClassifiersTurkish(). None of the
            // companion functions carries @JvmStatic, so Java code has to call it through
            // ClassifierData.Companion instead.
            return nominalClassifiersTurkish
        }

        fun getNominalClassifiersIndonesian(): List<List<String>> {
            // Returned by reference. A caller that keeps this list holds the very object the
            // companion keeps; it stays the same for as long as the class is loaded, because no
            // later call replaces it.
            return nominalClassifiersIndonesian
        }

        /**
         * Selected by code 4. In the Spanish table the examples for 把 are written as several
         * literals joined with +. They are concatenated while the table is built, so that row
         * still holds one examples string in the position where the other rows keep theirs.
         */
        fun getNominalClassifiersSpanish(): List<List<String>> {
            return nominalClassifiersSpanish
        }

        /**
         * Selected by code 6. The German table also carries the 筒 row after 桶 that the English
         * table lacks, so German positions should not be mixed with English ones.
         */
        fun getNominalClassifiersGerman(): List<List<String>> {
            // Like every getter here it returns a non-null list and does no work of its own. The
            // only way a call can fail is if initializing the companion failed while building some
            // table: the first access then throws, and each later access to the class fails as
            // well.
            return nominalClassifiersGerman
        }

        /**
         * Selected by code 16, the highest code nominalClassifiers lists. Codes above it, such as
         * 17, fall through to the English table.
         */
        fun getNominalClassifiersHungarian(): List<List<String>> {
            // The Hungarian table also includes the 筒 row between 桶 and 头, matching the other
            // translated nominal tables on that row rather than the English one.
            return nominalClassifiersHungarian
        }

        /**
         * The declared List type is read-only, so callers cannot add or remove rows through it.
         */
        fun getVerbalClassifiersEnglish(): List<List<String>> {
            // Returns eight rows in the order 遍, 场, 次, 顿, 回, 声, 趟, 下, and the fourth field is an
            // empty string in every one of them. A screen that shows examples for nominal rows
            // will show nothing for these. Every verbal table repeats these eight characters and
            // pinyin strings in this order, so index i picks the same classifier whichever
            // language verbalClassifiers returns.
            return verbalClassifiersEnglish
        }

        /**
         * Unlike the nominal side, code 7 gets a real Russian table here; verbalClassifiers(7)
         * reaches this getter.
         */
        fun getVerbalClassifiersRussian(): List<List<String>> {
            // Four of these eight characters, 场, 次, 顿 and 趟, also head rows in the English nominal
            // table (as 场 (場), 次, 顿 (頓) and 趟). A lookup by character across both kinds of table
            // therefore finds two rows with different glosses.
            return verbalClassifiersRussian
        }

        /**
         * Selected by code 2 in verbalClassifiers, the same code that selects the French nominal
         * table, so both classifier lists appear in French for that code.
         */
        fun getVerbalClassifiersFrench(): List<List<String>> {
            // Returns the same eight-row list on every call. The glosses embed Chinese text
            // inline; the 下 row, for instance, quotes 打两下 and 摁一下 inside the French sentence.
            // Treat the gloss as display text rather than something to parse.
            return verbalClassifiersFrench
        }

        /**
         * Selected by code 10, which also picks the Vietnamese nominal table, so both lists appear
         * in Vietnamese for that code.
         */
        fun getVerbalClassifiersVietnamese(): List<List<String>> {
            // Returned by reference like the other verbal tables. Because the fourth field is
            // empty in all eight rows, a caller needs no special case for missing examples here
            // beyond handling the empty string.
            return verbalClassifiersVietnamese
        }

        /**
         * Selected by code 9 in verbalClassifiers. This table and the later verbal tables declare
         * List<List<String>> explicitly, while the English, French, Russian and Vietnamese verbal
         * tables rely on inference; both routes give the same type for this return.
         */
        fun getVerbalClassifiersThai(): List<List<String>> {
            // Column 0 keeps the simplified form with the traditional form in parentheses for 场, 顿
            // and 声. Code that needs a single character should take the text before the first
            // space rather than the whole field.
            return verbalClassifiersThai
        }

        /**
         * Selected by code 14 in verbalClassifiers, matching the Turkish nominal table chosen for
         * the same code.
         */
        fun getVerbalClassifiersTurkish(): List<List<String>> {
            // Same shared object on every call. The rows repeat the character and pinyin fields of
            // the English verbal table exactly, so switching between Turkish and English keeps the
            // same row at each index.
            return verbalClassifiersTurkish
        }

        fun getVerbalClassifiersIndonesian(): List<List<String>> {
            // Returns the eight Indonesian rows unchanged. Nothing here sorts them, so their order
            // is the declaration order shared with every verbal table.
            return verbalClassifiersIndonesian
        }

        /**
         * Selected by code 4 in verbalClassifiers, matching the Spanish nominal table for that
         * code.
         */
        fun getVerbalClassifiersSpanish(): List<List<String>> {
            // Returned by reference. The declared List type offers no mutating methods, so a
            // caller that wants to reorder or filter the rows has to build its own copy.
            return verbalClassifiersSpanish
        }

        /**
         * Selected by code 6 in verbalClassifiers, matching the German nominal table for that
         * code.
         */
        fun getVerbalClassifiersGerman(): List<List<String>> {
            // The German glosses, like the others, mention 遍 by character inside the 次 row, so
            // that row's gloss text contains a classifier that also heads another row.
            return verbalClassifiersGerman
        }

        /**
         * Selected by code 16, the highest code verbalClassifiers lists; larger codes fall through
         * to the English verbal table.
         */
        fun getVerbalClassifiersHungarian(): List<List<String>> {
            // Returns the Hungarian rows as declared, with the same eight classifiers and an empty
            // fourth field in each.
            return verbalClassifiersHungarian
        }

        /**
         * Unlike the classifier tables, which are rows of strings, radicals come back as Radical
         * objects.
         */
        fun getRadicals(): List<Radical> {
            // Returns the shared radical list itself. Each entry is built with a number running
            // from 1 to 214 in order, so the entry at index i carries the number i + 1; for
            // example, index 0 is 一 with number 1, and index 213 is 龠 with number 214. The fourth
            // argument packs glosses separated by '|'; most entries hold ten, in the order French,
            // English, Spanish, Indonesian, Turkish, Vietnamese, Thai, German, Hungarian, Russian,
            // but entry 10 holds fourteen. The character field can hold several forms, as in "人亻",
            // "八 丷" or "見 (见)". The last argument never decreases along the list, rising from 1 to
            // 14.
            return radicals
        }

        /**
         * Picks the nominal classifier table for an interface language code, as set by
         * MainActivity.applyLocale (1 en, 2 fr, 4 es, 6 de, 7 ru, 9 th, 10 vi, 14 tr, 15 id,
         * 16 hu). Any other code gets the English table.
         */
        fun nominalClassifiers(language: Int): List<List<String>> {
            // Matches the exact integer against each branch. For example, 2 returns the French
            // list, 7 and 9 return the English list by way of the Russian and Thai getters, and 0,
            // 1, 3 or -5 fall through to else. Because the when has an else branch, the function
            // always returns one of the eight nominal lists and never null. The branch constants
            // are all distinct, so their order does not change the result.
            return when (language) {
                // Code 2 returns the French table, which holds one more row than the English table
                // because of its 筒 entry.
                2 -> getNominalClassifiersFrench()
                // Code 4 returns the Spanish table.
                4 -> getNominalClassifiersSpanish()
                // Code 6 returns the German table.
                6 -> getNominalClassifiersGerman()
                // Code 7 goes through getNominalClassifiersRussian, which returns the English
                // object, so this branch and the else branch yield the same list.
                7 -> getNominalClassifiersRussian()
                // Code 9 goes through getNominalClassifiersThai, which also returns the English
                // object; after this call, list === getNominalClassifiersEnglish() holds.
                9 -> getNominalClassifiersThai()
                // Code 10 returns the Vietnamese table.
                10 -> getNominalClassifiersVietnamese()
                // Code 14 returns the Turkish table.
                14 -> getNominalClassifiersTurkish()
                // Code 15 returns the Indonesian table.
                15 -> getNominalClassifiersIndonesian()
                // Code 16 returns the Hungarian table. Any code not listed above, whether
                // unassigned, zero, negative or larger than 16, reaches else.
                16 -> getNominalClassifiersHungarian()
                else -> getNominalClassifiersEnglish()
            }
        }

        /**
         * Picks the verbal classifier table for an interface language code, falling back to
         * English like nominalClassifiers.
         */
        fun verbalClassifiers(language: Int): List<List<String>> {
            // Uses the same codes and fallback as nominalClassifiers, but here each listed code
            // has its own table: 7 returns the Russian rows and 9 the Thai rows, so only the else
            // branch yields English. Every verbal table has the same eight classifiers in the same
            // order, so a caller can keep a selected index when the language code changes. That
            // does not hold for the nominal tables, whose row counts differ.
            return when (language) {
                // Code 2 returns the French verbal table.
                2 -> getVerbalClassifiersFrench()
                // Code 4 returns the Spanish verbal table.
                4 -> getVerbalClassifiersSpanish()
                // Code 6 returns the German verbal table.
                6 -> getVerbalClassifiersGerman()
                // Code 7 returns the Russian verbal table, whereas the nominal switch sends the
                // same code to English rows.
                7 -> getVerbalClassifiersRussian()
                // Code 9 returns the Thai verbal table, whereas the nominal switch sends the same
                // code to English rows.
                9 -> getVerbalClassifiersThai()
                // Code 10 returns the Vietnamese verbal table.
                10 -> getVerbalClassifiersVietnamese()
                // Code 14 returns the Turkish verbal table.
                14 -> getVerbalClassifiersTurkish()
                // Code 15 returns the Indonesian verbal table.
                15 -> getVerbalClassifiersIndonesian()
                // Code 16 returns the Hungarian verbal table. Every other code, including 1, falls
                // through to the English table in the else branch.
                16 -> getVerbalClassifiersHungarian()
                else -> getVerbalClassifiersEnglish()
            }
        }
    }
}
