package com.calderix.cantoneseguru.ui.reference.classes

class ListData1 {

    /**
     * Keeping the list in the companion object makes it a single shared value for the class rather
     * than one copy per instance. On the JVM it is built once, when ListData1 is first
     * initialised, and every later access reuses that same list. Because the property is private,
     * only code inside ListData1 and this companion can read it, and no outside caller sees the
     * raw rows. The declared type List<List<String>> exposes no mutating methods, so code here can
     * read the rows but cannot add, remove or reorder them through that type.
     */
    companion object {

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
    }
}
