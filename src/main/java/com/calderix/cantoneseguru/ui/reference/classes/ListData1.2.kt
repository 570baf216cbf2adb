package com.calderix.cantoneseguru.ui.reference.classes

// French-language table of nominal classifiers: character, pinyin, meaning and usage examples.
class ListData1 {

    /**
     * The companion object holds one copy of the table for the whole class rather than one per
     * ListData1 instance. Because the property is private, only ListData1 and this companion can
     * read it. Any other screen that needs the rows has to go through a member declared here.
     */
    companion object {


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

    }

}
